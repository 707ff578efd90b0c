/*
 * Builds the record for the lower-interface MTab: a count of Rx rows and a pointer to the first
 * row. getPrototype gives count 0 and a pointer wrapping a PduR_MTabLoIfRxType prototype, which is
 * needed because a PBPtr must hold an object of the pointed type. getInstance takes both values
 * from the PduR_MTabLoIfRx array of a PBArrays collection. Both routes pass the private
 * constructor, which rejects null parts and then calls init().
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_MTabLoIfConfigType extends StructBase {
  public final PrimitiveType MTabRxCount;
  public final PBPtr<PduR_MTabLoIfRxType> MTabRxRef;

  /**
   * {@link PBPtr} requires Object of the pointed type. Thus, a prototype is required
   */
  public static PduR_MTabLoIfConfigType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled) {
    PrimitiveType MTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(0L);
    PBPtr<PduR_MTabLoIfRxType> MTabRxRef = new PBPtr<>(
        PduR_MTabLoIfRxType.getPrototype(isPduRRoutingPathGroupSupportEnabled), null);
    return new PduR_MTabLoIfConfigType(MTabRxCount, MTabRxRef);
  }

  /**
   * Get the RootTable's MTabLoIf elements
   *
   * @param arrays: The collection of Arrays.
   */
  public static PduR_MTabLoIfConfigType getInstance(PBArrays arrays) {
    // The array must exist and have an element 0. With 6 rows, MTabRxCount is 6 and MTabRxRef
    // targets row 0.
    PrimitiveType MTabRxCount = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(arrays.PduR_MTabLoIfRx.getLength());
    PBPtr<PduR_MTabLoIfRxType> MTabRxRef = new PBPtr<>(arrays.PduR_MTabLoIfRx.get(0));
    return new PduR_MTabLoIfConfigType(MTabRxCount, MTabRxRef);
  }

  private PduR_MTabLoIfConfigType(PrimitiveType MTabRxCount, PBPtr<PduR_MTabLoIfRxType> MTabRxRef) {
    Assert.assertNotNull("MTabRxCount", MTabRxCount);
    Assert.assertNotNull("MTabRxRef", MTabRxRef);
    this.MTabRxCount = MTabRxCount;
    this.MTabRxRef = MTabRxRef;

    init();
  }

}
