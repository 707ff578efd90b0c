/*
 * Exercises the PduR code generator end to end against a sample configuration that is loaded fresh
 * before each test. Generation runs either through the launcher command line or through run, which
 * builds a generator context the way the launcher does. Tests edit the loaded DOM in place with
 * set and property, generate into a per-test temporary directory, and then check the written
 * headers, sources, xgen descriptions and reports, or the status messages and exceptions of a
 * verify run. Other tests call the XPath functions and the module property model directly. Because
 * every edit changes the shared root, a test that needs a clean sample partway through calls
 * load() again.
 */
package lorlara.tresos.pdur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.launcher2.Launcher;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.pdur.generator.Generator;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.DirectionType;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRGeneratorException;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperty;
import lorlara.tresos.pdur.generator.input.properties.Properties;
import lorlara.tresos.pdur.xpath.XPathFunctions;

/** PduR jobs on stubs/samples/pdur/config.xml, run as the launcher runs them. */
class PduRJobsTest {
    private static final String SAMPLE = "stubs/samples/pdur/config.xml";
    /**
     * XPath prefix for one ECU property: callers append the key and "']" so that the expression
     * selects the property element whose key attribute equals that key.
     */
    private static final String PROPS = "ECU-PROPERTIES/property[@key='";

    /**
     * JUnit gives each test its own directory. Runs within one test share it, so files from an
     * earlier run in the same test stay visible to later assertions.
     */
    @TempDir
    Path out;
    /**
     * Whole sample document. set and property mutate it, and load() replaces it.
     */
    private DCtxt root;
    /**
     * The PduR module configuration context, resolved relative to root; load() reassigns it
     * together with root.
     */
    private DCtxt pduR;

    /**
     * Runs before every test so edits never leak between tests. Tests also call it directly to
     * reset the sample partway through.
     */
    @BeforeEach
    void load() {
        root = DCtxt.load(new File(SAMPLE));
        pduR = root.get("PduR/ELEMENTS/PduR");
    }

    /** As the launcher: the module configurations by module, one run (variable postBuildVariant if given). */
    private CodeGeneratorContext run(String mode, String variant) {
        // The context writes into the temporary directory; mode is "generate" or "verify" as the
        // callers pass it.
        CodeGeneratorContext context = new CodeGeneratorContext(root, out.toFile(), mode, null);
        for (DCtxt modConf : root.xpath.getAll("*/ELEMENTS/*[@def]")) {
            String def = modConf.getNode().getAttribute("def");
            context.addModuleConfiguration(def.substring(def.lastIndexOf('/') + 1), modConf.getName(), modConf);
        }
        // With a null variant no postBuildVariant variable is set, so the generator runs without a
        // selected variant.
        if (variant != null) {
            context.setVariable("postBuildVariant", variant);
        }
        // Any exception from generation propagates to the test. The context is returned so its
        // messages and error state can be checked.
        new Generator().generate(context);
        return context;
    }

    /**
     * Reads a generated file relative to the output directory; a missing file makes
     * Files.readString throw, failing the test.
     */
    private String file(String name) throws Exception {
        return Files.readString(out.resolve(name));
    }

    private boolean exists(String name) {
        return Files.exists(out.resolve(name));
    }

    /**
     * Writes text into the node at path relative to node. When the leaf is missing, only that last
     * segment is created. The parent path must therefore already resolve, and the path must
     * contain a '/'; for example "PduRGeneral/PduRZeroCostOperation" creates PduRZeroCostOperation
     * under PduRGeneral.
     */
    private void set(DCtxt node, String path, String value) {
        DCtxt at = node.get(path);
        if (at == null) {
            Element e = node.getNode().getOwnerDocument().createElement(path.substring(path.lastIndexOf('/') + 1));
            node.get(path.substring(0, path.lastIndexOf('/'))).getNode().appendChild(e);
            // Resolves the path again so that at wraps the newly appended element.
            at = node.get(path);
        }
        at.getNode().setTextContent(value);
    }

