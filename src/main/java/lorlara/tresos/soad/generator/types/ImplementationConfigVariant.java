/*
 * Maps configuration variants to integer codes; getValue returns the code passed to the
 * constructor, so reordering the constants leaves the codes unchanged.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * Defines the different values of enumeration type ImplementationConfigVariant.
 * 
 */
public enum ImplementationConfigVariant implements IEnumWithValue {
    VARIANT_LINK_TIME(0),
    VARIANT_POST_BUILD(1),
    VARIANT_PRE_COMPILE(2);
    
    private final int m_value;

    @Override
    public int getValue() {
        return m_value;
    }
    
    private ImplementationConfigVariant(int value) {
        m_value = value;
    }
    
}
