/*
 * Runs the BswM jobs and XPath functions on the sample configuration and system model, either
 * through the command-line Launcher or by driving BswMGenerator and CustomXpathFunctions directly.
 * load reloads both models before each test, and JUnit gives each test an empty output directory.
 * The DOM edits made with set and add, and the files read with files and file, therefore stay
 * within one test. run stands in for the launcher, fn calls an XPath function by reflection, and
 * node resolves short paths below BswMConfig_0. Assertions check message codes and texts, the list
 * of written files and snippets of generated text.
 */
package lorlara.tresos.bswm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import lorlara.tresos.bswm.generator.BswMGenerator;
import lorlara.tresos.bswm.xpath.CustomXpathFunctions;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.launcher2.Launcher;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;

/** BswM jobs on stubs/samples/bswm: generate, generate_swcd, verify and the XPath functions. */
class BswMJobsTest {
	/**
	 * Relative to the working directory the tests run in. node prepends CFG to any path that does
	 * not start with a slash.
	 */
	private static final String SAMPLE = "stubs/samples/bswm/";
	private static final String CFG = "/AUTOSAR/BswM/ELEMENTS/BswM_Cfg/BswMConfig/BswMConfig_0/";

	/**
	 * Injected fresh for every test, so files lists only what that test wrote.
	 */
	@TempDir
	Path out;
	private DCtxt root;

	/**
	 * Runs before each test, so the DOM edits and the cleared system model of one test do not
	 * reach the next.
	 */
	@BeforeEach
	void load() {
		DataModelAccess.load(new File(SAMPLE + "system.arxml"));
		root = DCtxt.load(new File(SAMPLE + "config.xml"));
	}

	/** As the launcher: one generator, called once per post-build variant; the messages of all calls. */
	private String run(String mode, String... variants) {
		// One generator serves all variants, as the launcher calls it.
		BswMGenerator generator = new BswMGenerator();
		StringBuilder messages = new StringBuilder();
		// Without variants there is one pass with null, and then no postBuildVariant variable is
		// set.
		for (String variant : variants.length == 0 ? new String[] { null } : variants) {
			// A new context per pass. mode is the job name, such as generate, generate_swcd or
			// verify.
			CodeGeneratorContext context = new CodeGeneratorContext(root, out.toFile(), mode, null);
			for (String module : List.of("BswM/ELEMENTS/BswM_Cfg", "ComM/ELEMENTS/ComM", "PduR/ELEMENTS/PduR",
					"Com/ELEMENTS/Com", "EcuC/ELEMENTS/EcuC", "PbcfgM/ELEMENTS/PbcfgM", "Os/ELEMENTS/Os")) {
				DCtxt conf = root.get(module);
				// The module type is the last segment of the def attribute; a def ending in /ComM,
				// for example, registers as ComM, together with the element's own name and node.
				String def = conf.getNode().getAttribute("def");
				context.addModuleConfiguration(def.substring(def.lastIndexOf('/') + 1), conf.getName(), conf);
			}
			if (variant != null) {
				context.setVariable("postBuildVariant", variant);
			}
			generator.generate(context);
			// Statuses may be nested. Each leaf becomes a line "code message", and tests compare
			// these lines as exact text.
			for (OperationStatus status : context.getMessages()) {
				for (OperationStatus each : status.getAllStatuses()) {
					messages.append(each.getCode()).append(' ').append(each.getMessage()).append('\n');
				}
			}
		}
		return messages.toString();
	}

	private String file(String name) throws Exception {
		return Files.readString(out.resolve(name));
	}

	private List<String> files() throws Exception {
		// Walks subdirectories too. Paths are made relative to out and sorted, so they can be
		// compared with a sorted expected list.
		try (Stream<Path> s = Files.walk(out)) {
			return s.filter(Files::isRegularFile).map(p -> out.relativize(p).toString()).sorted().collect(Collectors.toList());
		}
	}

