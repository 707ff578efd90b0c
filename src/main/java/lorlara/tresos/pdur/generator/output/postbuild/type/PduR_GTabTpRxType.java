/*
 * Builds one row of the TP gateway Rx table: the target PDU id and routing path id go to
 * AbstractRoutingTableType, and this class adds the remaining entry count, session queue depth and
 * memory reference, TP threshold and target module API reference. getInstance derives these values
 * from a TpGatewayEntry and its queue info. getPrototype fills them with zero or invalid values so
 * the type can back a PBPtr. The queue flag kept by the constructor later decides, through exists,
 * whether SessionQueueDepth is reported as a member.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

public class PduR_GTabTpRxType extends AbstractRoutingTableType {
  public final PrimitiveType RemainingEntries;
  public final PrimitiveType SessionQueueDepth;
  public final PrimitiveType SessionQueueMemRef;
  public final PrimitiveType TpThreshold;
  /**
   * Set from the queue flag and read only by exists.
   */
  private final boolean hasPduRTpGwQueueEnable;
  public final PrimitiveType TargetModuleAPIRef;

  public static PduR_GTabTpRxType getPrototype(
      TypeVariantFactory factory, boolean isPduRRoutingPathGroupSupportEnabled,
      boolean isPduRTpGwQueueEnabled) {
    // Every value here is a placeholder: zero for the entry count, each type factory's invalid
    // value for the ids, threshold and API references, and a QueueInfo built with its no-argument
    // constructor.
    UInt8 remainingEntries = new UInt8(0L);
    PrimitiveType targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
    PrimitiveType tpThreshold = TypeVariantFactory.TP_THRESHOLD_TYPE_FACTORY.createInvalidValue();
    PrimitiveType targetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY
        .createInvalidValue();
    PrimitiveType txConfTargetApiRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY
        .createInvalidValue();
    QueueInfo queueInfo = new QueueInfo();
    PrimitiveType RoutingPathId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY
        .createInvalidValue();
    return new PduR_GTabTpRxType(
        factory,
        queueInfo,
        targetPduId,
        RoutingPathId,
        remainingEntries,
        tpThreshold,
        targetModuleAPIRef,
        txConfTargetApiRef,
        isPduRRoutingPathGroupSupportEnabled,
        isPduRTpGwQueueEnabled);
  }

  public static PduR_GTabTpRxType getInstance(
      TypeVariantFactory typeFactory,
      long remainingDestinations,
      TpGatewayEntry tpGatewayEntry,
      int targetPduId,
      Optional<Integer> rPathGroupId,
      boolean isPduRRoutingPathGroupSupportEnabled,
      boolean isPduRTpGwQueueEnabled) {
    // The entry's threshold may be null. In that case the largest value of the threshold type is
    // used, found by creating a 0 and reading its getMaxValue; otherwise the given value is
    // converted.
    Integer tpThreshold = tpGatewayEntry.getTpThreshold();
    PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(targetPduId);
    PrimitiveType remainingEntries = TypeVariantFactory.UINT8.create(remainingDestinations);
    PrimitiveType TpThreshold =
        (tpThreshold == null) ? TypeVariantFactory.TP_THRESHOLD_TYPE_FACTORY.create(
            TypeVariantFactory.TP_THRESHOLD_TYPE_FACTORY.create(0L).getMaxValue()) : TypeVariantFactory
            .TP_THRESHOLD_TYPE_FACTORY.create(tpThreshold.intValue());
    // Both API references go through makeTargetModuleApiRef from the base type. The
    // Tx-confirmation one is not kept as a field and only feeds the session queue memory reference
    // in the constructor.
    PrimitiveType targetModuleAPIRef = makeTargetModuleApiRef(tpGatewayEntry.getTargetApi());
    PrimitiveType TxConfTargetApiRef = makeTargetModuleApiRef(tpGatewayEntry.getTxConfTargetApi());
    // An absent routing path group id yields that type's invalid value, so every row still gets a
    // RoutingPathId value.
    PrimitiveType RoutingPathId =
        (rPathGroupId.isPresent()) ? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(
            rPathGroupId.get().intValue()) : TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
    return new PduR_GTabTpRxType(typeFactory, tpGatewayEntry.getQueueInfo(), TargetPduId, RoutingPathId,
        remainingEntries, TpThreshold, targetModuleAPIRef, TxConfTargetApiRef,
        isPduRRoutingPathGroupSupportEnabled, isPduRTpGwQueueEnabled);
  }

  private PduR_GTabTpRxType(
      TypeVariantFactory typeFactory,
      QueueInfo queueInfo,
      PrimitiveType targetPduId,
      PrimitiveType rPathId,
      PrimitiveType remainingEntries,
      PrimitiveType tpThreshold,
      PrimitiveType targetModuleAPIRef,
      PrimitiveType txConfTargetApiRef,
      boolean isPduRRoutingPathGroupSupportEnabled,
      boolean isPduRTpGwQueueEnabled) {
    // The base constructor receives the PDU id, the routing path id and the group flag; those two
    // ids are not fields of this class.
    super(targetPduId, rPathId, isPduRRoutingPathGroupSupportEnabled);
    Assert.assertNotNull("queueInfo.getSessionQueueDepth()", queueInfo.getSessionQueueDepth());
    Assert.assertNotNull("tpThreshold", tpThreshold);

    // The QueueInfo derives the memory reference from the factory, the target PDU id and the
    // Tx-confirmation API reference. That reference is passed only to the constructor, so this is
    // the one place it can be used.
    this.SessionQueueMemRef = queueInfo.getQueueInfoMemRef(typeFactory, targetPduId,
        txConfTargetApiRef);
    this.RemainingEntries = remainingEntries;
    this.SessionQueueDepth = queueInfo.getSessionQueueDepth();
    this.TpThreshold = tpThreshold;
    this.TargetModuleAPIRef = targetModuleAPIRef;
    this.hasPduRTpGwQueueEnable = isPduRTpGwQueueEnabled;
    init();
  }

  @Override
  public boolean exists(String memberName) {
    // SessionQueueDepth is reported as existing only when the TP gateway queue flag was true at
    // construction, even though the field is always set. Every other name is answered by the base
    // class.
    if ("SessionQueueDepth".equals(memberName)) {
      return hasPduRTpGwQueueEnable;
    } else {
      return super.exists(memberName);
    }
  }
}
