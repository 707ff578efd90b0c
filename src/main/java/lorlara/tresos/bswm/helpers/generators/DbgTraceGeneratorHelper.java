package lorlara.tresos.bswm.helpers.generators;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates DEBUG macros code
 *
 *
 */
public class DbgTraceGeneratorHelper {

	/**
	 * This class represents a simple model for the dbg macros
	 *
	 *
	 */
	private static class DbgMacroModel {

		public String functionName;

		public List<String> functionArgs;

		public String returnVariableName;

		public DbgMacroModel(String functionName, List<String> functionArgs, String returnVariable) {
			this.functionName = functionName;
			this.functionArgs = functionArgs;
			this.returnVariableName = returnVariable;
		}
	}

	/**
	 * Static access is wanted to this class
	 */
	private DbgTraceGeneratorHelper() {
	}

	/**
	 * List of all macros
	 */
	private static ArrayList<DbgMacroModel> dbgMacros = new ArrayList<>();

	/**
	 * An abbreviation for the produced NewLine
	 *
	 */
	private static final String NL = BswMCodeGenerator.defaultNL;

	public static void clearAllMacros() {
		dbgMacros.clear();
	}

	/**
	 * Adds a macro using the data
	 *
	 * @param functionName
	 *                       Name of the current function
	 * @param functionArguments
	 *                       A list of function arguments to be passed
	 * @param returnVariableName
	 *                       Argument to be passed to the exit macro, when null
	 *                       it won't be passed to the macro
	 */
	public static void addMacro(String functionName, List<String> functionArguments, String returnVariableName) {
		dbgMacros.add(new DbgMacroModel(functionName, functionArguments, returnVariableName));
	}

	/**
	 * Generates an argument list inside a macro function call
	 *
	 * @param argCount
	 *                         Number of arguments for the list
	 * @param output
	 *                         An active stream
	 */
	private static void generateArgumentList(int argCount, StringBuffer output) {
		// Placeholder names run a, b, c and so on; three arguments give "a, b, c".
		char currentLetter = 'a';
		boolean isFirst = true;
		for (int i = 0; i < argCount; i++) {
			output.append(isFirst ? "" : ", ");
			output.append(currentLetter++);
			isFirst = false;
		}
	}

	/**
	 * Generates an entry macro from the given data
	 *
	 * @param currentMacro
	 * @param output
	 */
	private static void generateEntryMacro(DbgMacroModel currentMacro, StringBuffer output) {
		output.append("#ifndef DBG_" + currentMacro.functionName.toUpperCase() + "_ENTRY" + NL);
		output.append("/** \\brief Entry point of function " + currentMacro.functionName + " */" + NL);
		output.append("#define DBG_" + currentMacro.functionName.toUpperCase() + "_ENTRY(");
		generateArgumentList(currentMacro.functionArgs.size(), output);
		output.append(")" + NL);
		output.append("#endif" + NL + NL);
	}

	/**
	 * Generates an exit macro from the given data
	 *
	 * @param currentMacro
	 * @param output
	 */
	private static void generateExitMacro(DbgMacroModel currentMacro, StringBuffer output) {
		int argCount;

		output.append("#ifndef DBG_" + currentMacro.functionName.toUpperCase() + "_EXIT" + NL);
		output.append("/** \\brief Exit point of function " + currentMacro.functionName + " */" + NL);
		output.append("#define DBG_" + currentMacro.functionName.toUpperCase() + "_EXIT(");

		// The return variable adds one parameter; no arguments plus a return variable gives
		// EXIT(a).
		argCount = currentMacro.functionArgs.size();
		if (currentMacro.returnVariableName != null) {
			// One more argument
			argCount++;
		}

		generateArgumentList(argCount, output);

		output.append(")" + NL);
		output.append("#endif" + NL + NL);
	}

	/**
	 * Generate all macros for the macros added to by using the addMacro method
	 *
	 * @param output
	 *                   Active stream
	 */
	public static void generate(StringBuffer output) {
		// Each registered function gets an entry macro followed by its exit macro, in registration
		// order, with repeats for duplicate names.
		for (DbgMacroModel currentMacro : dbgMacros) {
			/* generate entry macro. */
			generateEntryMacro(currentMacro, output);

			/* generate exit macro. */
			generateExitMacro(currentMacro, output);
		}
	}

	/**
	 * With duplicate names, the last added macro is the one returned.
	 */
	private static DbgMacroModel getDbgMacro(String functionName) {
		DbgMacroModel result = null;
		for (DbgMacroModel macro : dbgMacros) {
			if (macro.functionName.equals(functionName)) {
				result = macro;
			}
		}

		return result;
	}

	/**
	 * Returns the entry macro call for the current function
	 *
	 * @param functionName
	 * @return the entry macro call, or an empty string when no macro was added for the function
	 */
	public static String getEntryMacroCall(String functionName) {
		DbgMacroModel model = getDbgMacro(functionName);
		if (model == null) {
			return "";
		}

		String functionArgs = String.join(", ", model.functionArgs);

		return "DBG_" + functionName.toUpperCase() + "_ENTRY(" + functionArgs + ");" + NL;
	}

	/**
	 * Function that returns the exit macro call
	 *
	 * @param functionName
	 * @return the exit macro call, or an empty string when no macro was added for the function
	 */
	public static String getExitMacroCall(String functionName) {
		DbgMacroModel model = getDbgMacro(functionName);
		if (model == null) {
			return "";
		}

		List<String> exitArguments = new ArrayList<>();

		// The return variable comes before the function arguments in the exit call.
		if (model.returnVariableName != null) {
			exitArguments.add(model.returnVariableName);
		}

		exitArguments.addAll(model.functionArgs);

		String argumentList = String.join(", ", exitArguments);

		return "DBG_" + functionName.toUpperCase() + "_EXIT(" + argumentList + ");" + NL;
	}
}
