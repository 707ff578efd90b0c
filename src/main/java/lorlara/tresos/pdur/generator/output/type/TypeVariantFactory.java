package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_BufTpIndexType;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_GateTpSessionIndexType;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_PduIdType;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_RefToModuleAPI;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_RoutingPathGroupIdType;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_TpThresholdType;
import lorlara.tresos.pdur.generator.output.type.uint8.PduR_GateTpQueueIndexType;

/** Holds the factories for the PduR-specific primitive types. */
public class TypeVariantFactory {

  /** Factory to create {@link PduR_PduIdType} values. */
  public static final FactoryImplementation PDU_ID_TYPE_FACTORY =
      new FactoryImplementation(PduR_PduIdType.class);

  /** Factory to create {@link PduR_RoutingPathGroupIdType} values. */
  public static final FactoryImplementation RPATH_GROUP_ID_TYPE_FACTORY =
      new FactoryImplementation(PduR_RoutingPathGroupIdType.class);

  /** Factory to create {@link PduR_TpThresholdType} values. */
  public static final FactoryImplementation TP_THRESHOLD_TYPE_FACTORY =
      new FactoryImplementation(PduR_TpThresholdType.class);

  /** Factory to create {@link PduR_RefToModuleAPI} values. */
  public static final FactoryImplementation REF_TO_MODULE_API_TYPE_FACTORY =
      new FactoryImplementation(PduR_RefToModuleAPI.class);

  /** Factory to create {@link PduR_BufTpIndexType} values. */
  public static final FactoryImplementation BUF_TP_INDEX_TYPE_FACTORY =
      new FactoryImplementation(PduR_BufTpIndexType.class);

  /** Factory to create {@link PduR_GateTpSessionIndexType} values. */
  public static final FactoryImplementation GATE_TP_SESSION_INDEX_TYPE_FACTORY =
      new FactoryImplementation(PduR_GateTpSessionIndexType.class);

  /** Factory to create {@link PduR_GateTpQueueIndexType} values. */
  public static final FactoryImplementation SESSION_QUEUE_DEPTH_TYPE_FACTORY =
      new FactoryImplementation(PduR_GateTpQueueIndexType.class);

  /** Factory for the uint8 type. */
  public static final FactoryImplementation UINT8 = new FactoryImplementation(UInt8.class);

  /** Factory for the uint16 type. */
  public static final FactoryImplementation UINT16 = new FactoryImplementation(UInt16.class);

  /**
   * These two depend on the model, so they belong to each instance, while the static factories
   * have fixed widths.
   */
  public final RefToRamFactory refToRAMFactory;
  public final PduLengthTypeFactory pduLengthTypeFactory;

  /**
   * Reads the RAM size settings and the PDU length type from the model once, when the factories
   * are built.
   */
  public TypeVariantFactory(final PduRModel model) {
    // The RAM reference width is fixed here from the model and stays the same for the life of this
    // instance.
    refToRAMFactory = new RefToRamFactory(model);
    pduLengthTypeFactory = new PduLengthTypeFactory(model.getPduLengthType());
  }
}
