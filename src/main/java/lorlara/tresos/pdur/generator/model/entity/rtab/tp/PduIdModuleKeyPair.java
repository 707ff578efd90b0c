package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

/**
 * Hash key combining a PDU id and a module key. Equality and hashing delegate to Pair.
 */
public class PduIdModuleKeyPair implements Comparable<PduIdModuleKeyPair> {
    private final Pair<Integer, ModuleKey> pair;

    public PduIdModuleKeyPair(final Integer pduId, final ModuleKey mk) {
        pair = new Pair<>(pduId, mk);
    }
    /**
     * Compares the pair of PduId and ModuleKey with the given object. Returns true if <code>other</code> has the same   pair components
     * (by equals()). 
     *
     * @param other Other object to compare with
     * @return True, if both pairs' components are equal by equals()
     */
    @Override
    public boolean equals(final Object other) {
        boolean isEqual = false;
        if (other instanceof PduIdModuleKeyPair) {
            // Only another PduIdModuleKeyPair can be equal. Null or any other type gives false.
            isEqual = pair.equals(((PduIdModuleKeyPair) other).pair);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return pair.hashCode();
    }

    @Override
    public int compareTo(final PduIdModuleKeyPair that) {
        // Ordering looks only at the PDU id and ignores the module key, so it is not consistent
        // with equals: pairs with the same id but different modules compare as 0.
        return pair.getFirst().compareTo(that.pair.getFirst());
    }
  }
