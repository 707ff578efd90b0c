/*
 * Maps the configured mode in a ComTxModeCache to one of the ComTxModeBaseType subclasses. create
 * switches on ComTxModeMode, and for DIRECT and MIXED also on whether a repetition count is
 * present and above zero. The private make methods only forward their arguments to a constructor.
 * Zero-bit flags reach only the types that own the matching factor members.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.lib2.api.internal.Assert;

public class ComTxModeTypeFactory {

    
    /**
     * Not instantiable; only the static create method is used.
     */
    private ComTxModeTypeFactory() {
    }
    
    /**
     * Mind the flag order. It is offset, period, repetition here, while makeTxModeMixedNTimes and
     * the MixedNTimes constructor take the repetition flag first. Swapping positional arguments
     * would attach flags to the wrong factors.
     */
    public static ComTxModeBaseType create(
						    		final IMemberSorter memberSorter, 
						    		final ComTypeVariantFactories factories, 
						    		final ComTxModeCache cache, 
						    		final double mainFunctionTxTimeBase,
						    		final boolean isComTxModeTimeOffsetFactorSize0Bit,
						    		final boolean isComTxModeTimePeriodFactorSize0Bit,
						    		final boolean isComTxModeRepetitionPeriodFactorSize0Bit) {
        switch (cache.ComTxModeMode) {
        case DIRECT:
            {
                // A count of 0 or less falls back to plain direct. Example: count 3 gives
                // ComTxModeNTimesType, while count 0 or no count gives ComTxModeDirectType.
                if (cache.ComTxModeNumberOfRepetitions.isPresent() && cache.ComTxModeNumberOfRepetitions.get().longValue() > 0) {
                    return makeTxModeNTimes(memberSorter, factories, cache, mainFunctionTxTimeBase);
                } else {
                    return makeTxModeDirect(memberSorter, cache, mainFunctionTxTimeBase);
                }
            }
        case MIXED:
            {
                // Same repetition test as DIRECT. A count above 0 selects mixed N-times with all
                // three flags. Otherwise the mixed-direct variant is chosen, which has no
                // repetition factor and takes only the offset and period flags.
                if (cache.ComTxModeNumberOfRepetitions.isPresent() && cache.ComTxModeNumberOfRepetitions.get().longValue() > 0) {
                    return makeTxModeMixedNTimes(memberSorter, factories, cache, mainFunctionTxTimeBase, 
                    		isComTxModeRepetitionPeriodFactorSize0Bit, 
                    		isComTxModeTimeOffsetFactorSize0Bit, 
                    		isComTxModeTimePeriodFactorSize0Bit);
                } else {
                    return makeTxModeMixedNDirect(memberSorter, factories, cache, mainFunctionTxTimeBase, 
                    		isComTxModeTimeOffsetFactorSize0Bit, 
                    		isComTxModeTimePeriodFactorSize0Bit);
                }
            }
        case NONE:
            // NONE, like direct without repetitions, gets no factories or flags, since these types
            // build no factor members.
            return makeTxModeNone(memberSorter, cache, mainFunctionTxTimeBase);
        case PERIODIC:
            return makeTxModePeriodic(memberSorter, factories, cache, mainFunctionTxTimeBase, 
            		isComTxModeTimeOffsetFactorSize0Bit,
            		isComTxModeTimePeriodFactorSize0Bit);
        default:
            // Any other mode value fails the assertion; the null return only closes the method's
            // path.
            Assert.assertTrue("Invalid transmission mode type", false);
            return null;
        }
    }

    private static ComTxModeBaseType makeTxModePeriodic(
    				final IMemberSorter memberSorter, 
    				final ComTypeVariantFactories factories, 
    				final ComTxModeCache cache, 
    				final double mainFunctionTxTimeBase,
            final boolean isTxModeTimeOffsetFactorSize0Bit,
            final boolean isTxModeTimePeriodFactorSize0Bit) {
        return new ComTxModePeriodicType(memberSorter, factories, ComDefs.COM_TX_MODE_MODE_PERIODIC, cache, mainFunctionTxTimeBase, isTxModeTimeOffsetFactorSize0Bit, isTxModeTimePeriodFactorSize0Bit);
    }

    private static ComTxModeBaseType makeTxModeNone(
    		final IMemberSorter memberSorter, 
    		final ComTxModeCache cache, 
    		final double mainFunctionTxTimeBase) {
        return new ComTxModeNoneType(memberSorter, cache, mainFunctionTxTimeBase);
    }

    /**
     * Mixed mode without repetitions reuses ComTxModePeriodicType and differs from periodic only
     * by the mixed-direct mode id.
     */
    private static ComTxModeBaseType makeTxModeMixedNDirect(
    				final IMemberSorter memberSorter, 
    				final ComTypeVariantFactories factories, 
    				final ComTxModeCache cache, 
    				final double mainFunctionTxTimeBase,
            final boolean isTxModeTimeOffsetFactorSize0Bit,
            final boolean isTxModeTimePeriodFactorSize0Bit) {
        return new ComTxModePeriodicType(memberSorter, factories, ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT, cache, mainFunctionTxTimeBase, isTxModeTimeOffsetFactorSize0Bit, isTxModeTimePeriodFactorSize0Bit);
    }

    private static ComTxModeBaseType makeTxModeMixedNTimes(
    				final IMemberSorter memberSorter, 
    				final ComTypeVariantFactories factories, 
    				final ComTxModeCache cache, 
    				final double mainFunctionTxTimeBase,
    		        final boolean isTxModeRepetitionPeriodFactorSize0Bit,
    		        final boolean isTxModeTimeOffsetFactorSize0Bit,
    		        final boolean isTxModeTimePeriodFactorSize0Bit) {
        return new ComTxModeMixedNTimesType(memberSorter, factories, cache, mainFunctionTxTimeBase, isTxModeRepetitionPeriodFactorSize0Bit, isTxModeTimeOffsetFactorSize0Bit, isTxModeTimePeriodFactorSize0Bit);
    }

    private static ComTxModeBaseType makeTxModeDirect(
    		final IMemberSorter memberSorter, 
    		final ComTxModeCache cache, 
    		final double mainFunctionTxTimeBase) {
        return new ComTxModeDirectType(memberSorter, cache, mainFunctionTxTimeBase);
    }

    private static ComTxModeBaseType makeTxModeNTimes(
    		final IMemberSorter memberSorter, 
    		final ComTypeVariantFactories factories, 
    		final ComTxModeCache cache, 
    		final double mainFunctionTxTimeBase) {
        return new ComTxModeNTimesType(memberSorter, factories, cache, mainFunctionTxTimeBase);
    }
}
