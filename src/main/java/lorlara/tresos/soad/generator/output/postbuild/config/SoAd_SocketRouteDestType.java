/*
 * Describes one destination of a socket route, meaning where a received PDU is handed on.
 * newInstance takes an RxDestination and the indices the caller has worked out for the routing
 * group map, the route, the destination and its virtual destinations. It converts each through the
 * TypeVariantFactory and passes them to the private constructor. The constructor stores them in
 * public final fields and calls init() last. newPrototype builds the same layout with mostly
 * invalid members and needs no model or destination.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxDestination;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteDestTypeFlags;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteTypeFlag;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.Collection;
import java.util.EnumSet;

public class SoAd_SocketRouteDestType extends AbstractStruct {
    /**
     * The routing group count is derived from the destination's external routing group ids, while
     * the first index into that map comes from the caller. The flags are built from the
     * destination's API type.
     */
    public static SoAd_SocketRouteDestType newInstance(TypeVariantFactory factory, PostBuildModel model,
            RxDestination destination, int firstRoutingGroupIndex, int socketRouteId, int socketRouteDestId,
            long currentVirtualRxDestinationIndex, long virtualDestinationCount) {
        // This fails on a null destination before any of its getters run.
        Assert.assertNotNull("destination", destination);

        final Collection<Long> groups = destination.getExternalRoutingGroupIds();
        final long ecucPduId = destination.getEcucPduId();
        // A negative ECUC PDU id is stored as the pduId invalid value. The upper layer function
        // index is wrapped directly in UInt8 from getApiIndex rather than created through the
        // factory.
        return new SoAd_SocketRouteDestType(model.getMemberSorter(), model.getCompilerAbstraction(), factory.pduId
                .makeInstance(destination.getSoAdULRxPduId()), makeFlags(SoAd_SocketRouteDestTypeFlags
                .newInstance(destination.getApiType()), factory.socketRouteDestFlags), factory.routingGroupMapIdx
                .makeInstance(groups.size()), factory.routingGroupMapIdx.makeInstance(firstRoutingGroupIndex),
                ecucPduId < 0 ? factory.pduId.makeInvalidValue() : factory.pduId.makeInstance(ecucPduId),
                factory.socketRouteDestId.makeInstance(socketRouteDestId),
                factory.routeId.makeInstance(socketRouteId), new UInt8(destination.getApiIndex()), factory
                        .virtualSocketRouteId.makeInstance(currentVirtualRxDestinationIndex), factory
                        .virtualSocketRouteId.makeInstance(virtualDestinationCount));
    }

    /**
     * The routing group count is zero and the function index is zero. The flag set is empty, and
     * every other member is an invalid value.
     */
    public static AbstractStruct newPrototype(TypeVariantFactory factory, IMemberSorter sorter,
            CompilerAbstraction abstraction) {
        return new SoAd_SocketRouteDestType(sorter, abstraction, factory.pduId.makeInvalidValue(), makeFlags(EnumSet
                .noneOf(SoAd_SocketRouteTypeFlag.class), factory.socketRouteFlags), factory.routingGroupMapIdx
                .makeInstance(0L), factory.routingGroupMapIdx.makeInvalidValue(), factory.pduId.makeInvalidValue(),
                factory.socketId.makeInvalidValue(), factory.socketId.makeInvalidValue(), new UInt8(0L), factory
                        .virtualSocketRouteId.makeInvalidValue(), factory.virtualSocketRouteId.makeInvalidValue());
    }

    private SoAd_SocketRouteDestType(IMemberSorter sorter, CompilerAbstraction abstraction, PrimitiveType destPduId,
            PrimitiveType flags, PrimitiveType routingGroupMapCnt, PrimitiveType routingGroupMapFirst,
            PrimitiveType ecuCPduId, PrimitiveType socketRouteDestId, PrimitiveType socketRouteId,
            UInt8 uLRxFunctionIdx, PrimitiveType virtualDestinationStartIndex, PrimitiveType virtualDestinationCount) {
        super(sorter, abstraction);
        DestPduId = destPduId;
        Flags = flags;
        RoutingGroupMapCnt = routingGroupMapCnt;
        RoutingGroupMapFirstId = routingGroupMapFirst;
        EcuCPduId = ecuCPduId;
        SocketRouteDestId = socketRouteDestId;
        SocketRouteId = socketRouteId;
        VirtualDestinationStartId = virtualDestinationStartIndex;
        VirtualDestinationCount = virtualDestinationCount;
        // Assigned last, but still before init(), like every other field.
        this.ULFuncId = uLRxFunctionIdx;
        this.init();
    }

    public final PrimitiveType DestPduId;
    public final PrimitiveType Flags;
    public final PrimitiveType RoutingGroupMapCnt;
    public final PrimitiveType RoutingGroupMapFirstId;
    public final PrimitiveType EcuCPduId;
    public final PrimitiveType SocketRouteDestId;
    public final PrimitiveType SocketRouteId;
    public final PrimitiveType VirtualDestinationStartId;
    public final PrimitiveType VirtualDestinationCount;

    public final UInt8 ULFuncId;
}
