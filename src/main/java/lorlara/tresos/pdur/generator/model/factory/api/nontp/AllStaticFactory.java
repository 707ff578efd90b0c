/*
 * Supplies interface APIs for source modules with static payload length by asking the module API
 * factory for the gateway and multicast lower APIs.
 */
package lorlara.tresos.pdur.generator.model.factory.api.nontp;

import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.PayloadLengthType;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

public final class AllStaticFactory extends AbstractApiFactory
{

  public AllStaticFactory(PduRModel rootModel,ModuleApiFactory moduleApiFactory)
  {
    super(rootModel,moduleApiFactory);
  }

  @Override
  protected IfApi doMakeGatewayApi(PduRModel rootModel,ModuleApiFactory apiFactory,IBuffer buffer,boolean isInterCoreCall)
  {
    // The STATIC type from getPayloadLengthType is the only thing that makes this gateway API
    // differ from the one DynPayloadLoRxFactory requests.
    return apiFactory.getGateIfApi(buffer,this.getPayloadLengthType(),isInterCoreCall);
  }

  @Override
  protected IfApi doMakeMulticastApi(PduRModel rootModel,ModuleApiFactory apiFactory)
  {
    // The root model is not used, and the result matches the dynamic factory's multicast API.
    return apiFactory.getMultiLoIfApi();
  }

  @Override
  public PayloadLengthType getPayloadLengthType()
  {
    return PayloadLengthType.STATIC;
  }

}
