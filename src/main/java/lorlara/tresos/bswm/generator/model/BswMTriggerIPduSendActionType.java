package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.lib2.api.util.Pair;

/**
 * This class represents the BswMTriggerIPduSendActionType struct.
 */
public class BswMTriggerIPduSendActionType extends Struct {
    public final BswMRangeType Range;
    
    /**
     * Create empty zero entry.
     */
    public BswMTriggerIPduSendActionType() {
       // An empty zero entry has a default Range.
       Range = new BswMRangeType();
       init();
    }
    
    /** 
     * Constructor that receives a range into the triggered IPdu id table
     * @param range
     */
    public BswMTriggerIPduSendActionType(Pair<Integer,Integer> range) {        
        // The range is a start/end pair into TriggeredIPduIdTable, with the end exclusive. For
        // example, with 2 and then 3 handle IDs the ranges are (0,2) and (2,5).
        Range = new BswMRangeType(range);
        init();
    }
}
