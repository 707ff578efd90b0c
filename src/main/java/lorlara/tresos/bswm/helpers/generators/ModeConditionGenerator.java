package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.EventRequestPort;
import lorlara.tresos.bswm.model.ModeCondition;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.partition.BswMPartition;

/**
 * This class generates the code for the BswM mode conditions.
 */
public class ModeConditionGenerator extends BswMCodeGenerator
{	
	/**
	 * This method generates the implementation of a given mode condition. <br>
	 * The condition is represented by access to the current modeState variable, defined in the interface<br>
	 * a comparisson to the defined mode, is generated, embedded in additional code, so that parsing of multiple conditions becomes easier
	 * @param input an arbitrary ModeCondition
	 * @param partition the associated partition
	 * @return The implementation of the condition, as string
	 */
	public static String getImplementation(ModeCondition input, BswMPartition partition){
		// Without a mode request port the condition is undefined
		if (input.getModeRequestPort() == null) return "BSWM_UNDEFINED";
		
		// A port with a requested mode takes precedence over the event check. The mode branch is
		// taken even when the port is also an EventRequestPort.
		ModeRequestPort mrp = input.getModeRequestPort();
		if (mrp.hasRequestedMode()){
			String operator;
			// Every type other than BSWM_EQUALS becomes "!=".
			if (input.getType().equals(ModeCondition.ModeConditionType.BSWM_EQUALS))
				operator = "==";
			else operator = "!=";
			StringBuffer sb = new StringBuffer();
			sb.append(GeneralHelpers.getPortInstanceVariableName(mrp,partition)).append(".mode");
			sb.append(" ");
			sb.append(operator);
			sb.append(" ");
			String conditionValue = input.getConditionValue();
			// A plain decimal integer gets the C unsigned suffix, so "3" becomes "3U". Symbolic
			// names, and values that overflow int, are emitted unchanged.
			try{
				Integer.parseInt(conditionValue);
				conditionValue += "U";
			} catch (NumberFormatException e){
				//nothing to do
			}			
			sb.append(conditionValue);
			return sb.toString();
		}
		else if (mrp instanceof EventRequestPort){
			String value;
			// Every type other than BSWM_EVENT_IS_SET is treated as cleared.
			if (input.getType().equals(ModeCondition.ModeConditionType.BSWM_EVENT_IS_SET))
				value = "BSWM_EVENT_IS_SET";
			else value = "BSWM_EVENT_IS_CLEARED";
			StringBuffer sb = new StringBuffer();
			sb.append(GeneralHelpers.getPortInstanceVariableName(mrp, partition)).append(".mode == ").append(value);
			return sb.toString();
		}
		else
		{
			// It should not happen, that a MR port is neither a BswMModeRequestPort nor BswMEventRequestPort
			return "TRUE";
		}
	}
}
