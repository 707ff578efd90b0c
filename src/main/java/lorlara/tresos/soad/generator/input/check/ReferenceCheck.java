/*
 * Validates that references in the SoAd configuration resolve to existing targets and reports each
 * broken one through context.message. doCheck runs only when a SoAd module cache exists. It first
 * walks each SoAdConfig's socket routes, PDU routes and connection groups, then the Tx and Rx PDU
 * references of every adjacent If and Tp module. Route PDU references are also looked up in a
 * PduInfoStore built from the whole Cache, so such a PDU must both exist and be referenced by the
 * module of the route's upper-layer type.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;
import lorlara.tresos.soad.generator.input.entity.soad.ConnectionReference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteDestCache;
import lorlara.tresos.soad.generator.intermediate.postbuild.PduInfoStore;

import java.util.Collection;

public final class ReferenceCheck extends AbstractCheck<Cache> {

    @Override
    protected void doCheck(Cache input, Context context) {

        // The guard skips all checks when no SoAd module cache was built, because both helpers
        // read input.SoAd directly.
        if (input.SoAd != null) {
            checkConfig(input, context);
            checkAdjacentModuleInformation(input, context);
        }
    }

    private void checkAdjacentModuleInformation(Cache input, Context context) {

        for (SoAdBswModulesCache module : input.SoAd.SoAdBswModules) {

            // A module may configure only If, only Tp or both, and each present API type adds its
            // Tx and Rx PDU references to the check.
            if (module.If != null) {
                checkCollection(module.If.TxPduCollection, context);
                checkCollection(module.If.RxPduCollection, context);
            }
            if (module.Tp != null) {
                checkCollection(module.Tp.TxPduCollection, context);
                checkCollection(module.Tp.RxPduCollection, context);
            }
        }
    }

    private void checkCollection(Collection<AbstractApiTypeSpecifics.PduRef> collection, Context context) {
        for (AbstractApiTypeSpecifics.PduRef ref : collection) {
            checkReference(ref.Pdu, context);
        }
    }

    private void checkConfig(Cache input, Context context) {

        // The store is built once per check from the whole cache and is shared by the two route
        // overloads that test module-side PDU references.
        PduInfoStore store = new PduInfoStore(input);

        for (SoAdConfigCache config : input.SoAd.SoAdConfig) {
            for (SoAdSocketRouteCache route : config.SoAdSocketRoute) {

                // A socket route receives on either a single connection or a bundle, so the
                // ConnectionReference overload is used here; each destination is then checked for
                // its Rx PDU.
                checkReference(route.SoAdRxSocketConnOrSocketConnBundleRef, context);

                for (SoAdSocketRouteDestCache destination : route.SoAdSocketRouteDest) {
                    checkReference(destination, store, context);
                }
            }

            for (SoAdPduRouteCache route : config.SoAdPduRoute) {

                checkReference(route, store, context);

                for (SoAdPduRouteDestCache destination : route.SoAdPduRouteDest) {
                    checkReference(destination.SoAdTxSocketConnOrSocketConnBundleRef, context);
                }
            }

            for (SoAdSocketConnectionGroupCache group : config.SoAdSocketConnectionGroup) {
                checkReference(group.SoAdSocketLocalAddressRef, context);
            }
        }
    }

    /**
     * The reference passes when either the single connection or the group resolves; the error
     * message always cites the connection path, even when a group was meant.
     */
    private <T> void checkReference(ConnectionReference ref, Context context) {

        Assert.assertNotNull("ref", ref);

        // check connection group or simple connection exists.
        context.message.assertFalse((ref.getConnection().get() == null) && (ref.getGroup().get() == null),
                GeneratorOperationStatus.INVALID_REFERENCE(ref.getConnection().getReferencePath()));
    }

    /**
     * Overload for plain references: a null resolved target is reported as INVALID_REFERENCE with
     * the reference's path.
     */
    private <T> void checkReference(Reference<T> ref, Context context) {

        Assert.assertNotNull("ref", ref);
        context.message.assertNotNull(ref.get(), GeneratorOperationStatus.INVALID_REFERENCE(ref.getReferencePath()));
    }

    /**
     * The existence check runs first, then the store is asked whether the upper-layer module of
     * SoAdTxUpperLayerType references the same resolved PDU.
     */
    private void checkReference(SoAdPduRouteCache route, PduInfoStore store, Context context) {

        Reference<PduCache> ref = route.SoAdTxPduRef;
        checkReference(ref, context);

        // check reference is referenced from module
        context.message.assertNotNull(store.getTxPduReference(route.SoAdTxUpperLayerType, ref.get()),
                GeneratorOperationStatus.PDU_NOT_REFERENCED_FROM_MODULE(ref.getReferencePath()));
    }

    /**
     * Rx counterpart of the PDU route check: it uses the destination's SoAdRxPduRef and looks it
     * up with getRxPduReference for SoAdRxUpperLayerType.
     */
    private void checkReference(SoAdSocketRouteDestCache destination, PduInfoStore store, Context context) {

        Reference<PduCache> ref = destination.SoAdRxPduRef;
        checkReference(ref, context);

        // check reference is referenced from module
        context.message.assertNotNull(store.getRxPduReference(destination.SoAdRxUpperLayerType, ref.get()),
                GeneratorOperationStatus.PDU_NOT_REFERENCED_FROM_MODULE(ref.getReferencePath()));
    }
}
