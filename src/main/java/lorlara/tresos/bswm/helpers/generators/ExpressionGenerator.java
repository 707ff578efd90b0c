package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.BswMExpressionArgument;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.NandExpression;
import lorlara.tresos.bswm.model.partition.BswMPartition;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

/**
 * This class generates the code for the BswM expression results and states.
 */
public class ExpressionGenerator extends BswMCodeGenerator
{
	
	/**
	 * Get declarations for the expression functions. These are used for calling the functions from code and for declaring them in the rule evaluation code.
	 * @param partition The BswM partition
	 * @param ecuc The EcuC accessor
	 * @return Declarations as string
	 */
	public static String getDeclarations(BswMPartition partition, BswMEcuCAccessor ecuc)
	{
		BswMIntermediateModel model = partition.getIntermediateModel();
		
		StringBuffer buffer = new StringBuffer();
		
		for (final AbstractBswMExpression expression : model.getBswMExpressions())
		{
			if (GeneralHelpers.isExpressionUsedInLcfg(expression, ecuc)) {
				// Declares result accessors only for expressions that
				// GeneralHelpers.isExpressionUsedInLcfg accepts. getDefinitions uses the same
				// test, so declarations and definitions stay paired.
				buffer.append("STATIC FUNC(BswMResultType, BSWM_CODE) " + getResultAccessorSymbol(expression, partition) + "(void);"+ defaultNL);
	
			}
		}
		
		// A blank line separates the result prototypes from the state prototypes.
		buffer.append(defaultNL);
		
		for (final AbstractBswMExpression expression : model.getBswMExpressions())
		{
			if (GeneralHelpers.isExpressionUsedInLcfg(expression, ecuc)) {
				buffer.append("STATIC FUNC(boolean, BSWM_CODE) " + getStateAccessorSymbol(expression, partition) + "(void);"+ defaultNL);
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Function to improve the readability of the generated code - indents a string as required.
	 * @param buffer StringBuffer where the generated code lines are appended
	 * @param content Content to be inserted into the generated code
	 * @param indent The current indent depth
	 * @param lineIndent The additional indent in spaces
	 */
	private static void appendWithIndent (StringBuffer buffer, String content, int indent, int lineIndent)
	{
		// Each depth level adds two spaces on top of the fixed offset. For example, depth 1 with
		// lineIndent 4 gives 6 spaces.
		int position = indent * 2 + lineIndent;
		for (int i=0; i<position; i+=1) buffer.append(" ");
		buffer.append(content);
	}
	
	/**
	 * This is the recursive function which builds the result accessor function implementation.
	 * @param buffer StringBuffer where the generated code lines are appended
	 * @param expr The expression for which the result accessor code is generated
	 * @param partition The BswM partition
	 * @param indent The current indent depth
	 */
	private static void getResultAccessorCode(final StringBuffer buffer, final AbstractBswMExpression expr, final BswMPartition partition, final int indent)
	{
		// Display some operation symbols immediately at the start of the line
		if (expr instanceof NandExpression)
			appendWithIndent(buffer,"!(",indent,2);
		else appendWithIndent(buffer,"(",indent,2);
		
		// The line break keeps the opening parenthesis on its own line and the arguments on the
		// lines below.
		buffer.append(defaultNL);
		
		boolean isFirst = true;
		
		for (final BswMExpressionArgument arg : expr.getBswMExpressionArguments())
		{
			// For all arguments but the first argument an operation symbol is displayed after each element
			buffer.append(isFirst ? "" : " " + expr.getOperatorSymbol()+ defaultNL);
			isFirst = false;

			// For elements of type ModeCondition the condition implementation is appended to the current line, also adds an indented opening parenthesis
			if (arg.getModeCondition() != null)
			{
				// An argument with neither a condition nor a nested expression emits nothing,
				// although the operator before it has already been appended.
				appendWithIndent(buffer,"(",indent,4);
				buffer.append(ModeConditionGenerator.getImplementation(arg.getModeCondition(),partition));
				buffer.append(")");
			}
			
			// For elements of type NestedExpression a recursive call to this function is done
			else if (arg.getNestedExpression() != null)
				getResultAccessorCode(buffer,arg.getNestedExpression(),partition,indent+1);
		}

		// Display the closing parenthesis at the end of the line
		buffer.append(defaultNL);
		// The caller appends the ternary directly after this closing parenthesis, so no newline is
		// written here.
		appendWithIndent(buffer,")",indent,2);	
	}
	
	/**
	 * This function builds the result acessor function implementation.
	 * @param expression The expression object, for which a result accessor function implementation is generated
	 * @return Code lines for the result accessor function implementation
	 */
	private static StringBuffer getResultAccessorImplementation (AbstractBswMExpression expression, BswMPartition partition)
	{
		StringBuffer expressionDefine = new StringBuffer();
		
		// Function signature
		expressionDefine.append("STATIC FUNC(BswMResultType, BSWM_CODE) " + getResultAccessorSymbol(expression, partition) + "(void)"+ defaultNL);
        expressionDefine.append("{"+ defaultNL);
        
        // Implement dummy function for legacy event types
        if (GeneralHelpers.isLegacyEventExpression(expression))
        {
         	// Legacy event expressions always evaluate as true and ignore their arguments.
         	expressionDefine.append("  return BSWM_TRUE;"+ defaultNL);
        }
        
        // Implement code for all other cases
        else
		{
		     expressionDefine.append("  return"+ defaultNL );
		     
		     // Recursive call for generating the code lines
		     getResultAccessorCode(expressionDefine,expression,partition,0);
		     
		     // The leading space continues the closing parenthesis line from
		     // getResultAccessorCode.
		     expressionDefine.append(" ? BSWM_TRUE : BSWM_FALSE;"+ defaultNL );
		}
		
        expressionDefine.append("}"+ defaultNL);
		return expressionDefine;
	}

	/**
	 * This function builds the state acessor function implementation.
	 * @param expression The expression object, for which a state accessor function implementation is generated
	 * @return Code lines for the state accessor function implementation
	 */
	private static String getStateAccessorImplementation(AbstractBswMExpression expression, BswMPartition partition)
	{
		StringBuffer buffer = new StringBuffer();
		 
		// Function signature
		buffer.append("STATIC FUNC(boolean, BSWM_CODE) " + getStateAccessorSymbol(expression, partition) + "(void)"+ defaultNL);
		buffer.append("{"+ defaultNL);
		buffer.append("  return"+ defaultNL +"  ("+ defaultNL);
		  
		// The set removes duplicates, so a port used in several conditions or nested levels is
		// checked only once. Its insertion order fixes the output order.
		Set<String> argumentSet = new LinkedHashSet<String>();
		
		// Walks nested expressions with an explicit stack rather than recursion. Only the set of
		// ports matters here, not the tree shape.
		Stack<AbstractBswMExpression> expressionStack = new Stack<AbstractBswMExpression>();
		expressionStack.push(expression);
		
		// This is the main state accessor function code generation loop
		while (!expressionStack.isEmpty())
		{	
			AbstractBswMExpression currentExpr = expressionStack.pop();
			
			for (BswMExpressionArgument arg : currentExpr.getBswMExpressionArguments())
			{
				// Element type expression: push the element on the expression stack (the code generation is repeated with this element)
				if (arg.getNestedExpression() != null)
					expressionStack.push(arg.getNestedExpression());
				
				// Element type ModeCondition: extract the variable names and collect them in the argument list
				else if (arg.getModeCondition() != null)
					argumentSet.add(GeneralHelpers.getPortInstanceVariableName(arg.getModeCondition().getModeRequestPort(),partition) + ".base.isDefined");
			}
		}
		
		// Generate the code lines for the extracted arguments
		boolean isFirst = true;
		// With no mode conditions the parentheses stay empty and the generated C is "()". Nothing
		// guards against that case.
		for (String symbol : argumentSet)
		{
			// For every argument except the first: and a AND operator at the end of each line
			if (!isFirst) buffer.append(" && "+ defaultNL );
			buffer.append("    (TRUE == " ).append(symbol).append(")");
			isFirst = false;
		}
		
		buffer.append(defaultNL );
		buffer.append("  ) ? TRUE : FALSE;"+ defaultNL );
		buffer.append("}"+ defaultNL );
		
		return buffer.toString();
	}

	/**
	 * Get the name of the result accessor function of a given expression.
	 * @param expression Object of an AbstractBswMExpression
	 * @return Symbol name of the result accessor function
	 */
	public static String getResultAccessorSymbol(AbstractBswMExpression expression, BswMPartition partition)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("BswM_ExprResult_");
		// The partition symbol sits between the prefix and the name so that equal expression names
		// in different partitions do not clash.
		sb.append(GeneralHelpers.getPartitionSymbol(partition, false, false, true));
		sb.append(expression.getName());
		return sb.toString();
	}
	
	/**
	 * Get the name of the state accessor function of a given expression.
	 * @param expression Object of an AbstractBswMExpression
	 * @return Symbol name of the state accessor function
	 */
	public static String getStateAccessorSymbol(AbstractBswMExpression expression, BswMPartition partition)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("BswM_ExprState_");		
		sb.append(GeneralHelpers.getPartitionSymbol(partition, false, false, true));
		sb.append(expression.getName());
		return sb.toString();
	}
	
	/**
	 * Get the code implementation lines for expressions.
	 * @param partition The BswM partition
	 * @param ecuc The EcuC accessor
	 * @return Lines of source code as string
	 */
	public static String getDefinitions(final BswMPartition partition, BswMEcuCAccessor ecuc)
	{
		BswMIntermediateModel model = partition.getIntermediateModel();
		
		StringBuffer buffer = new StringBuffer();
		
		// All result accessors are emitted before any state accessor, matching the order in
		// getDeclarations.
		for (final AbstractBswMExpression expression : model.getBswMExpressions())
		{
			if (GeneralHelpers.isExpressionUsedInLcfg(expression, ecuc)) {
				buffer.append(getResultAccessorImplementation(expression, partition));
				buffer.append(defaultNL);
			}
		}
		
		for (final AbstractBswMExpression expression : model.getBswMExpressions())
		{
			if (GeneralHelpers.isExpressionUsedInLcfg(expression, ecuc)) {
				buffer.append(getStateAccessorImplementation(expression, partition));
				buffer.append(defaultNL);
			}
		}
		return buffer.toString();
	}
}
