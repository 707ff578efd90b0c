/*
 * Collects every reported status in a list and also passes it to the global error log. fatalError
 * records the status in the same way and then throws WizardError to end the run.
 */
package lorlara.tresos.e2epw.wizard;

import lorlara.tresos.e2epw.generator.auxiliary.ILogger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import java.util.LinkedList;
import java.util.List;

/**
 * Class which implements functionality of notifying result messages
 */
public class Logger implements ILogger {
    /**
     * Keeps statuses in the order they were reported. getMessages returns this same list, so
     * statuses added later also show up in it.
     */
    private final List<APIOperationStatus> m_messages = new LinkedList<>();

    @Override
    public void fatalError(final APIOperationStatus status) {
        message(status);
        // UpdateE2EWizard.doRun catches this WizardError and ignores it, because the status is
        // already in the list it returns.
        throw new WizardError();
    }

    @Override
    public void message(final APIOperationStatus status) {
        ErrorLog.INSTANCE.log(status);
        m_messages.add(status);
    }

    /**
     * Get messages
     *
     * @return list of messages
     */
    public List<APIOperationStatus> getMessages() {
        return m_messages;
    }
}
