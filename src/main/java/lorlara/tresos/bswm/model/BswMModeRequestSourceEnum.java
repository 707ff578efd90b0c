/*
 * Lists every mode request source BswM knows, each with its configuration name, the API function
 * that reports it, a service id kept as a string, four flags (channel based, carries a mode,
 * reentrant, synchronous) and the BswMInterfacesEnum constant it belongs to.
 * getModeRequestSourceEnum maps a configuration name back to its constant, and getInterface leads
 * from a source to the header and template data of its interface. The five sources without an API,
 * namely BSW mode notification, RTE switch acknowledge notification, SWC mode notification, SWC
 * mode request and timer, have null API name, service id and interface, and all their flags are
 * false.
 */
package lorlara.tresos.bswm.model;

/**
 *  Defines the possible mode request sources.
 *
 */
public enum BswMModeRequestSourceEnum {
    //         Name                                       API Name                               ID      hasChannel hasMode isReentrant isSynchronous Interface
    
    BSWM_GENERIC_REQUEST                    ("BswMGenericRequest", 					                "BswM_RequestMode", 					                "2", true, true, true, true, BswMInterfacesEnum.GENERIC_REQUEST),
    /**
     * One of the five sources with no API function, so getApiName, getServiceId and getInterface
     * return null for it.
     */
    BSWM_BSW_MODE_NOTIFICATION              ("BswMBswModeNotification", 			                null, 							   	                    null, false, false, false, false, null), 
	BSWM_CAN_SM_INDICATION                  ("BswMCanSMIndication", 				                "BswM_CanSM_CurrentState", 				            "5", true, true, true, true, BswMInterfacesEnum.CANSM), 
    BSWM_COMM_INDICATION                    ("BswMComMIndication", 					                "BswM_ComM_CurrentMode", 				                "14", true, true, true, true, BswMInterfacesEnum.COMM), 
    /**
     * Has neither a channel nor a mode and is not reentrant; it is the only source returned by
     * getEventRequestPorts.
     */
    BSWM_COMM_INITIATE_RESET                ("BswMComMInitiateReset", 				            "BswM_ComM_InitiateReset", 				            "34", false, false, false, true, BswMInterfacesEnum.COMM),
    BSWM_COMM_PNC_REQUEST                   ("BswMComMPncRequest", 					            "BswM_ComM_CurrentPNCMode", 			                "21", true, true, true, true, BswMInterfacesEnum.COMM),
    BSWM_DCM_APPLICATION_UPDATED_INDICATION ("BswMDcmApplicationUpdatedIndication", 	        "BswM_Dcm_ApplicationUpdated", 		                "20", false, false, true, true, BswMInterfacesEnum.DCM), 
    /**
     * This source and BSWM_DCM_COM_MODE_REQUEST both use service id 6, so the service id alone
     * does not identify a source.
     */
    BSWM_DCM_COM_MODE_CURRENT_STATE         ("BswMDcmComModeCurrentState", 			        "BswM_Dcm_CommunicationMode_CurrentState", 		    "6", true, true, true, true, BswMInterfacesEnum.DCM),
    BSWM_DCM_COM_MODE_REQUEST               ("BswMDcmComModeRequest", 				            "BswM_Dcm_RequestCommunicationMode", 			    "6", true, true, true, true, BswMInterfacesEnum.DCM), 
    /**
     * Carries a mode but no channel, as do the session mode request, EcuM indication and WdgM
     * partition reset sources.
     */
    BSWM_DCM_RESET_MODE_REQUEST             ("BswMDcmResetModeRequest", 			            "BswM_Dcm_RequestResetMode", 					    "7", false, true, true, true, BswMInterfacesEnum.DCM), 
    BSWM_DCM_SESSION_MODE_REQUEST           ("BswMDcmSessionModeRequest", 			            "BswM_Dcm_RequestSessionMode", 					    "8", false, true, true, true, BswMInterfacesEnum.DCM),
    BSWM_ECUM_INDICATION                    ("BswMEcuMIndication", 					            "BswM_EcuM_CurrentState", 							"15", false, true, true, true, BswMInterfacesEnum.ECUM),
    BSWM_ETHIF_PORT_GROUP_LINK_STATE_CHANGED("BswMEthIfPortGroupLinkStateChg",	                "BswM_EthIf_PortGroupLinkStateChg",	                "38", true, true, true, true, BswMInterfacesEnum.ETHIF),
    BSWM_ECUM_WAKEUP_SOURCE                 ("BswMEcuMWakeupSource", 				            "BswM_EcuM_CurrentWakeup", 							"16", true, true, true, true, BswMInterfacesEnum.ECUM), 
    BSWM_ETH_SM_INDICATION                  ("BswMEthSMIndication", 				            "BswM_EthSM_CurrentState", 			               	"13", true, true, true, true, BswMInterfacesEnum.ETHSM), 
    BSWM_FR_SM_INDICATION                   ("BswMFrSMIndication", 					            "BswM_FrSM_CurrentState", 							"12", true, true, true, true, BswMInterfacesEnum.FRSM),
    BSWM_J1939_DCM_BROADCAST_STATUS         ("BswMJ1939DcmBroadcastStatus", 		            "BswM_J1939DcmBroadcastStatus", 				    "27", true, true, true, true, BswMInterfacesEnum.J1939DCM),
    BSWM_J1939_NM_INDICATION                ("BswMJ1939NmIndication", 				            "BswM_J1939Nm_StateChangeNotification", 			"24", true, true, true, true, BswMInterfacesEnum.J1939NM),
    
