package lorlara.tresos.bswm.helpers.util;

import lorlara.tresos.bswm.generator.types.UInt8Symbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Builds the CDS values of the BswM layouts from model values: booleans are emitted by name
 * (TRUE/FALSE, or a configured enumerator such as BSWM_FALSE) with the value 1 for a true name and 0
 * otherwise; indexes are the numbers the preprocessor assigns or the configuration holds (decimal or 0x hex).
 */
public final class BswMCDS {

	private BswMCDS() {
	}

	/** TRUE (1) or FALSE (0). */
	public static UInt8 getBool(boolean value) {
		return parseBool(value ? "TRUE" : "FALSE");
	}

	/** The configured boolean text as symbol; its value is 1 when the text ends in TRUE. */
	public static UInt8 parseBool(String value) {
		UInt8Symbol result = new UInt8Symbol(value);
		// Matching is case-insensitive on the end only: "BswM_True" gives 1, "BSWM_FALSE" gives 0,
		// "TRUEX" gives 0. Null text throws.
		result.setValue(value.toUpperCase().endsWith("TRUE") ? 1L : 0L);
		return result;
	}

	/** A 16-bit index from its decimal or 0x hex text. */
	public static UInt16 getIndex(String index) {
		// Long.decode after trim: "12" gives 12, "0x0C" gives 12, "#C" gives 12, but "010" is
		// octal and gives 8.
		return new UInt16(Long.decode(index.trim()));
	}
}
