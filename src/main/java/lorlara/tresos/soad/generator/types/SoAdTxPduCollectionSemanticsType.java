/*
 * Lists the two collection semantics for transmitted PDUs, queued or last-is-best, each carrying
 * an explicit integer code returned by getValue.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type SoAdTxPduCollectionSemanticsType.
 */
public enum SoAdTxPduCollectionSemanticsType implements IEnumWithValue {
    SOAD_COLLECT_QUEUED(0),
    SOAD_COLLECT_LAST_IS_BEST(1);

    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    private SoAdTxPduCollectionSemanticsType(int value) {
        this.m_value = value;
    }
}
