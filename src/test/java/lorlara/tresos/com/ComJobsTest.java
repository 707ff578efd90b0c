/*
 * End-to-end tests that run the launcher's generate, xpath and push commands against a sample Com
 * configuration, then check exit codes, printed messages and written files. config copies the
 * sample into the temporary folder with text replacements, so a test can vary or break one
 * setting. run captures System.out around either Launcher.run or PushCommand.run and puts the exit
 * code in front of the output. generate and read wrap the generator call and its output folder.
 * push first sets every handle id to 9, so a changed id shows the operation wrote it.
 */
package lorlara.tresos.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.launcher2.Launcher;
import lorlara.tresos.launcher2.PushCommand;
import lorlara.tresos.lib2.platform.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Com jobs as the launcher runs them, on stubs/samples/com/config.xml. */
class ComJobsTest {
    /**
     * Relative path, resolved against the working directory, so the tests expect to start from the
     * project root.
     */
    private static final String SAMPLE = "stubs/samples/com/config.xml";
    /**
     * push appends an operation's simple class name to this package prefix to form the value of
     * --operation.
     */
    private static final String OPS = "lorlara.tresos.com.pushservice.operations.handleid.";
    /**
     * XPath prefix for the first child of ComConfig in the first Com module configuration; cases
     * append a container and an element name or index.
     */
    private static final String CONFIG = "as:modconf('Com')[1]/ComConfig/*[1]/";

    /**
     * JUnit gives each test method a fresh folder, which holds the edited configs, the Ant home
     * and the generator's "out" folder.
     */
    @TempDir
    Path dir;

    /** The sample with each (from, to) replacement applied, written to the temporary folder. */
    private String config(String... replacements) throws Exception {
        // Replacements come in (from, to) pairs; an odd count fails with an index error on the
        // missing "to".
        String text = Files.readString(Path.of(SAMPLE));
        for (int i = 0; i < replacements.length; i += 2) {
            // Fails the test if the sample no longer contains the text, instead of letting the
            // edit silently do nothing; String.replace then changes every occurrence, not only the
            // first.
            assertTrue(text.contains(replacements[i]), replacements[i]);
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        // The nanoTime suffix keeps apart the several configs that one test writes, as in
        // generatorErrors.
        Path file = dir.resolve("config" + System.nanoTime() + ".xml");
        Files.writeString(file, text);
        return file.toString();
    }

    /** Exit code, a new line and what the command printed. */
    private String run(boolean push, String... args) throws Exception {
        // Each run creates an empty Ant home with a lib folder and points both the system property
        // and the plugin folder of org.apache.ant at it; the property stays set for the rest of
        // the JVM.
        File ant = dir.resolve("ant").toFile();
        new File(ant, "lib").mkdirs();
        System.setProperty("ant.home.folder", ant.getPath());
        ResourceUtils.setPluginFolder("org.apache.ant", ant);
        // System.out is swapped for an auto-flushing buffer and restored in the finally block,
        // even when the command throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            int rc;
            if (push) {
                // Push arguments are read as "--name value" pairs; substring(2) drops the dashes,
                // and repeated names gather in order, so "--param a --param b" becomes param=[a,
                // b]. LinkedHashMap keeps the option order.
                Map<String, List<String>> options = new LinkedHashMap<>();
                for (int i = 0; i < args.length; i += 2) {
                    options.computeIfAbsent(args[i].substring(2), k -> new ArrayList<>()).add(args[i + 1]);
                }
                rc = PushCommand.run(options, new ArrayList<>());
            } else {
                rc = Launcher.run(args);
            }
            // Tests match the prefix: "0\n" for success, "1\n" for generator errors, "2\n" when
            // the push service gets a module the project lacks.
            return rc + "\n" + buffer;
        } finally {
            System.setOut(out);
        }
    }

    private String generate(String config, String mode) throws Exception {
        // Runs the NG generator with the Com bundle into dir/out; with mode "generate" files are
        // written, and with "verify" the tests expect none.
        return run(false, "generate", "--generator", "lorlara.tresos.generator.ng.api.NGGenerator", "--config", config,
                "--out", dir.resolve("out").toString(), "--mode", mode, "--bundle", "src/main/resources/lorlara/tresos/com",
                "--param", "buildfile=build.xml");
    }

