package lorlara.tresos.pdur.generator.input.properties;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;

/**
 * The properties of all modules adjacent to PduR: one {@link ModuleProperties} per configured BSW
 * module (enabled or not) and role it may take, i.e. each layer the module is configured for
 * ({@link LayerType#mightBeNeededBy}) and each interface type it is configured with
 * ({@link InterfaceType#sameAs}).
 */
public class Properties {

    private final Map<ModuleKey, ModuleProperties> allProperties = new TreeMap<>();

    public Properties(DCtxt pduR, PduRBswModulesLst pduRBswModulesLst) {
        for (PduRBswModulesCtr bswModule : pduRBswModulesLst) {
            for (LayerType layerType : LayerType.values()) {
                for (InterfaceType interfaceType : InterfaceType.values()) {
                    // Only matching combinations get an entry, so a module may have several
                    // entries or none.
                    if (layerType.mightBeNeededBy(bswModule) && interfaceType.sameAs(bswModule)) {
                        final ModuleKey key = ModuleKey.create(bswModule.pduRBswModuleName, layerType, interfaceType);
                        // The key holds module name, layer and interface type; a repeated key
                        // replaces the earlier entry.
                        allProperties.put(key, new ModuleProperties(pduR, key, bswModule));
                    }
                }
            }
        }
    }

    /**
     * @param pduR the PduR module configuration
     * @return the names (last path segment) of all PDUs that routing paths refer to as source or
     *         destination
     */
    public static Set<String> getAllPduRReferences(DCtxt pduR) {
        final Set<String> names = new TreeSet<>();
        // Both source and destination references are collected in one pass.
        for (DCtxt ref : pduR.xpath.getAll(".//PduRSrcPduRef | .//PduRDestPduRef")) {
            final String name = PduRPdu.truncateName(ref.ref.getValue());
            // References that give no name are skipped; the TreeSet sorts names and drops
            // duplicates.
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    /** @return the properties by module key, in key order */
    public Map<ModuleKey, ModuleProperties> getAllProperties() {
        // Returns the map itself, not a copy; changes made through it change this object.
        return allProperties;
    }
}
