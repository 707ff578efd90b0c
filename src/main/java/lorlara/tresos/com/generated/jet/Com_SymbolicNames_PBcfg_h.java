/*
 * Builds the text of a C header that gives every IPDU group, Rx/Tx IPDU, signal, group signal and
 * signal group of the Com configuration a symbolic name equal to its handle id, wrapped in an
 * include guard. create sets the static line separator only long enough for the instance field
 * initialisers to read it. generate then reads the shared cache and the post-build data model from
 * the generator context and appends fixed text pieces and macro lines to one buffer in a fixed
 * order. When variant handling is off, an extra block maps short Com_ names onto the ComConf_
 * names. The text is returned only outside verify mode; otherwise, or when the context cannot be
 * obtained, the result is an empty string.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComRxIPduType;
import lorlara.tresos.com.generator.ComRxSignalGroupType;
import lorlara.tresos.com.generator.ComRxSignalType;
import lorlara.tresos.com.generator.ComTxIPduType;
import lorlara.tresos.com.generator.ComTxSignalGroupType;
import lorlara.tresos.com.generator.ComTxSignalType;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduGroupCache;
import lorlara.tresos.com.tools.FileGeneratorHelper;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;

/**
 * Holds no per-call state: every field is a constant text piece fixed at construction, so one
 * instance can serve repeated generate calls.
 */
public class Com_SymbolicNames_PBcfg_h {
    /**
     * Non-null only while create is running; the NL initialiser reads it during construction, and
     * afterwards it is null again.
     */
    protected static String nl;
    /**
     * Synchronized because nl is a static slot shared by all callers; two concurrent creates could
     * otherwise build an instance with the other caller's separator.
     */
    public static synchronized Com_SymbolicNames_PBcfg_h create(String lineSeparator) {
        nl = lineSeparator;
        Com_SymbolicNames_PBcfg_h result = new Com_SymbolicNames_PBcfg_h();
        // Reset after construction so that an instance made later with a plain constructor falls
        // back to the system line separator instead of a stale value.
        nl = null;
        return result;
    }
    
