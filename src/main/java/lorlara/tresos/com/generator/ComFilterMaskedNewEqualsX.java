/*
 * Masked filter that passes when the masked new value equals X, the exact opposite of
 * ComFilterMaskedNewDiffersX for the same mask and X.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.lib2.api.internal.Assert;

public class ComFilterMaskedNewEqualsX extends ComFilterMaskedX
{
    public ComFilterMaskedNewEqualsX(final SignalTypeType signalType, final long mask, final long x, final int signalBitSize)
    {
        super(signalType, FilterAlgorithmType.MASKED_NEW_EQUALS_X, mask, x, signalBitSize);
    }
    
    @Override
    public boolean eval(final long[] val)
    {
        Assert.assertNotNull("val", val);
        Assert.assertEquals("Byte array signals can only use ALWAYS or NEVER filters", (long) val.length, 1L);
		// Example: mask 0xF0, X 0x30 and value 0x3A mask to 0x30, so true; 0x4A masks to 0x40, so
		// false.
		return ((val[0] & m_Mask) == m_X);
	}
}
