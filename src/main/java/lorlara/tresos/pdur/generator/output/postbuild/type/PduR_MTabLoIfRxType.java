/*
 * Builds one row of the lower-interface MTab: a target PDU id and a routing path id kept by
 * AbstractRoutingTableType, plus a MoreEntries flag and a target module API reference. getInstance
 * converts plain inputs and an IfApi into typed values, while getPrototype fills every field with
 * a placeholder so the row type can back a PBPtr.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

public class PduR_MTabLoIfRxType extends AbstractRoutingTableType {
  public final UInt8 MoreEntries;
  public final PrimitiveType TargetModuleAPIRef;

  public static PduR_MTabLoIfRxType getInstance(int targetPduId, Optional<Integer> routingPathGroupId,
      IfApi targetApi, boolean moreEntries, boolean isPduRRoutingPathGroupSupportEnabled) {
    // The flag is stored as a UInt8, so true gives 1 and false gives 0.
    UInt8 MoreEntries = new UInt8((moreEntries) ? 1L : 0L);
    PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(targetPduId);
    // Without a routing path group id, the invalid value of that type is used instead.
    PrimitiveType RoutingPathId =
        (routingPathGroupId.isPresent()) ? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(
            routingPathGroupId
                .get().intValue()) : TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

    PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(targetApi);

    return new PduR_MTabLoIfRxType(MoreEntries, TargetPduId, RoutingPathId, TargetModuleAPIRef,
        isPduRRoutingPathGroupSupportEnabled);
  }

  public static PduR_MTabLoIfRxType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled) {
    // The placeholder MoreEntries comes from PrimitivePrototypeFactory rather than a literal,
    // while the ids and the API reference take their factories' invalid values.
    UInt8 MoreEntries = PrimitivePrototypeFactory.getUInt8();
    PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
    PrimitiveType RoutingPathId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY
        .createInvalidValue();
    PrimitiveType TargetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY
        .createInvalidValue();

    return new PduR_MTabLoIfRxType(MoreEntries, TargetPduId, RoutingPathId, TargetModuleAPIRef,
        isPduRRoutingPathGroupSupportEnabled);
  }

  private PduR_MTabLoIfRxType(
      UInt8 moreEntries,
      PrimitiveType targetPduId,
      PrimitiveType rPathId,
      PrimitiveType targetModuleAPIRef,
      boolean isPduRRoutingPathGroupSupportEnabled) {
    super(targetPduId, rPathId, isPduRRoutingPathGroupSupportEnabled);
    // Only moreEntries is checked here; the two ids go to the base constructor together with the
    // routing path group flag.
    Assert.assertNotNull("moreEntries", moreEntries);

    this.MoreEntries = moreEntries;
    this.TargetModuleAPIRef = targetModuleAPIRef;

    init();
  }
}
