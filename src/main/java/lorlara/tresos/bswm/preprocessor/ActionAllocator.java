/*
 * Turns the BswM configuration, read as DCtxt containers, into intermediate-model objects: RTE
 * mode request ports, mode switch ports and actions. allocate runs three passes in a fixed order,
 * because RTE switch, SchM switch and RTE mode request actions look up ports that the earlier
 * passes have already stored in m_model. Each configured element is handled in its own try block,
 * so one failing element becomes a status entry in m_status and the loop moves on to the next.
 * After allocation, resolveReferences numbers six action kinds separately, and findUnusedArtifacts
 * reports actions that no action list uses and switch ports that have no RTE or SchM switch
 * actions. The allocator's state (m_model, m_bswm, m_ecuc, m_status, partition) comes from
 * AbstractBswMAllocator.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.helpers.methods.ModeSwitchInterfaceHelper;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.ActionList;
import lorlara.tresos.bswm.model.BswMActionEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMPduRoutingPathGroupRef;
import lorlara.tresos.bswm.model.BswMRteModeRequestPort;
import lorlara.tresos.bswm.model.BswMSdClientServiceModeRequest;
import lorlara.tresos.bswm.model.BswMSdConsumedEventGroupModeRequest;
import lorlara.tresos.bswm.model.BswMSdServerServiceModeRequest;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.BswMSwitchPortMode;
import lorlara.tresos.bswm.model.BswMTimerControl;
import lorlara.tresos.bswm.model.ClearEventRequestAction;
import lorlara.tresos.bswm.model.ComIPduGroup;
import lorlara.tresos.bswm.model.ComMAllowComAction;
import lorlara.tresos.bswm.model.ComMModeLimitationAction;
import lorlara.tresos.bswm.model.ComMModeSwitchAction;
import lorlara.tresos.bswm.model.DeadlineMonitoringControlAction;
import lorlara.tresos.bswm.model.EcuMGoDownAction;
import lorlara.tresos.bswm.model.EcuMSelectShutdownTargetAction;
import lorlara.tresos.bswm.model.EthIfSwitchPortGroupRequestModeAction;
import lorlara.tresos.bswm.model.IdsMBlockStateChangeRequestAction;
import lorlara.tresos.bswm.model.J1939DcmStateSwitchAction;
import lorlara.tresos.bswm.model.J1939RmStateSwitchAction;
import lorlara.tresos.bswm.model.LinScheduleSwitchAction;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.NMControlAction;
import lorlara.tresos.bswm.model.PduGroupSwitchAction;
import lorlara.tresos.bswm.model.PduRouterControlAction;
import lorlara.tresos.bswm.model.RteModeRequestAction;
import lorlara.tresos.bswm.model.RteSwitchAction;
import lorlara.tresos.bswm.model.SchMSwitchAction;
import lorlara.tresos.bswm.model.SwitchIPduModeAction;
import lorlara.tresos.bswm.model.TriggerIPduSendAction;
import lorlara.tresos.bswm.model.UserCalloutAction;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class ActionAllocator extends AbstractBswMAllocator {

  /**
   * Prefix of the generated P-port name of a mode switch port. When the partition model is not
   * single-instance, the OS partition id and an underscore follow it, so a port "Foo" in partition
   * 1 becomes "BswM_ModeSwitchPort_1_Foo".
   */
  private static final String PREFIX_MODE_SWITCH_PORT = "BswM_ModeSwitchPort_";
  /**
   * Prefix of the P-port name of an RTE mode request port, which never gets a partition part: a
   * port "Req" becomes "BswM_ModeRequestPort_Req".
   */
  private static final String PREFIX_MODE_REQUEST_PORT = "BswM_ModeRequestPort_";
  /**
   * Artifact type label written into the allocation error status when a mode switch port cannot be
   * built.
   */
  private static final String ARTIFACT_TYPE_SWITCH_PORT = "BswMSwitchPort";
  /**
   * Artifact type label written into the allocation error status when an action cannot be built.
   */
  private static final String ARTIFACT_TYPE_ACTION = "BswMAction";

  /**
   * Hands the accessor, the model being filled and the status sink to the base class, and the
   * allocation methods below read them from there.
   */
  public ActionAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model, APIOperationStatus status) {
    super(modelAccessor, model, status);
  }

  @Override
  public void allocate() {
    // Order matters: allocateRteModeRequestAction looks up ports created here, and the RTE and
    // SchM switch allocators look up the switch ports created next, so actions must come last.
    allocateRteModeRequestPorts();
    allocateModeSwitchPorts();
    allocateActions();
  }

  @Override
  public void resolveReferences() {
    // Each counter starts at zero and is raised only for its own action kind, in the order of
    // m_model.getBswMActions(). For actions [PduGroupSwitch A, LinScheduleSwitch B, PduGroupSwitch
    // C], A gets 0, B gets 0 and C gets 1. Actions of other kinds keep whatever table index they
    // already have.
    int deadLineMonitoringContrActionTableIndex = 0;
    int linScheduleSwitchActionTableIndex = 0;
    int pduGroupSwitchActionTableIndex = 0;
    int pduRouterControlActionTableIndex = 0;
    int switchIPduModeActionTableIndex = 0;
    int triggerIPduSendActionTableIndex = 0;
    for (AbstractBswMAction action : m_model.getBswMActions()) {
      if (action instanceof DeadlineMonitoringControlAction) {
        action.setTableIndex(deadLineMonitoringContrActionTableIndex++);
      } else if (action instanceof LinScheduleSwitchAction) {
        action.setTableIndex(linScheduleSwitchActionTableIndex++);
      } else if (action instanceof PduGroupSwitchAction) {
        action.setTableIndex(pduGroupSwitchActionTableIndex++);
      } else if (action instanceof PduRouterControlAction) {
        action.setTableIndex(pduRouterControlActionTableIndex++);
      } else if (action instanceof SwitchIPduModeAction) {
        action.setTableIndex(switchIPduModeActionTableIndex++);
      } else if (action instanceof TriggerIPduSendAction) {
        action.setTableIndex(triggerIPduSendActionTableIndex++);
      }
    }
  }

  private void findUnusedActions() {
    // Union of the actions referenced by all action lists. The set collapses an action used by
    // several lists into one entry.
    Set<AbstractBswMAction> usedActions = new LinkedHashSet<AbstractBswMAction>();
    for (ActionList actionList : m_model.getActionLists()) {
      usedActions.addAll(actionList.getUsedActions());
    }
    StringBuffer unusedActions = new StringBuffer();
    boolean isFirst = true;
    // Each model action missing from the set is reported by name, and all names go into one status
    // joined as "A, B, C".
    for (AbstractBswMAction action : m_model.getBswMActions()) {
      if (!usedActions.contains(action)) {
        // When GeneralHelpers.useAllActions returns true, unused actions keep their used flag and
        // are still listed in the status below.
        if (!GeneralHelpers.useAllActions(m_bswm)) {
          action.setUsed(false);
        }
        // isFirst keeps the separator off the first name, so a single unused action "A" yields
        // just "A".
        unusedActions.append(isFirst ? "" : ", ").append(action.getName());
        isFirst = false;
      }
    }
    // The status is only added when at least one action was found unused.
    if (unusedActions.length() > 0) {
      m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_ACTIONS(unusedActions.toString()));
    }
  }

  private void findUnusedSwitchPorts() {
    // Unlike unused actions, each unused switch port gets its own status entry. A port counts as
    // unused only when both its RTE and its SchM switch action collections are empty.
    for (BswMSwitchPort port : m_model.getBswMSwitchPorts().values()) {
      if (port.getRteSwitchActions().isEmpty() && port.getSchMSwitchActions().isEmpty()) {
        m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_SWITCH_PORTS(
            port.getName()));
      }
    }
  }

  @Override
  public void findUnusedArtifacts() {
    // The two checks are independent, so their order only affects the order of the status entries.
    findUnusedActions();
    findUnusedSwitchPorts();
  }

  private void allocateRteModeRequestPorts() {
    // For each configured port, the interface reference is followed to a variable data prototype.
    // Its short name, its AS path and the AS path of its sender-receiver interface are copied into
    // a new model port.
    for (DCtxt mrp : m_bswm.getRteModeRequestPorts(m_model)) {
      try {
        // get Variable Data Prototype referenced by the port interface
        DCtxt vdpCtxt = EcuCAccessor.verifiedAccess(mrp, "BswMRteModeRequestPortInterfaceRef/TARGET");
        IEntity ent = DataModelAccess.getReferencedEntity(vdpCtxt);
        // If the referenced entity is not a variable data prototype, this cast throws, and the
        // catch below reports the port as not allocated.
        IVariableDataPrototype varDataProtoType = (IVariableDataPrototype) ent;
        String vdpStr = varDataProtoType.getShortName();
        String sriPath = DataModelAccess.getASPath(varDataProtoType.getSenderReceiverInterface());

        // Stored in the model under the container's ASPath. allocateRteModeRequestAction later
        // fetches ports from getBswMRteModeRequestPorts() by a reference value.
        BswMRteModeRequestPort rteModeRequestPort = m_model.addBswMRteModeRequestPort(mrp.getPath("ASPath"));
        rteModeRequestPort.setName(mrp.getName());
        rteModeRequestPort.setVariableDataPrototypeName(vdpStr);
        rteModeRequestPort.setProvidedInterfacePath(sriPath);
        // The P-port name is derived from the container name, e.g. "Req" gives
        // "BswM_ModeRequestPort_Req".
        rteModeRequestPort.setPPortName(PREFIX_MODE_REQUEST_PORT + mrp.getName());
        rteModeRequestPort.setVariableDataPrototypePath(DataModelAccess.getASPath(ent));
      } catch (Exception e) {
        // Any failure for this port is turned into a status carrying the port name and the
        // exception message, and the loop continues with the next port.
        m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
            "BswMRteModeRequestPort", mrp.getName(), e.getMessage()));
      }
    }
  }

  private void allocateModeSwitchPorts() {
    // For each configured switch port, ModeSwitchInterfaceHelper evaluates the referenced mode
    // switch interface. Only if process() succeeds is a model port created and filled with the
    // group, prototype and interface names and paths, plus one mode entry per mode declaration.
    for (DCtxt msp : m_bswm.getSwitchPorts(m_model)) {
      try {
        DCtxt refBswMModeSwitchInterfaceRef = EcuCAccessor.verifiedAccess(msp,
            "BswMModeSwitchInterfaceRef");
        IEntity entity = DataModelAccess.getReferencedEntity(refBswMModeSwitchInterfaceRef);
        ModeSwitchInterfaceHelper msiHelper = new ModeSwitchInterfaceHelper(entity);
        // process() must run before the getters below are used, because they read what it
        // determined from the interface.
        if (msiHelper.process()) {
          // The port is stored under its ASPath. The RTE and SchM switch action allocators look it
          // up with getBswMSwitchPorts().get of their port reference value.
          BswMSwitchPort modeSwitchPort = m_model.addBswMSwitchPort(msp.getPath("ASPath"));
          modeSwitchPort.setName(msp.getName());
          modeSwitchPort.setModeDeclarationGroupPrototype(msiHelper.getModeDeclarationGroupPrototype());
          modeSwitchPort.setModeDeclarationGroupName(msiHelper.getModeDeclarationGroup().getShortName());
          modeSwitchPort.setModeDeclarationGroupPath(DataModelAccess.getASPath(msiHelper.getModeDeclarationGroup()));
          modeSwitchPort.setModeDeclarationGroupPrototypeName(msiHelper.getModeDeclarationGroupPrototype()
              .getShortName());
          modeSwitchPort.setModeDeclarationGroupPrototypePath(DataModelAccess.getASPath(msiHelper
              .getModeDeclarationGroupPrototype()));
          modeSwitchPort.setProvidedInterfacePath(DataModelAccess.getASPath(msiHelper.getModeSwitchInterface()));
          // Single-instance setups use the bare prefix; otherwise the OS partition id of this
          // model's partition is added, so equal port names in different partitions get different
          // P-port names.
          String pPortName = m_model.getPartitionModel().isSingleInstance() ? (PREFIX_MODE_SWITCH_PORT)
              : ((PREFIX_MODE_SWITCH_PORT) + m_model.getBswMPartition().getOsPartitionId() + "_");
          modeSwitchPort.setPPortName(pPortName + msp.getName());
          // The queue length parameter is optional. If it is absent, the setter is skipped and the
          // port keeps its own default.
          DCtxt varQueueLength = msp.get("BswMModeSwitchQueueLength");
          if (varQueueLength != null) {
            modeSwitchPort.setModeSwitchQueueLength(varQueueLength.var.getInt());
          }

          // The helper calls this consumer once per mode declaration of the group. Each
          // declaration becomes a BswMSwitchPortMode carrying its ASPath, which switchPort.getMode
          // is later asked for with a switched mode reference value.
          msiHelper.modeDeclarationsIterator(new Consumer<IModeDeclaration>() {

            @Override
            public void accept(IModeDeclaration modeDeclaration) {

              BswMSwitchPortMode modeInstance = new BswMSwitchPortMode();
              modeInstance.setModeDeclaration(modeDeclaration);
              modeInstance.setModeDeclarationRef(DataModelAccess.getPath(modeDeclaration, "ASPath"));

              modeSwitchPort.addBswMSwitchPortMode(modeInstance);
            }

          });

        } else {
          // Thrown inside the try so that an invalid interface is reported the same way as any
          // other failure, by the catch below.
          throw new BswMAllocationException("An invalid ModeSwitchInterface was configured.");
        }
      } catch (Exception e) {
        m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
            ARTIFACT_TYPE_SWITCH_PORT, msp.getName(), e.getMessage()));
      }

    }
  }

  private void allocateActions() {
    // Each action container holds a BswMAvailableActions choice. The chosen type decides which
    // allocator builds the model object; the container's ASPath and name are then set on it and it
    // joins the model's action list.
    for (DCtxt ctrAction : m_bswm.getBswMActionsDCtxt(m_model)) {
      try {
        // determine the selected action type and allocate the matching action
        DCtxt ctrSelectedAction = ctrAction.get("BswMAvailableActions");
        BswMActionEnum selectedAction = m_bswm.getSelectedAction(ctrSelectedAction);
        // A choice that getSelectedAction cannot map yields null; the assertion then fails and the
        // catch records a status instead of dispatching.
        BswMAssert.isNotNull(selectedAction, "The selected action type is not valid.");

        AbstractBswMAction actionInstance = actionSwitch(ctrSelectedAction, selectedAction);

        // set action attributes
        actionInstance.setAsPath(ctrAction.getPath("ASPath"));
        actionInstance.setName(ctrAction.getName());

        // Reached only if every step above succeeded, so a failing action is never added to the
        // general action list.
        m_model.addBswMAction(actionInstance);
      } catch (Exception e) {
        // The status names the action container, not the selected sub-container, so the message
        // points at the action the user configured.
        m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
            ARTIFACT_TYPE_ACTION, ctrAction.getName(), e.getMessage()));
      }

    }
  }

  /**
   * Maps each BswMActionEnum value to its allocator. Each allocator receives the
   * BswMAvailableActions sub-container, not the action container itself.
   */
  private AbstractBswMAction actionSwitch(DCtxt ctrSelectedAction, BswMActionEnum selectedAction) {
    AbstractBswMAction actionInstance = null;
    switch (selectedAction) {
      case BSWM_CLEAR_EVENT_REQUEST:
        actionInstance = allocateClearEventRequestAction(ctrSelectedAction);
        break;
      case BSWM_COMM_ALLOW_COM_ACTION:
        actionInstance = allocateComMAllowComAction(ctrSelectedAction);
        break;
      case BSWM_COMM_MODE_LIMITATION:
        actionInstance = allocateComMModeLimitationAction(ctrSelectedAction);
        break;
      case BSWM_COMM_MODE_SWITCH:
        actionInstance = allocateComMModeSwitchAction(ctrSelectedAction);
        break;
      case BSWM_DEADLINE_MONITORING_CONTROL:
        actionInstance = allocateDeadLineMonitoringControlAction(ctrSelectedAction);
        break;
      case BSWM_ECUM_GO_DOWN:
        actionInstance = allocateEcuMGoDownAction(ctrSelectedAction);
        break;
      case BSWM_ECUM_SELECT_SHUTDOWN_TARGET:
        actionInstance = allocateEcuMSelectShutdownTargetAction(ctrSelectedAction);
        break;
      case BSWM_ETHIF_SWITCH_PORT_GROUP_REQUEST_MODE:
        actionInstance = allocateEthIfSwitchPortGroupRequestModeAction(ctrSelectedAction);
        break;
      case BSWM_IDSM_BLOCK_STATE_CHANGE_REQUEST:
        actionInstance = allocateIdsMBlockStateChangeRequestAction(ctrSelectedAction);
        break;
      case BSWM_J1939_DCM_STATE_SWITCH:
        actionInstance = allocateJ1939DcmStateSwitchAction(ctrSelectedAction);
        break;
      case BSWM_J1939_RM_STATE_SWITCH:
        actionInstance = allocateJ1939RmStateSwitchAction(ctrSelectedAction);
        break;
      case BSWM_LIN_SCHEDULE_SWITCH:
        actionInstance = allocateLinScheduleSwitchAction(ctrSelectedAction);
        break;
      case BSWM_NM_CONTROL:
        actionInstance = allocateNMControlAction(ctrSelectedAction);
        break;
      case BSWM_PDU_GROUP_SWITCH:
        actionInstance = allocatePduGroupSwitchAction(ctrSelectedAction);
        break;
      case BSWM_PDU_ROUTER_CONTROL:
        actionInstance = allocatePduRouterControlAction(ctrSelectedAction);
        break;
      case BSWM_RTE_SWITCH:
        actionInstance = allocateRteSwitchAction(ctrSelectedAction);
        break;
      case BSWM_RTE_MODE_REQUEST:
        actionInstance = allocateRteModeRequestAction(ctrSelectedAction);
        break;
      case BSWM_SCHM_SWITCH:
        actionInstance = allocateSchMSwitchAction(ctrSelectedAction);
        break;
      case BSWM_SD_CLIENT_SERVICE_MODE_REQUEST:
        actionInstance = allocateSdClientServiceModeRequest(ctrSelectedAction);
        break;
      case BSWM_SD_CONSUMED_EVENT_GROUP_MODE_REQUEST:
        actionInstance = allocateSdConsumedEventGroupModeRequest(ctrSelectedAction);
        break;
      case BSWM_SD_SERVER_SERVICE_MODE_REQUEST:
        actionInstance = allocateSdServerServiceModeRequest(ctrSelectedAction);
        break;
      case BSWM_SWITCH_IPDU_MODE:
        actionInstance = allocateSwitchIPduModeAction(ctrSelectedAction);
        break;
      case BSWM_TIMER_CONTROL:
        actionInstance = allocateBswMTimerControlAction(ctrSelectedAction);
        break;
      case BSWM_TRIGGER_IPDU_SEND:
        actionInstance = allocateTriggerIPduSendAction(ctrSelectedAction);
        break;
      case BSWM_USER_CALLOUT:
        actionInstance = allocateUserCalloutAction(ctrSelectedAction);
        break;
      // An enum value without a case leaves actionInstance null, and that null is what gets
      // returned.
      default:
        break;
    }
    return actionInstance;

  }

  /**
   * Finds the mode request port that BswMClearEventRequestPortRef points to. It searches the ports
   * of every event-request source kind in the static handlers, comparing each port's AS path to
   * the reference value, and keeps the port together with its source kind.
   */
  private AbstractBswMAction allocateClearEventRequestAction(DCtxt ctrSelectedAction) {
    ClearEventRequestAction action = new ClearEventRequestAction(partition);

    DCtxt eventPortRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMClearEventRequestPortRef");

    ModeRequestPort eventPort = null;
    BswMModeRequestSourceEnum eventPortType = null;

    // The break leaves only the inner loop. The remaining source kinds are still scanned, and a
    // later match would overwrite both eventPort and eventPortType.
    for (BswMModeRequestSourceEnum value : BswMModeRequestSourceEnum.getEventRequestPorts()) {
      for (ModeRequestPort p : m_model.getStaticHandler(value).getModeRequestPorts()) {
        if (p.getAsPath().equals(eventPortRef.ref.getValue())) {
          eventPort = p;
          eventPortType = value;
          break;
        }
      }
    }

    // No matching port in any source kind fails this assertion, and allocateActions reports the
    // action as not allocated.
    BswMAssert.isNotNull(eventPort, "Could not allocate action " + ctrSelectedAction.getName() + ". BswMClearEventRequestPortRef is invalid.");
    action.setEventPort(eventPort, eventPortType);

    return action;
  }

  /**
   * Reads the allow flag from the action and the numeric ComMChannelId from the ComM channel
   * container that BswMComMAllowChannelRef points to.
   */
  private AbstractBswMAction allocateComMAllowComAction(DCtxt ctrSelectedAction) {
    ComMAllowComAction action = new ComMAllowComAction();
    DCtxt varBswMComMAllowed = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComAllowed");
    DCtxt refBswMComMAllowChannelRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMAllowChannelRef");
    DCtxt ctrComMChannel = refBswMComMAllowChannelRef.ref.toRef();
    DCtxt varComMChannelId = EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");

    action.setAllowComChannel(varBswMComMAllowed.var.getBool());
    action.setComMChannelId(varComMChannelId.var.getInt());

    return action;
  }

  /**
   * Same lookup as the allow-communication action: the channel id comes from the referenced ComM
   * channel, and the limit flag is a boolean on the action.
   */
  private AbstractBswMAction allocateComMModeLimitationAction(DCtxt ctrSelectedAction) {
    ComMModeLimitationAction action = new ComMModeLimitationAction();
    DCtxt varBswMComMLimitMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMLimitMode");
    DCtxt refBswMComMLimitChannelRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMLimitChannelRef");
    DCtxt ctrComMChannel = refBswMComMLimitChannelRef.ref.toRef();
    DCtxt varComMChannelId = EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");

    action.setComMChannelId(varComMChannelId.var.getInt());
    action.setComMLimitMode(varBswMComMLimitMode.var.getBool());

    return action;
  }

  private AbstractBswMAction allocateComMModeSwitchAction(DCtxt ctrSelectedAction) {
    ComMModeSwitchAction action = new ComMModeSwitchAction();
    // The user id is the ComMUserIdentifier of the ComM user container that BswMComMUserRef points
    // to.
    DCtxt ctrBswMComMUser = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMUserRef").ref.toRef();
    DCtxt varComMUserIdentifier = EcuCAccessor.verifiedAccess(ctrBswMComMUser, "ComMUserIdentifier");
    action.setUserId(varComMUserIdentifier.var.getInt());

    DCtxt varBswMComMRequestedMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMRequestedMode");
    // Only the exact value "BSWM_FULL_COM" maps to full communication; any other value maps to no
    // communication.
    String requestedMode = ("BSWM_FULL_COM".equals(varBswMComMRequestedMode.var.getString())) ? "COMM_FULL_COMMUNICATION"
        : "COMM_NO_COMMUNICATION";
    action.setRequestedMode(requestedMode);

    return action;
  }

  /**
   * Builds one ComIPduGroup per referenced Com IPdu group, with its handle id, disabled groups
   * first and then enabled ones. A group referenced in both lists therefore appears twice, first
   * disabled and then enabled.
   */
  private AbstractBswMAction allocateDeadLineMonitoringControlAction(DCtxt ctrSelectedAction) {
    DeadlineMonitoringControlAction action = new DeadlineMonitoringControlAction();
    DCtxt ctrPduGroupRefs = ctrSelectedAction.get("BswMDisabledDMPduGroupRef");

    for (DCtxt refPduGroup : ctrPduGroupRefs.any.getEntries()) {
      // Each entry must be a valid reference, otherwise the assertion fails and the whole action
      // is reported as not allocated.
      BswMAssert.isTrue(refPduGroup.ref.isValidRef(), "");
      DCtxt ctrIPduGroupNode = refPduGroup.ref.getRef();
      DCtxt varComIPduGroupHandleId = EcuCAccessor.verifiedAccess(ctrIPduGroupNode, "ComIPduGroupHandleId");
      ComIPduGroup iPduGroup = new ComIPduGroup();
      iPduGroup.setGroupId(varComIPduGroupHandleId.var.getInt());
      iPduGroup.setEnabled(false);
      action.addComIPduGroup(iPduGroup);
    }

    // The same variable is reused for the enabled list, which is read after the disabled groups
    // have been added.
    ctrPduGroupRefs = ctrSelectedAction.get("BswMEnabledDMPduGroupRef");

    for (DCtxt refPduGroup : ctrPduGroupRefs.any.getEntries()) {
      BswMAssert.isTrue(refPduGroup.ref.isValidRef(), "");
      DCtxt ctrIPduGroupNode = refPduGroup.ref.getRef();
      DCtxt varComIPduGroupHandleId = EcuCAccessor.verifiedAccess(ctrIPduGroupNode, "ComIPduGroupHandleId");
      ComIPduGroup iPduGroup = new ComIPduGroup();
      iPduGroup.setGroupId(varComIPduGroupHandleId.var.getInt());
      iPduGroup.setEnabled(true);
      action.addComIPduGroup(iPduGroup);
    }
    // Besides the general action list added in allocateActions, deadline monitoring actions are
    // also collected in their own model list.
    m_model.getDeadLineMonitoringControlActions().add(action);
    return action;
  }

  private AbstractBswMAction allocateEcuMGoDownAction(DCtxt ctrSelectedAction) {
    EcuMGoDownAction action = new EcuMGoDownAction();

    // The value stored is the EcuMFlexUser string of the referenced EcuM user config, not an id
    // number.
    DCtxt ctrEcuMFlexUserConfig = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEcuMUserIdRef").ref.toRef();

    String ecuMFlexUserId = EcuCAccessor.verifiedAccess(ctrEcuMFlexUserConfig, "EcuMFlexUser").var.getString();
    action.setUserIdRef(ecuMFlexUserId);

    return action;
  }

  /**
   * The shutdown target string is always stored. A sleep or reset mode is read only when the
   * target calls for it.
   */
  private AbstractBswMAction allocateEcuMSelectShutdownTargetAction(DCtxt ctrSelectedAction) {
    EcuMSelectShutdownTargetAction action = new EcuMSelectShutdownTargetAction();

    String ecuMShutdownTarget = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEcuMShutdownTarget").var.getString();
    action.setEcuMShutdownTarget(ecuMShutdownTarget);

    // For ECUM_STATE_SLEEP only the sleep mode reference is followed, for ECUM_STATE_RESET only
    // the reset mode reference. Any other target sets neither, and those references are then not
    // required.
    if ("ECUM_STATE_SLEEP".equals(ecuMShutdownTarget)) {
      DCtxt ctrEcuMSleepMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEcuMSleepModeRef").ref.toRef();
      String sleepModeId = EcuCAccessor.verifiedAccess(ctrEcuMSleepMode, "EcuMSleepModeId").var.getString();
      action.setEcuMSleepMode(sleepModeId);
    } else if ("ECUM_STATE_RESET".equals(ecuMShutdownTarget)) {
      DCtxt ctrEcuMResetMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEcuMResetModeRef").ref.toRef();
      String resetModeId = EcuCAccessor.verifiedAccess(ctrEcuMResetMode, "EcuMResetModeId").var.getString();
      action.setEcuMResetMode(resetModeId);
    }

    return action;
  }

  /**
   * The transceiver mode and the referenced switch port group's index are both kept as strings and
   * handed to the constructor as they are.
   */
  private AbstractBswMAction allocateEthIfSwitchPortGroupRequestModeAction(DCtxt ctrSelectedAction) {
    String requestMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEthTrcvMode").var.getString();
    DCtxt ctrEthIfSwitchPortGroup = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMEthIfSwitchPortGroupRef").ref.toRef();

    String groupIdx = EcuCAccessor.verifiedAccess(ctrEthIfSwitchPortGroup, "EthIfSwitchPortGroupIdx").var.getString();

    return new EthIfSwitchPortGroupRequestModeAction(groupIdx, requestMode);
  }

  private AbstractBswMAction allocateIdsMBlockStateChangeRequestAction(DCtxt ctrSelectedAction) {
    // The block state id of the referenced IdsM block state container is kept as a string.
    DCtxt blockStateCtr = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMIdsMBlockStateChangeRequestRef").ref.toRef();

    String blockStateId = EcuCAccessor.verifiedAccess(blockStateCtr, "IdsMBlockStateID").var.getString();

    return new IdsMBlockStateChangeRequestAction(blockStateId);
  }

  private AbstractBswMAction allocateJ1939DcmStateSwitchAction(DCtxt ctrSelectedAction) {
    // Channel id and NM node id are read as strings from the referenced ComM channel and J1939 NM
    // node.
    String requestedState = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939DcmRequestedState").var.getString();

    DCtxt commChannel = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939DcmChannelRef").ref.toRef();
    DCtxt nmNode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939DcmNodeRef").ref.toRef();

    String channelId = EcuCAccessor.verifiedAccess(commChannel, "ComMChannelId").var.getString();
    String nmNodeId = EcuCAccessor.verifiedAccess(nmNode, "J1939NmNodeId").var.getString();

    // Only the exact value "BSWM_J1939DCM_STATE_ONLINE" selects online; any other value selects
    // offline.
    String stateValue = requestedState.equals("BSWM_J1939DCM_STATE_ONLINE") ? ("J1939DCM_STATE_ONLINE")
        : ("J1939DCM_STATE_OFFLINE");

    return new J1939DcmStateSwitchAction(channelId, nmNodeId, stateValue);
  }

  private AbstractBswMAction allocateJ1939RmStateSwitchAction(DCtxt ctrSelectedAction) {
    // Mirrors the J1939Dcm allocator, but reads the Rm parameters and uses Rm state names.
    String requestedState = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939RmRequestedState").var.getString();

    DCtxt commChannel = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939RmChannelRef").ref.toRef();
    DCtxt nmNode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMJ1939RmNodeRef").ref.toRef();

    String channelId = EcuCAccessor.verifiedAccess(commChannel, "ComMChannelId").var.getString();
    String nmNodeId = EcuCAccessor.verifiedAccess(nmNode, "J1939NmNodeId").var.getString();

    // Only the exact value "BSWM_J1939RM_STATE_ONLINE" selects online; any other value selects
    // offline.
    String stateValue = requestedState.equals("BSWM_J1939RM_STATE_ONLINE") ? ("J1939RM_STATE_ONLINE")
        : ("J1939RM_STATE_OFFLINE");

    return new J1939RmStateSwitchAction(channelId, nmNodeId, stateValue);
  }

  /**
   * Takes the schedule index from the referenced LinSM schedule. The LIN network id is the
   * ComMChannelId of the channel referenced from the schedule's enclosing container.
   */
  private AbstractBswMAction allocateLinScheduleSwitchAction(DCtxt ctrSelectedAction) {
    LinScheduleSwitchAction action = new LinScheduleSwitchAction();

    DCtxt refLinSchedule = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMLinScheduleRef");
    DCtxt ctrLinSchedule = refLinSchedule.ref.getRef();

    DCtxt varLinSMScheduleIndex = EcuCAccessor.verifiedAccess(ctrLinSchedule, "LinSMScheduleIndex");
    // The relative path "../../LinSMComMNetworkHandleRef" climbs two levels from the schedule
    // container to reach the network handle reference beside it.
    DCtxt ctrComMChannel = EcuCAccessor.verifiedAccess(ctrLinSchedule, "../../LinSMComMNetworkHandleRef").ref.toRef();

    DCtxt varComMChannelId = EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");

    action.setLinNetworkId((int) varComMChannelId.var.getInt());
    action.setLinScheduleIndex((int) varLinSMScheduleIndex.var.getInt());
    // LIN schedule switch actions are also collected in their own model list, in allocation order.
    m_model.getLinScheduleSwitchActions().add(action);
    return action;
  }

  /**
   * Reads the ComM channel id via BswMComMNetworkHandleRef and turns the NM action choice into a
   * disable flag.
   */
  private AbstractBswMAction allocateNMControlAction(DCtxt ctrSelectedAction) {
    NMControlAction action = new NMControlAction();

    DCtxt ctrComMChannel = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMComMNetworkHandleRef").ref.toRef();
    DCtxt varComMChannelId = EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");

    action.setComMChannelId((int) varComMChannelId.var.getInt());

    DCtxt varBswmNMAction = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMNMAction");
    // Only the exact value "BSWM_NM_DISABLE" sets disable; any other value means enable.
    action.setDisable(("BSWM_NM_DISABLE".equals(varBswmNMAction.var.getString())));

    return action;
  }

  private AbstractBswMAction allocatePduGroupSwitchAction(DCtxt ctrSelectedAction) {
    PduGroupSwitchAction action = new PduGroupSwitchAction();

    // The reinit flag is read with a plain get, not with verifiedAccess like the other parameters
    // here.
    action.setPduGroupSwitchReinit(ctrSelectedAction.get("BswMPduGroupSwitchReinit").var.getBool());
    DCtxt pduGroupRef = ctrSelectedAction.get("BswMDisabledPduGroupRef");

    // Disabled groups are added before enabled ones, so a group referenced in both lists appears
    // twice, last as enabled. An invalid reference fails the assertion and aborts the whole
    // action.
    for (DCtxt refBswMDisabledPduGroupRef : pduGroupRef.any.getEntries()) {
      BswMAssert.isTrue(refBswMDisabledPduGroupRef.ref.isValidRef());
      DCtxt ctrComIPduGroup = refBswMDisabledPduGroupRef.ref.getRef();
      DCtxt varComIPduGroupHandleId = EcuCAccessor.verifiedAccess(ctrComIPduGroup, "ComIPduGroupHandleId");

      ComIPduGroup iPduGroup = new ComIPduGroup();
      iPduGroup.setEnabled(false);
      iPduGroup.setGroupId(varComIPduGroupHandleId.var.getInt());
      action.addComIPduGroup(iPduGroup);
    }

    pduGroupRef = ctrSelectedAction.get("BswMEnabledPduGroupRef");

    for (DCtxt refBswMEnabledPduGroupRef : pduGroupRef.any.getEntries()) {
      BswMAssert.isTrue(refBswMEnabledPduGroupRef.ref.isValidRef());
      DCtxt iPduGroupNode = refBswMEnabledPduGroupRef.ref.getRef();
      DCtxt varComIPduGroupHandleId = EcuCAccessor.verifiedAccess(iPduGroupNode, "ComIPduGroupHandleId");

      ComIPduGroup iPduGroup = new ComIPduGroup();
      iPduGroup.setEnabled(true);
      iPduGroup.setGroupId(varComIPduGroupHandleId.var.getInt());
      action.addComIPduGroup(iPduGroup);
    }
    // PDU group switch actions are also collected in their own model list.
    m_model.getPduGroupSwitchActions().add(action);

    return action;
  }

  private AbstractBswMAction allocatePduRouterControlAction(DCtxt ctrSelectedAction) {
    PduRouterControlAction action = new PduRouterControlAction();

    // The router action string is copied without being checked against the allowed values.
    DCtxt varBswPduRouterAction = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswPduRouterAction");

    action.setPduRouterAction(varBswPduRouterAction.var.getString());

    DCtxt ctrBswMPduRoutingPathGroupRefs = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMPduRoutingPathGroupRef");

    // Each routing path group reference must be valid. The referenced group's
    // PduRRoutingPathGroupId is kept as a string, one entry per reference in configuration order.
    for (DCtxt refPduRRoutingPathGroup : ctrBswMPduRoutingPathGroupRefs.var.getEntries()) {

      if (!refPduRRoutingPathGroup.ref.isValidRef()) {
        // Thrown rather than asserted so that the message names the parameter and its path;
        // allocateActions catches it and reports the action.
        throw new BswMAllocationException("The EcuC parameter " + refPduRRoutingPathGroup.getName()
            + " is not a valid reference.  Path to the EcuC parameter: " + refPduRRoutingPathGroup.getPathWithoutType()
            + ".");
      }

      DCtxt ctrPduRoutingPathGroup = refPduRRoutingPathGroup.ref.toRef();
      String pduRRoutingPathGroupId = EcuCAccessor.verifiedAccess(ctrPduRoutingPathGroup,
          "PduRRoutingPathGroupId").var.getString();
      action.addBswMPduRoutingPathGroupRef(new BswMPduRoutingPathGroupRef(pduRRoutingPathGroupId));
    }

    // PduR control actions are also collected in their own model list.
    m_model.getPduRouterControlActions().add(action);
    return action;
  }

  private AbstractBswMAction allocateRteSwitchAction(DCtxt ctrSelectedAction) {
    RteSwitchAction action = new RteSwitchAction();

    // the system model is required
    BswMAssert.isTrue(m_ecuc.getBswmGenContext().isSystemModelAvailable(), "The system model is not available");

    DCtxt refBswMSwitchPort = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMRteSwitchPortRef");
    DCtxt refSwitchMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSwitchedMode");
    // The switch port must already have been allocated by allocateModeSwitchPorts; a missing or
    // unallocated port fails the assertion below.
    BswMSwitchPort switchPort = m_model.getBswMSwitchPorts().get(refBswMSwitchPort.ref.getValue());
    BswMAssert.isNotNull(switchPort, "The referenced BswM Switch Port does not exist.");

    // Looks up the mode entry that allocateModeSwitchPorts created for the mode declaration named
    // by BswMSwitchedMode.
    BswMSwitchPortMode portMode = switchPort.getMode(refSwitchMode.ref.getValue());

    BswMAssert.isNotNull(portMode, "The mode declaration " + refSwitchMode.ref.getValue()
        + " was not found within the mode declarations of " + switchPort.getModeDeclarationGroupPrototypePath() + ".");

    // The declaration's mode declaration group is registered as included in the model.
    m_model.getIncludedModeDeclarationGroups().add(portMode.getModeDeclaration().getModeDeclarationGroupOfModeDeclaration());
    action.setSwitchPortMode(portMode);

    return action;
  }

  /**
   * Resolves the requested mode declaration from the system model, registers its group as
   * included, and stores the declaration's RTE mode id name together with the port allocated by
   * allocateRteModeRequestPorts.
   */
  private AbstractBswMAction allocateRteModeRequestAction(DCtxt ctrSelectedAction) {
    RteModeRequestAction action = new RteModeRequestAction();

    DCtxt refBswMRteModeRequestPort = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMRteModeRequestPortRef");
    DCtxt refBswMRequestedModeRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMRequestedModeRef");
    // The referenced entity is cast to a mode declaration, so a reference to any other kind of
    // entity throws and the action is reported as not allocated.
    IModeDeclaration md = (IModeDeclaration) DataModelAccess.getReferencedEntity(refBswMRequestedModeRef);
    m_model.getIncludedModeDeclarationGroups().add(md.getModeDeclarationGroupOfModeDeclaration());
    String modeDeclarationVarName = GeneralHelpers.getRteModeId(md);
    // The port comes from the first allocation pass. The value from
    // getBswMRteModeRequestPorts().get is stored without a null check.
    BswMRteModeRequestPort port = m_model.getBswMRteModeRequestPorts().get(refBswMRteModeRequestPort.ref.getValue());
    action.setPort(port);
    action.setRequestedModeVarName(modeDeclarationVarName);

    return action;
  }

  /**
   * Resolves the switch port and switched mode the same way as allocateRteSwitchAction, but for
   * SchM. It does not register the mode declaration group as included.
   */
  private AbstractBswMAction allocateSchMSwitchAction(DCtxt ctrSelectedAction) {
    SchMSwitchAction action = new SchMSwitchAction(partition);

    // the system model is required
    BswMAssert.isTrue(m_ecuc.getBswmGenContext().isSystemModelAvailable(), "The system model is not available");

    DCtxt refBswMSwitchPort = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSchMSwitchPortRef");
    DCtxt refSwitchMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSchMSwitchedMode");
    BswMSwitchPort switchPort = m_model.getBswMSwitchPorts().get(refBswMSwitchPort.ref.getValue());
    BswMAssert.isNotNull(switchPort, "The referenced BswM Switch Port does not exist.");

    // The mode is matched by the BswMSchMSwitchedMode reference value among the port's mode
    // entries.
    BswMSwitchPortMode portMode = switchPort.getMode(refSwitchMode.ref.getValue());

    BswMAssert.isNotNull(portMode, "The mode declaration " + refSwitchMode.ref.getValue()
        + " was not found within the mode declarations of " + switchPort.getModeDeclarationGroupPrototypePath() + ".");
    action.setSwitchPortMode(portMode);

    return action;
  }

  /**
   * Stores the handle id of the referenced Sd server service and the requested state string as
   * configured.
   */
  private AbstractBswMAction allocateSdServerServiceModeRequest(DCtxt ctrSelectedAction) {
    BswMSdServerServiceModeRequest action = new BswMSdServerServiceModeRequest();

    DCtxt ctrServerService = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdServerMethodsRef").ref.toRef();
    DCtxt varServerServiceHandle = EcuCAccessor.verifiedAccess(ctrServerService, "SdServerServiceHandleId");
    DCtxt varServerServiceState = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdServerServiceState");

    action.setSdServerServiceHandleId((int) varServerServiceHandle.var.getInt());
    action.setServerServiceState(varServerServiceState.var.getString());

    return action;
  }

  /**
   * Stores the handle id of the referenced consumed event group and the requested state string as
   * configured.
   */
  private AbstractBswMAction allocateSdConsumedEventGroupModeRequest(DCtxt ctrSelectedAction) {
    BswMSdConsumedEventGroupModeRequest action = new BswMSdConsumedEventGroupModeRequest();

    DCtxt ctrConsumedEventGroup = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdConsumedEventGroupRef").ref.toRef();
    DCtxt varConsumedEventGroupHandleId = EcuCAccessor.verifiedAccess(ctrConsumedEventGroup, "SdConsumedEventGroupHandleId");
    DCtxt varEventGroupState = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdConsumedEventGroupState");

    action.setSdConsumedEventGroupHandleId((int) varConsumedEventGroupHandleId.var.getInt());
    action.setConsumedEventGroupState(varEventGroupState.var.getString());

    return action;
  }

  /**
   * Stores the handle id of the referenced Sd client service and the requested state string as
   * configured.
   */
  private AbstractBswMAction allocateSdClientServiceModeRequest(DCtxt ctrSelectedAction) {
    BswMSdClientServiceModeRequest action = new BswMSdClientServiceModeRequest();

    DCtxt ctrClientService = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdClientMethodsRef").ref.toRef();

    DCtxt varClientServiceHandleID = EcuCAccessor.verifiedAccess(ctrClientService, "SdClientServiceHandleId");
    DCtxt varClientServiceMode = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSdClientServiceState");

    action.setClientServiceInstanceID((int) varClientServiceHandleID.var.getInt());
    action.setClientServiceMode(varClientServiceMode.var.getString());

    return action;
  }

  /**
   * Reads the mode value flag and the ComIPduHandleId of the referenced Com IPdu. The PDU id type
   * comes from the static BswMIntermediateModel setting, not from the action.
   */
  private AbstractBswMAction allocateSwitchIPduModeAction(DCtxt ctrSelectedAction) {
    SwitchIPduModeAction action = new SwitchIPduModeAction();

    DCtxt varBswMSwitchIPduModeValue = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSwitchIPduModeValue");

    DCtxt refBswMSwitchIPduModeRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMSwitchIPduModeRef");
    DCtxt ctrBswMSwitchIPduMode = refBswMSwitchIPduModeRef.ref.toRef();
    DCtxt varComIPduHandleId = EcuCAccessor.verifiedAccess(ctrBswMSwitchIPduMode, "ComIPduHandleId");

    action.setComIPduHandleId(varComIPduHandleId.var.getInt());
    action.setComIPduModeValue(varBswMSwitchIPduModeValue.var.getBool());
    action.setPduIdType(BswMIntermediateModel.getEcuCPduIdType());
    // Switch IPdu mode actions are also collected in their own model list.
    m_model.getSwitchIPduModeActions().add(action);
    return action;
  }

  /**
   * Builds a start or stop action for a BswM timer. The timer is identified by the table id of the
   * matching BSWM_TIMER mode request port, whose AS path must equal the BswMTimerRef value.
   */
  private AbstractBswMAction allocateBswMTimerControlAction(DCtxt ctrSelectedAction) {
    BswMTimerControl action = new BswMTimerControl();

    action.setPartition(partition);

    DCtxt varTimerAction = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMTimerAction");

    // Only the exact value "BSWM_TIMER_START" starts the timer; any other value is treated as
    // stop, which sets no relative value.
    if (varTimerAction.var.getString().equals("BSWM_TIMER_START")) {
      action.setType(BswMTimerControl.BswMTimerControlType.Start);
      DCtxt varTimerValue = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMTimerValue");
      String mainFunctionPeriod = m_bswm.getMainFunctionPeriod();
      // A start needs the main function period, since the relative value is computed from it and
      // the timer value; if the period is missing, the assertion fails.
      BswMAssert.isNotNull(mainFunctionPeriod, "BswMMainFunctionPeriod is not configured but is required by BswMTimerControl actions");
      String timerValue = varTimerValue.var.getString();
      // GeneralHelpers.getTimerControlRelativeValue derives the relative value from the two
      // strings, the main function period and the configured timer value.
      action.setRelativeValue(GeneralHelpers.getTimerControlRelativeValue(mainFunctionPeriod, timerValue));

    } else {
      action.setType(BswMTimerControl.BswMTimerControlType.Stop);
    }

    DCtxt varTimerRef = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMTimerRef");

    ModeRequestPort timerPort = null;

    // The loop stops at the first port whose AS path equals the reference value.
    for (ModeRequestPort p : m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER).getModeRequestPorts()) {
      if (p.getAsPath().equals(varTimerRef.ref.getValue())) {
        timerPort = p;
        break;
      }
    }

    // A timer reference that matches no timer port fails here, so getTableId is only called on a
    // found port.
    BswMAssert.isNotNull(timerPort, "Could not allocate action " + ctrSelectedAction.getName() + ". BswMTimerRef is invalid.");
    action.setTimerId(timerPort.getTableId());

    return action;
  }

  /**
   * Collects the ComIPduHandleId of each referenced Com IPdu as a string, in reference order.
   */
  private AbstractBswMAction allocateTriggerIPduSendAction(DCtxt ctrSelectedAction) {
    TriggerIPduSendAction action = new TriggerIPduSendAction();
    DCtxt ctrTriggeredIPduRefs = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMTriggeredIPduRef");

    for (DCtxt refTriggerIPduRef : ctrTriggeredIPduRefs.var.getEntries()) {
      DCtxt ctrComIPdu = refTriggerIPduRef.ref.toRef();

      DCtxt varHandleId = EcuCAccessor.verifiedAccess(ctrComIPdu, "ComIPduHandleId");
      action.addHandleId(varHandleId.var.getString());
    }
    // Trigger IPdu send actions are also collected in their own model list.
    m_model.getTriggerIPduSendActions().add(action);
    return action;
  }

  /**
   * Stores the configured callout function string unchanged.
   */
  private AbstractBswMAction allocateUserCalloutAction(DCtxt ctrSelectedAction) {
    UserCalloutAction action = new UserCalloutAction();

    DCtxt varBswMUserCalloutFunction = EcuCAccessor.verifiedAccess(ctrSelectedAction, "BswMUserCalloutFunction");
    action.setUsedCalloutFunction(varBswMUserCalloutFunction.var.getString());
    return action;
  }
}
