/*
 * Chooses the interface API factory for a source module. The dynamic-payload factory is returned
 * when the payload info marks the source module's key as dynamic, and the static one otherwise.
 * Each factory is built on its first request and reused after that, so later calls get the same
 * instance even if they pass a different model or module API factory.
 */
package lorlara.tresos.pdur.generator.model.factory.api;

import lorlara.tresos.pdur.generator.model.entity.PayloadLengthSupportInfo;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.factory.api.nontp.AbstractApiFactory;
import lorlara.tresos.pdur.generator.model.factory.api.nontp.AllStaticFactory;
import lorlara.tresos.pdur.generator.model.factory.api.nontp.DynPayloadLoRxFactory;

public class ApiFactoryCreator
{

  /**
   * Cached factories, null until the first call that needs each one.
   */
  private AllStaticFactory m_allStaticFactory;
  private DynPayloadLoRxFactory m_dynamicLoRxFactory;
  

  public AbstractApiFactory makeInstance(PduRModel rootModel,ModuleApiFactory moduleApiFactory, PayloadLengthSupportInfo payloadInfo, IfApi srcApi)
  {
    // Only the source API's module key decides the choice; the model and module API factory are
    // used only when the chosen factory is first built.
    if(payloadInfo.isDynPayload(srcApi.getModuleKey()))
      return this.getDynamicLoRxFactory(rootModel,moduleApiFactory);
    else
      return this.getAllStaticFactory(rootModel,moduleApiFactory);
  }

  private AllStaticFactory getAllStaticFactory(PduRModel rootModel,ModuleApiFactory moduleApiFactory)
  {
    if(m_allStaticFactory==null)
      m_allStaticFactory=new AllStaticFactory(rootModel,moduleApiFactory);
    return m_allStaticFactory;
  }

  private DynPayloadLoRxFactory getDynamicLoRxFactory(PduRModel rootModel,ModuleApiFactory moduleApiFactory)
  {
    if(m_dynamicLoRxFactory==null)
      m_dynamicLoRxFactory=new DynPayloadLoRxFactory(rootModel,moduleApiFactory);
    return m_dynamicLoRxFactory;
  }
  
 

}
