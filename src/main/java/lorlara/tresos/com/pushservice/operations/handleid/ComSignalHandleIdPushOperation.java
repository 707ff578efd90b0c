package lorlara.tresos.com.pushservice.operations.handleid;

import lorlara.tresos.com.generated.operationstatus.ComHandleIdPushOperationStatus;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.api.options.Options;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Class to assure that the parameter ComHandleId of signals, group signals
 * and signal groups is enumerated consecutively for the entities which are
 * not disabled for the respective direction, i.e. contained within a Pdu
 * whose direction has been set.
 */
public class ComSignalHandleIdPushOperation extends AbstractComPushOperation {

	/** parameter name of module path */
	public static final String PARAM_MODULE_PATH = "modulePath";
	/** parameter name of entity type -> signals, groupSignals, signalGroups */
	public static final String PARAM_ENTITY_TYPE = "entityType";
	/** parameter value computing handle ids for signals and groupSignals */
	public static final String PARAM_ENTITY_TYPE_SIGNAL_AND_GROUPSIGNAL = "signalAndGroupSignal";
	/** parameter value computing handle ids for signalGroups */
	public static final String PARAM_ENTITY_TYPE_SIGNALGROUP = "signalGroup";
	/** parameter name for the value of PDU direction */
	public static final String PARAM_ENTITY_DIR = "directionType";
	/** parameter value of a receiving PDU */
	public static final String PARAM_ENTITY_DIR_RX = "rx";
	/** parameter value of a transmitting PDU */
	public static final String PARAM_ENTITY_DIR_TX = "tx";

