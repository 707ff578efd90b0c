/*
 * Range filter that passes values strictly outside the range from min to max.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.lib2.api.internal.Assert;

public class ComFilterNewIsOutside extends ComFilterRange
{
    public ComFilterNewIsOutside(final SignalTypeType signalType, final long min, final long max)
    {
        super(signalType, FilterAlgorithmType.NEW_IS_OUTSIDE, min, max);
    }
    
    @Override
    public boolean eval(final long[] val)
    {
        Assert.assertNotNull("val", val);
        Assert.assertEquals("Byte array signals can only use ALWAYS or NEVER filters", val.length, 1);
        // Bounds are excluded: with min 10 and max 20, 9 and 21 give true, while 10, 15 and 20
        // give false.
        return (m_Min > val[0]) || (val[0] > m_Max);
    }
}