    private String read(String file) throws Exception {
        // Paths are relative to the generator's out folder, as in "include/Com_Lcfg.h".
        return Files.readString(dir.resolve("out").resolve(file));
    }

    @Test
    void generateWritesTheSixFiles() throws Exception {
        // Each check pins one value taken from the sample, for example Grp_Tx's handle id 7 as a
        // symbolic name and ComSupportedIPduGroups 8 as COM_IPDU_GROUPS_NUM.
        String result = generate(SAMPLE, "generate");
        assertTrue(result.startsWith("0\n"), result);
        assertTrue(result.contains("INFO COMGEN_1: Generated file Com_SymbolicNames_PBcfg.h."), result);
        String names = read("include/Com_SymbolicNames_PBcfg.h");
        assertTrue(names.contains("#define ComConf_ComIPduGroup_Grp_Tx 7U"), names);
        assertTrue(names.contains("#define ComConf_ComSignal_Sig_Rx_Gw 1U"), names);
        assertTrue(names.contains("#define ComConf_ComGroupSignal_GrpSig_Rx_Level 3U"), names);
        assertTrue(names.contains("#define ComConf_ComSignalGroup_SigGrp_Rx_Status 0U"), names);
        assertTrue(read("include/Com_Lcfg.h").contains("#define COM_DATA_MEM_SIZE 26"));
        String internal = read("include/Com_PBcfg_Int.h");
        // The define is passed as the assertion message, so a failure names the size that is
        // missing.
        for (String size : new String[] {"COM_RX_SIGNAL_ARRAY_SIZE 4U", "COM_TX_IPDU_ARRAY_SIZE 2U",
                "COM_IPDU_GROUPS_NUM 8U", "COM_GW_SOURCE_ARRAY_SIZE 1U", "COM_GW_DESTINATION_ARRAY_SIZE 1U"}) {
            assertTrue(internal.contains("#define " + size), size);
        }
        assertTrue(read("src/Com_Lcfg.c").contains("extern FUNC(void, COM_APPL_CODE) App_PressureTimeout(void);"));
        assertTrue(read("src/Com_PBcfg.c").contains("end of file"));
        assertTrue(read("include/Com_PBcfg.h").contains("COM_PBCFG_H"));
    }

    @Test
    void generateWritesTheLayoutAsXgen() throws Exception {
        // Sig_Rx_Gw (16 bits, little endian) moved from bit 8 to 9: the layout holds its last bit, 24
        assertTrue(generate(config("<ComBitPosition>8<", "<ComBitPosition>9<"), "generate").startsWith("0\n"));
        // The two values must be on adjacent lines with this exact indentation; 9 + 16 - 1 gives
        // the expected 24.
        String xgen = read("xgen/Com.xgen");
        assertTrue(xgen.contains("\"ComSignalPositionInBit\" type=\"ComSignalDescBitType\">24</value>\n"
                + "        <value name=\"ComBitSize\" type=\"ComSignalBitSizeType\">16<"), xgen);
    }

    @Test
    void verifyWritesNothing() throws Exception {
        // In verify mode the exit code is 0, no "Generated file" message is printed, and the out
        // folder is never created, which this fresh temporary folder lets the test check.
        String result = generate(SAMPLE, "verify");
        assertTrue(result.startsWith("0\n") && !result.contains("Generated file"), result);
        assertFalse(dir.resolve("out").toFile().exists());
    }

