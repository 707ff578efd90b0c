package lorlara.tresos.e2epw.generator.intermediate.factory;

/**
 * Incompatible data error exception.
 */
public final class IncompatibleDataError extends RuntimeException {

}
