package lorlara.tresos.wdgm.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.wdgm.error.WdgMAssert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** This class creates the partition of Supervised Entities along the Cores.
  * This is currently done using {@link Map} and the each core has a list (java {@link ArrayList}) of
  * SE name:id 
  */
public class WdgMCoreAllocation{

  
    /** Returns the {@link Map}, which has core and SE allocations  
     * Each core has a list of SE names with their IDs (SEName:SEID)
     * 
     * @param rootElement  data model root of the WdgM
     * @param ctxt data model context 
     * @return  map from core name to the list of its SEs
     */
    public static Map<String,ArrayList<String> > getCoreAllocation(final IEntity rootElement, final DCtxt ctxt){
        Map<String, ArrayList<String> > coreAllocations = new HashMap<String, ArrayList<String> > ();
        DCtxt dcTxtSupervisedEntity = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMSupervisedEntity");
        // With no supervised-entity container a WdgMAllocationException is thrown, with an empty
        // message.
        WdgMAssert.isNotNull(dcTxtSupervisedEntity);
        
        for (DCtxt dcTxtSupervisedEntityCore: dcTxtSupervisedEntity.getChildren()){
            StringBuilder seName = new StringBuilder();
            seName.append(dcTxtSupervisedEntityCore.getShortName());
            String seID = dcTxtSupervisedEntityCore.var.getValue("WdgMSupervisedEntityId");
            seName.append(":");
            seName.append(seID);
            DCtxt dcTxtId = dcTxtSupervisedEntityCore.get("WdgMSupervisedEntityCoreId");
            StringBuilder coreId = new StringBuilder();
            
            // The core count is read again for every entity; with a single core all entities share
            // the key "Rte".
            if(getWdgMNumCores(ctxt).equals(1)){
                // no multicore
                coreId.append("Rte");
            }
            else{
                //multicore
                coreId.append("Rte_Core");
                coreId.append("_");
                // In multicore mode the key reads like "Rte_Core_1" for core id 1; dcTxtId must
                // then be non-null.
                coreId.append(dcTxtId.var.getValue());
            }
            // Entities keep their iteration order within a core's list; two entities with the same
            // name and ID are both added.
            if(coreAllocations.containsKey(coreId.toString())){
                ArrayList<String> seList = coreAllocations.get(coreId.toString());
                seList.add(seName.toString());
            }
            else
            {
                ArrayList<String> seList = new ArrayList<String>();
                seList.add(seName.toString());
                coreAllocations.put(coreId.toString(), seList);
            }
        }    
         
        return coreAllocations;
    }

    /**
     *  
     * Returns the total number of Cores in WdgM DM
     * 
     * @param ctxt data model context 
     * @return  number of cores allocated in the WdgM
     */
    public static Integer getWdgMNumCores( DCtxt  ctxt)
    {   
        long numCores = 0;
        DCtxt wdgmNumberOfCores = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMGeneralMulticore/" + "WdgMNumberOfCores");
        // Without the multicore parameter, one core is assumed.
        if(wdgmNumberOfCores != null){
            numCores = wdgmNumberOfCores.var.getInt();
        }else{
            numCores = 1;
        }
        // Narrows the long value to int, so very large values wrap.
        return (int)numCores;
    }

    /**
     *  
     * Returns the master core in WdgM DM
     * 
     * @param ctxt data model context 
     * @return  Id of master core in the WdgM
     */
    public static Integer getMasterCoreId( DCtxt  ctxt)
    {   
        long masterCore = 0;
        DCtxt wdgmMasterCore = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM" + "/WdgMGeneral/WdgMGeneralMulticore/" + "WdgMMasterCoreId");
        // Unlike the core count, a missing master core id has no default and throws.
        WdgMAssert.isNotNull(wdgmMasterCore);
        masterCore = wdgmMasterCore.var.getInt();
        return (int)masterCore;
    }
}
