/*
 * Range filter that passes values within min and max, bounds included; the exact complement of
 * ComFilterNewIsOutside.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.lib2.api.internal.Assert;

public class ComFilterNewIsWithin extends ComFilterRange
{
    public ComFilterNewIsWithin(final SignalTypeType signalType, final long min, final long max)
    {
        super(signalType, FilterAlgorithmType.NEW_IS_WITHIN, min, max);
    }
    
    @Override
    public boolean eval(final long[] val)
    {
        Assert.assertNotNull("val", val);
        Assert.assertEquals("Byte array signals can only use ALWAYS or NEVER filters", val.length, 1);
        // With min 10 and max 20, 10, 15 and 20 give true and 9 and 21 give false; comparisons are
        // signed.
        return (m_Min <= val[0]) && (val[0] <= m_Max);
    }
}