    /**
     * Sets one ECU property by key, which is spliced unescaped into the XPath, so it must not
     * contain a single quote. An existing element is reused and a missing one is created.
     */
    private void property(String key, String value) {
        DCtxt p = root.xpath.get(PROPS + key + "']");
        Element e = p != null ? p.getNode() : root.getNode().getOwnerDocument().createElement("property");
        e.setAttribute("key", key);
        e.setTextContent(value);
        // Appending an element that is already present moves it to the end of ECU-PROPERTIES under
        // DOM rules, so the property is updated rather than duplicated.
        root.get("ECU-PROPERTIES").getNode().appendChild(e);
    }

    /**
     * Message texts only, without severity, so tests can compare exact wording.
     */
    private static List<String> texts(CodeGeneratorContext context) {
        return context.getMessages().stream().map(OperationStatus::getMessage).collect(Collectors.toList());
    }

    @Test
    void generateWritesRoutingTablesAndHandleIds() throws Exception {
        assertEquals(0, Launcher.run("generate", "--generator", Generator.class.getName(), "--config", SAMPLE,
                "--out", out.toString()));
        String names = file("include/PduR_SymbolicNames_PBcfg.h");
        assertTrue(names.contains("#define PduRConf_PduRSrcPdu_Src_CanRx_Status 0U /* SRC CanIf-LO-IF */"), names);
        assertTrue(names.contains("#define PduRConf_PduRSrcPdu_Src_CanRx_Gw 1U /* SRC CanIf-LO-IF */"));
        assertTrue(names.contains("#define PduRConf_PduRDestPdu_Dest_CanTx_Command2 1U /* DEST CanIf-LO-IF */"));
        String lcfg = file("src/PduR_Lcfg.c");
        assertTrue(lcfg.contains("#include <Com_Cbk.h> /* Adjacent layer header */"), lcfg);
        assertTrue(lcfg.contains("&CanIf_Transmit /* Transmit */"));
        assertTrue(lcfg.contains("&Dcm_StartOfReception /* StartOfReception */"));
        assertTrue(lcfg.contains("&CanTp_CancelTransmit /* TpCancelTransmit */"));
        String xgen = file("xgen/PduR.xgen");
        assertTrue(xgen.contains("<struct name=\"PduR_ConfigLayout\" type=\"PduR_ConfigLayoutType\">"), xgen);
        assertTrue(xgen.contains("<value name=\"MTabTxCount\" type=\"PduR_PduIdType\">2</value>"));
        assertTrue(xgen.contains("<value name=\"GTabRxCount\" type=\"PduR_PduIdType\">1</value>"));
        assertTrue(file("xgen/PduR_CfgTypes.xgen").contains("type=\"PduR_ConstConfigLayoutType\">"));
        assertTrue(file("include/PduR_CanIf.h").contains("extern FUNC(void, PDUR_CODE) PduR_CanIfRxIndication"));
        assertTrue(file("include/PduR_ApiHooks.h").contains("extern PduR_StartOfReceptionHookType Diag_StartOfReceptionEntry;"));
        for (String f : new String[] { "include/PduR_Cfg.h", "include/PduR_Lcfg.h", "include/PduR_Types.h",
                "include/PduR_CanIf.h", "include/PduR_Dcm.h", "src/PduR_AdjLayerApi.c" }) {
            assertTrue(exists(f), f);
        }
        // Under the default sample none of these are produced; the next test shows which settings
        // switch on the internal, zero-cost, post-build and report outputs.
        assertFalse(exists("include/PduR_Int_Cfg.h") || exists("include/PduR_Zc_Cfg.h") || exists("include/PduR_PBcfg.h")
                || exists("reports"));
    }

