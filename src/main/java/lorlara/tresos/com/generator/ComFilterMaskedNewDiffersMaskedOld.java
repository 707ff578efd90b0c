/*
 * Masked filter that needs only a mask and the signal's bit width; addToConfig limits the mask to
 * that width and adds it to the mask table for the signal type.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public class ComFilterMaskedNewDiffersMaskedOld extends ComFilterMasked
{
    private final int m_signalBitSize; //lint !e3709 !e1788
    
    public ComFilterMaskedNewDiffersMaskedOld(final SignalTypeType signalType, final long mask, final int signalBitSize)
    {
        super(signalType, FilterAlgorithmType.MASKED_NEW_DIFFERS_MASKED_OLD, mask);
        this.m_signalBitSize = signalBitSize;
  
    }    
    
    @Override
    public int addToConfig(final Com_ConfigLayoutType layOutConfig)
    {
        // bits has the low signalBitSize bits set, so 8 gives 0xFF; ANDing with it keeps the
        // stored mask within the signal width, whatever getTwosComplement returns.
        final long bits = (1l << m_signalBitSize) -1; 
        Long mask = bits & ComHelper.getTwosComplement(m_Mask,bits);
        // 8-, 16- and 32-bit types each use their own mask table; any other type adds nothing and
        // yields index 0.
        switch (m_SignalType) {
        case SINT8:
        case UINT8:
        case BOOLEAN:
            return layOutConfig.getCompressedTables().m_Filter8BitMask.addReturnIndex(mask);
        case SINT16:
        case UINT16:
            return layOutConfig.getCompressedTables().m_Filter16BitMask.addReturnIndex(mask);
        case SINT32:
        case UINT32:
            return layOutConfig.getCompressedTables().m_Filter32BitMask.addReturnIndex(mask);
        default:
            break;
        }
        return 0;
        
    }
    
    @Override
    public boolean eval(final long[] val)
    {
        return false; //TODO
    }
}
