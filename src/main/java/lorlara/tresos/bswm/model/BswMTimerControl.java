/*
 * Action that renders a C snippet starting or stopping one timer in a partition. Between the
 * partition context's SchMEnter and SchMExit calls it sets the timer's port mode and timer table
 * state, and on start it also loads the relative value. Timer id, type, relative value and
 * partition must all be set before getImplementation runs, because each one feeds the generated
 * text.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.partition.BswMPartition;

public class BswMTimerControl extends AbstractBswMAction {

	public enum BswMTimerControlType {
		Start, Stop
	}

	private int timerId;
	private BswMTimerControlType type;
	private int relativeValue;
	private BswMPartition partition;

	/**
	 * @return the type
	 */
	public BswMTimerControlType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(BswMTimerControlType type) {
		this.type = type;
	}

	/**
	 * @param relativeValue
	 *            the relativeValue to set
	 */
	public void setRelativeValue(int relativeValue) {
		this.relativeValue = relativeValue;
	}

	@Override
	public String getImplementation() {

		StringBuffer sb = new StringBuffer();
		String partitionVarName = GeneralHelpers.getPartitionContextName(partition);
		// Example: with timerId 2 the entry is the partition context followed by
		// .RunTimeContext.TimerTable[2], and the state and value fields get .state and .value
		// appended.
		String timerTableVarName = partitionVarName + ".RunTimeContext.TimerTable[" + timerId + "]";
		String timerTableStatus = timerTableVarName + ".state";
		String timerTableValue = timerTableVarName + ".value";

		// The port table name joins the timer source name with the partition symbol, and the same
		// timerId indexes it, so each timer id must be a valid index into both the port table and
		// the timer table.
		String portArrayName = BswMModeRequestSourceEnum.BSWM_TIMER.getName()
				+ GeneralHelpers.getPartitionSymbol(partition, false, true, true) + "PortTable";
		String portModeVarName = portArrayName + "[" + timerId + "].mode";

		// The enter and exit calls bracket all the writes, so the port mode and the timer state
		// are updated together.
		sb.append(partitionVarName + ".SchMEnter();\n");

		if (type == BswMTimerControlType.Start) {
			sb.append(portModeVarName + " = BSWM_TIMER_STARTED;\n");
			sb.append(timerTableStatus + " = BSWM_TIMER_STARTED;\n");
			// Written with a U suffix, so relativeValue 100 gives "= 100U;". Only this branch
			// writes the value, and a stop leaves it unchanged.
			sb.append(timerTableValue + " = " + relativeValue + "U;\n");

		} else { // type == Stop
			sb.append(portModeVarName + " = BSWM_TIMER_STOPPED;\n");
			sb.append(timerTableStatus + " = BSWM_TIMER_STOPPED;\n");
		}
		
		sb.append(partitionVarName + ".SchMExit();");

		return sb.toString();

	}

	@Override
	public boolean hasStdReturnType() {
		// The snippet assigns no result, so no standard return type is reported.
		return false;
	}

	@Override
	public boolean hasLocalVariables() {
		return false;
	}

	public void setTimerId(int timerId) {
		this.timerId = timerId;
	}

	public void setPartition(BswMPartition partition) {
		this.partition = partition;
	}

}