    @Test
    void generatedFileSetFollowsTheConfiguration() throws Exception {
        // API hooks off for every module: no hooks header
        set(pduR, "PduRBswModules/CanTp/PduRApiHooks", "false");
        // multicast from lower to upper TP modules: internal header with the upper modules' gateway reception
        set(pduR, "PduRGeneral/PduRMulticastLoTpToUpSupport", "true");
        // post-build variants: variant layout and files
        root.getNode().setAttribute("variants", "V1 V2");
        // The run passes V1 as postBuildVariant after root declares the variants V1 and V2, which
        // yields the variant-named xgen and symbolic-names files checked below.
        assertFalse(run("generate", "V1").hasErrors());
        assertFalse(exists("include/PduR_ApiHooks.h"));
        assertTrue(file("include/PduR_Int_Cfg.h").contains("PduR_GateTpDcmReception"));
        assertTrue(exists("xgen/PduRV1.xgen") && exists("src/PduR_PBcfg.c"));
        assertTrue(file("include/PduR_PBcfg.h").length() > 0);
        assertTrue(exists("include/PduR_SymbolicNames_V1_PBcfg.h"));
        // zero cost operation with one lower and one upper module per interface type
        set(pduR, "PduRGeneral/PduRZeroCostOperation", "true");
        // Removing the variants and passing a null variant makes the second run non-variant. Files
        // from the first run remain in the directory, so the checks below only look at content
        // this run changes or adds.
        root.getNode().removeAttribute("variants");
        run("generate", null);
        assertTrue(exists("include/PduR_Zc_Cfg.h"));
        assertTrue(file("include/PduR_CanTp.h").contains("#include <Dcm_Cbk.h>"));
        // In zero-cost operation CanIf's Rx indication becomes a macro alias of Com's, as
        // asserted.
        assertTrue(file("include/PduR_CanIf.h").contains("#define PduR_CanIfRxIndication Com_RxIndication"));
    }

    @Test
    void zeroCostTransmitOfALowerTpModuleWithoutTransmitIsAnEmptyMacro() throws Exception {
        set(pduR, "PduRGeneral/PduRZeroCostOperation", "true");
        // The lookup yields null if the property is absent, so the sample must carry this key for
        // the test to reach removeChild.
        Element transmit = root.xpath.get(PROPS + "CanTp.AdjacentLayerConfig.PduR.ForLowerLayer.Tp.Api.TpTransmit']").getNode();
        transmit.getParentNode().removeChild(transmit);
        run("generate", null);
        String dcm = file("include/PduR_Dcm.h");
        assertTrue(dcm.contains("#define PduR_DcmTransmit( x, y )"), dcm);
    }

    @Test
    void gatewayEntryCarriesItsRoutingPathGroup() throws Exception {
        set(pduR, "PduRGeneral/PduRRoutingPathGroupSupport", "true");
        Document doc = root.getNode().getOwnerDocument();
        Element groups = doc.createElement("PduRRoutingPathGroup");
        groups.setAttribute("list", "true");
        Element group = (Element) groups.appendChild(doc.createElement("Group_Gw"));
        group.appendChild(doc.createElement("PduRRoutingPathGroupId")).setTextContent("0");
        Element refs = (Element) group.appendChild(doc.createElement("PduRDestPduRef"));
        refs.setAttribute("list", "true");
        refs.appendChild(doc.createElement("e")).setTextContent(
                "ASPath:/PduR/PduR/PduRRoutingTables/PduRRoutingTable/Path_Gw/Dest_CanTx_Gw");
        pduR.get("PduRRoutingTables/PduRRoutingTables").getNode().appendChild(groups);
        run("generate", null);
        String xgen = file("xgen/PduR.xgen");
        // Cuts the xgen down to the PduR_GTabIfRx array, up to its closing tag, so that the
        // RPathGroupId match only counts inside that array.
        String gTab = xgen.substring(xgen.indexOf("<array name=\"PduR_GTabIfRx\""));
        assertTrue(gTab.substring(0, gTab.indexOf("</array>"))
                .contains("<value name=\"RPathGroupId\" type=\"PduR_RoutingPathGroupIdType\">0</value>"), gTab);
    }

