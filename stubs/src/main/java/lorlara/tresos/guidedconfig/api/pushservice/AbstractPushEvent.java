// Stand-in for the host's push service event (the project, its conditions and the messages of the operations).
package lorlara.tresos.guidedconfig.api.pushservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * An event the push service hands to its operations: the project's configuration, named conditions
 * (e.g. "moduleId.Com" is TRUE when the project has that module) and the messages the operations add.
 */
public abstract class AbstractPushEvent {
    private final DCtxt m_project;
    private final Map<String, Object> m_conditions = new HashMap<>();
    private final List<OperationStatus> m_messages = new ArrayList<>();

    protected AbstractPushEvent(DCtxt project) {
        m_project = project;
    }

    /** Host side: the root context of the project's configuration. */
    public DCtxt getProjectContext() {
        return m_project;
    }

    /** Host side: sets a condition. */
    public void setCondition(String name, Object value) {
        m_conditions.put(name, value);
    }

    /** The value of the condition, or null when it is not set. */
    public Object getCondition(String name) {
        return m_conditions.get(name);
    }

    public void addMessage(OperationStatus status) {
        if (status != null) {
            m_messages.add(status);
        }
    }

    /** Host side: the messages added so far. */
    public List<OperationStatus> getMessages() {
        return m_messages;
    }
}
