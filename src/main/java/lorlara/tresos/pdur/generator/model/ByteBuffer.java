/*
 * Collects default-value byte sequences into one shared character buffer and returns the start
 * offset of each, reusing an existing match instead of appending a copy. add turns the element
 * list into characters through makeBytes and makeByteArray, then searches the buffer and appends
 * only on a miss; buffer() copies out the accumulated contents.
 */
package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.pdur.generator.input.pdur.PduRDefaultValueElementCtr;

import java.util.List;

public class ByteBuffer {
	
	public ByteBuffer()
	{
		m_Buffer = new StringBuilder();
	}
	
	public int add(List<PduRDefaultValueElementCtr> values)
	{
		String bytes = makeBytes(values);
		if (bytes == null)
		{
			// An empty list yields offset 0 and leaves the buffer unchanged.
			return 0;
		}
		
		// Any earlier match counts, even one spanning two earlier sequences; e.g. buffer "ABC"
		// plus bytes "BC" returns 1 and appends nothing.
		int index = m_Buffer.lastIndexOf(bytes);
		if (index >= 0)
		{
			return index;
		}
		
		
		int indexOfAppendedBytes = m_Buffer.length();
		
		// We need to append bytes to buffer
		m_Buffer.append(bytes);
		
		return indexOfAppendedBytes;
	}
	
	public char[] buffer()
	{
		char[] result = new char[m_Buffer.length()];
		m_Buffer.getChars(0, m_Buffer.length(), result, 0);
		return result;
	}

	private String makeBytes(List<PduRDefaultValueElementCtr> values) 
	{
		long length = values.size();
		if (length <= 0)
		{
			return null;
		}
		
		char[] bytes = makeByteArray(values, length);
		String bytesStr = new String(bytes);
		
		return bytesStr;
	}

	private char[] makeByteArray(List<PduRDefaultValueElementCtr> values, long length) 
	{
		char[] bytes = new char[(int)length];
		
		for(PduRDefaultValueElementCtr element : values)
		{
			int val =  element.defaultValueElement;
			bytes[element.elementBytePosition] = (char)val;
		}
		return bytes;
	}

	private StringBuilder m_Buffer ;
}
