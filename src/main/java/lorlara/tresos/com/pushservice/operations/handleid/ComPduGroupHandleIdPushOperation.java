package lorlara.tresos.com.pushservice.operations.handleid;

import lorlara.tresos.com.generated.operationstatus.ComHandleIdPushOperationStatus;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.xpath.XPathFunctions;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.api.options.Options;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Assigns the handle ids of the ComIPduGroups according to their direction.
 * 
 */
public class ComPduGroupHandleIdPushOperation extends AbstractComPushOperation {

	/** {@inheritDoc} */
	public void doInvoke(AbstractPushEvent event) {
		if (!(event instanceof HandleIdEvent)) {
			return;
		}
		// The previous logging flag is saved so the finally block can restore it even on early
		// returns.
		boolean logErrors = Options.getLogErrors();
		Options.setLogErrors(true);
		try {
			String moduleId = getParameterValue(PARAM_MODULE_ID);
			if (moduleId == null || moduleId.length() == 0) {
				event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
						getId(), PARAM_MODULE_ID));
				return;
			}
			if (!hasModule(event, moduleId)) {
				event.addMessage(ComHandleIdPushOperationStatus.REQUIRED_MODULE_NOT_AVAILABLE(moduleId));
				return;
			}

			DCtxt projectDctxt = getProjectContext(event);

			Map<DCtxt, DirectionType> pduGroupToDirection = XPathFunctions
					.criticalSectionAccessPduGroupsAndDirections(projectDctxt);

			// ComSupportedIPduGroups must exist and be at least 1, since send groups are placed at
			// the top of that range.
			if (projectDctxt.xpath
					.get("as:modconf('Com')[1]/ComGeneral/ComSupportedIPduGroups") == null
					|| projectDctxt.xpath.get(
							"as:modconf('Com')[1]/ComGeneral/ComSupportedIPduGroups").var.getInt() < 1) {
				event.addMessage(ComHandleIdPushOperationStatus.CONFIG_PARAM_NOT_FOUND(
						"as:modconf('Com')[1]/ComGeneral/ComSupportedIPduGroups",
						moduleId));
				return;
			}
			int supportedNumberOfPduGroups = (int) projectDctxt.xpath
					.get("as:modconf('Com')[1]/ComGeneral/ComSupportedIPduGroups").var
					.getInt();

			/*
			 * For each PDUGroup, read the direction. For reception, the handle
			 * id range runs from min to max. For transmission from max to min.
			 * PDUGroups with 'mixed' direction are mapped into the reception
			 * range.
			 * 
			 * PDUGroups with unknown category work just like MIXED
			 */
			List<DCtxt> rxPduGroups = XPathFunctions.getComIPduGroupsOfDirection(DirectionType.RECEIVE, pduGroupToDirection);
			List<DCtxt> mixedPduGroups = XPathFunctions.getComIPduGroupsOfDirection(DirectionType.MIXED, pduGroupToDirection);
			List<DCtxt> undefinedCategoryPduGroups = XPathFunctions.getComIPduGroupsOfDirection(DirectionType.UNKNOWN, pduGroupToDirection);
			List<DCtxt> txPduGroups = XPathFunctions.getComIPduGroupsOfDirection(DirectionType.SEND, pduGroupToDirection);


			// Receive groups take ids from 0 upward, then mixed, then unknown direction, packed
			// back to back in that order.
			setComIPduGroupHandleIds(rxPduGroups, 0);
			setComIPduGroupHandleIds(mixedPduGroups, rxPduGroups.size());
			setComIPduGroupHandleIds(undefinedCategoryPduGroups,
					rxPduGroups.size() + mixedPduGroups.size());
			// Send groups fill the top of the range: with 10 supported and 3 send groups they get
			// 7, 8 and 9. If the lower groups plus send groups exceed the supported count, the
			// ranges overlap; a negative start is possible when send groups alone exceed it.
			setComIPduGroupHandleIds(txPduGroups, supportedNumberOfPduGroups
					- txPduGroups.size());

		} finally {
			Options.setLogErrors(logErrors);
		}
	}

	/**
	 * Sets all handle ids of the given PDUGRoups, beginning at startHandleId
	 * and ending at startHandleId + pduGroups.size()-1. Handles values are
	 * assigned in order according to the position of the PDU groups in pduGroup.
	 * 
	 * @param pduGroups
	 *            some list of pduGroups
	 * @param startHandleId
	 *            the first id in the range
	 */
	private void setComIPduGroupHandleIds(final Collection<DCtxt> pduGroups, final int startHandleId) {
		// Ids follow the collection's iteration order, so reordering the lists changes assigned
		// ids.
		int currentHandleId = startHandleId;
		for (DCtxt pduGroupCtxt : pduGroups) {
			setInt(pduGroupCtxt.get("ComIPduGroupHandleId"),
					currentHandleId);
			++currentHandleId;
		}
	}
}
