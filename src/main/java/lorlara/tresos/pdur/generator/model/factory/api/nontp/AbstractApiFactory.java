/*
 * Base for factories that build interface APIs for gateway and multicast routing. It holds the
 * root model and module API factory given at construction. The public final methods hand these
 * stored objects to abstract hooks, so a subclass decides only which API to return and which
 * payload length type it reports.
 */
package lorlara.tresos.pdur.generator.model.factory.api.nontp;

import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.PayloadLengthType;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

public abstract class AbstractApiFactory
{

  private final ModuleApiFactory m_moduleApiFactory;
  private final PduRModel m_RootModel;

  protected AbstractApiFactory(PduRModel rootModel,ModuleApiFactory moduleApiFactory)
  {
    this.m_moduleApiFactory = moduleApiFactory;
    this.m_RootModel = rootModel;
  }

  /**
   * Forwards the buffer and inter-core flag unchanged, together with the stored model and factory.
   */
  public final IfApi makeGatewayApi(IBuffer buffer,boolean isInterCoreCall)
  {
    return this.doMakeGatewayApi(this.m_RootModel,this.m_moduleApiFactory,buffer,isInterCoreCall);
  }

  /**
   * This method calls no hook, so every subclass returns the same multicast-up gateway API from
   * the module API factory.
   */
  public final IfApi getGateMcUpApi()
  {
    return this.m_moduleApiFactory.getGateWayMultiCastUpIfApi();
  }

  public final IfApi makeMulticastApi()
  {
    return this.doMakeMulticastApi(this.m_RootModel,this.m_moduleApiFactory);
  }

  public abstract PayloadLengthType getPayloadLengthType();

  protected abstract IfApi doMakeGatewayApi(PduRModel rootModel,ModuleApiFactory apiFactory,IBuffer buffer,boolean isInterCoreCall);

  protected abstract IfApi doMakeMulticastApi(PduRModel rootModel,ModuleApiFactory apiFactory);
}
