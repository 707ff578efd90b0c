package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;
import lorlara.tresos.pdur.generator.output.type.uint8.NotifResultType;

/**
 * The StructBase version of the C struct PduR_MultiTpTxSessionInfoType.
 */
public class PduR_MultiTpTxSessionInfoType
extends StructBase
{
    /**
     * The PDU id type comes from a shared static factory, while SduLength uses the factory passed
     * to the constructor.
     */
    public final PrimitiveType MTpTxPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0);
    public final PrimitiveType SduLength;
    public final NotifResultType ResultTxConf = new NotifResultType(0);
    public final UInt8 Status = new UInt8 (0);

    public PduR_MultiTpTxSessionInfoType(TypeVariantFactory typeFactory)
    {
        // SduLength is final and has no inline value, so it must be assigned here before init()
        // runs.
        SduLength = typeFactory.pduLengthTypeFactory.create(0);
        init();
    }

    private PduR_MultiTpTxSessionInfoType(TypeVariantFactory typeFactory, String name)
    {
        super (name);
        SduLength = typeFactory.pduLengthTypeFactory.create(0);
        init();
    }

    public static PduR_MultiTpTxSessionInfoType getNamedInstance(TypeVariantFactory typeFactory)
    {
        // The name given here is "PduR_MultiTpTxSessionInfoType".
        return new PduR_MultiTpTxSessionInfoType(typeFactory, "PduR_MultiTpTxSessionInfoType");
    }
}
