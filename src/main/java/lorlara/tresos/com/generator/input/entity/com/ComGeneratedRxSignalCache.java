/*
 * Reads the optional ComGeneratedRxSignal container below a parent context into an immutable
 * record.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.factory.PrimitiveDataGetter;
import lorlara.tresos.com.generator.types.MapReceiveSignalType;
import lorlara.tresos.datamodel2.api.model.DCtxt;

public class ComGeneratedRxSignalCache {

    public final boolean                ComRcvRxSigLockGenerated;

    public final boolean                ComGeneratedRcvSigEnable;

    public final MapReceiveSignalType   ComMapReceiveSignal;

    /**
     * Optional.
     */
    public final String                 ComRcvSigMacroExtPrefix;

    /**
     * Returns null, not an empty object, when the parent has no ComGeneratedRxSignal context, so
     * callers must test for null.
     */
    public static ComGeneratedRxSignalCache newInstance(GeneratorContext context, DCtxt parent) {

        DCtxt input = PrimitiveDataGetter.OPTIONAL.getContext(parent, "ComGeneratedRxSignal", context);
        return input == null ? null : new ComGeneratedRxSignalCache(context, input);

    }
    
    /**
     * Private, so instances come only through newInstance, which has already ensured the input
     * context exists.
     */
    private ComGeneratedRxSignalCache(GeneratorContext context, DCtxt input) {

        // Both flags are read with the mandatory getter, and get is called on its result directly.
        this.ComRcvRxSigLockGenerated = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRcvRxSigLockGenerated", context).get();
        this.ComGeneratedRcvSigEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComGeneratedRcvSigEnable", context).get();
        // Falls back to Com_ReceiveSignalGeneric when the parameter is not set.
        this.ComMapReceiveSignal      = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComMapReceiveSignal", MapReceiveSignalType.class, context).orElse(MapReceiveSignalType.Com_ReceiveSignalGeneric);
        // Null when unset; this parameter is also left out of the configuration signature built in
        // DataContextDelegate.
        this.ComRcvSigMacroExtPrefix  = PrimitiveDataGetter.OPTIONAL.getString(input, "ComRcvSigMacroExtPrefix", context).orElse(null);

    }

}
