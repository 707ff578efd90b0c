/*
 * Drives the SoAd generator against a sample configuration, registering module configurations as
 * the launcher does and catching any FatalErrorException so that it does not end the test. Each
 * test edits the loaded DOM by AUTOSAR path, runs in generate or verify mode, and checks generated
 * files in a temporary directory, the formatted status messages, or the captured fatal message.
 * XPath functions are exercised through the launcher's xpath command by capturing standard output,
 * and the mapping of external to internal routing-group ids is tested on its own.
 */
package lorlara.tresos.soad;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.launcher2.Launcher;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.soad.generator.FatalErrorException;
import lorlara.tresos.soad.generator.Generator;
import lorlara.tresos.soad.generator.intermediate.postbuild.ExtToIntMap;

/** SoAd jobs on stubs/samples/soad/config.xml, the generator started as the launcher starts it. */
class SoAdJobsTest {
    private static final String SAMPLE = "stubs/samples/soad/config.xml";

    @TempDir
    Path out;
    /**
     * Loaded in a field initializer. JUnit Jupiter creates a new instance for each test method by
     * default, so every test starts from the unmodified sample.
     */
    private DCtxt root = DCtxt.load(new File(SAMPLE));
    /**
     * Stays null unless a run ends fatally. It is not reset between runs of one test, so it holds
     * the last fatal exception.
     */
    private FatalErrorException fatal;

    /** Module configurations, variables and mode as the launcher sets them; open writers closed as the host does. */
    private CodeGeneratorContext run(String mode, String variant) {
        CodeGeneratorContext context = new CodeGeneratorContext(root, out.toFile(), mode, null);
        addModules(root.getNode(), context);
        if (variant != null) {
            context.setVariable("postBuildVariant", variant);
        }
        // Catching here lets the caller inspect both the messages and the fatal exception, and
        // lets closeWriters run after fatal runs too.
        try {
            new Generator().generate(context);
        } catch (FatalErrorException e) {
            fatal = e;
        }
        context.closeWriters();
        return context;
    }