    @Test
    void generatorErrors() throws Exception {
        // a missing mandatory parameter is a fatal error of the GeneratorContext's asserter
        String result = generate(config("<ComTxModeBehaviour>AUTOSAR</ComTxModeBehaviour>", ""), "generate");
        assertTrue(result.startsWith("1\n") && result.contains(
                "The configuration node ASPath:/Com/Com/ComGeneral/VendorSpecific/ComTxModeBehaviour does not exist."), result);
        // a post-build RAM offset beyond the RAM index type names the limit and its value in order
        result = generate(config("<ComRamSizeMax>INDEX_UINT16", "<ComRamSizeMax>INDEX_UINT8",
                "<Pdu_Rx_Brake><PduLength>8", "<Pdu_Rx_Brake><PduLength>300"), "generate");
        assertTrue(result.contains("out of range of the limit INDEX_UINT8 given by ComRamSizeMax."), result);
        // Only the message is checked here; the exit code is not asserted for these two cases.
        result = generate(config("<ComSignalInitValue>10<", "<ComSignalInitValue>ten<"), "generate");
        assertTrue(result.contains("ERROR COMGEN_133: The ComSignal Sig_Rx_Pressure has the invalid value ten in ComSignalInitValue."), result);
        result = generate(config("Pdu_Tx_Gw</PduRSrcPduRef>", "Pdu_Rx_Brake</PduRSrcPduRef>"), "generate");
        assertTrue(result.contains("The reference to the PDU collection is missing: Pdu_Tx_Gw."), result);
    }

    @Test
    void xpathFunctions() throws Exception {
        // Each case is {context node, expression, expected output}; the "x" and "300" cases fall
        // outside UINT8's 0..255.
        String[][] cases = {
            {CONFIG + "ComSignalGroup/*[1]/ComGroupSignal/*[1]", "com:isGroupSigNameUnique()", "true"},
            {CONFIG + "ComSignal/Sig_Rx_Gw", "com:getPdusOfSignal()", "ASPath:/Com/Com/ComConfig_0/Pdu_Rx_Brake"},
            {".", "com:getPdusOfSignal(" + CONFIG + "ComSignal/Sig_Tx_Flag)", "ASPath:/Com/Com/ComConfig_0/Pdu_Tx_Engine"},
            {".", "com:getPdusOfSignalGroup(" + CONFIG + "ComSignalGroup/*)", "ASPath:/Com/Com/ComConfig_0/Pdu_Rx_Brake"},
            {".", "com:when('VALUE', 'false', '1', 'as:modconf(\"Com\")[1]/ComGeneral/ComSupportedIPduGroups')", "8"},
            {".", "com:isComIPduHandleIdUnique('SEND')", "true"},
            {".", "com:isComIPduGroupHandleIdUnique(7)", "true"},
            {".", "com:getComIPduGroupDirection(" + CONFIG + "ComIPduGroup/Grp_Mixed)", "MIXED"},
            {".", "com:getComIPduGroupDirection(" + CONFIG + "ComIPduGroup/Grp_Unused)", "UNKNOWN"},
            {".", "com:isComIPduGroupHandleIdInRange(" + CONFIG + "ComIPduGroup/Grp_Tx)", "true"},
            {CONFIG + "ComIPdu", "com:isSignalsAndGroupSignalsHandleIDsZeroBasedAndDense('RECEIVE')", "true"},
            {CONFIG + "ComIPdu", "com:isSignalsAndGroupSignalsHandleIDsZeroBasedAndDense('SEND')", "true"},
            {".", "com:isSignalHasSameDirectionAsPdu(" + CONFIG + "ComSignal/Sig_Tx_Speed, 'SEND')", "true"},
            {".", "com:isSignalGroupHasSameDirectionAsPdu(" + CONFIG + "ComSignalGroup/*, 'SEND')", "false"},
            {".", "com:isNumeric('0x1F', 'UINT8', '8')", "true"},
            {".", "com:isNumeric('1 2', 'UINT8_N', '2')", "true"},
            {".", "com:isNumeric('x', 'UINT8', '8')", "false"},
            {".", "com:isInRange('300', 'UINT8', '8')", "false"},
            {".", "com:isInRange('-128', 'SINT8', '0')", "true"},
            {".", "com:isInRange('1 2 3', 'UINT8_N', '2')", "false"},
        };
        // Every case is a separate launcher call on the unchanged sample with the Com functions
        // registered under the prefix com.
        for (String[] c : cases) {
            String result = run(false, "xpath", "--config", SAMPLE, "--functions", "com=lorlara.tresos.com.xpath.XPathFunctions",
                    "--node", c[0], c[1]);
            // An exact match: the command must print only the value and one newline.
            assertEquals("0\n" + c[2] + "\n", result, c[1]);
        }
        // handle ids that are shared or outside their direction's range
        String broken = config("<ComIPduHandleId>1<", "<ComIPduHandleId>0<", "<Grp_Tx><ComIPduGroupHandleId>7", "<Grp_Tx><ComIPduGroupHandleId>1",
                "<ComHandleId>3<", "<ComHandleId>5<");
        String[][] brokenCases = {
            {".", "com:isComIPduHandleIdUnique('SEND')", "false"},
            {".", "com:isComIPduGroupHandleIdUnique(1)", "false"},
            {".", "com:isComIPduGroupHandleIdInRange(" + CONFIG + "ComIPduGroup/Grp_Tx)", "false"},
            {CONFIG + "ComIPdu", "com:isSignalsAndGroupSignalsHandleIDsZeroBasedAndDense('RECEIVE')", "false"},
        };
        // Same call as above, but on the broken copy.
        for (String[] c : brokenCases) {
            String result = run(false, "xpath", "--config", broken, "--functions", "com=lorlara.tresos.com.xpath.XPathFunctions",
                    "--node", c[0], c[1]);
            assertEquals("0\n" + c[2] + "\n", result, c[1]);
        }
    }

