/*
 * Runs the MemMap jobs through the shared launcher, either the NGGenerator with the MemMap build
 * file or the xpath job, and checks the exit code and messages it prints as well as the headers it
 * writes. Seeded configurations check the mapping errors and warnings. A test also calls the
 * core-scope and safety checks directly on a model loaded from generated ARXML, then reads the
 * sets they record in MemMapStatus. That test sets static validation flags which later calls
 * depend on.
 */
package lorlara.tresos.memmap;

import static lorlara.tresos.generator.ng.api.FrameworkJobsTest.launch;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.memmap.generator.MemMapGeneratorUtil;
import lorlara.tresos.memmap.generator.MemMapStatus;
import lorlara.tresos.memmap.generator.MemMapValidation;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The MemMap jobs through the launcher (NGGenerator with the part's build file, xpath), and the checks they rest on. */
class MemMapJobsTest {
    /**
     * Sample inputs are read relative to the working directory.
     */
    static final String SAMPLE = "stubs/samples/memmap/";

    @TempDir
    Path out;

    /**
     * Returns the launcher's printed output; its first line is the exit code, which the tests
     * compare with "0" or "1".
     */
    private String generate(String config) throws Exception {
        return launch(out, "generate", "--generator", "lorlara.tresos.generator.ng.api.NGGenerator", "--config", config,
                "--system", SAMPLE + "system.arxml", "--out", out.toString(),
                "--param", "buildfile=src/main/resources/lorlara/tresos/memmap/build.xml");
    }

    @Test
    void generatesGlobalAndModuleHeaders() throws Exception {
        String run = generate(SAMPLE + "config.xml");
        // A clean run exits with 0 and prints neither errors nor warnings.
        assertTrue(run.startsWith("0\n") && !run.contains("ERROR") && !run.contains("WARNING"), run);
        String global = Files.readString(out.resolve("include/MemMap.h"));
        // The global header includes the Can and Det module headers; App has no include there,
        // although its own header is generated.
        assertTrue(global.contains(" #include <MemMap_Ext.h>\n#endif") && global.contains("  #include <Can_1_Vendor_MemMap.h>\n")
                && global.contains("  #include <Det_MemMap.h>\n") && !global.contains("App_MemMap"), global);
        String can = Files.readString(out.resolve("include/Can_1_Vendor_MemMap.h"));
        assertTrue(can.contains("#if (defined CANDRV_1_Vendor_START_SEC_VAR_INIT_8)\n  #ifdef MEMMAP_SECTION_OPENED\n"
                + "    #undef MEMMAP_ERROR_CAN_1_VENDOR\n    #error Tried to open section CANDRV_1_Vendor_START_SEC_VAR_INIT_8 within "
                + "an already open section.\n  #else\n    #pragma section data \"data_8\"\n"), can);
        assertTrue(can.contains("#elif (defined CAN_1_Vendor_STOP_SEC_CODE)") && can.contains("    #pragma section code \"fast_code\"\n")
                && can.contains("not defined within the BSW-IMPLEMENTATION of Can_1_Vendor."), can);
        String det = Files.readString(out.resolve("include/Det_MemMap.h"));
        // The Det header handles section macros in both upper-case DET_ and mixed-case Det_
        // prefixes.
        assertTrue(det.contains("(defined DET_START_SEC_CONST_8)") && det.contains("(defined Det_START_SEC_CODE)")
                && det.contains("BSW-IMPLEMENTATION or SWC-IMPLEMENTATION of Det."), det);
        String app = Files.readString(out.resolve("include/App_MemMap.h"));
        // App's header ends with an #error for sections that are not defined in App's SWC
        // implementation.
        assertTrue(app.contains("#if (defined App_START_SEC_CODE)") && app.contains("App_STOP_SEC_VAR_INIT_16")
                && app.contains("#ifdef MEMMAP_ERROR_APP\n  #undef MEMMAP_ERROR_APP\n  #error MEMMAP_ERROR_APP the included memory "
                        + "section was not defined within the SWC-IMPLEMENTATION of App."), app);
    }

    @Test
    void reportsSeededMappingErrors() throws Exception {
        // Adds a second mapping of memory section VAR_INIT_8 and maps the CONST address method to
        // the code addressing mode set AMS_Code.
        String config = Files.readString(Path.of(SAMPLE + "config.xml"))
                .replace("</Map_CanVar>", "</Map_CanVar><Map_Again><MemMapMemorySectionRef>ASPath:/Demo/Bsw/Can_Impl/RC/VAR_INIT_8"
                        + "</MemMapMemorySectionRef><MemMapAddressingModeSetRef>ASPath:/TOP-LEVEL-PACKAGES/MemMap/MemMap/AMS_Data"
                        + "</MemMapAddressingModeSetRef></Map_Again>")
                .replace("</Map_Code>", "</Map_Code><Map_Const><MemMapSwAddressMethodRef>ASPath:/Demo/SwAddrMethods/CONST"
                        + "</MemMapSwAddressMethodRef><MemMapAddressingModeSetRef>ASPath:/TOP-LEVEL-PACKAGES/MemMap/MemMap/AMS_Code"
                        + "</MemMapAddressingModeSetRef></Map_Const>");
        String run = generate(Files.writeString(out.resolve("seeded.xml"), config).toString());
        // The duplicate mapping is an error, so the run exits with 1; the CONST mismatch is only a
        // warning.
        assertTrue(run.startsWith("1\n"), run);
        assertTrue(run.contains("ERROR MEMMAP_10: Several MemMapSectionSpecificMappings reference (MemMapMemorySectionRef) the "
                + "MemorySection VAR_INIT_8: Alloc_Default: "), run);
        assertTrue(run.contains("WARNING MEMMAP_6: The generic mapping Alloc_Default: Map_Const: the SectionType of the addressing "
                + "mode set AMS_Code does not support the SwAddrMethod CONST."), run);
    }

    @Test
    void areAlignmentsUniqueThroughXpath() throws Exception {
        // Each entry pairs an addressing mode set node with the expected result of
        // areAlignmentsUnique.
        for (String set : new String[] { "AMS_Data:true", "AMS_Overlap:false" }) {
            // The xpath job registers the functions under the prefix memmap and evaluates the
            // expression on the named node.
            String run = launch(out, "xpath", "--config", SAMPLE + "config.xml", "--functions",
                    "memmap=lorlara.tresos.memmap.generator.MemMapXPathFunctions", "--node", "//" + set.split(":")[0],
                    "memmap:areAlignmentsUnique(.)");
            assertEquals("0\n" + set.split(":")[1] + "\n", run);
        }
    }

    @Test
    void coreScopeAndSafetyChecks() throws Exception {
        // Four address methods: plain VAR, core-local VAR_L and CONST_L, and VAR_B marked
        // safetyAsilB.
        String methods = "<SW-ADDR-METHOD><SHORT-NAME>VAR</SHORT-NAME><SECTION-TYPE>VAR</SECTION-TYPE></SW-ADDR-METHOD>"
                + "<SW-ADDR-METHOD><SHORT-NAME>VAR_L</SHORT-NAME><OPTIONS><OPTION>coreLocal</OPTION></OPTIONS><SECTION-TYPE>VAR</SECTION-TYPE></SW-ADDR-METHOD>"
                + "<SW-ADDR-METHOD><SHORT-NAME>CONST_L</SHORT-NAME><OPTIONS><OPTION>coreLocal</OPTION></OPTIONS><SECTION-TYPE>CONST</SECTION-TYPE></SW-ADDR-METHOD>"
                + "<SW-ADDR-METHOD><SHORT-NAME>VAR_B</SHORT-NAME><OPTIONS><OPTION>safetyAsilB</OPTION></OPTIONS><SECTION-TYPE>VAR</SECTION-TYPE></SW-ADDR-METHOD>";
        // VAR_ASIL_B and VAR_ASIL_C share method and option but get different results below, so
        // the checks also depend on the section name.
        String[][] sections = { // name, SwAddrMethod, section options
                { "VAR_LOCAL", "VAR_L", "coreLocal" }, { "VAR_LOCAL_X", "VAR", "coreLocal" }, { "CONST_LOCAL", "CONST_L", "coreLocal" },
                { "VAR_GLOBAL_LOCAL", "VAR_L", "coreLocal" }, { "VAR_ASIL_B", "VAR_B", "safetyAsilB" },
                { "VAR_ASIL_C", "VAR_B", "safetyAsilB" }, { "VAR_QM_ASIL_B", "VAR_B", "safetyAsilB" } };
        StringBuilder arxml = new StringBuilder("<AUTOSAR><AR-PACKAGES><AR-PACKAGE><SHORT-NAME>P</SHORT-NAME><ELEMENTS>" + methods
                + "<SWC-IMPLEMENTATION><SHORT-NAME>I</SHORT-NAME><RESOURCE-CONSUMPTION><SHORT-NAME>RC</SHORT-NAME><MEMORY-SECTIONS>");
        for (String[] s : sections) {
            arxml.append("<MEMORY-SECTION><SHORT-NAME>" + s[0] + "</SHORT-NAME><OPTIONS><OPTION>" + s[2]
                    + "</OPTION></OPTIONS><SW-ADDRMETHOD-REF>/P/" + s[1] + "</SW-ADDRMETHOD-REF></MEMORY-SECTION>");
        }
        // The ARXML is written to a file and loaded into the data model, where sections are then
        // found by path.
        DataModelAccess.load(Files.writeString(out.resolve("s.arxml"), arxml + "</MEMORY-SECTIONS></RESOURCE-CONSUMPTION>"
                + "</SWC-IMPLEMENTATION></ELEMENTS></AR-PACKAGE></AR-PACKAGES></AUTOSAR>").toFile());
        // Both flags are static; validateCoreScope is switched off again at the end, while
        // validateSafety stays on.
        MemMapValidation.validateCoreScope = true;
        MemMapValidation.validateSafety = true;
        // initStatus runs before the checks, which record the rejected section names in
        // MemMapStatus's maps.
        MemMapStatus.initStatus();
        StringBuilder valid = new StringBuilder();
        for (String[] s : sections) {
            IMemorySection section = DataModelAccess.getEntityByASPath(null, "/P/I/RC/" + s[0]);
            // Each section adds C if its core scope passes and S if its safety check passes.
            valid.append(MemMapGeneratorUtil.isCoreScopeValid(section, "M") ? 'C' : '-')
                    .append(MemMapGeneratorUtil.isSafetyValid(section, "M") ? 'S' : '-').append(' ');
        }
        // VAR_LOCAL_X fails core scope because its method VAR is not core-local, while the
        // CONST_LOCAL and VAR_GLOBAL_LOCAL failures go to separate sets; VAR_ASIL_C and
        // VAR_QM_ASIL_B fail safety.
        assertEquals("CS -S -S -S CS C- C- ", valid.toString());
        // Each map is keyed by the module name passed to the checks, here "M".
        assertEquals(Map.of("M", Set.of("VAR_LOCAL_X")), MemMapStatus.invalidCoreScope);
        assertEquals(Map.of("M", Set.of("CONST_LOCAL")), MemMapStatus.invalidCoreScopeInitPolicy);
        assertEquals(Map.of("M", Set.of("VAR_GLOBAL_LOCAL")), MemMapStatus.invalidMultiCoreScope);
        assertEquals(Map.of("M", Set.of("VAR_ASIL_C")), MemMapStatus.invalidSafety);
        assertEquals(Map.of("M", Set.of("VAR_QM_ASIL_B")), MemMapStatus.invalidMultiSafety);

        MemMapValidation.validateCoreScope = false;
        // With core-scope validation off, VAR_LOCAL_X passes, but VAR_ASIL_C still fails because
        // safety validation remains on.
        assertTrue(MemMapGeneratorUtil.isCoreScopeValid(DataModelAccess.getEntityByASPath(null, "/P/I/RC/VAR_LOCAL_X"), "M"));
        assertFalse(MemMapGeneratorUtil.isSafetyValid(DataModelAccess.getEntityByASPath(null, "/P/I/RC/VAR_ASIL_C"), "M"));
    }
}