	private DCtxt node(String path) {
		// Paths starting with a slash are absolute in the model; all others are taken below
		// BswMConfig_0.
		return root.get(path.startsWith("/") ? path : CFG + path);
	}

	private void set(String path, String value) {
		// Replaces the node's whole text content; this is how the tests change parameter and
		// reference values.
		node(path).getNode().setTextContent(value);
	}

	/** Adds an element with text (or none when null) below the node at path; returns it. */
	private Element add(String path, String name, String text) {
		Element e = root.getNode().getOwnerDocument().createElement(name);
		// The name attribute mirrors the tag, and the element is appended as the last child of the
		// node at path.
		e.setAttribute("name", name);
		if (text != null) {
			e.setTextContent(text);
		}
		node(path).getNode().appendChild(e);
		return e;
	}

	private Object fn(String name, Object... nodePaths) throws Exception {
		// args[0] is a CurrentContext on the root, and each further argument is a node typed
		// Object. getMethod therefore looks up a static method with the signature (CurrentContext,
		// Object, ...) and throws when no such overload exists.
		Object[] args = new Object[nodePaths.length + 1];
		Class<?>[] types = new Class<?>[args.length];
		args[0] = new CurrentContext(root);
		types[0] = CurrentContext.class;
		for (int i = 0; i < nodePaths.length; i++) {
			args[i + 1] = node((String) nodePaths[i]);
			types[i + 1] = Object.class;
		}
		Object result = CustomXpathFunctions.class.getMethod(name, types).invoke(null, args);
		// Array results become lists so they compare equal to List.of values.
		return result instanceof Object[] ? Arrays.asList((Object[]) result) : result;
	}

