/*
 * Builds the top-level post-build configuration struct: a root SoAd_ConfigType followed by every
 * post-build table as an Array member. newInstance checks the model, builds the root config from
 * the factory, context, model, allocator, arrays and RAM layout, then takes each table from the
 * Arrays bundle and the variant name from the model. The protected constructor re-wraps an
 * existing layout under a new struct name, sharing every member reference. getCustomTypeName, from
 * ICustomTypeName, adds the post-build variant into generated type names.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.postbuild.Arrays;
import lorlara.tresos.soad.generator.output.postbuild.ram.SoAd_PBRAMLayoutType;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.tools.AuxiliaryMethods;

import eb.tresos.xgen.api.ICustomTypeName;

public class SoAd_ConfigLayoutType extends AbstractStruct implements ICustomTypeName {

    /**
     * Root configuration, built in newInstance from the same inputs as the tables, before the
     * constructor runs.
     */
    public final SoAd_ConfigType RootCfg;
    public final Array<SoAd_SoConType> SoAd_SoCon;
    public final Array<SoAd_SoConGroupType> SoAd_SoConGroup;
    /**
     * Initial routing-group state bitmap as bytes, taken from arrays.routingGroupStateBitMapInit.
     */
    public final Array<UInt8> SoAd_RoutingGroupStateBitMapInit;
    /**
     * Initial transmit-enable bitmap for virtual PDU route destinations, stored as 32-bit words.
     */
    public final Array<UInt32> SoAd_PduRouteDestVirtualTxEnableBitMapInit;
    /**
     * Filled from arrays.socketRouteVirtDestRxEnableBitMapInit; the field and source names differ,
     * so search by the source name when tracing it.
     */
    public final Array<UInt32> SoAd_SocketRouteDestVirtualEnableBitMapInit;
    public final Array<SoAd_PduRouteType> SoAd_PduRoute;
    public final Array<SoAd_PduRouteDestCommonType> SoAd_PduRouteDestCommon;
    public final Array<SoAd_PduRouteDestVirtualType> SoAd_PduRouteDestVirtual;
    public final Array<SoAd_SocketRouteType> SoAd_SocketRoute;
    public final Array<SoAd_SocketRouteDestType> SoAd_SocketRouteDest;
    /**
     * Filled from arrays.pduTxDataRouteMap.
     */
    public final Array<PrimitiveType> SoAd_PduTxData_PduRouteDestVirtual_Map;
    public final Array<SoAd_SoConRxBufferCfgType> SoAd_SoConRxBufferCfg;
    public final Array<SoAd_SoConTxBufferCfgType> SoAd_SoConTxBufferCfg;
    /**
     * Filled from arrays.initListOfBufferFixedIds; each element pairs a socket connection id with
     * a buffer id.
     */
    public final Array<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> SoAd_FixTxBufferIdToSoConIdInitMapCfg;
    /**
     * Filled from arrays.cancelReceiveMap, whose elements each pair a socket connection id with a
     * socket route id.
     */
    public final Array<SoAd_CancelReceiveSoConMapType> SoAd_CancelReceiveSoConMap;
    
    public final Array<PrimitiveType> SoAd_PduRouteDestRoutingGroupMap;
    public final Array<PrimitiveType> SoAd_RoutingGroupPduRouteDestVirtualMap;
    public final Array<PrimitiveType> SoAd_SocketRouteRoutingGroupMap;
    public final Array<SoAd_RoutingGroupPduRouteDestMapType> SoAd_RoutingGroupPduRouteDestMap;
    public final Array<SoAd_RoutingGroupExtToIntIdMapType> SoAd_RoutingGroupExtToIntIdMap;
    /**
     * Filled from arrays.rgToSocketRouteDestMapEntries.
     */
    public final Array<PrimitiveType> SoAd_RoutingGroupSocketRouteDestMap;
    /**
     * Filled from arrays.rgToSocketRouteDestMapMapEntries.
     */
    public final Array<SoAd_RoutingGroupSocketRouteDestMapMapType> SoAd_RoutingGroupSocketRouteDestMapMap;
    /**
     * Variant name from model.postBuildVariant; getCustomTypeName inserts it into each generated
     * type name.
     */
    private final String postBuildVariant;

    public static SoAd_ConfigLayoutType newInstance( final TypeVariantFactory factory,
                                                     final Context context,
                                                     final PostBuildModel model,
                                                     final Arrays arrays,
                                                     final SoAd_PBRAMLayoutType memory,
                                                     final PBRAMAllocator allocator ) {
        // The model is checked before anything reads it, because it supplies the root config
        // input, the sorter, the abstraction and the variant name; a null model fails here with
        // the label "model".
        Assert.assertNotNull( "model", model );
        // The root config is built first because the constructor needs it as an argument; it
        // receives the same Arrays bundle and RAM layout that also feed the table members.
        SoAd_ConfigType rootConfig =
            SoAd_ConfigType.newInstance( factory, context, model, allocator, arrays, memory );
        // The constructor takes its arguments by position, and several neighbours have identical
        // types (three Array<UInt32> or Array<PrimitiveType> slots in a row). Swapping two of them
        // still compiles but puts a table in the wrong member, so keep this list in exactly the
        // order of the private constructor's parameters.
        return new SoAd_ConfigLayoutType( model.getMemberSorter(), model.getCompilerAbstraction(), rootConfig,
            arrays.soCon, arrays.soConGroups, arrays.routingGroupStateBitMapInit,
            arrays.pduRouteDestVirtualTxEnableBitMapInit, arrays.socketRouteVirtDestRxEnableBitMapInit, arrays.pduRoute,
            arrays.pduRouteDestCommon, arrays.pduRouteDestVirtual, arrays.socketRoute, arrays.socketRouteDest,
            arrays.pduTxDataRouteMap, arrays.rxBufferCfg, arrays.txBufferCfg, arrays.initListOfBufferFixedIds,
            arrays.cancelReceiveMap, arrays.pduRouteDestRoutingGroupMap, arrays.routingGroupPduRouteDestVirtualMap, arrays.socketRouteRoutingGroupMap,
            arrays.routingGroupPduRouteDestMap, arrays.routingGroupExtToIntIdMap, arrays.rgToSocketRouteDestMapEntries,
            arrays.rgToSocketRouteDestMapMapEntries, model.postBuildVariant );
    }

    /**
     * Copies every member from an existing layout under a new struct name. Assignment copies
     * references, so both layouts share the same root config and Array objects, and a change to
     * one array is seen through both.
     */
    protected SoAd_ConfigLayoutType( final SoAd_ConfigLayoutType that, final String name ) {
        // The sorter and compiler abstraction come from the source layout, so the copy's members
        // are ordered and abstracted the same way.
        super( that.getMemberSorter(), that.getCompilerAbstraction(), name );
        RootCfg = that.RootCfg;
        SoAd_SoCon = that.SoAd_SoCon;
        SoAd_SoConGroup = that.SoAd_SoConGroup;
        SoAd_RoutingGroupStateBitMapInit = that.SoAd_RoutingGroupStateBitMapInit;
        SoAd_SocketRouteDestVirtualEnableBitMapInit = that.SoAd_SocketRouteDestVirtualEnableBitMapInit;
        SoAd_PduRouteDestVirtualTxEnableBitMapInit = that.SoAd_PduRouteDestVirtualTxEnableBitMapInit;
        SoAd_PduRoute = that.SoAd_PduRoute;
        SoAd_PduRouteDestCommon = that.SoAd_PduRouteDestCommon;
        SoAd_PduRouteDestVirtual = that.SoAd_PduRouteDestVirtual;
        SoAd_SocketRoute = that.SoAd_SocketRoute;
        SoAd_SocketRouteDest = that.SoAd_SocketRouteDest;
        SoAd_PduTxData_PduRouteDestVirtual_Map = that.SoAd_PduTxData_PduRouteDestVirtual_Map;
        SoAd_SoConRxBufferCfg = that.SoAd_SoConRxBufferCfg;
        SoAd_SoConTxBufferCfg = that.SoAd_SoConTxBufferCfg;
        SoAd_FixTxBufferIdToSoConIdInitMapCfg = that.SoAd_FixTxBufferIdToSoConIdInitMapCfg;
        SoAd_CancelReceiveSoConMap = that.SoAd_CancelReceiveSoConMap;
        SoAd_PduRouteDestRoutingGroupMap = that.SoAd_PduRouteDestRoutingGroupMap;
        SoAd_RoutingGroupPduRouteDestVirtualMap = that.SoAd_RoutingGroupPduRouteDestVirtualMap;
        SoAd_SocketRouteRoutingGroupMap = that.SoAd_SocketRouteRoutingGroupMap;
        SoAd_RoutingGroupPduRouteDestMap = that.SoAd_RoutingGroupPduRouteDestMap;
        SoAd_RoutingGroupExtToIntIdMap = that.SoAd_RoutingGroupExtToIntIdMap;
        SoAd_RoutingGroupSocketRouteDestMap = that.SoAd_RoutingGroupSocketRouteDestMap;
        SoAd_RoutingGroupSocketRouteDestMapMap = that.SoAd_RoutingGroupSocketRouteDestMapMap;
        // The variant is copied too, so the copy produces the same variant-specific type names.
        this.postBuildVariant = that.postBuildVariant;
    }

    /**
     * Takes every member explicitly. It is private, so newInstance is the only way to build a
     * layout from fresh tables.
     */
    private SoAd_ConfigLayoutType( final IMemberSorter sorter,
                                   final CompilerAbstraction abstraction,
                                   final SoAd_ConfigType soAd_RootConfig,
                                   final Array<SoAd_SoConType> soAd_SoCon,
                                   final Array<SoAd_SoConGroupType> soAd_SoConGroup,
                                   final Array<UInt8> soAd_RoutingGroupStateBitMapInit,
                                   final Array<UInt32> pduRouteDestVirtualTxEnableBitMapInit,
                                   final Array<UInt32> socketRouteVirtDestRxEnabledBitMapInit,
                                   final Array<SoAd_PduRouteType> soAd_PduRoute,
                                   final Array<SoAd_PduRouteDestCommonType> soAd_PduRouteDestCommon,
                                   final Array<SoAd_PduRouteDestVirtualType> soAd_PduRouteDestVirtual,
                                   final Array<SoAd_SocketRouteType> soAd_SocketRoute,
                                   final Array<SoAd_SocketRouteDestType> soAd_SocketRouteDest,
                                   final Array<PrimitiveType> soAd_PduTxData_PduRouteDestVirtual_Map,
                                   final Array<SoAd_SoConRxBufferCfgType> soAd_SoConRxBufferCfg,
                                   final Array<SoAd_SoConTxBufferCfgType> soAd_SoConTxBufferCfg,
                                   final Array<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> soad_InitFixBufferCfg,
                                   final Array<SoAd_CancelReceiveSoConMapType> soAd_CancelReceiveSoConMap,
                                   final Array<PrimitiveType> soAd_pduRouteDestRoutingGroupMap,
                                   final Array<PrimitiveType> soAd_RoutingGroupPduRouteDestVirtualMap,
                                   final Array<PrimitiveType> soAd_SocketRouteRoutingGroupMap,
                                   final Array<SoAd_RoutingGroupPduRouteDestMapType> soAd_RoutingGroupPduRouteDestMap,
                                   final Array<SoAd_RoutingGroupExtToIntIdMapType> soAd_RoutingGroupExtToIntIdMap,
                                   final Array<PrimitiveType> soAd_RoutingGroupSocketRouteDestMap,
                                   final Array<SoAd_RoutingGroupSocketRouteDestMapMapType> soAd_RoutingGroupSocketRouteDestMapMap,
                                   final String pbVariant ) {
        super( sorter, abstraction, "foobar" );
        RootCfg = soAd_RootConfig;
        SoAd_SoCon = soAd_SoCon;
        SoAd_SoConGroup = soAd_SoConGroup;
        SoAd_RoutingGroupStateBitMapInit = soAd_RoutingGroupStateBitMapInit;
        SoAd_PduRouteDestVirtualTxEnableBitMapInit = pduRouteDestVirtualTxEnableBitMapInit;
        SoAd_SocketRouteDestVirtualEnableBitMapInit = socketRouteVirtDestRxEnabledBitMapInit;
        SoAd_PduRoute = soAd_PduRoute;
        SoAd_PduRouteDestCommon = soAd_PduRouteDestCommon;
        SoAd_PduRouteDestVirtual = soAd_PduRouteDestVirtual;
        SoAd_SocketRoute = soAd_SocketRoute;
        SoAd_SocketRouteDest = soAd_SocketRouteDest;
        SoAd_PduTxData_PduRouteDestVirtual_Map = soAd_PduTxData_PduRouteDestVirtual_Map;
        SoAd_SoConRxBufferCfg = soAd_SoConRxBufferCfg;
        SoAd_SoConTxBufferCfg = soAd_SoConTxBufferCfg;
        SoAd_FixTxBufferIdToSoConIdInitMapCfg = soad_InitFixBufferCfg;
        SoAd_CancelReceiveSoConMap = soAd_CancelReceiveSoConMap;
        SoAd_PduRouteDestRoutingGroupMap = soAd_pduRouteDestRoutingGroupMap;
        SoAd_RoutingGroupPduRouteDestVirtualMap = soAd_RoutingGroupPduRouteDestVirtualMap;
        SoAd_SocketRouteRoutingGroupMap = soAd_SocketRouteRoutingGroupMap;
        SoAd_RoutingGroupPduRouteDestMap = soAd_RoutingGroupPduRouteDestMap;
        SoAd_RoutingGroupExtToIntIdMap = soAd_RoutingGroupExtToIntIdMap;
        SoAd_RoutingGroupSocketRouteDestMap = soAd_RoutingGroupSocketRouteDestMap;
        SoAd_RoutingGroupSocketRouteDestMapMap = soAd_RoutingGroupSocketRouteDestMapMap;
        this.postBuildVariant = pbVariant;
        // init() comes after all member assignments; called earlier, anything it read from the
        // members would still be null.
        init();
    }

    @Override
    public String getCustomTypeName( Class<?> klass ) {
        // Type names are derived from the simple class name of each generated type, with the
        // post-build variant added by AuxiliaryMethods.getAddInfix, so each variant yields
        // distinct type names.
        return AuxiliaryMethods.getAddInfix( klass.getSimpleName(), postBuildVariant );
    }
}