    @Test
    void multiCoreTriggerTransmitBufferOfDepthOneKeepsStaticPayload() throws Exception {
        set(pduR, "PduRGeneral/PduRMultiCoreSupport", "true");
        String tables = "PduRRoutingTables/PduRRoutingTables/";
        // set only creates a missing leaf, so the buffer container is created first and its two
        // leaves are filled in after it.
        Element buffer = root.getNode().getOwnerDocument().createElement("PduRTxBuffer_Cmd");
        pduR.get(tables + "PduRTxBufferTable/PduRTxBuffer").getNode().appendChild(buffer);
        set(pduR, tables + "PduRTxBufferTable/PduRTxBuffer/PduRTxBuffer_Cmd/PduRPduMaxLength", "8");
        set(pduR, tables + "PduRTxBufferTable/PduRTxBuffer/PduRTxBuffer_Cmd/PduRTxBufferDepth", "1");
        String dest = tables + "PduRRoutingTable/PduRRoutingTable/PduRRoutingPath/Path_Command/PduRDestPdu/Dest_CanTx_Command1/";
        set(pduR, dest + "PduRDestPduDataProvision", "PDUR_TRIGGERTRANSMIT");
        set(pduR, dest + "PduRDestTxBufferRef", "ASPath:/PduR/PduR/PduRRoutingTables/PduRTxBufferTable/PduRTxBuffer_Cmd");
        run("generate", null);
        String xgen = file("xgen/PduR.xgen");
        assertTrue(xgen.contains("<value name=\"PduR_BufSbCount\" type=\"uint16\">1</value>"), xgen);
        assertTrue(xgen.contains("<value name=\"PduR_BufSbDynPyldCount\" type=\"uint16\">0</value>"));
    }

    @Test
    void verifyReportsCheckerStatusesAndWritesNothing() throws Exception {
        CodeGeneratorContext context = run("verify", null);
        assertEquals(List.of("Routing path Path_DiagResponse: PduRDestPduDataProvision is set for the TP destination "
                + "Dest_CanTpTx_Diag (ASPath:/EcuC/EcuC/EcucPduCollection/Pdu_CanTpTx_Diag)."), texts(context));
        assertFalse(context.hasErrors());
        // Com's statuses register their own bundle; PduR's texts stay PduR's
        Class.forName("lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus");
        // seeded error: the CanIf source handle ids 0 and 5 are not consecutive
        set(pduR, "PduRRoutingTables/PduRRoutingTables/PduRRoutingTable/PduRRoutingTable/PduRRoutingPath/Path_Gw"
                + "/PduRSrcPdu/PduRSourcePduHandleId", "5");
        // A hand-built context that registers only PduR and EcuC. The failing module is checked
        // before any output is written, which is why no include directory exists afterwards.
        CodeGeneratorContext failed = new CodeGeneratorContext(root, out.toFile(), "verify", null);
        // The generator records its messages on the context before throwing, so they can be read
        // from failed after assertThrows returns.
        assertThrows(PduRGeneratorException.class, () -> {
            failed.addModuleConfiguration("PduR", "PduR", pduR);
            failed.addModuleConfiguration("EcuC", "EcuC", root.get("EcuC/ELEMENTS/EcuC"));
            new Generator().generate(failed);
        });
        assertTrue(texts(failed).contains("PduRRoutingTables: the PDU ids of module CanIf-LO-IF must be consecutive: 0, 5."),
                texts(failed).toString());
        assertFalse(exists("include"));
        // an AUTOSAR 3.2 upper TP module needs its destination handle ids equal to its PDU ids
        load();
        // Marks Dcm's upper TP interface as AUTOSAR 3.2 and sets its max Rx and Tx PDU ids to 0,
        // which triggers the equal-handle-id check.
        property("Dcm.AdjacentLayerConfig.PduR.ForUpperLayer.Tp.TpApiVersion", "AUTOSAR32");
        set(pduR, "PduRBswModules/Dcm/PduRMaxRxPduId", "0");
        set(pduR, "PduRBswModules/Dcm/PduRMaxTxPduId", "0");
        CodeGeneratorContext asr32 = new CodeGeneratorContext(root, out.toFile(), "verify", null);
        asr32.addModuleConfiguration("PduR", "PduR", pduR);
        assertThrows(PduRGeneratorException.class, () -> new Generator().generate(asr32));
        // The id check's message is the second one recorded, so the test reads index 1 instead of
        // comparing the whole list.
        assertEquals("Module Dcm is an AUTOSAR 3.2 upper layer: the handle id of its destination PDU Pdu_Dcm_Request "
                + "must equal the PDU's id.", texts(asr32).get(1));
        // a destination reference to no PDU of an enabled module ends the check with that error
        load();
        set(pduR, "PduRRoutingTables/PduRRoutingTables/PduRRoutingTable/PduRRoutingTable/PduRRoutingPath/Path_Status"
                + "/PduRDestPdu/Dest_Com_Status/PduRDestPduRef", "ASPath:/EcuC/EcuC/EcucPduCollection/Pdu_CanRx_Status");
        CodeGeneratorContext badDest = new CodeGeneratorContext(root, out.toFile(), "verify", null);
        badDest.addModuleConfiguration("PduR", "PduR", pduR);
        assertThrows(PduRGeneratorException.class, () -> new Generator().generate(badDest));
        assertEquals(List.of("PduRRoutingTables: the destination PDU reference of Dest_Com_Status refers to no PDU of an "
                + "enabled module."), texts(badDest));
    }

