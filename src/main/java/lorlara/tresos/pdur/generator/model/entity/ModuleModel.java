/*
 * Mutable holder of module-wide generation settings: the highest Rx and Tx PDU ids, whether the
 * AUTOSAR 3.2 API is needed, and a sorted set of required include file names.
 */
package lorlara.tresos.pdur.generator.model.entity;

public class ModuleModel extends PduRModelBase {
    private long pduRMaxRxPduId;
    private long pduRMaxTxPduId;
    /**
     * Starts false until setNeedsAutosar32Api is called; the two id fields start at 0.
     */
    private boolean needsAutosar32Api = false;

    /* required include files */
    private java.util.TreeSet<String> includeFileNameSet = new java.util.TreeSet<String>();


    public long getPduRMaxRxPduId() {
        return pduRMaxRxPduId;
    }

    public void setPduRMaxRxPduId(final long pduRMaxRxPduId) {
        this.pduRMaxRxPduId = pduRMaxRxPduId;
    }

    public long getPduRMaxTxPduId() {
        return pduRMaxTxPduId;
    }

    public void setPduRMaxTxPduId(final long pduRMaxTxPduId) {
        this.pduRMaxTxPduId = pduRMaxTxPduId;
    }

    public boolean needsAutosar32Api() {
        return this.needsAutosar32Api;
    }

    public void setNeedsAutosar32Api(final boolean needsAutosar32Api) {
        this.needsAutosar32Api = needsAutosar32Api;
    }

    public void setIncludeFileNameSet(final java.util.TreeSet<String> includeFileNameSet) {
        // Adds to the existing set instead of replacing it, so repeated calls accumulate names;
        // the TreeSet keeps them sorted and drops duplicates.
        this.includeFileNameSet.addAll(includeFileNameSet);
    }

    public java.util.TreeSet<String> getIncludeFileNameSet() {
        // Returns the live set, so changes made by a caller show up in the model.
        return this.includeFileNameSet;
    }
}
