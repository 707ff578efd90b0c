/*
 * Filter that rejects every value: eval ignores its input and returns false, and through
 * ComFilterPrimitive it adds no table entry.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public class ComFilterNever extends ComFilterPrimitive
{
    public ComFilterNever(final SignalTypeType signalType)
    {
        super(signalType, FilterAlgorithmType.NEVER);
    }
    
    @Override
    public boolean eval(final long[] val)
    {
        return false;
    }
}
