package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Represents a generator ng model mapping of a BswM Request port. This class shall be used as the name suggests in C elements with uint8 type
 *
 *
 */
public class BswMUInt8RteModeRequestPortType extends Struct implements IBswMRteModeRequestPortType{


	/**
	 * Common port fields, placed before the mode value in the generated structure.
	 */
	public final BswMBasicPortType base;

	public final UInt8 mode;

	private ModeRequestPort port;

	public BswMUInt8RteModeRequestPortType(ModeRequestPort source) {

		port=source;

		base=new BswMBasicPortType(source);

		// The port's init value, converted to a long, is the initial mode written into the table.
		mode=new UInt8(GeneralHelpers.getLongValue(source.getInitValue()).longValue());

		setComment(source.getName());

		// All fields are assigned before init() so that it sees them set.
		init();
	}

	@Override
	public ModeRequestPort getPortModel() {
		return port;
	}

}
