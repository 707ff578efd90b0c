/*
 * Builds the text of a component header from the context, model and component variables. A first
 * pass over the protection elements emits a bypass #define for each element, all set to the same
 * model-wide bypass flag. A second pass declares each element's init function and wrapper
 * functions. Every name is produced the same way as in E2EPW_c, reusing its makeInitFunctionName
 * and the same NameGenerator calls, so declarations and definitions match. Unlike E2EPW_c,
 * single-channel mode is expressed here by an empty modes array instead of a mode 0.
 */
package lorlara.tresos.e2epw.generated.jet;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.output.factory.Constants;
import lorlara.tresos.e2epw.generator.output.factory.EnumerationConverter;
import lorlara.tresos.e2epw.generator.output.factory.HeaderFileSkeleton;
import lorlara.tresos.e2epw.generator.output.factory.NameGenerator;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * Template of the component header include/E2EPW_&lt;SWC&gt;.h: per protected data element the bypass
 * switch and the declarations of its init and wrapper functions (one wrapper in single channel mode,
 * one per channel in redundant channel mode).
 */
public class E2EPW_h extends HeaderFileSkeleton {
  protected static String nl;
  /**
   * Same static separator hand-off as the other templates; nl is reset after construction.
   */
  public static synchronized E2EPW_h create(String lineSeparator)
  {
    nl = lineSeparator;
    E2EPW_h result = new E2EPW_h();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT_ fields because their initializers read it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "#ifndef ";
  protected final String TEXT_2 = NL + "#define ";
  /**
   * Ends inside the include, so the component name appended next completes it; for example,
   * component Swc gives #include <Rte_Swc.h>.
   */
  protected final String TEXT_3 = NL + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <Std_Types.h>" + NL + "#include <E2EPW_Int_Cfg.h>" + NL + "#include <Rte_";
  protected final String TEXT_4 = ".h>" + NL + NL + "/*==================[macros]================================================*/" + NL;
  protected final String TEXT_5 = NL + "/* ";
  protected final String TEXT_6 = " of data element ";
  protected final String TEXT_7 = " on port ";
  protected final String TEXT_8 = ": protection ";
  protected final String TEXT_9 = ", profile ";
  /**
   * Closes the per-element comment and opens the #define, whose name and value are appended next.
   */
  protected final String TEXT_10 = " */" + NL + "#define ";
  protected final String TEXT_11 = " ";
  protected final String TEXT_12 = NL + NL + "/*==================[external function declarations]========================*/" + NL + NL + "#define E2EPW_START_SEC_CODE" + NL + "#include <E2EPW_MemMap.h>" + NL;
  protected final String TEXT_13 = NL + "extern FUNC(Std_ReturnType, E2EPW_CODE) ";
  protected final String TEXT_14 = "(void);";
  protected final String TEXT_15 = NL + "extern FUNC(uint32, E2EPW_CODE) ";
  protected final String TEXT_16 = "(";
  protected final String TEXT_17 = ");";
  protected final String TEXT_18 = NL + NL + "#define E2EPW_STOP_SEC_CODE" + NL + "#include <E2EPW_MemMap.h>" + NL + NL + "#endif /* ifndef ";
  protected final String TEXT_19 = " */" + NL + "/*==================[end of file]===========================================*/" + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

	JavaGenContext jgc = (JavaGenContext) argument;
	GeneratorContext context = jgc.gen.getVariable("e2e.context", GeneratorContext.class, null);
	Model model = jgc.gen.getVariable("e2e.Model", Model.class, null);
	SoftwareComponent component = jgc.gen.getVariable("e2e.SoftwareComponent", SoftwareComponent.class, null);
	String guard = makeIncludeGuard(context);
	// redundant channel mode has one wrapper per channel
	int[] modes = model.getWrapperMode() == WrapperMode.REDUNDANT_CHANNEL ? new int[] {1, 2} : new int[0];

    stringBuffer.append(AutoCoreHeader.create(NL).generate(argument));
    stringBuffer.append(TEXT_1);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(component.getName());
    stringBuffer.append(TEXT_4);
    for (ProtectionElement element : component.getProtectionElements()) {
    	CommunicationDirection direction = element.getDirection();
    stringBuffer.append(TEXT_5);
    stringBuffer.append(direction.getIdentifier());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(element.getDataElementName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(element.getPort());
    stringBuffer.append(TEXT_8);
    stringBuffer.append(element.getName());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(element.getProfile().name());
    stringBuffer.append(TEXT_10);
    // Must match the bypass name in E2EPW_c, whose #if tests this define: the wrapper name with
    // its first E2EPW prefix replaced by the bypass prefix.
    stringBuffer.append(NameGenerator.makeReadWriteMacroName(component, element, direction, context).replaceFirst(Constants.E2EPW_PREFIX, Constants.E2EPW_PREFIX_BYPASS));
    stringBuffer.append(TEXT_11);
    stringBuffer.append(EnumerationConverter.onoff(model.isE2EByPass()));
    }
    stringBuffer.append(TEXT_12);
    for (ProtectionElement element : component.getProtectionElements()) {
    	CommunicationDirection direction = element.getDirection();
    	// Receivers get a writable pointer and senders a const one, with the instance parameter
    	// first when multiple instances are enabled; this mirrors the definitions in E2EPW_c.
    	String parameters = (component.isMultipleInstanceEnable() ? "Rte_Instance Instance, " : "")
    		+ (direction == CommunicationDirection.IN ? "P2VAR(" : "P2CONST(") + element.getTypename() + ", AUTOMATIC, RTE_APPL_DATA) Data";
    stringBuffer.append(TEXT_13);
    stringBuffer.append(E2EPW_c.makeInitFunctionName(element));
    stringBuffer.append(TEXT_14);
    	// An empty modes array means single-channel mode: exactly one wrapper with the
    	// channel-less name. Otherwise the loop below declares channels 1 and 2.
    	if (modes.length == 0) {
    stringBuffer.append(TEXT_15);
    stringBuffer.append(NameGenerator.makeReadWriteMacroName(component, element, direction, context));
    stringBuffer.append(TEXT_16);
    stringBuffer.append(parameters);
    stringBuffer.append(TEXT_17);
    	}
    	for (int mode : modes) {
    stringBuffer.append(TEXT_15);
    stringBuffer.append(NameGenerator.makeReadWriteMacroName(component, element, direction, mode, context));
    stringBuffer.append(TEXT_16);
    stringBuffer.append(parameters);
    stringBuffer.append(TEXT_17);
    	}
    }
    // Closes the code section before the guard, so the memory-map start/stop pair stays balanced.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_19);
    return stringBuffer.toString();
  }
}
