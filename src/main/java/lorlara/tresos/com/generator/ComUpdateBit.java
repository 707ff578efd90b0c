/*
 * Encodes whether a signal has an update bit as the value 0 (absent) or 1 (present), read through
 * IValue.get. from turns the boolean flag into the matching constant.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;

public enum ComUpdateBit implements IValue {
    COM_UPDATE_BIT_ABSENT(0),
    COM_UPDATE_BIT_PRESENT(1);

    private final long m_value;

    private ComUpdateBit(long value) {
        m_value = value;
    }

    @Override
    public long get() {
        return m_value;
    }

    public static ComUpdateBit from(boolean signalUpdateBitPresent) {
        return signalUpdateBitPresent ? COM_UPDATE_BIT_PRESENT : COM_UPDATE_BIT_ABSENT;
    }
}