    /** Runs a push operation on a copy of the sample whose handle ids are all 9 and returns "rc\noutput\nsaved file". */
    private String push(String config, String operation, String... params) throws Exception {
        // The pattern covers ComHandleId, ComIPduHandleId and ComIPduGroupHandleId alike and
        // overwrites the given file in place, so push must get a fresh copy from config().
        String text = Files.readString(Path.of(config)).replaceAll("HandleId>\\d+<", "HandleId>9<");
        Files.writeString(Path.of(config), text);
        List<String> args = new ArrayList<>(List.of("--config", config, "--operation", OPS + operation));
        for (String param : params) {
            args.add("--param");
            args.add(param);
        }
        // The saved file is appended with all whitespace removed, so patterns such as
        // "<Sig_Rx_Pressure><ComHandleId>0<" match across line breaks.
        return run(true, args.toArray(new String[0])) + Files.readString(Path.of(config)).replaceAll("\\s", "");
    }

    @Test
    void pushOperations() throws Exception {
        String signals = "ComSignalHandleIdPushOperation";
        // Receive signals and group signals are numbered 0 to 3, while the send signal and the
        // signal group keep the 9 that push wrote.
        String result = push(config(), signals, "moduleId=Com", "modulePath=/AUTOSAR/EcucDefs/Com",
                "entityType=signalAndGroupSignal", "directionType=rx");
        assertTrue(result.startsWith("0\n"), result);
        for (String handle : new String[] {"<Sig_Rx_Pressure><ComHandleId>0<", "<Sig_Rx_Gw><ComHandleId>1<",
                "<GrpSig_Rx_Mode><ComHandleId>2<", "<GrpSig_Rx_Level><ComHandleId>3<", "<Sig_Tx_Speed><ComHandleId>9<",
                "<SigGrp_Rx_Status><ComHandleId>9<"}) {
            assertTrue(result.contains(handle), handle);
        }
        // With entityType=signalGroup only the signal group is numbered; the plain receive signals
        // stay at 9.
        result = push(config(), signals, "moduleId=Com", "modulePath=/AUTOSAR/EcucDefs/Com", "entityType=signalGroup", "directionType=rx");
        assertTrue(result.contains("<SigGrp_Rx_Status><ComHandleId>0<") && result.contains("<Sig_Rx_Gw><ComHandleId>9<"), result);
        // Send signals get their own numbering, independent of the receive ones.
        result = push(config(), signals, "moduleId=Com", "modulePath=/AUTOSAR/EcucDefs/Com",
                "entityType=signalAndGroupSignal", "directionType=tx");
        assertTrue(result.contains("<Sig_Tx_Flag><ComHandleId>1<") && result.contains("<Sig_Tx_GwDest><ComHandleId>2<"), result);

        // receive groups from 0, then mixed, then unknown; send groups from the top of ComSupportedIPduGroups (8)
        result = push(config(), "ComPduGroupHandleIdPushOperation", "moduleId=Com");
        assertTrue(result.startsWith("0\n"), result);
        // Grp_Tx gets 7, which is ComSupportedIPduGroups 8 minus one.
        for (String handle : new String[] {"<Grp_Rx><ComIPduGroupHandleId>0<", "<Grp_Mixed><ComIPduGroupHandleId>1<",
                "<Grp_Unused><ComIPduGroupHandleId>2<", "<Grp_Tx><ComIPduGroupHandleId>7<"}) {
            assertTrue(result.contains(handle), handle);
        }
    }