    @Test
    void routingAnalysisWritesReports() throws Exception {
        set(pduR, "PduRGeneral/PduRRoutingAnalysis", "true");
        // The sample has five routing paths; the CSV row for Path_Gw shows the resolved Tx buffer
        // and its depth.
        run("generate", null);
        String txt = file("reports/PduR_RoutingAnalysis.txt");
        assertTrue(txt.startsWith("Total number of Routing paths: 5"), txt);
        assertTrue(txt.contains("Routing path category ID: 103"));
        // the Tx buffer reference resolves to the buffer (depth 3)
        assertTrue(file("reports/PduR_RoutingAnalysis.csv").contains(
                "2;103;Path_Gw;N/A;N/A;Src_CanRx_Gw;Pdu_CanRx_Gw;1;1;Dest_CanTx_Gw;Pdu_CanTx_Gw;2;2;CanIf-LO-IF;CanIf-LO-IF;"
                        + "Optional[PDUR_DIRECT];PduRTxBuffer_Gw;3;"));
    }

    @Test
    void xpathFunctions() {
        // Registers the functions under the prefix "pdur", which the expressions below use, and
        // evaluates them with root as the current context.
        XPathHost.register("pdur", XPathFunctions.class);
        CurrentContext here = new CurrentContext(root);
        List<?> refs = (List<?>) XPathHost.evaluate(here, "pdur:getAllSrcPduRefs()");
        // Five source PDU references, the first being the CanRx status PDU.
        assertEquals(5, refs.size());
        assertEquals("ASPath:/EcuC/EcuC/EcucPduCollection/Pdu_CanRx_Status", refs.get(0));
        // With zero-cost operation off the lookup gives an empty string; once it is on, CanTp and
        // Com are named for the lower TP and upper IF roles.
        assertEquals("", XPathHost.evaluate(here, "pdur:getZeroCostModule('ForLowerLayer', 'Tp')"));
        set(pduR, "PduRGeneral/PduRZeroCostOperation", "true");
        assertEquals("CanTp", XPathHost.evaluate(here, "pdur:getZeroCostModule('ForLowerLayer', 'Tp')"));
        assertEquals("Com", XPathHost.evaluate(here, "pdur:getZeroCostModule('ForUpperLayer', 'If')"));
        assertEquals(Boolean.FALSE, XPathHost.evaluate(here, "pdur:isCrossCoreMatrixModule('CanTp')"));
        // The partition property alone leaves CanTp outside the cross-core matrix; adding the
        // upper-module flag below makes the check true.
        property("CanTp.AdjacentLayerConfig.MulticoreAndPartitionSupport.V1.PartitionAllocationType", "Multiple");
        assertEquals(Boolean.FALSE, XPathHost.evaluate(here, "pdur:isCrossCoreMatrixModule('CanTp')"));
        set(pduR, "PduRBswModules/CanTp/PduRUpperModule", "true");
        assertEquals(Boolean.TRUE, XPathHost.evaluate(here, "pdur:isCrossCoreMatrixModule('CanTp')"));
    }

