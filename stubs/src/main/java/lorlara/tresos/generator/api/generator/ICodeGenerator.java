// Stand-in for the host's code generator interface.
package lorlara.tresos.generator.api.generator;

/** A code generator the host calls with a context per run. */
public interface ICodeGenerator {
    void generate(CodeGeneratorContext context);

    String[] getAvailableModes(ParameterSet parameters);

    String getDefaultMode();
}
