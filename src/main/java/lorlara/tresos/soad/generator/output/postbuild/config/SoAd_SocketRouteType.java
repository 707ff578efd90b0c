/*
 * Builds the post-build configuration struct for one socket route. newInstance derives the
 * struct's flags, PDU header id, destination range and destination-map start from an RxRoute and
 * from counts the caller has already computed. newPrototype yields a default-valued instance that
 * has no flags and invalid ids. Both factories go through the private constructor, which stores
 * the five members and then calls init() from AbstractStruct.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxRoute;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteTypeFlag;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteTypeFlags;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.EnumSet;

public final class SoAd_SocketRouteType extends AbstractStruct {

  /**
   * dest_first_id and dest_cnt give the slice of destinations that belongs to this route.
   * calculatedsoConToSocketRouteDestMapFirstId is used only when the route has more than one
   * destination.
   */
  public static SoAd_SocketRouteType newInstance(
    final TypeVariantFactory type_variant_factory
    , final PostBuildModel post_build_model
    , final RxRoute rx_route
    , final int dest_first_id
    , final int dest_cnt
    , final long calculatedsoConToSocketRouteDestMapFirstId
    ) {
    
    // Only the first destination is read, so the route must have at least one. Its API type alone
    // feeds the flags, even when there are several destinations.
    final RxDestination first_dest = rx_route.getDestinations().iterator().next();
    final UInt32 pduHeaderIdVal;
    // Routes without a PDU header id get the factory's invalid uint32 value instead of a number.
    if (rx_route.hasPduHeaderId()) {
      pduHeaderIdVal = new UInt32(rx_route.getPduHeaderId());
    } else {
      pduHeaderIdVal = (UInt32)type_variant_factory.uint32.makeInvalidValue();
    }
    final PrimitiveType soConToSocketRouteDestMapFirstIdTemp;
    // One or zero destinations need no map entry. For example, dest_cnt 1 gives the invalid value,
    // while dest_cnt 3 with a calculated id of 10 stores 10.
    if (dest_cnt <= 1) {
      soConToSocketRouteDestMapFirstIdTemp = type_variant_factory.socketRouteDestId.makeInvalidValue();
    } else {
      soConToSocketRouteDestMapFirstIdTemp = type_variant_factory.socketRouteDestId.makeInstance(calculatedsoConToSocketRouteDestMapFirstId);
    }
    return new SoAd_SocketRouteType(
        post_build_model.getMemberSorter()
      , post_build_model.getCompilerAbstraction()
      , makeFlags(SoAd_SocketRouteTypeFlags.newInstance(
            first_dest.getApiType()
          , rx_route.isReferencesConnectionGroup()
          , rx_route.hasMetaDataTypeSetToSoConId16()), type_variant_factory.socketRouteFlags
      )
      , pduHeaderIdVal
      , type_variant_factory.socketRouteDestId.makeInstance(dest_first_id)
      , type_variant_factory.socketRouteDestId.makeInstance(dest_cnt)
      , soConToSocketRouteDestMapFirstIdTemp
      );
  }
  
  /**
   * Gives header id 0, no flags and invalid values for all three destination fields. Nothing here
   * depends on a route.
   */
  public static AbstractStruct newPrototype(
      final TypeVariantFactory type_variant_factory
    , final IMemberSorter member_sorter
    , CompilerAbstraction compiler_abstraction) {
    return new SoAd_SocketRouteType(
        member_sorter
      , compiler_abstraction
      , makeFlags(EnumSet.noneOf(SoAd_SocketRouteTypeFlag.class), type_variant_factory.socketRouteFlags)
      , new UInt32(0l)
      , type_variant_factory.socketRouteDestId.makeInvalidValue()
      , type_variant_factory.socketRouteDestId.makeInvalidValue()
      , type_variant_factory.socketRouteDestId.makeInvalidValue()
      );
  }
  
  private SoAd_SocketRouteType(
      final IMemberSorter member_sorter, CompilerAbstraction compiler_abstraction
    , final PrimitiveType flags
    , final UInt32 pduHeaderId
    , final PrimitiveType socketRouteDestFirstId
    , final PrimitiveType socketRouteDestCnt
    , final PrimitiveType soConToSocketRouteDestMapFirstId
    ) {
    // The members are assigned before init() is called, so they already hold their final values
    // when it runs.
    super(member_sorter, compiler_abstraction);
    this.Flags = flags;
    this.PduHeaderId = pduHeaderId;
    this.SocketRouteDestFirstId = socketRouteDestFirstId;
    this.SocketRouteDestCnt = socketRouteDestCnt;
    this.SoConToSocketRouteDestMapFirstId = soConToSocketRouteDestMapFirstId;
    init();
  }
    
  public final PrimitiveType Flags;
  public final UInt32 PduHeaderId;
  public final PrimitiveType SocketRouteDestFirstId;
  public final PrimitiveType SocketRouteDestCnt;
  public final PrimitiveType SoConToSocketRouteDestMapFirstId;
  
}
