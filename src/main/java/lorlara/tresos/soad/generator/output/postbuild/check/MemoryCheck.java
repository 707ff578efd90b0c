/*
 * Validates the post-build memory sizes. doCheck reads the required size, the extension flag and
 * the optional configured size from PostBuildData, then runs three checks in turn against the
 * Context's message object. The first demands the extension flag once the required size reaches
 * the UInt16 maximum. The second reports a configured size smaller than the required one. The
 * third reports a configured size more than 50 percent above the required one, and its boolean
 * result decides whether an info message with both sizes is sent.
 */
package lorlara.tresos.soad.generator.output.postbuild.check;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;

/**
 * Checks the memory required by the post-build data against the configured memory.
 */
public class MemoryCheck extends AbstractCheck<PostBuildData> {

    /**
     * Slack allowed above the required size before configured memory counts as wasted; 50 gives a
     * limit of required * 150 / 100.
     */
    private static final long MAXIMUM_ACCEPTABLE_MEMORY_WASTE_PERCENT = 50;

    @Override
    protected void doCheck( PostBuildData input, Context context ) {
        long requiredMemory = input.getRequiredMemorySizeInBytes();
        Boolean memorySizeExtention = input.getMemorySizeExtention();
        // With no configured size, the required size is used instead, so the overflow and waste
        // checks compare a size with itself rather than reporting a missing value.
        long configuredMemory =
            input.getConfiguredMemorySizeInBytes() == null ? requiredMemory : input.getConfiguredMemorySizeInBytes();
        checkForMemoryExtention( context, requiredMemory, memorySizeExtention );
        checkForMemoryOverflow( context, configuredMemory, requiredMemory );
        if( checkForWastedMemory( context, configuredMemory, requiredMemory ) ) {
            context.message( GeneratorOperationStatus.MEMORY_INFO( configuredMemory, requiredMemory ) );
        }
    }

    private void checkForMemoryExtention( Context context, long requiredMemory, Boolean memorySizeExtention ) {
        // The UInt16 instance is built only to read its maximum value; a required size at or above
        // that maximum makes the extension flag mandatory.
        if( requiredMemory >= new UInt16( 0L ).getMaxValue() ) {
            context.message.assertTrue( memorySizeExtention,
                GeneratorOperationStatus.MEMORY_DATA_EXTENTION_NEEDS_TO_BE_SET( requiredMemory ) );
        }
    }

    private void checkForMemoryOverflow( Context context, long configuredMemory, long requiredMemory ) {
        context.message
            .assertGreaterOrEqual( configuredMemory, requiredMemory,
                GeneratorOperationStatus.MEMORY_OVERFLOW( configuredMemory, requiredMemory ) );
    }

    /**
     * Argument order is reversed from the overflow check: here the accepted maximum must be
     * greater than or equal to the configured size.
     */
    private boolean checkForWastedMemory( Context context, long configuredMemory, long requiredMemory ) {
        return context.message.assertGreaterOrEqual( calculateAcceptedMaximumMemory( requiredMemory ),
            configuredMemory, GeneratorOperationStatus.MEMORY_WASTED( configuredMemory, requiredMemory ) );

    }

    private long calculateAcceptedMaximumMemory( long requiredMemory ) {
        // Long arithmetic with truncation: a required size of 1000 gives 1000 * 150 / 100 = 1500,
        // and a required size of 3 gives 450 / 100 = 4.
        return requiredMemory * ( 100 + MAXIMUM_ACCEPTABLE_MEMORY_WASTE_PERCENT ) / 100;
    }
}
