/*
 * Caches the SoAdGeneral container: its feature switches as Booleans, its numeric limits as Longs,
 * the main function period as a BigDecimal, and a VendorSpecific sub-container. All values are
 * read once in the constructor into final fields, so the cache holds what the context gave at
 * construction.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.math.BigDecimal;

/**
 * Type of Element SoAdGeneralCache
 */
public final class SoAdGeneralCache extends CommonCache {

  public final Boolean          SoAdDevErrorDetect;
  public final Boolean          SoAdIPv6AddressEnabled;
  public final BigDecimal       SoAdMainFunctionPeriod;
  public final Boolean          SoAdVersionInfoApi;
  public final VendorSpecificCache   VendorSpecific;
  public final Long             SoAdSoConMax;
  public final Long             SoAdRoutingGroupMax;
  public final Boolean          SoAdEnableMainFunctionTx;
  public final Boolean          SoAdTlsEnabled;
  public final Boolean          SoAdGetAndResetMeasurementDataApi;

  public SoAdGeneralCache(AbstractDataContext context, Factory factory) {
    super(context);
    // The factory is checked before any reads, although it is only used for the VendorSpecific
    // sub-container at the end.
    Assert.assertNotNull("factory", factory);
    this.SoAdDevErrorDetect = context.data.getBoolean("SoAdDevErrorDetect");
    this.SoAdIPv6AddressEnabled = context.data.getBoolean("SoAdIPv6AddressEnabled");
    // Read through getFloat, the period is held as a BigDecimal rather than a double; the two
    // maximum counts below come from getInteger and are held as Long.
    this.SoAdMainFunctionPeriod = context.data.getFloat("SoAdMainFunctionPeriod");
    this.SoAdVersionInfoApi = context.data.getBoolean("SoAdVersionInfoApi");
    this.SoAdSoConMax = context.data.getInteger("SoAdSoConMax");
    this.SoAdRoutingGroupMax = context.data.getInteger("SoAdRoutingGroupMax");
    this.SoAdEnableMainFunctionTx = context.data.getBoolean("SoAdEnableMainFunctionTx");
    this.SoAdGetAndResetMeasurementDataApi = context.data.getBoolean("SoAdGetAndResetMeasurementDataApi");
    this.SoAdTlsEnabled = context.data.getBoolean("SoAdTlsEnabled");
    this.VendorSpecific=factory.newInstance(context, VendorSpecificCache.class, "VendorSpecific");
  }

}
