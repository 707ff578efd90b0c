package lorlara.tresos.com.generator.intermediate.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores and compresses a byte array so that it can be written into a *.c File.
 */
public class PackedBytes {

    List<char[]> m_store = new ArrayList<char[]>();
    /**
     * Adds a byte array into this class. <br>
     * @param bytes Byte array that will be added into this PackedBytes.
     * @return Returns the index of the stored entry that equals the passed bytes.
     */
	public int add(char[] bytes) {
		// search for already contained char data
		for (int index=0; index < m_store.size(); index++) {
			// This is a linear search by content, so an equal array added twice is stored only
			// once.
			if (Arrays.equals(m_store.get(index), bytes)) {
				return index;
			}
		}
		// char data doesnt exist -> add it to memory
		m_store.add(bytes);
		// The return value is an entry index, not a byte offset into getBytes().
		return m_store.size()-1;
	}


	/**
	 * @return A byte array view over this PackedBytes.
	 */
	public char[] getBytes() {
		char[] result = new char[getByteSize()];
		int destPos = 0;
		for (char[] data : m_store) {
			// Entries are concatenated in insertion order, with no overlap.
			System.arraycopy(data, 0, result, destPos, data.length);
			destPos += data.length;
		}
		return result;
	}

	private int getByteSize() {
		int result = 0;
		for (char[] data : m_store) {
			result += data.length;
		}
		return result;
	}
}
