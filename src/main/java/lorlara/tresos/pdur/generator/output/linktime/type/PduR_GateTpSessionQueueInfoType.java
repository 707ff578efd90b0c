/*
 * Describes a C struct type with two index fields, HeadIdx and TailIdx, each created as a
 * session-queue-depth primitive initialised to 0; getNamedInstance gives the named variant.
 */
package lorlara.tresos.pdur.generator.output.linktime.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_GateTpSessionQueueInfoType extends StructBase {

  public final PrimitiveType HeadIdx = TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create( 0L );
  public final PrimitiveType TailIdx = TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create( 0L );

  public PduR_GateTpSessionQueueInfoType() {
    init();
  }

  private PduR_GateTpSessionQueueInfoType( final String name ) {
    super( name );
    init();
  }

  /**
   * Each call builds a new instance, so every caller gets its own HeadIdx and TailIdx objects.
   */
  public static PduR_GateTpSessionQueueInfoType getNamedInstance() {
    return new PduR_GateTpSessionQueueInfoType( "PduR_TpSessionQueueInfo" ); //$NON-NLS-1$
  }
}
