/*
 * Maps a mode request source to the struct class used for its ports and builds the matching named
 * C array. Generic requests get the generic struct, five listed sources get the 16-bit channel
 * struct, and every other source gets the symbolic 8-bit channel struct. createInstance and
 * createArray repeat the same three-way choice, so they must be changed together.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;

import java.util.ArrayList;

/**
 * Factory for Mode Request Port instances in LCFG
 * 
 *
 */
public class BswMModeRequestPortTypeFactory {

	/**
	 * Created instances of BswMAbstractModeRequestPortType based on source
	 * 
	 * @param type
	 * @param port
	 * 
	 */
	public static BswMAbstractModeRequestPortType createInstance(BswMModeRequestSourceEnum type, ModeRequestPort port) {
		// The generic case is tested first and the fallback takes any source not named. For
		// example, a BSWM_COMM_PNC_REQUEST port becomes a BswMU16ChannelU8ModePortType, while an
		// unlisted source gets a BswMU8ChannelU8ModePortType.
		if(type == BswMModeRequestSourceEnum.BSWM_GENERIC_REQUEST) {
			return new BswMGenericRequestPortType(port, type);
		}
		
		if ((type == BswMModeRequestSourceEnum.BSWM_J1939_NM_INDICATION)
			|| (type == BswMModeRequestSourceEnum.BSWM_COMM_PNC_REQUEST)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_CLIENT_SERVICE_CURRENT_STATE)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_EVENT_HANDLER_CURRENT_STATE)) {
			return new BswMU16ChannelU8ModePortType(port, type);
		}
		return new BswMU8ChannelU8ModePortType(port, type);
	}

	/**
	 * Created arrays of BswMAbstractModeRequestPortType based on source
	 * 
	 * @param type
	 * @param data
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static Array<? extends Struct> createArray(BswMModeRequestSourceEnum type, ArrayList<BswMAbstractModeRequestPortType> data, BswMPartition partition) {
		// Names the array with the source's table symbol and copies only the elements whose class
		// matches the branch. Elements of another class are dropped silently, so a list built by
		// createInstance for the same source keeps every entry, and an empty list gives an empty
		// array.
		if(type == BswMModeRequestSourceEnum.BSWM_GENERIC_REQUEST) {
			final Array<BswMGenericRequestPortType> arr  = new Array<BswMGenericRequestPortType>(GeneralHelpers.getModeRequestPortTableSymbol(type,partition));
			for(BswMAbstractModeRequestPortType inst : data) {
				if(inst instanceof BswMGenericRequestPortType) arr.add((BswMGenericRequestPortType)inst);
			}
			return arr;
		}
		
		if ((type == BswMModeRequestSourceEnum.BSWM_J1939_NM_INDICATION)
			|| (type == BswMModeRequestSourceEnum.BSWM_COMM_PNC_REQUEST)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_CLIENT_SERVICE_CURRENT_STATE)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE)
			|| (type == BswMModeRequestSourceEnum.BSWM_SD_EVENT_HANDLER_CURRENT_STATE)) {
			final Array<BswMU16ChannelU8ModePortType> arr = new Array<BswMU16ChannelU8ModePortType>(GeneralHelpers.getModeRequestPortTableSymbol(type,partition));
			for(BswMAbstractModeRequestPortType inst : data) {
				if(inst instanceof BswMU16ChannelU8ModePortType) arr.add((BswMU16ChannelU8ModePortType)inst);
			}
			return arr;
		}
		
		final Array<BswMU8ChannelU8ModePortType> arr = new Array<BswMU8ChannelU8ModePortType>(GeneralHelpers.getModeRequestPortTableSymbol(type,partition));
		for(BswMAbstractModeRequestPortType inst : data) {
			if(inst instanceof BswMU8ChannelU8ModePortType) arr.add((BswMU8ChannelU8ModePortType)inst);
		}
		return arr;
	}	
	
}
