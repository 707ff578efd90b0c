/*
 * Shared base for filters that compare a masked value against a reference X. addToConfig stores
 * the (mask, X) pair in the compressed table for the signal's width. For 64-bit signals it splits
 * mask and X into 32-bit halves through get64BitMaskList so they fit the 32-bit table.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class ComFilterMaskedX extends ComFilterMasked
{
    final long m_X; // lint !e3709 !e1788
    final int m_signalBitSize; //lint !e3709 !e1788
    public ComFilterMaskedX(final SignalTypeType signalType, final FilterAlgorithmType algorithmType, final long mask,
                final long x, final int signalBitSize)
    {
        super(signalType, algorithmType, mask);
        m_X = x;  
        this.m_signalBitSize = signalBitSize;
    }
    
    @Override
    public int addToConfig(final Com_ConfigLayoutType layOutConfig)
    {
    	int index = 0;
        // Same table choice as ComFilterRange, so mask/X pairs and min/max pairs share the
        // MaskXMinMax tables; types outside the listed cases add nothing and return 0.
        switch (m_SignalType)
        {

        case SINT8:
        case UINT8:
        case BOOLEAN:
            index = layOutConfig.getCompressedTables().m_Filter8BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Mask, m_X));
            break;
        case SINT16:
        case UINT16:
        	index = layOutConfig.getCompressedTables().m_Filter16BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Mask, m_X));
            break;
        case SINT32:
        case UINT32:
        	index = layOutConfig.getCompressedTables().m_Filter32BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Mask, m_X));
            break;
            
        case UINT64:
        case SINT64:
        	// 64-bit types take two entries in the 32-bit table, added with addListOrdered, lower
        	// half first; the argument order (X, mask) matches get64BitMaskList's (referenceValue,
        	// bitMask).
        	index = layOutConfig.getCompressedTables().m_Filter32BitMaskXMinMax.addListOrdered(get64BitMaskList(m_X,m_Mask));
            break;
            
        default:
        	break;
        }
        return index;

    }
    
    //we have to split up the long into 2 ints for the uint64 case
    public static List<Pair<Long,Long>> get64BitMaskList(long referenceValue, long bitMask)
    {
    	// Each pair is (mask, value), as in the other table entries. Example: mask
    	// 0x0000_00FF_0000_000F gives a lower pair with mask 0xF and an upper pair with mask 0xFF.
    	List<Pair<Long,Long>> valueMaskPairs = new ArrayList<>();
    	valueMaskPairs.add(getLower32BitsPair(bitMask, referenceValue));
    	valueMaskPairs.add(getUpper32BitsPair(bitMask, referenceValue));
    	return valueMaskPairs;  	
    }
   
    private static Pair<Long,Long> getUpper32BitsPair(long mask, long value)
    {
    	long maskUpper32Bits = getShifRightUnsigned32Times(mask); 
    	long valueUpper32Bits = getShifRightUnsigned32Times(value);
    	return new Pair<>(maskUpper32Bits, valueUpper32Bits);
    }

    private static Pair<Long,Long> getLower32BitsPair(long mask, long value)
    {
        long maskLower32Bits = getLower32Bits(mask);
        long valueLower32Bits = getLower32Bits(value);

        return new Pair<>(maskLower32Bits, valueLower32Bits); 
    }
    private static long getLower32Bits(long value)
    {
    	long LOWER_32_BIT_MASK  = 0x0000_0000_ffff_ffffL;
    	return value & LOWER_32_BIT_MASK;
    }
    
    private static long getShifRightUnsigned32Times(long value)
    {
    	// Unsigned shift, so the sign bit does not spread: -1 yields 0xFFFF_FFFF rather than -1,
    	// the same range as the lower half.
    	return value >>> 32;
    }
}
