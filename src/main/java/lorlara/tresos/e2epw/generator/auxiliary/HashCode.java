/*
 * Fluent builder for hash values: it starts from a fixed seed and folds each added value in as
 * value = 31 * value + v, with int overflow wrapping. Wider and non-integer primitives are first
 * reduced to an int the same way their wrapper classes' hashCode does, and the order of add calls
 * changes the result.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import java.util.Arrays;

public final class HashCode {
    private static final int SEED = 235;
    private static final int PRIME = 31;
    
    public static HashCode newHash() {
        return new HashCode(SEED);
    }
    
    public HashCode add(boolean v) {
        return add(v ? 1 : 0);
    }

    public HashCode add(byte v) {
        return add((int)v);
    }

    public HashCode add(char v) {
        return add((int)v);
    }

    public HashCode add(short v) {
        return add((int)v);
    }

    /**
     * For example newHash().add(1) gives 31 * 235 + 1 = 7286, and then add(2) gives 31 * 7286 + 2
     * = 225868.
     */
    public HashCode add(int v) {
        m_value = PRIME * m_value + v;
        return this;
    }

    public HashCode add(long v) {
        // XORs the high and low 32 bits together, as Long.hashCode does.
        return add((int)(v ^ (v >>> 32)));
    }

    public HashCode add(float v) {
        return add(Float.floatToIntBits(v));
    }

    public HashCode add(double v) {
        return add(Double.doubleToLongBits(v));
    }

    public <T> HashCode add(T[] v) {
        return add(Arrays.hashCode(v));
    }

    /**
     * v must be non-null; a null throws NullPointerException.
     */
    public HashCode add(Object v) {
        return add(v.hashCode());
    }
    
    public int get() {
        return m_value;
    }
    
    /**
     * Two builders are equal when their accumulated values match, whatever values were added to
     * reach them.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof HashCode) {
            HashCode that = (HashCode)o;
            return this.m_value == that.m_value;
        }
        return false;
    }
    
    /**
     * Depends only on m_value, which keeps it consistent with equals.
     */
    public int hashCode() {
        return HashCode.newHash().add(m_value).get();
    }
    
    public String toString() {
        return String.format("HashCode( value: %d )", m_value);
    }

    private HashCode(int init) {
        m_value = init;
    }    

    private int m_value;
}
