/*
 * Bundles the generator's JavaGenContext with two asserters that report a status through
 * ComHelper. fatal reports it as a fatal error, and message reports it as an error or warning.
 * Because the asserters are inner classes, they read environment when notify runs, after the
 * constructor has set it.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

public class GeneratorContext {
    public final JavaGenContext environment;
    public final AbstractAsserter fatal = new FatalErrorAsserter();
    public final AbstractAsserter message = new MessageAsserter();

    public GeneratorContext(JavaGenContext context) {
        Assert.assertNotNull("context", context);
        environment = context;
    }

    private class FatalErrorAsserter extends AbstractAsserter {
        @Override
        public void notify(APIOperationStatus operationStatus) {
            // The cast means only GeneratorOperationStatus values can be reported; another
            // APIOperationStatus type throws ClassCastException.
            ComHelper.reportFatalError(environment, (GeneratorOperationStatus) operationStatus);
        }
    }

    private class MessageAsserter extends AbstractAsserter {
        @Override
        public void notify(APIOperationStatus operationStatus) {
            ComHelper.reportErrorOrWarning(environment, (GeneratorOperationStatus) operationStatus);
        }
    }
}
