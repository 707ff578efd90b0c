package lorlara.tresos.pdur.generator.input.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.DirectionType;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.xpath.XPathFunctions;

/**
 * The properties that one adjacent module publishes for one role towards PduR (layer and
 * interface type, see {@link ModuleKey}): its include files, API function names, AUTOSAR API
 * versions and the PDU kinds it exchanges. They are read from the ECU properties (ecu:get) under
 * {@code <Module>.AdjacentLayerConfig.PduR.<ForUpperLayer|ForLowerLayer>.<If|Tp>.}:
 * <ul>
 * <li>{@code Include}: header file names, separated by blanks or commas;</li>
 * <li>{@code TpApiVersion}, {@code HandleIdPolicyVersion}: AUTOSAR32 or AUTOSAR40;</li>
 * <li>{@code Api.<FunctionId>}: the function name of each API of the interface type, both those
 * the module provides (e.g. {@code Api.IfTransmit = CanIf_Transmit}) and the PduR functions it
 * calls (e.g. {@code Api.IfRxIndication = PduR_CanIfRxIndication}); a missing one is disabled
 * (NULL_PTR);</li>
 * <li>{@code Pdu.<n>.Ref}, {@code .Id}, {@code .DataProvision}, {@code .Direction} (SRC/DEST),
 * {@code .DataFlow} (RX/TX) for n = 1, 2, ... as long as {@code Ref} is set.</li>
 * </ul>
 * Ordered (and equal) by module key.
 */
public class ModuleProperties implements Comparable<ModuleProperties> {

    public final ModuleKey moduleKey;
    public final AutosarVersion tpApiVersion;
    public final AutosarVersion handleIdPolicyVersion;

    /**
     * Sorted and without duplicates across the separators in the Include value.
     */
    private final TreeSet<String> includeFileNameSet = new TreeSet<>();
    private final ApiFuncNames moduleApiNames = new ApiFuncNames();
    private final List<ModuleProperty> listOfModuleProperties = new ArrayList<>();
    private final boolean crossCoreMatrixModule;

    /**
     * @param pduR the PduR module configuration (ECU properties are read through it)
     * @param moduleKey module name, layer and interface type of the role
     * @param bswModulesCtr the module's PduRBswModules entry
     */
    public ModuleProperties(DCtxt pduR, ModuleKey moduleKey, PduRBswModulesCtr bswModulesCtr) {
        this.moduleKey = moduleKey;
        final String prefix = getPrefix(moduleKey);

        final String includes = XPathFunctions.getString(pduR, prefix.concat("Include"));
        if (includes != null) {
            // Trimmed first so a leading blank adds no empty name. Example: " a.h, b.h" gives
            // {a.h, b.h}.
            includeFileNameSet.addAll(Arrays.asList(includes.trim().split("[\\s,]+")));
        }
        tpApiVersion = AutosarVersion.create(XPathFunctions.getString(pduR, prefix.concat("TpApiVersion")));
        handleIdPolicyVersion = AutosarVersion.create(
                XPathFunctions.getString(pduR, prefix.concat("HandleIdPolicyVersion")));
        // When TpApiVersion is unset, the API names keep their own version type.
        if (tpApiVersion != AutosarVersion.AUTOSAR_VERSION_NOT_SET) {
            moduleApiNames.setTpApiVersionType(tpApiVersion);
        }

        for (FunctionId functionId : FunctionId.values()) {
            // Only functions of the key's interface type are read: TP ones for a Tp key, IF ones
            // otherwise.
            if (moduleKey.isTp() ? functionId.isTP() : functionId.isIF()) {
                final String name = XPathFunctions.getString(pduR,
                        prefix.concat("Api.").concat(functionId.getDefaultName()));
                // An unset name becomes NULL_PTR's name, so every function of the type gets an
                // entry.
                moduleApiNames.addApiFuncName(functionId,
                        (name == null) ? FunctionId.NULL_PTR.getDefaultName() : name);
            }
        }

        // Entries must be numbered from 1 without gaps. With Pdu.1 and Pdu.3 set, only Pdu.1 is
        // read.
        for (int n = 1;; n++) {
            final String pduPrefix = prefix.concat("Pdu.").concat(Integer.toString(n)).concat(".");
            final String ref = XPathFunctions.getString(pduR, pduPrefix.concat("Ref"));
            if (ref == null) {
                break;
            }
            final String id = XPathFunctions.getString(pduR, pduPrefix.concat("Id"));
            final String dataProvision = XPathFunctions.getString(pduR, pduPrefix.concat("DataProvision"));
            final String direction = XPathFunctions.getString(pduR, pduPrefix.concat("Direction"));
            final String dataFlow = XPathFunctions.getString(pduR, pduPrefix.concat("DataFlow"));
            // Direction is converted unchecked. Id, DataProvision and DataFlow stay null when
            // unset.
            listOfModuleProperties.add(new ModuleProperty(new ModuleProperty.XPathProperty(ref),
                    (id == null) ? null : new ModuleProperty.XPathProperty(id),
                    (dataProvision == null) ? null : new ModuleProperty.XPathProperty(dataProvision),
                    DirectionType.valueOf(direction),
                    (dataFlow == null) ? null : ModuleProperty.DataFlowType.valueOf(dataFlow)));
        }

        // Both conditions are needed: partition allocation type Multiple and a matrix module
        // entry.
        crossCoreMatrixModule = XPathFunctions.isPartitionAllocationTypeMultiple(pduR, moduleKey.getStrName())
                && bswModulesCtr.isModuleMatrixModule();
    }

