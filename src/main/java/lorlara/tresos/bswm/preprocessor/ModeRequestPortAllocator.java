/*
 * Turns the BswM mode request and event request port containers of the EcuC configuration into
 * ports of the BswM intermediate model. allocate() reads every configured port and dispatches on
 * its request source type to a factory method. Depending on the source, the factory attaches the
 * new port to a static handler, to a request channel keyed by a configured ID, or to SWC/BSW
 * notification or request handlers it creates on the way. allocate() then numbers the ports and
 * groups timer ports by table ID. resolveReferences() runs afterwards: it links RTE switch-ack
 * ports to their switch ports and hands out table symbols from counters kept in this object.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMBswSwcModeNotificationPort;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestHandler;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.CallableHandler;
import lorlara.tresos.bswm.model.EventRequestPort;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.ModeSwitchEvent;
import lorlara.tresos.bswm.model.RequestChannel;
import lorlara.tresos.bswm.model.RteSwitchAckNotificationPort;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

import java.util.HashSet;
import java.util.Iterator;

public class ModeRequestPortAllocator extends AbstractBswMAllocator
{
  /**
   * Prefix for the executable name of BSW mode notification handlers, so every handler created for
   * one port shares "SE_<port>".
   */
  private static final String PREFIX_SCHEDULABLE_ENTITY = "SE_";
  /**
   * Prefix for the executable name of SWC mode request and SWC mode notification handlers, giving
   * "RE_<port>".
   */
  private static final String PREFIX_RUNNABLE_ENTITY = "RE_";

  /**
   * Prefix for the R-port name of SWC mode request handlers.
   */
  private static final String PREFIX_MODE_REQUEST_PORT = "ModeRequestPort_";
  /**
   * Prefix for the R-port name of SWC mode notification handlers.
   */
  private static final String PREFIX_MODE_NOTIFICATION_PORT = "ModeNotificationPort_";
  /**
   * Prefix for the generated sender-receiver interface that a mode-group based SWC mode request
   * handler uses.
   */
  private static final String PREFIX_BSWM_GEN_INTERFACE = "BswMGenInterface_";
  /**
   * Package path of the generated interfaces; on a multi-instance partition model "_<OS partition
   * id>" is appended to it.
   */
  private static final String PATH_BSWM_GEN_INTERFACE = "/AUTOSAR_BswM/PortInterfaces";
  /**
   * Prefix of mode switch event names, completed as "MSE_<port>_<mode>".
   */
  private static final String PREFIX_MODE_SWITCH_EVENT = "MSE_";
  /**
   * Prefix of the data received event name of SWC mode request handlers.
   */
  private static final String PREFIX_DATA_RECEIVED_EVENT = "DRE_";

  /**
   * A string that is used in status reports about artifacts that could not be allocated.
   */
  private static final String ARTIFACT_TYPE_MODE_REQUEST_PORT = "Mode Request Port";

  /**
   * Next free slot in each generated RTE request port table. Every symbol handed out by
   * getSymbolByType uses up one slot of the matching table, so the indices depend on the order in
   * which setPortSymbols visits the ports.
   */
  private int uint8RteIndex = 0;
  private int uint16RteIndex = 0;
  private int uint32RteIndex = 0;

  /**
   * Hands the accessor, the model being filled and the status sink to the base class, which holds
   * them as m_bswm/m_model/m_status.
   */
  public ModeRequestPortAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model,
      APIOperationStatus status)
  {
    super(modelAccessor, model, status);
  }

  /**
   * The steps must run in this order. Ports must exist before they can be numbered.
   * setImplicitPortChannels keys timer channels by the table ID that setPortIds assigns, so it has
   * to come last.
   */
  @Override
  public void allocate()
  {
    // Mode request ports come first, so they take the lower global IDs in the model's port list.
    allocateModeRequestPorts();
    allocateEventRequestPorts();
    setPortIds();
    setImplicitPortChannels();
  }

  /**
   * If the type of the mode variable is uint8, uint16 or uint32 the corresponding table symbol is
   * set as the symbol of the port. For all other types the symbol is set to <code>null</code>.
   */
  private void setPortSymbols()
  {
    // Switch-ack ports get their mode variable type only in resolveReferences, which is why symbol
    // assignment is done from there and not during allocate.
    for (RteSwitchAckNotificationPort port : this.m_model.getRteSwitchAckNotificationPorts()) {
      port.setSymbol(getSymbolByType(port.getModeVariableType(), port));
    }

    for (SwcModeRequestHandler reqHandler : this.m_model.getSwcModeRequestHandlers()) {
      for (ModeRequestPort port : reqHandler.getModeRequestPorts()) {
        port.setSymbol(getSymbolByType(port.getModeVariableType(), port));
      }
    }
    for (SwcModeNotificationHandler reqHandler : this.m_model.getSwcModeNotificationHandlers()) {
      for (ModeRequestPort port : reqHandler.getModeRequestPorts()) {
        port.setSymbol(getSymbolByType(port.getModeVariableType(), port));
      }
    }

    // createBswModeNotificationPort adds the same port to one handler per mode declaration, so
    // without this name check a port with three modes would take three table slots and keep only
    // the last symbol. HashSet.add returns false for a name already seen, and that port is
    // skipped.
    HashSet<String> portInstanceName = new HashSet<>();
    for (BswModeNotificationHandler reqHandler : this.m_model.getBswModeNotificationHandlers()) {
      for (ModeRequestPort port : reqHandler.getModeRequestPorts()) {
        if (!portInstanceName.add(port.getName())) {
          continue;
        }
        port.setSymbol(getSymbolByType(port.getModeVariableType(), port));
      }
    }

  }

  /**
   * Builds a symbol such as "BswM_" + partition symbol + "UInt16RteRequestPortTable[n]", where n
   * is the current counter for that type, and advances that counter. For example, the first two
   * UINT16 ports get indices 0 and 1, while the UINT8 and UINT32 counters stay unchanged. Any
   * other type gets null and uses up no slot.
   */
  private String getSymbolByType(TypeEnum type, ModeRequestPort port)
  {
    // The partition symbol comes from GeneralHelpers and is placed between "BswM_" and the table
    // name, so each partition refers to its own tables.
    String partitionSymbol = GeneralHelpers.getPartitionSymbol(this.partition, false, false, true);
    String name = null;
    switch (type) {
    case UINT16:
      name =
          "BswM_" + partitionSymbol + "UInt16RteRequestPortTable[" + this.uint16RteIndex + "]";
      this.uint16RteIndex++;
      break;
    case UINT32:
      name =
          "BswM_" + partitionSymbol + "UInt32RteRequestPortTable[" + this.uint32RteIndex + "]";
      this.uint32RteIndex++;
      break;
    case UINT8:
      name = "BswM_" + partitionSymbol + "UInt8RteRequestPortTable[" + this.uint8RteIndex + "]";
      this.uint8RteIndex++;
      break;
    default:
      break;
    }
    return name;
  }

  /**
   * The timer is treated as an implicit channel which gets added to the
   * {@link BswMModeRequestSourceEnum#BSWM_TIMER TIMER} request source.
   */
  private void setImplicitPortChannels()
  {
    {
      // The same timer static handler is fetched again for the loop below; both calls name
      // BSWM_TIMER.
      CallableHandler ch =
          this.m_model
              .getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER);
      for (ModeRequestPort p : this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER)
          .getModeRequestPorts()) {
        int tableId = p.getTableId();
        RequestChannel rc = ch.addOrGetRequestChannel(String.valueOf(tableId));
        rc.addModeRequestPort(p);
      }
    }

  }

  @Override
  public void resolveReferences()
  {
    for (RteSwitchAckNotificationPort port : this.m_model.getRteSwitchAckNotificationPorts()) {
      BswMSwitchPort switchPort =
          this.m_model.getBswMSwitchPorts().get(port.getSwitchPortRef());
      port.setSwitchPort(switchPort);
      {
        IImplementationDataType implType =
            this.m_bswm.getModeDeclarationGroupImplType(switchPort.getModeDeclarationGroupPrototype()
                .getType(), this.m_model);
        if (implType != null) {
          port.setModeVariableType(GeneralHelpers.getImplementationType(implType));
        }
      }
    }

    // Symbols are assigned only after the loop above has set the switch-ack ports' variable types,
    // because getSymbolByType chooses the table by that type.
    setPortSymbols();
  }

  /**
   * A status is reported for <code>ModeRequestPorts</code>, that are not linked to any rule.
   */
  @Override
  public void findUnusedArtifacts()
  {
    StringBuffer unusedPorts = new StringBuffer();
    boolean isFirst = true;
    for (ModeRequestPort port : this.m_model.getModeRequestPorts()) {
      if (port.getBswMRules().isEmpty()) {
        // The isFirst flag keeps the separator out of the front of the list, so "A" and then "B"
        // give "A, B" and not ", A, B".
        unusedPorts.append(isFirst ? "" : ", ").append(port.getName());
        isFirst = false;
      }
    }
    if (unusedPorts.length() > 0) {
      this.m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_PORTS(unusedPorts.toString()));
    }

  }

  /**
   * Same flow as allocateModeRequestPorts, but for event request ports. It reads the
   * BswMEventRequestSource choice and BswMEventRequestProcessing, and it never applies a
   * configured init value. Each port is handled in its own try block, so a failure is reported
   * with the port's name and the loop goes on with the next port.
   */
  private void allocateEventRequestPorts()
  {
    for (DCtxt ctrModeRequestPort : this.m_bswm.getBswMEventRequestPorts(this.m_model)) {
      try {
        // The source is a choice container; chc.toContainer() gives the selected sub-container,
        // whose kind getRequestPortType maps to a source enum.
        DCtxt ctrModeRequestSource =
            ctrModeRequestPort.get("BswMEventRequestSource").chc.toContainer();
        BswMModeRequestSourceEnum sourceType = this.m_bswm.getRequestPortType(ctrModeRequestSource);
        BswMAssert.isNotNull(sourceType);

        // For a source type without a case in portSwitch the result is null, and the setName call
        // then throws a NullPointerException, which the catch below turns into a status entry.
        ModeRequestPort reqPort = portSwitch(ctrModeRequestSource, sourceType);
        reqPort.setName(ctrModeRequestPort.getName());

        DCtxt varRequestProcessing =
            EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMEventRequestProcessing");
        // Comparing from the literal side means a null processing value simply gives false. Any
        // value other than BSWM_IMMEDIATE gives a non-immediate port.
        reqPort.setImmediate("BSWM_IMMEDIATE".equals(varRequestProcessing.var.getString()));
        reqPort.setAsPath(ctrModeRequestPort.getPath("ASPath"));
        // Both loops add to the same model list, and setPortIds numbers the ports in the order of
        // that list.
        this.m_model.addModeRequestPort(reqPort);
      }
      catch (Exception e) {
        // Any exception is caught here, including failed asserts, unresolved references and number
        // parsing errors in the factories. Its message goes into the report.
        this.m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
            ARTIFACT_TYPE_MODE_REQUEST_PORT, ctrModeRequestPort.getName(), e.getMessage()));
      }
    }
  }

  /**
   * Creates one model port per configured BswM mode request port. For each port it resolves the
   * source type, builds the port through portSwitch, then applies the name, the immediate or
   * deferred processing, an optional init value and the AUTOSAR path before adding the port to the
   * model.
   */
  private void allocateModeRequestPorts()
  {
    for (DCtxt ctrModeRequestPort : this.m_bswm.getBswMModeRequestPorts(this.m_model)) {
      try {
        DCtxt ctrModeRequestSource =
            ctrModeRequestPort.get("BswMModeRequestSource").chc.toContainer();
        BswMModeRequestSourceEnum sourceType = this.m_bswm.getRequestPortType(ctrModeRequestSource);
        BswMAssert.isNotNull(sourceType);

        ModeRequestPort reqPort = portSwitch(ctrModeRequestSource, sourceType);
        reqPort.setName(ctrModeRequestPort.getName());

        DCtxt varRequestProcessing =
            EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMRequestProcessing");

        reqPort.setImmediate("BSWM_IMMEDIATE".equals(varRequestProcessing.var.getString()));

        // Timer ports set overridesInitialValue, so the configured init value is skipped for them.
        // For other ports, a configured value replaces whatever the factory set, for example the
        // RTE init mode taken from a mode declaration group. A null result keeps the factory
        // value.
        if (!reqPort.overridesInitialValue()) {
          String initValue = BswMEcuCAccessor.getInitValue(ctrModeRequestPort, this.m_model);
          if (initValue != null) {
            reqPort.setInitValue(initValue);
          }
        }

        // This replaces any path a factory set earlier, for example in
        // createBswModeNotificationPort, with the path of the port container.
        reqPort.setAsPath(ctrModeRequestPort.getPath("ASPath"));
        this.m_model.addModeRequestPort(reqPort);
      }
      catch (Exception e) {
        this.m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
            ARTIFACT_TYPE_MODE_REQUEST_PORT, ctrModeRequestPort.getName(), e.getMessage()));
      }

    }

  }

  /**
   * Maps the source type to its factory. Each factory creates the port and registers it with the
   * model's handlers or channels before returning it, so by the time the caller names the port it
   * is already reachable from those handlers. Types not listed fall to the empty default and
   * return null.
   */
  private ModeRequestPort portSwitch(DCtxt ctrModeRequestSource,
      BswMModeRequestSourceEnum sourceType)
  {
    ModeRequestPort reqPort = null;
    switch (sourceType) {
    case BSWM_TIMER:
      reqPort = createBswMTimerPort(ctrModeRequestSource);
      break;
    case BSWM_BSW_MODE_NOTIFICATION:
      reqPort = createBswModeNotificationPort(ctrModeRequestSource);
      break;
    case BSWM_CAN_SM_INDICATION:
      reqPort = createCanSMIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_COMM_INDICATION:
      reqPort = createComMIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_COMM_INITIATE_RESET:
      reqPort = createComMInitiateReset(ctrModeRequestSource);
      break;
    case BSWM_COMM_PNC_REQUEST:
      reqPort = createComMPncRequestPort(ctrModeRequestSource);
      break;
    case BSWM_DCM_COM_MODE_CURRENT_STATE:
      reqPort = createBswMDcmComModeCurrentState(ctrModeRequestSource);
      break;
    case BSWM_DCM_COM_MODE_REQUEST:
      reqPort = createDcmComModeRequestPort(ctrModeRequestSource);
      break;
    case BSWM_DCM_SESSION_MODE_REQUEST:
      reqPort = createBswMDcmSessionModeRequest();
      break;
    case BSWM_DCM_RESET_MODE_REQUEST:
      reqPort = createBswMDcmResetModeRequest();
      break;
    case BSWM_DCM_APPLICATION_UPDATED_INDICATION:
      reqPort = createBswMDcmApplicationUpdatedModeRequest();
      break;

    case BSWM_ECUM_INDICATION:
      reqPort = createEcuMIndicationPort();
      break;
    case BSWM_ECUM_WAKEUP_SOURCE:
      reqPort = createEcuMWakeupSourcePort(ctrModeRequestSource);
      break;
    case BSWM_ETHIF_PORT_GROUP_LINK_STATE_CHANGED:
      reqPort = createEthIfPortGroupLinkStateChangedPort(ctrModeRequestSource);
      break;
    case BSWM_ETH_SM_INDICATION:
      reqPort = createEthSMIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_FR_SM_INDICATION:
      reqPort = createFrSMIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_GENERIC_REQUEST:
      reqPort = createGenericRequestPort(ctrModeRequestSource);
      break;
    case BSWM_J1939_DCM_BROADCAST_STATUS:
      reqPort = createJ1939DcmBroadcastStatusPort(ctrModeRequestSource);
      break;
    case BSWM_J1939_NM_INDICATION:
      reqPort = createJ1939NmIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_LIN_SCHEDULE_INDICATION:
      reqPort = createLinScheduleIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_LIN_SM_INDICATION:
      reqPort = createLinSMIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_LIN_TP_MODE_REQUEST:
      reqPort = createLinTpModeRequestPort(ctrModeRequestSource);
      break;
    case BSWM_NM_CAR_WAKEUP_INDICATION:
      reqPort = createNmCarWakeupIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_NVM_JOB_MODE_INDICATION:
      reqPort = createNvMJobModeIndicationPort(ctrModeRequestSource);
      break;
    case BSWM_NVM_REQUEST:
      reqPort = createNvMRequestPort(ctrModeRequestSource);
      break;

    /* SD ModeRequestPorts */
    case BSWM_SD_CLIENT_SERVICE_CURRENT_STATE:
      reqPort = createSdClientServiceCurrentStatePort(ctrModeRequestSource);
      break;
    case BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE:
      reqPort = createSdConsumedEventGroupCurrentStatePort(ctrModeRequestSource);
      break;
    case BSWM_SD_EVENT_HANDLER_CURRENT_STATE:
      reqPort = createSdEventHandlerCurrentStatePort(ctrModeRequestSource);
      break;

    case BSWM_SWC_MODE_NOTIFICATION:
      reqPort = createSwcModeNotificationPort(ctrModeRequestSource);
      break;
    case BSWM_SWC_MODE_REQUEST:
      reqPort = createSwcModeRequestPort(ctrModeRequestSource);
      break;
    case BSWM_WDGM_REQUEST_PARTITION_RESET:
      reqPort = createWdgMRequestPartitionResetPort(ctrModeRequestSource);
      break;
    case BSWM_RTE_SWITCH_ACK_NOTIFICATION:
      reqPort = createRteSwitchAckNotificationPort(ctrModeRequestSource);
      break;

    // $CASES-OMITTED$
    default:
    }
    return reqPort;
  }

  /**
   * Creates an event port without a requested mode and attaches it directly to the ComM
   * initiate-reset static handler, without a request channel.
   */
  private ModeRequestPort createComMInitiateReset(DCtxt ctrModeRequestSource)
  {
    EventRequestPort requestPort = new EventRequestPort();
    requestPort.setHasRequestedMode(false);
    this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_COMM_INITIATE_RESET)
        .addModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createBswMDcmComModeCurrentState(DCtxt ctrModeRequestSource)
  {
    // Follows BswMDcmComMChannelRef to the ComM channel and uses its ComMChannelId string as the
    // channel key; verifiedAccess is used for both the reference and the ID parameter.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestSource, "BswMDcmComMChannelRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_DCM_COM_MODE_CURRENT_STATE)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * DCM reset and session requests have no channel; the port is attached straight to its static
   * handler, so setPortIds takes its table ID from that handler.
   */
  private ModeRequestPort createBswMDcmResetModeRequest()
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_DCM_RESET_MODE_REQUEST)
        .addModeRequestPort(requestPort);
    return requestPort;
  }

  private ModeRequestPort createBswMDcmSessionModeRequest()
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_DCM_SESSION_MODE_REQUEST)
        .addModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * Like the other DCM ports it is attached without a channel, but it also carries no requested
   * mode.
   */
  private ModeRequestPort createBswMDcmApplicationUpdatedModeRequest()
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    requestPort.setHasRequestedMode(false);
    this.m_model.getStaticHandler(
        BswMModeRequestSourceEnum.BSWM_DCM_APPLICATION_UPDATED_INDICATION).addModeRequestPort(
        requestPort);
    return requestPort;
  }

  /**
   * The argument is the source sub-container, so two parents up is the port container, whose name
   * is the base of all generated names. The method creates one BswModeNotificationHandler per mode
   * declaration, and all of them share this single port. For example, port "P" with modes ON and
   * OFF gives handlers "P_ON" and "P_OFF", events "MSE_P_ON" and "MSE_P_OFF", and the executable
   * "SE_P" for both.
   */
  private ModeRequestPort createBswModeNotificationPort(DCtxt ctrModeRequestPort)
  {
    BswMBswSwcModeNotificationPort requestPort = new BswMBswSwcModeNotificationPort();
    // This path is overwritten by the caller with the port container's path once the port is
    // returned.
    requestPort.setAsPath(ctrModeRequestPort.getPath("ASPath"));

    {
      DCtxt asyncSupport =
          EcuCAccessor.verifiedAccess(ctrModeRequestPort,
              "BswMBswModeNotificationAsyncSupport");
      requestPort.setAsync(asyncSupport.var.getBool());
    }

    {
      DCtxt refModeDeclarationGroupPrototype =
          EcuCAccessor.verifiedAccess(ctrModeRequestPort,
              "BswMBswModeDeclarationGroupPrototypeRef");
      IEntity entity = DataModelAccess.getReferencedEntity(refModeDeclarationGroupPrototype);
      // The reference must resolve to a mode declaration group prototype; the cast below relies on
      // this check.
      BswMAssert.isTrue(entity instanceof IModeDeclarationGroupPrototype, "");
      IModeDeclarationGroupPrototype mdgp = (IModeDeclarationGroupPrototype) entity;
      // The initial value is the group's RTE init mode, unless the configuration supplies one that
      // the caller then applies.
      requestPort.setInitValue(GeneralHelpers.getRteInitModeValue(mdgp));

      {
        // The first lookup tolerates a missing type and just leaves the variable type unset; the
        // second lookup below asserts that the type exists, because the handlers need it.
        IImplementationDataType implType =
            this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
        if (implType != null) {
          requestPort.setModeVariableType(GeneralHelpers.getImplementationType(implType));
        }
      }

      String requestPortName = ctrModeRequestPort.getParent().getParent().getName();
      BswMAssert.isNotNull(requestPortName);

      {
        IImplementationDataType implDataType =
            this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
        BswMAssert.isNotNull(implDataType,
            "The mode request type map for the mode declaration group: " + mdgp.getType() +
                " is missing or incomplete.");

        // One handler and one mode switch event are created per mode declaration. A group with N
        // modes therefore gives N handlers, which is why setPortSymbols deduplicates these ports
        // by name.
        for (IModeDeclaration mode : mdgp.getType().getModeDeclarations().values()) {
          BswModeNotificationHandler notificationHandler = new BswModeNotificationHandler();
          notificationHandler.setName(requestPortName + "_" + mode.getShortName());
          notificationHandler.setPartition(this.partition);
          notificationHandler.setModeRequestValueType(GeneralHelpers
              .getImplementationType(implDataType));
          notificationHandler.setExecutableName(PREFIX_SCHEDULABLE_ENTITY + requestPortName);
          notificationHandler.setSymbol(requestPortName);
          notificationHandler.setModeDeclarationGroupPrototype(mdgp);
          notificationHandler.setMode(mode);

          ModeSwitchEvent mse = new ModeSwitchEvent();
          mse.setEventName(PREFIX_MODE_SWITCH_EVENT + requestPortName + "_"
              + mode.getShortName());
          mse.setModeDeclarationPath(DataModelAccess.getASPath(mode));
          mse.setBswModeNotificationHandler(notificationHandler);
          // The handler and the event point at each other, and the handler holds the shared port.
          notificationHandler.setModeSwitchEvent(mse);
          notificationHandler.addModeRequestPort(requestPort);
          this.m_model.addBswModeNotificationHandler(notificationHandler);
        }
      }
    }

    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createCanSMIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Follows BswMCanSMChannelRef; the referenced container must carry ComMChannelId, whose string
    // value becomes the channel key.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrCanSMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMCanSMChannelRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrCanSMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_CAN_SM_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createComMIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Same lookup chain as the other ComM-keyed sources, written out in steps: reference, then the
    // referenced channel, then its ComMChannelId.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt refComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMComMChannelRef");
    DCtxt ctrComMChannel = refComMChannel.ref.toRef();
    DCtxt varComMChannelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");
    String channelId = varComMChannelId.var.getString();

    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_COMM_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the PNC ID.
   */
  private ModeRequestPort createComMPncRequestPort(DCtxt ctrModeRequestPort)
  {
    // Keyed by ComMPncId of the referenced PNC rather than by a channel ID.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrComMPnc =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMComMPncRef").ref.toRef();
    String comMPncId =
        EcuCAccessor.verifiedAccess(ctrComMPnc, "ComMPncId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_COMM_PNC_REQUEST)
            .addOrGetRequestChannel(comMPncId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createDcmComModeRequestPort(DCtxt ctrModeRequestPort)
  {
    // Follows BswMDcmComMChannelRef and keys the channel by the referenced ComMChannelId.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrComMNetwork =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMDcmComMChannelRef").ref.toRef();
    String networkId =
        EcuCAccessor.verifiedAccess(ctrComMNetwork, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_DCM_COM_MODE_REQUEST)
            .addOrGetRequestChannel(networkId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * EcuM indications have no channel; the port is attached straight to the static handler.
   */
  private ModeRequestPort createEcuMIndicationPort()
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_ECUM_INDICATION).addModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the symbolic
   * name of the wakeup source.
   */
  private ModeRequestPort createEcuMWakeupSourcePort(DCtxt ctrModeRequestPort)
  {
    // The key is a symbolic name, not a number: a referenced wakeup source container named
    // "PowerOn" gives the key "EcuMConf_EcuMWakeupSource_PowerOn".
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrEcuMWakeupSource =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMEcuMWakeupSrcRef").ref.toRef();
    String wakeupSourceSymbolicName = "EcuMConf_EcuMWakeupSource_" + ctrEcuMWakeupSource.getName();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_ECUM_WAKEUP_SOURCE)
            .addOrGetRequestChannel(wakeupSourceSymbolicName);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the switch
   * port group index.
   */
  private ModeRequestPort createEthIfPortGroupLinkStateChangedPort(DCtxt ctrModeRequestPort)
  {
    // Keyed by EthIfSwitchPortGroupIdx of the referenced switch port group, taken as a string.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrEthIfSwitchPortGroup =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMEthIfSwitchPortGroupRef").ref
            .toRef();
    String groupIdx =
        EcuCAccessor.verifiedAccess(ctrEthIfSwitchPortGroup, "EthIfSwitchPortGroupIdx").var
            .getString();
    RequestChannel requestChannel =
        this.m_model
            .getStaticHandler(BswMModeRequestSourceEnum.BSWM_ETHIF_PORT_GROUP_LINK_STATE_CHANGED)
            .addOrGetRequestChannel(groupIdx);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createEthSMIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Follows BswMEthSMChannelRef and keys the channel by the referenced ComMChannelId.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrEthSMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMEthSMChannelRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrEthSMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_ETH_SM_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createFrSMIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Follows BswMFrSMChannelRef and keys the channel by the referenced ComMChannelId.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrFrSMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMFrSMChannelRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrFrSMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_FR_SM_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the requester
   * ID.
   */
  private ModeRequestPort createGenericRequestPort(DCtxt ctrModeRequestPort)
  {
    // Generic request ports always get the UINT16 type, so getSymbolByType places them in the
    // UInt16 table. The channel key is the configured requester ID, for example "5".
    ModeRequestPort port = new ModeRequestPort();
    port.setModeVariableType(TypeEnum.UINT16);
    DCtxt varBswMModeRequesterId =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMModeRequesterId");
    String requesterId = varBswMModeRequesterId.var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_GENERIC_REQUEST)
            .addOrGetRequestChannel(requesterId);
    requestChannel.addMappedModeRequestPort(port);
    return port;
  }

  private ModeRequestPort createJ1939DcmBroadcastStatusPort(DCtxt ctrModeRequestPort)
  {
    // Keyed by the ComMChannelId reached through BswMJ1939DcmChannelRef.
    ModeRequestPort port = new ModeRequestPort();

    DCtxt ctrComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMJ1939DcmChannelRef").ref
            .toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var
            .getString();

    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_J1939_DCM_BROADCAST_STATUS)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(port);
    return port;
  }

  private ModeRequestPort createJ1939NmIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Reads two references, the ComM channel and the J1939Nm node, and combines their IDs into one
    // numeric key.
    ModeRequestPort port = new ModeRequestPort();

    DCtxt ctrComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMJ1939NmChannelRef").ref
            .toRef();
    DCtxt ctrJ1939NmNode =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMJ1939NmNodeRef").ref
            .toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var
            .getString();
    String nodeId =
        EcuCAccessor.verifiedAccess(ctrJ1939NmNode, "J1939NmNodeId").var.getString();

    // Integer.valueOf throws NumberFormatException for non-numeric IDs; the caller catches it and
    // reports the port.
    int channelIdInt = Integer.valueOf(channelId);
    int nodeIdInt = Integer.valueOf(nodeId);

    // channel ID above the low byte, node ID in the low byte
    int identifier = (channelIdInt << 8) + nodeIdInt;

    // Example: channel 2 and node 17 give (2 << 8) + 17 = 529, so the key is "529". Keys stay
    // distinct only while node IDs lie within 0..255; channel 1 with node 256 would also give 512,
    // the same as channel 2 with node 0.
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_J1939_NM_INDICATION)
            .addOrGetRequestChannel(String.valueOf(identifier));
    requestChannel.addMappedModeRequestPort(port);
    return port;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createLinScheduleIndicationPort(DCtxt ctrModeRequestPort)
  {
    // The channel ID is not stored on the schedule. The relative path climbs two levels from the
    // referenced schedule to the container that holds LinSMComMNetworkHandleRef, and that
    // reference leads to the ComM channel.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrLinSMSchedule =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMLinScheduleRef").ref.toRef();
    DCtxt ctrComMChannel =
        EcuCAccessor
            .verifiedAccess(ctrLinSMSchedule, "./../../LinSMComMNetworkHandleRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_LIN_SCHEDULE_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createLinSMIndicationPort(DCtxt ctrModeRequestPort)
  {
    ModeRequestPort requestPort = new ModeRequestPort();

    DCtxt ctrComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMLinSMChannelRef").ref.toRef();
    String channelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_LIN_SM_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the ComM
   * channel ID.
   */
  private ModeRequestPort createLinTpModeRequestPort(DCtxt ctrModeRequestPort)
  {
    // Goes from the LinIf channel to its ComM network handle, then to ComMChannelId, so LIN TP
    // ports are keyed by the ComM channel.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrLinIfChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMLinTpChannelRef").ref.toRef();
    DCtxt ctrComMChannel =
        EcuCAccessor
            .verifiedAccess(ctrLinIfChannel, "LinIfComMNetworkHandleRef").ref.toRef();
    String comMChannelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId").var.getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_LIN_TP_MODE_REQUEST)
            .addOrGetRequestChannel(comMChannelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  private ModeRequestPort createNmCarWakeupIndicationPort(DCtxt ctrModeRequestPort)
  {
    // Keyed by the ComMChannelId behind BswMNmChannelRef. The port carries no requested mode.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt refComMChannel =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMNmChannelRef");
    DCtxt ctrComMChannel = refComMChannel.ref.toRef();
    DCtxt varComMChannelId =
        EcuCAccessor.verifiedAccess(ctrComMChannel, "ComMChannelId");
    String channelId = varComMChannelId.var.getString();

    requestPort.setHasRequestedMode(false);
    RequestChannel requestChannel =
        this.m_model
            .getStaticHandler(BswMModeRequestSourceEnum.BSWM_NM_CAR_WAKEUP_INDICATION)
            .addOrGetRequestChannel(channelId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  private ModeRequestPort createNvMJobModeIndicationPort(DCtxt ctrModeRequestPort)
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    // Only two keys are possible: "NvmReadAll" maps to the read-all API ID key, and every other
    // service value maps to the write-all key. A null value makes equals throw, and the caller
    // reports it.
    DCtxt varBswMNvmService =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMNvmService");
    String serviceId =
        varBswMNvmService.var.getString().equals("NvmReadAll") ?
            "BSWM_NVM_READ_ALL_API_ID" :
            "BSWM_NVM_WRITE_ALL_API_ID";
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_NVM_JOB_MODE_INDICATION)
            .addOrGetRequestChannel(serviceId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the NVRAM
   * identifier. It is assumed, that the referenced {@code NvMBlockDescriptor} also contains the
   * {@code NvMNvramBlockIdentifier}.
   */
  private ModeRequestPort createNvMRequestPort(DCtxt ctrModeRequestPort)
  {
    // Keyed by NvMNvramBlockIdentifier of the referenced block descriptor; verifiedAccess is
    // expected to fail if the descriptor lacks it.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrNvMBlockDescriptor =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMNvMBlockRef").ref.toRef();
    String nvRamIdentifier =
        EcuCAccessor.verifiedAccess(ctrNvMBlockDescriptor, "NvMNvramBlockIdentifier"). var
            .getString();
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_NVM_REQUEST)
            .addOrGetRequestChannel(nvRamIdentifier);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }
  
  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the
   * SdClientServiceHandleId.
   */
  private ModeRequestPort createSdClientServiceCurrentStatePort(DCtxt ctrModeRequestSource) {
    // Follows BswMSdClientMethodsRef and uses SdClientServiceHandleId as the channel key.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrClientMethods = EcuCAccessor.verifiedAccess(ctrModeRequestSource, "BswMSdClientMethodsRef").ref.toRef();
    DCtxt varClientServiceHandleId = EcuCAccessor.verifiedAccess(ctrClientMethods, "SdClientServiceHandleId");

    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_SD_CLIENT_SERVICE_CURRENT_STATE)
            .addOrGetRequestChannel(varClientServiceHandleId.var.getString());
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }
  
  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the
   * SdConsumedEventGroupHandleId.
   */
  private ModeRequestPort createSdConsumedEventGroupCurrentStatePort(DCtxt ctrModeRequestSource) {
    // Follows BswMSdConsumedEventGroupRef and uses SdConsumedEventGroupHandleId as the channel
    // key.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrConsumedEventGroup = EcuCAccessor.verifiedAccess(ctrModeRequestSource, "BswMSdConsumedEventGroupRef").ref.toRef();
    DCtxt varConsumedEventGroupID = EcuCAccessor.verifiedAccess(ctrConsumedEventGroup, "SdConsumedEventGroupHandleId");

    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE)
            .addOrGetRequestChannel(varConsumedEventGroupID.var.getString());
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }
  
  /**
   * This {@link ModeRequestPort} is mapped to a {@link RequestChannel} identified by the
   * SdEventHandlerHandleId.
   */
  private ModeRequestPort createSdEventHandlerCurrentStatePort(DCtxt ctrModeRequestSource) {
    // Follows BswMSdEventHandlerRef and uses SdEventHandlerHandleId as the channel key.
    ModeRequestPort requestPort = new ModeRequestPort();
    DCtxt ctrEventHandler = EcuCAccessor.verifiedAccess(ctrModeRequestSource, "BswMSdEventHandlerRef").ref.toRef();
    DCtxt varEventHandlerHandleID = EcuCAccessor.verifiedAccess(ctrEventHandler, "SdEventHandlerHandleId");

    RequestChannel requestChannel =
        this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_SD_EVENT_HANDLER_CURRENT_STATE)
            .addOrGetRequestChannel(varEventHandlerHandleID.var.getString());
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * Unlike the BSW variant, this creates a single SwcModeNotificationHandler per port and hangs
   * one mode switch event per mode declaration on it. The mode declaration group's type is
   * recorded as included in the model. The port gets the RTE init mode and, if an implementation
   * type is found, the variable type.
   */
  private ModeRequestPort createSwcModeNotificationPort(DCtxt ctrModeRequestPort)
  {
    BswMBswSwcModeNotificationPort requestPort = new BswMBswSwcModeNotificationPort();

    DCtxt refModeDeclarationGroupPrototype =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort,
            "BswMSwcModeNotificationModeDeclarationGroupPrototypeRef");

    {
      DCtxt asyncSupport =
          EcuCAccessor.verifiedAccess(ctrModeRequestPort,
              "BswMSwcModeNotificationAsyncSupport");
      requestPort.setAsync(asyncSupport.var.getBool());
    }
    // Two parents up from the source sub-container is the port container; its name is the base for
    // the handler, runnable, R-port and event names.
    String requestPortName = ctrModeRequestPort.getParent().getParent().getName();

    IEntity entity = DataModelAccess.getReferencedEntity(refModeDeclarationGroupPrototype);
    BswMAssert.isTrue(entity instanceof IModeDeclarationGroupPrototype, "");
    IModeDeclarationGroupPrototype mdgp = (IModeDeclarationGroupPrototype) entity;
    this.m_model.getIncludedModeDeclarationGroups().add(mdgp.getType());
    requestPort.setInitValue(GeneralHelpers.getRteInitModeValue(mdgp));

    {
      IImplementationDataType implType =
          this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
      if (implType != null) {
        requestPort.setModeVariableType(GeneralHelpers.getImplementationType(implType));
      }
    }
    // The handler is created and registered with the model before the events are added, so each
    // event can refer back to it.
    SwcModeNotificationHandler notificationHandler =
        createSwcModeNotificationHandler(requestPortName, mdgp);
    notificationHandler.addModeRequestPort(requestPort);

    for (IModeDeclaration mode : mdgp.getType().getModeDeclarations().values()) {
      ModeSwitchEvent mse = new ModeSwitchEvent();
      // Example: port "P" with mode ON gives the event "MSE_P_ON".
      mse.setEventName(PREFIX_MODE_SWITCH_EVENT + requestPortName + "_" + mode.getShortName());
      mse.setModeDeclarationPath(DataModelAccess.getASPath(mode));
      // set the notification handler of the mode switch event.
      mse.setSwcModeNotificationHandler(notificationHandler);
      notificationHandler.addModeSwitchEvent(mse);
    }
    return requestPort;

  }

  /**
   * Builds and registers the SWC notification handler. setName is called twice, first with
   * "RE_<port>" and then with the port name, so the handler ends up named after the port. Its
   * executable is "RE_<port>" and its R-port "ModeNotificationPort_<port>". A missing
   * implementation type for the group fails the assert here.
   */
  private SwcModeNotificationHandler createSwcModeNotificationHandler(String requestPortName,
      IModeDeclarationGroupPrototype mdgp)
  {
    BswMAssert.isNotNull(requestPortName);
    String executableName = PREFIX_RUNNABLE_ENTITY + requestPortName;

    SwcModeNotificationHandler notificationHandler = new SwcModeNotificationHandler();
    notificationHandler.setPartition(this.partition);
    notificationHandler.setName(executableName);
    notificationHandler.setModeDeclarationGroupPrototypePath(DataModelAccess.getASPath(mdgp));

    notificationHandler.setRequiredInterfacePath(DataModelAccess.getASPath(mdgp
        .getModeSwitchInterface()));
    notificationHandler.setName(requestPortName);
    notificationHandler.setExecutableName(executableName);
    notificationHandler.setRPortName(PREFIX_MODE_NOTIFICATION_PORT + requestPortName);
    notificationHandler.setSymbol(requestPortName);
    notificationHandler.setModeDeclarationGroupPrototype(mdgp);

    {
      IImplementationDataType implDataType =
          this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
      BswMAssert.isNotNull(implDataType,
          "The mode request type map for the mode declaration group: " + mdgp.getType() +
              " is missing or incomplete.");
      notificationHandler.setModeRequestValueType(GeneralHelpers.getImplementationType(implDataType));
    }

    this.m_model.addSwcModeNotificationHandler(notificationHandler);
    return notificationHandler;
  }

  /**
   * Supports two kinds of configuration. If a mode declaration group prototype reference is
   * present, the port is mode based and uses a generated interface. Otherwise a variable data
   * prototype reference is required, and the port uses that prototype's own sender-receiver
   * interface. Either way exactly one SwcModeRequestHandler is created, and it holds the port.
   */
  private ModeRequestPort createSwcModeRequestPort(DCtxt ctrModeRequestPort)
  {
    ModeRequestPort requestPort = new ModeRequestPort();
    String requestPortName = ctrModeRequestPort.getParent().getParent().getName();

    SwcModeRequestHandler handler;
    DCtxt modeDeclarationGroupPrototypeCtx =
        ctrModeRequestPort.get("BswMSwcModeRequestModeDeclarationGroupPrototypeRef");
    // Presence of the reference decides the branch; get returns null when the parameter is not
    // configured, and only then is the variable data prototype reference read.
    if (modeDeclarationGroupPrototypeCtx != null) {
      DCtxt refModeDeclarationGroupPrototype =
          EcuCAccessor.verifiedAccess(ctrModeRequestPort,
              "BswMSwcModeRequestModeDeclarationGroupPrototypeRef");
      IEntity modeDeclarationGroupPrototype =
          DataModelAccess.getReferencedEntity(refModeDeclarationGroupPrototype);
      BswMAssert.isTrue(modeDeclarationGroupPrototype instanceof IModeDeclarationGroupPrototype,
          "");
      IModeDeclarationGroupPrototype mdgp =
          (IModeDeclarationGroupPrototype) modeDeclarationGroupPrototype;

      // Only the mode-group branch records the group type as included in the model.
      this.m_model.getIncludedModeDeclarationGroups().add(mdgp.getType());
      requestPort.setInitValue(GeneralHelpers.getRteInitModeValue(mdgp));
      {
        IImplementationDataType implType =
            this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
        if (implType != null) {
          requestPort.setModeVariableType(GeneralHelpers.getImplementationType(implType));
        }
      }
      handler = createSwcModeRequestHandler(requestPortName, mdgp);
    } else {
      DCtxt refVariableDataPrototype =
          EcuCAccessor.verifiedAccess(ctrModeRequestPort,
              "BswMSwcModeRequestVariableDataPrototypeRef");

      IEntity variableDataPrototype = DataModelAccess.getReferencedEntity(refVariableDataPrototype);
      BswMAssert.isTrue(variableDataPrototype instanceof IVariableDataPrototype, "");
      IVariableDataPrototype vdp = (IVariableDataPrototype) variableDataPrototype;
      // Without an init value on the data prototype, the port keeps its default and the caller may
      // still apply a configured init value.
      if(vdp.getInitValue() != null) {
          requestPort.setInitValue(GeneralHelpers.getValueSpecification(vdp.getInitValue()));
      }

      IImplementationDataType implType = null;
      // The implementation type is taken directly if the prototype is typed by one, or looked up
      // through a data type mapping for an application primitive type. Any other typing throws
      // BswMAllocationException, which the caller reports for this port.
      if (vdp.getType() instanceof IImplementationDataType) {
        implType = (IImplementationDataType) vdp.getType();

      } else if (vdp.getType() instanceof IApplicationPrimitiveDataType) {
        IApplicationPrimitiveDataType datatype = (IApplicationPrimitiveDataType) vdp.getType();
        implType = this.m_bswm.getApplicationDataTypeImplType(datatype, this.m_model);
        BswMAssert.isNotNull(implType, "Could not find a data type mapping set with a data type map " +
        		"that references the application primitive data type that types the configured " +
        		"variable data prototype");
      } else {
        throw new BswMAllocationException(
            "The variable data prototype can only be typed by an ImplementationDataType or an ApplicationPrimitiveDataType");
      }

      requestPort.setModeVariableType(GeneralHelpers.getImplementationType(implType));
      handler = createSwcModeRequestHandler(requestPortName, vdp, implType);

    }

    handler.addModeRequestPort(requestPort);
    return requestPort;
  }

  /**
   * Builds a handler around an existing sender-receiver interface. The interface name, the
   * required interface path, the data element name and the data prototype path all come from the
   * given prototype. If the prototype has an application data type, the handler is flagged
   * accordingly, while the value type comes from the resolved implementation type.
   */
  private SwcModeRequestHandler createSwcModeRequestHandler(String requestPortName,
      IVariableDataPrototype vdp, IImplementationDataType implType)
  {
    SwcModeRequestHandler handler = new SwcModeRequestHandler();

    BswMAssert.isNotNull(requestPortName);
    handler.setName(requestPortName);
    handler.setPartition(this.partition);

    IAutosarDataType dataType = vdp.getType();
    if (dataType instanceof IApplicationDataType) {
      handler.setAsApplicationDataType();
    }
    handler.setModeRequestValueType(GeneralHelpers.getImplementationType(implType));

    handler.setInterfaceDataTypePath(DataModelAccess.getASPath(dataType));
    handler.setDataReceivedEventName(PREFIX_DATA_RECEIVED_EVENT + requestPortName);

    handler.setExecutableName(PREFIX_RUNNABLE_ENTITY + requestPortName);
    ISenderReceiverInterface isr = vdp.getSenderReceiverInterface();
    handler.setInterfaceName(isr.getShortName());
    handler.setRequiredInterfacePath(DataModelAccess.getASPath(vdp.getSenderReceiverInterface()));
    handler.setInterfaceDataPrototypeName(vdp.getShortName());
    handler.setVariableDataPrototypePath(DataModelAccess.getASPath(vdp));
    handler.setVariableDataPrototype(vdp);
    handler.setRPortName(PREFIX_MODE_REQUEST_PORT + requestPortName);
    handler.setSymbol(requestPortName);
    this.m_model.addSwcModeRequestHandler(handler);
    return handler;
  }

  /**
   * Builds a handler around a generated interface named "BswMGenInterface_<port>", whose single
   * data element is named after the mode switch interface's mode group. For port "P" on a
   * single-instance model, the required interface path is
   * "/AUTOSAR_BswM/PortInterfaces/BswMGenInterface_P".
   */
  private SwcModeRequestHandler createSwcModeRequestHandler(String requestPortName,
      IModeDeclarationGroupPrototype mdgp)
  {
    SwcModeRequestHandler handler = new SwcModeRequestHandler();
    BswMAssert.isNotNull(requestPortName);
    handler.setName(requestPortName);
    handler.setPartition(this.partition);

    {
      IImplementationDataType implDataType =
          this.m_bswm.getModeDeclarationGroupImplType(mdgp.getType(), this.m_model);
      BswMAssert.isNotNull(implDataType,
          "The mode request type map for the mode declaration group: " + mdgp.getType() +
              " is missing or incomplete.");

      handler.setModeRequestValueType(GeneralHelpers.getImplementationType(implDataType));
      handler.setInterfaceDataTypePath(DataModelAccess.getASPath(implDataType));
    }

    handler.setDataReceivedEventName(PREFIX_DATA_RECEIVED_EVENT + requestPortName);

    handler.setExecutableName(PREFIX_RUNNABLE_ENTITY + requestPortName);
    handler.setInterfaceDataPrototypeName(mdgp.getModeSwitchInterface().getModeGroup()
        .getShortName());
    handler.setInterfaceName(PREFIX_BSWM_GEN_INTERFACE + requestPortName);

    // With several instances the package carries the OS partition ID; with ID 1 the path becomes
    // "/AUTOSAR_BswM/PortInterfaces_1/BswMGenInterface_P".
    String interfacePath = this.m_model.getPartitionModel().isSingleInstance() ?
        PATH_BSWM_GEN_INTERFACE + "/" :
        PATH_BSWM_GEN_INTERFACE + "_" + this.m_model.getBswMPartition().getOsPartitionId() + "/";
    handler.setRequiredInterfacePath(interfacePath + PREFIX_BSWM_GEN_INTERFACE + requestPortName);
    handler.setRPortName(PREFIX_MODE_REQUEST_PORT + requestPortName);
    // The data prototype path appends the prototype's short name to the generated interface path,
    // for example ".../BswMGenInterface_P/<prototype name>".
    handler.setVariableDataPrototypePath(interfacePath + PREFIX_BSWM_GEN_INTERFACE
        + requestPortName + "/" + mdgp.getShortName());
    handler.setSymbol(requestPortName);
    handler.setModeDeclarationGroupPrototype(mdgp);
    this.m_model.addSwcModeRequestHandler(handler);

    return handler;
  }

  /**
   * The timer is treated as an implicit channel which gets added to the
   * {@link BswMModeRequestSourceEnum#BSWM_TIMER TIMER} request source.
   */
  private ModeRequestPort createBswMTimerPort(DCtxt ctrModeRequestPort)
  {
    // Timer ports set overrideInitialValue, so allocateModeRequestPorts never applies a configured
    // init value to them. They are attached only to the timer static handler here; their channel
    // is added later by setImplicitPortChannels from the table ID.
    ModeRequestPort requestPort = new ModeRequestPort();
    requestPort.setOverrideInitialValue(true);
    this.m_model.getStaticHandler(BswMModeRequestSourceEnum.BSWM_TIMER)
        .addModeRequestPort(requestPort);
    return requestPort;
  }

  private ModeRequestPort createWdgMRequestPartitionResetPort(DCtxt ctrModeRequestPort)
  {
    // The OS application reference is optional. Without it the channel key is "0"; with it the key
    // is the referenced container's name, not a numeric ID read from it. The port carries no
    // requested mode.
    ModeRequestPort requestPort = new ModeRequestPort();
    requestPort.setHasRequestedMode(false);

    DCtxt bswMWdgMOsApplicationRef =
        ctrModeRequestPort.get("BswMWdgMOsApplicationRef");
    String osApplicationId;
    if (bswMWdgMOsApplicationRef == null) {
      osApplicationId = "0";
    } else {
      osApplicationId = bswMWdgMOsApplicationRef.ref.getRef().getName();
    }
    RequestChannel requestChannel =
        this.m_model.getStaticHandler(
            BswMModeRequestSourceEnum.BSWM_WDGM_REQUEST_PARTITION_RESET).addOrGetRequestChannel(
            osApplicationId);
    requestChannel.addMappedModeRequestPort(requestPort);
    return requestPort;
  }

  private ModeRequestPort createRteSwitchAckNotificationPort(DCtxt ctrModeRequestPort)
  {
    // Only the raw reference value is stored here. resolveReferences later uses it as the key into
    // the model's switch port map, after all switch ports are known. The port is also registered
    // in the model's switch-ack list, which setPortSymbols visits first.
    RteSwitchAckNotificationPort ackPort = new RteSwitchAckNotificationPort();

    DCtxt refSwitchPort =
        EcuCAccessor.verifiedAccess(ctrModeRequestPort, "BswMSwitchPortRef");
    ackPort.setSwitchPortRef(refSwitchPort.ref.getValue());
    this.m_model.addRteSwitchAckNotificationPort(ackPort);
    return ackPort;
  }

  /**
   * Sets the global ID and the table ID of all mode request ports.
   */
  private void setPortIds()
  {
    {
      int i = 0;
      for (ModeRequestPort port : this.m_model.getModeRequestPorts()) {
        port.setGlobalId(i++);
        Iterator iterator = port.getBswMModeRequestHandlers().iterator();
        if (iterator.hasNext()) {
          BswMModeRequestHandler handler = (BswMModeRequestHandler) iterator.next();
          if (handler instanceof CallableHandler) {
            CallableHandler callableHandler = (CallableHandler) handler;
            // Each call takes the next ID from that handler, so ports that share a handler get
            // consecutive table IDs in port-list order.
            port.setTableId(callableHandler.getNextTableId());
          } else {
            port.setTableId(0);
          }
        }
      }
    }
  }
}
