/*
 * C struct of four uint8 members, all starting at 0. getNamedInstance gives a copy carrying the
 * type name "PduR_BufDfInfo".
 */
package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.StructBase;

public class PduR_BufDfInfoType extends StructBase {
    public final UInt8 ConfP = new UInt8(0);
    // CHECKSTYLE INVALID NAME: 7 LINES
    @SuppressWarnings("PMD.ShortVariable")
    public final UInt8 Count = new UInt8(0);

    public final UInt8 HeadPos = new UInt8(0);

    public final UInt8 InTransmission = new UInt8(0);

    public PduR_BufDfInfoType() {
        // init() is the last constructor step, so it runs after the member fields have been
        // initialised.
        init();
    }

    private PduR_BufDfInfoType(String name) {
        super(name);
        init();
    }

    public static PduR_BufDfInfoType getNamedInstance() {
        return new PduR_BufDfInfoType("PduR_BufDfInfo");
    }
}
