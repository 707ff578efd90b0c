/*
 * Models the mixed transmission mode with N repetitions as typed members: a repetition count plus
 * repetition-period, time-offset and time-period factors. The public constructor fills them from
 * values the base class derives from the cache, while getPrototype fills them with prototype
 * primitives. Both paths leave a factor null when its zero-bit flag is set, and both call init
 * last. exists hides a zero-bit offset factor, and equals and hashCode skip or zero out each
 * flagged factor so that a null factor is never read.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class ComTxModeMixedNTimesType extends ComTxModeBaseType implements IConditionalMembers {

    public UInt8 ComTxModeNumberOfRepetitions;
    public PrimitiveType ComTxModeRepetitionPeriodFactor;    
    public PrimitiveType ComTxModeTimeOffsetFactor;
    public PrimitiveType ComTxModeTimePeriodFactor;

    /**
     * Final and fixed at construction. A true flag means the matching factor field is null, so any
     * code reading a factor has to check its flag first.
     */
    private final boolean isComTxModeRepetitionPeriodFactorSize0Bit;
    private final boolean isComTxModeTimeOffsetFactorSize0Bit;
    private final boolean isComTxModeTimePeriodFactorSize0Bit;
    
    public ComTxModeMixedNTimesType(
    		IMemberSorter memberSorter, 
    		ComTypeVariantFactories factories, 
    		ComTxModeCache cache, 
    		double mainFunctionTxTimeBase,
    		boolean isTxModeRepetitionPeriodFactorSize0Bit, 
    		boolean isTxModeTimeOffsetFactorSize0Bit, 
    		boolean isTxModeTimePeriodFactorSize0Bit) {
        // Only the offset flag is kept for member queries; the two other flags are stored but only
        // steer construction, equality and hashing.
        super(memberSorter, ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES, cache, mainFunctionTxTimeBase);
        
        this.isComTxModeRepetitionPeriodFactorSize0Bit = isTxModeRepetitionPeriodFactorSize0Bit;
        this.isComTxModeTimeOffsetFactorSize0Bit = isTxModeTimeOffsetFactorSize0Bit;
        this.isComTxModeTimePeriodFactorSize0Bit = isTxModeTimePeriodFactorSize0Bit;
        ComTxModeNumberOfRepetitions = new UInt8(m_NumberOfRepetitions);        
        // Each factor wraps the base-class value (m_RepetitionPeriod, m_TimeOffset, m_TimePeriod)
        // through the matching variant factory, and only when that factor is not zero-bit.
        if (!isComTxModeRepetitionPeriodFactorSize0Bit) {
            ComTxModeRepetitionPeriodFactor = factories.txModeRepetitionPeriodFactor.create(m_RepetitionPeriod);
        }
        if (!isTxModeTimeOffsetFactorSize0Bit) {
            ComTxModeTimeOffsetFactor = factories.txModeTimeOffsetFactor.create(m_TimeOffset);
        }
        if (!isTxModeTimePeriodFactorSize0Bit) {
            ComTxModeTimePeriodFactor = factories.txModeTimePeriodFactor.create(m_TimePeriod);
        }
        
        init();
    }

	/**
	 * Called only from getPrototype. It skips the cache-based super constructor, so every member
	 * field stays null until getPrototype assigns it.
	 */
	private ComTxModeMixedNTimesType(
    		IMemberSorter memberSorter, 
    		boolean isTxModeRepetitionPeriodFactorSize0Bit,
    		boolean isTxModeTimeOffsetFactorSize0Bit, 
    		boolean isTxModeTimePeriodFactorSize0Bit) {
    	    super(memberSorter, ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES);
    	    this.isComTxModeRepetitionPeriodFactorSize0Bit = isTxModeRepetitionPeriodFactorSize0Bit;
    	    this.isComTxModeTimeOffsetFactorSize0Bit = isTxModeTimeOffsetFactorSize0Bit;
    	    this.isComTxModeTimePeriodFactorSize0Bit = isTxModeTimePeriodFactorSize0Bit;
    }

    /**
     * Returns false for the offset factor when it was built as zero-bit. Every other member name
     * is answered by the base class.
     */
    @Override
    public boolean exists(String memberName) {
        if ("ComTxModeTimeOffsetFactor".equals(memberName)) {
            return !this.isComTxModeTimeOffsetFactorSize0Bit;
        }
        return super.exists(memberName);
    }
    
    @Override
    public boolean equals(Object other) {
        // Requires the exact same class, so a subclass instance is never equal and the cast below
        // cannot fail.
        if(other == null || other.getClass() != this.getClass()) return false;
        ComTxModeMixedNTimesType o = (ComTxModeMixedNTimesType) other;
        // The two branches differ only in whether the offset factor is compared. Which factors are
        // skipped follows this object's flags, not those of other. Example: with the
        // repetition-period flag set, two instances with 3 repetitions and equal time periods are
        // equal whatever their repetition-period values.
        if (!isComTxModeTimeOffsetFactorSize0Bit) {
        	return (this.ComTxModeNumberOfRepetitions.getValue() == o.ComTxModeNumberOfRepetitions.getValue())
        			&&(isComTxModeRepetitionPeriodFactorSize0Bit || this.ComTxModeRepetitionPeriodFactor.getValue() == o.ComTxModeRepetitionPeriodFactor.getValue())
        			&&(this.ComTxModeTimeOffsetFactor.getValue() == o.ComTxModeTimeOffsetFactor.getValue())
        			&&(isComTxModeTimePeriodFactorSize0Bit || this.ComTxModeTimePeriodFactor.getValue() == o.ComTxModeTimePeriodFactor.getValue());        			
        } else {
        	return (this.ComTxModeNumberOfRepetitions.getValue() == o.ComTxModeNumberOfRepetitions.getValue())
        			&&(isComTxModeRepetitionPeriodFactorSize0Bit || this.ComTxModeRepetitionPeriodFactor.getValue() == o.ComTxModeRepetitionPeriodFactor.getValue())
        			&&(isComTxModeTimePeriodFactorSize0Bit || this.ComTxModeTimePeriodFactor.getValue() == o.ComTxModeTimePeriodFactor.getValue());        		
        }
    }

    @Override
    public int hashCode() {
        long reps = this.ComTxModeNumberOfRepetitions.getValue();
        // Each zero-bit factor contributes 0, matching equals, which ignores it. The four values
        // are then XOR-ed.
        long repperiod = isComTxModeRepetitionPeriodFactorSize0Bit ? 0 : this.ComTxModeRepetitionPeriodFactor.getValue();

        long offset = isComTxModeTimeOffsetFactorSize0Bit ? 0 : this.ComTxModeTimeOffsetFactor.getValue();
        long period = isComTxModeTimePeriodFactorSize0Bit ? 0 : this.ComTxModeTimePeriodFactor.getValue();
        
        long hash = reps ^ repperiod ^ offset ^ period;
        
        // Folds the 64-bit XOR into 32 bits by XOR-ing the low half with the high half. Example:
        // 0x0000000100000003 gives 3 ^ 1 = 2.
        return (int)(hash & 0xFFFFFFFFL ^ (hash & 0xFFFFFFFF00000000L) >> 32);
    }

	/**
	 * Builds a template instance without cache data. The count comes from the UInt8 prototype, and
	 * each factor not flagged zero-bit comes from the prototype for its variant factory. init then
	 * runs, as in the public constructor.
	 */
	public static ComTxModeMixedNTimesType getPrototype(IMemberSorter memberSorter, ComTypeVariantFactories factories, boolean isComTxModeRepetitionPeriodFactorSize0Bit, boolean isTxModeTimeOffsetFactorSize0Bit, boolean isTxModeTimePeriodFactorSize0Bit) {	
		ComTxModeMixedNTimesType prototype = new ComTxModeMixedNTimesType(
				memberSorter, 
				isComTxModeRepetitionPeriodFactorSize0Bit,
				isTxModeTimeOffsetFactorSize0Bit, 
				isTxModeTimePeriodFactorSize0Bit);
		prototype.ComTxModeNumberOfRepetitions = PrimitivePrototypes.getUInt8Prototype();
		if (!isComTxModeRepetitionPeriodFactorSize0Bit) {
		    prototype.ComTxModeRepetitionPeriodFactor = PrimitivePrototypes.getTxModeRepetitionPeriodFactorTypePrototype(factories);
		}
		if (!isTxModeTimeOffsetFactorSize0Bit) {
		    prototype.ComTxModeTimeOffsetFactor = PrimitivePrototypes.getTxModeTimeOffsetFactorTypePrototype(factories);
		}
		if (!isTxModeTimePeriodFactorSize0Bit) {
		    prototype.ComTxModeTimePeriodFactor = PrimitivePrototypes.getTxModeTimePeriodFactorTypePrototype(factories);
		}
		prototype.init();
		return prototype;
	}
}
