/*
 * Runs the WdgM generation end to end through launch with NGGenerator and the WdgM build file,
 * then checks the generated RTE header and per-core C sources by substring. A second generation
 * run first rewrites the sample configuration to use the ASR 4.3 service API. A third test loads
 * the configuration directly and checks the core allocation and master core id. It then checks how
 * both change as containers are deleted from WdgMGeneral.
 */
package lorlara.tresos.wdgm;

import static lorlara.tresos.generator.ng.api.FrameworkJobsTest.launch;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.wdgm.error.WdgMAllocationException;
import lorlara.tresos.wdgm.generator.WdgMCoreAllocation;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The WdgM job through NGGenerator and the part's build file, and the core allocation it rests on. */
class WdgMJobsTest {
    /**
     * Relative to the working directory; both launch and DCtxt.load read this same sample file.
     */
    static final String CONFIG = "stubs/samples/wdgm/config.xml";

    /**
     * JUnit injects a new temporary directory for each test method, so runs never see each other's
     * output.
     */
    @TempDir
    Path out;

    @Test
    void generatesRteFilesPerCore() throws Exception {
        String run = launch(out, "generate", "--generator", "lorlara.tresos.generator.ng.api.NGGenerator", "--config", CONFIG,
                "--out", out.toString(), "--param", "buildfile=src/main/resources/lorlara/tresos/wdgm/build.xml");
        // The run output must begin with the line "0" and contain no "ERROR"; the whole output is
        // the failure message.
        assertTrue(run.startsWith("0\n") && !run.contains("ERROR"), run);
        String header = Files.readString(out.resolve("include/WdgM_Rte_Lcfg.h"));
        assertTrue(header.contains("extern FUNC(void, WDGM_CODE) WdgM_ASR40_RteIndividualModeSwitch_CORE_1("), header);
        String core0 = Files.readString(out.resolve("src/WdgM_Rte_Lcfg_Core_0.c"));
        // Core 0 owns SE_Init and SE_Com, so its switch table lists both mode pointers in that
        // order.
        assertTrue(core0.contains("#include <Rte_WdgM_CORE_0.h>") && core0.contains("#define WDGM_START_SEC_CONST_ASIL_D_8")
                && core0.contains("  &Rte_Switch_mode_SE_Init_currentMode,\n  &Rte_Switch_mode_SE_Com_currentMode,"), core0);
        String core1 = Files.readString(out.resolve("src/WdgM_Rte_Lcfg_Core_1.c"));
        // Core 1 owns only SE_App, so nothing for SE_Init may leak into its file.
        assertTrue(core1.contains("WdgM_Core_1_RteSwitch[WDGM_EB_SE_NUM_CORE1]") && core1.contains("&Rte_Switch_mode_SE_App_currentMode")
                && core1.contains("#include <WdgM_1_CORE_1_MemMap.h>") && !core1.contains("SE_Init"), core1);
    }

    @Test
    void setModeTracesTheCallerIdItTakes() throws Exception {
        // If the sample lacks either exact text, replace changes nothing and the run generates the
        // AUTOSAR_40 variant instead.
        String config = Files.readString(Path.of(CONFIG))
                .replace("<WdgMDefaultASRServiceAPI>AUTOSAR_40", "<WdgMDefaultASRServiceAPI>AUTOSAR_43")
                .replace("<WdgMEnableASR43ServiceAPI>false", "<WdgMEnableASR43ServiceAPI>true");
        // The edited configuration is written as asr43.xml into the same temporary directory that
        // receives the generated files.
        String run = launch(out, "generate", "--generator", "lorlara.tresos.generator.ng.api.NGGenerator", "--config",
                Files.writeString(out.resolve("asr43.xml"), config).toString(), "--out", out.toString(),
                "--param", "buildfile=src/main/resources/lorlara/tresos/wdgm/build.xml");
        assertTrue(run.startsWith("0\n"), run);
        String core0 = Files.readString(out.resolve("src/WdgM_Rte_Lcfg_Core_0.c"));
        assertTrue(core0.contains("  uint16 CallerID\n)\n{\n  Std_ReturnType RetVal;\n\n  /* !LINKSTO WDGM.EB.Dbg4,1 */\n"
                + "  DBG_WDGM_RTE_SETMODE_ENTRY(Mode,CallerID);\n"), core0);
        assertTrue(core0.contains("  DBG_WDGM_ASR43_RTE_SETMODE_ENTRY(Mode,CallerID);\n"), core0);
    }

    @Test
    void coreAllocation() {
        DCtxt root = DCtxt.load(new File(CONFIG));
        // Entity indices run across cores: SE_Init 0 and SE_Com 1 on core 0, then SE_App 2 on core
        // 1.
        assertEquals(Map.of("Rte_Core_0", List.of("SE_Init:0", "SE_Com:1"), "Rte_Core_1", List.of("SE_App:2")),
                WdgMCoreAllocation.getCoreAllocation(null, root));
        assertEquals(0, WdgMCoreAllocation.getMasterCoreId(root));

        DCtxt general = root.get("/AUTOSAR/TOP-LEVEL-PACKAGES/WdgM/ELEMENTS/WdgM/WdgMGeneral");
        // Removing the multicore container makes the configuration single-core. There is one core,
        // and all entities fall under the key "Rte". A master core id then cannot be determined,
        // so getMasterCoreId throws.
        general.ctr.delete("WdgMGeneralMulticore");
        assertEquals(1, WdgMCoreAllocation.getWdgMNumCores(root));
        assertEquals(Map.of("Rte", List.of("SE_Init:0", "SE_Com:1", "SE_App:2")), WdgMCoreAllocation.getCoreAllocation(null, root));
        assertThrows(WdgMAllocationException.class, () -> WdgMCoreAllocation.getMasterCoreId(root));
        // Ctr.delete removes only the first direct child with this name. With no supervised entity
        // left, allocation throws instead of returning an empty map.
        general.ctr.delete("WdgMSupervisedEntity");
        assertThrows(WdgMAllocationException.class, () -> WdgMCoreAllocation.getCoreAllocation(null, root));
    }
}
