package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.StructBase;

/**
 * C struct of three uint8 members (ConfP, Count, HeadPos), all starting at 0. getNamedInstance
 * gives the copy named "PduR_BufTfInfo".
 */
public class PduR_BufTfInfoType extends StructBase {
    public final UInt8 ConfP = new UInt8(0);
    // CHECKSTYLE INVALID NAME: 7 LINES
    @SuppressWarnings("PMD.ShortVariable")
    public final UInt8 Count = new UInt8(0);

    public final UInt8 HeadPos = new UInt8(0);

    public PduR_BufTfInfoType() {
        // init() runs after the field initialisers, so it sees all three members.
        init();
    }

    private PduR_BufTfInfoType(String name) {
        super(name);
        init();
    }

    public static PduR_BufTfInfoType getNamedInstance() {
        return new PduR_BufTfInfoType("PduR_BufTfInfo");
    }
}
