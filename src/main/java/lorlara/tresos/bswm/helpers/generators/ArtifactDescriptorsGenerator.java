package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;

import java.util.ArrayList;

/**
 * It stores the lists of files which shall be generated in the application context
 * <p>
 * The list of interface include files depends on the enabled Bsw Module interfaces
 *
 *
 */
public class ArtifactDescriptorsGenerator {
    
    /**
     * This function returns the array containing the strings with the names of the static source files
     * 
     * @return String with the static source files
     */
    public static String[] getStaticSrcFiles() {
        // Names are fixed; only the partition-specific and interface lists depend on the
        // configuration.
        return new String[] { "BswM.c" };
    }
    
    /**
     * This function returns the array containing the strings with the names of the static include files
     * 
     * @return String with the static include files
     */
    public static String[] getStaticIncludeFiles() {
        return new String[] { "BswM.h", "BswM_Int.h", "BswM_SymbolicNames_PBcfg.h", "BswM_Types.h", "BswM_Version.h" };
    }
    
    /**
     * This function returns the array containing the strings withthe names of the generated files
     * 
     * @return the generated source files
     */
    public static String[] getGeneratedSrcFiles() {
        return new String[] { "BswM_Cfg.c", "BswM_PBcfg.c" };
    }
    
    /**
     * This function returns the array containing the generated include files
     * 
     * @return the generated include files strings
     */
    public static String[] getGeneratedIncludeFiles() {
        return new String[] {
                "BswM_Cfg.h",
                "BswM_Int_Cfg.h",
                "BswM_CfgTypes.h",
                "BswM_PBcfg.h",
                "BswM_MemMap.h",
                "BswM_Trace.h"};
    }
    
    /**
     * This function returns the array with the names of the generated file for the generation of the code
     * 
     * @param
     *                partition
     * @return the array with the generated source file for the code
     */
    public static String[] getGeneratedPartitionSpecificSrcFiles(BswMPartition partition) {
        // One source file per partition, named by GeneralHelpers from the partition.
        return new String[] { GeneralHelpers.getLCfgSourceFileName(partition) };
    }
    
    /**
     * This function returns the array with the name of the generated L Include Configuration
     * 
     * @param
     *                partition
     * @return the array with the L Include Cfg file name
     */
    public static String[] getGeneratedPartitionSpecificIncludeFiles(BswMPartition partition) {
        return new String[] { GeneralHelpers.getLCfgHeaderFileName(partition) };
    }
    
    /**
     * Headers are listed in enum declaration order, and only for the interfaces enabled in the
     * configuration.
     */
    public static String[] getInterfaceIncludeFiles(BswMEcuCAccessor bswm) {
        ArrayList<String> resultList = new ArrayList<>();
        for (BswMInterfacesEnum intf : BswMInterfacesEnum.values()) {
            // The generic request interface contributes no header file
            if(intf != BswMInterfacesEnum.GENERIC_REQUEST && bswm.isInterfaceEnabled(intf)) {
            	resultList.add(intf.getHeaderFileName());
            }
        }
        return resultList.toArray(new String[0]);
    }
}
