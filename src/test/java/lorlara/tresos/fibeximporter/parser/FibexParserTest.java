/*
 * Exercises the FIBEX parser through its factory, as the communication importer uses it. It covers
 * the shared factory instance, content-type detection, content queries, parsing, option handling
 * and the system path lookup. parser builds a parser over the sample file through an anonymous
 * resource subclass and applies options with a status that collects errors. Queries that need the
 * native library return null and add an error to the status instead of throwing. Option parsing
 * and the system path lookup work without the native library.
 */
package lorlara.tresos.fibeximporter.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import lorlara.tresos.comimporter.api.internal.parser.ComParserModelAccessorFactory;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.fibeximporter.generated.operationstatus.FibexImporterOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

/**
 * The importer as the host's communication importer joins it. Its names (option keys, ids, extensions, codes,
 * the native library's name) are hidden as empty strings, so the native library cannot be loaded.
 */
class FibexParserTest {
	private static final File SAMPLE = new File("stubs/samples/fibeximporter/sample.xml");

	private static FIBEXParser parser(Map<String, String> options, OperationStatus status) {
		FIBEXParserFactory factory = FIBEXParserFactory.getInstance();
		// getInstance must return the same factory every time; this is asserted again for each
		// parser built.
		assertSame(factory, FIBEXParserFactory.getInstance());
		// AbstractResource is created through an empty anonymous subclass that wraps the sample
		// file.
		FIBEXParser parser = (FIBEXParser) factory.createParser(new AbstractResource(SAMPLE) {
		});
		parser.setReaderOptions(options, status);
		return parser;
	}

	@Test
	void contentTypeIsHidden() {
		FIBEXParserFactory factory = FIBEXParserFactory.getInstance();
		assertEquals("", factory.getSupportedContentTypes()[0].getId());
		// Autodetection returns null for the sample, so this content type is not picked from the
		// file.
		assertNull(factory.autodetectContentType(SAMPLE, null, OperationStatus.getOkStatus()));
	}

	@Test
	void ecuListStopsAtTheNativeLibrary() {
		OperationStatus status = OperationStatus.getOkStatus();
		FIBEXParser parser = parser(new HashMap<>(), status);
		// An unknown information key returns null and leaves the status ok.
		assertNull(parser.getContentInformation("other", status));
		assertTrue(status.isOk());
		// Listing ECUs needs the native library. The call returns null and records the library
		// error as the status's first error.
		assertNull(parser.getContentInformation(FIBEXParser.CONTENT_INFORMATION_ECUS, status));
		OperationStatus error = status.getErrors().get(0);
		assertEquals(FibexImporterOperationStatus.CODE_MSG_ERROR_FIBEXIMPORTER_DLL, error.getCode());
		assertEquals("", error.getParameters()[0]);
	}

	@Test
	void parseStopsAtTheNativeLibrary() {
		OperationStatus status = OperationStatus.getOkStatus();
		// Parsing also returns null and records exactly one error.
		assertNull(parser(new HashMap<>(), status).parse(status));
		assertFalse(status.isOk());
		assertEquals(1, status.getErrors().size());
	}

	@Test
	void optionsFromMapAndValidation() {
		Map<String, String> map = new HashMap<>();
		// This key sets no option checked here. The flags keep their true defaults and the
		// controller stays null, and one error with no parameters is recorded.
		map.put("enableEcuConfigImport", "true");
		OperationStatus status = OperationStatus.getOkStatus();
		FibexParserOptions options = FibexParserOptions.createFromOptionsMap(map, status);
		assertTrue(options.isImportSigEnums());
		assertTrue(options.isValidationEnabled());
		assertNull(options.getController());
		assertEquals(1, status.getErrors().size());
		assertEquals(0, status.getErrors().get(0).getParameters().length);

		// all hidden option keys are the empty string: one entry sets controller, flags and E2E info at once
		map.put("", "false");
		// A new status, so the following checks see only this call's outcome.
		status = OperationStatus.getOkStatus();
		FibexParserOptions same = FibexParserOptions.createFromOptionsMap(map, status);
		assertTrue(status.isOk());
		assertEquals("false", same.getController());
		assertFalse(same.isImportSigEnums());
		assertFalse(same.isValidationEnabled());
		assertEquals("", same.getPackageName());
		// The first options differ from these, because the flags and the controller changed.
		assertFalse(options.doIsSameAs(same));
		map.put("", "ECU1");
		// A value that is neither true nor false leaves import of signal enums at its true
		// default.
		FibexParserOptions notBoolean = FibexParserOptions.createFromOptionsMap(map, status);
		assertTrue(notBoolean.isImportSigEnums());
		// Two option sets built from the same map compare as the same.
		assertTrue(notBoolean.doIsSameAs(FibexParserOptions.createFromOptionsMap(map, status)));
		assertFalse(notBoolean.doIsSameAs(same));

		// A null map gives the default options.
		assertTrue(FibexParserOptions.createFromOptionsMap(null, status).isImportSigEnums());
		// a system property cannot have the empty name
		assertThrows(IllegalArgumentException.class, () -> FibexParserOptions.createFromSystemProperties(OperationStatus.getOkStatus()));
	}

	@Test
	void systemPathOfTheParsedModel() {
		OperationStatus status = OperationStatus.getOkStatus();
		// Opens the foundation sample as a TresosDB. The parser reads the system path from it
		// through the importer's model accessor.
		TresosDB db = TresosDB.newTresosDB(null, new File("stubs/samples/foundation/system.arxml"), TresosDB.Mode.OPEN);
		assertEquals("/Demo/System/EcuExtract_Ecu1",
				parser(new HashMap<>(), status).getSystemPath(ComParserModelAccessorFactory.getModelAccessor(db), status));
	}
}