	@Test
	void generateWritesAllFilesThroughTheLauncher() throws Exception {
		// Launcher prints to System.out. The stream is captured here and restored in finally, even
		// when run throws.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(printed));
		int rc;
		try {
			rc = Launcher.run("generate", "--generator", BswMGenerator.class.getName(), "--config", SAMPLE + "config.xml",
					"--system", SAMPLE + "system.arxml", "--out", out.toString());
		} finally {
			System.setOut(stdout);
		}
		// The captured output is the failure message, so a non-zero exit code shows what was
		// printed.
		assertEquals(0, rc, printed.toString());
		assertTrue(printed.toString().contains("WARNING BSWM_56: Unused ports found. The model contains the following "
				+ "unused ports: MRP_Timer"), printed.toString());
		// There is one xgen file per post-build variant of the sample. The list is sorted the same
		// way as files.
		assertEquals(List.of("include/BswM_Cfg.h", "include/BswM_ComM.h", "include/BswM_EcuM.h", "include/BswM_Int_Cfg.h",
				"include/BswM_Lcfg.h", "include/BswM_LinSM.h", "include/BswM_Trace.h", "src/BswM_Cfg.c", "src/BswM_Lcfg.c",
				"src/BswM_PBcfg.c", "swcd/BswM.arxml", "swcd/BswM_Bswmd.arxml", "xgen/BswM_VariantA.xgen",
				"xgen/BswM_VariantB.xgen"), files());
		String pb = file("src/BswM_PBcfg.c");
		assertTrue(pb.contains("BswM_ConstConfigLayoutType BswM_ConfigLayout_VariantB"), pb);
		assertTrue(pb.contains("BSWM_UNDEFINED  /* RuleInitState */"));
		// The expected snippets use \n, so they match only when the generated files use \n line
		// ends.
		assertTrue(pb.contains("{ /* PduRRoutingPathGroupIdTable */\n    UINT16_C( 0 ), /* [0] */\n    UINT16_C( 2 )  /* [1] */"));
		String lcfg = file("src/BswM_Lcfg.c");
		assertTrue(lcfg.contains("result = ComM_RequestComMode( 0, COMM_FULL_COMMUNICATION );"), lcfg);
		assertTrue(lcfg.contains("BswM_ExecutePduRouterControlAction(&BswM_Context, 0U);"));
		assertTrue(lcfg.contains("Rte_Switch_BswM_ModeSwitchPort_SP_AppMode_AppMode(RTE_MODE_BSWM_AppMode_ON)"));
		String comm = file("include/BswM_ComM.h");
		assertTrue(comm.contains("#ifndef BSWM_COMM_H\n#define BSWM_COMM_H"), comm);
		assertTrue(comm.contains("#define BSWM_SID_COMM_CURRENTMODE 14U"));
		assertTrue(comm.contains("extern FUNC(void, BSWM_CODE) BswM_ComM_CurrentMode(uint32 Channel, uint16 Mode);\n"
				+ "extern FUNC(void, BSWM_CODE) BswM_ComM_InitiateReset(void);"));
		String cfgH = file("include/BswM_Cfg.h");
		assertTrue(cfgH.contains("#define BSWM_COMM_API_ENABLED STD_ON") && cfgH.contains("#define BSWM_DCM_API_ENABLED STD_OFF"));
		assertTrue(cfgH.contains("#define BSWM_MAX_NUM_RULES 1U") && cfgH.contains("#define BSWM_NUM_POST_BUILD_VARIANTS 2U"));
		assertTrue(cfgH.contains("#define BSWM_CONFIG_VARIANT BSWM_VARIANT_POST_BUILD"));
		String intCfg = file("include/BswM_Int_Cfg.h");
		assertTrue(intCfg.contains("#include <App_BswM.h>") && !intCfg.contains("#include <BswM.h>"), intCfg);
		assertTrue(intCfg.contains("#define BSWM_DEFERRED_ACTIONS_QUEUE_SIZE 1U"));
		assertTrue(intCfg.contains("#define BSWM_COM_ACTIONS_USED STD_ON"));
		assertTrue(intCfg.contains("#if (defined BSWM_GET_UINT16_INITIAL_VALUES_TABLE)\n"));
		assertTrue(intCfg.contains("#define BSWM_LINSM_SCHEDULE_OUT_OF_RANGE(network, schedule) (BSWM_FALSE)"));
		String cfgC = file("src/BswM_Cfg.c");
		assertTrue(cfgC.contains("BswM_PartitionContexts[BSWM_NUM_PARTITIONS] =\n{\n  &BswM_Context,\n};"), cfgC);
		assertTrue(cfgC.contains("BswM_DeferredActionsQueue[BSWM_DEFERRED_ACTIONS_QUEUE_SIZE] = \n{\n  UINT16_C( 0 )"));
		assertTrue(file("include/BswM_Trace.h").contains("#define DBG_BSWM_ACTION_A_COMMFULL_EXIT(a)"));
		String xgen = file("xgen/BswM_VariantA.xgen");
		assertTrue(xgen.contains("<struct name=\"BswM_ConfigLayout_VariantA\" type=\"BswM_ConfigLayoutType_VariantA\">"), xgen);
		assertTrue(xgen.contains("<value name=\"RuleInitState\" type=\"UInt8Symbol\" symbol=\"BSWM_TRUE\">1</value>"));
		assertTrue(file("swcd/BswM.arxml").contains("<SHORT-NAME>ModeRequestPort_MRP_AppMode</SHORT-NAME>"));
	}

