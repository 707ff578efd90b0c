/*
 * Describes a signal's byte order and works out where the signal sits in a PDU. isByteAligned
 * tests whether a signal fills exactly one native-size unit starting at the order's own boundary,
 * and opaque data counts as aligned always. Receive and transmit bit positions depend on the
 * order, and transmit positions for any order but little endian are converted through ComHelper.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.com.generator.ComHelper;

public enum EndiannessType {
	BIG_ENDIAN {
		@Override
		public boolean isByteAligned( final int bitSize, final int bitOffset, final int nativeSize )
		{
			// The big-endian start bit sits at the top of a unit; for example, size 8 at offset 15
			// is aligned because 15 % 8 == 7.
			return bitSize == nativeSize && bitOffset % nativeSize == 7;
		}

	},
	LITTLE_ENDIAN {
		@Override
		public boolean isByteAligned( final int bitSize, final int bitOffset, final int nativeSize )
		{
			return bitSize == nativeSize && bitOffset % nativeSize == 0;
		}
	},
	OPAQUE {
		@Override
		public boolean isByteAligned( final int bitSize, final int bitOffset, final int nativeSize )
		{
			return true;
		}
	};

	abstract public boolean isByteAligned( int bitSize, int bitOffset, int nativeSize );

	public int getRxBitPosition( final int bitSize, final int bitOffset )
	{
		if ( LITTLE_ENDIAN.equals( this ) )
		{
			// A little endian signal is read starting at the highest bit
			// position it covers.
			return ( bitSize > 0 ) ? bitOffset + bitSize - 1 : bitOffset;
		}
		else
			return bitOffset;
	}

	public int getTxBitPosition( final int bitSize, final int bitOffset, final int pduBitSize )
	{
		if ( LITTLE_ENDIAN.equals( this ) )
		{
			return bitOffset;
		}
		else
			return ComHelper.convertBitPos( bitOffset, bitSize, pduBitSize );
	}
}
