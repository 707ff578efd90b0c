package lorlara.tresos.pdur.generator.output;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

/**
 * Implemented per generated artefact; InputT is whatever that output was built from, so a checker
 * runs only after its output exists.
 */
public interface IOutputChecker<InputT> {
    /**
     * Checks if there were any validation problems and reports them via
     * PduRHelper.reportErrorOrWarning.
     *
     * @param input   input from which the output was generated that is now being checked
     */
    void check(JavaGenContext context, PduRModel model, InputT input);
}
