/*
 * Checks the default values and item list of the importer tab's option providers, and that the
 * static skipChecks flag of the importer wrapper is false. Signal enum import and validation
 * default to the checkbox's true value. E2E info defaults to being read from checksum signals, and
 * the no-E2E-info item is listed first.
 */
package lorlara.tresos.fibeximporter.importer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import lorlara.tresos.lib2.util.swt.combo.CheckBox;

/** The importer tab's option values; their labels come from a bundle whose name is hidden (not asked here). */
class DataProvidersTest {

	@Test
	void defaultsAndItems() {
		assertEquals(CheckBox.VALUE_TRUE, new ImportSignalEnumsDataProvider().getDefaultValue());
		assertEquals(CheckBox.VALUE_TRUE, new ValidateDataProvider().getDefaultValue());
		ImportE2EInfoDataProvider e2e = new ImportE2EInfoDataProvider();
		assertEquals(ImportE2EInfoDataProvider.VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS, e2e.getDefaultValue());
		assertArrayEquals(new String[] { ImportE2EInfoDataProvider.VAL_NO_E2E_INFO,
				ImportE2EInfoDataProvider.VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS }, e2e.getItems());
		assertFalse(Fibex3xImporterWrapper.skipChecks);
	}
}
