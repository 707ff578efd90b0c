package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.bswm.generator.model.ports.UInt8SymbolicValue;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Represents a data model mirror of the BswM_Timer type intended to be used by the generated CFG tables and code
 *
 *
 */
public class BswMTimerType extends Struct {

	public final UInt32 value;

	/**
	 * Every timer starts in the symbolic stopped state, whatever its initial value.
	 */
	public final UInt8SymbolicValue state=new UInt8SymbolicValue("BSWM_TIMER_STOPPED");

	public BswMTimerType() {
		this.value=new UInt32(0);
		init();
	}

	/**
	 * The int is read as unsigned, so -1 becomes 4294967295 rather than a negative value.
	 */
	public BswMTimerType(int value) {
		this.value=new UInt32(Integer.toUnsignedLong(value));
		init();
	}
}