    /** e.g. "CanIf.AdjacentLayerConfig.PduR.ForLowerLayer.If." */
    static String getPrefix(ModuleKey moduleKey) {
        return moduleKey.getStrName().concat(".AdjacentLayerConfig.PduR.")
                .concat(moduleKey.getLayer().getStrRepresentation()).concat(".")
                .concat(moduleKey.isTp() ? "Tp" : "If").concat(".");
    }

    /**
     * Returns the internal list itself, so changes by callers show here.
     */
    public List<ModuleProperty> getListOfModuleProperies() {
        return listOfModuleProperties;
    }

    /**
     * Returns the internal set itself, unlike the API names, which are copied.
     */
    public TreeSet<String> getIncludeFileNameSet() {
        return includeFileNameSet;
    }

    public ApiFuncNames getCopyOfModuleApiNames() {
        return moduleApiNames.getCopy();
    }

    public boolean isLowerLayer() {
        return moduleKey.isLo();
    }

    public boolean isUpperLayer() {
        return moduleKey.isUp();
    }

    public boolean isIfModule() {
        return moduleKey.isIf();
    }

    public boolean isTpModule() {
        return moduleKey.isTp();
    }

    public boolean isLowerLayerIfModule() {
        return moduleKey.isLoIf();
    }

    public boolean isLowerLayerTpModule() {
        return moduleKey.isLoTp();
    }

    public boolean isUpperLayerIfModule() {
        return moduleKey.isUp() && moduleKey.isIf();
    }

    public boolean isUpperLayerTpModule() {
        return moduleKey.isUpTp();
    }

    /** Partition allocation type Multiple and configured as both upper and lower module. */
    public boolean isCrossCoreMatrixModule() {
        return crossCoreMatrixModule;
    }

    /**
     * Ordering, equals and hashCode use only the module key. Two instances with the same key are
     * equal even if their properties differ, and a set keeps only one of them.
     */
    @Override
    public int compareTo(ModuleProperties other) {
        return moduleKey.compareTo(other.moduleKey);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ModuleProperties) && moduleKey.equals(((ModuleProperties) obj).moduleKey);
    }

    @Override
    public int hashCode() {
        return moduleKey.hashCode();
    }

    @Override
    public String toString() {
        return moduleKey.toString();
    }
}
