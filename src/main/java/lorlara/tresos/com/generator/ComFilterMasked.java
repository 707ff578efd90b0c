/*
 * Abstract base for filters that compare against a bit mask; it stores the mask and passes the
 * signal and algorithm type to ComFilterBase.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public abstract class ComFilterMasked extends ComFilterBase
{
    final long m_Mask; // lint !e3709 !e1788
    
    public ComFilterMasked(final SignalTypeType signalType, final FilterAlgorithmType algorithmType, final long mask)
    {
        super(signalType, algorithmType);
        m_Mask = mask;
    }
}
