/*
 * Builds the text of a C header by joining fixed TEXT_ fragments with values read from generator
 * variables. generate takes the context, model and wrapper-mode string from the JavaGenContext and
 * derives an include guard from the context. It then writes the banner, the guard, the module
 * switch macros, the component count and one comment line per component, and closes the guard.
 * Callers obtain instances through create, so that NL, and every fragment built from it, uses the
 * requested line separator.
 */
package lorlara.tresos.e2epw.generated.jet;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.output.factory.EnumerationConverter;
import lorlara.tresos.e2epw.generator.output.factory.HeaderFileSkeleton;
import lorlara.tresos.e2epw.generator.types.UsingRteIsUpdated;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * Template of the internal configuration header include/E2EPW_Int_Cfg.h: the module-wide switches
 * (wrapper mode, Rte_IsUpdated use, bypass, signal group array access) and the list of protected
 * components.
 */
public class E2EPW_Int_Cfg_h extends HeaderFileSkeleton {
  /**
   * Holds the separator only while create runs the constructor, so NL's initializer can read it;
   * it is null at all other times.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static: two concurrent calls with different separators could
   * otherwise hand one instance the other's separator. Resetting nl to null afterwards makes a
   * plain constructor call fall back to the system separator.
   */
  public static synchronized E2EPW_Int_Cfg_h create(String lineSeparator)
  {
    nl = lineSeparator;
    E2EPW_Int_Cfg_h result = new E2EPW_Int_Cfg_h();
    nl = null;
    return result;
  }

  /**
   * Must stay declared above the TEXT_ fields, because their initializers read NL and field
   * initializers run in declaration order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "#ifndef ";
  protected final String TEXT_2 = NL + "#define ";
  /**
   * Ends inside the macro name, so the wrapper-mode string appended next completes it; for
   * example, a variable holding SC yields E2EPW_WRAPPER_MODE_SC.
   */
  protected final String TEXT_3 = NL + NL + "/*==================[inclusions]============================================*/" + NL + NL + "#include <Std_Types.h>" + NL + NL + "/*==================[macros]================================================*/" + NL + NL + "/** \\brief Wrapper mode: SC single channel, RC redundant channel */" + NL + "#define E2EPW_WRAPPER_MODE_";
  protected final String TEXT_4 = NL + NL + "/** \\brief Rte_IsUpdated() tells the receivers whether new data arrived */" + NL + "#define E2EPW_USING_RTE_IS_UPDATED ";
  protected final String TEXT_5 = NL + NL + "/** \\brief Counter computation is bypassed by the application */" + NL + "#define E2EPW_E2E_BYPASS ";
  protected final String TEXT_6 = NL + NL + "/** \\brief Senders write signal groups as arrays */" + NL + "#define E2EPW_TX_SIGNALGROUP_ARRAY_ACCESS ";
  protected final String TEXT_7 = NL + NL + "/** \\brief Number of protected software components */" + NL + "#define E2EPW_NUMBER_OF_COMPONENTS ";
  /**
   * Adds the U suffix so the count becomes an unsigned C literal; for example, three components
   * give E2EPW_NUMBER_OF_COMPONENTS 3U.
   */
  protected final String TEXT_8 = "U" + NL;
  protected final String TEXT_9 = NL + "/* protected component: ";
  protected final String TEXT_10 = " (";
  protected final String TEXT_11 = " protected data element(s)) */";
  protected final String TEXT_12 = NL + NL + "#endif /* ifndef ";
  protected final String TEXT_13 = " */" + NL + "/*==================[end of file]===========================================*/" + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

	JavaGenContext jgc = (JavaGenContext) argument;
	// The generator must set these variables before this runs; with the null default, a missing
	// model fails at its first use below.
	GeneratorContext context = jgc.gen.getVariable("e2e.context", GeneratorContext.class, null);
	Model model = jgc.gen.getVariable("e2e.Model", Model.class, null);
	String wrapperMode = jgc.gen.getVariable("e2e.wrapperMode", String.class, null);
	String guard = makeIncludeGuard(context);

    // The banner is generated with the same NL, so its line endings match the rest of the file.
    stringBuffer.append(AutoCoreHeader.create(NL).generate(argument));
    stringBuffer.append(TEXT_1);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(wrapperMode);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(EnumerationConverter.onoff(model.getUsingRteIsUpdated() == UsingRteIsUpdated.RTE_IS_UPDATED_USED));
    stringBuffer.append(TEXT_5);
    stringBuffer.append(EnumerationConverter.onoff(model.isE2EByPass()));
    stringBuffer.append(TEXT_6);
    stringBuffer.append(EnumerationConverter.onoff(model.isTxSignalGroupArrayAccess()));
    stringBuffer.append(TEXT_7);
    stringBuffer.append(model.getComponents().size());
    stringBuffer.append(TEXT_8);
    // One comment line per component, in the model's order; with no components the count is 0U and
    // no lines follow.
    for (SoftwareComponent component : model.getComponents()) {
    stringBuffer.append(TEXT_9);
    stringBuffer.append(component.getName());
    stringBuffer.append(TEXT_10);
    stringBuffer.append(component.getProtectionElements().size());
    stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
