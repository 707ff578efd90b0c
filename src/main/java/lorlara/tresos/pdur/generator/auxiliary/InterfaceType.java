/*
 * Names the two PduR interface kinds, IF and TP, with the short string forms "If" and "Tp". It can
 * test one of them against the flags of a BSW module container.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;

public enum InterfaceType {
    IF("If"),
    TP("Tp");

    private String strRepresentation;

    private InterfaceType(String strRepresentation) {
        this.strRepresentation = strRepresentation;
    }

    public String getStrRepresentation() {
        return this.strRepresentation;
    }

    /**
     * Reads the matching boolean flag of the container: the communication-interface flag for IF
     * and the transport-protocol flag for TP.
     */
    public boolean sameAs(PduRBswModulesCtr bswModulesCtr) {
        boolean sameAs;

        switch (this) {
            case IF:
                sameAs = bswModulesCtr.pduRCommunicationInterfaceVar;
                break;

            case TP:
                sameAs = bswModulesCtr.pduRTransportProtocolVar;
                break;

            default:
                sameAs = false;
        }

        return sameAs;
    }

    /**
     * Matches the short form exactly and case-sensitively: "If" gives IF, while "IF" or null give
     * null.
     */
    public static InterfaceType convertString2InterfaceType(String typeStr) {

        InterfaceType res = null;

        for (InterfaceType interfaceType : InterfaceType.values()) {
            if ((null != interfaceType.getStrRepresentation()) &&
                interfaceType.getStrRepresentation().equals(typeStr)) {
                res = interfaceType;
                break;
            }
        }

        return res;
    }
}
