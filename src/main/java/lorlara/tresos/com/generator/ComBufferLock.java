package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;

import java.util.Set;

public enum ComBufferLock implements IValue {
	/**
	 * Used to disable the lock on the buffer.
	 */
	COM_BUFFER_NOLOCK(0),
	/**
	 * Used to enable the lock on the buffer.
	 */
	COM_BUFFER_LOCK(1);

	ComBufferLock(final long a_value) {
		m_value = a_value;
	}

	@Override
	public long get() {
		return m_value;
	}

	/**
	 * NO_LOCK anywhere in the set disables the lock; an empty set gives COM_BUFFER_LOCK.
	 */
	public static ComBufferLock from(final Set<ComSignalBaseType.SignalInfo> a_signalInfo) {
		return a_signalInfo.contains(ComSignalBaseType.SignalInfo.NO_LOCK) ? COM_BUFFER_NOLOCK : COM_BUFFER_LOCK;
	}

	private final long m_value;
}
