package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;

public final class PduRHelper
{
	/**
	 * Limits are inclusive counts, so a size equal to the limit still selects that type.
	 */
	private static final long MAX_SIZE_8BIT = 256;
	private static final long MAX_SIZE_16BIT = 65536;
	private static final long MAX_SIZE_32BIT = 0x100000000L;

	private PduRHelper()
	{
		// avoid instantiation
	}
	
	/**
	 * Picks the narrowest unsigned type whose limit is at least size, e.g. 256 gives UInt8, 257
	 * gives UInt16, 65537 gives UInt32. Zero and negative sizes also give UInt8.
	 */
	public static String memorySize2TypeString(long size)
	{
		String typeStr = "";
		if (size <= MAX_SIZE_8BIT)
		{
			typeStr = "UInt8";
		}
		else if (size <= MAX_SIZE_16BIT)
		{

			typeStr = "UInt16";
		}
		else if (size <= MAX_SIZE_32BIT)
		{
			typeStr = "UInt32";
		}
		
		// Sizes above 2^32 leave typeStr empty and fail here.
		Assert.assertFalse("Invalid size: " + Long.toString(size), "".equals(typeStr));	
		

		return typeStr;
	}
	
	/**
	 * Raises a fatal error to indicate that this plugin currently does not
	 * support this Configuration
	 * 
	 * @param context
	 * @param status
	 */
	public static void reportFatalError(final JavaGenContext context,
			final GeneratorOperationStatus status)
	{
		Assert.assertNotNull("context", context);

		// The message is recorded before throwing so it is not lost when generation stops.
		context.gen.addMessage(status);

		// Always throws; callers never continue past this call.
		throw new PduRGeneratorException("Fatal Error - Code generation terminated!");
	}

	/**
	 * Raises an error or warning to indicate that this plugin currently does
	 * not support this Configuration
	 * 
	 * @param context
	 * @param status
	 */
	public static void reportErrorOrWarning(final JavaGenContext context,
			final GeneratorOperationStatus status)
	{
		Assert.assertNotNull("context", context);

		// Unlike reportFatalError, generation goes on after the message is added.
		context.gen.addMessage(status);
	}
}
