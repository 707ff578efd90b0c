/*
 * Maps each interface that BswM can be configured to use onto the configuration parameter that
 * enables it, the name of its header file and a class from the generated templates include
 * package. Each constant fixes these three values in the private constructor, and the getters hand
 * them back unchanged. BswMModeRequestSourceEnum points at these constants to tie each mode
 * request source to the interface it comes from.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.generated.templates.include.BswMCanSMh;
import lorlara.tresos.bswm.generated.templates.include.BswMComMh;
import lorlara.tresos.bswm.generated.templates.include.BswMDCMh;
import lorlara.tresos.bswm.generated.templates.include.BswMEcuMh;
import lorlara.tresos.bswm.generated.templates.include.BswMEthIfh;
import lorlara.tresos.bswm.generated.templates.include.BswMEthSMh;
import lorlara.tresos.bswm.generated.templates.include.BswMFrSMh;
import lorlara.tresos.bswm.generated.templates.include.BswMJ1939Dcm;
import lorlara.tresos.bswm.generated.templates.include.BswMJ1939Nm;
import lorlara.tresos.bswm.generated.templates.include.BswMLinSMh;
import lorlara.tresos.bswm.generated.templates.include.BswMLinTph;
import lorlara.tresos.bswm.generated.templates.include.BswMNmh;
import lorlara.tresos.bswm.generated.templates.include.BswMNvMh;
import lorlara.tresos.bswm.generated.templates.include.BswMSdh;
import lorlara.tresos.bswm.generated.templates.include.BswMWdgMh;

public enum BswMInterfacesEnum {
    CANSM("BswMCanSMEnabled",             "BswM_CanSM.h",    BswMCanSMh.class), 
    COMM("BswMComMEnabled",               "BswM_ComM.h",     BswMComMh.class), 
    DCM("BswMDcmEnabled",                 "BswM_DCM.h",      BswMDCMh.class),
    ECUM("BswMEcuMEnabled",               "BswM_EcuM.h",     BswMEcuMh.class),
    ETHIF("BswMEthIfEnabled",             "BswM_EthIf.h",    BswMEthIfh.class),
    ETHSM("BswMEthSMEnabled",             "BswM_EthSM.h",    BswMEthSMh.class),
    FRSM("BswMFrSMEnabled",               "BswM_FrSM.h",     BswMFrSMh.class), 
    /**
     * GENERIC_REQUEST is the only constant with just an enabled parameter name; its header file
     * name and class are null, so getHeaderFileName and getJetClass return null for it and callers
     * must handle that.
     */
    GENERIC_REQUEST("BswMGenericRequestEnabled",  null, null), 
    J1939DCM("BswMJ1939DcmEnabled",        "BswM_J1939Dcm.h", BswMJ1939Dcm.class), 
    J1939NM("BswMJ1939NmEnabled",         "BswM_J1939Nm.h",  BswMJ1939Nm.class), 
    LINSM("BswMLinSMEnabled",             "BswM_LinSM.h",    BswMLinSMh.class),
    LINTP("BswMLinTPEnabled",             "BswM_LinTp.h",    BswMLinTph.class), 
	NM("BswMNmEnabled",                   "BswM_Nm.h",       BswMNmh.class), 
	NVM("BswMNvMEnabled",                 "BswM_NvM.h",      BswMNvMh.class), 
	SD("BswMSdEnabled",               	  "BswM_Sd.h",  	 BswMSdh.class), 
	WDGM("BswMWdgMEnabled",               "BswM_WdgM.h",     BswMWdgMh.class); 
    
    /**
     * Although not final, these fields are assigned only in the constructor, so each constant's
     * values stay fixed for the life of the program.
     */
    private String enabledParameterName;
    private String headerFileName;
    private Class<?> jetClass;
    

    /**
     * Constructor
     * 
     * @param enabledParameterName
     * @param headerFileName
     * @param jetClass
     */
    private BswMInterfacesEnum(String enabledParameterName, String headerFileName, Class<?> jetClass) {
        this.enabledParameterName = enabledParameterName;
        this.headerFileName = headerFileName;
        this.jetClass = jetClass;
    }


    /**
     * @return enabledParameterName
     */
    public String getEnabledParameterName() {
        return enabledParameterName;
    }
    
    /**
     * @return headerFileName
     */
    public String getHeaderFileName() {
        return headerFileName;
    }
 
    /**
     * @return the jetClass
     */
    public Class<?> getJetClass() {
        return jetClass;
    }


}
