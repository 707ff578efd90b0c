package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.partition.BswMPartition;

import java.util.Collections;
import java.util.List;

/**
 * This class handles synthesis of action functions implementation for all actions in the model
 *
 *
 */
public class ActionGenerator extends BswMCodeGenerator {

	public static final String RETURN_VARIABLE_NAME = "result";

	public static final String BSWM_L_CFG_TABLE_NAME="ActionTable";

	public static final String BSWM_L_CFG_TYPE="BswMActionFuncPtrType";

	/**
	 * The name is the prefix, then the partition symbol, then the action name, so an action's
	 * symbol changes with its partition.
	 */
	public static String getSymbol(AbstractBswMAction action, BswMPartition partition) {
		StringBuilder sb = new StringBuilder();
		sb.append("BswM_Action_");
		sb.append(GeneralHelpers.getPartitionSymbol(partition, false, false, true));
		sb.append(action.getName());
		return sb.toString();
	}

	/**
	 * Only used actions get a prototype, matching the set of definitions emitted by
	 * getDefinitions.
	 */
	public static String getDeclarations(BswMPartition partition) {
		BswMIntermediateModel model = partition.getIntermediateModel();
		StringBuffer buffer = new StringBuffer();
		for (AbstractBswMAction action : model.getBswMActions()) {
			if (action.isUsed()) {
				buffer.append("STATIC FUNC(Std_ReturnType, BSWM_CODE) " + ActionGenerator.getSymbol(action, partition)
				+ "(void);" + defaultNL);
			}
		}
		return buffer.toString();
	}

	/**
	 * Generates a function definition of an action. For the body of the function it takes whatever is stored in the
	 * getImplementation() method
	 *
	 * @param ac
	 *            The action to generate the function for
	 * @param partition
	 *            The partition the action belongs to
	 * @return The generated function definition
	 */
	private static String getActionDefinition(AbstractBswMAction ac, BswMPartition partition) {

		StringBuffer output = new StringBuffer();

		//Action function name
		String funcName = getSymbol(ac, partition);

		//Create dbg macros
		//The return variable name used in the exit macro
		String returnVariableName;

		//There are no arguments to be passed
		//to the macros
		List<String> funcArgs = Collections.emptyList();

		//If the current action returns a Std_ReturnType than the return variable is "result"
		//Otherwise null, it shows that the exit macro gets no return variable
		returnVariableName = ac.hasStdReturnType() ? RETURN_VARIABLE_NAME : null;

		//Add the current function to the macro generator
		DbgTraceGeneratorHelper.addMacro(funcName, funcArgs, returnVariableName);

		// Generate the function signature line
		output.append("STATIC FUNC(Std_ReturnType, BSWM_CODE) " + funcName + "(void)" + defaultNL);

		// Generate function implementation
		output.append("{" + defaultNL);

		// The local result variable exists only when the implementation assigns a Std_ReturnType;
		// otherwise the function returns E_OK.
		if (ac.hasStdReturnType()) {
			output.append("Std_ReturnType " + RETURN_VARIABLE_NAME + ";" + defaultNL);
		}

		if (ac.hasLocalVariables()) {
			output.append(ac.getLocalVariableDefinitions());
		}

		//Include entry macro function call
		output.append(DbgTraceGeneratorHelper.getEntryMacroCall(funcName));

		// append action implementation
		output.append(ac.getImplementation() + defaultNL);

		//Add the exit macro
		output.append(DbgTraceGeneratorHelper.getExitMacroCall(funcName));

		// append return
		if (ac.hasStdReturnType()) {
			output.append("return " + RETURN_VARIABLE_NAME + ";" + defaultNL);
		} else {
			output.append("return E_OK;" + defaultNL);
		}

		// finish function implementation
		output.append("}" + defaultNL);

		return output.toString();
	}

	/**
	 * Each definition is followed by an extra blank line; unused actions are skipped, as in
	 * getDeclarations.
	 */
	public static String getDefinitions(BswMPartition partition) {
		BswMIntermediateModel model = partition.getIntermediateModel();
		StringBuffer buffer = new StringBuffer();
		for (AbstractBswMAction ac : model.getBswMActions()) {
			if (ac.isUsed()) {
				buffer.append(getActionDefinition(ac, partition) + defaultNL);
			}
		}
		return buffer.toString();
	}

}
