/*
 * Builds a virtual PDU route destination record that links a socket connection to route, common
 * destination and transmit data indices. newInstance turns the given indices and the socket id of
 * the connection into typed values. It asks the MemoryAllocator for a TCP data index only in the
 * TCP cases that calculatePduTxTcpDataIdx checks, and every other case keeps the invalid value.
 * Each qualifying newInstance call invokes addTxTcpDataObject, so the allocator state depends on
 * how many such calls are made. newPrototype fills all six members with invalid values.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

public final class SoAd_PduRouteDestVirtualType extends AbstractStruct {
    public final PrimitiveType SoConId;
    public final PrimitiveType PduRouteDestVirtualId;
    public final PrimitiveType PduRouteDestCommonId;
    public final PrimitiveType PduRouteId;
    public final PrimitiveType PduTxDataId;
    public final PrimitiveType PduTxTcpDataId;

    public static SoAd_PduRouteDestVirtualType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, MemoryAllocator memoryAllocator, SocketConnection socketConnection,
            int virtualPduRouteId, int commonRouteId, long routeId, long pduDataId) {

        // The TCP data index is computed before the record is built because it may call the
        // allocator, a side effect that the other members don't have.
        PrimitiveType pduTxTcpDataId = calculatePduTxTcpDataIdx(typeVariantFactory, socketConnection, memoryAllocator);

        return new SoAd_PduRouteDestVirtualType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                typeVariantFactory.soConId.makeInstance(socketConnection.getSocketId()),
                typeVariantFactory.virtualPduRouteId.makeInstance(virtualPduRouteId),
                typeVariantFactory.commonRouteId.makeInstance(commonRouteId),
                typeVariantFactory.routeId.makeInstance(routeId),
                typeVariantFactory.pduTxDataId.makeInstance(pduDataId),
                pduTxTcpDataId);

    }

    /**
     * Starts from the invalid index and replaces it with the one returned by addTxTcpDataObject
     * only for TCP connections whose TX API types include IF or whose TP transmit confirmation is
     * not immediate. Example: a UDP connection keeps the invalid value, and so does a TCP
     * connection using only TP with immediate confirmation.
     */
    private static PrimitiveType calculatePduTxTcpDataIdx(TypeVariantFactory typeVariantFactory, SocketConnection socketConnection, MemoryAllocator memoryAllocator) {
        PrimitiveType ret;


        ret = typeVariantFactory.pduTxTcpDataId.makeInvalidValue();

        // The outer if has no braces, so the inner condition is checked only when the protocol is
        // TCP.
        if (SocketProtocolType.TCP.equals(socketConnection.getProtocol()))
            if (socketConnection.getTxApiTypes().contains(ApiTypeType.IF) || !socketConnection.isTcpImmediateTpTxConf()) {
            // TCP data object is allocated for IF transmission or when TP TxConfirmation is not immediate
                ret = typeVariantFactory.pduTxTcpDataId.makeInstance(memoryAllocator.addTxTcpDataObject());
            }
        return ret;
    }

    /**
     * Builds the placeholder without a model, taking the sorter and compiler abstraction directly.
     */
    public static SoAd_PduRouteDestVirtualType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_PduRouteDestVirtualType(
                sorter, compilerAbstraction,

                typeVariantFactory.soConId.makeInvalidValue(),
                typeVariantFactory.virtualPduRouteId.makeInvalidValue(),
                typeVariantFactory.commonRouteId.makeInvalidValue(),
                typeVariantFactory.routeId.makeInvalidValue(),
                typeVariantFactory.pduTxDataId.makeInvalidValue(),
                typeVariantFactory.pduTxTcpDataId.makeInvalidValue()
        );
    }

    private SoAd_PduRouteDestVirtualType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType soConId, PrimitiveType pduRouteDestVirtualId, PrimitiveType pduRouteDestCommonId, PrimitiveType pduRouteId, PrimitiveType pduTxDataId, PrimitiveType pduTxTcpDataId) {
        super(sorter, compilerAbstraction);
        SoConId = soConId;
        PduRouteDestVirtualId = pduRouteDestVirtualId;
        PduRouteDestCommonId = pduRouteDestCommonId;
        PduRouteId = pduRouteId;
        PduTxDataId = pduTxDataId;
        PduTxTcpDataId = pduTxTcpDataId;

        // init runs last, after all six members are assigned.
        init();
    }
}
