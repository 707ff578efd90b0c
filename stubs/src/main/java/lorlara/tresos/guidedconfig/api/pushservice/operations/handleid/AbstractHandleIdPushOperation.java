// Stand-in for the host's base class of handle id push operations.
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;

/**
 * A push operation with an id and string parameters (as the plug-in declares them); the push service
 * calls doCanHandle and, when it answers true, doInvoke.
 */
public class AbstractHandleIdPushOperation {
    private String m_id;
    private final Map<String, String> m_parameters = new LinkedHashMap<>();

    /** Host side: the operation's id. */
    public void setId(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }

    /** Host side: sets a declared parameter. */
    public void setParameter(String name, String value) {
        m_parameters.put(name, value);
    }

    /** The parameter's value, or null when it is not set. */
    public String getParameterValue(String name) {
        return m_parameters.get(name);
    }

    /** Handle id operations handle handle id events. */
    public boolean doCanHandle(AbstractPushEvent event) {
        return event instanceof HandleIdEvent;
    }

    /** The operation's work; the base does nothing. */
    public void doInvoke(AbstractPushEvent event) {
    }

    /** Host side: runs the operation when it can handle the event; false when it cannot. */
    public boolean invoke(AbstractPushEvent event) {
        if (!doCanHandle(event)) {
            return false;
        }
        doInvoke(event);
        return true;
    }

    /** The project has a configuration of the module (here a module's id is its short name). */
    protected boolean hasModule(AbstractPushEvent event, String moduleId) {
        return !getProjectContext(event).xpath.getAll("as:modconf('" + moduleId + "')").isEmpty();
    }

    protected DCtxt getProjectContext(AbstractPushEvent event) {
        return event.getProjectContext();
    }

    /** Sets the value of the parameter node. */
    protected void setInt(DCtxt parameter, int value) {
        parameter.var.setInt(".", value);
    }
}
