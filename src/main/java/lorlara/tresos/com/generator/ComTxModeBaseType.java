/*
 * Holds the transmission mode parameters of a Com struct: the mode type, repetition count,
 * repetition period, time offset and time period. Timing values from the cache are divided by
 * mainFunctionTxTimeBase and rounded to whole main-function cycles. A value that is absent from
 * the cache stays at -1.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;

public abstract class ComTxModeBaseType extends ComStruct {
	
	protected int m_TMType = ComDefs.COM_TX_MODE_MODE_NONE;
	/**
	 * -1 marks a parameter that is absent from the cache.
	 */
	protected long m_NumberOfRepetitions = -1;
	protected long m_RepetitionPeriod = -1;
	protected long m_TimeOffset = -1;
	protected long m_TimePeriod = -1;
	
	protected ComTxModeBaseType(IMemberSorter memberSorter,
								int tMType,
								ComTxModeCache cache,
								double mainFunctionTxTimeBase) {
		// Sets the member sorter and the mode type first, so the cache values fill in on top of
		// the defaults.
		this(memberSorter,tMType);
		
		if(cache.ComTxModeNumberOfRepetitions.isPresent())
			m_NumberOfRepetitions = cache.ComTxModeNumberOfRepetitions.get().longValue();
		
		if(cache.ComTxModeRepetitionPeriod.isPresent()) {
			// Converted to cycles. For example, a period of 0.05 with a time base of 0.01 gives 5.
			double period = cache.ComTxModeRepetitionPeriod.get().doubleValue()/mainFunctionTxTimeBase;						
			m_RepetitionPeriod = Math.round(period);
		} 
		if(cache.ComTxModeTimeOffset.isPresent()) {
			double offset = cache.ComTxModeTimeOffset.get().doubleValue()/mainFunctionTxTimeBase;
			// Negative results become 0, a result that rounds to 0 becomes 1, and positive results
			// are kept. For example, 0.004 with a time base of 0.01 rounds to 0 and is stored as
			// 1.
			long temp_offset = Math.round(offset);
			if(temp_offset < 0)
				m_TimeOffset = 0;
			if(temp_offset == 0)
				m_TimeOffset = 1;
			if(temp_offset > 0)
				m_TimeOffset = temp_offset;							
		}
		if(cache.ComTxModeTimePeriod.isPresent()) {
			double period = cache.ComTxModeTimePeriod.get().doubleValue()/mainFunctionTxTimeBase;						
			m_TimePeriod = Math.round(period);
		}
	}
	
	protected  ComTxModeBaseType(IMemberSorter memberSorter, int tMType) {
		super(memberSorter);			
		m_TMType = tMType;						
	}

	public String getTMName(){			
		// The mode name comes from ComHelper's mapping of the stored mode number.
		return ComHelper.tmType2String(m_TMType);
	}

	public int getTMType(){
		return m_TMType;
	}

	public long getNumberOfRepetitions(){
		return m_NumberOfRepetitions;
	}

	public long getRepetitionPeriod(){
		return m_RepetitionPeriod;
	}

	public long getTimeOffset(){
		return m_TimeOffset;
	}

	public long getTimePeriod(){
		return m_TimePeriod;
	}
}
