/*
 * Builds the record for the upper-interface MTab: a count of Tx rows and a pointer to the first
 * row. getPrototype sets the count to 0 and wraps a PduR_MTabUpIfTxType prototype built with the
 * multicore and routing path group flags, since a PBPtr needs an object of the pointed type.
 * getInstance takes both values from the PduR_MTabUpIfTx array of a PBArrays collection. The
 * private constructor rejects null parts and then calls init().
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_MTabUpIfConfigType extends StructBase {
  public final PrimitiveType MTabTxCount;
  public final PBPtr<PduR_MTabUpIfTxType> MTabTxRef;

  /**
   * {@link PBPtr} requires Object of the pointed type. Thus, a prototype is required
   */
  public static PduR_MTabUpIfConfigType getPrototype(boolean isMultiCoreSupportEnabled,
      boolean isPduRRoutingPathGroupSupportEnabled) {
    PrimitiveType MTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
    // Both flags go only to the Tx row prototype; this record keeps neither of them.
    PBPtr<PduR_MTabUpIfTxType> MTabTxRef = new PBPtr<>(PduR_MTabUpIfTxType
        .getPrototype(isMultiCoreSupportEnabled, isPduRRoutingPathGroupSupportEnabled), null);
    return new PduR_MTabUpIfConfigType(MTabTxCount, MTabTxRef);
  }

  /**
   * Get the RootTable's MTabUpIf elements
   *
   * @param arrays: The collection of Arrays.
   */
  public static PduR_MTabUpIfConfigType getInstance(PBArrays arrays) {
    // The array must exist and have an element 0. Its length is the count, so 3 rows give
    // MTabTxCount 3 and a pointer to row 0.
    PrimitiveType MTabTxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_MTabUpIfTx.getLength());
    PBPtr<PduR_MTabUpIfTxType> MTabTxRef = new PBPtr<>(arrays.PduR_MTabUpIfTx.get(0));
    return new PduR_MTabUpIfConfigType(MTabTxCount, MTabTxRef);
  }

  private PduR_MTabUpIfConfigType(PrimitiveType tabTxCount, PBPtr<PduR_MTabUpIfTxType> tabTxRef) {
    Assert.assertNotNull("tabTxCount", tabTxCount);
    Assert.assertNotNull("tabTxRef", tabTxRef);

    this.MTabTxCount = tabTxCount;
    this.MTabTxRef = tabTxRef;
    init();
  }
}
