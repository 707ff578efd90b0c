/*
 * Produces a C header declaring that no E2E transformer is configured and zero transformers exist,
 * wrapped in an include guard. The guard comes from the inherited makeIncludeGuard, given the
 * generator context stored under "e2e.context". The output of AutoCoreHeader is placed first.
 */
package lorlara.tresos.e2epw.generated.jet;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.output.factory.HeaderFileSkeleton;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * Template of include/E2EXf_Cfg.h, written when no E2EXf transformer is configured: it tells the E2E
 * library that the protection is done by the wrapper and no transformer exists.
 */
public class E2EXf_Cfg_h extends HeaderFileSkeleton {
  protected static String nl;
  public static synchronized E2EXf_Cfg_h create(String lineSeparator)
  {
    // Instance field initializers read this static while the constructor runs, so it must be set
    // before new; synchronized keeps concurrent create calls from swapping it mid-construction.
    nl = lineSeparator;
    E2EXf_Cfg_h result = new E2EXf_Cfg_h();
    // Cleared so that an instance built without create uses the system line separator.
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "#ifndef ";
  protected final String TEXT_2 = NL + "#define ";
  protected final String TEXT_3 = NL + NL + "/*==================[macros]================================================*/" + NL + NL + "/** \\brief No E2E transformer is configured; protection is done by the E2E protection wrapper */" + NL + "#define E2EXF_TRANSFORMER_CONFIGURED STD_OFF" + NL + NL + "/** \\brief Number of E2E transformers */" + NL + "#define E2EXF_NUMBER_OF_TRANSFORMERS 0U" + NL + NL + "#endif /* ifndef ";
  protected final String TEXT_4 = " */" + NL + "/*==================[end of file]===========================================*/" + NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

	JavaGenContext jgc = (JavaGenContext) argument;
	GeneratorContext context = jgc.gen.getVariable("e2e.context", GeneratorContext.class, null);
	String guard = makeIncludeGuard(context);

    // The shared header gets the same NL, so all line endings in the file match.
    stringBuffer.append(AutoCoreHeader.create(NL).generate(argument));
    stringBuffer.append(TEXT_1);
    // The guard is written three times: after #ifndef, after #define and in the closing #endif
    // comment.
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(guard);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
