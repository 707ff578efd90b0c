/*
 * Base for filters with no parameters: addToConfig adds nothing to the compressed tables and
 * returns index 0.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public abstract class ComFilterPrimitive extends ComFilterBase
{
    public ComFilterPrimitive(final SignalTypeType signalType, final FilterAlgorithmType algorithmType)
    {
        super(signalType, algorithmType);
    }
    
    @Override
    public int addToConfig(final Com_ConfigLayoutType layOutConfig)
    {
        return 0;
    }
    
}
