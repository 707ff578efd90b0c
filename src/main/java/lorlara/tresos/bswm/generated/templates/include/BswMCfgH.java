/*
 * Builds the text of BswM_Cfg.h in one pass. generate reads the BswM configuration through the
 * accessor held by the shared generation context. It appends the common file header, a fixed
 * inclusions block, one guarded macro per switch through CMacro.define, and then the closing
 * banners and footer. The line separator is fixed when an instance is built: create stores it in
 * the static nlOverride while the constructor runs, and every text field below is assembled from
 * it at that time.
 */
package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.templates.CMacro;
import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import static lorlara.tresos.bswm.helpers.methods.GeneralHelpers.bool2STD;

/**
 * Generates BswM_Cfg.h, the pre-compile switches of the module: development error detection,
 * version info API, RTE usage, configuration variant, post-build support, multi-core, queueing,
 * the maximum numbers of rules and action lists, the post-build variants and one enable switch per
 * mode-request interface.
 */
public class BswMCfgH
{
  /**
   * Read only while an instance's fields are initialised and null outside create, so a plain
   * constructor falls back to the system separator.
   */
  protected static String nlOverride;

  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMCfgH create(String lineSeparator)
  {
    // The class lock of the synchronized create keeps two concurrent calls from seeing each
    // other's separator between setting and clearing the override.
    nlOverride = lineSeparator;
    BswMCfgH result = new BswMCfgH();
    nlOverride = null;
    return result;
  }

  /**
   * Must stay declared before the section strings, because instance fields initialise in textual
   * order and those strings read NL.
   */
  public final String NL = BswMCfgH.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMCfgH.nlOverride;
  protected final String sectionInclusions = "/* !LINKSTO BswM.Impl.SourceFile.BswM_Cfg_h,1 */" + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <Std_Types.h>" + NL + NL + "/*==================[macros]================================================*/" + NL + NL;
  protected final String sectionRest = "/*==================[type definitions]======================================*/" + NL + NL + "/*==================[external function declarations]========================*/" + NL + NL + "/*==================[external constants]====================================*/" + NL + NL + "/*==================[external data]=========================================*/" + NL + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    final EcuCAccessor ecucAccessor = bswmGenContext.getEcucAccessor();
    final BswMEcuCAccessor ecuc = ecucAccessor.bswm;
    // Marks the shared context as producing a header before the file header template runs;
    // BswMCfgC sets the same flag to false for its source file.
    bswmGenContext.setHeader(true);
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);

    stringBuffer.append(CMacro.define(NL, "BSWM_DEV_ERROR_DETECT", bool2STD(ecuc.isDETEnabled())));
    stringBuffer.append(CMacro.define(NL, "BSWM_VERSION_INFO_API", bool2STD(ecuc.isVersionInfoApiEnabled())));
    stringBuffer.append(CMacro.define(NL, "BSWM_RTE_USAGE", bool2STD(ecuc.isRTEEnabled())));
    stringBuffer.append(CMacro.define(NL, "BSWM_CONFIG_VARIANT", ecuc.getConfigVariant()));
    stringBuffer.append(CMacro.define(NL, "BSWM_PBCFGM_SUPPORT_ENABLED", bool2STD(ecuc.isPbcfgMSupportEnabled())));
    stringBuffer.append(CMacro.define(NL, "BSWM_RELOCATABLE_CFG_ENABLE", bool2STD(ecuc.isPostBuildRelocatableSupportEnabled())));
    stringBuffer.append(CMacro.define(NL, "BSWM_MULTI_CORE_ECU", bool2STD(ecucAccessor.isMulticoreEcu())));
    stringBuffer.append(CMacro.define(NL, "BSWM_QUEUED_ARBITRATION", bool2STD(ecuc.isQueuedArbitrationEnabled())));
    // BSWM_QUEUE_DEFERRED_REQUESTS is emitted only with queued arbitration on, so with it off the
    // header has no such macro at all.
    if (ecuc.isQueuedArbitrationEnabled()) {
      stringBuffer.append(CMacro.define(NL, "BSWM_QUEUE_DEFERRED_REQUESTS", bool2STD(ecuc.getQueueDeferredRequests())));
    }
    // The count is suffixed with U to form an unsigned C literal, so 12 rules give "#define
    // BSWM_MAX_NUM_RULES 12U" after the guard lines.
    stringBuffer.append(CMacro.define(NL, "BSWM_MAX_NUM_RULES", ecuc.getMaxNumRules() + "U"));
    stringBuffer.append(CMacro.define(NL, "BSWM_MAX_NUM_ACTION_LISTS", ecuc.getMaxNumActionLists() + "U"));
    // post-build variants declared for the module (variant:all())
    stringBuffer.append(CMacro.define(NL, "BSWM_NUM_POST_BUILD_VARIANTS", ecucAccessor.getPostBuildSelectableVariants().length + "U"));
    // Every interface constant gets a switch in enum order, whether it is enabled or not; for
    // LINSM the name is BSWM_LINSM_API_ENABLED.
    for (BswMInterfacesEnum intf : BswMInterfacesEnum.values()) {
      stringBuffer.append(CMacro.define(NL, "BSWM_" + intf.name() + "_API_ENABLED", bool2STD(ecuc.isInterfaceEnabled(intf))));
    }

    // The remaining section banners are empty and come before the footer, which must be appended
    // last.
    stringBuffer.append(sectionRest);
    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    return stringBuffer.toString();
  }
}
