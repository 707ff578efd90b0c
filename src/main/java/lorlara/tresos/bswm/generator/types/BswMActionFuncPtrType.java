package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.bswm.generator.model.ext.Std_ReturnType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;

import java.util.ArrayList;

/**
 *
 * Class that defines the configuration of an action call to be configured in the L Cfg tables
 *
 *
 */
public class BswMActionFuncPtrType extends Ptr<Function> implements IExternalType {

	/**
	 * One shared prototype returning Std_ReturnType; it gives the pointer its C signature when no
	 * action function is referenced.
	 */
	private static Function dummyFunctionPrototype = new Function("dummy", new ArrayList<>(), new Std_ReturnType(0L));

	public BswMActionFuncPtrType() {
		super(dummyFunctionPrototype);
	}

	/**
	 * The same function serves as both prototype and target of the pointer.
	 */
	public BswMActionFuncPtrType(Function function) {
		super(function, function);
	}
}
