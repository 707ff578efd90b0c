/*
 * Builds the filter object for one signal from its cached filter configuration. create first
 * checks the cache against CORRECT_ATTRIBUTE_SETS, which records for each algorithm which of the
 * six numeric attributes it needs. It then picks the filter subclass by algorithm, reading the
 * needed attributes out of their Optionals, and finally reports algorithms that the signal's type
 * does not allow. Problems go to the generator context through ComHelper. The class keeps no state
 * besides the static table.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.com.ComFilterCache;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

public class ComFilterFactory
{
    /**
     * One row of the attribute table: a flag is true when the algorithm requires that attribute
     * and false when the attribute must be left unset.
     */
    private static class AttributeSet
    {
        public final boolean ComFilterMask;
        public final boolean ComFilterMax;
        public final boolean ComFilterMin;
        public final boolean ComFilterOffset;
        public final boolean ComFilterPeriod;
        public final boolean ComFilterX;
    
        private AttributeSet(final boolean comFilterMask, final boolean comFilterMax, final boolean comFilterMin,
                final boolean comFilterOffset, final boolean comFilterPeriod, final boolean comFilterX)
        {
            ComFilterMask = comFilterMask;
            ComFilterMax = comFilterMax;
            ComFilterMin = comFilterMin;
            ComFilterOffset = comFilterOffset;
            ComFilterPeriod = comFilterPeriod;
            ComFilterX = comFilterX;
        }
    }
    
    /**
     * Keyed by algorithm, with one entry for each of the eight algorithms the switch in create
     * handles; checkRequiredAttributes looks up the cache's algorithm here, so an algorithm added
     * to the switch also needs a row. Filled once in the static block and only read afterwards.
     */
    private static final Map<FilterAlgorithmType, AttributeSet> CORRECT_ATTRIBUTE_SETS = new TreeMap<>();

    static
    {
        // Arguments follow the constructor order Mask, Max, Min, Offset, Period, X. For example,
        // MASKED_NEW_DIFFERS_X sets the first and last flags, so it needs Mask and X and nothing
        // else; ALWAYS and NEVER need no attribute at all.
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.ALWAYS, new AttributeSet(false, false, false, false, false, false));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.MASKED_NEW_DIFFERS_MASKED_OLD,
                new AttributeSet(true, false, false, false, false, false));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.MASKED_NEW_DIFFERS_X,
                new AttributeSet(true, false, false, false, false, true));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.MASKED_NEW_EQUALS_X,
                new AttributeSet(true, false, false, false, false, true));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.NEVER, new AttributeSet(false, false, false, false, false, false));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.NEW_IS_OUTSIDE,
                new AttributeSet(false, true, true, false, false, false));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.NEW_IS_WITHIN,
                new AttributeSet(false, true, true, false, false, false));
        CORRECT_ATTRIBUTE_SETS.put(FilterAlgorithmType.ONE_EVERY_N,
                new AttributeSet(false, false, false, true, true, false));
    }
    
    private ComFilterFactory()
    {
    }
    
    /**
     * Checks all six attributes in turn against the row for the cache's algorithm and reports each
     * mismatch on its own, so one cache can produce several reports.
     */
    private static void checkRequiredAttributes(final ComFilterCache cache, final String signalName,
            final JavaGenContext context)
    {
        final AttributeSet requiredAttributeSet = CORRECT_ATTRIBUTE_SETS.get(cache.ComFilterAlgorithm);
        checkRequiredAttribute(cache.ComFilterMask, requiredAttributeSet.ComFilterMask, "ComFilterMask", signalName, cache,
                context);
        checkRequiredAttribute(cache.ComFilterX, requiredAttributeSet.ComFilterX, "ComFilterX", signalName, cache, context);
        checkRequiredAttribute(cache.ComFilterMax, requiredAttributeSet.ComFilterMax, "ComFilterMax", signalName, cache,
                context);
        checkRequiredAttribute(cache.ComFilterMin, requiredAttributeSet.ComFilterMin, "ComFilterMin", signalName, cache,
                context);
        checkRequiredAttribute(cache.ComFilterOffset, requiredAttributeSet.ComFilterOffset, "ComFilterOffset", signalName,
                cache, context);
        checkRequiredAttribute(cache.ComFilterPeriod, requiredAttributeSet.ComFilterPeriod, "ComFilterPeriod", signalName,
                cache, context);
    }
    
    /**
     * A required attribute that is empty is reported as fatal, and an attribute that is set
     * although the algorithm does not use it goes through reportErrorOrWarning. For example, a
     * NEW_IS_WITHIN cache that also has ComFilterMask set gets a wrong-attribute report for
     * ComFilterMask. Empty unrequired attributes and present required ones produce no report.
     */
    private static void checkRequiredAttribute(final Optional<Long> attribute, final boolean isRequired,
            final String attributeName, final String signalName, final ComFilterCache cache, final JavaGenContext context)
    {
        if (isRequired)
        {
            // check that attribute is available
            if (!attribute.isPresent())
            {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.MISSING_FILTER_ATTRIBUTE(signalName, cache.ComFilterAlgorithm.toString(),
                                attributeName));
            }
        }
        else if (attribute.isPresent())
        {
                ComHelper.reportErrorOrWarning(context, GeneratorOperationStatus.WRONG_FILTER_ATTRIBUTE(signalName,
                        cache.ComFilterAlgorithm.toString(), attributeName));
        }
    }
    
    /**
     * Returns the filter for cache.ComFilterAlgorithm, built from the signal type and that
     * algorithm's attributes; signalBitSize only reaches the masked filters, and signalName is
     * only used in reports.
     */
    public static ComFilterBase create(final ComFilterCache cache, final JavaGenContext context, final SignalTypeType signalType, final String signalName,  final int signalBitSize)
    {
        ComFilterBase result;
        
        // Runs before the switch, whose cases call get() on exactly the attributes this check
        // treats as required for that algorithm.
        checkRequiredAttributes(cache, signalName, context);
        
        switch (cache.ComFilterAlgorithm)
        {
        case ALWAYS:
            result = new ComFilterAlways(signalType);
            break;
        case NEVER:
            result = new ComFilterNever(signalType);
            break;
        case MASKED_NEW_EQUALS_X:
            result = new ComFilterMaskedNewEqualsX(signalType, cache.ComFilterMask.get(), cache.ComFilterX.get(), signalBitSize);
            break;
        case MASKED_NEW_DIFFERS_X:
            result = new ComFilterMaskedNewDiffersX(signalType, cache.ComFilterMask.get(), cache.ComFilterX.get(), signalBitSize);
            break;
        case MASKED_NEW_DIFFERS_MASKED_OLD:
            result = new ComFilterMaskedNewDiffersMaskedOld(signalType, cache.ComFilterMask.get(),signalBitSize); 
            break;
        case NEW_IS_WITHIN:
            result = new ComFilterNewIsWithin(signalType, cache.ComFilterMin.get(), cache.ComFilterMax.get());
            break;
        case NEW_IS_OUTSIDE:
            result = new ComFilterNewIsOutside(signalType, cache.ComFilterMin.get(), cache.ComFilterMax.get());
            break;
        case ONE_EVERY_N:
            result = new ComFilterOneEveryN(signalType, cache.ComFilterOffset.get(), cache.ComFilterPeriod.get());
            break;
        default:
            Assert.assertTrue("Invalid filter type", false);
            result = null; //Dead code, but need still to compile
            break;
        }
       
       // The signal type checks run after construction and test result's type. UINT8_N and
       // UINT8_DYN signals accept only ALWAYS and NEVER, and any other algorithm is reported as
       // fatal.
       if (((signalType == SignalTypeType.UINT8_N) || (signalType == SignalTypeType.UINT8_DYN))
                && ((result.getType() != FilterAlgorithmType.ALWAYS) && (result.getType() != FilterAlgorithmType.NEVER))) 
        {
          ComHelper.reportFatalError(context, GeneratorOperationStatus.SIGNAL_TYPE_ONLY_SUPPORTS_FILTER(signalName,
                    signalType.toString(), "Always, Never"));  
        }
        // BOOLEAN signals accept every algorithm except the two range filters, NEW_IS_OUTSIDE and
        // NEW_IS_WITHIN.
        if ((signalType == SignalTypeType.BOOLEAN)
                && ((result.getType() == FilterAlgorithmType.NEW_IS_OUTSIDE)
                        || (result.getType() == FilterAlgorithmType.NEW_IS_WITHIN)))
        {
            ComHelper.reportFatalError(context,GeneratorOperationStatus.SIGNAL_TYPE_ONLY_SUPPORTS_FILTER(signalName,
                    signalType.toString(),
                    "Always, Never, MaskedNewDiffersMaskedOld, MaskedNewDiffersX, MaskedNewEqualsX, OneEveryN"));
        }

        return result;
    }
}
