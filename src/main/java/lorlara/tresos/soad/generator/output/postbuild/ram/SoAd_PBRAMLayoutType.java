/*
 * Models the module's post-build RAM block as a C struct for the generator, with one array member
 * per kind of runtime state, each sized from a count the caller supplies. newInstance turns each
 * count into an array with one of four helpers: struct arrays built by reflection, primitive
 * arrays from a factory implementation, and zero-filled UInt8 or UInt32 arrays. It then passes
 * these arrays in a fixed order to the private constructor, which stores them and calls init.
 * newDummy follows the same path with every count set to 1. A count of zero or less leaves its
 * member null.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.UnexpectedException;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.lang.reflect.Constructor;

public final class SoAd_PBRAMLayoutType extends AbstractStruct {

	/**
	 * Every count is 1, so every member is a non-null array of exactly one element: buffers holds
	 * a single UInt8(0) and soConState holds a single SoAd_SoConStateType. The sorter and compiler
	 * abstraction come from the model.
	 */
	public static SoAd_PBRAMLayoutType newDummy(
			TypeVariantFactory factory,
			Context context,
			PostBuildModel model
			) {
		return newInstance(
			factory,
			context,
			model.getMemberSorter(),
			model.getCompilerAbstraction(),
			1,	// bytesNeededForRoutingGroups,
			1, // triggeredRoutingGroupsCountPlusOnein32BitSize,
			1, // rxConnDataObjectCount,
			1, // stateObjectCount
			1, // groupStateObjectCount,
			1, // txConnDataObjectCount,
			1, // txTcpConnDataObjectCount,
			1, // txUdpConnDataObjectCount,
			1, // pduRouteDestVirtualObjectCount
			1, // txTcpDataObjectCount,
			1, // bytesNeededForLocalIpAddrState,
			1, // listenHandleCount,
			1, // handleCount
			1, // bufferSize
			1, // bufferPoolCountPlusOneIn32BitSize,
			1, // triggerTransmitBufferSize,
			1, // txConnBufferObjectCount
			1, // socketConnectionDestinationCount
			1, // soConCountPlusOneIn32BitSize
			1, // notIdleBitMapObjectCount
			1, // pduRouteDestVirtualCount
			1 // socketRouteVirtDestCount
			);
	}

	/**
	 * Each count sizes exactly one member, except soConCountPlusOneIn32BitSize, which sizes four.
	 * A count of zero or less yields a null member, not an empty array.
	 */
	@SuppressWarnings("unchecked")
	public static SoAd_PBRAMLayoutType newInstance(
			TypeVariantFactory factory,
			Context context,
			IMemberSorter sorter,
			CompilerAbstraction abstraction,
			long bytesNeededForRoutingGroups,
			long triggeredRoutingGroupsCountPlusOnein32BitSize,
			long rxConnDataObjectCount,
			long stateObjectCount,
			long groupStateObjectCount,
			long txConnDataObjectCount,
			long txTcpConnDataObjectCount,
			long txUdpConnDataObjectCount,
			long pduRouteDestVirtualObjectCount,
			long txTcpDataObjectCount,
			long bytesNeededForLocalIpAddrState,
			long listenHandleCount,
			long handleCount,
			long bufferSize,
			long bufferPoolCountPlusOneIn32BitSize,
			long triggerTransmitBufferSize,
			long txConnBufferObjectCount,				// SoAd_SoConTxBufferStateType
			long socketConnectionDestinationCount,		// SoAd_SocketConnectionDestinationType
			long soConCountPlusOneIn32BitSize,			// SoAd_SoConRxBitMap
			long notIdleBitMapObjectCount,
			long pduRouteDestVirtualCount,
			long socketRouteVirtDestCount
			) {
		// Arguments bind to constructor parameters only by position, and many share the type
		// Array<UInt32>, so a swapped line still compiles but sizes the wrong member.
		// soConCountPlusOneIn32BitSize sizes soConTransCondChangeBitMap, rxNotIdleBitMap,
		// txTPNotIdleBitMap and txIFNotIdleBitMap, while notIdleBitMap uses its own
		// notIdleBitMapObjectCount.
		return new SoAd_PBRAMLayoutType(
			sorter,
			abstraction,
			SoAd_PBRAMLayoutType.<UInt8> makeUInt8Array(bytesNeededForRoutingGroups),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(triggeredRoutingGroupsCountPlusOnein32BitSize),
			makeArray(factory, context, sorter, abstraction, rxConnDataObjectCount, SoAd_SoConRxDataType.class),
			makeArray(factory, context, sorter, abstraction, stateObjectCount, SoAd_SoConStateType.class),
			makeArray(factory, context, sorter, abstraction, groupStateObjectCount, SoAd_SoConGroupStateType.class),
			makeArray(factory, context, sorter, abstraction, txConnDataObjectCount, SoAd_SoConTxDataType.class),
			makeArray(factory, context, sorter, abstraction, txTcpConnDataObjectCount, SoAd_SoConTxTcpDataType.class),
			makeArray(factory, context, sorter, abstraction, txUdpConnDataObjectCount, SoAd_SoConTxUdpDataType.class),
			makeArray(factory, context, sorter, abstraction, pduRouteDestVirtualObjectCount, SoAd_PduRouteDestVirtualDataType.class),
			makeArray(factory, context, sorter, abstraction, txTcpDataObjectCount, SoAd_PduTxTcpDataType.class),
			SoAd_PBRAMLayoutType.<UInt8> makeUInt8Array(bytesNeededForLocalIpAddrState),
			makeArray(factory, context, sorter, abstraction, listenHandleCount, SoAd_ListenSocketSoConMapType.class),
			makeArray(factory, context, sorter, abstraction, handleCount, SoAd_SocketSoConMapType.class),
			SoAd_PBRAMLayoutType.<UInt8> makeUInt8Array(bufferSize),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(bufferPoolCountPlusOneIn32BitSize),
			SoAd_PBRAMLayoutType.<UInt8> makeUInt8Array(triggerTransmitBufferSize),
			makeArray(factory, context, sorter, abstraction, txConnBufferObjectCount, SoAd_SoConTxBufferStateType.class),
			makePrimitiveArray(factory.socketRouteDestId, socketConnectionDestinationCount),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(soConCountPlusOneIn32BitSize),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(notIdleBitMapObjectCount),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(soConCountPlusOneIn32BitSize),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(soConCountPlusOneIn32BitSize),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(soConCountPlusOneIn32BitSize),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(pduRouteDestVirtualCount),
			SoAd_PBRAMLayoutType.<UInt32> makeUInt32Array(socketRouteVirtDestCount)
		);
	}

	/**
	 * Returns size fresh instances of klass, all built with the same factory, sorter and
	 * abstraction. For example, txTcpConnDataObjectCount 0 leaves soConTxTcpData null.
	 */
	private static <T extends CType> Array<T> makeArray(
			final TypeVariantFactory factory,
			final Context context,
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction,
			final long size,
			final Class<T> klass
			) {
		Assert.assertNotNull("klass", klass);
		if (size > 0) {
			try {
				// getConstructor finds only a public constructor with exactly these three
				// parameter types. Every element class that newInstance passes declares one; a
				// class without it throws NoSuchMethodException, which the catch below handles.
				final Constructor<T> constructor = klass.getConstructor(
					TypeVariantFactory.class,
					IMemberSorter.class,
					CompilerAbstraction.class
				);
				final Array<T> result = new Array<T>();
				// One constructor lookup serves all elements; for size 3 the loop calls
				// newInstance three times and yields three distinct objects.
				for (long idx = 0; idx < size; idx++ ) {
					result.add(constructor.newInstance(factory, sorter, abstraction));
				}
				return result;
			}
			catch (Exception e) {
				// Any reflective failure, including an element constructor's own exception wrapped
				// as InvocationTargetException, goes to UnexpectedException.rethrow.
				UnexpectedException.rethrow(e);
			}
		}
		// Java needs a return after the catch whatever rethrow does; this line also covers size
		// zero or less.
		return null;
	}

	/**
	 * Each element comes from implementation.makeInstance(0), so its C type follows the
	 * implementation instead of being fixed. newInstance passes factory.socketRouteDestId here to
	 * build soConToSocketRouteDestMap.
	 */
	private static Array<PrimitiveType> makePrimitiveArray(final TypeVariantFactory.Implementation implementation, final long size) {
		Array<PrimitiveType> result = null;
		if (size > 0) {
			result = new Array<PrimitiveType>();
			for (long idx = 0; idx<size; idx++) {
				result.add(implementation.makeInstance(0));
			}
		}
		return result;
	}

	/**
	 * Zero-filled array with size elements: bufferSize 64 gives 64 UInt8(0) entries, and a size of
	 * zero or less gives null.
	 */
	private static Array<UInt8> makeUInt8Array(long size) {
		if (size > 0) {
			final Array<UInt8> result = new Array<UInt8>();
			for (long idx = 0; idx<size; idx++) {
				result.add(new UInt8(0));
			}
			return result;
		}
		return null;
	}

	/**
	 * Works like makeUInt8Array but with UInt32(0) elements, so a count of 2 gives 64 zeroed bits.
	 */
	private static Array<UInt32> makeUInt32Array(long size) {
		if (size > 0) {
			final Array<UInt32> result = new Array<UInt32>();
			for (long idx = 0; idx<size; idx++) {
				result.add(new UInt32(0));
			}
			return result;
		}
		return null;
	}

	/**
	 * Stores its parameters unchanged, nulls included, in the order the call in newInstance lists
	 * them.
	 */
	private SoAd_PBRAMLayoutType(
			final IMemberSorter sorter,
			final CompilerAbstraction abstraction,
			final Array<UInt8> routingGroupStateBitMap,
			final Array<UInt32> routingGroupTriggeredBitMap,
			final Array<SoAd_SoConRxDataType> soConRxData,
			final Array<SoAd_SoConStateType> soConState,
			final Array<SoAd_SoConGroupStateType> soConGroupState,
			final Array<SoAd_SoConTxDataType> socketTxData,
			final Array<SoAd_SoConTxTcpDataType> socketTxTcpData,
			final Array<SoAd_SoConTxUdpDataType> socketTxUdpData,
			final Array<SoAd_PduRouteDestVirtualDataType> txQueue,
			final Array<SoAd_PduTxTcpDataType> txTcpQueue,
			final Array<UInt8> localIpAddrStateBitMap,
			final Array<SoAd_ListenSocketSoConMapType> listenSocketSoConMap,
			final Array<SoAd_SocketSoConMapType> socketSoConMap,
			final Array<UInt8> buffers,
			final Array<UInt32> bufferPoolInUse,
			final Array<UInt8> triggerTransmitBuffer,
			final Array<SoAd_SoConTxBufferStateType> soConTxBufferState,
			final Array<PrimitiveType> soConToSocketRouteDestMap,
			final Array<UInt32> soConTransCondChangeBitMap,
			final Array<UInt32> notIdleBitMap,
			final Array<UInt32> rxNotIdleBitMap,
			final Array<UInt32> txTPNotIdleBitMap,
			final Array<UInt32> txIFNotIdleBitMap,
			final Array<UInt32> pduRouteDestVirtualTxEnabledBitMap,
			final Array<UInt32> socketRouteVirtRxDestRxEnabledBitMap
			) {
		super(sorter, abstraction, "ram");
		this.routingGroupStateBitMap = routingGroupStateBitMap;
		this.routingGroupTriggeredBitMap = routingGroupTriggeredBitMap;
		this.soConRxData = soConRxData;
		this.soConState = soConState;
		this.soConGroupState = soConGroupState;
		// Some parameter names differ from their fields: the socketTx parameters fill the soConTx
		// fields, txQueue fills pduTxData, txTcpQueue fills pduTxTcpData and bufferPoolInUse fills
		// bufferPoolInUseBitMap.
		this.soConTxData = socketTxData;
		this.soConTxTcpData = socketTxTcpData;
		this.soConTxUdpData = socketTxUdpData;
		this.pduTxData = txQueue;
		this.pduTxTcpData = txTcpQueue;
		this.localIpAddrStateBitMap = localIpAddrStateBitMap;
		this.listenSocketSoConMap = listenSocketSoConMap;
		this.socketSoConMap = socketSoConMap;
		this.buffers = buffers;
		this.bufferPoolInUseBitMap = bufferPoolInUse;
		this.triggerTransmitBuffer = triggerTransmitBuffer;
		this.soConTxBufferState = soConTxBufferState;
		this.soConToSocketRouteDestMap = soConToSocketRouteDestMap;
		this.soConTransCondChangeBitMap = soConTransCondChangeBitMap;

		this.notIdleBitMap = notIdleBitMap;
		this.rxNotIdleBitMap = rxNotIdleBitMap;
		this.txTPNotIdleBitMap = txTPNotIdleBitMap;
		this.txIFNotIdleBitMap = txIFNotIdleBitMap;
		this.pduRouteDestVirtualTxEnabledBitMap = pduRouteDestVirtualTxEnabledBitMap;
		this.socketRouteVirtRxDestEnabledBitMap = socketRouteVirtRxDestRxEnabledBitMap;
		// Runs last, after every member is assigned.
		init();
	}

	/**
	 * Any of these members is null when its count was zero or less, so code reading them must
	 * check for null.
	 */
	public final Array<UInt8> routingGroupStateBitMap;
	public final Array<UInt32> routingGroupTriggeredBitMap;
	public final Array<SoAd_SoConRxDataType> soConRxData;
	public final Array<SoAd_SoConStateType> soConState;
	public final Array<SoAd_SoConGroupStateType> soConGroupState;
	public final Array<SoAd_SoConTxDataType> soConTxData;
	public final Array<SoAd_SoConTxTcpDataType> soConTxTcpData;
	public final Array<SoAd_SoConTxUdpDataType> soConTxUdpData;
	public final Array<SoAd_PduRouteDestVirtualDataType> pduTxData;
	public final Array<SoAd_PduTxTcpDataType> pduTxTcpData;
	public final Array<UInt8> localIpAddrStateBitMap;
	public final Array<SoAd_ListenSocketSoConMapType> listenSocketSoConMap;
	public final Array<SoAd_SocketSoConMapType> socketSoConMap;
	public final Array<UInt8> buffers;
	public final Array<UInt32> bufferPoolInUseBitMap;
	public final Array<UInt8> triggerTransmitBuffer;
	public final Array<SoAd_SoConTxBufferStateType> soConTxBufferState;
	/**
	 * Holds plain primitives from factory.socketRouteDestId, not struct instances.
	 */
	public final Array<PrimitiveType> soConToSocketRouteDestMap;
	public final Array<UInt32> soConTransCondChangeBitMap;

	public final Array<UInt32> notIdleBitMap;
	public final Array<UInt32> rxNotIdleBitMap;
	public final Array<UInt32> txTPNotIdleBitMap;
	public final Array<UInt32> txIFNotIdleBitMap;

	/**
	 * Sized by pduRouteDestVirtualCount and socketRouteVirtDestCount; pduTxData uses the separate
	 * pduRouteDestVirtualObjectCount.
	 */
	public final Array<UInt32> pduRouteDestVirtualTxEnabledBitMap;
	public final Array<UInt32> socketRouteVirtRxDestEnabledBitMap;
}
