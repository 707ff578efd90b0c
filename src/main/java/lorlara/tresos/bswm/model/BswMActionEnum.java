package lorlara.tresos.bswm.model;

/**
 * All supported BswM actions
 */
public enum BswMActionEnum {
	/**
	 * Each constant maps a configuration container name to the action class that models it.
	 */
	BSWM_CLEAR_EVENT_REQUEST("BswMClearEventRequest", ClearEventRequestAction.class), // as path
																						// ..\BswMClearEventRequest.
	BSWM_COMM_ALLOW_COM_ACTION("BswMComMAllowCom",ComMAllowComAction.class), // as path ..\BswMComMAllowCom.
	BSWM_COMM_MODE_LIMITATION("BswMComMModeLimitation",ComMModeLimitationAction.class), // as path ..\BswMComMModeLimitation.
	BSWM_COMM_MODE_SWITCH("BswMComMModeSwitch",ComMModeSwitchAction.class), // as path
																						// ..\BswMComMModeSwitch.
	BSWM_DEADLINE_MONITORING_CONTROL("BswMDeadlineMonitoringControl",DeadlineMonitoringControlAction.class), // as path
																											// ..\BswMDeadlineMonitoringControl.
	BSWM_ECUM_GO_DOWN("BswMEcuMGoDown", EcuMGoDownAction.class), // as path ..\BswMEcuMGoDown.
	BSWM_ECUM_SELECT_SHUTDOWN_TARGET("BswMEcuMSelectShutdownTarget",EcuMSelectShutdownTargetAction.class), // as path
																											// ..\BswMEcuMSelectShutdownTarget.
	BSWM_ETHIF_SWITCH_PORT_GROUP_REQUEST_MODE("BswMEthIfSwitchPortGroupRequestMode",EthIfSwitchPortGroupRequestModeAction.class), // as path
																														// ..\BswMEthIfSwitchPortGroupRequestMode.
	BSWM_IDSM_BLOCK_STATE_CHANGE_REQUEST("BswMIdsMBlockStateChangeRequest",IdsMBlockStateChangeRequestAction.class), // as path
																													// ..\BswMIdsMBlockStateChangeRequest.
	BSWM_J1939_DCM_STATE_SWITCH("BswMJ1939DcmStateSwitch", J1939DcmStateSwitchAction.class), // as path ..\BswMJ1939DcmStateSwitch.
	BSWM_J1939_RM_STATE_SWITCH("BswMJ1939RmStateSwitch", J1939RmStateSwitchAction.class), // as path ..\BswMJ1939RmStateSwitch.
	BSWM_LIN_SCHEDULE_SWITCH("BswMLinScheduleSwitch",LinScheduleSwitchAction.class), // as path ..\BswMLinScheduleSwitch.
	BSWM_NM_CONTROL("BswMNMControl", NMControlAction.class), // as path ..\BswMNMControl.
	BSWM_PDU_GROUP_SWITCH("BswMPduGroupSwitch",PduGroupSwitchAction.class), // as path ..\BswMPduGroupSwitch.
	BSWM_PDU_ROUTER_CONTROL("BswMPduRouterControl",PduRouterControlAction.class), // as path ..\BswMPduRouterControl.
	BSWM_RTE_SWITCH("BswMRteSwitch", RteSwitchAction.class), // as path ..\BswMRteSwitch.
	BSWM_SCHM_SWITCH("BswMSchMSwitch",SchMSwitchAction.class), // as path ..\BswMSchMSwitch.
	BSWM_SWITCH_IPDU_MODE("BswMSwitchIPduMode",SwitchIPduModeAction.class), // as path ..\BswMSwitchIPduMode.
	BSWM_TRIGGER_IPDU_SEND("BswMTriggerIPduSend",TriggerIPduSendAction.class), // as path ..\BswMTriggerIPduSend.
	BSWM_USER_CALLOUT("BswMUserCallout",UserCalloutAction.class), // as path ..\BswMUserCallout.
	BSWM_SD_CLIENT_SERVICE_MODE_REQUEST("BswMSdClientServiceModeRequest",BswMSdClientServiceModeRequest.class), // as path ..\BswMSdClientServiceModeRequest.
	BSWM_SD_CONSUMED_EVENT_GROUP_MODE_REQUEST("BswMSdConsumedEventGroupModeRequest",BswMSdConsumedEventGroupModeRequest.class), // as path ..\BswMSdConsumedEventGroupModeRequest.
	BSWM_SD_SERVER_SERVICE_MODE_REQUEST("BswMSdServerServiceModeRequest",BswMSdServerServiceModeRequest.class), // as path ..\BswMSdServerServiceModeRequest.
	BSWM_RTE_MODE_REQUEST("BswMRteModeRequest",RteModeRequestAction.class), // as path ..\BswMRteModeRequest.
	BSWM_TIMER_CONTROL("BswMTimerControl",BswMTimerControl.class);// as path ..\BswMTimerControl.

	private String ctrName;
	private Class<? extends AbstractBswMAction> actionClass;
	
	/**
	 * Exact, case-sensitive match on the container name; returns null for an unknown name and
	 * throws NullPointerException for a null name.
	 */
	public static BswMActionEnum getAction(String name) {
		for (BswMActionEnum value : BswMActionEnum.values()) {
			if (name.equals(value.ctrName)) {
				return value;
			}
		}
		
		return null;
	}
	
	public Class<? extends AbstractBswMAction> getActionClass() {
		return actionClass;
	}

	BswMActionEnum(String ctrname, Class<? extends AbstractBswMAction> actionClass){
		this.ctrName = ctrname;
		this.actionClass = actionClass;
	}
}
