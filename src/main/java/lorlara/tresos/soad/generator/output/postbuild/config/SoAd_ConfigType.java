/*
 * Builds the top-level post-build configuration struct for the SoAd generator from the
 * PostBuildModel, the collected Arrays and the post-build RAM layout. newInstance turns each input
 * into one of three kinds of typed member and passes them all to the private constructor. The
 * kinds are counts typed by a matching id factory, RAM base references from
 * CreateRefHelper.makeRef2Ram, and PBPtr references to the first element of a configuration table.
 * The constructor stores the members in public final fields and then calls init(). One
 * PBRAMAllocator is handed to every RAM reference call, and its process() result is stored as the
 * required RAM size.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.UnexpectedException;
import lorlara.tresos.soad.generator.intermediate.CreateRefHelper;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.postbuild.Arrays;
import lorlara.tresos.soad.generator.output.postbuild.ram.SoAd_PBRAMLayoutType;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.lang.reflect.Method;

/**
 * Every member is public final and set once in the private constructor, so instances are built
 * only through newInstance and do not change after init() runs.
 */
public final class SoAd_ConfigType extends AbstractStruct
{

	// Double checked configuration specific values.
	public final UInt32                                                     CfgSignature;
	/**
	 * LcfgSignature and the other three signatures are copied unchanged from the matching fields
	 * of model.signature. Nothing in this class computes or checks them.
	 */
	public final UInt32                                                     LcfgSignature;
	public final UInt32                                                     PlatformSignature;
	public final UInt32                                                     PublicInfoSignature;

	// Size of all dynamic data.
	public final UInt32                                                     SoAdPBRAMRequired;

	// Config variant values.
	public final UInt8                                                      LocalIpAddrCnt;
	/**
	 * This count and the ones below are instances of an id type from TypeVariantFactory, such as
	 * soConId or routeId, so each one takes the width of the id that indexes its table. Most are
	 * filled by makeArrayCount, which yields zero for a null table.
	 */
	public final PrimitiveType                                              ListenSocketCapacity;
	public final PrimitiveType                                              PduRouteCnt;
	public final PrimitiveType                                              RoutingGroupCnt;
	public final PrimitiveType                                              RoutingGroupExtCnt;
	public final PrimitiveType                                              SoConCnt;
	public final PrimitiveType                                              BufferCnt;
	public final PrimitiveType                                              BufferPoolCnt;
	public final PrimitiveType                                              FixedBufferCnt;
	public final PrimitiveType                                              SoConGroupCnt;
	public final PrimitiveType                                              SocketRouteCnt;
	public final PrimitiveType                                              SocketRouteDestCnt;
	public final PrimitiveType                                              SocketRouteDestVirtualCnt;
	public final PrimitiveType                                              SoConToSocketRouteDestMapCnt;
	public final PrimitiveType                                              CancelReceiveSoConMapCnt;
	public final PrimitiveType                                              RoutingGroupTriggerableCnt;
	public final PrimitiveType                                              PduRouteDestVirtualCnt;
	public final PrimitiveType                                              TriggerTransmitBufferCapacity;
	/**
	 * Each Base field holds the value that CreateRefHelper.makeRef2Ram returns for one
	 * memoryLayout section. All of these calls share the same descriptors and allocator.
	 */
	public final PrimitiveType                                              ListenSocketSoConMapBase;
	public final PrimitiveType                                              LocalIpAddrStateBitMapBase;
	public final PrimitiveType                                              PduRouteDestVirtualDataBase;
	public final PrimitiveType                                              PduTxTcpDataBase;
	public final PrimitiveType                                              RoutingGroupStateBitMapBase;
	public final PrimitiveType                                              SoConRxDataBase;
	public final PrimitiveType                                              SoConStateBase;
	public final PrimitiveType                                              SoConGroupStateBase;
	public final PrimitiveType                                              SoConTxDataBase;
	public final PrimitiveType                                              SoConTxTcpDataBase;
	public final PrimitiveType                                              SoConTxUdpDataBase;
	public final PrimitiveType                                              SoConTxBufferStateBase;
	public final PrimitiveType                                              SocketSoConMapBase;
	public final PrimitiveType                                              SoConToSocketRouteDestMapBase;
	public final PrimitiveType                                              SoAdBufferBase;
	public final PrimitiveType                                              SoAdBufferPoolBitMapBase;
	public final PrimitiveType                                              RoutingGroupTriggeredBitMapBase;

	/**
	 * Made from memoryLayout.triggerTransmitBuffer, the same array whose length becomes
	 * TriggerTransmitBufferCapacity.
	 */
	public final PrimitiveType                                              TriggerTransmitBufferBufId;
	public final PrimitiveType                                              SoConTransCondChangeBitMapBase;
	public final PrimitiveType                                              SoConRxNotIdleBitMapBase;
	public final PrimitiveType                                              SoConTxTPNotIdleBitMapBase;
	public final PrimitiveType                                              SoConTxIFNotIdleBitMapBase;
	public final PrimitiveType                                              DestVirtualNotIdleBitMapBase;
	public final PrimitiveType                                              PduTxDataNotIdleBitMapBase;
	public final PrimitiveType                                              PduRouteDestVirtualTxEnabledBitMapBase;
	public final PrimitiveType                                              SocketRouteDestVirtualEnabledBitMapBase;

