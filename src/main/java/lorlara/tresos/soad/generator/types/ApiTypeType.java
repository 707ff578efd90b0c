/*
 * Distinguishes two API kinds; each constant overrides isTxTriggerable and getValue in its own
 * body, IF returning true and code 0, TP returning false and code 1.
 */
package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum ApiTypeType implements IEnumWithValue {
    IF {
        private final int m_value = 0;

        @Override
        public boolean isTxTriggerable() {
            return true;
        }
        
        @Override
        public int getValue() {
            return m_value;
        }        
    },
    TP {
        private final int m_value = 1;

        @Override
        public boolean isTxTriggerable() {
            return false;
        }
        
        @Override
        public int getValue() {
            return m_value;
        }        
    };

    /**
     * Get upper-camelcase-like Name, e.g. If or Tp
     */
    public String getName() {
        // Lower-cases the whole constant name and upper-cases only its first letter, so IF becomes
        // If and TP becomes Tp.
        char[] stringArray = toString().toLowerCase().toCharArray();
        stringArray[0] = Character.toUpperCase(stringArray[0]);
        return String.valueOf(stringArray);
    }

    public abstract boolean isTxTriggerable();
    public abstract int getValue();
}
