package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *
 * Wrapper class to keep track of multiple sources over one destination.
 */

public class Nto1TabTpLookUp extends PduRModelBase {

    /**
     * This table is static and shared across all generator runs in the JVM. Call reset() before
     * each run, or routes from an earlier configuration will persist.
     */
    private static final Map<PduIdModuleKeyPair, Set<PduIdModuleKeyPair>> SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE = new HashMap<>();

    /**
     * set up table of unique routing paths between source and destination pdus/modulekeys<br>
     * for an n-to-1 lookup table.
     * 
     * @param srcPduId Source PDU ID
     * @param srcModuleKey Source Module Key
     * @param destPduId Destination PDU ID
     * @param destModuleKey Destination Module Key
     * @return True, if new Route was added to the table
     */
    public static boolean addRoute(final Integer srcPduId, final ModuleKey srcModuleKey, final Integer destPduId, // NOPMD ExcessiveParameterList
                                final ModuleKey destModuleKey) {
        // Records srcKey under destKey. Duplicates return false and leave the table unchanged.
        boolean isNewRoute = false;
        final PduIdModuleKeyPair destKey = new PduIdModuleKeyPair(destPduId, destModuleKey);
        final PduIdModuleKeyPair srcKey = new PduIdModuleKeyPair(srcPduId, srcModuleKey);

        // The first route to a destination creates its set, so every stored set has at least one
        // member.
        if (SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.containsKey(destKey)) {
            final Set<PduIdModuleKeyPair> srcPduIdAndModuleKeys = SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.get(destKey);
            if (!srcPduIdAndModuleKeys.contains(srcKey)) {
                isNewRoute = true;
                srcPduIdAndModuleKeys.add(srcKey);
            }
        } else {
            // Example: adding (1,A)->(5,B) and then (2,A)->(5,B) returns true both times and makes
            // (5,B) an n-to-1 destination.
            isNewRoute = true;
            final Set<PduIdModuleKeyPair> setofSrcPduIdAndModuleKeys = new HashSet<>();
            setofSrcPduIdAndModuleKeys.add(srcKey);

            SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.put(destKey, setofSrcPduIdAndModuleKeys);
        }

        return isNewRoute;
    }

    /**
     * Must run between generations, because the static map is not tied to any instance.
     */
    public static void reset() {
        SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.clear();
    }

    /**
     * checks if a destination pdu/modulekey appears more than once.
     * 
     * @param destPduId Destination PDU ID
     * @param targetApi Destination Module Key
     * @return True, if there are more than one LoTp-CopyRx Entries to fill the same Upper-Layer Pdu/Message
     */
    public static boolean isNto1Destination(final Integer destPduId, final ModuleKey targetApi) {
        // An unknown destination gives false. An n-to-1 destination needs at least two distinct
        // sources.
        boolean isNto1Destination = false;

        final PduIdModuleKeyPair key = new PduIdModuleKeyPair(destPduId, targetApi);
        if (SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.containsKey(key)) {
            isNto1Destination = SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.get(key).size() > 1;
        }

        return isNto1Destination;
    }

    /**
     * checks if a source pdu/modulekey is involved in an n-to-1 scenario.
     * 
     * @param srcPduId Source PDU ID
     * @param srcModuleKey Source Module Key
     * @return True, if there is one or more TpPdu potential origin of an routing to the same n-to-1 UpTp source
     */
    public static boolean isNto1Source(final Integer srcPduId, final ModuleKey srcModuleKey) {
        // This is a linear scan over all destinations. HashMap order is unspecified, so if a
        // source feeds several destinations, each destination containing it is checked.
        final PduIdModuleKeyPair key = new PduIdModuleKeyPair(srcPduId, srcModuleKey);

        boolean isSource = false;
        for (PduIdModuleKeyPair currentKey : SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.keySet()) {
            // Matching relies on PduIdModuleKeyPair.equals, which compares both the id and the
            // module key.
            if (SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.get(currentKey).stream().anyMatch(pair -> pair.equals(key))) {
                isSource = SOURCEPDUID_AND_MODULE_OVER_DESTPDUID_AND_DESTMODULE.get(currentKey).size() > 1;
                // The scan stops at the first destination with multiple sources.
                if (isSource) {
                    break;
                }
            }
        }

        return isSource;
    }

}
