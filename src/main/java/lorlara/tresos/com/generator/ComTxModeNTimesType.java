/*
 * Models the N-times direct mode with two members that are always present: a repetition count and
 * a repetition-period factor. The public constructor derives both from the base class's
 * cache-based values, and getPrototype fills them with prototype primitives. Both paths call init
 * once the two fields are set, and equals and hashCode compare exactly these two values.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class ComTxModeNTimesType extends ComTxModeBaseType {

    public UInt8 ComTxModeNumberOfRepetitions;
    public PrimitiveType ComTxModeRepetitionPeriodFactor;

    public ComTxModeNTimesType(
    		final IMemberSorter memberSorter, 
    		final ComTypeVariantFactories factories, 
    		final ComTxModeCache cache, 
    		final double mainFunctionTxTimeBase) {
        super(memberSorter, ComDefs.COM_TX_MODE_MODE_N_TIMES, cache, mainFunctionTxTimeBase);
        
        ComTxModeNumberOfRepetitions = new UInt8(m_NumberOfRepetitions);
        ComTxModeRepetitionPeriodFactor = factories.txModeRepetitionPeriodFactor.create( 
        		m_RepetitionPeriod);
        
        init();
    }
    
    /**
     * Cache-free base setup for getPrototype, which assigns both fields afterwards.
     */
    private ComTxModeNTimesType(final IMemberSorter memberSorter) {
    	    super(memberSorter, ComDefs.COM_TX_MODE_MODE_N_TIMES);
    }
    
  public static ComTxModeNTimesType getPrototype(final IMemberSorter memberSorter, final ComTypeVariantFactories factories) {    	
    ComTxModeNTimesType prototype = new ComTxModeNTimesType(memberSorter);
      prototype.ComTxModeNumberOfRepetitions = PrimitivePrototypes.getUInt8Prototype();
      prototype.ComTxModeRepetitionPeriodFactor = PrimitivePrototypes.getTxModeRepetitionPeriodFactorTypePrototype(factories);
      
      prototype.init();
      return prototype;
  }
    
  @Override
  public boolean equals(Object other) {
      // Exact class match is required. Both fields are read without null checks, because each
      // construction path assigns them.
      if(other == null || other.getClass() != this.getClass()) return false;
      ComTxModeNTimesType o = (ComTxModeNTimesType) other;
      return (this.ComTxModeNumberOfRepetitions.getValue() == o.ComTxModeNumberOfRepetitions.getValue())
    		  &&(this.ComTxModeRepetitionPeriodFactor.getValue() == o.ComTxModeRepetitionPeriodFactor.getValue());
  }

  @Override
  public int hashCode() {
      long reps = this.ComTxModeNumberOfRepetitions.getValue();
      long repperiod = this.ComTxModeRepetitionPeriodFactor.getValue();
      
      long hash = reps ^ repperiod;
      
      // Same 64-to-32-bit fold as the other modes. Example: 5 repetitions and factor 1 give 5 ^ 1
      // = 4, with a zero high half.
      return (int)(hash & 0xFFFFFFFFL ^ (hash & 0xFFFFFFFF00000000L) >> 32);
  }
}
