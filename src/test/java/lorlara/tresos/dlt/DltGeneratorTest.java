/*
 * Drives the Dlt generator on a sample system model and Dlt configuration, then checks the C and
 * FIBEX text it writes into a temporary folder. Each test reloads the model and configuration in
 * load, so edits made through set last only for that test. run builds a generation context for one
 * mode and runs the generator. file reads a generated file back. Later tests change configuration
 * values or remove part of the system model, and check how the generated text, the error messages
 * and the set of written files follow from those changes.
 */
package lorlara.tresos.dlt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;
import lorlara.tresos.dlt.generator.DltGenerator;
import lorlara.tresos.dlt.xpath.CustomXPathFunctions;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.SystemModel;

/** Dlt jobs on stubs/samples/dlt; the generator gets the Dlt module configuration as its data context. */
class DltGeneratorTest {
	/**
	 * Relative path, resolved against the working directory of the test process.
	 */
	private static final String SAMPLE = "stubs/samples/dlt/";

	/**
	 * JUnit gives each test a new empty folder, so the file-absence checks see only files written
	 * by that test.
	 */
	@TempDir
	Path out;
	/**
	 * The Dlt module node. The generator reads it as its data context, and set edits its text in
	 * place.
	 */
	private DCtxt dlt;

	@BeforeEach
	void load() {
		// The system model is loaded before the configuration, and the generator reads it through
		// DataModelAccess.
		DataModelAccess.load(new File(SAMPLE + "system.arxml"));
		dlt = DCtxt.load(new File(SAMPLE + "config.xml")).get("/AUTOSAR/TOP-LEVEL-PACKAGES/Dlt/ELEMENTS/Dlt");
	}

	private CodeGeneratorContext run(String mode) {
		// The fourth argument is null, so no plug-in bundle is passed. Every run in one test
		// writes to the same folder, so a later run overwrites files of the same name.
		CodeGeneratorContext context = new CodeGeneratorContext(dlt, out.toFile(), mode, null);
		new DltGenerator().generate(context);
		return context;
	}

	private String file(String name) throws Exception {
		return Files.readString(out.resolve(name));
	}

	private void set(String path, String value) {
		// The tests pass both absolute paths and paths relative to the Dlt node.
		dlt.get(path).getNode().setTextContent(value);
	}

	@Test
	void generateWritesHookAndFibexFiles() throws Exception {
		// An empty message list means the unchanged sample raised neither warnings nor errors.
		assertTrue(run("generate").getMessages().isEmpty());
		String hook = file("src/Dlt_Rte_hook.c");
		// The context ids count up from 0x10000000, one per hook function. The whole file is the
		// failure message.
		assertTrue(hook.contains("Dlt_VfbHookFunctionContextIds[2U] =\n{\n  0x10000000U,\n  0x10000001U,"), hook);
		assertTrue(hook.contains("/* Deviation MISRAC2012-3 */\nFUNC(void, DLT_CODE) Rte_ComHook_Sig1_SigTx_Start("
				+ "P2VAR(uint8, AUTOMATIC, RTE_APPL_DATA) data, uint16 length)"));
		assertTrue(hook.contains("DLT_VFB_MESSAGE_ID_SIZE + sizeof(uint8) + sizeof(uint16);"));
		assertTrue(hook.contains("Dlt_WriteArgsInVfbBuffer((const uint8 *)&data[0U], sizeof(uint8));"));
		assertTrue(hook.contains("Rte_Runnable_App_Run_Start(void)"));
		assertFalse(hook.contains("Rte_App_Callback"));
		String fibex = file("fibex/Dlt_HookFunctions.fibex");
		assertTrue(fibex.contains("<fx:ECU ID=\"ECU1\">"));
		assertTrue(fibex.contains("<ho:SHORT-NAME>Rte_Runnable_App_Run_Start</ho:SHORT-NAME>"));
		// 268435457 is 0x10000001 in decimal, the second context id in the hook table checked
		// above.
		assertTrue(fibex.contains("<CONTEXT_ID>268435457</CONTEXT_ID>"));
	}

	@Test
	void generateWritesSessionMappingFiles() throws Exception {
		run("generate");
		String c = file("src/Dlt_SessionMapping.c");
		assertTrue(c.contains("0x1005U, /* SessionID */\n        &Rte_Call_PSCN005_SetLogLevel"), c);
		assertTrue(c.contains("&Rte_Call_VCN102_SetVerboseMode"));
		assertTrue(file("include/Dlt_SessionMapping.h").contains("#define DLT_NUM_SESSION_IDS 2U"));
		set("/AUTOSAR/TOP-LEVEL-PACKAGES/Dlt/ELEMENTS/Dlt/DltGeneral/DltImplementVerboseMode", "false");
		// The second run writes into the same folder, so the session mapping file it reads next is
		// the regenerated one.
		run("generate");
		assertFalse(file("src/Dlt_SessionMapping.c").contains("_SetVerboseMode"));
	}

