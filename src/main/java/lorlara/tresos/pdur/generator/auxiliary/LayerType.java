/*
 * Lists the PduR layer roles. Only UP and LO have property-file strings; the other roles share one
 * placeholder string. The enum is used to match roles against BSW module flags and to swap upper
 * and lower.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;

public enum LayerType {
    UP("ForUpperLayer"),
    LO("ForLowerLayer"),
    NULLAPI(null),
    GATEWAY(null),
    MULTICAST(null),
    LO_MULTICAST(null),
    UP_MULTICAST(null),
    SRC_PROXY(null),
    DST_PROXY(null);

    private final String strRepresentation;

    private LayerType(String strRepresentation) {
        // Null marks roles with no property name; the substitute keeps getStrRepresentation
        // non-null, which ModuleKey.hashCode relies on.
        if (null == strRepresentation) {
            this.strRepresentation = "doNotUseThisStringInPropertyFile";
        } else {
            this.strRepresentation = strRepresentation; 
        }        
    }

    public String getStrRepresentation() {
        return this.strRepresentation;
    }

    /**
     * Only UP and LO can be needed, and only when the container's upper or lower module flag is
     * set; every other role returns false.
     */
    public boolean mightBeNeededBy(PduRBswModulesCtr bswModulesCtr) {

        switch (this) {
            case LO:
                if (bswModulesCtr.pduRLowerModuleVar) {
                    return true;
                }
                break;

            case UP:
                if (bswModulesCtr.pduRUpperModuleVar) {
                    return true;
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * Swaps UP and LO; every other role maps to itself.
     */
    public LayerType getInverted() {
    	switch (this) {
            case LO:
            	return LayerType.UP;

            case UP:
            	return LayerType.LO;

            default:
            	return this;
        }
    }

    /**
     * Input equal to the shared placeholder matches NULLAPI, the first such constant in
     * declaration order; unmatched or null input returns null.
     */
    public static LayerType convertString2LayerType(String typeStr) {

        LayerType res = null;

        for (LayerType layerType : LayerType.values()) {
            if ((null != layerType.getStrRepresentation()) &&
                layerType.getStrRepresentation().equals(typeStr)) {
                res = layerType;
                break;
            }
        }

        return res;
    }
}
