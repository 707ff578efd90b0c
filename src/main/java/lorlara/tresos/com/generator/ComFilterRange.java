/*
 * Base for filters bounded by a minimum and a maximum; addToConfig stores the (min, max) pair in
 * the compressed table for the signal's width.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.lib2.api.util.Pair;

public abstract class ComFilterRange extends ComFilterBase
{
    /**
     * Not final, unlike the mask fields of the masked filters; the subclasses' eval reads them
     * directly.
     */
    long m_Min; // lint !e3709 !e1788
    long m_Max; // lint !e3709 !e1788
    
    public ComFilterRange(final SignalTypeType signalType, final FilterAlgorithmType algorithmType, final long min,
            final long max)
    {
        super(signalType, algorithmType);
        m_Min = min;
        m_Max = max;
    }
    
    @Override
    public int addToConfig(final Com_ConfigLayoutType layOutConfig)
    {
        int index = 0;
       
        // 8-, 16- and 32-bit types go to the same MaskXMinMax tables used for mask/X pairs; 64-bit
        // and other types add nothing and return 0.
        switch (m_SignalType)
        {
        
        case SINT8:
        case UINT8:
        case BOOLEAN:
            index = layOutConfig.getCompressedTables().m_Filter8BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Min, m_Max));
            break;
        case SINT16:
        case UINT16:
            index = layOutConfig.getCompressedTables().m_Filter16BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Min, m_Max));
            break;
        case SINT32:
        case UINT32:
            index = layOutConfig.getCompressedTables().m_Filter32BitMaskXMinMax.addReturnIndex(new Pair<Long, Long>(m_Min, m_Max));
            break;
       
        default:
            break;
        }       
        return index;
    }
}