    BSWM_LIN_SM_INDICATION                  ("BswMLinSMIndication", 				            "BswM_LinSM_CurrentState", 							"9", true, true, true, true, BswMInterfacesEnum.LINSM),
    BSWM_LIN_SCHEDULE_INDICATION            ("BswMLinScheduleIndication", 			            "BswM_LinSM_CurrentSchedule", 						"10", true, true, true, true, BswMInterfacesEnum.LINSM),
    BSWM_LIN_TP_MODE_REQUEST                ("BswMLinTpModeRequest", 				            "BswM_LinTp_RequestMode", 							"11", true, true, true, true, BswMInterfacesEnum.LINTP),
    /**
     * Channel based but carries no mode and is not reentrant.
     */
    BSWM_NM_CAR_WAKEUP_INDICATION           ("BswMNmIfCarWakeUpIndication", 		            "BswM_NmIf_CarWakeUpIndication", 	                "36", true, false, false, true, BswMInterfacesEnum.NM),
    BSWM_NVM_JOB_MODE_INDICATION            ("BswMNvMJobModeIndication", 			            "BswM_NvM_CurrentJobMode", 							"23", true, true, true, true, BswMInterfacesEnum.NVM),
    BSWM_NVM_REQUEST                        ("BswMNvMRequest", 						            "BswM_NvM_CurrentBlockMode", 						"22", true, true, true, true, BswMInterfacesEnum.NVM),
    BSWM_RTE_SWITCH_ACK_NOTIFICATION        ("BswMRteSwitchAckNotification", 		            null, 											                    null, false, false, false, false, null),
    BSWM_SWC_MODE_NOTIFICATION              ("BswMSwcModeNotification", 			            null, 											                    null, false, false, false, false, null),
    BSWM_SWC_MODE_REQUEST                   ("BswMSwcModeRequest", 					            null, 											                    null, false, false, false, false, null),
    BSWM_WDGM_REQUEST_PARTITION_RESET       ("BswMWdgMRequestPartitionReset", 		            "BswM_WdgM_RequestPartitionReset", 				    "17", false, true, true, true, BswMInterfacesEnum.WDGM), 
    BSWM_SD_EVENT_HANDLER_CURRENT_STATE     ("BswMSdEventHandlerCurrentState", 		            "BswM_Sd_EventHandlerCurrentState", 				"32", true, true, true, true, BswMInterfacesEnum.SD),
    BSWM_SD_CONSUMED_EVENT_GROUP_CURRENT_STATE    ("BswMSdConsumedEventGroupCurrentState",    "BswM_Sd_ConsumedEventGroupCurrentState",           "33", true, true, true, true, BswMInterfacesEnum.SD),
    BSWM_SD_CLIENT_SERVICE_CURRENT_STATE    ("BswMSdClientServiceCurrentState",             "BswM_Sd_ClientServiceCurrentState",                "31", true, true, true, true, BswMInterfacesEnum.SD),
    /**
     * Has no API function, and its null interface means getInterface cannot be used to reach
     * header or template data.
     */
    BSWM_TIMER                              ("BswMTimer", 							 null, null, false, false, false, false, null);  
	 

