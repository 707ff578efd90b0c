package lorlara.tresos.soad.generator.types;

import lorlara.tresos.soad.generator.IEnumWithValue;

/**
 * this little helper is doing byte order calculation:
 * little endian: return raw index.
 * big endian: swap byte order.
 */
public enum Endianness implements IEnumWithValue {
    LE {
        private final int m_value = 0;
        
        @Override
        public int getByteIndex(int rawIndex, int size) {
            return rawIndex;
        }

        @Override
        public int getValue() {
            return m_value;
        }
    },
    BE {
        private final int m_value = 1;
        
        @Override
        public int getByteIndex(int rawIndex, int size) {
            // Big endian mirrors the index: for size 4, raw index 0 maps to 3 and raw index 3 maps
            // to 0. Valid rawIndex values are 0 to size-1.
            return size - rawIndex - 1;
        }

        @Override
        public int getValue() {
            return m_value;
        }
    },   
    ;
    public abstract int getByteIndex(int rawIndex, int size);
    public abstract int getValue();
}
