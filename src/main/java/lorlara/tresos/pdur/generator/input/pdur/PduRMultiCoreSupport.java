package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

/**
 * This class represents the PduRMultiCoreSupport container. This class covers
 * the config parameters PduRMultiCoreSupport and PduRPartitionCount
 * <p>
 * contains parameters:<br/>
 *     PduRMultiCoreSupport<br/>
 *     PduRPartitionCount<br/>
 */

public class PduRMultiCoreSupport {
    /** name of container PduRMultiCoreSupport */
    private static final String CONTAINER_GENERAL_PDU_R_MULTI_CORE_SUPPORT =
                                  "PduRGeneral/PduRMultiCoreSupport";
    /** name of container PduRPartitionCount */
    private static final String CONTAINER_GENERAL_PDU_R_CORE_COUNT =
                                  "PduRGeneral/PduRPartitionCount";
    /** Indicates whether Multicore Support is enabled or not */
    public final boolean pduRMultiCoreSupport;
    /** Number of configured partitions */
    public final long pduRPartitionCount;

    /*
     * Constructor
     */
    /**
     * Constructor handles data from PduRMultiCoreSupport container in data
     * model.
     * 
     * @param dataContext
     *        points to the PduRMultiCoreSupport container.
     */
    public PduRMultiCoreSupport(final DCtxt dataContext) {
        /*
         * parse PDUMultiCoreSupport container
         */
        this.pduRMultiCoreSupport =
            ConfigHelp.getVar(dataContext,
                CONTAINER_GENERAL_PDU_R_MULTI_CORE_SUPPORT, false);

        /*
         * parse PduRPartitionCount container
         */
        this.pduRPartitionCount = 
            ConfigHelp.getVar(dataContext,
                CONTAINER_GENERAL_PDU_R_CORE_COUNT, 2);
    }
}