    @Test
    void modulePropertiesComeFromTheEcuProperties() {
        set(pduR, "PduRBswModules/Com/PduRBswModuleIsEnabled", "false");
        set(pduR, "PduRBswModules/CanTp/PduRUpperModule", "true");
        property("CanTp.AdjacentLayerConfig.PduR.ForUpperLayer.Tp.TpApiVersion", "AUTOSAR32");
        // Com is disabled and CanTp is also flagged as an upper module. The key list shows one
        // entry per layer and interface type, disabled modules included, UP keys first.
        List<ModuleKey> keys = List.copyOf(new Properties(pduR, new PduRBswModulesLst(pduR)).getAllProperties().keySet());
        // one role per configured layer and interface type, disabled modules included, UP before LO
        assertEquals("[Com-UP-IF, CanTp-UP-TP, Dcm-UP-TP, CanIf-LO-IF, CanTp-LO-TP]", keys.toString());
        // Properties is rebuilt from the current DOM for each lookup; the second key is CanTp's
        // upper TP role, whose AUTOSAR 3.2 TP API version comes from the ECU property set above.
        ModuleProperties canTpUp = new Properties(pduR, new PduRBswModulesLst(pduR)).getAllProperties().get(keys.get(1));
        assertEquals(AutosarVersion.AUTOSAR32, canTpUp.tpApiVersion);
        assertEquals(AutosarVersion.AUTOSAR_VERSION_NOT_SET, canTpUp.handleIdPolicyVersion);
        // The CanTp upper role has no include files and no per-PDU properties of its own here.
        assertTrue(canTpUp.getIncludeFileNameSet().isEmpty() && canTpUp.getListOfModuleProperies().isEmpty());
        assertEquals(AutosarVersion.AUTOSAR32, canTpUp.getCopyOfModuleApiNames().getTpApiVersionType());

        ModuleProperties com = new Properties(pduR, new PduRBswModulesLst(pduR)).getAllProperties().get(keys.get(0));
        assertEquals("[Com.h, Com_Cbk.h]", com.getIncludeFileNameSet().toString());
        ApiFuncNames api = com.getCopyOfModuleApiNames();
        assertEquals("Com_RxIndication", api.getApiFuncName(FunctionId.IfRxIndication));
        // the IF APIs in both directions (the PduR function Com calls, too); no TP API
        assertEquals("PduR_ComTransmit", api.getApiFuncName(FunctionId.IfTransmit));
        // An IF module has no TP API name, so the lookup yields null, unlike a configured but
        // missing name, which yields NULL_PTR below.
        assertEquals(null, api.getApiFuncName(FunctionId.TpTransmit));
        // The second per-PDU property of Com is the transmit direction from a source, whose id
        // comes from the XPath "../ComIPduHandleId" and which has no data provision.
        ModuleProperty tx = com.getListOfModuleProperies().get(1);
        assertEquals(DirectionType.SRC, tx.m_dirType);
        assertEquals(ModuleProperty.DataFlowType.TX, tx.m_dataFlowType);
        assertEquals("../ComIPduHandleId", tx.id.xPath);
        assertEquals(null, tx.dataProvision);
        assertTrue(com.isUpperLayerIfModule() && !com.isTpModule() && !com.isCrossCoreMatrixModule());

        // a missing API name is disabled (NULL_PTR)
        ModuleProperties dcm = new Properties(pduR, new PduRBswModulesLst(pduR)).getAllProperties()
                .get(ModuleKey.create("Dcm", LayerType.UP, InterfaceType.TP));
        assertEquals("NULL_PTR", dcm.getCopyOfModuleApiNames().getApiFuncName(FunctionId.TpStartOfReception_WrapMapTo));
        // All PDUs referenced by the PduR configuration, in name order as asserted.
        assertEquals("[Pdu_CanRx_Gw, Pdu_CanRx_Status, Pdu_CanTpRx_Diag, Pdu_CanTpTx_Diag, Pdu_CanTx_Command1, "
                + "Pdu_CanTx_Command2, Pdu_CanTx_Gw, Pdu_Com_Command, Pdu_Com_Status, Pdu_Dcm_Request, Pdu_Dcm_Response]",
                Properties.getAllPduRReferences(pduR).toString());
    }
}
