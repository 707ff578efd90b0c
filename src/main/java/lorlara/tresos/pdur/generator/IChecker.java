/*
 * Checks one input against the generation context. PduRGenerator uses it as a multi-core
 * cross-check on the Cache.
 */
package lorlara.tresos.pdur.generator;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

public interface IChecker<InputT> {
    void check(JavaGenContext context, InputT input);
}
