/*
 * Decides whether PduR zero cost operation can be used for IF and for TP routing, and records
 * which single module sits on each side. When the general zero cost flag is set, the constructor
 * counts enabled BSW modules by lower or upper layer and by IF or TP. A kind is enabled only with
 * exactly one lower and one upper module. It then maps each single module's name to the include
 * files of its partner on the opposite layer. When the flag is off, counts stay 0, both flags are
 * false, names stay null and the map is empty.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.input.properties.Properties;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ZeroCostInfo {

    /**
     * Counters of enabled modules per layer and interface; the upper TP counter can jump by 100,
     * so it is not a plain count.
     */
    private int nrOfLoIf = 0;
    private int nrOfUpIf = 0;
    private int nrOfLoTp = 0;
    private int nrOfUpTp = 0;
    /**
     * Name of the single module of that kind, or null when there are zero or several.
     */
    private String loIfModuleStr;
    private String loTpModuleStr;
    private String upIfModuleStr;
    private String upTpModuleStr;
    private final boolean zeroCostOperationEnabled;
    private final boolean ifZeroCostOperationEnabled;
    private final boolean tpZeroCostOperationEnabled;

    /**
     * Maps a module name to the include file names it needs; several roles of one module name can
     * share one entry.
     */
    private Map<String, Set<String>> mapOfZeroCost = new HashMap<>();

    public ZeroCostInfo(final Properties properties,
            final PduRBswModulesLst pduRBswModulesLst,
            final PduRGeneralCache pduRGeneralCache) {
        Set<String> includedByLoTpSet = new TreeSet<>();
        Set<String> includedByUpTpSet = new TreeSet<>();
        Set<String> includedByLoIfSet = new TreeSet<>();
        Set<String> includedByUpIfSet = new TreeSet<>();

        final Map<ModuleKey, ModuleProperties> allP =
                properties.getAllProperties();

        zeroCostOperationEnabled =
                pduRGeneralCache.pduRTabZeroCostOperation.pduRZeroCostOperation;

        if (zeroCostOperationEnabled) {

            // A module flagged as both communication interface and transport protocol, or as both
            // lower and upper, is counted in each matching kind.
            for (final PduRBswModulesCtr bswModule : pduRBswModulesLst) {
                if (bswModule.pduRBswModuleIsEnabledVar) {
                    if (bswModule.pduRCommunicationInterfaceVar) {
                        if (bswModule.pduRLowerModuleVar) {
                            nrOfLoIf += 1;
                            // The name is kept only while the count is 1, and a second module
                            // resets it to null. Example: lower IF modules A then B give count 1
                            // and "A", then count 2 and null.
                            loIfModuleStr =
                                    (nrOfLoIf == 1) ? bswModule.pduRBswModuleName : null;
                        }
                        if (bswModule.pduRUpperModuleVar) {
                            nrOfUpIf += 1;
                            upIfModuleStr =
                                    (nrOfUpIf == 1) ? bswModule.pduRBswModuleName : null;
                        }
                    }
                    if (bswModule.pduRTransportProtocolVar) {
                        if (bswModule.pduRLowerModuleVar) {
                            nrOfLoTp += 1;
                            loTpModuleStr =
                                    (nrOfLoTp == 1) ? bswModule.pduRBswModuleName : null;
                        }
                        if (bswModule.pduRUpperModuleVar) {

                            /* an AUTOSAR 3.2 upper TP module rules out TP zero cost operation */
                            if (allP.get(ModuleKey.create(bswModule.pduRBswModuleName,
                                    LayerType.UP,
                                    InterfaceType.TP)).tpApiVersion == AutosarVersion.AUTOSAR32) {
                                // Adding 100 keeps the count away from 1 for good, so TP zero cost
                                // stays off and upTpModuleStr stays null; one such module alone
                                // yields 100.
                                nrOfUpTp += 100;
                            } else {
                                nrOfUpTp += 1;
                            }
                            upTpModuleStr =
                                    (nrOfUpTp == 1) ? bswModule.pduRBswModuleName : null;
                        }
                    }
                }
            }

        }
        ifZeroCostOperationEnabled = (nrOfLoIf == 1) && (nrOfUpIf == 1);
        tpZeroCostOperationEnabled = (nrOfLoTp == 1) && (nrOfUpTp == 1);

        if (ifZeroCostOperationEnabled) {
            // Each side gets its partner's includes: the lower IF entry holds the upper IF
            // module's include files, and the upper IF entry holds the lower one's.
            includedByLoIfSet =
                    this.getIncludeStrings(allP, upIfModuleStr, LayerType.UP,
                            InterfaceType.IF);
            includedByUpIfSet =
                    this.getIncludeStrings(allP, loIfModuleStr, LayerType.LO,
                            InterfaceType.IF);
        }
        if (tpZeroCostOperationEnabled) {
            includedByLoTpSet =
                    this.getIncludeStrings(allP, upTpModuleStr, LayerType.UP,
                            InterfaceType.TP);
            includedByUpTpSet =
                    this.getIncludeStrings(allP, loTpModuleStr, LayerType.LO,
                            InterfaceType.TP);
        }

        // Entries are stored whenever a single module name exists, even if that kind's flag is
        // false; one lower IF with two upper IF still maps the lower name to an empty set.
        if (loIfModuleStr != null) {
            mapOfZeroCost.put(loIfModuleStr, includedByLoIfSet);
        }
        if (loTpModuleStr != null) {
            /* merge with the includes already registered for this module */
            if (mapOfZeroCost.containsKey(loTpModuleStr)) {
                final Set<String> initialSet =
                        mapOfZeroCost.get(loTpModuleStr);
                // A module name used for both lower IF and lower TP ends with the union of both
                // include sets.
                includedByLoTpSet.addAll(initialSet);
            }
            mapOfZeroCost.put(loTpModuleStr, includedByLoTpSet);
        }
        if (upIfModuleStr != null) {
            // A plain put, so an entry already stored under the same name by a lower role is
            // replaced rather than merged.
            mapOfZeroCost.put(upIfModuleStr, includedByUpIfSet);
        }
        if (upTpModuleStr != null) {
            /* merge with the includes already registered for this module */
            if (mapOfZeroCost.containsKey(upTpModuleStr)) {
                final Set<String> initialSet =
                        mapOfZeroCost.get(upTpModuleStr);
                includedByUpTpSet.addAll(initialSet);
            }
            mapOfZeroCost.put(upTpModuleStr, includedByUpTpSet);
        }


    }

    private Set<String> getIncludeStrings(
            final Map<ModuleKey, ModuleProperties> allP,
            final String moduleNameString, final LayerType opposite,
            final InterfaceType interfaceType) {
        final ModuleKey key =
                ModuleKey.create(moduleNameString, opposite, interfaceType);
        final ModuleProperties mp = allP.get(key);
        // A module without properties under that key yields a fresh empty set.
        return (mp == null) ? new TreeSet<String>() : mp.getIncludeFileNameSet();
    }

    public String getLoIf() {
        return loIfModuleStr;
    }

    public String getLoTp() {
        return loTpModuleStr;
    }

    public String getUpIf() {
        return upIfModuleStr;
    }

    public String getUpTp() {
        return upTpModuleStr;
    }

    public boolean getZeroCostOperationEnabled() {
        return zeroCostOperationEnabled;
    }

    public boolean isIfZeroCostOperationEnabled() {
        return ifZeroCostOperationEnabled;
    }

    public boolean isTpZeroCostOperationEnabled() {
        return tpZeroCostOperationEnabled;
    }

    /**
     * Returns the include files needed by the given module in zero cost operation.
     * @param moduleNameStr
     * @return the include file names, empty if none are registered
     */
    public Set<String> getIncludeFileNameSet(final String moduleNameStr) {

        final Set<String> includeFileNameSet =
                mapOfZeroCost.get(moduleNameStr);

        // Unknown names get a fresh empty set; known names get the stored set itself.
        return (includeFileNameSet == null) ? new TreeSet<String>()
                : includeFileNameSet;
    }

    public boolean isFullZeroCost() {
        // True when at least one kind runs zero cost and the other kind either has no counted
        // modules or also runs zero cost. Example: one lower and one upper IF with no TP modules
        // gives true; adding one lower TP without an upper TP leaves the TP flag false and
        // nrOfLoTp at 1, so the result is false.
        if (ifZeroCostOperationEnabled && (nrOfLoTp == 0) && (nrOfUpTp == 0)) {
            return true;
        }
        if (tpZeroCostOperationEnabled && (nrOfLoIf == 0) && (nrOfUpIf == 0)) {
            return true;
        }
        if (tpZeroCostOperationEnabled && ifZeroCostOperationEnabled) {
            return true;
        }
        return false;
    }

}
