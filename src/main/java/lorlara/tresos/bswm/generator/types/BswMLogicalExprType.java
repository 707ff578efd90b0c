/*
 * Models a C struct holding two function pointers, GetState and GetResult, each typed as a
 * function taking no arguments and returning BswMResultType. The no-argument constructor builds
 * placeholder prototypes named dummy and gives both pointers no referenced target. The other
 * constructor names each function with an ExpressionGenerator accessor symbol for the given
 * expression and partition, and points each pointer at its own function. Both constructors call
 * init() only after both pointer fields are assigned.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.bswm.helpers.generators.ExpressionGenerator;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Represents the complex C type used to pass Logical Expression functions to the runtime
 *
 *
 */
public class BswMLogicalExprType extends Struct implements IExternalType {

	public final Ptr<Function> GetState;

	public final Ptr<Function> GetResult;

	/**
	 * Both function prototypes of one instance share this empty argument list and this result
	 * type.
	 */
	private List<CType> args=new ArrayList<>();

	private BswMResultType result=new BswMResultType();

	public BswMLogicalExprType() {
		Function dummyStateFunction=new Function("dummy", args, result);
		Function dummyResultFunction=new Function("dummy", args, result);
		this.GetState=new Ptr<>(dummyStateFunction, null);
		this.GetResult=new Ptr<>(dummyResultFunction, null);
		init();
	}

	public BswMLogicalExprType(AbstractBswMExpression expr, BswMPartition partition) {

		Function stateFunction=new Function(ExpressionGenerator.getStateAccessorSymbol(expr, partition),args,result);

		Function resultFunction=new Function(ExpressionGenerator.getResultAccessorSymbol(expr, partition), args, result);

		this.GetState=new Ptr<>(stateFunction, stateFunction);

		this.GetResult=new Ptr<>(resultFunction,resultFunction);

		init();
	}

}
