package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.auxiliary.SignatureI;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

/**
 * Signatures are evaluated once from the configuration and kept as longs for the generated code.
 */
public class Signature implements SignatureI {

	final private long cfgSignature;

	final private long publicInfoSignature;

	final private long lcfgSignature;

	final private long platformSignature;

	/**
	 * Default used when a signature expression yields no value, so an unavailable signature
	 * becomes Long.MAX_VALUE instead of a parse failure.
	 */
	final private static String MAX_LONG_STR = Long.valueOf(Long.MAX_VALUE).toString();

	/**
	 * Each value is parsed with Long.parseLong, so a result that is not a decimal long throws
	 * NumberFormatException and aborts construction.
	 */
	public Signature(DCtxt dCtxt) {

		/* obtain the configuration signature */
		cfgSignature = Long.parseLong(ConfigHelp.getValue(dCtxt,
				"asc:calculateConfigSignature(as:modconf('PduR')[1], 'PreCompile')",
				MAX_LONG_STR));

		/* obtain the link time configuration signature */
		lcfgSignature = Long.parseLong(ConfigHelp.getValue(dCtxt,
				"asc:calculateConfigSignature(as:modconf('PduR')[1], 'Link')",
				MAX_LONG_STR));

		/* obtain the platform signature */
		platformSignature = Long.parseLong(ConfigHelp.getValue(dCtxt,
				"asc:getPlatformSignature()",
				MAX_LONG_STR));

		/* obtain the public info signature */
		publicInfoSignature = Long
				.parseLong(ConfigHelp.getValue(
						dCtxt,
						"asc:calculateConfigSignature(as:modconf('PduR')[1]/CommonPublishedInformation, 'PublishedInformation', as:modconf('PduR')[1]/CommonPublishedInformation/Release)",
						MAX_LONG_STR));
	}

	/**
	 * Return the configuration signature.
	 * 
	 * @return {@link #cfgSignature}
	 */
	@Override
	public long getCfgSignature() {
		return cfgSignature;
	}

	/**
	 * Return the link time configuration signature.
	 * 
	 * @return {@link #lcfgSignature}
	 */
	@Override
	public long getLcfgSignature() {
		return lcfgSignature;
	}

	/**
	 * Return the platform signature.
	 * 
	 * @return {@link #platformSignature}
	 */
	@Override
	public long getPlatformSignature() {
		return platformSignature;
	}

	/**
	 * Return the public info signature.
	 * 
	 * @return {@link #publicInfoSignature}
	 */
	@Override
	public long getPublicInfoSignature() {
		return publicInfoSignature;
	}
}
