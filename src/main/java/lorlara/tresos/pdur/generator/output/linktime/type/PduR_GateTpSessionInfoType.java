/*
 * C struct of session state with two uint8 members. Its three length members take their C type
 * from the pduLengthTypeFactory of the TypeVariantFactory passed in, so their width follows that
 * factory.
 */
package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_GateTpSessionInfoType extends StructBase
{
    public final UInt8 PendTxConfCount = new UInt8 (0);
    /**
     * These length members are final but not set inline, so each constructor must assign all
     * three.
     */
    public final PrimitiveType RxWriteIndex;
    public final UInt8 Status = new UInt8 (0);
    public final PrimitiveType TpSduLength;
    public final PrimitiveType AvailableBufferSize;

    public PduR_GateTpSessionInfoType(TypeVariantFactory typeFactory )
    {
        RxWriteIndex = typeFactory.pduLengthTypeFactory.create( 0);
        TpSduLength = typeFactory.pduLengthTypeFactory.create( 0);
        AvailableBufferSize = typeFactory.pduLengthTypeFactory.create( 0);
        // init() comes only after the three factory-created members are assigned, so it sees every
        // member.
        init();
    }

    private PduR_GateTpSessionInfoType(TypeVariantFactory typeFactory, String name)
    {
        super (name);
        RxWriteIndex = typeFactory.pduLengthTypeFactory.create( 0);
        TpSduLength = typeFactory.pduLengthTypeFactory.create( 0);
        AvailableBufferSize = typeFactory.pduLengthTypeFactory.create( 0);
        init();
    }

    public static PduR_GateTpSessionInfoType getNamedInstance(TypeVariantFactory typeFactory)
    {
        // Named instance called "PduR_TpSessionInfo", built with the same per-call factory.
        return new PduR_GateTpSessionInfoType(typeFactory, "PduR_TpSessionInfo");
    }
}
