/*
 * C struct holding a head index and a tail index. Their C type comes from the shared static
 * SESSION_QUEUE_DEPTH_TYPE_FACTORY, and both start at 0.
 */
package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_GateTpQueueInfoType
extends StructBase
{
    public final PrimitiveType HeadIdx = TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create(0);
    public final PrimitiveType TailIdx = TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create( 0);

    public PduR_GateTpQueueInfoType()
    {
        // Calling init() last ensures both index members exist when it runs.
        init();
    }

    private PduR_GateTpQueueInfoType(String name)
    {
        super (name);
        init();
    }

    public static PduR_GateTpQueueInfoType getNamedInstance()
    {
        // The name given here is "PduR_TpQueueInfo".
        return new PduR_GateTpQueueInfoType("PduR_TpQueueInfo");
    }
}
