/*
 * Holds one row of the TP gateway Tx table: a received PDU id and a target API reference. The
 * public constructor converts plain numbers through the type factories, while getPrototype fills
 * both with invalid values so that a PBPtr can be typed by it.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_GTabTpTxType extends StructBase {
  public final PrimitiveType GMPduIdRx;
  public final PrimitiveType TargetApiId;

  /**
   * For example, (5, 2) becomes a PDU id of 5 and an API reference of 2, each in its own factory's
   * type.
   */
  public PduR_GTabTpTxType(long gmPduId, int targetApiId) {
    this(TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(gmPduId),
        TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.create(targetApiId));
  }

  private PduR_GTabTpTxType(
      PrimitiveType gmPduIdRx,
      PrimitiveType targetApiId) {
    this.GMPduIdRx = gmPduIdRx;
    this.TargetApiId = targetApiId;
    init();
  }

  /**
   * {@link PBPtr} requires Object of the pointed type. Thus, a prototype is required
   */
  public static PduR_GTabTpTxType getPrototype() {
    PrimitiveType pduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
    PrimitiveType apiId = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
    return new PduR_GTabTpTxType(pduId, apiId);
  }
}
