// Stand-in for the host's push event that asks for handle ids to be (re)calculated.
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;

public class HandleIdEvent extends AbstractPushEvent {
    public HandleIdEvent(DCtxt project) {
        super(project);
    }
}
