/*
 * Builds the configuration entry for one socket connection. newInstance checks the notification
 * bitmap range, registers a state object and a handle object with the MemoryAllocator, and asks
 * three helpers for transmit data indices. Each helper either allocates an object and returns its
 * index or returns the invalid value, depending on protocol, route count and flags. The collected
 * values and the remote address then go to the private constructor, which fills the public fields
 * and calls init(). Because the allocator hands out the indices, each call of newInstance changes
 * allocator state, and that state is shared across all connections built with the same allocator.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.Address;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.ConnectionFlags;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;
import lorlara.tresos.soad.generator.types.TypeType;

public final class SoAd_SoConType extends AbstractStruct {
    public static SoAd_SoConType newInstance(TypeVariantFactory factory, PostBuildModel model,
            SocketConnection connection, MemoryAllocator allocator, int firstPduRouteIndex, int pduRouteCnt,
            int firstSocketRouteIndex, int socketRouteCnt, int upperLayerNotificationBitmap, long rxConnDataIndex,
            long groupId, long soConId) {
        // The bitmap must lie in the range from zero up to, but not including, 2 to the power of
        // UINT32's natural size in bits. For a 4-byte size the upper bound is 2^32.
        Assert.assertTrue("upperLayerNotificationBitmap", upperLayerNotificationBitmap >= 0);
        Assert.assertTrue("upperLayerNotificationBitmap", upperLayerNotificationBitmap < (1L << (TypeType.UINT32
                .getNaturalSize() * 8)));

        // add one state and handle object for the socket connection
        allocator.addStateObject();
        // These are registered before any transmit data object, once per connection regardless of
        // protocol.
        allocator.addHandleObject();

        final Address remoteIpAddress = connection.getRemoteIpAddress();

        final PrimitiveType rxDataIdx = factory.soConId.makeInstance(rxConnDataIndex);
        // The transmit data, TCP data and UDP data helpers run in this order. Each may add an
        // object to the allocator, so reordering them can change the order in which the allocator
        // hands out indices.
        final PrimitiveType txDataIdx = calculateTxDataIndex(factory, connection, pduRouteCnt, allocator);
        final PrimitiveType soConTxTcpDataId = calculateTxTcpDataIndex(factory, connection, pduRouteCnt, allocator);
        final PrimitiveType soConTxUdpDataId = calculateTxUdpDataIndex(factory, allocator, connection);
        // The remote port is wrapped directly in UInt16 rather than through the factory. The first
        // PDU route index and first socket route index are each passed with a flag that is true
        // only when the matching count is above zero.
        return new SoAd_SoConType(model.getMemberSorter(), model.getCompilerAbstraction(), factory.ipAddress
                .makeInstance(remoteIpAddress.getBytes()), new UInt16(remoteIpAddress.getPort()), makeFlags(
                ConnectionFlags.newInstance(connection), factory.connectionFlags),
                factory.pduTxDataId.makeInstance(pduRouteCnt),
                factory.pduTxDataId.makeInstance(firstPduRouteIndex, pduRouteCnt > 0), rxDataIdx,
                factory.routeId.makeInstance(socketRouteCnt),
                factory.routeId.makeInstance(firstSocketRouteIndex, socketRouteCnt > 0), factory.soConId
                        .makeInstance(groupId), factory.soConId.makeInstance(soConId), soConTxTcpDataId,
                soConTxUdpDataId, txDataIdx, factory.notificationBitmap
                        .makeInstance(upperLayerNotificationBitmap), factory.tlsConnectionId.makeInstance(connection
                        .getTlsConnectionId()));
    }

    /**
     * A TCP data object is allocated only when the connection has PDU routes, uses TCP, and either
     * transmits through the IF API or is not configured for immediate TP transmit confirmation.
     * For example, a TCP connection with routes, only the TP API and immediate confirmation gets
     * the invalid value.
     */
    private static PrimitiveType calculateTxTcpDataIndex(TypeVariantFactory factory, SocketConnection connection,
            int pduRouteCnt, MemoryAllocator allocator) {
        PrimitiveType ret;
        if (pduRouteCnt > 0 && connection.getProtocol() == SocketProtocolType.TCP && // SUPPRESS CHECKSTYLE AvoidNestedBlocks
                (connection.getTxApiTypes().contains(ApiTypeType.IF) || !connection.isTcpImmediateTpTxConf())) {
            ret = factory.soConId.makeInstance(allocator.addTxTcpConnDataObject());
        } else {
            ret = factory.soConId.makeInvalidValue();
        }
        return ret;
    }

    /**
     * Unlike the TCP case, the route count is not checked here. A UDP connection gets a data
     * object if it has the UDP_N_PDU or UDP_RETRY flag or transmits through the TP API.
     */
    private static PrimitiveType calculateTxUdpDataIndex(TypeVariantFactory factory, MemoryAllocator allocator,
            SocketConnection connection) {
        PrimitiveType ret;
        if ((connection.getProtocol() == SocketProtocolType.UDP) && // SUPPRESS CHECKSTYLE AvoidNestedBlocks
                (connection.getFlags().contains(SocketConnection.Flags.UDP_N_PDU)
                        || connection.getFlags().contains(SocketConnection.Flags.UDP_RETRY) || connection
                        .getTxApiTypes().contains(ApiTypeType.TP))) {
            ret = factory.pduTxUdpDataId.makeInstance(allocator.addTxUdpConnDataObject());
        } else {
            ret = factory.pduTxUdpDataId.makeInvalidValue();
        }
        return ret;
    }

    private static PrimitiveType calculateTxDataIndex(TypeVariantFactory factory, SocketConnection connection,
            int pduRouteCnt, MemoryAllocator allocator) {
        // TCP connections get their own tx data object, UDP connections one per group
        if (pduRouteCnt > 0) {
            // Without PDU routes no object is allocated at all. With routes, a non-TCP connection
            // goes through addTxConnDataObjectForGroup, which receives the whole connection.
            final long txDataIndex = connection.getProtocol() == SocketProtocolType.TCP ? allocator
                    .addTxConnDataObject() : allocator.addTxConnDataObjectForGroup(connection);
            return factory.soConId.makeInstance(txDataIndex);
        }
        return factory.soConId.makeInvalidValue();
    }

    /**
     * The parameters are positional and mostly share one type, so each must be passed in the order
     * the factory uses.
     */
    private SoAd_SoConType(IMemberSorter sorter, CompilerAbstraction abstraction, Array<UInt32> allowedRemoteIpAddr,
            UInt16 allowedRemotePort, PrimitiveType flags, PrimitiveType pduTxDataCnt, PrimitiveType pduTxDataFirstIdx,
            PrimitiveType rxDataIdx, PrimitiveType socketRouteCnt, PrimitiveType socketRouteFirstIdx,
            PrimitiveType soConGroupId, PrimitiveType soConId, PrimitiveType soConTxTcpDataId,
            PrimitiveType soConTxUdpDataId, PrimitiveType txDataIdx, PrimitiveType uLNotifBitmap,
            PrimitiveType tlsConnectionId) {
        super(sorter, abstraction);
        AllowedRemoteIpAddr = allowedRemoteIpAddr;
        AllowedRemotePort = allowedRemotePort;
        Flags_2 = flags;
        PduTxDataCnt = pduTxDataCnt;
        PduTxDataFirstId = pduTxDataFirstIdx;
        RxDataId = rxDataIdx;
        SocketRouteCnt = socketRouteCnt;
        SocketRouteFirstId = socketRouteFirstIdx;
        SoConGroupId = soConGroupId;
        SoConId = soConId;
        SoConTxTcpDataId = soConTxTcpDataId;
        SoConTxUdpDataId = soConTxUdpDataId;
        TxDataId = txDataIdx;
        ULNotifBitmap = uLNotifBitmap;
        TlsConnectionId = tlsConnectionId;
        this.init();
    }

    public final Array<UInt32> AllowedRemoteIpAddr;
    public final UInt16 AllowedRemotePort;
    public final PrimitiveType Flags_2;
    public final PrimitiveType PduTxDataCnt;
    public final PrimitiveType PduTxDataFirstId;
    public final PrimitiveType RxDataId;
    public final PrimitiveType SocketRouteCnt;
    public final PrimitiveType SocketRouteFirstId;
    public final PrimitiveType SoConGroupId;
    public final PrimitiveType SoConId;

    public final PrimitiveType SoConTxTcpDataId;
    public final PrimitiveType SoConTxUdpDataId;

    public final PrimitiveType TxDataId;
    public final PrimitiveType ULNotifBitmap;
    public final PrimitiveType TlsConnectionId;
}