	@Test
	void generateSwcdWritesTheArxmlFilesOnly() throws Exception {
		// run without variants makes one generate_swcd pass, whose whole message text must be
		// exactly these two warnings.
		assertEquals("BSWM_56 Unused ports found. The model contains the following unused ports: MRP_Timer\n"
				+ "BSWM_68 Unused BswMAction invocations are found. The model contains the following unused action "
				+ "invocations: A_Unused\n", run("generate_swcd"));
		assertEquals(List.of("swcd/BswM.arxml", "swcd/BswM_Bswmd.arxml"), files());
		String bswmd = file("swcd/BswM_Bswmd.arxml");
		assertTrue(bswmd.contains("<SHORT-NAME>MSE_MRP_Power_AWAKE</SHORT-NAME>"), bswmd);
		assertTrue(bswmd.contains("<SHORT-NAME>BswM_MRPFunc_MRP_Power</SHORT-NAME>"));
		// without RTE usage the SWC description is left out
		Files.delete(out.resolve("swcd/BswM.arxml"));
		set("/AUTOSAR/BswM/ELEMENTS/BswM_Cfg/BswMGeneral/BswMRteUsage", "false");
		// The file was deleted first, so its absence proves that this run with BswMRteUsage false
		// did not write it.
		run("generate_swcd");
		assertFalse(Files.exists(out.resolve("swcd/BswM.arxml")));
	}

	@Test
	void verifyReportsUnusedArtifactsAndWritesNothing() throws Exception {
		// AL_Seeded is referred to by nothing, and SP_Unused is used by nothing; each gives one
		// message below.
		add("BswMModeControl/BswMActionList", "AL_Seeded", null);
		add("BswMModeControl/BswMActionList/AL_Seeded", "BswMActionListExecution", "BSWM_CONDITION");
		add("BswMModeControl/BswMActionList/AL_Seeded", "BswMActionListItem", null).setAttribute("list", "true");
		add("BswMModeControl/BswMSwitchPort", "SP_Unused", null);
		add("BswMModeControl/BswMSwitchPort/SP_Unused", "BswMModeSwitchInterfaceRef", "/BswMSample/PortInterfaces/If_PowerState");
		String messages = run("verify");
		assertTrue(messages.contains("BSWM_59 The model contains at least one ActionList that is called by no other "
				+ "ActionList: AL_Seeded"), messages);
		assertTrue(messages.contains("BSWM_73 Unused mode switch ports found. The following ModeSwitch ports have not "
				+ "been used: SP_Unused"), messages);
		// verify reports messages but writes no files.
		assertTrue(files().isEmpty());
	}

