package lorlara.tresos.com.generator.intermediate.entity;

/**
 * Stores and compresses a byte array so that it can be written into a *.c File.
 */
public class ByteStringBuffer {

	String m_ByteString="";

	/**
	 * Adds a byte array into this class. <br>
	 * If the byte array is a substring of this
	 * ByteStringBuffer the appended byte array will be overlapped.
	 * @param bytes Byte array that will be added into this ByteStringBuffer.
	 * @return byte offset in the range <code>[0, ByteStringBuffer.size()-1]</code> or <code>ByteStringBuffer.size()</code>
	 * 			the byte array is placed in this ByteStringBuffer.
	 */
	public int add(final char[] bytes)
	{
		String needle = new String(bytes);
		int oldSize = m_ByteString.length();

		// Reuse works on substrings. If the buffer holds "ABC", adding "BC" returns 1 and the
		// buffer does not grow.
		int index = m_ByteString.lastIndexOf(needle);
		if(index == -1)
		{
			// New data is appended only when no match exists, so earlier offsets stay valid until
			// clear().
			m_ByteString += needle;
			return oldSize;
		}
		return index;
	}

	/**
	 * @return Number of bytes inside this buffer.
	 */
	public int size()
	{
		return m_ByteString.length();
	}

	/**
	 * Removes all values form this ByteStringBuffer. <br>
	 */
	public void clear( )
	{
		m_ByteString = "";
	}

	/**
	 * @return A byte array view over this ByteStringBuffer.
	 */
	public char[] getBytes()
	{
		return m_ByteString.toCharArray();
	}
}
