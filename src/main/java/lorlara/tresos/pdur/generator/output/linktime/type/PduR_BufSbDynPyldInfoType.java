/*
 * C struct with a single uint8 member, UsedSduLength, starting at 0. getNamedInstance names it
 * "PduR_BufSbDynPyldInfoType".
 */
package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.StructBase;

public class PduR_BufSbDynPyldInfoType extends StructBase {
    public final UInt8 UsedSduLength = new UInt8(0);

    public PduR_BufSbDynPyldInfoType() {
        init();
    }

    private PduR_BufSbDynPyldInfoType(String name) {
        super(name);
        init();
    }

    public static PduR_BufSbDynPyldInfoType getNamedInstance() {
        return new PduR_BufSbDynPyldInfoType("PduR_BufSbDynPyldInfoType");
    }
}
