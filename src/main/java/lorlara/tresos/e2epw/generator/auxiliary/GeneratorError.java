package lorlara.tresos.e2epw.generator.auxiliary;

// An unrecoverable exception that terminates the Generator.
public class GeneratorError extends RuntimeException {
    public GeneratorError() {
        super("Fatal error - code generation terminated");
    }
}
