/*
 * A Com struct of two 16-bit members that hold either a filter mask and X or a filter minimum and
 * maximum. The public constructor converts both configured numbers with
 * ComHelper.getTwosComplement against each member's maximum and stores them. It reports a fatal
 * error for each number that does not fit. getPrototype instead fills the members from the shared
 * UInt16 prototypes, and both paths call init only after both members are assigned.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComFilter16BitMaskXMinMaxType extends ComStruct {

    public UInt16 ComFilterMaskOrMin;
    public UInt16 ComFilterXOrMax;

    public ComFilter16BitMaskXMinMaxType ( final JavaGenContext a_context,
    						       final IMemberSorter a_sorter,
                                       final long a_comFilterMaskOrMin,
                                       final long a_comFilterXOrMax ) {
        super(a_sorter);
        ComFilterMaskOrMin = new UInt16(0);
        ComFilterXOrMax = new UInt16(0);
        // Both conversions run before either store, and each store has its own try, so a failure
        // in the first still lets the second be checked and reported.
        final long convertedComFilterMaskOrMin = ComHelper.getTwosComplement(a_comFilterMaskOrMin, ComFilterMaskOrMin.getMaxValue());
        final long convertedComFilterXOrMax    = ComHelper.getTwosComplement(a_comFilterXOrMax,    ComFilterXOrMax.getMaxValue());
        try {
            ComFilterMaskOrMin.setValue(convertedComFilterMaskOrMin);
        } catch (final IllegalArgumentException e) {
			ComHelper.reportFatalError(a_context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterMask or ComFilterMin", Long.toString(a_comFilterMaskOrMin)));
        }
        try {
            ComFilterXOrMax.setValue(convertedComFilterXOrMax);
        } catch (final IllegalArgumentException e) {
			ComHelper.reportFatalError(a_context, GeneratorOperationStatus.PARAMETER_OUT_OF_RANGE("ComFilterX or ComFilterMax", Long.toString(a_comFilterXOrMax)));
        }
        init();
    }

    public static ComFilter16BitMaskXMinMaxType getPrototype(final IMemberSorter a_sorter) {
    	// The private constructor only passes on the sorter, leaving the members unset for this
    	// method to fill.
    	final ComFilter16BitMaskXMinMaxType prototype = new ComFilter16BitMaskXMinMaxType(a_sorter);
    	prototype.ComFilterMaskOrMin = PrimitivePrototypes.getUInt16Prototype();
    	prototype.ComFilterXOrMax = PrimitivePrototypes.getUInt16Prototype();
    	prototype.init();
    	return prototype;
    }

    private ComFilter16BitMaskXMinMaxType(final IMemberSorter a_sorter) {
        super(a_sorter);
    }
}