    /**
     * The name of the source type.
     */
    private String name;

    /**
     * The name of the unique user API requesting the mode
     */
    private String apiName;

    /**
     * The service id of the API function.
     */
    private String serviceId;

    /**
     * True if mode request source is channel based.
     */
    private boolean hasChannel;

    /**
     * True if a mode request source can have the BswMModeRequest 
     */
    private boolean hasMode;
    
    /**
     * True if the API function is reentrant.
     */
    private boolean isReentrant;

    /**
     * True if the API function is synchronous.
     */
    private boolean isSynchronous;
    
    /**
     * The interface that the mode request source comes from.
     */
    private BswMInterfacesEnum intf;

    /**
     * Constructor
     */
    private BswMModeRequestSourceEnum(String name, String apiName, String serviceId, boolean hasChannel, boolean hasMode, boolean isReentrant, boolean isSynchronous, BswMInterfacesEnum intf)
    {
        this.name = name;
        this.apiName = apiName;
        this.serviceId = serviceId;
        this.hasChannel = hasChannel;
        this.hasMode = hasMode;
        this.isReentrant = isReentrant;
        this.isSynchronous = isSynchronous;
        this.intf = intf;
    }

    /**
     * Compares the argument with each constant's configuration name rather than its Java name,
     * returning null when nothing matches; for example, "BswMTimer" gives BSWM_TIMER but
     * "BSWM_TIMER" gives null. A null argument throws NullPointerException from name.equals.
     */
    public static BswMModeRequestSourceEnum getModeRequestSourceEnum(String name)
    {
        for (BswMModeRequestSourceEnum value: BswMModeRequestSourceEnum.values())
        {
            if (name.equals(value.getName()))
            {
                return value;
            }
        }
        
        return null;
    }
    
    /**
     * Returns null for the five sources that have no API function.
     */
    public BswMInterfacesEnum getInterface()
    {
        return this.intf;
    }
    
    /**
     * @return name
     */
    public String getName()
    {
        return this.name;
    }
    
    /**
     * @return apiName
     */
    public String getApiName()
    {
        return this.apiName;
    }

    /**
     * @return serviceId
     */
    public String getServiceId()
    {
        return this.serviceId;
    }

    /**
     * @return isReentrant
     */
    public boolean isReentrant()
    {
        return this.isReentrant;
    }

    /**
     * @return isSynchronous
     */
    public boolean isSynchronous()
    {
        return this.isSynchronous;
    }

    /**
     * @return hasChannel
     */
    public boolean hasChannel()
    {
        return this.hasChannel;
    }

    /**
     * @return hasMode
     */
    public boolean hasMode()
    {
        return this.hasMode;
    }
    
    /**
     * Builds a new array on each call, so callers may change it without affecting later calls.
     */
    public static BswMModeRequestSourceEnum[] getEventRequestPorts()
    {
        return new BswMModeRequestSourceEnum[]
        {
                BSWM_COMM_INITIATE_RESET
        };
    }
}