    @Test
    void pushErrors() throws Exception {
        String signals = "ComSignalHandleIdPushOperation";
        String com = "modulePath=/AUTOSAR/EcucDefs/Com";
        // Each push leaves out or spoils one parameter and checks the error code that names it.
        String result = push(config(), signals, "moduleId=Com", "entityType=signalGroup", "directionType=rx");
        assertTrue(result.contains("ERROR COMPUSH_01: The parameter modulePath of the push operation " + signals + " is not set."), result);
        result = push(config(), signals, "moduleId=Com", com, "entityType=signalGroup", "directionType=up");
        assertTrue(result.contains("ERROR COMPUSH_02: The parameter directionType of the push operation " + signals), result);
        result = push(config(), signals, "moduleId=Com", com, "entityType=signals", "directionType=rx");
        assertTrue(result.contains("The parameter entityType of the push operation " + signals + " has an illegal value."), result);
        result = push(config(), signals, "moduleId=Com", "modulePath=/AUTOSAR/EcucDefs/Xyz", "entityType=signalGroup", "directionType=rx");
        assertTrue(result.contains("ERROR COMPUSH_05: No module configuration of the module Com is found."), result);
        // the push service does not hand the event to an operation whose module the project lacks
        assertTrue(push(config(), "ComPduGroupHandleIdPushOperation", "moduleId=Xyz").startsWith("2\n"));
        // With ComSupportedIPduGroups at 0, the group operation reports the parameter as not found
        // or not set.
        result = push(config("<ComSupportedIPduGroups>8<", "<ComSupportedIPduGroups>0<"), "ComPduGroupHandleIdPushOperation",
                "moduleId=Com");
        assertTrue(result.contains("ERROR COMPUSH_04: The configuration parameter as:modconf('Com')[1]/ComGeneral/"
                + "ComSupportedIPduGroups of the module Com is not found or not set."), result);
        // an I-PDU without a valid direction is reported, and its signals get no handle id
        result = push(config("<ComIPduDirection>SEND</ComIPduDirection>\n                <ComIPduHandleId>1",
                "<ComIPduDirection>BOTH</ComIPduDirection>\n                <ComIPduHandleId>1"), signals, "moduleId=Com", com,
                "entityType=signalAndGroupSignal", "directionType=tx");
        // The warning is the first output line, the exit code stays 0, and the gateway destination
        // signal keeps the 9.
        assertTrue(result.startsWith("0\nWARNING COMPUSH_07: The I-PDU ASPath:/Com/Com/ComConfig_0/Pdu_Tx_Gw has no valid "
                + "direction in ComIPduDirection") && result.contains("<Sig_Tx_GwDest><ComHandleId>9<"), result);
    }

    // Tx timing and gateways

    @Test
    void minimumDelayTimeFactorIsRounded() throws Exception {
        // 0.029 s over the 0.01 s time base is 2.9 cycles: the factor is rounded to 3, not cut to 2
        assertTrue(generate(config("<ComMinimumDelayTime>0<", "<ComMinimumDelayTime>0.029<"), "generate").startsWith("0\n"));
        // The rounded factor is read from the xgen layout, not from the C sources.
        assertTrue(read("xgen/Com.xgen").contains(
                "\"ComTxIPduMinimumDelayTimeFactorValue\" type=\"ComTxIPduMinimumDelayTimeFactorType\">3<"));
    }

    @Test
    void gatewayWithoutValidDestinationIsReported() throws Exception {
        // The gateway now refers to a signal name that the configuration does not define, so
        // generation stops with exit code 1.
        String result = generate(config("Sig_Tx_GwDest</ComGwSignalRef>", "Sig_Missing</ComGwSignalRef>"), "generate");
        assertTrue(result.startsWith("1\n") && result.contains("ComGeneratorException: No valid GW destinations"), result);
    }