	/**
	 * Each Ref field points at element 0 of a configuration table. When the table is null or
	 * empty, it instead points at a prototype or zero value built with a null second PBPtr
	 * argument, so it never holds a Java null.
	 */
	public final PBPtr<UInt32>								                SocketRouteDestVirtualEnableBitMapInitRef;
	public final PBPtr<SoAd_PduRouteDestCommonType> PduRouteDestCommonRef;
	public final PBPtr<SoAd_PduRouteDestVirtualType>                        PduRouteDestVirtualRef;
	public final PBPtr<SoAd_PduRouteType>                                   PduRouteRef;
	/**
	 * Typed by routeId. For an empty pduTxDataRouteMap it wraps a routeId zero rather than a table
	 * element.
	 */
	public final PBPtr<PrimitiveType>                                       PduTxData_PduRoute_MapRef;
	/**
	 * Built by the UInt8 overload of makeRef2Config, which falls back to UInt8(0) when
	 * routingGroupStateBitMapInit is missing or empty.
	 */
	public final PBPtr<UInt8>                                               RoutingGroupStateBitMapInitRef;
	public final PBPtr<UInt32>                                              PduRouteDestVirtualTxEnableBitMapInitRef;
	public final PBPtr<SoAd_SocketRouteType>                                SocketRouteRef;
	public final PBPtr<SoAd_SocketRouteDestType>                            SocketRouteDestRef;
	public final PBPtr<SoAd_SoConType>                                      SoConRef;
	public final PBPtr<SoAd_SoConGroupType>                                 SoConGroupRef;
	public final PBPtr<SoAd_SoConRxBufferCfgType>                           SoConRxBufferCfgRef;
	public final PBPtr<SoAd_SoConTxBufferCfgType>                           SoConTxBufferCfgRef;
	public final PBPtr<SoAd_FixTxBufferIdToSoConIdInitMapCfgType>           FixTxBufferIdToSoConIdInitMapCfgRef;
	public final PBPtr<SoAd_CancelReceiveSoConMapType>                      CancelReceiveSoConMapRef;
	public final PBPtr<PrimitiveType>                                       PduRouteDestRoutingGroupMapRef;
	public final PBPtr<PrimitiveType>                                       RoutingGroupPduRouteDestVirtualMapRef;
	public final PBPtr<PrimitiveType>                                       SocketRouteRoutingGroupMapRef;
	public final PBPtr<SoAd_RoutingGroupPduRouteDestMapType>                RoutingGroupPduRouteDestMapRef;
	public final PBPtr<SoAd_RoutingGroupExtToIntIdMapType>                  RoutingGroupExtToIntIdMapRef;
	public final PBPtr<PrimitiveType>                                       RoutingGroupSocketRouteDestMapRef;
	public final PBPtr<SoAd_RoutingGroupSocketRouteDestMapMapType>          RoutingGroupSocketRouteDestMapMapRef;

