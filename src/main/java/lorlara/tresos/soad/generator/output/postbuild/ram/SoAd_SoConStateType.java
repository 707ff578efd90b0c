/*
 * Models the state RAM struct for each socket connection. SocketState, the two flag members,
 * RemoteAddress, SocketId and UdpAliveTimeout get their width from factory variants, built in the
 * constructor. The ports and counters are fixed UInt8 or UInt16 fields that start at 0.
 * SoAd_PBRAMLayoutType builds stateObjectCount of these.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConStateTypeLowerFlags;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConStateTypeUpperFlags;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.EnumSet;

public final class SoAd_SoConStateType extends AbstractStruct {

	public SoAd_SoConStateType(
			final TypeVariantFactory factory,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction
			) {
		super(sorter, abstraction);
		// Lower and upper flags are separate members, each built from an empty set of its own flag
		// enum with its own factory variant.
		this.LowerFlags = makeFlags(
			EnumSet.noneOf(SoAd_SoConStateTypeLowerFlags.class),
			factory.soConStateTypeLowerFlags
		);
		this.UpperFlags = makeFlags(
			EnumSet.noneOf(SoAd_SoConStateTypeUpperFlags.class),
			factory.soConStateTypeUpperFlags
		);
		this.RemoteAddress = factory.ipAddress.makeInvalidValue();
		this.SocketId = factory.socketId.makeInvalidValue();
		this.SocketState = factory.SocketState.makeInvalidValue();
		this.UdpAliveTimeout = factory.timer.makeInvalidValue();
		init();
	}

	public final UInt16 AssignedLocalPort = new UInt16(0);
	public final UInt8 BusyCnt = new UInt8(0);
	public final PrimitiveType SocketState;
	public final PrimitiveType LowerFlags;
	public final PrimitiveType UpperFlags;
	/**
	 * This member is an array, not a single value, because the ipAddress variant's
	 * makeInvalidValue result is assigned to it.
	 */
	public final Array<PrimitiveType> RemoteAddress;
	public final UInt16 RemotePort = new UInt16(0);
	public final UInt8 OpenRefCnt = new UInt8(0);
	public final PrimitiveType SocketId;
	public final PrimitiveType UdpAliveTimeout;
	public final UInt16 SetUniqueRemoteAddrCnt = new UInt16(0);
}