    /**
     * Field initialisers run in textual order, so NL must stay declared above every field that
     * concatenates it; moved lower, those fields would see null and embed the text "null".
     */
    public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
    protected final String EMPTY_PREFIX = "";
    protected final String IFNDEF_DIRECTIVE = "#ifndef ";
    /**
     * Starts with a line break so the #ifndef and #define of the guard land on separate lines;
     * with NL_AFTER_DEFINE and NL_BEFORE_HEADER the output is the #ifndef line, the #define line
     * and a blank line before the banner.
     */
    protected final String DEFINE_DIRECTIVE = NL + "#define ";
    protected final String NL_AFTER_DEFINE = NL;
    protected final String NL_BEFORE_HEADER = NL;
    /**
     * Banner copied verbatim at the top of each generated header; it ends with the includes marker
     * so the per-variant includes follow it directly.
     */
    protected final String FILE_HEADER_COMMENT = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR Com" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module Com." + NL + " *" + NL + " * \\version 6.3.54" + NL + " *" + NL + " * \\author Example Vendor Corp, 00000 Sampletown, Nowhere" + NL + " *" + NL + " * Copyright 2005 - 2022 Example Vendor Corp" + NL + " * All rights exclusively reserved for Example Vendor Corp," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "" + NL + "/*==================[includes]==============================================*/";
    protected final String INCLUDE_OPEN = NL + "#include <";
    protected final String INCLUDE_CLOSE = ">";
    /**
     * Already carries the heading of the first macro group, because the IPDU group entries are
     * appended straight after it with no header of their own.
     */
    protected final String MACROS_SECTION_START = NL + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/* IPDU group ID defines */";
    /**
     * Each entry is wrapped in a line break before and after its macro text, so consecutive macros
     * are separated by at least two line breaks; the same pattern holds for every
     * ENTRY_PREFIX/ENTRY_SUFFIX pair below.
     */
    protected final String IPDU_GROUP_ENTRY_PREFIX = NL;
    protected final String IPDU_GROUP_ENTRY_SUFFIX = NL;
    protected final String RX_IPDU_SECTION_HEADER = NL + "/* External Rx IPdus defines */";
    protected final String RX_IPDU_ENTRY_PREFIX = NL;
    protected final String RX_IPDU_ENTRY_SUFFIX = NL;
    protected final String TX_IPDU_SECTION_HEADER = NL + "/* External Tx IPdu defines */";
    protected final String TX_IPDU_ENTRY_PREFIX = NL;
    protected final String TX_IPDU_ENTRY_SUFFIX = NL;
    protected final String RX_SIGNAL_SECTION_HEADER = NL + "/* External Rx Signal IDs (no group signals) defines */";
    protected final String RX_SIGNAL_ENTRY_PREFIX = NL;
    protected final String RX_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String TX_SIGNAL_SECTION_HEADER = NL + "/* External Tx Signal IDs (no group signals) defines */";
    protected final String TX_SIGNAL_ENTRY_PREFIX = NL;
    protected final String TX_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String RX_GROUP_SIGNAL_SECTION_HEADER = NL + "/* External Rx Group Signal IDs defines */";
    protected final String RX_GROUP_SIGNAL_ENTRY_PREFIX = NL;
    protected final String RX_GROUP_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String TX_GROUP_SIGNAL_SECTION_HEADER = NL + "/* External Tx Group Signal IDs defines */";
    protected final String TX_GROUP_SIGNAL_ENTRY_PREFIX = NL;
    protected final String TX_GROUP_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String RX_SIGNAL_GROUP_SECTION_HEADER = NL + "/* External Rx Signal Group IDs defines */";
    protected final String RX_SIGNAL_GROUP_ENTRY_PREFIX = NL;
    protected final String RX_SIGNAL_GROUP_ENTRY_SUFFIX = NL;
    protected final String TX_SIGNAL_GROUP_SECTION_HEADER = NL + "/* External Tx Signal Group IDs defines */";
    protected final String TX_SIGNAL_GROUP_ENTRY_PREFIX = NL;
    protected final String TX_SIGNAL_GROUP_ENTRY_SUFFIX = NL;
    /**
     * Opens a preprocessor #if that only LEGACY_SECTION_END closes; both are appended inside the
     * same branch of generate, so the pair stays balanced.
     */
    protected final String LEGACY_SECTION_START = NL + NL + "/*------------------[symbols without prefix for backward compatibility]-----*/" + NL + "#if (defined COM_PROVIDE_LEGACY_SYMBOLIC_NAMES)" + NL + "" + NL + "/* IPDU group ID defines */";
    protected final String LEGACY_IPDU_GROUP_ENTRY_PREFIX = NL;
    /**
     * Gives legacy IPDU group entries one more line break than the other entries, since all three
     * pieces are appended around each macro.
     */
    protected final String LEGACY_IPDU_GROUP_ENTRY_MID = NL;
    protected final String LEGACY_IPDU_GROUP_ENTRY_SUFFIX = NL;
    protected final String LEGACY_RX_IPDU_SECTION_HEADER = NL + "/* External Rx IPdus defines */";
    protected final String LEGACY_RX_IPDU_ENTRY_PREFIX = NL;
    protected final String LEGACY_RX_IPDU_ENTRY_SUFFIX = NL;
    protected final String LEGACY_TX_IPDU_SECTION_HEADER = NL + "/* External Tx IPdu defines */";
    protected final String LEGACY_TX_IPDU_ENTRY_PREFIX = NL;
    protected final String LEGACY_TX_IPDU_ENTRY_SUFFIX = NL;
    protected final String LEGACY_RX_SIGNAL_SECTION_HEADER = NL + "/* External Rx Signal IDs (no group signals) defines */";
    protected final String LEGACY_RX_SIGNAL_ENTRY_PREFIX = NL;
    protected final String LEGACY_RX_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String LEGACY_TX_SIGNAL_SECTION_HEADER = NL + "/* External Tx Signal IDs (no group signals) defines */";
    protected final String LEGACY_TX_SIGNAL_ENTRY_PREFIX = NL;
    protected final String LEGACY_TX_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String LEGACY_RX_GROUP_SIGNAL_SECTION_HEADER = NL + "/* External Rx Group Signal IDs defines */";
    protected final String LEGACY_RX_GROUP_SIGNAL_ENTRY_PREFIX = NL;
    protected final String LEGACY_RX_GROUP_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String LEGACY_TX_GROUP_SIGNAL_SECTION_HEADER = NL + "/* External Tx Group Signal IDs defines */";
    protected final String LEGACY_TX_GROUP_SIGNAL_ENTRY_PREFIX = NL;
    protected final String LEGACY_TX_GROUP_SIGNAL_ENTRY_SUFFIX = NL;
    protected final String LEGACY_RX_SIGNAL_GROUP_SECTION_HEADER = NL + "/* External Rx Signal Group IDs defines */";
    protected final String LEGACY_RX_SIGNAL_GROUP_ENTRY_PREFIX = NL;
    protected final String LEGACY_RX_SIGNAL_GROUP_ENTRY_SUFFIX = NL;
    protected final String LEGACY_TX_SIGNAL_GROUP_SECTION_HEADER = NL + "/* External Tx Signal Group IDs defines */";
    protected final String LEGACY_TX_SIGNAL_GROUP_ENTRY_PREFIX = NL;
    protected final String LEGACY_TX_SIGNAL_GROUP_ENTRY_SUFFIX = NL;
    /**
     * Closes the #if opened by LEGACY_SECTION_START; it must be appended after the last legacy
     * entry.
     */
    protected final String LEGACY_SECTION_END = NL + "#endif /* (defined COM_PROVIDE_LEGACY_SYMBOLIC_NAMES) */";
    /**
     * Fixed run of empty section banners; this header holds only macros, so nothing is ever placed
     * between them.
     */
    protected final String SECTIONS_BLOCK = NL + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
    protected final String NL_BEFORE_FOOTER = NL;
    /**
     * Closes a doxygen group and begins the closing guard comment; generate appends the guard name
     * and GUARD_COMMENT_END right after it to finish the #endif line.
     */
    protected final String FOOTER_GUARD_END = "/** @} doxygen end group definition */" + NL + "#endif /* ifndef ";
    protected final String GUARD_COMMENT_END = "  */";
    protected final String NL_AFTER_FOOTER = NL;
    protected final String END_OF_FILE_COMMENT = "/*==================[end of file]===========================================*/";
    /**
     * Trailing line break, appended only on the success path just before the text is returned.
     */
    protected final String NL_FINAL = NL;
    
    
    /**
     * Returns the finished header text, or an empty string when the context cannot be created or
     * the generator is only verifying; the argument is handed unchanged to JavaGenContext.get
     * together with the buffer.
     */
    public String generate(Object argument)
    {
        final StringBuffer stringBuffer = new StringBuffer();
        
        JavaGenContext context = null;
        try {
          // If this fails the stack trace is printed and an empty string is returned at once, so
          // no file message is recorded.
          context =  JavaGenContext.get(argument, stringBuffer);
        } catch (IOException e) {
          e.printStackTrace();
          return "";
        }
        
        /*
         * 
         * Intro, data retrieve from jet context 
         * 
         */
        
        Cache cache = context.gen.getVariable("Com.cache",
                lorlara.tresos.com.generator.input.entity.Cache.class, null);
        // Both inputs are looked up by name with a null default, and their fields are read later
        // without a null check, so the generator must have set both variables before this runs.
        Com_ConfigLayoutType comPBCfgDataModel = context.gen.getVariable("comPBCfgDataModel",
                Com_ConfigLayoutType.class, null);   
        
        // In verify mode the whole text is still built but thrown away at the end, so both modes
        // run the same lookups and loops.
        boolean comGenerationSuccessful = context.gen.isVerifying()? false: true;
        // Used at both ends of the file, in the opening #ifndef/#define and in the closing #endif
        // comment, so the two always match.
        String includeGuardName = "COM_SYMBOLIC_NAMES_PB_CFG_H";
        
        // Appends nothing; it only keeps the output sequence uniform.
        stringBuffer.append(EMPTY_PREFIX);
        stringBuffer.append(IFNDEF_DIRECTIVE); 
        stringBuffer.append(includeGuardName);
        stringBuffer.append(DEFINE_DIRECTIVE);
        stringBuffer.append(includeGuardName);
        stringBuffer.append(NL_AFTER_DEFINE);
        stringBuffer.append(NL_BEFORE_HEADER);
        stringBuffer.append(FILE_HEADER_COMMENT);
         
        //generate includes
        for(String variant : cache.PostBuildVariants)
        {
            // One include per post-build variant, in list order; for a variant "V1" the line reads
            // #include <Com_SymbolicNames_V1_PBcfg.h>. An empty variant list produces no include
            // lines at all.
            stringBuffer.append(INCLUDE_OPEN);
            stringBuffer.append("Com_SymbolicNames_"+variant+"_"+"PBcfg"+".h");
            stringBuffer.append(INCLUDE_CLOSE);
        }
        
        //generate macros
        stringBuffer.append(MACROS_SECTION_START);
        // Only the first ComConfig entry supplies IPDU groups; with no entries the section heading
        // is still written but stays empty.
        if(cache.ComConfig.size() > 0)
        {
           for(ComIPduGroupCache obj : cache.ComConfig.get(0).ComIPduGroup)
           {
               String name = obj.getName();
               stringBuffer.append(IPDU_GROUP_ENTRY_PREFIX);
               // The macro name is the group name behind a fixed prefix and the value is its
               // handle id; a group "G1" gives the name ComConf_ComIPduGroup_G1, and the final
               // text layout is left to defineMacro.
               stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComIPduGroup_" + name, obj.ComIPduGroupHandleId, NL));
               stringBuffer.append(IPDU_GROUP_ENTRY_SUFFIX);
           }
        }
        
        stringBuffer.append(RX_IPDU_SECTION_HEADER);
        // A null list only skips the entries; the section heading above is written regardless, and
        // the same holds for every section below.
        if(comPBCfgDataModel.ComRxIPdu != null)
        {
            for(ComRxIPduType obj : comPBCfgDataModel.ComRxIPdu.get())
            {
                // Dummy IPDUs and those marked as variant get no define here.
                if((!obj.isDummy()) && (!obj.isVariant))
                {
                    stringBuffer.append(RX_IPDU_ENTRY_PREFIX);
                    // Rx and Tx IPDUs share the ComConf_ComIPdu_ prefix, so an Rx and a Tx IPDU
                    // with the same name would produce the same macro name twice.
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComIPdu_" + obj.getIPDUName(), obj.getHandleId(), NL));
                    stringBuffer.append(RX_IPDU_ENTRY_SUFFIX);
                }
            }
        }
                
        stringBuffer.append(TX_IPDU_SECTION_HEADER);
        if(comPBCfgDataModel.ComTxIPdu != null)
        {
            for(ComTxIPduType obj : comPBCfgDataModel.ComTxIPdu.get())
            {
                if((!obj.isDummy()) && (!obj.isVariant))
                {
                    stringBuffer.append(TX_IPDU_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComIPdu_" + obj.getIPDUName(), obj.getHandleId(), NL));
                    stringBuffer.append(TX_IPDU_ENTRY_SUFFIX);
                }
            }
        }
    
        stringBuffer.append(RX_SIGNAL_SECTION_HEADER);
        if(comPBCfgDataModel.ComRxSignal != null)
        {
            for(ComRxSignalType obj : comPBCfgDataModel.ComRxSignal.get())
            {
                // Rx signals are split across two passes over the same list: non-group signals
                // here under ComConf_ComSignal_, group signals in the later group signal section
                // under ComConf_ComGroupSignal_, so each signal lands in exactly one of them.
                if(!obj.isGroupSignal())
                {
                    stringBuffer.append(RX_SIGNAL_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComSignal_" + obj.getSignalName(), obj.getHandleId(), NL));
                    stringBuffer.append(RX_SIGNAL_ENTRY_SUFFIX);
                }
            }
        }
        
        stringBuffer.append(TX_SIGNAL_SECTION_HEADER);
        if(comPBCfgDataModel.ComTxSignal != null)
        {
            for(ComTxSignalType obj : comPBCfgDataModel.ComTxSignal.get())
            {
                // Same split as for Rx signals; Tx group signals are written later in their own
                // section.
                if(!obj.isGroupSignal())
                {
                    stringBuffer.append(TX_SIGNAL_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComSignal_" + obj.getSignalName(), obj.getHandleId(), NL));
                    stringBuffer.append(TX_SIGNAL_ENTRY_SUFFIX);
                }
            }
        }
    
        // Second pass over the Rx signal list, keeping only the entries the first pass skipped.
        stringBuffer.append(RX_GROUP_SIGNAL_SECTION_HEADER);
        if(comPBCfgDataModel.ComRxSignal != null)
        {
            for(ComRxSignalType obj : comPBCfgDataModel.ComRxSignal.get())
            {
                if(obj.isGroupSignal())
                {
                    stringBuffer.append(RX_GROUP_SIGNAL_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComGroupSignal_" + obj.getSignalName(), obj.getHandleId(), NL));
                    stringBuffer.append(RX_GROUP_SIGNAL_ENTRY_SUFFIX);
                }
            }
        }
    
        stringBuffer.append(TX_GROUP_SIGNAL_SECTION_HEADER);
        if(comPBCfgDataModel.ComTxSignal != null)
        {
            for(ComTxSignalType obj : comPBCfgDataModel.ComTxSignal.get())
            {
                if(obj.isGroupSignal())
                {
                    stringBuffer.append(TX_GROUP_SIGNAL_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComGroupSignal_" + obj.getSignalName(), obj.getHandleId(), NL));
                    stringBuffer.append(TX_GROUP_SIGNAL_ENTRY_SUFFIX);
                }
            }
        }
    
        // Signal groups have no filter, so each element of the list gets a define.
        stringBuffer.append(RX_SIGNAL_GROUP_SECTION_HEADER);
        if(comPBCfgDataModel.ComRxSignalGroup != null)
        {
            for(ComRxSignalGroupType obj : comPBCfgDataModel.ComRxSignalGroup.get())
            {
                stringBuffer.append(RX_SIGNAL_GROUP_ENTRY_PREFIX);
                stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComSignalGroup_" + obj.getSignalGroupName(), obj.getHandleId(), NL));
                stringBuffer.append(RX_SIGNAL_GROUP_ENTRY_SUFFIX);
            }
        }
    
        stringBuffer.append(TX_SIGNAL_GROUP_SECTION_HEADER);
        if(comPBCfgDataModel.ComTxSignalGroup != null)
        {
            for(ComTxSignalGroupType obj : comPBCfgDataModel.ComTxSignalGroup.get())
            {
                stringBuffer.append(TX_SIGNAL_GROUP_ENTRY_PREFIX);
                stringBuffer.append(FileGeneratorHelper.defineMacro("ComConf_ComSignalGroup_" + obj.getSignalGroupName(), obj.getHandleId(), NL));
                stringBuffer.append(TX_SIGNAL_GROUP_ENTRY_SUFFIX);
            }
        }
    
    
        // The backward-compatible short names are written only when variant handling is disabled;
        // with it enabled the header holds just the ComConf_ names.
        if(!cache.isVariantHandlingEnabled())
        {
            stringBuffer.append(LEGACY_SECTION_START);
            
            if(cache.ComConfig.size() > 0)
            {
                for(ComIPduGroupCache obj : cache.ComConfig.get(0).ComIPduGroup)
                {
                    String name = obj.getName();
                    stringBuffer.append(LEGACY_IPDU_GROUP_ENTRY_PREFIX);
                    stringBuffer.append(LEGACY_IPDU_GROUP_ENTRY_MID);
                    // Each legacy macro has the ComConf_ name as its value, so a group "G1" gives
                    // Com_G1 standing for ComConf_ComIPduGroup_G1 and resolves through the define
                    // written earlier.
                    stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + name, "ComConf_ComIPduGroup_" + name, NL));
                    stringBuffer.append(LEGACY_IPDU_GROUP_ENTRY_SUFFIX);
                }
            }
            
            stringBuffer.append(LEGACY_RX_IPDU_SECTION_HEADER);
            if(comPBCfgDataModel.ComRxIPdu != null)
            {
                for(ComRxIPduType rxIPDU : comPBCfgDataModel.ComRxIPdu.get())
                {
                    // Unlike the ComConf_ section above, this loop applies no dummy or variant
                    // filter and writes an alias for each Rx IPDU in the list.
                    stringBuffer.append(LEGACY_RX_IPDU_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + rxIPDU.getIPDUName(), "ComConf_ComIPdu_" + rxIPDU.getIPDUName(), NL));
                    stringBuffer.append(LEGACY_RX_IPDU_ENTRY_SUFFIX);
                }
            }
            
            stringBuffer.append(LEGACY_TX_IPDU_SECTION_HEADER);
            if(comPBCfgDataModel.ComTxIPdu != null)
            {
                for(ComTxIPduType txIPDU : comPBCfgDataModel.ComTxIPdu.get())
                {
                    stringBuffer.append(LEGACY_TX_IPDU_ENTRY_PREFIX);
                    stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + txIPDU.getIPDUName(), "ComConf_ComIPdu_" + txIPDU.getIPDUName(), NL));
                    stringBuffer.append(LEGACY_TX_IPDU_ENTRY_SUFFIX);
                }
            }
    
            stringBuffer.append(LEGACY_RX_SIGNAL_SECTION_HEADER);
            if(comPBCfgDataModel.ComRxSignal != null)
            {
                for(ComRxSignalType obj : comPBCfgDataModel.ComRxSignal.get())
                {
                    if(!obj.isGroupSignal())
                    {
                        stringBuffer.append(LEGACY_RX_SIGNAL_ENTRY_PREFIX);
                        // The legacy name drops the kind prefix, so signals, group signals, IPDUs
                        // and signal groups all share the single Com_ name space in this block.
                        stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + obj.getSignalName(), "ComConf_ComSignal_" + obj.getSignalName(), NL));
                        stringBuffer.append(LEGACY_RX_SIGNAL_ENTRY_SUFFIX);
                    }
                }
            }
            
