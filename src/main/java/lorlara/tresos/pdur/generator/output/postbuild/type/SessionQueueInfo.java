/*
 * Holds one gateway TP session's queue depth and hands out its queue memory reference from a
 * PBMemory at most once. addMemRef must run before the first reference request on a two-argument
 * instance; later requests return an invalid RAM reference.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class SessionQueueInfo {

  public SessionQueueInfo( final boolean tpGwQueueEnable, final Long tpGwQueueDepth ) {
    isRefAlreadyGenerated = false;
    // Depth falls back to 1 unless queuing is enabled and a depth is given, e.g. (false, 8) and
    // (true, null) give 1, (true, 8) gives 8.
    sessionQueueDepth = tpGwQueueEnable && tpGwQueueDepth != null ? tpGwQueueDepth : 1L;
  }

  public SessionQueueInfo() {
    isRefAlreadyGenerated = true;
    sessionQueueDepth = 0L;
  }


  public PrimitiveType getSessionQueueDepth() {
    return TypeVariantFactory.SESSION_QUEUE_DEPTH_TYPE_FACTORY.create( sessionQueueDepth );
  }

  public PrimitiveType getSessionQueueInfoMemRef( final PrimitiveType targetPduId, final PrimitiveType targetModuleAPIRef ) {

    // Counted on every call once a PBMemory is bound, including calls that return the invalid
    // reference.
    if( m_pbMemory != null ) {
      m_pbMemory.addTpSessionQueueInfo();
    }

    if( !isRefAlreadyGenerated ) {
      Assert.assertNotNull( "pbMemory", m_pbMemory ); //$NON-NLS-1$

      isRefAlreadyGenerated = true;
      return m_pbMemory.addGateTpSessionQueueMem( sessionQueueDepth, targetPduId, targetModuleAPIRef );
    }

    final PrimitiveType invalidSessionQueueMemRef = TypeVariantFactory.refToRAMFactory.createInvalidValue();
    return invalidSessionQueueMemRef;
  }

  public void addMemRef( final PBMemory pbMemory ){

    // The first PBMemory is kept; any later one must equal it or the assertion fails.
    if( m_pbMemory == null ){
      m_pbMemory = pbMemory;
    }
    else {
      Assert.assertEquals( "pbMemory differs", m_pbMemory, pbMemory ); //$NON-NLS-1$
    }
  }

  private PBMemory m_pbMemory = null;

  private final long sessionQueueDepth;

  private boolean isRefAlreadyGenerated;
}