    /**
     * Depth-first search of the DOM. The first element with a non-empty def is registered under
     * the last def segment and its tag name, and its subtree is not searched further. DOM's
     * getAttribute returns "" when the attribute is absent, which sends the search into the
     * children.
     */
    private static void addModules(Element e, CodeGeneratorContext context) {
        String def = e.getAttribute("def");
        if (!def.isEmpty()) {
            context.addModuleConfiguration(def.substring(def.lastIndexOf('/') + 1), e.getTagName(), new DCtxt(e));
            return;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                addModules((Element) n, context);
            }
        }
    }

    /**
     * Writes one child parameter of the container at the given AUTOSAR path; the path must resolve
     * or the call fails.
     */
    private void set(String asPath, String child, String value) {
        root.get("ASPath:" + asPath).var.setString(child, value);
    }

    private String file(String name) throws Exception {
        return Files.readString(out.resolve(name));
    }

    /**
     * Uses each status's full text, which includes the severity and code, for example "ERROR
     * SOADGEN_30: ...", one per line.
     */
    private static String messages(CodeGeneratorContext context) {
        return context.getMessages().stream().map(OperationStatus::toString).collect(Collectors.joining("\n"));
    }

    @Test
    void generateWritesAllFiles() throws Exception {
        CodeGeneratorContext context = run("generate", null);
        assertFalse(context.hasErrors(), messages(context));
        assertNull(fatal);
        String cfg = file("include/SoAd_Cfg.h");
        assertTrue(cfg.contains("#ifndef SOAD_CFG_H\n#define SOAD_CFG_H"), cfg);
        assertTrue(cfg.contains("/** \\brief Development error detection */\n#define SOAD_DEV_ERROR_DETECT STD_ON"));
        assertTrue(cfg.contains("#define SOAD_PBCFGM_SUPPORT_ENABLED STD_ON"));
        assertTrue(cfg.contains("#define SOAD_INVALID_SOCON_ID 0xFFFFU"));
        assertTrue(cfg.contains("#define SOAD_INVALID_ROUTINGGROUP_ID 0xFFU"));
        String lcfg = file("src/SoAd_Lcfg.c");
        assertTrue(lcfg.contains("#include <PduR_SoAd.h>\n#include <Sd_Cbk.h>"), lcfg);
        assertTrue(lcfg.contains("PduR_SoAdIfTriggerTransmit /* TriggerTransmit */"));
        assertTrue(lcfg.contains("PduR_SoAdTpStartOfReception, /* StartOfReception */"));
        assertTrue(lcfg.contains("Sd_SoConModeChg, /* SoConModeChg */"));
        assertTrue(file("include/SoAd_Lcfg.h").contains("SoAd_IfModuleAPI[];"));
        assertTrue(file("include/SoAd_Types.h").contains("} SoAd_SoConTxDataType;"));
        assertTrue(file("include/SoAd_PBRAMcfg.h").contains("#define SOAD_DATA_MEM_SIZE 1520U"));
        String xgen = file("xgen/SoAd.xgen");
        assertTrue(xgen.contains("<struct name=\"SoAd_ConfigLayout\" type=\"SoAd_ConstConfigLayoutType\">"), xgen);
        assertTrue(xgen.contains("<value name=\"SoConCnt\" type=\"SoAd_SoConIdType\">3</value>"));
        // Pulls the digits of SOAD_CFG_SIGNATURE out of the header (DOTALL so that .* spans
        // lines), so the xgen can be checked for the same signature. Without a match, replaceAll
        // returns the whole header and the next assertion fails.
        String signature = cfg.replaceAll("(?s).*#define SOAD_CFG_SIGNATURE (\\d+)U.*", "$1");
        assertTrue(xgen.contains("<value name=\"CfgSignature\" type=\"uint32\">" + signature + "</value>"));
        assertTrue(file("xgen/SoAd_CfgTypes.xgen").contains("type=\"SoAd_ConfigLayoutType\">"));

        // A second run with postBuildVariant V1 in the same directory, checked through its
        // variant-prefixed xgen names.
        run("generate", "V1");
        assertTrue(file("xgen/SoAdV1.xgen").contains("<struct name=\"SoAd_V1_ConfigLayout\" type=\"SoAd_V1_ConstConfigLayoutType\">"));
    }

    @Test
    void postBuildConfigurationFollowsTheConnections() throws Exception {
        String udp = "/SoAd/SoAd/SoAdConfig_0/UdpGroup";
        // Copies every child of UdpCon_2 into a new UdpCon_3, then gives it socket id 3 and its
        // own remote port, and sets the group's local port.
        DCtxt cons = root.get("ASPath:" + udp + "/UdpCon_2").getParent();
        Element con = cons.ctr.addCtr("UdpCon_3").getNode();
        for (Node n = cons.ctr.get("UdpCon_2").getNode().getFirstChild(); n != null; n = n.getNextSibling()) {
            con.appendChild(n.cloneNode(true));
        }
        set(udp + "/UdpCon_3", "SoAdSocketId", "3");
        set(udp + "/UdpCon_3/SoAdSocketRemoteAddress", "SoAdSocketRemotePort", "40123");
        set(udp, "SoAdSocketLocalPort", "40490");
        // Verify mode writes no src directory; only the following generate run does.
        run("verify", null);
        assertFalse(out.resolve("src").toFile().exists());
        CodeGeneratorContext context = run("generate", null);
        assertFalse(context.hasErrors(), messages(context));
        String pbcfg = file("src/SoAd_PBcfg.c");
        // Four connections in total, three of them in the UDP group, which carries the local port
        // 40490.
        assertTrue(pbcfg.contains("UINT16_C( 4 ), /* SoConCnt */"), pbcfg);
        assertTrue(pbcfg.contains("UINT16_C( 3 ), /* SoConCnt */\n            UINT16_C( 40490 ), /* LocalPort */"));
        assertTrue(pbcfg.contains("{ /* [3] UdpCon_3 */"));
        assertTrue(pbcfg.contains("UINT16_C( 40123 ), /* AllowedRemotePort */"));
        assertTrue(file("include/SoAd_PBcfg.h").contains("SoAd_SoConType SoAd_SoCon[4]; /* SoAd_SoCon */"));
    }

    @Test
    void verifyModeAndSeededInvalidIpAddress() {
        Generator generator = new Generator();
        // The generator offers exactly these two modes, generate first and as the default.
        assertArrayEquals(new String[] {"generate", "verify"}, generator.getAvailableModes(null));
        assertEquals("generate", generator.getDefaultMode());
        set("/SoAd/SoAd/SoAdConfig_0/UdpGroup/UdpCon_1/SoAdSocketRemoteAddress", "SoAdSocketRemoteIpAddress", "192.0.2.300");
        CodeGeneratorContext context = run("verify", null);
        String text = messages(context);
        assertTrue(text.contains("ERROR SOADGEN_30: The IP address 192.0.2.300 of the 4 variant for connection UdpCon_1"
            + " contains no value, 0 or only 0's!"), text);
        assertEquals("SOADGEN_2: FAILURE", fatal.getMessage());
        assertFalse(out.resolve("include/SoAd_Cfg.h").toFile().exists());
    }

    @Test
    void invalidIpv6AddressAndConnectionReference() {
        // IPv6 addresses: four groups without "::" are refused, a shortened one with "::" is not;
        // a socket route whose connection reference points at a node that is no connection or group
        set("/TcpIp/TcpIp/TcpIpConfig/LocalAddr_V4", "TcpIpDomainType", "TCPIP_AF_INET6");
        set("/SoAd/SoAd/SoAdGeneral", "SoAdIPv6AddressEnabled", "true");
        set("/SoAd/SoAd/SoAdConfig_0/TcpGroup/TcpCon_0/SoAdSocketRemoteAddress", "SoAdSocketRemoteIpAddress", "2001:db8:0:1");
        set("/SoAd/SoAd/SoAdConfig_0/UdpGroup/UdpCon_1/SoAdSocketRemoteAddress", "SoAdSocketRemoteIpAddress", "2001:db8::20");
        set("/SoAd/SoAd/SoAdConfig_0/SR_TcpTpRx", "SoAdRxSocketConnOrSocketConnBundleRef", "ASPath:/TcpIp/TcpIp/TcpIpConfig/LocalAddr_V4");
        // The four-group address of TcpCon_0 is refused, the "::" form of UdpCon_1 produces no
        // message, and the socket route's reference to a TcpIp address is reported as SOADGEN_14.
        String text = messages(run("verify", null));
        assertTrue(text.contains("ERROR SOADGEN_30: The IP address 2001:db8:0:1 of the 6 variant for connection TcpCon_0"), text);
        assertFalse(text.contains("UdpCon_1"), text);
        assertTrue(text.contains("ERROR SOADGEN_14: Invalid reference in ASPath:/TcpIp/TcpIp/TcpIpConfig/LocalAddr_V4."), text);
        assertEquals("SOADGEN_2: FAILURE", fatal.getMessage());
    }

    @Test
    void pduRouteDestinationsShareCommonEntries() throws Exception {
        // Dest_1 before and Dest_2 after the group destination of PR_UdpIfTx, with equal common values:
        // Dest_2 takes common entry [0] again, the next new entry (PR_TcpTpTx's) is [2]
        String route = "/SoAd/SoAd/SoAdConfig_0/PR_UdpIfTx";
        DCtxt dests = root.get("ASPath:" + route + "/PR_UdpIfTx_Dest").getParent();
        for (String name : List.of("Dest_1", "Dest_2")) {
            if (name.equals("Dest_2")) {
                // Moves PR_UdpIfTx_Dest after Dest_1, so that Dest_2, added next, follows it.
                dests.getNode().appendChild(dests.ctr.get("PR_UdpIfTx_Dest").getNode());
            }
            dests.ctr.addCtr(name);
            set(route + "/" + name, "SoAdTxPduHeaderId", "0x00010003");
            set(route + "/" + name, "SoAdTxSocketConnOrSocketConnBundleRef", "ASPath:/SoAd/SoAd/SoAdConfig_0/UdpGroup/UdpCon_" + name.charAt(5));
            set(route + "/" + name, "SoAdTxUdpTriggerMode", "TRIGGER_ALWAYS");
        }
        CodeGeneratorContext context = run("generate", null);
        assertFalse(context.hasErrors(), messages(context));
        String pbcfg = file("src/SoAd_PBcfg.c");
        // Dest_2 is the fourth destination (virtual id 3) but shares common entry 0. PR_TcpTpTx's
        // destination then gets common id 2, not 3.
        assertTrue(pbcfg.contains("{ /* [3] Dest_2 (PR_UdpIfTx) */\n            UINT16_C( 2 ), /* SoConId */\n"
            + "            UINT16_C( 3 ), /* PduRouteDestVirtualId */\n            UINT16_C( 0 ), /* PduRouteDestCommonId */"), pbcfg);
        assertTrue(pbcfg.contains("{ /* [4] PR_TcpTpTx_Dest (PR_TcpTpTx) */\n            UINT16_C( 0 ), /* SoConId */\n"
            + "            UINT16_C( 4 ), /* PduRouteDestVirtualId */\n            UINT16_C( 2 ), /* PduRouteDestCommonId */"));
        assertTrue(pbcfg.contains("{ /* [2] PR_TcpTpTx  */"));
        // the routing group's slice of the socket route destination map has the map's index type
        assertTrue(file("xgen/SoAd.xgen").contains("<value name=\"SocketRouteDestMapFirstId\" type=\"SoAd_SocketRouteDestIdType\">0</value>"));
    }

    @Test
    void xpathFunctionsThroughTheLauncher() throws Exception {
        String rg = "'/SoAd/SoAd/SoAdConfig_0/RG_Udp'";
        String dests = "ASPath:/SoAd/SoAd/SoAdConfig_0/PR_UdpIfTx/PR_UdpIfTx_Dest\n"
            + "ASPath:/SoAd/SoAd/SoAdConfig_0/SR_UdpIfRx/SR_UdpIfRx_Dest\n";
        assertEquals("true\n", xpath("soad:isSpecificRG(" + rg + ")"));
        assertEquals(dests, xpath("soad:getSoAdRoutesForRoutingGroup(" + rg + ", 'both')"));
        assertEquals("ASPath:/SoAd/SoAd/SoAdConfig_0/PR_UdpIfTx/PR_UdpIfTx_Dest\n",
            xpath("soad:getSoAdRoutesForPdu('ASPath:/EcuC/EcuC/EcucPduCollection/Pdu_IfTx', 'PR')"));
        assertEquals("ASPath:/SoAd/SoAd/SoAdConfig_0/SR_UdpIfRx/SR_UdpIfRx_Dest\n",
            xpath("soad:getSoAdRoutesForPdu('/EcuC/EcuC/EcucPduCollection/Pdu_IfRx', 'both')"));
        assertEquals("ASPath:/SoAd/SoAd/SoAdConfig_0/UdpGroup\n",
            xpath("soad:getSoAdSocketConnectionGroupsOfSoAdRoutes(soad:getSoAdRoutesForRoutingGroup(" + rg + ", 'both'))"));
        // header ids 0x00010001/0x00010002 carry service 1
        assertEquals("\n", xpath("soad:getInvalidHeaderIdRoutesOfService(soad:getSoAdRoutesForRoutingGroup(" + rg + ", 'both'), '1')"));
        assertEquals(dests, xpath("soad:getInvalidHeaderIdRoutesOfService(soad:getSoAdRoutesForRoutingGroup(" + rg + ", 'both'), '2')"));
        assertEquals("false\n", xpath("soad:isSpecificRG('/SoAd/SoAd/SoAdConfig_0/TcpGroup')"));
    }

    private static String xpath(String expression) throws Exception {
        // Redirects standard output to capture the launcher's xpath results. The finally block
        // restores it even when the exit-code assertion fails.
        PrintStream saved = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            assertEquals(0, Launcher.run("xpath", "--config", SAMPLE, "--functions",
                "soad=lorlara.tresos.soad.xpath.XPathFunctions", expression));
        } finally {
            System.setOut(saved);
        }
        // CRLF is normalized so expected strings can use "\n"; each result ends with a newline,
        // and an empty result gives "\n" alone.
        return buffer.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test
    void inputAndModelChecks() {
        // input checks: a last-is-best route to a module without trigger transmit; a socket route to an unknown PDU
        set("/SoAd/SoAd/SoAdConfig_0/TcpGroup", "SoAdSocketTpRxBufferMin", "64");
        set("/SoAd/SoAd/SoAdConfig_0/PR_UdpIfTx", "SoAdTxPduCollectionSemantics", "SOAD_COLLECT_LAST_IS_BEST");
        set("/SoAd/SoAd/PduR", "SoAdIfTriggerTransmit", "false");
        // Input checks: the last-is-best route to a PduR without trigger transmit gives
        // SOADGEN_32, and the run stops before the model checks.
        String text = messages(run("generate", null));
        assertTrue(text.contains("ERROR SOADGEN_32: The lower layer communication module PduR does not have trigger"
            + " transmit enabled but it is connected to a realizing PDU Router module."), text);
        assertFalse(text.contains("SOADGEN_25"), "input errors end the run before the model checks");

        // model check: the Tp Rx buffer below the TCP minimum; an unset notification function is a warning only
        root = DCtxt.load(new File(SAMPLE));
        set("/SoAd/SoAd/SoAdConfig_0/TcpGroup", "SoAdSocketTpRxBufferMin", "64");
        // Deleting Sd's SoConModeChg function produces only a SOADGEN_18 warning, while the
        // 64-byte Tp Rx buffer gives SOADGEN_25.
        root.get("/AUTOSAR/MODULE-INTERFACES/Sd/FUNCTIONS").ctr.delete("SoConModeChg");
        text = messages(run("generate", null));
        assertTrue(text.contains("WARNING SOADGEN_18: Property "), text);
        assertTrue(text.contains("ERROR SOADGEN_25: Buffer size for SoCon belonging to group [ TpRx, TcpCon_0, TcpGroup ]"
            + " is smaller than the minimum needed size of 536 configured: 64."), text);
    }

    @Test
    void typeWidthsFollowTheConfiguration() throws Exception {
        set("/SoAd/SoAd/SoAdGeneral/VendorSpecific", "SoAdSoConIdType", "UINT32");
        set("/SoAd/SoAd/SoAdGeneral/VendorSpecific", "SoAdRoutingGroupIdType", "UINT32");
        set("/SoAd/SoAd/SoAdGeneral/VendorSpecific", "SoAdDataMemSizeExtension", "true");
        CodeGeneratorContext context = run("generate", null);
        assertFalse(context.hasErrors(), messages(context));
        // With 32-bit id types, the invalid ids become 0xFFFFFFFF. The xgen prints the same
        // all-ones value in decimal, 4294967295 = 2^32 - 1.
        assertTrue(file("include/SoAd_Cfg.h").contains("#define SOAD_INVALID_SOCON_ID 0xFFFFFFFFU"));
        assertTrue(file("include/SoAd_Cfg.h").contains("#define SOAD_INVALID_ROUTINGGROUP_ID 0xFFFFFFFFU"));
        assertTrue(file("xgen/SoAd.xgen").contains("<value name=\"ListenSocketSoConMapBase\" type=\"SoAd_RefToRAM\">4294967295</value>"));
        // an 8-bit PDU length cannot hold the 1024-byte TCP Rx buffer: range error, fatal
        set("/EcuC/EcuC/EcucPduCollection", "PduLengthTypeEnum", "UINT8");
        // The second run reuses the edited DOM with an 8-bit PDU length added, and fails with
        // SOADGEN_8 as the fatal message.
        context = run("generate", null);
        assertTrue(messages(context).contains("ERROR SOADGEN_8: Value must have a value from 0 to Limit ("), messages(context));
        assertTrue(fatal.getMessage().startsWith("SOADGEN_8: "));
    }

    @Test
    void externalToInternalRoutingGroups() {
        // External groups 0 with members 4 to 6, 2 with none, and 3 with member 9. As asserted,
        // these give five internal ids: 0 maps members 4 and 6 to 0 and 2, the empty group 2 gets
        // the single id 3 for any member, and group 3 gets 4.
        Map<Long, Set<Long>> groups = new TreeMap<>();
        groups.put(0L, Set.of(4L, 5L, 6L));
        groups.put(2L, Set.of());
        groups.put(3L, Set.of(9L));
        ExtToIntMap map = new ExtToIntMap(groups);
        assertEquals(5, map.getNumberOfInternalRoutingGroups());
        assertEquals(List.of(0, 2, 3, 3, 4), List.of(
            map.getInternalRoutingGroupIdForExternalRoutingGroupId(0, 4, 4),
            map.getInternalRoutingGroupIdForExternalRoutingGroupId(0, 4, 6),
            map.getInternalRoutingGroupIdForExternalRoutingGroupId(2, 4, 4),
            map.getInternalRoutingGroupIdForExternalRoutingGroupId(2, 4, 6),
            map.getInternalRoutingGroupIdForExternalRoutingGroupId(3, 9, 9)));
    }
}
