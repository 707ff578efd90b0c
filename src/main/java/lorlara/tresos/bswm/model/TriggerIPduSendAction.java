/*
 * Models an action that triggers the sending of IPdus and renders a C loop over a head-to-tail
 * range of a triggered IPdu id table. The loop depends on local variables that
 * getLocalVariableDefinitions declares, so both strings have to be emitted together, the
 * definitions first.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TriggerIPduSendAction extends AbstractBswMAction {

	/**
	 * Insertion-ordered, and duplicate ids are stored once.
	 */
	private Set<String> handleIDs = new LinkedHashSet<String>();

	public void addHandleId(String id) {
		handleIDs.add(id);
	}

	public Set<String> getHandleIDs() {
		return Collections.unmodifiableSet(handleIDs);
	}

	/*
	 * for (i = action.Range.Head; i < action.Range.Tail; i++)
	 * { 
	 *    Com_TriggerIPDUSend(TriggeredIpduIdTable[i]);
	 * }
	 */
	@Override
	public String getImplementation() {
		String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel()
				.getBswMPartition());

		StringBuffer output = new StringBuffer();

		// The loop reads "action" and "i", which only exist once the text from
		// getLocalVariableDefinitions is placed before it; Tail is exclusive, so Head equal to
		// Tail sends nothing.
		output.append("for (i = action.Range.Head; i < action.Range.Tail; i++)"
				+ BswMCodeGenerator.defaultNL);
		output.append("{" + BswMCodeGenerator.defaultNL);
		 output.append("  Com_TriggerIPDUSend(BSWM_GET_TRIGGERED_IPDU_ID_TABLE(&" + partitionContextName + ")[i]);"
		        +
		        BswMCodeGenerator.defaultNL);
		output.append("}" + BswMCodeGenerator.defaultNL);

		return output.toString();
	}

	@Override
	public boolean hasStdReturnType() {
		return false;
	}

	/**
	 * True because the loop needs the "action" copy and the index "i" declared in scope.
	 */
	@Override
	public boolean hasLocalVariables() {
		return true;
	}

	@Override
	public String getLocalVariableDefinitions() {
		String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel()
				.getBswMPartition());
		StringBuffer output = new StringBuffer();
		// Copies this action's table row into "action" so the loop can read its Range; with
		// context "Ctx" and index 4 this is "BswMTriggerIPduSendActionType action =
		// BSWM_GET_TRIGGER_IPDU_SEND_ACTION_TABLE(&Ctx)[4];".
		output.append("BswMTriggerIPduSendActionType action = "
				+ "BSWM_GET_TRIGGER_IPDU_SEND_ACTION_TABLE(&" + partitionContextName
				+ ")[" + getTableIndex() + "];");
		output.append(BswMCodeGenerator.defaultNL);
		output.append("BswMIndexType i;" + BswMCodeGenerator.defaultNL);
		return output.toString();
	}
}