	@Test
	void xpathFunctionsAnswerOnTheSample() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(printed));
		try {
			// XPath positions start at 1, so [2] picks the second of the values PARK and DRIVE
			// that fn returns below, and the launcher prints DRIVE.
			assertEquals(0, Launcher.run("xpath", "--config", SAMPLE + "config.xml", "--system", SAMPLE + "system.arxml",
					"--functions", "bswm=" + CustomXpathFunctions.class.getName(),
					"bswm:getCompuMethodsVT(//MC_SpeedDrive//BswMCompuMethodRef)[2]"));
		} finally {
			System.setOut(stdout);
		}
		assertEquals("DRIVE", printed.toString().trim());
		String compu = "BswMArbitration/BswMModeCondition/MC_SpeedDrive/BswMConditionValue/BswMCompuMethodRef";
		assertEquals(List.of("PARK", "DRIVE"), fn("getCompuMethodsVT", compu));
		String rte = "BswMModeControl/BswMAction/A_RteSwitchOn/BswMAvailableActions/";
		assertEquals(List.of("/BswMSample/ModeDeclarationGroups/AppMode/OFF", "/BswMSample/ModeDeclarationGroups/AppMode/ON",
				"/BswMSample/ModeDeclarationGroups/AppMode/DIAG"), fn("getCompatibleModeDeclarations", rte + "BswMRteSwitchPortRef"));
		assertEquals("true", fn("isModeDeclarationCompatible", rte + "BswMSwitchedMode", rte + "BswMRteSwitchPortRef"));
		assertEquals(List.of("BSWM_EVENT_IS_CLEARED", "BSWM_EVENT_IS_SET"),
				fn("getConditionTypeRange", "BswMArbitration/BswMModeCondition/MC_ComReset/BswMConditionMode"));
		assertEquals(List.of("BSWM_EQUALS", "BSWM_EQUALS_NOT"),
				fn("getConditionTypeRange", "BswMArbitration/BswMModeCondition/MC_ComMFull/BswMConditionMode"));
		String mdgpRef = "BswMArbitration/BswMModeRequestPort/MRP_AppMode/BswMModeRequestSource/"
				+ "BswMSwcModeRequestModeDeclarationGroupPrototypeRef";
		assertEquals("true", fn("modeGroupInDataTypeMapping", mdgpRef));
		assertEquals("true", fn("interfaceInDataTypeMapping", "BswMModeControl/BswMSwitchPort/SP_AppMode/BswMModeSwitchInterfaceRef"));
		assertEquals("true", fn("isPartitionRefConfiguredOk", "/AUTOSAR/BswM/ELEMENTS/BswM_Cfg"));
		assertEquals("false", fn("isLoopLogicalExpressions", "BswMArbitration/BswMLogicalExpression"));
		assertEquals("false", fn("isEventConditionUsedInComplexExpression", "BswMArbitration/BswMLogicalExpression"));
		// Unlike in fn, the context here sits on the reference node itself rather than on the
		// root.
		CurrentContext ctx = new CurrentContext(node(compu));
		assertEquals("true", CustomXpathFunctions.isCompuMethodTexttable(ctx));
	}

	@Test
	void xpathFunctionsDetectWrongConfigurations() throws Exception {
		String rte = "BswMModeControl/BswMAction/A_RteSwitchOn/BswMAvailableActions/";
		set(rte + "BswMSwitchedMode", "/BswMSample/ModeDeclarationGroups/PowerState/AWAKE");
		// A mode of another declaration group, PowerState instead of the port's AppMode, makes the
		// switched mode incompatible.
		assertEquals("false", fn("isModeDeclarationCompatible", rte + "BswMSwitchedMode", rte + "BswMRteSwitchPortRef"));
		String compu = "BswMArbitration/BswMModeCondition/MC_SpeedDrive/BswMConditionValue/BswMCompuMethodRef";
		set(compu, "/BswMSample/DataTypes/CM_Linear");
		// After the reference points to a linear compu method, the texttable check is false and no
		// values are listed.
		assertEquals("false", CustomXpathFunctions.isCompuMethodTexttable(new CurrentContext(node(compu))));
		assertEquals(List.of(), fn("getCompuMethodsVT", compu));
		// a logical expression reached from itself through LE_Any
		add("BswMArbitration/BswMLogicalExpression/LE_ComReady/BswMArgumentRef", "e",
				"ASPath:/BswM/BswM_Cfg/BswMConfig_0/BswMArbitration/LE_Any");
		// The added argument refers back to LE_Any and closes a loop. The next lines remove it
		// again, so the later checks run on the original expressions.
		assertEquals("true", fn("isLoopLogicalExpressions", "BswMArbitration/BswMLogicalExpression"));
		assertEquals("false", fn("isEventConditionUsedInComplexExpression", "BswMArbitration/BswMLogicalExpression"));
		// Removes the last child, which is the argument added above.
		node("BswMArbitration/BswMLogicalExpression/LE_ComReady/BswMArgumentRef").getNode().removeChild(
				node("BswMArbitration/BswMLogicalExpression/LE_ComReady/BswMArgumentRef").getNode().getLastChild());
		// an event-like request source (WdgM partition reset) AND-ed with a mode condition
		node("BswMArbitration/BswMModeRequestPort/MRP_EcuM/BswMModeRequestSource").getNode()
				.setAttribute("CHOICE", "BswMWdgMRequestPartitionReset");
		// Only the request source kind changed since the previous check, so the true result comes
		// from that change.
		assertEquals("true", fn("isEventConditionUsedInComplexExpression", "BswMArbitration/BswMLogicalExpression"));
		// partition references on only some of several configurations
		add("/AUTOSAR/BswM/ELEMENTS/BswM_Cfg/BswMConfig", "BswMConfig_1", null);
		// BswMConfig_1 has no partition reference, while BswMConfig_0 now has one, so the check
		// fails.
		add("/AUTOSAR/BswM/ELEMENTS/BswM_Cfg/BswMConfig/BswMConfig_0", "BswMPartitionRef", "ASPath:/Os/Os/App0");
		assertEquals("false", fn("isPartitionRefConfiguredOk", "/AUTOSAR/BswM/ELEMENTS/BswM_Cfg"));
	}

	@Test
	void generatorRulesAndErrorPaths() throws Exception {
		// RTE mode request port failures carry their own label
		add("BswMModeControl/BswMRteModeRequestPort", "RMRP_Bad", null);
		// Null text leaves the interface reference empty.
		add("BswMModeControl/BswMRteModeRequestPort/RMRP_Bad", "BswMRteModeRequestPortInterfaceRef", null);
		// an action list loop: AL_Nested (reached from AL_ComOn through R_Any) calls AL_ComOn
		Element item = add("BswMModeControl/BswMActionList/AL_Nested/BswMActionListItem", "Item_1", null);
		// Item_1 copies Item_0's abort flag and index and refers to AL_ComOn, which closes the
		// loop AL_ComOn, R_Any, AL_Nested, AL_ComOn reported below.
		item.appendChild(item.getOwnerDocument().importNode(node("BswMModeControl/BswMActionList/AL_Nested/"
				+ "BswMActionListItem/Item_0/BswMAbortOnFail").getNode(), true));
		item.appendChild(item.getOwnerDocument().importNode(node("BswMModeControl/BswMActionList/AL_Nested/"
				+ "BswMActionListItem/Item_0/BswMActionListItemIndex").getNode(), true));
		add("BswMModeControl/BswMActionList/AL_Nested/BswMActionListItem/Item_1", "BswMActionListItemRef",
				"ASPath:/BswM/BswM_Cfg/BswMConfig_0/BswMModeControl/AL_ComOn");
		// One verify pass reports the port failure, the loop path and the general loop condition.
		String messages = run("verify");
		assertTrue(messages.contains("BSWM_66 The BswMRteModeRequestPort 'RMRP_Bad' could not be allocated to an ECUC "
				+ "counterpart."), messages);
		assertTrue(messages.contains("BSWM_58 ActionList AL_ComOn contains a loop of actions List:AL_ComOn, Rule:R_Any, "
				+ "List:AL_Nested, List:AL_ComOn."), messages);
		assertTrue(messages.contains("BSWM_67 Following condition is not allowed 'One or more loops exist within the "
				+ "BswMActionList configurations.'"), messages);
	}

	@Test
	void actionListNestingDeeperThanSevenIsReported() throws Exception {
		// Builds eight lists, AL_Deep0 to AL_Deep7. Each list's item refers to the next list, and
		// the last one refers to A_Callout, so R_App's true list starts a chain eight lists deep.
		for (int i = 0; i < 8; i++) {
			String list = "BswMModeControl/BswMActionList/AL_Deep" + i;
			add("BswMModeControl/BswMActionList", "AL_Deep" + i, null);
			add(list, "BswMActionListExecution", "BSWM_CONDITION");
			add(list, "BswMActionListItem", null).setAttribute("list", "true");
			add(list + "/BswMActionListItem", "Item_0", null);
			add(list + "/BswMActionListItem/Item_0", "BswMAbortOnFail", "false");
			add(list + "/BswMActionListItem/Item_0", "BswMActionListItemIndex", "0");
			add(list + "/BswMActionListItem/Item_0", "BswMActionListItemRef", "ASPath:/BswM/BswM_Cfg/BswMConfig_0/"
					+ "BswMModeControl/" + (i < 7 ? "AL_Deep" + (i + 1) : "A_Callout"));
		}
		set("BswMArbitration/BswMRule/R_App/BswMRuleTrueActionList", "ASPath:/BswM/BswM_Cfg/BswMConfig_0/BswMModeControl/AL_Deep0");
		assertTrue(run("verify").contains("BSWM_70 In ActionList AL_Deep0 the maximum number of nested Actionlists was "
				+ "reached."));
	}

	@Test
	void danglingActionListReferencesAreReportedPerItem() throws Exception {
		set("BswMModeControl/BswMActionList/AL_ComOff/BswMActionListItem/Item_0/BswMActionListItemRef",
				"ASPath:/BswM/BswM_Cfg/BswMConfig_0/BswMModeControl/A_Gone");
		// R_Any, an item of AL_ComOn, with a true action list that does not exist
		set("BswMArbitration/BswMRule/R_Any/BswMRuleTrueActionList", "ASPath:/BswM/BswM_Cfg/BswMConfig_0/BswMModeControl/AL_Gone");
		// Only the message for Item_0 is asserted; its reason names the invalid
		// BswMActionListItemRef.
		String messages = run("verify");
		assertTrue(messages.contains("BSWM_66 The BswMActionListItem 'Item_0' could not be allocated to an ECUC counterpart. "
				+ "Reason: 'The EcuC parameter BswMActionListItemRef is not a valid reference."), messages);
	}

	@Test
	void modeGroupInDataTypeMappingIsFalseForOtherEntities() throws Exception {
		// A variable data prototype reference, not a mode group prototype, gives false.
		assertEquals("false", fn("modeGroupInDataTypeMapping",
				"BswMArbitration/BswMModeRequestPort/MRP_Speed/BswMModeRequestSource/BswMSwcModeRequestVariableDataPrototypeRef"));
	}

	@Test
	void modeRequestSourceAsChildContainer() throws Exception {
		// MRP_Power's choice container holds its chosen BswMBswModeNotification as a child instead of naming it in CHOICE
		Element source = node("BswMArbitration/BswMModeRequestPort/MRP_Power/BswMModeRequestSource").getNode();
		Element chosen = source.getOwnerDocument().createElement("BswMBswModeNotification");
		chosen.setAttribute("name", chosen.getTagName());
		// The CHOICE attribute is dropped, and all former children move under the new
		// BswMBswModeNotification element.
		source.removeAttribute("CHOICE");
		while (source.hasChildNodes()) {
			chosen.appendChild(source.getFirstChild());
		}
		source.appendChild(chosen);
		// Generation gives the same warnings as with the CHOICE form and still writes the AWAKE
		// condition.
		assertEquals("BSWM_56 Unused ports found. The model contains the following unused ports: MRP_Timer\n"
				+ "BSWM_68 Unused BswMAction invocations are found. The model contains the following unused action "
				+ "invocations: A_Unused\n", run("generate"));
		String lcfg = file("src/BswM_Lcfg.c");
		assertTrue(lcfg.contains("(BswM_UInt8RteRequestPortTable[1].mode == RTE_MODE_PowerState_AWAKE)"), lcfg);
	}

	@Test
	void postBuildVariantsAndSystemModel() throws Exception {
		// without POST_BUILD_VARIANT_USED only the first variant is generated, into BswM.xgen and without PBcfg
		set("/AUTOSAR/BswM/ELEMENTS/BswM_Cfg/POST_BUILD_VARIANT_USED", "false");
		// Two variants are given, yet only one xgen file, named without a variant, is written.
		run("generate", "VariantA", "VariantB");
		assertTrue(files().contains("xgen/BswM.xgen"));
		assertFalse(files().contains("src/BswM_PBcfg.c"));
		assertTrue(file("xgen/BswM.xgen").contains("<struct name=\"BswM_ConfigLayout\" type=\"BswM_ConfigLayoutType\">"));
		// without a system model the root is missing and the model based ports and actions fail
		DataModelAccess.clear();
		String messages = run("verify");
		assertTrue(messages.contains("BSWM_51 A not further specified failure opening the system model"), messages);
		assertTrue(messages.contains("'A_RteSwitchOn' could not be allocated to an ECUC counterpart. Reason: 'The system "
				+ "model is not available'"), messages);
	}
}
