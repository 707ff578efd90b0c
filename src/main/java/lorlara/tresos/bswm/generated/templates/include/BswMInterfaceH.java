package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.generated.templates.CMacro;
import lorlara.tresos.bswm.generated.templates.FileFooterTemplate;
import lorlara.tresos.bswm.generated.templates.FileHeaderTemplate;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * Generates the header of one mode-request interface (BswM_&lt;If&gt;.h): for every mode request source
 * of the interface that has an API, the service id macro BSWM_SID_&lt;API&gt; and the prototype of the API
 * function. The parameters follow the source: a channel (uint32) when it is channel based, a mode
 * (uint16) when it carries a mode, the widths the static request handler takes; otherwise void.
 * Each interface's template class extends this one with its own create and its interface.
 */
public abstract class BswMInterfaceH
{
  /**
   * This is shared by every subclass. Each subclass's create sets it just before construction and
   * resets it to null after.
   */
  protected static String nlOverride;

  /**
   * Field initializers run in textual order, so NL has to stay above the strings that concatenate
   * it.
   */
  public final String NL = BswMInterfaceH.nlOverride == null ? System.getProperties().getProperty("line.separator") : BswMInterfaceH.nlOverride;
  protected final String sectionInclusions = "/*==================[inclusions]============================================*/" + NL + NL + "#include <BswM_Cfg.h>" + NL + NL + "/*==================[macros]================================================*/" + NL + NL;
  protected final String sectionDeclarations = "/*==================[type definitions]======================================*/" + NL + NL + "/*==================[external function declarations]========================*/" + NL + NL + "#define BSWM_START_SEC_CODE" + NL + "#include <BswM_MemMap.h>" + NL;
  protected final String prototypePrefix = NL + "extern FUNC(void, BSWM_CODE) ";
  protected final String sectionEnd = NL + NL + "#define BSWM_STOP_SEC_CODE" + NL + "#include <BswM_MemMap.h>" + NL + NL;

  private final BswMInterfacesEnum intf;

  protected BswMInterfaceH(BswMInterfacesEnum intf)
  {
    this.intf = intf;
  }

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    bswmGenContext.setHeader(true);
    context.jet.generate(FileHeaderTemplate.class, stringBuffer);
    stringBuffer.append(sectionInclusions);
    for (BswMModeRequestSourceEnum source : BswMModeRequestSourceEnum.values()) {
      // The same filter selects the prototypes below, so every SID macro written here has a
      // matching prototype.
      if (source.getInterface() == intf && source.getApiName() != null) {
        // The first five characters are dropped without a check, so API names must start with
        // "BswM_". For example, BswM_X_Y gives BSWM_SID_X_Y.
        stringBuffer.append(CMacro.define(NL, "BSWM_SID_" + source.getApiName().substring("BswM_".length()).toUpperCase(), source.getServiceId() + "U"));
      }
    }
    // The prototypes below sit between BSWM_START_SEC_CODE here and BSWM_STOP_SEC_CODE in
    // sectionEnd.
    stringBuffer.append(sectionDeclarations);
    for (BswMModeRequestSourceEnum source : BswMModeRequestSourceEnum.values()) {
      if (source.getInterface() == intf && source.getApiName() != null) {
        // A source with both a channel and a mode gives "uint32 Channel, uint16 Mode". A source
        // with neither gives an empty string, written as void.
        String params = (source.hasChannel() ? "uint32 Channel" : "") + (source.hasChannel() && source.hasMode() ? ", " : "") + (source.hasMode() ? "uint16 Mode" : "");
        stringBuffer.append(prototypePrefix);
        stringBuffer.append(source.getApiName());
        stringBuffer.append("(" + (params.isEmpty() ? "void" : params) + ");");
      }
    }
    stringBuffer.append(sectionEnd);
    context.jet.generate(FileFooterTemplate.class, stringBuffer);
    return stringBuffer.toString();
  }
}