	public void doInvoke(AbstractPushEvent event) {
		if (!(event instanceof HandleIdEvent)) {
			return;
		}
		// The previous logging flag is restored in the finally block on every exit path, including
		// the early returns.
		boolean logErrors = Options.getLogErrors();
		Options.setLogErrors(true);
		try {
			String moduleId = getParameterValue(PARAM_MODULE_ID);
			if (moduleId == null || moduleId.length() == 0) {
				event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
						getId(), PARAM_MODULE_ID));
				return;
			}
			String modulePath = getParameterValue(PARAM_MODULE_PATH);
			if (modulePath == null || modulePath.length() == 0) {
				event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
						getId(), PARAM_MODULE_PATH));
				return;
			}

			String entityType = getParameterValue(PARAM_ENTITY_TYPE);
			if (entityType == null || entityType.length() == 0) {
				event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
						getId(), PARAM_ENTITY_TYPE));
				return;
			}

			// Only "rx" or "tx" are accepted; null or any other value reports an illegal parameter
			// and stops before anything is written.
			String dirType = getParameterValue(PARAM_ENTITY_DIR);
			boolean isTx;
			if (PARAM_ENTITY_DIR_RX.equals(dirType)) {
				isTx = false;
			} else if (PARAM_ENTITY_DIR_TX.equals(dirType)) {
				isTx = true;
			} else {
				event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_ILLEGAL_VALUE(
						getId(), PARAM_ENTITY_DIR));
				return;
			}
			// if concerning module isn't part of the project -> do nothing
			if (!hasModule(event, moduleId)) {
				event.addMessage(ComHandleIdPushOperationStatus.REQUIRED_MODULE_NOT_AVAILABLE(moduleId));
				return;
			}

			DCtxt projectDctxt = getProjectContext(event);

			// find configuration parts to be processed
			List<DCtxt> comModuleCfgs = projectDctxt
					.getFromSchema(modulePath);
			DCtxt comModuleCfg;
			if ((comModuleCfgs == null) || comModuleCfgs.isEmpty()) {
				event.addMessage(ComHandleIdPushOperationStatus.NO_MODULE_CONFIGURATION_FOUND(
						moduleId));
				return;
			}
			// Only the first configuration matching the module path is processed; further matches
			// are ignored.
			comModuleCfg = comModuleCfgs.get(0);

			// fetch ComConfig containers
			List<DCtxt> comCfgs = comModuleCfg.getChildren("ComConfig");
			if (comCfgs == null || comCfgs.isEmpty()) {
				event.addMessage(ComHandleIdPushOperationStatus.NO_COMCONFIG_FOUND("ComConfig",
						moduleId));
				return;
			}
			// run through all ComConfig items
			for (DCtxt comCfg : comCfgs) {
				// collect the entities of the requested type
				List<DCtxt> entities = new LinkedList<DCtxt>();
				// The entity type is checked inside the loop, so an illegal value returns on the
				// first ComConfig after nothing has been written.
				if (PARAM_ENTITY_TYPE_SIGNAL_AND_GROUPSIGNAL
						.equals(entityType)) {
					getSignalsOfConfig(comCfg, entities);
					getGroupSignalsOfConfig(comCfg, entities);
				} else if (PARAM_ENTITY_TYPE_SIGNALGROUP
						.equals(entityType)) {
					getSignalGroupsOfConfig(comCfg, entities);
				} else {
					event.addMessage(ComHandleIdPushOperationStatus.PUSHOPERATION_PARAMETER_ILLEGAL_VALUE(
							getId(), PARAM_ENTITY_TYPE));
					return;
				}
				// Membership set of entities used by a PDU of the requested direction; rebuilt per
				// ComConfig so configurations never share ids.
				HashSet<DCtxt> signalsSignalGrps = new HashSet<DCtxt>();
				getRxOrTxEntities(comCfg, signalsSignalGrps, isTx, event);
				// Numbering restarts at 0 for each ComConfig.
				processEntities(signalsSignalGrps, entities,
						"ComHandleId", event);
			} // end run through all ComConfig items
		} finally {
			Options.setLogErrors(logErrors);
		}
	}

	/**
	 * get all signals of a ComConfig item
	 * 
	 * @param config
	 * @param entities
	 */
	private void getSignalsOfConfig(DCtxt config, List<DCtxt> entities) {
		if (config != null) {
			entities.addAll(config.getChildren("ComSignal"));
		}
	}

	/**
	 * get all signalGroups of a ComConfig item
	 * 
	 * @param config
	 * @param entities
	 */
	private void getSignalGroupsOfConfig(DCtxt config, List<DCtxt> entities) {
		if (config != null) {
			entities.addAll(config.getChildren("ComSignalGroup"));
		}
	}

	/**
	 * get all groupSignals of a ComConfig item
	 * 
	 * @param config
	 * @param entities
	 */
	private void getGroupSignalsOfConfig(DCtxt config,
			List<DCtxt> entities) {
		// Group signals are gathered group by group, so their order follows the signal group
		// order, after all plain signals.
		List<DCtxt> sigGroups = new LinkedList<DCtxt>();
		getSignalGroupsOfConfig(config, sigGroups);
		for (DCtxt sigGroup : sigGroups) {
			entities.addAll(sigGroup.getChildren("ComGroupSignal"));
		}
	}

	/**
	 * process a list of signals/signal groups
	 * 
	 * @param srcEntities
	 *            hash set to be 'filtered'
	 * @param comEntities
	 *            the list of entities to be processed
	 * @param handleIdParam
	 *            the name of the parameter to store the value
	 * @param event
	 *            the event used for error messages
	 */
	private void processEntities(HashSet<DCtxt> srcEntities,
			List<DCtxt> comEntities, String handleIdParam,
			AbstractPushEvent event) {
		if (comEntities == null) {
			return;
		}

		// Only entities in the set consume an id, so the ids stay consecutive without gaps.
		// Example: entities A, B, C with only A and C in the set get 0 and 1, and B is left
		// unchanged.
		long count = 0;
		// process the list
		for (DCtxt comEntity : comEntities) {
			// only consider entities contained by hash set
			if (srcEntities.contains(comEntity)) {
				comEntity.var.setInt(handleIdParam, count);
				++count;
			}
		}
	}

	/**
	 * sorting function to sort out Com entities that are disabled for a
	 * certain ComPdu direction
	 * 
	 * @param comCfg
	 *            ComConfig container to be searched for PDUs
	 * @param entities
	 *            a hash set to store the Com entities
	 * @param isTx
	 *            param to denote the requested direction: true: transmit,
	 *            false: receive
	 * @param event
	 *            push event used for storing error messages
	 */
	private void getRxOrTxEntities(DCtxt comCfg,
			HashSet<DCtxt> entities, boolean isTx, AbstractPushEvent event) {
		if (comCfg == null) {
			return;
		}
		// get all PDU containers
		List<DCtxt> comPDUs = comCfg
				.getChildren(COM_IPDU_CONTAINER_NAME);
		if (comPDUs == null) {
			return;
		}

		for (DCtxt comPDU : comPDUs) {
			boolean processPDU = false;
			String dir = comPDU.var.getString(COM_IPDU_DIRECTION_PARAM_NAME);
			// A PDU of the other direction is skipped silently; only a direction that is neither
			// SEND nor RECEIVE, including null, produces a message.
			if (PARAM_PDU_DIRECTION_TX.equals(dir) && isTx) {
				processPDU = true;
			} else if (PARAM_PDU_DIRECTION_RX.equals(dir) && !isTx) {
				processPDU = true;
			} else if (!(PARAM_PDU_DIRECTION_TX.equals(dir)
					|| PARAM_PDU_DIRECTION_RX.equals(dir))) {
				event.addMessage(ComHandleIdPushOperationStatus.PDU_NO_DIRECTION(comPDU.getPath(),
						COM_IPDU_DIRECTION_PARAM_NAME));
			}

			if (processPDU) {
				// retrieve referenced signals
				List<DCtxt> signalRefs = comPDU
						.getChildren("ComIPduSignalRef");
				if (signalRefs != null) {
					for (DCtxt signalRef : signalRefs) {
						// A dangling reference may yield null, which is added to the set; it never
						// matches an entity so it assigns no id.
						DCtxt signal = signalRef.ref.getRef();
						entities.add(signal);
					}
				}
				// retrieve referenced signal groups with group signal children
				List<DCtxt> signalGrpRefs = comPDU
						.getChildren("ComIPduSignalGroupRef");
				if (signalGrpRefs != null) {
					for (DCtxt signalGroupRef : signalGrpRefs) {
						DCtxt signalGroup = signalGroupRef.ref.getRef();
						// The group itself is added before the null check, mirroring the signal
						// case.
						entities.add(signalGroup);
						if (signalGroup == null) {
							continue;
						}
						List<DCtxt> grpSignals = signalGroup
								.getChildren("ComGroupSignal");
						if (grpSignals != null) {
							for (DCtxt grpSignal : grpSignals) {
								// Group signals of a used group count as used too, even though
								// only the group is referenced from the PDU.
								entities.add(grpSignal);
							}
						}
					}
				}
			} // end if processPDU
		} // end run through all ComPDUs
	}
}