	/**
	 * Builds one config struct in a fixed sequence: signatures, counts, RAM references, then table
	 * references, and finally the constructor call. The constructor call runs allocator.process()
	 * after all makeRef2Ram calls have received the allocator. Only arrays and memoryLayout are
	 * asserted non-null.
	 */
	public static SoAd_ConfigType newInstance(
			TypeVariantFactory         factory, 
			Context                    context, 
			PostBuildModel             model, 
			PBRAMAllocator             allocator, 
			Arrays                     arrays,
			SoAd_PBRAMLayoutType memoryLayout)
	{
		// A null model is not caught here. It fails at model.getMemberSorter() with a
		// NullPointerException instead of through Assert.
		Assert.assertNotNull("arrays", arrays);
		Assert.assertNotNull(
				"memoryLayout", memoryLayout);

		// The sorter and the model's compiler abstraction go both to the struct and to every
		// generic makeRef2Config call. There they are passed to newPrototype when a table is
		// empty.
		IMemberSorter sorter = model.getMemberSorter();
		CompilerAbstraction compilerAbstraction = model.getCompilerAbstraction();

		// Abstraction for the config struct itself; the referenced arrays keep the model's abstraction.
		CompilerAbstraction constAbstraction = 
			new CompilerAbstraction(false, compilerAbstraction.memClass());

		// Used only by the makeRef2Ram calls below.
		final CTypeDescriptors descriptors = model.getTypeDescriptors();

		/*
		 * These fields are configuration variant values for the post build 
		 * code. The values are extracted for the generated configuration, 
		 * only the index values of the data sections are computed, and set.
		 */

		UInt32 cfgSig = new UInt32(model.signature.configSignature);
		// The text is attached to the value itself. The four signatures differ only in their
		// source field and comment text.
		cfgSig.setComment(
				"Used to validate the post build configuration against the " +
		"precompile time configuration");		

		UInt32 lcfgSig = new UInt32(model.signature.linktimeConfigSignature);
		lcfgSig.setComment(
				"Used to validate the post build configuration against the " +
		"link time configuration");		

		UInt32 platSig = new UInt32(model.signature.platformSignature);
		platSig.setComment("Used to validate the platform");

		UInt32 infoSig = new UInt32(model.signature.publicInfoSignature);
		infoSig.setComment(
				"Used to validate the post build configuration against the " +
		"precompile time published information configuration");

		// The count is one more than the highest local IP address value from arrays.allocator; for
		// example, a maximum of 3 gives a UInt8 of 4. The sum is built as a long before UInt8
		// receives it.
		UInt8 localIpAddrCnt = new UInt8(1L + arrays.allocator.getMaxLocalIpAddress());

		// Counted from memoryLayout rather than arrays. The same listenSocketSoConMap array also
		// yields ListenSocketSoConMapBase further down.
		PrimitiveType listenSocketCapacity = makeArrayCount(
                memoryLayout.listenSocketSoConMap, factory.soConId);	
		PrimitiveType pduRouteCnt = makeArrayCount(
                arrays.pduRoute, factory.virtualPduRouteId);	
		// Built directly from arrays.maxConnectionIndex, not through makeArrayCount, so this value
		// gets no null-to-zero fallback. The same applies to the other makeInstance counts below.
		PrimitiveType routingGroupCnt = factory.routingGroupId.makeInstance(arrays.maxConnectionIndex);
		PrimitiveType soConCnt = makeArrayCount(arrays.soCon, factory.soConId);	
		// Typed by soConId, like listenSocketCapacity and soConCnt.
		PrimitiveType soConGroupCnt = makeArrayCount(
				arrays.soConGroups, factory.soConId);	
		PrimitiveType socketRouteCnt = makeArrayCount(
				arrays.socketRoute, factory.routeId);
		PrimitiveType socketRouteDestCnt = makeArrayCount(
                arrays.socketRouteDest, factory.socketRouteDestId);
		// Takes the precomputed socketRouteVirtualDestCount instead of an array length.
		PrimitiveType socketRouteVirtDestCnt = factory.virtualSocketRouteId.makeInstance(
                arrays.socketRouteVirtualDestCount);
		// Counts the memoryLayout array that soConToSocketRouteDestMapPtr later references in RAM,
		// so the count and its base describe the same section.
		PrimitiveType soConToSocketRouteDestCnt = makeArrayCount(
				memoryLayout.soConToSocketRouteDestMap, factory.socketRouteDestId);
		PrimitiveType cancelReceiveSoConMapCnt = makeArrayCount(
				arrays.cancelReceiveMap, factory.routeId);
		// Comes from the model's routing group data rather than from arrays, and uses the
		// routingGroupId type.
		PrimitiveType routingGroupTriggerableCnt = factory.routingGroupId.makeInstance(
                model.getRoutingGroups().getTxTriggerableGroupCount());
		// Counts entries in routingGroupExtToIntIdMap. That same table is referenced by
		// routingGroupExtToIntIdMapRef below.
		PrimitiveType routingGroupExtCnt = makeArrayCount(
                arrays.routingGroupExtToIntIdMap, factory.routingGroupId);
		PrimitiveType pduRouteDestVirtualCnt = makeArrayCount(
                arrays.pduRouteDestVirtual, factory.virtualPduRouteId);

		// All three buffer counts use the bufLength type. bufferCount is the length of
		// txBufferCfg, while the pool and fixed-buffer counts are taken precomputed from arrays.
		PrimitiveType bufferPoolCount = factory.bufLength.makeInstance(
                arrays.bufferPoolCount);
		PrimitiveType bufferCount = makeArrayCount(
                arrays.txBufferCfg, factory.bufLength);
		PrimitiveType fixedBufferCount = factory.bufLength.makeInstance(
                arrays.fixedBufferCount);
		
		// Every RAM reference from here on gets the same descriptors and allocator. Any new RAM
		// section must be requested here, before the constructor call where allocator.process() is
		// read.
		PrimitiveType listenSocketSoConMapPtr = 
            CreateRefHelper.makeRef2Ram(factory, memoryLayout.listenSocketSoConMap, 
                descriptors, allocator);
		PrimitiveType localIpAddrStateBitMapPtr = 
            CreateRefHelper.makeRef2Ram(factory, memoryLayout.localIpAddrStateBitMap, 
                descriptors, allocator);
		PrimitiveType pduTxDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.pduTxData, 
                descriptors, allocator);
		PrimitiveType pduTxTcpDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.pduTxTcpData, 
                descriptors, allocator);
		PrimitiveType routingGroupStateBitMapPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.routingGroupStateBitMap, 
                descriptors, allocator);
		PrimitiveType soConRxDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConRxData, 
                descriptors, allocator);
		PrimitiveType soConStatePtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConState, 
                descriptors, allocator);
		PrimitiveType soConGroupStatePtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConGroupState, 
                descriptors, allocator);
		PrimitiveType soConToSocketRouteDestMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConToSocketRouteDestMap, 
                descriptors, allocator);
		PrimitiveType soConTxDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConTxData, 
                descriptors, allocator);
		PrimitiveType soConTxTcpDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConTxTcpData, 
                descriptors, allocator);
		PrimitiveType soConTxUdpDataPtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConTxUdpData, 
                descriptors, allocator);
		PrimitiveType soConTxBufferStatePtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConTxBufferState, 
						descriptors, allocator);
		PrimitiveType socketSoConMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.socketSoConMap, 
						descriptors, allocator);
		// The base of memoryLayout.buffers becomes the SoAdBufferBase member.
		PrimitiveType soAdBufferBasePtr = 
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.buffers, 
                descriptors, allocator);
		PrimitiveType soAdBufferPoolInUseBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.bufferPoolInUseBitMap, 
                descriptors, allocator);
		PrimitiveType routingGroupTriggeredBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.routingGroupTriggeredBitMap, 
						descriptors, allocator);

		PrimitiveType triggerTransmitBufferBufIdPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.triggerTransmitBuffer, 
                descriptors, allocator);

		PrimitiveType soConTransCondChangeBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.soConTransCondChangeBitMap, 
                descriptors, allocator);
		PrimitiveType soConRxNotIdleBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.rxNotIdleBitMap, 
                descriptors, allocator);
		PrimitiveType soConTxTPNotIdleBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.txTPNotIdleBitMap, 
                descriptors, allocator);
		PrimitiveType soConTxIFNotIdleBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.txIFNotIdleBitMap, 
                descriptors, allocator);
		PrimitiveType destVirtualNotIdleBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.notIdleBitMap, 
                descriptors, allocator);
		PrimitiveType pduTxDataNotIdleBitMapPtr =
			CreateRefHelper.makeRef2Ram(factory, memoryLayout.notIdleBitMap, 
                descriptors, allocator);

		PrimitiveType pduRouteDestVirtualTxEnabledBitMapPtr =
			CreateRefHelper.makeRef2Ram(
                factory, memoryLayout.pduRouteDestVirtualTxEnabledBitMap, 
                descriptors, allocator);
		PrimitiveType socketRouteVirtDestRxEnabledBitMapPtr =
			CreateRefHelper.makeRef2Ram(
                factory, memoryLayout.socketRouteVirtRxDestEnabledBitMap, 
                descriptors, allocator);

		// Uses the same memoryLayout.triggerTransmitBuffer as triggerTransmitBufferBufIdPtr. For
		// example, a length of 8 gives a bufLength value of 8.
		PrimitiveType triggerTransmitBufferCapacity =
			makeArrayCount(memoryLayout.triggerTransmitBuffer, factory.bufLength);

		// The generic overload is used for struct tables: it points to element 0, or to a
		// prototype from the element class's static newPrototype when the table is empty. The
		// class literal passed last must match the table's element type.
		PBPtr<SoAd_PduRouteDestCommonType> pduRouteDestCommonPtr =
				makeRef2Config(
						factory, context, arrays.pduRouteDestCommon, 
                        sorter, compilerAbstraction, SoAd_PduRouteDestCommonType.class);		
		PBPtr<SoAd_PduRouteDestVirtualType> pduRouteDestVirtualPtr =
				makeRef2Config(
						factory, context, arrays.pduRouteDestVirtual, 
                        sorter, compilerAbstraction, SoAd_PduRouteDestVirtualType.class);		
		PBPtr<SoAd_PduRouteType> pduRoutePtr = 
				makeRef2Config(
						factory, context, arrays.pduRoute, 
                        sorter, compilerAbstraction, SoAd_PduRouteType.class);		
		// The PrimitiveType overload needs only the id factory, because an empty table falls back
		// to a zero of that factory's type. For example, an empty pduTxDataRouteMap gives a
		// pointer built from a routeId zero.
		PBPtr<PrimitiveType> pduTxData_PduRoute_MapPtr = 
				makeRef2Config(arrays.pduTxDataRouteMap, factory.routeId);		    	
		// The UInt8 overload takes no factory, since its fallback is always UInt8(0).
		PBPtr<UInt8> routingGroupStateBitMapInitPtr = 
				makeRef2Config(arrays.routingGroupStateBitMapInit);		    	
		// UInt32 tables go through the generic overload, so UInt32 must offer a public static
		// newPrototype(TypeVariantFactory, IMemberSorter, CompilerAbstraction) whenever the table
		// is empty. Otherwise the reflective lookup fails and the error is rethrown.
		PBPtr<UInt32> pduRouteDestVirtualTxEnableBitMapInitPtr = 
				makeRef2Config(
						factory, context, arrays.pduRouteDestVirtualTxEnableBitMapInit, 
                        sorter, compilerAbstraction, UInt32.class);
		PBPtr<UInt32> socketRouteVirtDestRxEnabledBitMapInitPtr =
			    makeRef2Config(
						factory, context, arrays.socketRouteVirtDestRxEnableBitMapInit, 
                        sorter, compilerAbstraction, UInt32.class);
		PBPtr<SoAd_SocketRouteType> socketRoutePtr = 
				makeRef2Config(
						factory, context, arrays.socketRoute, 
                        sorter, compilerAbstraction, SoAd_SocketRouteType.class);
		PBPtr<SoAd_SocketRouteDestType> socketRouteDestPtr = 
			makeRef2Config(
						factory, context, arrays.socketRouteDest, 
                        sorter, compilerAbstraction, SoAd_SocketRouteDestType.class);		
		PBPtr<SoAd_SoConType> soConPtr = 
				makeRef2Config(
						factory, context, arrays.soCon, 
                        sorter, compilerAbstraction, SoAd_SoConType.class);	    	
		PBPtr<SoAd_SoConGroupType> soConGroupPtr = 
				makeRef2Config(
						factory, context, arrays.soConGroups, 
                        sorter, compilerAbstraction, SoAd_SoConGroupType.class);	    	
		PBPtr<SoAd_SoConRxBufferCfgType> soConRxBufferCfgPtr = 
			makeRef2Config(
                    factory, context, arrays.rxBufferCfg, 
                    sorter, compilerAbstraction, SoAd_SoConRxBufferCfgType.class);	    	
    	PBPtr<SoAd_SoConTxBufferCfgType> soConTxBufferCfgPtr = 
    			makeRef2Config(
						factory, context, arrays.txBufferCfg, 
                        sorter, compilerAbstraction, SoAd_SoConTxBufferCfgType.class);	    	
    	PBPtr<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> initListOfBufferFixedIdsCfgPtr = 
				makeRef2Config(
						factory, context, arrays.initListOfBufferFixedIds, 
                        sorter, compilerAbstraction, SoAd_FixTxBufferIdToSoConIdInitMapCfgType.class);	    	
    	PBPtr<SoAd_CancelReceiveSoConMapType> cancelReceiveSoConMapRef =
    			makeRef2Config(
						factory, context, arrays.cancelReceiveMap, 
                        sorter, compilerAbstraction, SoAd_CancelReceiveSoConMapType.class);
    	// This map and the next two use the PrimitiveType overload. Each is typed by the id it
    	// stores: routingGroupId, virtualPduRouteId and routingGroupId.
    	PBPtr<PrimitiveType> pduRouteDestRoutingGroupMapRef =
				makeRef2Config(arrays.pduRouteDestRoutingGroupMap, factory.routingGroupId);
    	PBPtr<PrimitiveType> routingGroupPduRouteDestVirtualMapRef =
				makeRef2Config(arrays.routingGroupPduRouteDestVirtualMap, factory.virtualPduRouteId);
    	PBPtr<PrimitiveType> socketRouteRoutingGroupMapRef =
				makeRef2Config(arrays.socketRouteRoutingGroupMap, factory.routingGroupId);
    	PBPtr<SoAd_RoutingGroupPduRouteDestMapType> routingGroupPduRouteDestMapRef =
			    makeRef2Config(
                        factory, context, arrays.routingGroupPduRouteDestMap, 
                        sorter, compilerAbstraction, SoAd_RoutingGroupPduRouteDestMapType.class);
		PBPtr<SoAd_RoutingGroupExtToIntIdMapType> routingGroupExtToIntIdMapRef = 
				makeRef2Config(
						factory, context, arrays.routingGroupExtToIntIdMap, 
                        sorter, compilerAbstraction, SoAd_RoutingGroupExtToIntIdMapType.class);	    	
    	// The entries table uses the PrimitiveType overload typed by socketRouteDestId. Its
    	// map-of-maps companion below goes through the generic overload.
    	PBPtr<PrimitiveType> routingGroupToSocketRouteDestMapRef = 
				makeRef2Config(arrays.rgToSocketRouteDestMapEntries, factory.socketRouteDestId);
    	PBPtr<SoAd_RoutingGroupSocketRouteDestMapMapType> routingGroupToSocketRouteDestMapMapRef =
    			makeRef2Config(
						factory, context, arrays.rgToSocketRouteDestMapMapEntries, 
                        sorter, compilerAbstraction, SoAd_RoutingGroupSocketRouteDestMapMapType.class);

    	// The arguments must follow the constructor's parameter order, not the field declaration
    	// order. For example, bufferCount, bufferPoolCount and fixedBufferCount come after
    	// soAdBufferBasePtr. Most parameters share the PrimitiveType or PBPtr types, so a swapped
    	// pair still compiles. The RAM-size argument calls allocator.process() while the arguments
    	// are evaluated left to right, and this happens after every local above has been computed.
    	return new SoAd_ConfigType(
    			sorter,
    			constAbstraction,
    			cfgSig,                                                     
    			lcfgSig,                                                    
    			platSig,                                                    
    			infoSig,                                                    	
    			new UInt32(allocator.process()),                            
    			localIpAddrCnt,                                             
    			listenSocketCapacity,
    			pduRouteCnt,                                             
    			routingGroupCnt,
				routingGroupExtCnt,
    			soConCnt,
    			soConGroupCnt,
    			socketRouteCnt,	    	
    			socketRouteDestCnt,
    			socketRouteVirtDestCnt,
    			soConToSocketRouteDestCnt,
    			cancelReceiveSoConMapCnt,
    			routingGroupTriggerableCnt,
    			pduRouteDestVirtualCnt,
    			triggerTransmitBufferCapacity,
    			listenSocketSoConMapPtr,
    			localIpAddrStateBitMapPtr,    
    			pduTxDataPtr,                                               
    			pduTxTcpDataPtr,                                            
    			routingGroupStateBitMapPtr,
    			soConRxDataPtr,
    			soConStatePtr,
    			soConGroupStatePtr,
    			soConToSocketRouteDestMapPtr,
    			soConTxDataPtr,                                             
    			soConTxTcpDataPtr,                                          
    			soConTxUdpDataPtr,                                          
    			soConTxBufferStatePtr,
    			socketSoConMapPtr,
    			soAdBufferBasePtr,
    			bufferCount,
    			bufferPoolCount,
    			fixedBufferCount,
    			soAdBufferPoolInUseBitMapPtr,
    			routingGroupTriggeredBitMapPtr,
    			triggerTransmitBufferBufIdPtr,
    			soConTransCondChangeBitMapPtr,
    			soConRxNotIdleBitMapPtr,
    			soConTxTPNotIdleBitMapPtr,
    			soConTxIFNotIdleBitMapPtr,
    			destVirtualNotIdleBitMapPtr,
    			pduTxDataNotIdleBitMapPtr,
    			pduRouteDestVirtualTxEnabledBitMapPtr,
    			socketRouteVirtDestRxEnabledBitMapPtr,
    			pduRouteDestCommonPtr,
    			pduRouteDestVirtualPtr,
    			pduRoutePtr,
    			pduTxData_PduRoute_MapPtr,
    			routingGroupStateBitMapInitPtr,
    			pduRouteDestVirtualTxEnableBitMapInitPtr,
				socketRouteVirtDestRxEnabledBitMapInitPtr,
    			socketRoutePtr,
    			socketRouteDestPtr,
    			soConPtr,
    			soConGroupPtr,
    			soConRxBufferCfgPtr,
    			soConTxBufferCfgPtr,
    			initListOfBufferFixedIdsCfgPtr,
    			cancelReceiveSoConMapRef,    
    			pduRouteDestRoutingGroupMapRef,
    			routingGroupPduRouteDestVirtualMapRef,
    			socketRouteRoutingGroupMapRef,
    			routingGroupPduRouteDestMapRef,
				routingGroupExtToIntIdMapRef,
    			routingGroupToSocketRouteDestMapRef,
    			routingGroupToSocketRouteDestMapMapRef
    	);
	}
	
	/**
	 * Turns a table's length into a count of the id type that the given factory produces. For
	 * example, a table of 5 elements gives factory.makeInstance(5L).
	 */
	private static PrimitiveType makeArrayCount(Array<?> array, TypeVariantFactory.Implementation factory)
	{
		// A missing table counts as empty instead of failing. An empty, non-null table reaches the
		// same zero through getLength().
		if (array == null)
		{
			return factory.makeInstance(0L);
		}
		return factory.makeInstance(array.getLength());
	}

	/**
	 * Reference for tables of plain ids, where the fallback needs only a zero of the right width.
	 */
	private static PBPtr<PrimitiveType> makeRef2Config(
                                    Array<PrimitiveType>            array,
                                    TypeVariantFactory.Implementation prototypeFactory)
	{
		// Null and zero-length tables are handled alike. Both give a pointer built from a zero
		// value rather than an element.
		if ((array == null) || (array.getLength() == 0))
		{
			// Wraps a new zero of the factory's type with a null second argument, so the pointer
			// still has a value of the correct type.
			return new PBPtr<PrimitiveType>(prototypeFactory.makeInstance(0L), null);
		}
		else
		{
	    	// The one-argument form points at the first element, so the generated reference
	    	// addresses the start of the table.
	    	return new PBPtr<PrimitiveType>(array.get(0));
		}
	}

	/**
	 * Same logic as the PrimitiveType overload, but fixed to UInt8 elements, so it needs no
	 * factory.
	 */
	private static PBPtr<UInt8> makeRef2Config(
            Array<UInt8>            array)
	{
		if ((array == null) || (array.getLength() == 0))
		{
			return new PBPtr<UInt8>(new UInt8(0L), null);
		}
		else
		{
	    	return new PBPtr<UInt8>(array.get(0));
		}
	}
	
	/**
	 * Reference for tables of structs or other CType elements. For an empty table, the prototype
	 * is made by reflection, because a generic T cannot be constructed directly.
	 */
	private static <T extends CType> PBPtr<T> makeRef2Config(
			TypeVariantFactory         factory, 
			Context                    context, 
			Array<T>                   array,
			IMemberSorter              sorter, 
			CompilerAbstraction        compilerAbstraction, 
			Class<T>                   klass)
	{
		// Null and empty tables take the prototype path. Only a table with at least one element is
		// referenced directly.
		if ((array == null) || (array.getLength() == 0))
		{
			// Never generate a null pointer; point to a prototype element instead.
			try
			{
				// Looks up a public static newPrototype with exactly these three parameter types
				// on klass. A missing method, a different signature or a non-public method raises
				// NoSuchMethodException.
				Method method = klass.getMethod(
						"newPrototype", 
						new Class<?>[]
                              { TypeVariantFactory.class, IMemberSorter.class, CompilerAbstraction.class });
				// The null receiver works because newPrototype is static. The cast to T is
				// unchecked, so a newPrototype returning another type would only fail later, where
				// the value is used as T.
				T prototype = (T)method.invoke(null, factory, sorter, compilerAbstraction);
				return new PBPtr<T>(prototype, null);
			}
			catch (Exception caught)
			{
				// Any failure from the lookup or from inside newPrototype, including
				// InvocationTargetException, is handed to UnexpectedException.rethrow.
				UnexpectedException.rethrow(caught);
				
				// Unreachable
				return null;
			}
		}
		else
		{
			// Points at element 0, so the referenced table is used from its first element onward.
			return new PBPtr<T>(array.get(0));
		}
	}

	/**
	 * The parameter list is grouped by kind: signatures, RAM size and local IP count, then counts,
	 * RAM bases, the buffer counts placed among the bases, and finally table references.
	 * newInstance depends on this order.
	 */
	private SoAd_ConfigType(
                IMemberSorter              sorter, 
                CompilerAbstraction        compilerAbstraction,
                
				UInt32                     configSignature,
				UInt32                     lConfigSignature,
				UInt32                     platformSignature,
				UInt32                     infoSignature,
				UInt32                     soAdPBRAMRequired,
				UInt8                      localIpAddrCnt,
				PrimitiveType              listenSocketCapacity,
				PrimitiveType              pduRouteCnt,
				PrimitiveType              routingGroupCnt,
				PrimitiveType              routingGroupExtCnt,
				PrimitiveType              soConCnt,
				PrimitiveType              soConGroupCnt,
				PrimitiveType              socketRouteCnt,
				PrimitiveType              socketRouteDestCnt,
				PrimitiveType              socketRouteVirtDestCnt,
				PrimitiveType              soConToSocketRouteDestCnt,
				PrimitiveType              cancelReceiveSoConMapCnt,
				PrimitiveType              routingGroupTriggerableCnt,
				PrimitiveType              pduRouteDestVirtualCnt,
				PrimitiveType              triggerTransmitBufferCapacity,
				PrimitiveType              listenSocketSoConMapBase,
				PrimitiveType              localIpAddrStateBitMapBase,
				PrimitiveType              pduRouteDestVirtualDataBase,
				PrimitiveType              pduTxTcpDataBase,
				PrimitiveType              routingGroupStateBitMapBase,
				PrimitiveType              soConRxDataBase,
				PrimitiveType              soConStateBase,
				PrimitiveType              soConGroupStateBase,
				PrimitiveType              soconToSocketRouteDestMapBase,
				PrimitiveType              soConTxDataBase,
				PrimitiveType              soConTxTcpDataBase,
				PrimitiveType              soConTxUdpDataBase,
				PrimitiveType              soConTxBufferStateBase,
				PrimitiveType              socketSoConMapBase,
				PrimitiveType              soAdBufferBase,
				PrimitiveType              bufferCnt, 
				PrimitiveType              bufferPoolCnt, 
				PrimitiveType              fixedBufferCnt, 
				PrimitiveType              soAdBufferPoolInUseBitMapBase,
				PrimitiveType			   routingGroupTriggeredBitMapBase,
				
				PrimitiveType			   triggerTransmitBufferBufId,
				PrimitiveType			   soConTransCondChangeBitMapBase,
				PrimitiveType			   soConRxNotIdleBitMapBase,
				PrimitiveType			   soConTxTPNotIdleBitMapBase,
				PrimitiveType			   soConTxIFNotIdleBitMapBase,
				PrimitiveType			   destVirtualNotIdleBitMapBase,
				PrimitiveType			   pduTxDataNotIdleBitMapBase,
				PrimitiveType			   pduRouteDestVirtualTxEnabledBitMapBase,
				PrimitiveType			   socketRouteDestRxEnabledBitMapBase,

				PBPtr<SoAd_PduRouteDestCommonType>                 pduRouteDestCommonRef,
				PBPtr<SoAd_PduRouteDestVirtualType>                pduRouteDestVirtualRef,
				PBPtr<SoAd_PduRouteType>                           pduRouteRef,
				PBPtr<PrimitiveType>                               pduTxData_PduRoute_MapRef,
				PBPtr<UInt8>                                       routingGroupStateBitMapInitRef,
				PBPtr<UInt32>                                      pduRouteDestVirtualTxEnableBitMapInitRef,
				PBPtr<UInt32>                                      socketRouteRxEnableBitMapInitRef,
				PBPtr<SoAd_SocketRouteType>                        socketRouteRef,
				PBPtr<SoAd_SocketRouteDestType>                    socketRouteDestRef,
				PBPtr<SoAd_SoConType>                              soConRef,
				PBPtr<SoAd_SoConGroupType>                         soConGroupRef,
				PBPtr<SoAd_SoConRxBufferCfgType>                   soConRxBufferCfgRef,
				PBPtr<SoAd_SoConTxBufferCfgType>                   soConTxBufferCfgRef,
				PBPtr<SoAd_FixTxBufferIdToSoConIdInitMapCfgType>   initFixedBufferCfgRef,
				PBPtr<SoAd_CancelReceiveSoConMapType>              cancelReceiveSoConMapRef,
				PBPtr<PrimitiveType>                               pduRouteDestRoutingGroupMapRef,
				PBPtr<PrimitiveType>                               routingGroupPduRouteDestVirtualMapRef,
				PBPtr<PrimitiveType>                               socketRouteRoutingGroupMapRef,
				PBPtr<SoAd_RoutingGroupPduRouteDestMapType>        routingGroupPduRouteDestMapRef,
				PBPtr<SoAd_RoutingGroupExtToIntIdMapType>          routingGroupExtToIntIdMapRef,
				PBPtr<PrimitiveType>                               routingGroupToSocketRouteDestMapRef,
				PBPtr<SoAd_RoutingGroupSocketRouteDestMapMapType>  routingGroupToSocketRouteDestMapMapRef)
	{
		// The base struct gets the sorter and the config-level abstraction before any field is
		// set.
		super(sorter, compilerAbstraction);
		
		// Each member is assigned once from the parameter in the same position. Where names
		// differ, the field is the generated name.
		CfgSignature                            = configSignature;                             
		LcfgSignature                           = lConfigSignature;                            
		PlatformSignature                       = platformSignature;                           
		PublicInfoSignature                     = infoSignature;                               
		SoAdPBRAMRequired                       = soAdPBRAMRequired;                           
		LocalIpAddrCnt                          = localIpAddrCnt;                              
		ListenSocketCapacity                    = listenSocketCapacity;                        
		PduRouteCnt                             = pduRouteCnt;                                 
		RoutingGroupCnt                         = routingGroupCnt;
		RoutingGroupExtCnt                      = routingGroupExtCnt;
		SoConCnt                                = soConCnt;                                    
		BufferCnt                               = bufferCnt;                                 
		BufferPoolCnt                           = bufferPoolCnt;                                 
		FixedBufferCnt                          = fixedBufferCnt;                                 
		SoConGroupCnt                           = soConGroupCnt;                               
		SocketRouteCnt                          = socketRouteCnt;                              
		SocketRouteDestCnt                      = socketRouteDestCnt;                          
		SocketRouteDestVirtualCnt               = socketRouteVirtDestCnt;
		SoConToSocketRouteDestMapCnt            = soConToSocketRouteDestCnt;                   
		CancelReceiveSoConMapCnt                = cancelReceiveSoConMapCnt;                    
		RoutingGroupTriggerableCnt              = routingGroupTriggerableCnt;
		PduRouteDestVirtualCnt                  = pduRouteDestVirtualCnt;                      
		TriggerTransmitBufferCapacity           = triggerTransmitBufferCapacity;               
		ListenSocketSoConMapBase                = listenSocketSoConMapBase;                    
		LocalIpAddrStateBitMapBase              = localIpAddrStateBitMapBase;                  
		PduRouteDestVirtualDataBase             = pduRouteDestVirtualDataBase;                 
		PduTxTcpDataBase                        = pduTxTcpDataBase;                            
		RoutingGroupStateBitMapBase             = routingGroupStateBitMapBase;                 
		SoConRxDataBase                         = soConRxDataBase;                             
		SoConStateBase                          = soConStateBase;                              
		SoConGroupStateBase                     = soConGroupStateBase;
		SoConToSocketRouteDestMapBase           = soconToSocketRouteDestMapBase;
		SoConTxDataBase                         = soConTxDataBase;                             
		SoConTxTcpDataBase                      = soConTxTcpDataBase;
		SoConTxUdpDataBase                      = soConTxUdpDataBase;
		SoConTxBufferStateBase                  = soConTxBufferStateBase;                      
		SocketSoConMapBase                      = socketSoConMapBase;                          
		SoAdBufferBase                          = soAdBufferBase;
		// The parameter soAdBufferPoolInUseBitMapBase is stored under the shorter field name
		// SoAdBufferPoolBitMapBase.
		SoAdBufferPoolBitMapBase                = soAdBufferPoolInUseBitMapBase;
		RoutingGroupTriggeredBitMapBase         = routingGroupTriggeredBitMapBase;

		TriggerTransmitBufferBufId              = triggerTransmitBufferBufId;            
		SoConTransCondChangeBitMapBase          = soConTransCondChangeBitMapBase;        
		SoConRxNotIdleBitMapBase                = soConRxNotIdleBitMapBase;              
		SoConTxTPNotIdleBitMapBase              = soConTxTPNotIdleBitMapBase;            
		SoConTxIFNotIdleBitMapBase              = soConTxIFNotIdleBitMapBase;            
		DestVirtualNotIdleBitMapBase            = destVirtualNotIdleBitMapBase;          
		PduTxDataNotIdleBitMapBase              = pduTxDataNotIdleBitMapBase;            
		PduRouteDestVirtualTxEnabledBitMapBase  = pduRouteDestVirtualTxEnabledBitMapBase;
		// The parameter socketRouteDestRxEnabledBitMapBase becomes
		// SocketRouteDestVirtualEnabledBitMapBase.
		SocketRouteDestVirtualEnabledBitMapBase = socketRouteDestRxEnabledBitMapBase;

		PduRouteDestCommonRef                 	= pduRouteDestCommonRef;                 
		PduRouteDestVirtualRef                  = pduRouteDestVirtualRef;                
		PduRouteRef                             = pduRouteRef;                           
		PduTxData_PduRoute_MapRef               = pduTxData_PduRoute_MapRef;             
		RoutingGroupStateBitMapInitRef        	= routingGroupStateBitMapInitRef;       
		PduRouteDestVirtualTxEnableBitMapInitRef   = pduRouteDestVirtualTxEnableBitMapInitRef;
		// The parameter socketRouteRxEnableBitMapInitRef becomes
		// SocketRouteDestVirtualEnableBitMapInitRef.
		SocketRouteDestVirtualEnableBitMapInitRef  = socketRouteRxEnableBitMapInitRef;
		SocketRouteRef                          = socketRouteRef;                        
		SocketRouteDestRef                      = socketRouteDestRef;                    
		SoConRef                                = soConRef;                              
		SoConGroupRef                           = soConGroupRef;                         
		SoConRxBufferCfgRef                     = soConRxBufferCfgRef;             
		SoConTxBufferCfgRef                     = soConTxBufferCfgRef  ;           
		// The parameter initFixedBufferCfgRef becomes FixTxBufferIdToSoConIdInitMapCfgRef.
		FixTxBufferIdToSoConIdInitMapCfgRef     = initFixedBufferCfgRef;
		CancelReceiveSoConMapRef                = cancelReceiveSoConMapRef;              
		PduRouteDestRoutingGroupMapRef          = pduRouteDestRoutingGroupMapRef;        
		RoutingGroupPduRouteDestVirtualMapRef   = routingGroupPduRouteDestVirtualMapRef;
		SocketRouteRoutingGroupMapRef           = socketRouteRoutingGroupMapRef; 
		RoutingGroupPduRouteDestMapRef          = routingGroupPduRouteDestMapRef;        
		RoutingGroupExtToIntIdMapRef            = routingGroupExtToIntIdMapRef;               
		// The parameter routingGroupToSocketRouteDestMapRef becomes
		// RoutingGroupSocketRouteDestMapRef, and the MapMap reference on the next line is renamed
		// the same way.
		RoutingGroupSocketRouteDestMapRef       = routingGroupToSocketRouteDestMapRef;
		RoutingGroupSocketRouteDestMapMapRef    = routingGroupToSocketRouteDestMapMapRef;       

		
		// init() runs only after every final field has been assigned. Calling it earlier would let
		// it run while fields are still null.
		init();
	}	
}
