/*
 * Struct type holding the period factor, offset and occurrence of a one-every-N filter as
 * primitive members. The public constructor converts each value through
 * ComHelper.getTwosComplement, bounded by the maximum of its member type, then builds the member,
 * reporting a value the factory rejects as out of range. getPrototype instead fills the members
 * with type prototypes from PrimitivePrototypes. Both paths set all three members before calling
 * init.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

public class ComFilterOneEveryNType extends ComStruct
{
    /**
     * Period factor and offset share the filterOneEveryNSize type, while occurrence uses the
     * filterRef type.
     */
    public PrimitiveType ComFilterPeriodFactor; //lint !e814
    public PrimitiveType ComFilterOffset;     //lint !e814
    public PrimitiveType ComFilterOccurrence; //lint !e814
    
    public ComFilterOneEveryNType(final JavaGenContext context, final IMemberSorter memberSorter,
            final ComTypeVariantFactories primitiveFactories, 
            final long comFilterPeriodFactor, final long comFilterOffset, final long comFilterOccurrence)
    {
        super(memberSorter);
        // These are built with 0 only to read each type's maximum, which bounds the
        // two's-complement conversion below.
        final PrimitiveType comFilterOneEveryNSizePeriodOffsetPrototype = primitiveFactories.filterOneEveryNSize.create(0L);
        final PrimitiveType comFilterRefPrototype = primitiveFactories.filterRef.create(0L);
        
        final long convertedComFilterPeriodFactor = ComHelper.getTwosComplement(comFilterPeriodFactor, comFilterOneEveryNSizePeriodOffsetPrototype.getMaxValue());
        final long convertedComFilterOffset = ComHelper.getTwosComplement(comFilterOffset, comFilterOneEveryNSizePeriodOffsetPrototype.getMaxValue());
        final long convertedComFilterOccurrence = ComHelper.getTwosComplement(comFilterOccurrence, comFilterRefPrototype.getMaxValue());
        try
        {
            this.ComFilterPeriodFactor = primitiveFactories.filterOneEveryNSize.create(convertedComFilterPeriodFactor); 
        }
        catch (final IllegalArgumentException e)
        {
            // The report quotes the value as passed in, not the converted one; the other two
            // catches do the same.
            ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterPeriodFactor", Long.toString(comFilterPeriodFactor)));
        }
        try
        {
            this.ComFilterOffset = primitiveFactories.filterOneEveryNSize.create(convertedComFilterOffset); 
        }
        catch (final IllegalArgumentException e)
        {
            ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterOffset", Long.toString(comFilterOffset)));
        }
        try
        {
            this.ComFilterOccurrence = primitiveFactories.filterRef.create(convertedComFilterOccurrence);
        }
        catch (final IllegalArgumentException e)
        {
            ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterOccurrence", Long.toString(comFilterOccurrence)));
        }
        init();
    }
    
    /**
     * Leaves the members unset; only getPrototype uses it, and it fills them before init.
     */
    private ComFilterOneEveryNType(final IMemberSorter memberSorter)
    {
        super(memberSorter);
    }
    
    /**
     * Returns a struct whose members are type prototypes rather than values, with the same member
     * types as the public constructor uses.
     */
    public static ComFilterOneEveryNType getPrototype(final IMemberSorter memberSorter,
            final ComTypeVariantFactories primitiveFactories)
    {
        final ComFilterOneEveryNType prototype = new ComFilterOneEveryNType(memberSorter);
        prototype.ComFilterPeriodFactor = PrimitivePrototypes.getFilterOneEveryNSizePeriodOffsetTypePrototype(primitiveFactories);
        prototype.ComFilterOffset = PrimitivePrototypes.getFilterOneEveryNSizePeriodOffsetTypePrototype(primitiveFactories);
        prototype.ComFilterOccurrence = PrimitivePrototypes.getFilterRefTypePrototype(primitiveFactories);
        prototype.init();
        return prototype;
    }
}
