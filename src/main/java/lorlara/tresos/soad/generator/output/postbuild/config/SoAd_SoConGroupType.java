/*
 * Builds one socket connection group entry of the post-build configuration. The static factory
 * reads the group's settings from a SocketConnection, takes the index and count values the caller
 * has already worked out, and turns each one into a typed value through the TypeVariantFactory
 * before handing them to the private constructor. The constructor stores each value in a public
 * final field and then calls init(). Negative inputs are not rejected: each becomes an invalid
 * value, a value flagged by a non-negative check, or zero for the local port.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_SoConGroupType extends AbstractStruct {
    /**
     * The connection supplies the timing, port and quota settings, and the long arguments supply
     * the indices and counts. Each optional setting from the connection goes to makeInstance with
     * a second argument that is true only when the setting is non-negative. The exceptions are the
     * local IP address id, which is passed unchecked, and the local port, which is clamped to
     * zero.
     */
    public static SoAd_SoConGroupType newInstance(TypeVariantFactory factory, PostBuildModel model,
            SocketConnection connection, long numberOfConnections, long indexOfFirstConnection, long bufferFirstIndex,
            long bufferCount, long bufferPoolInUseStartIndex, long shadowBufferIndex) {
        final PrimitiveType soConCnt = factory.soConId.makeInstance(numberOfConnections);
        final PrimitiveType soConFirstId = factory.soConId.makeInstance(indexOfFirstConnection);

        final long framePriority = connection.getFramePriority();
        final long localIpAddrId = connection.getLocalIpAddressId();
        final long localPort = connection.getLocalPort();
        final long tcpTxQuota = connection.getTcpTxQuota();
        final long socketTcpKeepAliveInterval = connection.getSocketTcpKeepAliveInterval();
        final long socketTcpKeepAliveTime = connection.getSocketTcpKeepAliveTime();
        final long socketTcpKeepAliveProbesMax = connection.getSocketTcpKeepAliveProbesMax();
        final long socketUdpAliveSupervisionTimeout = connection.getSocketUdpAliveSupervisionTimeout();
        final long triggerTimeout = connection.getTriggerTimeout();

        PrimitiveType buffFirstID;
        buffFirstID = factory.soConId.makeInstance(bufferFirstIndex);

        PrimitiveType bufferPoolInUseFirstIndex;
        // A negative start index becomes the soConId invalid value instead of a real index.
        if (bufferPoolInUseStartIndex < 0) {
            bufferPoolInUseFirstIndex = factory.soConId.makeInvalidValue();
        } else {
            bufferPoolInUseFirstIndex = factory.soConId.makeInstance(bufferPoolInUseStartIndex);
        }

        PrimitiveType buffCount;
        // A buffer count of zero or one is replaced by the number of connections in the group. For
        // example, bufferCount 1 with numberOfConnections 4 stores 4, while bufferCount 3 stores
        // 3.
        if (bufferCount <= 1) {

            buffCount = factory.soConId.makeInstance(numberOfConnections);
        } else {
            buffCount = factory.soConId.makeInstance(bufferCount);
        }
        PrimitiveType shadowBufferID;

        // Same convention as the buffer pool index: any negative shadow buffer index becomes the
        // invalid value.
        if (shadowBufferIndex < 0) {
            shadowBufferID = factory.soConId.makeInvalidValue();
        } else {
            shadowBufferID = factory.soConId.makeInstance(shadowBufferIndex);
        }

        // Arguments must follow the constructor's parameter order. The trigger timeout lands in
        // the pduUdpTxPduDefaultTimeout slot, and the buffer values go in as first id, pool-in-use
        // first id, count, then shadow id. Swapping two of the same PrimitiveType would compile
        // but write the wrong fields.
        return new SoAd_SoConGroupType(model.getMemberSorter(), model.getCompilerAbstraction(), soConFirstId, soConCnt,
                factory.uint8.makeInstance(framePriority, framePriority >= 0),
                factory.localAddress.makeInstance(localIpAddrId),
                factory.uint16.makeInstance(localPort >= 0 ? localPort : 0L),
                factory.pduLength.makeInstance(tcpTxQuota, tcpTxQuota >= 0),
                factory.uint32.makeInstance(socketTcpKeepAliveInterval, socketTcpKeepAliveInterval >= 0),
                factory.uint32.makeInstance(socketTcpKeepAliveTime, socketTcpKeepAliveTime >= 0),
                factory.uint8.makeInstance(socketTcpKeepAliveProbesMax, socketTcpKeepAliveProbesMax >= 0),
                factory.timer.makeInstance(socketUdpAliveSupervisionTimeout,
                        socketUdpAliveSupervisionTimeout >= 0),
                factory.timer.makeInstance(triggerTimeout, triggerTimeout >= 0), buffFirstID,
                bufferPoolInUseFirstIndex, buffCount, shadowBufferID);
    }

    private SoAd_SoConGroupType(IMemberSorter sorter, CompilerAbstraction abstraction, PrimitiveType soConFirstId,
            PrimitiveType soConCnt, PrimitiveType framePriority, PrimitiveType localIpAddrId, PrimitiveType localPort,
            PrimitiveType txQuota, PrimitiveType socketTcpKeepAliveInterval, PrimitiveType socketTcpKeepAliveTime,
            PrimitiveType socketTcpKeepAliveProbesMax, PrimitiveType socketUdpAliveSupervisionTimeout,
            PrimitiveType pduUdpTxPduDefaultTimeout, PrimitiveType bufferFirstId, PrimitiveType bufferPoolInUseFirstId,
            PrimitiveType bufferCount, PrimitiveType shadowBufferId) {
        // Every field is assigned between the super call and init(), so init() sees the complete
        // set of members.
        super(sorter, abstraction);
        SoConFirstId = soConFirstId;
        SoConCnt = soConCnt;
        FramePriority = framePriority;
        LocalIpAddrId = localIpAddrId;
        LocalPort = localPort;
        TxQuota = txQuota;
        SocketTcpKeepAliveInterval = socketTcpKeepAliveInterval;
        SocketTcpKeepAliveTime = socketTcpKeepAliveTime;
        SocketTcpKeepAliveProbesMax = socketTcpKeepAliveProbesMax;
        // The keep-alive supervision timeout and the trigger timeout are stored under the field
        // names UdpAliveRefTimeout and NPduUdpTxRefTimeout.
        UdpAliveRefTimeout = socketUdpAliveSupervisionTimeout;
        NPduUdpTxRefTimeout = pduUdpTxPduDefaultTimeout;
        BufferFirstId = bufferFirstId;
        // The buffer count parameter goes to BufferPoolCount and the pool-in-use index goes to
        // BufferPoolFirstId, which is the reverse of their parameter order.
        BufferPoolCount = bufferCount;
        BufferPoolFirstId = bufferPoolInUseFirstId;
        ShadowBufferId = shadowBufferId;
        this.init();
    }

    public final PrimitiveType SoConFirstId;

    public final PrimitiveType SoConCnt;

    public final PrimitiveType FramePriority;

    public final PrimitiveType LocalIpAddrId;

    public final PrimitiveType LocalPort;

    public final PrimitiveType TxQuota;

    public final PrimitiveType SocketTcpKeepAliveInterval;

    public final PrimitiveType SocketTcpKeepAliveTime;

    public final PrimitiveType SocketTcpKeepAliveProbesMax;

    public final PrimitiveType UdpAliveRefTimeout;

    public final PrimitiveType NPduUdpTxRefTimeout;

    public final PrimitiveType BufferFirstId;

    public final PrimitiveType BufferPoolCount;

    public final PrimitiveType BufferPoolFirstId;

    public final PrimitiveType ShadowBufferId;
}
