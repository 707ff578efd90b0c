/*
 * Builds one common PDU route destination record for the post-build configuration output from a
 * TxDestination, and gives it value-based equality. newInstance derives each member from the
 * destination using the typed value builders of the typeVariantFactory, and falls back to invalid
 * values where the destination lacks the data. newPrototype fills every member with fixed defaults
 * instead. Both pass through the private constructor, which stores the members and then calls
 * init. equals and hashCode compare the members by their BigInteger values plus the separate
 * pduId, so distinct objects built from equal inputs compare equal.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.flags.DestinationFlag;
import lorlara.tresos.soad.generator.output.flags.DestinationFlags;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.EnumSet;
import java.util.Objects;

public class SoAd_PduRouteDestCommonType extends AbstractStruct {
    public final UInt32 PduHeaderId;
    public final PrimitiveType RoutingGroupMapCnt;
    public final PrimitiveType RoutingGroupMapFirstId;
    public final PrimitiveType NPduUdpTxPduTimeout;
    public final PrimitiveType Flags;
    /**
     * Not a PrimitiveType member; within this class it is read only by equals and hashCode.
     */
    private final long pduId;

    /**
     * txDestination must be non-null, as the assertion checks; firstRoutingGroupIndex matters only
     * when the destination has at least one external routing group, and longPduId is stored
     * unchanged.
     */
    public static SoAd_PduRouteDestCommonType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, TxDestination txDestination, int firstRoutingGroupIndex, long longPduId) {
        Assert.assertNotNull("destination", txDestination);

        // Without a PDU header id the member holds the invalid value of the uint32 variant, cast
        // back to UInt32.
        UInt32 pduHeader = txDestination.hasPduHeaderId() ? new UInt32(txDestination.getPduHeaderId()) : (UInt32) typeVariantFactory.uint32.makeInvalidValue();
        // The timer value is built with a second argument that is false for a negative trigger
        // timeout, e.g. -1 gives false and 10 gives true.
        long timeout = txDestination.getTriggerTimeout();
        // Example: three external routing groups with firstRoutingGroupIndex 7 give a count of 3
        // and a first id of 7; with none, the count is 0 and the first id is the invalid value.
        PrimitiveType firstRoutingIndex = txDestination.getExternalRoutingGroupIds().size() == 0 ? typeVariantFactory.routingGroupMapIdx.makeInvalidValue() :
                typeVariantFactory.routingGroupMapIdx.makeInstance(firstRoutingGroupIndex);

        // Arguments follow the constructor order: flags first, then header id, routing group
        // count, first index, timer and pduId.
        return new SoAd_PduRouteDestCommonType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                makeFlags(DestinationFlags.newInstance(txDestination), typeVariantFactory.destinationFlags),
                pduHeader,
                typeVariantFactory.routingGroupMapIdx.makeInstance(txDestination.getExternalRoutingGroupIds().size()),
                firstRoutingIndex,
                typeVariantFactory.timer.makeInstance(timeout, timeout >= 0),
                longPduId
        );
    }

    /**
     * Defaults are no flags, header id 0, routing group count 0, invalid first index and timer,
     * and for pduId the maximum value reported by the invalid value of the pdu id variant.
     */
    public static SoAd_PduRouteDestCommonType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_PduRouteDestCommonType(
                sorter,
                compilerAbstraction,

                makeFlags(EnumSet.noneOf(DestinationFlag.class), typeVariantFactory.destinationFlags),
                new UInt32(0),
                typeVariantFactory.routingGroupMapIdx.makeInstance(0),
                typeVariantFactory.routingGroupMapIdx.makeInvalidValue(),
                typeVariantFactory.timer.makeInvalidValue(),
                typeVariantFactory.pduId.makeInvalidValue().getMaxValue()
        );
    }


    private SoAd_PduRouteDestCommonType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType flags, UInt32 pduHeaderId, PrimitiveType routingGroupCnt, PrimitiveType firstGroupIdx, PrimitiveType PDUTimeout, long pduId) {
        super(sorter, compilerAbstraction);
        PduHeaderId = pduHeaderId;
        RoutingGroupMapCnt = routingGroupCnt;
        RoutingGroupMapFirstId = firstGroupIdx;
        NPduUdpTxPduTimeout = PDUTimeout;
        Flags = flags;
        this.pduId = pduId;

        // init runs as the last step, so every member is already assigned when it is called.
        init();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // isAssignableFrom also accepts subclasses of this non-final class.
        if (!SoAd_PduRouteDestCommonType.class.isAssignableFrom(obj.getClass()))
            return false;

        final SoAd_PduRouteDestCommonType other = (SoAd_PduRouteDestCommonType) obj;

        // When this member is null the other must be null too; otherwise the BigInteger values
        // from getValueAsBigInt must be equal, not the objects themselves.
        if (this.PduHeaderId == null? other.PduHeaderId != null : !this.PduHeaderId.getValueAsBigInt().equals(other.PduHeaderId.getValueAsBigInt())) {
            return false;
        }

        if (this.RoutingGroupMapCnt == null? other.RoutingGroupMapCnt != null : !this.RoutingGroupMapCnt.getValueAsBigInt().equals(other.RoutingGroupMapCnt.getValueAsBigInt())) {
            return false;
        }

        if (this.RoutingGroupMapFirstId == null? other.RoutingGroupMapFirstId != null : !this.RoutingGroupMapFirstId.getValueAsBigInt().equals(other.RoutingGroupMapFirstId.getValueAsBigInt())) {
            return false;
        }

        if (this.NPduUdpTxPduTimeout == null? other.NPduUdpTxPduTimeout != null : !this.NPduUdpTxPduTimeout.getValueAsBigInt().equals(other.NPduUdpTxPduTimeout.getValueAsBigInt())) {
            return false;
        }

        if (this.Flags == null? other.Flags != null : !this.Flags.getValueAsBigInt().equals(other.Flags.getValueAsBigInt())) {
            return false;
        }

        // pduId is a primitive long, so it is compared directly.
        if (this.pduId != other.pduId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same BigInteger values and pduId that equals compares, so equal instances get
        // equal hash codes.
        return Objects.hash(PduHeaderId.getValueAsBigInt(),
                RoutingGroupMapCnt.getValueAsBigInt(),
                RoutingGroupMapFirstId.getValueAsBigInt(),
                NPduUdpTxPduTimeout.getValueAsBigInt(),
                Flags.getValueAsBigInt(),
                pduId);
    }
}
