package lorlara.tresos.com.generator.typefactories;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A conventional builder of bitsets for values represented by PrimitiveType.
 * 
 * Notice that the builder is NOT thread-safe.
 */
public class BitsetBuilder {
	
    private static final String ENTRY_DELIMITER       = " | ";

    private class BitsetEntry {    	
    	public BitsetEntry(String comment, int bitoffset, long value) {
    		m_comment   = comment;
    		m_bitoffset = bitoffset;
    		m_value     = value;
    	}
    	
    	public final int getBitOffset() {
    		return m_bitoffset;
    	}
    	
    	public final String getComment() {
    		return m_comment;
    	}
    	
    	public final long getValue() {
    		return m_value;
    	}
    	
    	private final String m_comment;
    	private final int    m_bitoffset;
    	private final long   m_value;
    }


    private final Set<BitsetEntry> m_entries = 
    	new TreeSet<BitsetEntry>(new Comparator<BitsetEntry>() {
			public int compare(BitsetEntry lhs, BitsetEntry rhs) {
				// Orders entries by descending bit offset, so the comment lists the highest bit
				// first; two entries with equal offset compare as 0 and the later one is dropped.
				return rhs.getBitOffset() - lhs.getBitOffset(); //comparator used to reverse the order of the elements.
			}
    	});
	
    

    /**
     * Adds a bitflag to this builder. Entries are keyed by their bit index,
     * so a second flag with an already used bit index is ignored.
     * 
     * @param bitIndex the index of the bit to set
     * @param enable when TRUE, the flag will be shown as set in the result
     * @return this instance of a BitsetBuilder
     */
    public BitsetBuilder add(int bitIndex, boolean enable, String comment) {
    	// A disabled flag adds no entry, so its bit stays 0 and it adds no text to the comment.
    	return enable ? add(bitIndex, 1, comment) : this;    	
    }
    
    public BitsetBuilder add(int bitIndex, IOptionalValue value) {
    	// An absent optional value adds no entry at all, leaving that bit index free for a later
    	// add.
    	return value.exists() ? (add(bitIndex, value.get(), value.toString())) : this;
    }
    
    public BitsetBuilder add(int bitIndex, IValue value) {
    	return add(bitIndex, value.get(), value.toString());
    }
  
    public BitsetBuilder add(int bitIndex, long value, String comment) {
		BitsetEntry entry = new BitsetEntry(comment, bitIndex, value);
    	m_entries.add(entry);
	
    	return this;    	
    }
    
    /**
     * Constructs the bitset and assigns it to the parameter object.
     */
    public <T extends PrimitiveType> void build(T object) {

    	int         value         = 0;
    	StringBuilder sbComment = new StringBuilder();
        
    	// Puts the delimiter only between comments, so one entry yields no delimiter and an empty
    	// builder yields an empty comment with value 0.
    	boolean isFirst = true;
    	
    	for (BitsetEntry entry : m_entries) {
			// The shift is done in long and truncated to int, so any bit at offset 32 or above is
			// lost; a value wider than one bit is ORed in starting at its offset, e.g. value 3 at
			// offset 2 sets bits 2 and 3 (0b1100).
			value = (int) (value | entry.getValue() << entry.getBitOffset());
    		if (isFirst) {
    			isFirst = false;
    		} else {
    			sbComment.append( ENTRY_DELIMITER );
    		}
    		sbComment.append( entry.getComment() );
    	}
    	
    	object.setValue(value);
    	object.setComment(sbComment.toString());
    }
        
} //end BitsetBuilder
