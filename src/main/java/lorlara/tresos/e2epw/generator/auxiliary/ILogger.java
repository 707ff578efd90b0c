/*
 * A sink for operation statuses, with a separate entry point for fatal ones.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

public interface ILogger {
    public void fatalError(APIOperationStatus status);

    public void message(APIOperationStatus status);
}
