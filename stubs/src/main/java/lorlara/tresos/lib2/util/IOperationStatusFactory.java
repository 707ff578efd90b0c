// Stand-in for the host library's status factory interface.
package lorlara.tresos.lib2.util;

import java.util.Date;

/** Creates statuses of one status class from a code and its parameters. */
public interface IOperationStatusFactory<T extends OperationStatus> {
    T newStatus(String code, Object[] params);

    T newStatus(String code, Object[] params, Date timestamp);

    Class<T> getOperationStatusClass();
}