	@Test
	void missingSwcDescriptionIsAnError() throws Exception {
		// Loads a separate copy of the model, removes the port interfaces package from it, and
		// installs that document in place of the model that load set up.
		SystemModel model = SystemModel.load(new File(SAMPLE + "system.arxml"));
		Element interfaces = model.find("/AUTOSAR_Dlt/PortInterfaces");
		interfaces.getParentNode().removeChild(interfaces);
		DataModelAccess.setModel(model.getDocument());
		CodeGeneratorContext context = run("generate");
		// get(0) expects the DLT_004 error to be the first message.
		OperationStatus status = context.getMessages().get(0);
		assertTrue(context.hasErrors());
		assertEquals("DLT_004", status.getCode());
		assertEquals("The Dlt software component description is missing from the system model.", status.getMessage());
		// The hook file is still written but session mapping is not, so this error stops only the
		// part that needs the component description.
		assertTrue(Files.exists(out.resolve("src/Dlt_Rte_hook.c")));
		assertFalse(Files.exists(out.resolve("src/Dlt_SessionMapping.c")));
	}

	@Test
	void verifyRunsTheGenerationWithoutWriting() throws Exception {
		DltGenerator generator = new DltGenerator();
		assertEquals("generate", generator.getDefaultMode());
		// The mode list is read with a null argument, without any context.
		assertTrue(java.util.Arrays.asList(generator.getAvailableModes(null)).contains("verify"));
		// the same run; the host writes no files when verifying
		assertTrue(run("verify").getMessages().isEmpty());
		assertFalse(Files.exists(out.resolve("src/Dlt_Rte_hook.c")));
	}

	@Test
	void xpathFunctionPacksCharacters() {
		// Registers the functions under the dlt prefix, which the expressions below use.
		XPathHost.register("dlt", CustomXPathFunctions.class);
		assertEquals(0x45435531L, XPathHost.evaluate(new CurrentContext(dlt),
				"dlt:getDecimalRepresentationOfCharacters(DltMultipleConfigurationContainer/DltProtocol/DltEcuId)"));
		// The literal shows how the characters are packed: 'V' 0x56, 'F' 0x46, 'B' 0x42, 'T' 0x54,
		// with the first character in the top byte.
		assertEquals(0x56464254L, XPathHost.evaluate(new CurrentContext(dlt), "dlt:getDecimalRepresentationOfCharacters('VFBT')"));
	}

	@Test
	void serviceApiVersionChoosesTemplatesAndIds() throws Exception {
		set("DltMultipleConfigurationContainer/DltServiceAPI/DltServiceAPI", "AUTOSAR_431");
		set("DltGeneral/DltProtocolVersion", "2");
		// Service API AUTOSAR_431 with protocol version 2 makes the generator write an info table
		// and byte-array ids, and it no longer writes session mapping.
		run("generate");
		String hook = file("src/Dlt_Rte_hook.c");
		assertTrue(hook.contains("Dlt_VfbHookFunctionInfo[2U] ="), hook);
		// Base byte order LE without tuple endianness: IDs little endian, from the EOS base 0x10010101
		assertTrue(hook.contains("    {0x01U, 0x01U, 0x01U, 0x10U},\n"));
		// The local context id is the base plus one, 0x10010102, in the same little-endian byte
		// order.
		assertTrue(hook.contains("const uint8 LocalContextId[4] = {0x02U, 0x01U, 0x01U, 0x10U};"));
		// The application id 'VFBT' is written with its characters reversed, following the
		// little-endian byte order.
		assertTrue(hook.contains("Dlt_ApplicationIDType app_id  = {'T', 'B', 'F', 'V'};"));
		assertFalse(Files.exists(out.resolve("src/Dlt_SessionMapping.c")));

		set("DltGeneral/DltTupleEndianness", "true");
		run("generate");
		// With tuple endianness set, the same id 0x10010101 is written most significant byte
		// first.
		assertTrue(file("src/Dlt_Rte_hook.c").contains("    {0x10U, 0x01U, 0x01U, 0x01U},\n"));

		set("DltMultipleConfigurationContainer/DltServiceAPI/DltServiceAPI", "AUTOSAR_22_11");
		set("DltMultipleConfigurationContainer/DltProtocol/DltHeaderPayloadEndianes", "LittleEndian");
		run("generate");
		hook = file("src/Dlt_Rte_hook.c");
		// Under AUTOSAR_22_11 the context id becomes a plain 32-bit constant again. The message id
		// stays a byte array, here in little-endian header order.
		assertTrue(hook.contains("const Dlt_ContextIDType LocalContextId = 0x10000000U;"), hook);
		assertTrue(hook.contains("(little endian) - HTYP's MSBF bit */\n  const uint8 LocalMessageId[DLT_VFB_MESSAGE_ID_SIZE] = "
				+ "{0x01U, 0x00U, 0x00U, 0x10U};"));
		// This is the same packed value that the XPath test expects for 'VFBT'.
		assertTrue(hook.contains("Dlt_ApplicationIDType app_id = 0x56464254U;"));
	}
}
