/*
 * Models transmission modes described by a time-offset and a time-period factor. The mode id is a
 * parameter, so the factory uses this class for both periodic and mixed-direct modes. Each factor
 * is built from the base class's derived value unless its zero-bit flag is set, in which case it
 * stays null. Only the offset flag is stored; the period factor's absence is detected by a null
 * check in periodValue.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

public class ComTxModePeriodicType extends ComTxModeBaseType implements IConditionalMembers {

    public PrimitiveType ComTxModeTimeOffsetFactor;
    public PrimitiveType ComTxModeTimePeriodFactor;

    /**
     * The only flag kept. exists and equals consult it before touching the offset factor.
     */
    private final boolean isComTxModeTimeOffsetFactorSize0Bit;

    public ComTxModePeriodicType(
					    		final IMemberSorter memberSorter, 
					    		final ComTypeVariantFactories factories,
					    		final int type, 
					    		final ComTxModeCache cache, 
					    		final double mainFunctionTxTimeBase,
					        final boolean isTxModeTimeOffsetFactorSize0Bit,
					        final boolean isTxModeTimePeriodFactorSize0Bit) {
        // type is the mode id handed to the base class; the factory passes the periodic or the
        // mixed-direct constant here.
        super(memberSorter, type, cache, mainFunctionTxTimeBase);

        this.isComTxModeTimeOffsetFactorSize0Bit = isTxModeTimeOffsetFactorSize0Bit;
        if (!isTxModeTimeOffsetFactorSize0Bit) {
            ComTxModeTimeOffsetFactor = factories.txModeTimeOffsetFactor.create(m_TimeOffset);
        }
        // With a zero-bit period size this field stays null and equals and hashCode treat it as
        // 0.
        if (!isTxModeTimePeriodFactorSize0Bit) {
            ComTxModeTimePeriodFactor = factories.txModeTimePeriodFactor.create(m_TimePeriod);
        }

        init();
    }

    private ComTxModePeriodicType(IMemberSorter memberSorter, boolean isTxModeTimeOffsetFactorSize0Bit) {
        super(memberSorter, ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT);
        this.isComTxModeTimeOffsetFactorSize0Bit = isTxModeTimeOffsetFactorSize0Bit;
    }
    
    public static ComTxModePeriodicType getPrototype(IMemberSorter memberSorter, ComTypeVariantFactories factories, boolean isTxModeTimeOffsetFactorSize0Bit) {
        ComTxModePeriodicType prototype = new ComTxModePeriodicType(memberSorter, isTxModeTimeOffsetFactorSize0Bit);
        prototype.ComTxModeTimeOffsetFactor = PrimitivePrototypes.getTxModeTimeOffsetFactorTypePrototype(factories);
        prototype.ComTxModeTimePeriodFactor = PrimitivePrototypes.getTxModeTimePeriodFactorTypePrototype(factories);
        prototype.init();
        return prototype;
    }    

    @Override
    public boolean exists(String memberName) {
        // Reports the offset factor as absent when it was built zero-bit. Any other name goes to
        // the base class.
        if ("ComTxModeTimeOffsetFactor".equals(memberName)) {
            return !this.isComTxModeTimeOffsetFactorSize0Bit;
        }
        return super.exists(memberName);
    }

    @Override
    public boolean equals(Object other) {
        if(other == null || other.getClass() != this.getClass()) return false;
        ComTxModePeriodicType o = (ComTxModePeriodicType) other;
        // The offset is compared only when it is present, and the period always through
        // periodValue. Example: two zero-bit-offset instances with period factors 10 and 10 are
        // equal whatever their offsets.
        if (!isComTxModeTimeOffsetFactorSize0Bit) {
        	return (this.ComTxModeTimeOffsetFactor.getValue() == o.ComTxModeTimeOffsetFactor.getValue())
        			&&(periodValue(this) == periodValue(o));
        } else {
        	return (periodValue(this) == periodValue(o));
        }
    }

    /**
     * The null check stands in for a stored period flag; a present factor returns its own value.
     */
    private static long periodValue(ComTxModePeriodicType t) {
        return t.ComTxModeTimePeriodFactor == null ? 0 : t.ComTxModeTimePeriodFactor.getValue();
    }

    @Override
    public int hashCode() {
        // XOR of offset and period, each 0 when absent, then folded to 32 bits as in the other
        // modes.
        long offset = isComTxModeTimeOffsetFactorSize0Bit ? 0 : this.ComTxModeTimeOffsetFactor.getValue();
        long period = periodValue(this);
        
        long hash = offset ^ period;
        
        return (int)(hash & 0xFFFFFFFFL ^ (hash & 0xFFFFFFFF00000000L) >> 32);
        }
    
}
