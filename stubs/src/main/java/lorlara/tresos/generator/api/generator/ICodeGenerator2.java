// Stand-in for the host's code generator interface with a system-model check.
package lorlara.tresos.generator.api.generator;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

/** A code generator that can also check the system model. */
public interface ICodeGenerator2 extends ICodeGenerator {
    void verifySystemModel(CodeGeneratorContext context, APIOperationStatus status);
}
