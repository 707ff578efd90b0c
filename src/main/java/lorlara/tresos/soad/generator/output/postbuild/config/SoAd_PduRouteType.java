/*
 * Builds a PDU route record for one transmit route: its flags, its virtual destination count and
 * first index, its upper and lower PDU ids, and a function id. newInstance requires at least one
 * virtual destination, converts the indices through the typeVariantFactory, and maps negative PDU
 * ids to invalid values. newPrototype gives invalid ids, no flags and a function id of zero. Both
 * go through the private constructor, which calls init after assigning all members.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.SoAd_PduRouteTypeFlag;
import lorlara.tresos.soad.generator.output.flags.SoAd_PduRouteTypeFlags;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.EnumSet;

public final class SoAd_PduRouteType extends AbstractStruct {
    public final PrimitiveType Flags;
    public final PrimitiveType PduRouteDestVirtualCnt;
    public final PrimitiveType PduRouteDestVirtualFirstId;
    public final PrimitiveType TxConfPduId;
    public final PrimitiveType EcuCPduId;
    public final UInt8 ULFuncId;

    public static SoAd_PduRouteType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, TxRoute txRoute, int firstPduRouteDestVirtualIdx, int pduRouteDestVirtualCount, SoAd_PduRouteTypeFlags pduRouteTypeFlags, int uLFuncIdx) {
        // A count of zero or less fails the assertion, so every route built here refers to at
        // least one virtual destination.
        Assert.assertTrue("destCnt is smaller than 1", pduRouteDestVirtualCount > 0);

        // The count and the first index both use the virtual route id variant.
        PrimitiveType pduRouteDestVirtualCnt = typeVariantFactory.virtualPduRouteId.makeInstance(pduRouteDestVirtualCount);
        PrimitiveType pduRouteDestVirtualFirstId = typeVariantFactory.virtualPduRouteId.makeInstance(firstPduRouteDestVirtualIdx);
        // The result of the uint8 variant is cast to UInt8 to fit the ULFuncId member.
        UInt8 uLFuncId = (UInt8) typeVariantFactory.uint8.makeInstance(uLFuncIdx);

        // A negative id from the route means none: e.g. -1 becomes the invalid pdu id value, while
        // 12 becomes an instance holding 12.
        long upperTxPduId = txRoute.getSoAdULTxPduId();
        long lowerTxPduId = txRoute.getEcucPduId();

        // Arguments follow the constructor order: count, first index, flags, then the upper and
        // lower PDU ids and the function id.
        return new SoAd_PduRouteType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                pduRouteDestVirtualCnt,
                pduRouteDestVirtualFirstId,
                makeFlags(pduRouteTypeFlags, typeVariantFactory.pduRouteFlags),
                upperTxPduId < 0 ? typeVariantFactory.pduId.makeInvalidValue() : typeVariantFactory.pduId.makeInstance(upperTxPduId),
                lowerTxPduId < 0 ? typeVariantFactory.pduId.makeInvalidValue() : typeVariantFactory.pduId.makeInstance(lowerTxPduId),
                uLFuncId
        );
    }

    /**
     * Placeholder with invalid count, first index and PDU ids, an empty flag set and function id
     * 0.
     */
    public static SoAd_PduRouteType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_PduRouteType(
                sorter, compilerAbstraction,

                typeVariantFactory.routeId.makeInvalidValue(),
                typeVariantFactory.routeId.makeInvalidValue(),
                makeFlags(EnumSet.noneOf(SoAd_PduRouteTypeFlag.class), typeVariantFactory.pduRouteFlags),
                typeVariantFactory.pduId.makeInvalidValue(),
                typeVariantFactory.pduId.makeInvalidValue(),
                new UInt8(0)
        );
    }

    private SoAd_PduRouteType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType pduRouteDestVirtualCount, PrimitiveType firstPduRouteDestVirtualIdx,
            PrimitiveType flags, PrimitiveType txPduId, PrimitiveType ecuCPduId, UInt8 ulFuncId) {

        super(sorter, compilerAbstraction);
        PduRouteDestVirtualCnt = pduRouteDestVirtualCount;
        PduRouteDestVirtualFirstId = firstPduRouteDestVirtualIdx;
        Flags = flags;
        TxConfPduId = txPduId;
        EcuCPduId = ecuCPduId;
        ULFuncId = ulFuncId;

        // init runs last, after every member is assigned.
        init();
    }
}