            stringBuffer.append(LEGACY_TX_SIGNAL_SECTION_HEADER);
            if(comPBCfgDataModel.ComTxSignal != null)
            {
                for(ComTxSignalType obj : comPBCfgDataModel.ComTxSignal.get())
                {
                    if(!obj.isGroupSignal())
                    {
                        stringBuffer.append(LEGACY_TX_SIGNAL_ENTRY_PREFIX);
                        stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + obj.getSignalName(), "ComConf_ComSignal_" + obj.getSignalName(), NL));
                        stringBuffer.append(LEGACY_TX_SIGNAL_ENTRY_SUFFIX);
                    }
                }
            }
    
            stringBuffer.append(LEGACY_RX_GROUP_SIGNAL_SECTION_HEADER);
            if(comPBCfgDataModel.ComRxSignal != null)
            {
                for(ComRxSignalType obj : comPBCfgDataModel.ComRxSignal.get())
                {
                    if(obj.isGroupSignal())
                    {
                        stringBuffer.append(LEGACY_RX_GROUP_SIGNAL_ENTRY_PREFIX);
                        // Group signals get the same Com_ prefix as plain signals, but the value
                        // points at the ComConf_ComGroupSignal_ name.
                        stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + obj.getSignalName(), "ComConf_ComGroupSignal_" + obj.getSignalName(), NL));
                        stringBuffer.append(LEGACY_RX_GROUP_SIGNAL_ENTRY_SUFFIX);
                    }
                }
            }
    
            stringBuffer.append(LEGACY_TX_GROUP_SIGNAL_SECTION_HEADER);
            if(comPBCfgDataModel.ComTxSignal != null)
            {
                for(ComTxSignalType obj : comPBCfgDataModel.ComTxSignal.get())
                {
                    if(obj.isGroupSignal())
                    {
                        stringBuffer.append(LEGACY_TX_GROUP_SIGNAL_ENTRY_PREFIX);
                        stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + obj.getSignalName(), "ComConf_ComGroupSignal_" + obj.getSignalName(), NL));
                        stringBuffer.append(LEGACY_TX_GROUP_SIGNAL_ENTRY_SUFFIX);
                    }
                }
            }
    
            stringBuffer.append(LEGACY_RX_SIGNAL_GROUP_SECTION_HEADER);
            if(comPBCfgDataModel.ComRxSignalGroup != null)
            {
                for(ComRxSignalGroupType rxSignalGroup : comPBCfgDataModel.ComRxSignalGroup.get())
                {
                    stringBuffer.append(LEGACY_RX_SIGNAL_GROUP_ENTRY_PREFIX);
                    // Built from the group name alone, for example a group "SG1" gives Com_SG1
                    // standing for ComConf_ComSignalGroup_SG1.
                    stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + rxSignalGroup.getSignalGroupName(), "ComConf_ComSignalGroup_" + rxSignalGroup.getSignalGroupName(), NL));
                    stringBuffer.append(LEGACY_RX_SIGNAL_GROUP_ENTRY_SUFFIX);
                }
            }
    
            stringBuffer.append(LEGACY_TX_SIGNAL_GROUP_SECTION_HEADER);
            if(comPBCfgDataModel.ComTxSignalGroup != null)
            {
                for(ComTxSignalGroupType txSignalGroup : comPBCfgDataModel.ComTxSignalGroup.get())
                {
                  stringBuffer.append(LEGACY_TX_SIGNAL_GROUP_ENTRY_PREFIX);
                  stringBuffer.append(FileGeneratorHelper.defineMacro("Com_" + txSignalGroup.getSignalGroupName(), "ComConf_ComSignalGroup_" + txSignalGroup.getSignalGroupName(), NL));
                  stringBuffer.append(LEGACY_TX_SIGNAL_GROUP_ENTRY_SUFFIX);
                }
            }
    
            // Appended as the last step of the legacy branch so the #if opened at its start is
            // always closed before the section banners.
            stringBuffer.append(LEGACY_SECTION_END);
        }
        //generate sections
        stringBuffer.append(SECTIONS_BLOCK);
        
        //generate footer
        stringBuffer.append(NL_BEFORE_FOOTER);
        // Together with the guard name and GUARD_COMMENT_END this writes the closing #endif
        // comment that matches the #ifndef at the top.
        stringBuffer.append(FOOTER_GUARD_END);
        stringBuffer.append(includeGuardName);
        stringBuffer.append(GUARD_COMMENT_END);
        stringBuffer.append(NL_AFTER_FOOTER);
        stringBuffer.append(END_OF_FILE_COMMENT);
        
        // The message and the final line break are added only when the generator is not verifying.
        if (comGenerationSuccessful)
        {
            // Records the generated file name with the generator so it shows up in the run's
            // messages.
            context.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE("Com_SymbolicNames_PBcfg.h"));
            
            stringBuffer.append(NL_FINAL);
            return stringBuffer.toString();
        }
        else
        {
            // In verify mode the built text is discarded and no file message is recorded.
            return "";//nothing to show
        }
    }
}