    // Layout tables and value ranges

    @Test
    void generateWritesVariantLayoutTables() throws Exception {
        // a post-build variant, signal-based deadline monitoring (update bit), a Tx signal group that no
        // I-PDU references and Rx I-PDUs shorter than configured handled by length
        String config = config("<AUTOSAR>", "<AUTOSAR variants=\"V1\">",
                "<ComUpdateBitRxConfig>UPDATE_BIT_ABSENT_FOR_ALL<", "<ComUpdateBitRxConfig>UPDATE_BIT_INDIVIDUAL<",
                "<ComHandleSmallerRxPdus>TRUNCATE_DATA_NOTIFY_ALL<", "<ComHandleSmallerRxPdus>TRUNCATE_DATA_NOTIFY_ONLY_RECEIVED<",
                "App_PressureTimeout</ComTimeoutNotification>",
                "App_PressureTimeout</ComTimeoutNotification><ComUpdateBitPosition>48</ComUpdateBitPosition>",
                "<ComSignalGroup list=\"true\">", "<ComSignalGroup list=\"true\"><SigGrp_Tx_Spare><ComHandleId>0</ComHandleId>"
                        + "<ComSignalGroupDirection>SEND</ComSignalGroupDirection><ComTransferProperty>PENDING</ComTransferProperty>"
                        + "<ComGroupSignal list=\"true\"/></SigGrp_Tx_Spare>");
        // The four edits together must still generate without errors.
        String result = generate(config, "generate");
        assertTrue(result.startsWith("0\n"), result);
        // the signal's timeout callback is a timeout notification, not a receive one
        String lcfg = read("src/Com_Lcfg.c");
        // Exact text, including the leading spaces and commas, of the receive callback array with
        // its two entries.
        assertTrue(lcfg.contains("Com_CbkRxAck_Array[COM_CBK_RX_ACK_PTR_ARRAY_SIZE] =\n{\n     &App_PressureReceived\n"
                + "    ,&App_StatusReceived\n};"), lcfg);
        assertTrue(lcfg.contains("Com_CbkRxTOut_Array[COM_CBK_RX_T_OUT_ARRAY_SIZE] =\n{\n     &App_PressureTimeout\n};"), lcfg);
        // With variant V1 the layout file carries the variant name instead of the plain Com.xgen.
        String xgen = read("xgen/Com_V1.xgen");
        // RAM offsets are RAM indices; the length RAM that is allocated is also in the layout
        assertTrue(xgen.contains("<value name=\"ComRxTimeoutSignalQueueBase\" type=\"ComRAMIdxType\">"), xgen);
        assertTrue(xgen.contains("<value name=\"ComRxIPduLengthBase\" type=\"ComRAMIdxType\">"), xgen);
        // the placeholder of the unreferenced Tx signal group gives its byte size as a byte count
        assertTrue(xgen.contains("<value name=\"ComByteSize\" type=\"ComSignalDescByteType\">0<"), xgen);
        // Guards against the byte size being typed as a bit position.
        assertFalse(xgen.contains("\"ComByteSize\" type=\"ComSignalDescBitType\""), xgen);
    }

    @Test
    void octalAndBinaryValuesWiderThanTheSignal() throws Exception {
        // 0300000 is 0x18000, 17 bits: no longer written truncated to 0x8000 into a 16-bit signed signal
        String result = generate(config("<ComSignalInitValue>100</ComSignalInitValue>\n                <ComSignalType>UINT16<",
                "<ComSignalInitValue>0300000</ComSignalInitValue>\n                <ComSignalType>SINT16<"), "generate");
        assertTrue(result.startsWith("1\n") && result.contains(
                "ERROR COMGEN_133: The ComSignal Sig_Tx_Speed has the invalid value 0300000 in ComSignalInitValue."), result);
        // 0b100000000 is 256, nine bits, one more than UINT8 holds; no --node is passed here.
        assertEquals("0\nfalse\n", run(false, "xpath", "--config", SAMPLE, "--functions",
                "com=lorlara.tresos.com.xpath.XPathFunctions", "com:isNumeric('0b100000000', 'UINT8', '8')"));
    }
}
