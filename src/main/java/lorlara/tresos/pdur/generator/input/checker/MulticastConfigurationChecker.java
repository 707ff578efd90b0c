package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;

/**
 * Multicast configuration checker.
 *
 */
public class MulticastConfigurationChecker implements IChecker< PduRModuleCacheCtr > {

    // ------------------------------------------------------------------------
    // Public method accessors
    // ------------------------------------------------------------------------
    @Override
    public void check( final JavaGenContext context, final PduRModuleCacheCtr input ) {
        Assert.assertNotNull( "context", context );
        Assert.assertNotNull( "input", input );

        // Only the first routing table of each root entry is inspected; further tables are not
        // checked here.
        if ( !input.pduRRoutingTablesLst.isEmpty() ) { 
            for ( PduRRoutingTablesCtr pduRRoutingTablesCtr : input.pduRRoutingTablesLst ) {
                if ( !pduRRoutingTablesCtr.pduRRoutingTableLst.isEmpty() &&
                    !pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst.isEmpty() ) {
                    for ( PduRRoutingPathCtr rPathCtr : pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst ) {
                        // Both checks run for every path; each returns early on its own when the
                        // source PDU is unresolved.
                        checkRoutingPath( context, input, rPathCtr );
                        checkLoModulesForMixedModuleTypes( context, input, rPathCtr );
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Common methods
    // ------------------------------------------------------------------------
    private void checkRoutingPath( final JavaGenContext context,
                                   final PduRModuleCacheCtr input,
                                   final PduRRoutingPathCtr rPath ) {
        // A null source PDU means the path is unresolved; the module properties below would not be
        // reachable.
        if ( rPath.pduRSrcPdu == null ) {
            // Don't check unresolved routing paths
            return;
        }
        // If more than one destination PDU then it is a multi-cast case
        if ( rPath.pduRDestPduLst.size() > 1 ) {
            // The multicast feature switch that applies depends on whether the source module is TP
            // or non-TP and upper or lower layer.
            final ModuleProperties srcModule = rPath.pduRSrcPdu.getModuleProperties();
            // A lower-layer TP source with several destinations reports nothing in this method.
            if ( srcModule.isTpModule() ) {
                // If the source module is an upper layer TP module then check if multi-cast
                // from upper layer to lower layer TP is enabled and produce an error if not.
                if ( srcModule.isUpperLayer() ) {
                    if ( !input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastUpToLoTpSupport ) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.MULTICAST_UP_TO_LO_TP_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(
                                    rPath.routingPathName));
                    }
                }
            } else {
                // Source module is a non-TP module.
                if ( srcModule.isUpperLayer() ) {
                    if ( !input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastToIfSupport ) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.MULTICAST_TO_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(
                                    rPath.routingPathName));
                    }
                } else {
                    // Non-TP lower-layer source: multicast from an interface module needs its own
                    // switch.
                    if ( !input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastFromIfSupport ) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.MULTICAST_FROM_IF_RPATH_EXISTS_BUT_CONFIG_IS_DISABLED(
                                    rPath.routingPathName));
                    }
                }
            }
        }
    }

    /**
     * Checks if there is a mixture of Lower Layer TP and Lower Layer IF modules as destination PDUs.
     *
     * @param context given generator context
     * @param input PDUR module cache
     * @param rPath routing path under checking
     */
    private void checkLoModulesForMixedModuleTypes(final JavaGenContext context,
                                                   final PduRModuleCacheCtr input,
                                                   final PduRRoutingPathCtr rPath) {
        if (rPath.pduRSrcPdu == null) {
            // Don't check unresolved routing paths
            return;
        }
        // If more than one destination PDU then it is a multi-cast case
        if (rPath.pduRDestPduLst.size() > 1) {
            // Destinations that are neither lower-layer IF nor lower-layer TP are counted in
            // neither, so upper-layer destinations never cause a mix.
            int loIfCount = 0;
            int loTpCount = 0;
            for (final PduRDestPduCtr destPduEntry : rPath.pduRDestPduLst) {
                // Check all destination PDUs if they have uniform lower layer module types.
                if (destPduEntry.destPdu.getModuleProperties().isLowerLayerIfModule()) {
                  ++loIfCount;
                } else if (destPduEntry.destPdu.getModuleProperties().isLowerLayerTpModule()) {
                  ++loTpCount;
                }
                // Tested inside the loop, so once both counts are non-zero the error is reported
                // again for every later destination of the same path.
                if (loIfCount != 0 && loTpCount != 0) {
                    PduRHelper.reportErrorOrWarning(context,
                            GeneratorOperationStatus.PDUR_E000157_RPATH_MIXED_LO_DEST_MODULES_ON_MULTICAST(
                                    rPath.routingPathName));
                }
            }
        }
    }

}
