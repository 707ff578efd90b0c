package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.ArrayList;

/**
 * Base class of the container lists, e.g. PduRRoutingPathLst.
 * It is derived from List[X]
 * 
 * This abstract class represents the container.
 */
public abstract class PduRLst<T> extends ArrayList<T> {
    /** serial version id */
    private static final long serialVersionUID = -5588706030306969665L;

    /**
     * Build list of container.
     *
     * @param dCtxt context of any container used to build list of container.
     * @param ctrString name of container to be built
     */
    public void buildLst(final DCtxt dCtxt,
                            final String ctrString) {
        /* get all container */
        for (DCtxt item: dCtxt.xpath.getAll(ctrString.concat("/*"))) {
            // Items are added in data model order, and each subclass decides how one child becomes
            // a list element.
            add(createCtr(item));
        }
    }

    /**
     * Abstract method to create container.
     *
     * @param dsIn data source to access the data model
     * @return Object of container to be created
     */
    abstract protected T createCtr(DCtxt dsIn);
}
