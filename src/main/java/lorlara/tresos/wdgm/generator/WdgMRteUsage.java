/*
 * Reads watchdog-manager parameters from fixed paths under the WdgM data model and returns each
 * one as a boolean or a string. Each getter looks its node up with ctxt.get. When the node is
 * missing, getWdgMRteUsage throws WdgMAllocationException through WdgMAssert, and every other
 * getter returns a fixed default. The class keeps no state, and WdgM_Rte_Lcfg_h combines these
 * results to choose which declarations to emit.
 */
package lorlara.tresos.wdgm.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.wdgm.error.WdgMAssert;

public class WdgMRteUsage{
    
        /**
         * This parameter is required. A missing node raises WdgMAllocationException with an empty
         * message, because no message argument is passed.
         */
        public boolean getWdgMRteUsage( DCtxt  ctxt)
        {   
 
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/" + "WdgMRteUsage");
            WdgMAssert.isNotNull(wdgmService);
            return wdgmService.var.getBool();
        }

        /**
         * A missing node yields false, so an absent ASR32 flag disables that API just as an
         * explicit false does. The ASR40 and ASR43 getters below follow the same rule.
         */
        public boolean getWdgMEnableASR32ServiceAPI( DCtxt  ctxt)
        {   
                DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMEnableASR32ServiceAPI");
                if(wdgmService != null){
                    return wdgmService.var.getBool();
                }else{
                    return false;
                } 
            }  

        public boolean getWdgMEnableASR40ServiceAPI( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMEnableASR40ServiceAPI");
            if(wdgmService != null){
                    return wdgmService.var.getBool();
                }else{
                    return false;
                }
        }
            
        public boolean getWdgMEnableASR43ServiceAPI( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMEnableASR43ServiceAPI");
            if(wdgmService != null){
                    return wdgmService.var.getBool();
                }else{
                    return false;
                }
        }

        /**
         * Returns the configured value as text. "NONE" on absence lets callers treat a missing
         * parameter and an explicit "NONE" the same way.
         */
        public String getWdgMDefaultASRServiceAPI( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMDefaultASRServiceAPI");
            if(wdgmService != null){
                    return wdgmService.var.getValue();
                }else{
                    return "NONE";
                }
        }

        /**
         * Unlike the Enable getters above, the result comes from any.isEnabled() rather than
         * var.getBool(). The return type is boxed Boolean, and false is the value when the node is
         * missing.
         */
        public Boolean getWdgMEnableASR32ActivateAliveSupervisionAPI( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMEnableASR32ActivateAliveSupervisionAPI");
            if(wdgmService != null){
                    return wdgmService.any.isEnabled();
                }else{
                    return false;
                }
        }

        public Boolean getWdgMEnableASR32DeactivateAliveSupervisionAPI( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMServiceAPI/" + "WdgMEnableASR32DeactivateAliveSupervisionAPI");
            if(wdgmService != null){
                    return wdgmService.any.isEnabled();
                }else{
                    return false;
                }
        }

        /**
         * Falls back to "AUTOSAR_40" when the parameter is not configured.
         */
        public String getWdgMBSWCompatibilityMode( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/" + "WdgMBSWCompatibilityMode");
            if(wdgmService != null){
                    return wdgmService.var.getValue();
                }else{
                    return "AUTOSAR_40";
                }   
            }

        /**
         * An empty string means that no callout node is present.
         */
        public String getWdgMGetExpectedWdgMModeCallout( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMSupervisorCallouts/" + "WdgMGetExpectedWdgMModeCallout");
            if(wdgmService != null){
                    return wdgmService.var.getValue();
                }else{
                    return "";
                }   
            }    

        /**
         * Defaults to true when absent, unlike the other boolean getters here, which default to
         * false. It is read from the multicore container.
         */
        public Boolean getWdgMGetFirstExpiredEnable( DCtxt  ctxt)
        {   
            DCtxt wdgmService= ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMGeneralMulticore/" + "WdgMGetFirstExpiredEnable");
            if(wdgmService != null){
                    return wdgmService.var.getBool();
                }else{
                    return true;
                }   
            }            
        

}
