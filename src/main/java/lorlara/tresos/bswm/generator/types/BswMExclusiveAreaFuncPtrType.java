package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;

/**
 *
 * Class defining a pointer to the EnterCritical/LeaveCritical functions intended for this type
 *
 *
 */
public class BswMExclusiveAreaFuncPtrType extends Ptr<Function> implements IExternalType {

	/**
	 * The prototype fixes the pointer type; the reference is the function whose address is
	 * emitted.
	 */
	public BswMExclusiveAreaFuncPtrType(Function refPrototype, Function reference) {
		super(refPrototype, reference);
	}

}
