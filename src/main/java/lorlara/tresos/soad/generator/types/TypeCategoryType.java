/*
 * Splits types into base and complex categories; each constant holds a display name, such as
 * Basetypes, returned by getName, and an integer code returned by getValue.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum TypeCategoryType implements IEnumWithValue {
    BASE_TYPE("Basetypes", 0),
    COMPLEX_TYPE("Complextypes", 1),
    ;
    private final String m_name;
    private final int m_value;

    public String getName() {
        return m_name;
    }

    @Override
    public int getValue() {
        return m_value;
    }    
    
    private TypeCategoryType(String name, int value) {
        m_name = name;
        m_value = value;
    }    
}
