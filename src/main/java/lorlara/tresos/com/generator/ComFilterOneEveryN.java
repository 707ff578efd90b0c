/*
 * Filter set up by an offset and a period, which addToConfig records together with an occurrence
 * index in the OneEveryN table.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public class ComFilterOneEveryN extends ComFilterBase
{
    private final long m_Offset;
    private final long m_Period;
    
    public ComFilterOneEveryN(final SignalTypeType signalType, final long offset, final long period)
    {
        super(signalType, FilterAlgorithmType.ONE_EVERY_N);
        m_Offset = offset;
        m_Period = period;
    }
    
    @Override
    public int addToConfig(final Com_ConfigLayoutType layOutConfig)
    {
        // The third tuple element is the table size read just before the add, so the first call on
        // an empty table stores 0.
        final int occurrenceIndex = layOutConfig.getCompressedTables().m_FilterOneEveryN.size(); 
        return layOutConfig.getCompressedTables().m_FilterOneEveryN.addReturnIndex(new ThreeTuple<Long, Long, Long>(m_Period, m_Offset, (long) occurrenceIndex));
    }

    @Override
    public boolean eval(final long[] val)
    {
        // Ignores val and returns true only when the offset is 0.
        return m_Offset == 0;
    }
}
