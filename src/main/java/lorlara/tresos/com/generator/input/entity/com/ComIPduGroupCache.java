/*
 * Holds an IPdu group: its handle id and references to other IPdu groups, copied from the caller's
 * list, which must be non-null.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.types.ReferenceType;

import java.util.LinkedList;
import java.util.List;

public class ComIPduGroupCache extends AbstractIdentifyableObjectCache {

    public final Long                                 ComIPduGroupHandleId;

    public final List<ReferenceType<ComIPduGroupCache>>      ComIPduGroupGroupRef = new LinkedList<>();

    public ComIPduGroupCache(String name, Long comIPduGroupHandleId, List<ReferenceType<ComIPduGroupCache>> comIPduGroupGroupRef) {

        super(name);

        this.ComIPduGroupHandleId = comIPduGroupHandleId;
        this.ComIPduGroupGroupRef.addAll(comIPduGroupGroupRef);

    }

}
