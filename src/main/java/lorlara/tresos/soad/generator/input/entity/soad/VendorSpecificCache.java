/*
 * Gathers the vendor-specific generator options. These are a data memory size and its extension
 * flag, switches for relocatable configuration and for reporting invalid header ids, a route-array
 * size choice, and the UnsignedTypeType choices for timers, connection ids and routing-group ids.
 * Each value is read once from the node's data in the constructor.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.types.ArraySizeType;
import lorlara.tresos.soad.generator.types.UnsignedTypeType;

public final class VendorSpecificCache extends CommonCache
{
  public final Long SoAdDataMemSize;
  public final Boolean SoAdDataMemSizeExtension;
  public final Boolean SoAdRelocatableCfgEnable;
  public final ArraySizeType SoAdRouteMax;
  public final Boolean SoAdReportInvPDUHeaderIdToDetEnable;
  public final UnsignedTypeType SoAdTimerType;
  public final UnsignedTypeType SoAdSoConIdType;
  public final UnsignedTypeType SoAdRoutingGroupIdType;

  public VendorSpecificCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);

    this.SoAdDataMemSize = input.data.getInteger("SoAdDataMemSize");
    this.SoAdDataMemSizeExtension = input.data.getBoolean("SoAdDataMemSizeExtension");
    this.SoAdRelocatableCfgEnable = input.data.getBoolean("SoAdRelocatableCfgEnable");
    // SoAdRouteMax is read as an ArraySizeType choice rather than as a number.
    this.SoAdRouteMax = input.data.getEnumeration("SoAdRouteMax", ArraySizeType.class, false);
    this.SoAdReportInvPDUHeaderIdToDetEnable = input.data.getBoolean("SoAdReportInvPDUHeaderIdToDetEnable");
    // The timer, connection-id and routing-group-id types all use UnsignedTypeType, so they share
    // one set of allowed values.
    this.SoAdTimerType = input.data.getEnumeration("SoAdTimerType", UnsignedTypeType.class, false);
    this.SoAdSoConIdType = input.data.getEnumeration("SoAdSoConIdType", UnsignedTypeType.class, false);
    this.SoAdRoutingGroupIdType =
        input.data.getEnumeration("SoAdRoutingGroupIdType", UnsignedTypeType.class, false);
  }
}
