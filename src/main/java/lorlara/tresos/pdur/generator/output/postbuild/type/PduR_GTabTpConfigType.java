/*
 * Builds the record that describes the TP gateway tables: an Rx count with a pointer to the first
 * Rx entry, a Tx count with a pointer to the first Tx entry, and a pointer to the first API
 * reference. getPrototype yields a placeholder whose counts are 0 and whose pointers wrap nested
 * prototypes, since a PBPtr needs an object of the pointed type. getInstance fills the same shape
 * from a PBArrays collection. Both routes end in the private constructor, which rejects any null
 * part before calling init().
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_RefToModuleAPI;

public class PduR_GTabTpConfigType extends StructBase {
  public final PrimitiveType GTabRxCount;
  public final PBPtr<PduR_GTabTpRxType> GTabRxRef;
  public final PrimitiveType GTabTxCount;
  public final PBPtr<PduR_GTabTpTxType> GTabTxRef;
  public final PBPtr<PrimitiveType> GTabTpApiRef;

  /**
   * {@link PBPtr} requires Object of the pointed type. Thus, a prototype is required
   */
  public static PduR_GTabTpConfigType getPrototype(
      TypeVariantFactory typeFactory,
      boolean isPduRRoutingPathGroupSupportEnabled,
      boolean isPduRTpGwQueueEnabled) {
    PrimitiveType GTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
    // The two routing flags are handed down to the Rx prototype, the only nested prototype here
    // that takes them; the Tx prototype needs no arguments and the API prototype is a
    // reference-to-module-API value of 0.
    PBPtr<PduR_GTabTpRxType> GTabRxRef = new PBPtr<>(
        PduR_GTabTpRxType.getPrototype(typeFactory, isPduRRoutingPathGroupSupportEnabled, isPduRTpGwQueueEnabled),
        null);
    PrimitiveType GTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
    PBPtr<PduR_GTabTpTxType> GTabTxRef = new PBPtr<>(PduR_GTabTpTxType.getPrototype(), null);
    PBPtr<PrimitiveType> GTabTpApiRef = new PBPtr<>(new PduR_RefToModuleAPI(0L), null);

    return new PduR_GTabTpConfigType(GTabRxCount, GTabRxRef, GTabTxCount, GTabTxRef, GTabTpApiRef);
  }

  /**
   * Get the RootTable's GTabTp elements
   *
   * @param arrays: The collection of Arrays.
   */
  public static PduR_GTabTpConfigType getInstance(PBArrays arrays) {
    // This path expects PduR_GTabTpRx to be present with an element 0, because it is read without
    // a check. Its length becomes the count, so 4 Rx entries give GTabRxCount 4, and the pointer
    // targets entry 0.
    PrimitiveType GTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_GTabTpRx.getLength());
    PBPtr<PduR_GTabTpRxType> GTabRxRef = new PBPtr<>(arrays.PduR_GTabTpRx.get(0));
    PrimitiveType GTabTxCount;
    PBPtr<PduR_GTabTpTxType> GTabTxRef;
    // When the Tx array is missing or empty, the count falls back to 0 and the pointer to one
    // built from the Tx prototype, so the record keeps the same shape as with real entries. With 2
    // Tx entries the count is 2 and the pointer targets entry 0.
    if (arrays.PduR_GTabTpTx != null && arrays.PduR_GTabTpTx.getLength() > 0) {
      GTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_GTabTpTx.getLength());
      GTabTxRef = new PBPtr<>(arrays.PduR_GTabTpTx.get(0));
    } else {
      GTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
      GTabTxRef = new PBPtr<>(PduR_GTabTpTxType.getPrototype(), null);
    }
    PBPtr<PrimitiveType> GTabTpApiRef;
    // The API array follows the same rule but has no count field. An absent or empty array gives a
    // pointer built from the reference-to-module-API prototype of PrimitivePrototypeFactory.
    if (arrays.PduR_GTabTpApi != null && arrays.PduR_GTabTpApi.getLength() > 0) {
      GTabTpApiRef = new PBPtr<>(arrays.PduR_GTabTpApi.get(0));
    } else {
      GTabTpApiRef = new PBPtr<>(PrimitivePrototypeFactory.getRefToModuleAPI(), null);
    }

    return new PduR_GTabTpConfigType(GTabRxCount, GTabRxRef, GTabTxCount, GTabTxRef, GTabTpApiRef);
  }

  private PduR_GTabTpConfigType(
      PrimitiveType tabRxCount,
      PBPtr<PduR_GTabTpRxType> tabRxRef,
      PrimitiveType tabTxCount,
      PBPtr<PduR_GTabTpTxType> tabTxRef,
      PBPtr<PrimitiveType> tabTpApiRef) {
    // Every part is required, and init() runs only after all five fields are assigned.
    Assert.assertNotNull("tabRxCount", tabRxCount);
    Assert.assertNotNull("tabRxRef", tabRxRef);
    Assert.assertNotNull("tabTxCount", tabTxCount);
    Assert.assertNotNull("tabTxRef", tabTxRef);
    Assert.assertNotNull("tabTpApiRef", tabTpApiRef);
    this.GTabRxCount = tabRxCount;
    this.GTabRxRef = tabRxRef;
    this.GTabTxCount = tabTxCount;
    this.GTabTxRef = tabTxRef;
    this.GTabTpApiRef = tabTpApiRef;
    init();
  }
}
