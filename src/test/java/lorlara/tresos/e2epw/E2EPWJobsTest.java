/*
 * Runs the E2EPW generator through the command-line launcher on a sample configuration and system
 * model. It then checks the wrappers, headers and check file written, or the error codes reported.
 * sample copies a sample file into the temporary folder with literal text replacements. It asserts
 * that each old text is present, so a changed sample fails the test rather than silently testing
 * nothing. run builds the launcher arguments and returns the exit code line followed by the
 * printed messages. Verify mode must leave no output folder, which several tests assert. The XPath
 * functions and the update wizard are also called directly against the loaded model and
 * configuration.
 */
package lorlara.tresos.e2epw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;
import lorlara.tresos.e2epw.wizard.UpdateE2EWizard;
import lorlara.tresos.e2epw.xpath.XPathFunctions;
import lorlara.tresos.generator.ng.api.FrameworkJobsTest;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The E2EPW jobs on stubs/samples/e2epw, then the checks they rest on, each with a seeded fault. */
class E2EPWJobsTest {
    /**
     * Relative path, resolved against the working directory of the test process.
     */
    private static final String SAMPLE = "stubs/samples/e2epw/";

    @TempDir
    Path dir;

    /** The sample file with each pair (old, new) replaced once, written to the temp folder. */
    private String sample(String name, String... replacements) throws Exception {
        // Always reads the original sample, so edits made by earlier calls never build on each
        // other.
        String text = Files.readString(Path.of(SAMPLE + name));
        // Replacements come in old/new pairs, so the count must be even, or replacements[i + 1]
        // goes out of bounds.
        for (int i = 0; i < replacements.length; i += 2) {
            assertTrue(text.contains(replacements[i]), replacements[i]);
            // String.replace rewrites every occurrence, so an old text meant for one place must be
            // unique in the sample.
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        // The counter prefix gives each copy its own name, such as 0config.xml then 1system.arxml,
        // so two edited samples in one test never overwrite each other. The returned path is
        // turned into a string for the command line.
        return Files.writeString(dir.resolve((files++) + name), text).toString();
    }

    /**
     * Counter for the copy prefixes. It starts at 0 in each test because JUnit creates a new
     * instance per test method.
     */
    private int files;

    private String run(String config, String system, String mode, String... more) throws Exception {
        // The generator class is named on the command line. Output always goes to out under the
        // temp folder, which the absence checks look for.
        List<String> args = new ArrayList<>(List.of("generate", "--generator",
                "lorlara.tresos.e2epw.generator.Generator", "--config", config, "--system", system,
                "--out", dir.resolve("out").toString(), "--mode", mode));
        // Extra arguments, such as --var ecuid=Ecu1, come after the fixed ones.
        args.addAll(List.of(more));
        // Returns the exit code, a newline, then everything the launcher printed.
        return FrameworkJobsTest.launch(dir, args.toArray(new String[0]));
    }

    private String read(String file) throws Exception {
        return Files.readString(dir.resolve("out/" + file));
    }

    @Test
    void generateWritesWrappersPerComponent() throws Exception {
        String result = run(SAMPLE + "config.xml", SAMPLE + "system.arxml", "generate", "--var", "ecuid=Ecu1");

        // The exit code comes first. On failure the full output is the message.
        assertTrue(result.startsWith("0\n"), result);
        String sender = read("src/E2EPW_SwcSender.c");
        assertTrue(sender.contains("FUNC(uint32, E2EPW_CODE) E2EPW_Write_PpSpeed_Speed(P2CONST(Speed_T, AUTOMATIC, RTE_APPL_DATA) Data)"));
        // the RTE gets the protected copy: unpacked from the protected buffer (inter-ECU), protected itself (intra-ECU)
        assertTrue(sender.contains("E2EResult = E2E_P01Protect(&E2EPW_Config_PpSpeed_Speed, &E2EPW_State_PpSpeed_Speed, Buffer);\n"
                + "  E2EPW_Unpack(&Copy, Buffer, E2EPW_Signals_PpSpeed_Speed, (uint8)(sizeof(E2EPW_Signals_PpSpeed_Speed) / sizeof(E2EPW_SignalType)));\n"
                + "#endif\n  RteResult = Rte_Write_PpSpeed_Speed(&Copy);"), sender);
        assertTrue(sender.contains("E2E_P02Protect(&E2EPW_Config_PpStatus_Status, &E2EPW_State_PpStatus_Status, (P2VAR(uint8, AUTOMATIC, AUTOMATIC))&Copy);\n"
                + "#endif\n  RteResult = Rte_Write_PpStatus_Status(&Copy);"));
        // Offsets are counted in bits: the counter starts at bit 8 and the CRC at bit 0.
        assertTrue(sender.contains("  8U, /* CounterOffset [bit] */\n  0U, /* CRCOffset [bit] */\n  0x0123U, /* DataID */"));
        assertTrue(sender.contains("{ E2EPW_LE_U8, 8U, 4U, 1U }, /* Counter counter */"));
        // The data ID list holds sixteen entries, here 0x10 to 0x1F.
        assertTrue(sender.contains("{ 0x10U, 0x11U, 0x12U, 0x13U, 0x14U, 0x15U, 0x16U, 0x17U, 0x18U, 0x19U, 0x1AU, 0x1BU, 0x1CU, 0x1DU, 0x1EU, 0x1FU }, /* DataIDList */"));
        String receiver = read("src/E2EPW_SwcReceiver.c");
        // receiver limits come from the receiver com spec, the rest from the profile
        assertTrue(receiver.contains("  5U, /* MaxDeltaCounterInit */\n  3U, /* MaxNoNewOrRepeatedData */\n  2U /* SyncCounterInit */"));
        assertTrue(receiver.contains("E2EPW_State_RpSpeed_Speed.NewDataAvailable = Rte_IsUpdated_RpSpeed_Speed();"));
        assertTrue(read("include/E2EPW_SwcReceiver.h").contains("extern FUNC(uint32, E2EPW_CODE) E2EPW_Read_RpStatus_Status(P2VAR(Status_T, AUTOMATIC, RTE_APPL_DATA) Data);"));
        // Two components are protected, the sample's sender and receiver, the same two the XPath
        // test finds.
        assertTrue(read("include/E2EPW_Int_Cfg.h").contains("#define E2EPW_NUMBER_OF_COMPONENTS 2U"));
        // The sample has no transformers, so the count is 0, but the header is still written.
        assertTrue(read("include/E2EXf_Cfg.h").contains("#define E2EXF_NUMBER_OF_TRANSFORMERS 0U"));
        // The ecuid variable reaches the check file as --ecu-name, followed by the XDIS path from
        // the configuration.
        assertTrue(read("E2EPWCheck.cfg").contains("--ecu-name=Ecu1\nconfig/E2EPW.xdis\n"));
    }

    @Test
    void verifyChecksWithoutFilesAndRedundantChannelWrapsPerChannel() throws Exception {
        String result = run(SAMPLE + "config.xml", SAMPLE + "system.arxml", "verify", "--var", "ecuid=Ecu1");
        // A successful verify must not create the out folder at all.
        assertTrue(result.startsWith("0\n") && !dir.resolve("out").toFile().exists(), result);

        // Switches the sample to redundant channels and turns bypass on, giving two edits in one
        // copy.
        String config = sample("config.xml", "SingleChannel", "RedundantChannel", "<E2EByPass>false", "<E2EByPass>true");
        assertTrue(run(config, SAMPLE + "system.arxml", "generate", "--var", "ecuid=Ecu1").startsWith("0\n"));
        String sender = read("src/E2EPW_SwcSender.c");
        // Redundant channels give one write wrapper per channel, numbered 1 and 2.
        assertTrue(sender.contains("E2EPW_Write1_PpSpeed_Speed(") && sender.contains("E2EPW_Write2_PpSpeed_Speed("));
        assertTrue(read("include/E2EPW_SwcSender.h").contains("#define E2EPW_BYPASS_Write_PpSpeed_Speed STD_ON"));
    }

    /** A fan-out protection whose first PDU carries a signal group of another ECU still protects this ECU's data. */
    @Test
    void generateProtectsFanOutWhoseFirstPduIsOfAnotherEcu() throws Exception {
        // A signal reference list that points at three I-signals already present in the sample.
        String refs = "<I-SIGNAL-REFS><I-SIGNAL-REF DEST=\"I-SIGNAL\">/E2E/Communication/IS_Crc</I-SIGNAL-REF><I-SIGNAL-REF DEST=\"I-SIGNAL\">"
                + "/E2E/Communication/IS_Counter</I-SIGNAL-REF><I-SIGNAL-REF DEST=\"I-SIGNAL\">/E2E/Communication/IS_Value</I-SIGNAL-REF></I-SIGNAL-REFS>";
        // Each pair inserts a new element before the sample's own: a system signal group, an
        // I-signal group that points to it, and a protection entry for that group on Pdu_Speed.
        // The new protection entry comes first in the list.
        String system = sample("system.arxml",
                "<SYSTEM-SIGNAL-GROUP><SHORT-NAME>SSG_Speed<", "<SYSTEM-SIGNAL-GROUP><SHORT-NAME>SSG_SpeedGw</SHORT-NAME></SYSTEM-SIGNAL-GROUP>"
                        + "<SYSTEM-SIGNAL-GROUP><SHORT-NAME>SSG_Speed<",
                "<I-SIGNAL-GROUP><SHORT-NAME>ISG_Speed<", "<I-SIGNAL-GROUP><SHORT-NAME>ISG_SpeedGw</SHORT-NAME>" + refs
                        + "<SYSTEM-SIGNAL-GROUP-REF DEST=\"SYSTEM-SIGNAL-GROUP\">/E2E/Communication/SSG_SpeedGw</SYSTEM-SIGNAL-GROUP-REF></I-SIGNAL-GROUP>"
                        + "<I-SIGNAL-GROUP><SHORT-NAME>ISG_Speed<",
                "<END-TO-END-PROTECTION-I-SIGNAL-I-PDUS>", "<END-TO-END-PROTECTION-I-SIGNAL-I-PDUS><END-TO-END-PROTECTION-I-SIGNAL-I-PDU><DATA-OFFSET>0</DATA-OFFSET>"
                        + "<I-SIGNAL-GROUP-REF DEST=\"I-SIGNAL-GROUP\">/E2E/Communication/ISG_SpeedGw</I-SIGNAL-GROUP-REF>"
                        + "<I-SIGNAL-I-PDU-REF DEST=\"I-SIGNAL-I-PDU\">/E2E/Communication/Pdu_Speed</I-SIGNAL-I-PDU-REF></END-TO-END-PROTECTION-I-SIGNAL-I-PDU>");

        String result = run(SAMPLE + "config.xml", system, "generate", "--var", "ecuid=Ecu1");

        assertTrue(result.startsWith("0\n"), result);
        // Protection is still generated for the sender's own data, even though the first entry
        // belongs to the inserted group.
        assertTrue(read("src/E2EPW_SwcSender.c").contains("E2E_P01Protect(&E2EPW_Config_PpSpeed_Speed, &E2EPW_State_PpSpeed_Speed, Buffer);"));
    }

    @Test
    void xpathFunctions() throws Exception {
        // Only the construction of this context names the ECU before evaluation. The result
        // changes after NoSuchEcu is constructed, so the functions use the most recently
        // constructed ECU.
        DataModelAccess.load(new File(SAMPLE + "system.arxml"));
        new ECUConfigContext(null, "Ecu1");
        XPathHost.register("e2epw", XPathFunctions.class);
        CurrentContext context = new CurrentContext(DCtxt.load(new File(SAMPLE + "config.xml")));

        String components = XPathHost.evaluate(context, "e2epw:getProtectedAtomicSoftwareComponents()").toString();
        assertTrue(components.contains("SwcReceiver") && components.contains("SwcSender"), components);
        assertEquals(Boolean.TRUE, XPathHost.evaluate(context, "e2epw:isValidRegularExpression('^Crc$')"));
        // Only the syntax is checked: the unclosed bracket does not compile as a pattern.
        assertEquals(Boolean.FALSE, XPathHost.evaluate(context, "e2epw:isValidRegularExpression('Crc[')"));
        new ECUConfigContext(null, "NoSuchEcu"); // no extract: no components, no failure
        assertEquals("[]", XPathHost.evaluate(context, "e2epw:getProtectedAtomicSoftwareComponents()").toString());
    }

    @Test
    void wizardBringsRxPropertiesInLineAndGeneratorChecksThem() throws Exception {
        // Row template with these fields in order: element name (reused for the closing tag
        // through %1$s), SWC, protection, data element, optional port element, an attribute on
        // MaxDeltaCounterInit, and its value.
        String row = "<%s><SWC>SwcReceiver</SWC><E2EProtection>%s</E2EProtection><DataElement>%s</DataElement>%s"
                + "<MaxDeltaCounterInit%s>%d</MaxDeltaCounterInit><MaxNoNewOrRepeatedData>0</MaxNoNewOrRepeatedData>"
                + "<SyncCounterInit>0</SyncCounterInit></%1$s>";
        // Replaces the empty list with three rows. Kept has an importer attribute, value 9 and an
        // old protection name. Duplicate repeats Kept's port and data element. Stale names port
        // RpGone and element Gone.
        String config = sample("config.xml", "<ConfigurableE2ERxProperties list=\"true\"/>",
                "<ConfigurableE2ERxProperties list=\"true\">"
                        + String.format(row, "Kept", "Old", "Speed", "<Port>RpSpeed</Port>", " IMPORTER-INFO=\"2\"", 9)
                        + String.format(row, "Duplicate", "E2E_Speed", "Speed", "<Port>RpSpeed</Port>", "", 1)
                        + String.format(row, "Stale", "E2E_Gone", "Gone", "<Port>RpGone</Port>", "", 1)
                        + "</ConfigurableE2ERxProperties>");
        DataModelAccess.load(new File(SAMPLE + "system.arxml"));
        DCtxt root = DCtxt.load(new File(config));

        // The wizard finds the ECU context under the key ECUConfigContext and returns the messages
        // it raised.
        List<APIOperationStatus> messages = new UpdateE2EWizard()
                .run(Map.of("ECUConfigContext", new ECUConfigContext(root, "Ecu1")));

        // Exactly one message is raised, with code E2EPWWIZARD_3.
        assertEquals("[E2EPWWIZARD_3]", messages.stream().map(APIOperationStatus::getCode).toList().toString());
        DCtxt rows = root.xpath.get("as:modconf('E2EPW')/VendorSpecific/ConfigurableE2ERxProperties");
        // Only Kept and a newly added row remain. Duplicate and Stale are removed, and the new row
        // gets a generated name.
        assertEquals("[Kept, ConfigurableE2ERxProperties_2]", rows.getChildren().stream().map(DCtxt::getName).toList().toString());
        // the user's value stays, the rest follows the model
        assertEquals("9 E2E_Speed 3 2", rows.get("Kept").var.getString("MaxDeltaCounterInit") + " "
                + rows.get("Kept").var.getString("E2EProtection") + " " + rows.get("Kept").var.getString("MaxNoNewOrRepeatedData")
                + " " + rows.get("Kept").var.getString("SyncCounterInit"));
        // The added row takes its port and limits from the model: port RpStatus, 3 and 15.
        assertEquals("RpStatus 3 15", rows.get("ConfigurableE2ERxProperties_2").var.getString("Port") + " "
                + rows.get("ConfigurableE2ERxProperties_2").var.getString("MaxDeltaCounterInit") + " "
                + rows.get("ConfigurableE2ERxProperties_2").var.getString("MaxNoNewOrRepeatedData"));

        File updated = dir.resolve("updated.xml").toFile();
        root.save(updated);
        // The configuration saved by the wizard passes verify with exit code 0.
        assertTrue(run(updated.getPath(), SAMPLE + "system.arxml", "verify", "--var", "ecuid=Ecu1").startsWith("0\n"));
        // Pointing Kept at port RpOther makes the row differ from the model, so verify reports
        // E2EPWGEN_52.
        rows.get("Kept").var.setString("Port", "RpOther");
        root.save(updated);
        assertTrue(run(updated.getPath(), SAMPLE + "system.arxml", "verify", "--var", "ecuid=Ecu1").contains("ERROR E2EPWGEN_52:"));
    }

    /** Each seeded fault in the system or the configuration and the code it must report. */
    @Test
    void checkersReportSeededFaults() throws Exception {
        // Each row holds the expected message prefix, the file to edit, then old/new pairs. The
        // first row has no pairs; its fault is that the ecuid variable is missing.
        String[][] faults = {
            {"ERROR E2EPWGEN_53:", "config.xml"}, // no ecuid
            {"ERROR E2EPWGEN_32:", "config.xml", "<XDISFile>config/E2EPW.xdis</XDISFile>", ""},
            {"ERROR E2EPWGEN_27:", "system.arxml", "<DATA-LENGTH>32<", "<DATA-LENGTH>30<"},
            {"ERROR E2EPWGEN_7:", "system.arxml", "<DATA-ID>31</DATA-ID>", ""},
            {"ERROR E2EPWGEN_23:", "system.arxml", "PROFILE_02", "PROFILE_03"},
            {"ERROR E2EPWGEN_38:", "system.arxml", "<UNUSED-BIT-PATTERN>255<", "<UNUSED-BIT-PATTERN>15<"},
            {"ERROR E2EPWGEN_36:", "system.arxml", "<LENGTH>4</LENGTH><SYSTEM-SIGNAL-REF", "<LENGTH>5</LENGTH><SYSTEM-SIGNAL-REF"},
            {"ERROR E2EPWGEN_37:", "config.xml", "<e>^Crc$</e>", "<e>^Checksum$</e>"},
            // a plain value has no named field for the CRC/counter regexes (no crash)
            {"ERROR E2EPWGEN_35: The protected data element Status has the unsupported type uint16.", "system.arxml",
                "/E2E/Types/Status_T</TYPE-TREF>", "/E2E/Types/uint16</TYPE-TREF>"},
            {"ERROR E2EPWGEN_44:", "system.arxml", "SwcReceiver", "Int_Cfg"},
            {"ERROR E2EPWGEN_50:", "system.arxml", "</END-TO-END-PROTECTION-VARIABLE-PROTOTYPE></", "</END-TO-END-PROTECTION-VARIABLE-PROTOTYPE>"
                + "<END-TO-END-PROTECTION-VARIABLE-PROTOTYPE><SENDER-IREF><CONTEXT-PORT-REF>/E2E/Components/SwcSender/PpSpeed</CONTEXT-PORT-REF>"
                + "<TARGET-DATA-PROTOTYPE-REF>/E2E/Interfaces/If_Speed/Speed</TARGET-DATA-PROTOTYPE-REF></SENDER-IREF></END-TO-END-PROTECTION-VARIABLE-PROTOTYPE></"},
            // two data elements of one type sent on the same port
            {"ERROR E2EPWGEN_50:", "system.arxml", "<DATA-ELEMENTS><VARIABLE-DATA-PROTOTYPE><SHORT-NAME>Status<", "<DATA-ELEMENTS><VARIABLE-DATA-PROTOTYPE>"
                + "<SHORT-NAME>Status2</SHORT-NAME><TYPE-TREF DEST=\"IMPLEMENTATION-DATA-TYPE\">/E2E/Types/Status_T</TYPE-TREF></VARIABLE-DATA-PROTOTYPE><VARIABLE-DATA-PROTOTYPE><SHORT-NAME>Status<",
                "</END-TO-END-PROTECTION-VARIABLE-PROTOTYPE></", "</END-TO-END-PROTECTION-VARIABLE-PROTOTYPE>"
                + "<END-TO-END-PROTECTION-VARIABLE-PROTOTYPE><SENDER-IREF><CONTEXT-PORT-REF>/E2E/Components/SwcSender/PpStatus</CONTEXT-PORT-REF>"
                + "<TARGET-DATA-PROTOTYPE-REF>/E2E/Interfaces/If_Status/Status2</TARGET-DATA-PROTOTYPE-REF></SENDER-IREF></END-TO-END-PROTECTION-VARIABLE-PROTOTYPE></"},
            // a signal group mapping without its data element is reported (no crash)
            {"ERROR E2EPWGEN_19:", "system.arxml", "DATA-ELEMENT-IREF>", "DATA-ELEMENT-IREF-GONE>"},
            {"ERROR E2EPWGEN_500:", "system.arxml", "<SUPPORTS-MULTIPLE-INSTANTIATION>false", "<SUPPORTS-MULTIPLE-INSTANTIATION>true"},
            {"ERROR E2EPWGEN_20:", "system.arxml", "<SIGNAL-GROUP-REF DEST=\"SYSTEM-SIGNAL-GROUP\">/E2E/Communication/SSG_Speed",
                "<SIGNAL-GROUP-REF DEST=\"SYSTEM-SIGNAL-GROUP\">/E2E/Communication/SSG_None"},
        };
        for (String[] fault : faults) {
            // Everything after the first two entries is the replacement list, which may be empty.
            String[] replacements = List.of(fault).subList(2, fault.length).toArray(new String[0]);
            boolean system = fault[1].equals("system.arxml");
            // Only the edited file comes from the temp folder; the other file stays the original
            // sample.
            String changed = sample(fault[1], replacements);
            // Only the E2EPWGEN_53 row runs without --var ecuid=Ecu1.
            String result = run(system ? SAMPLE + "config.xml" : changed, system ? changed : SAMPLE + "system.arxml", "verify",
                    fault[0].equals("ERROR E2EPWGEN_53:") ? new String[0] : new String[] {"--var", "ecuid=Ecu1"});
            // The run must exit with code 1 and contain the expected code. The row's code is
            // printed, so a failure shows which fault did not report.
            assertTrue(result.startsWith("1\n") && result.contains(fault[0]), fault[0] + "\n" + result);
        }
        // Every run above used verify mode, so no out folder may exist afterwards.
        assertFalse(dir.resolve("out").toFile().exists());
    }
}
