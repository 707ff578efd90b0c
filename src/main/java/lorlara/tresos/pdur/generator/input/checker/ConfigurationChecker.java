/*
 * Validates a PduR module configuration before code generation and reports each finding through
 * PduRHelper.reportErrorOrWarning instead of throwing. check first copies the Nto1 routing flag
 * into a field that the duplicate-name and duplicate-ID checks read. It then runs the structural
 * checks for each routing-tables container and returns as soon as the generator context holds
 * errors, because the later checks dereference source and destination PDUs that the structural
 * checks only report as missing. Every check looks only at the first routing table of a container.
 * The later checks cover destination IDs, data provision, buffer sizes, response IDs, multicore
 * buffering, partitions and API hooks.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathLst;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableLst;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRTxBufferCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds per-run state in m_pduRNto1RoutingSupport, which every call to check overwrites, so the
 * field reflects only the cache passed to the most recent call.
 */
public class ConfigurationChecker implements IChecker<PduRModuleCacheCtr> {

    /**
     * Separator placed between the container name and the element name in the messages for missing
     * required parameters.
     */
    private static final String STRING_1_SPACE = " ";
    /**
     * Destination limit for a routing path whose source is an upper-layer TP module;
     * checksOnDestPdus reports such a path with 16 destinations and accepts one with 15.
     */
    private static final int MAX_NUM_OF_DEST = 15;
    /**
     * When true, checkCommon accepts a repeated destination PDU name and checksOnDestPdus accepts
     * a repeated destination ID within one module; both read this field rather than taking it as a
     * parameter.
     */
    private boolean m_pduRNto1RoutingSupport = false;  
    
    /** {@inheritDoc} */
    @Override
    public void check(final JavaGenContext context,
    		PduRModuleCacheCtr pduRModuleCacheCtr
    		) {
        // Both arguments are required, and the assertions fail before any configuration value is
        // read.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", pduRModuleCacheCtr);
        
        // Must be assigned before the per-container loop, because checkCommon and checksOnDestPdus
        // depend on it during that loop.
        m_pduRNto1RoutingSupport = pduRModuleCacheCtr.pduRGeneralCache.pduRGeneralCtr.pduRNto1RoutingSupport;
        // ==================================================================================================================
        // check that there is at least one PduRRoutingTables configured, if not, don't create files
        if (pduRModuleCacheCtr.pduRRoutingTablesLst.isEmpty()) {
            // With no routing-tables container there is nothing to validate, so only this status
            // is reported and every other check is skipped.
            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.NO_PDUR_CONFIGURATION_FOUND());
            return;
        }
            
        //
        // check various configuration values
        
        for(PduRRoutingTablesCtr pduRGlobalConfig : pduRModuleCacheCtr.pduRRoutingTablesLst) {
            
            // A true result means the first routing table has no routing paths; the return then
            // ends the whole check, including any later containers, because all later checks
            // iterate those paths.
            if (checkCommon(pduRGlobalConfig, context,pduRModuleCacheCtr))return;
            
            // Only when no errors were detected before - these are not caught in generalRoutingPathChecks()
            // and will lead to exceptions
            if (context.gen.hasErrors()) {
                return;
            }            
            // Zero-cost operation decides whether generalRoutingPathChecks runs the source-side ID
            // check; see getSrcSideCheck.
            boolean isZeroCostEnabled = pduRModuleCacheCtr.pduRGeneralCache.pduRTabZeroCostOperation.pduRZeroCostOperation ;
            generalRoutingPathChecks(pduRGlobalConfig, isZeroCostEnabled, context);
            // Missing source or destination PDUs reported there lead to exceptions in the checks below
            if (context.gen.hasErrors()) {
                return;
            }
            
            //PduRTpGwQueueEnable enabled but no PduRTpGwQueueDepth > 1 exist (waste of resources)
            checkForWastingResourcesInTpGwQueuing(pduRGlobalConfig, pduRModuleCacheCtr.pduRGeneralCache.pduRTabGateway.pduRTpGwQueueEnable, context);
            
            //
            // check if each destPduId used only once for each module
            checksOnDestPdus(pduRGlobalConfig, context);
            
            // check if the same dataProvision setting has been used for each destination of the same module
            dataProvisionCheck(pduRGlobalConfig, context);
            
            // None of the remaining checks returns a result or stops on a finding, so a single run
            // can report several problems for the same container.
            checkBufferSizeOnStaticPdusEnabled(pduRModuleCacheCtr,pduRGlobalConfig, context);
            
            checkIfTargetPduIdIsEnabled(pduRGlobalConfig, context);

            checkforAdequateBufferForGateWayMultiCastToUpperLayerConfigured(pduRGlobalConfig,pduRModuleCacheCtr, context);
            checkMultiCoreNonTpGatewayPdu(pduRGlobalConfig,context,pduRModuleCacheCtr);            
            checkMissingPartitionConfigurationforMultiCoreRoutingPaths(pduRGlobalConfig, context,pduRModuleCacheCtr);
            checkApiHookFunctionNameProvidedForDisabledPduRBswModulesPduRApiHooks(pduRGlobalConfig, context,pduRModuleCacheCtr);
            
        }        
    }

	/**
	 * Checks required names and references and the uniqueness of source and destination PDU names.
	 *
	 * @return true if no routing paths are configured at all
	 */
	private boolean checkCommon(PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context,final PduRModuleCacheCtr input) {
		// The emptiness test reads the cache's first container and its first routing table, not
		// pduRGlobalConfig. If that table has no paths, NO_ROUTING_PATHS_FOUND is reported with
		// that container's name and true is returned.
		if (input.pduRRoutingTablesLst.get(0).pduRRoutingTableLst.isEmpty()
        		|| input.pduRRoutingTablesLst.get(0).pduRRoutingTableLst.get(0).pduRRoutingPathLst.isEmpty()) {
            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.NO_ROUTING_PATHS_FOUND(input.pduRRoutingTablesLst.get(0).name));
            return true;
        }

		// Missing names are reported, but the method carries on and still checks the routing paths
		// below.
		if (pduRGlobalConfig.name == null) {
		    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000("PduRRoutingTables"));
		}
		
		if (pduRGlobalConfig.pduRRoutingTableLst == null) {
		    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000(pduRGlobalConfig.name + STRING_1_SPACE + "PduRRoutingTable"));
		}

		// TreeSet.add returns false for a name already present, and that is how repeats are found.
		// Names are compared across all paths of the table, so when two paths use source PDU X, X
		// is reported while the second path is processed.
		Set<String> setOfDestinationPduNames = new TreeSet<String>();
		Set<String> setOfSourcePduNames = new TreeSet<String>();
        for (PduRRoutingPathCtr configRP : pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {

            // check all required parameters are set
            if (configRP.routingPathName == null) {
                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000("PduRRoutingPath"));
            }
            // A missing reference string is reported here, while the resolved PDU below may
            // independently be null and is then skipped.
            if (configRP.srcPduRefString == null) {
                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000(pduRGlobalConfig.name + " " + configRP.routingPathName + "PduRSrcPdu/PduRSrcPduRef"));
            }
            //Check, if all sourcePduRef are used only once
            if (configRP.pduRSrcPdu != null) {
	            if (!setOfSourcePduNames.add(configRP.pduRSrcPdu.getShortName())) {
	                // nameAlreadyInSet == true --> not possible to add new name --> not unique name
	                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000150_UNIQUE_SOURCE_PDU_NAMES(configRP.pduRSrcPdu.getShortName()));
	            }
            }
            //Check, if all destination PDU names are used only once   
            for (PduRDestPduCtr pdu : configRP.pduRDestPduLst) {                    
                // A missing short name or reference string is reported per destination, with the
                // container and path names joined into the message.
                if (pdu.shortName == null) {
                    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000(pduRGlobalConfig.name + STRING_1_SPACE + configRP.routingPathName + "PduRDestPdu"));
                }
                if (pdu.destPduRefString == null) {
                    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_GENERAL_CONFIG_000(pduRGlobalConfig.name + STRING_1_SPACE + configRP.routingPathName + "PduRDestPduRef"));
                }
                if (pdu.destPdu != null) {
		            // The name is added even when Nto1 routing is on, so with the flag set a
		            // repeat is accepted. With the flag off, two paths that both route to
		            // destination PDU Y report Y against the second path.
		            if (!setOfDestinationPduNames.add(pdu.destPdu.getShortName()) && m_pduRNto1RoutingSupport == false ) {
		                // nameAlreadyInSet == true --> not possible to add new name --> not unique name                     
		                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000151_RPATH_DESTINATION_NAMES_MUST_BE_UNIQUE(pdu.destPdu.getShortName(), configRP.routingPathName));
		            }
                }
                if (configRP.pduRSrcPdu != null && pdu.destPdu != null) {
                    // The leading test makes the first argument to isInterCoreCall always true
                    // here, so an error needs multicore support off and isInterCoreCall holding
                    // for the pair; an absent partition is printed as N/A in the message.
                    final boolean isMultiCoreSupportSet = input.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport;
					if (!isMultiCoreSupportSet && NonTpFactory.isInterCoreCall(!isMultiCoreSupportSet, configRP.pduRSrcPdu, pdu.destPdu)) {
                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.MULTICORE_SUPPORT_DISABLED_BUT_PDUS_ASSIGNED_TO_DIFFERENT_PARTITIONS(configRP.routingPathName,configRP.pduRSrcPdu.getShortName(),pdu.destPdu.getShortName(),configRP.pduRSrcPdu.getPartition().orElse("N/A"),pdu.destPdu.getPartition().orElse("N/A")));
                    }
                }
            }
        }
		return false;
	}

	// MultiCore ConfigurationChecks
	private void checkforAdequateBufferForGateWayMultiCastToUpperLayerConfigured(
			PduRRoutingTablesCtr pduRGlobalConfig,final PduRModuleCacheCtr pduRModuleCacheCtr ,  JavaGenContext context) {
        // Runs only with multicore support on. For a multicast gateway path, an upper-layer IF
        // destination reached across cores needs a TX buffer of depth exactly 1, and one on the
        // same core must have no TX buffer. A destination for which neither isInterCoreCall nor
        // isIntraCoreCall holds is not checked.
        if (pduRModuleCacheCtr.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport){
    		for (final PduRRoutingPathCtr routingPath: pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
    			// The source null test must come first because isMulticastGateway dereferences the
    			// source PDU.
    			if ((routingPath.pduRSrcPdu != null) && isMulticastGateway(routingPath)) {
    				for (final PduRDestPduCtr destinationPduContainer : routingPath.pduRDestPduLst) {
    					if ((destinationPduContainer.destPdu != null) && destinationPduContainer.destPdu.getModuleProperties().isUpperLayerIfModule()) {
    						final boolean isMulticoreSupportEnabled = pduRModuleCacheCtr.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport;
							if (NonTpFactory.isInterCoreCall(isMulticoreSupportEnabled, routingPath.pduRSrcPdu, destinationPduContainer.destPdu)) {
								if (destinationPduContainer.txBufferRef == null) {
									PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_BUFFER(routingPath.routingPathName,destinationPduContainer.shortName,destinationPduContainer.destPduRefString));
								}
								else {
									// Example: an inter-core upper-layer destination whose buffer
									// has depth 2 reports NO_SINGLE_BUFFER, and the message
									// includes the depth 2.
									if (destinationPduContainer.txBufferRef.pduRTxBufferDepthVar != 1){
										PduRHelper.reportErrorOrWarning(context,GeneratorOperationStatus.MULTICORE_GATEWAY_MULTICAST_TO_UPPER_NO_SINGLE_BUFFER(routingPath.routingPathName,destinationPduContainer.shortName,destinationPduContainer.destPduRefString,destinationPduContainer.txBufferRef.pduRTxBufferDepthVar));
									}
								}
							}
							else if (NonTpFactory.isIntraCoreCall(isMulticoreSupportEnabled, routingPath.pduRSrcPdu, destinationPduContainer.destPdu)){
								if (destinationPduContainer.txBufferRef != null){
									PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.SINGLECORE_GATEWAY_MULTICAST_TO_UPPER_BUFFER(routingPath.routingPathName,destinationPduContainer.shortName,destinationPduContainer.destPduRefString));
								}
							}
    					}
    				}
    			}
    		}    		
    	}
	}

	// checks that the buffer size equals the PDU length for modules with static PDU length support
    private void checkBufferSizeOnStaticPdusEnabled(final PduRModuleCacheCtr input, PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context) {
        
         // Only destinations with both a resolved PDU and a TX buffer are considered. The BSW
         // module configuration is looked up by the destination module's name, and when that
         // module has static PDU length support and is enabled, the buffer's maximum PDU length
         // must equal the PDU length exactly, so a buffer that is too large is reported just like
         // one that is too small.
         for(PduRRoutingPathCtr rPath:pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
            for(PduRDestPduCtr destPduCtr: rPath.pduRDestPduLst) {
                if ((destPduCtr.destPdu != null) && (destPduCtr.txBufferRef != null)) { 
                    
                    ModuleKey moduleKey = destPduCtr.destPdu.getModuleProperties().moduleKey;
                    PduRBswModulesCtr bswModulesCtr = input.pduRGeneralCache.pduRBswModulesLst.getModuleCfg(moduleKey.getStrName());
                    // The assertion fails when the destination module has no BSW module
                    // configuration, since the two flags below are read from it.
                    Assert.assertNotNull("bswModulesCtr", bswModulesCtr);
                  //check if pduRStaticPduLength is enabled for BSW module and the moduleName is set and enabled
                    if (bswModulesCtr.pduRStaticPduLengthSupportVar && bswModulesCtr.pduRBswModuleIsEnabledVar ) {
                        PduRTxBufferCtr txBufferCtr=destPduCtr.txBufferRef;                        
                      //for checking the coresponding buffer is set for the destination Pdu
                        if (txBufferCtr!=null) {
                          if(txBufferCtr.pduRPduMaxLengthVar !=  destPduCtr.destPdu.getPduLength()){                            
                              PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000106_BUFFER_SIZE_DOES_NOT_EQUAL_PDU_SIZE(destPduCtr.txBufferRef.name, destPduCtr.destPdu.getShortName()));
                          }
                        }
                    }
                }
            }
        }
    }

    /**
     * Source and destination PDUs are dereferenced without null checks; check has already returned
     * if generalRoutingPathChecks reported any missing reference.
     */
    private void checkIfTargetPduIdIsEnabled(PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context){
        for(PduRRoutingPathCtr rPath:pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
            // Only paths whose source has a response ID are examined. Example: if the source's
            // response ID is present but not valid and a destination's is valid, the finding is
            // reported with the source module's name.
            if(rPath.pduRSrcPdu.getResponseId() == null) {
                continue;
            }
            
            for(PduRDestPduCtr destPdu:rPath.pduRDestPduLst) {
                if(destPdu.destPdu.isValidResponseId() && !rPath.pduRSrcPdu.isValidResponseId()) {
                    ModuleProperties srcModule = rPath.pduRSrcPdu.getModuleProperties();
                    String srcModuleName = srcModule.moduleKey.getStrName();
                    String srcPduName = rPath.pduRSrcPdu.getName();
                    String destPduName = destPdu.destPdu.getShortName();
                    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000323_RESPONSE_PDU_ID_DISABLED(rPath.routingPathName,
                            srcPduName, destPduName, srcModuleName));
                }
            }
        }
    }
    // Remaining Checks for Data Handling Checks
    
    /**
     * This method checks that the data provision of each lower layer destination of a routing path with a lower layer source
     * is consistent with the data provision of the destination PDU, and that data provision is not enabled for
     * multicast gateway upper layer destinations or TP destinations.
     * 
     * @param pduRRoutingTablesCtr
     *            - the routing tables to check
     * @param context
     *            - the context in order to be able to report error/warning
     */
    private void dataProvisionCheck(final PduRRoutingTablesCtr pduRRoutingTablesCtr,final JavaGenContext context) {
        
        for (PduRRoutingPathCtr rPath : pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
            if (rPath.pduRSrcPdu == null) {
            	continue;
            }
            for (PduRDestPduCtr pduCtr : rPath.pduRDestPduLst) {
                if (pduCtr.destPdu == null) {
                	continue;
                }
				// Consistency is required only for a lower-layer source and a lower-layer IF
				// destination whose PDU defines a data provision. Optional.equals then compares
				// the PDU's value with the destination container's, so an empty setting on the
				// container against a present PDU value is reported too.
				if (rPath.pduRSrcPdu.getModuleProperties().isLowerLayer() && pduCtr.destPdu.getModuleProperties().isLowerLayerIfModule()
                        && pduCtr.destPdu.getDataProvision().isPresent()) {
                    if (!pduCtr.destPdu.getDataProvision().equals(pduCtr.dataProvision)) {
                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000101_DATA_PROVISON_MUST_BE_CONSISTENT(rPath.routingPathName,
                                pduCtr.shortName,
                                AuxiliaryMethods.getStringOfElement(pduCtr.dataProvision),
                                AuxiliaryMethods.getStringOfElement(pduCtr.destPdu.getDataProvision()),
                                pduCtr.destPdu.getModuleProperties().moduleKey.getStrName()));
                    }
                }
                // Each of the two tests below reports on its own, so one destination with data
                // provision set can produce both messages.
                if (pduCtr.dataProvision.isPresent()) {
                    if (pduCtr.destPdu.getModuleProperties().isUpperLayerIfModule() && isMulticastGateway(rPath)) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.DATA_PROVISION_ENABLED_FOR_NON_TP_UP_DESTINATION(rPath.routingPathName, pduCtr.shortName, pduCtr.destPduRefString));
                   
                    }
                    if (pduCtr.destPdu.getModuleProperties().isTpModule()) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.DATA_PROVISION_ENABLED_FOR_TP_DESTINATION(rPath.routingPathName, pduCtr.shortName, pduCtr.destPduRefString));
                    }
                }
            }
        }
    }

  	/**
  	 * A path is a multicast gateway only if its source is lower layer, it has more than one
  	 * destination, and at least one destination is lower layer. Example: a lower-layer source with
  	 * one lower-layer and one upper-layer destination qualifies, but a path with only one
  	 * lower-layer destination does not. The source and the destination PDUs it inspects are
  	 * dereferenced without null checks.
  	 */
  	private static boolean isMulticastGateway(final PduRRoutingPathCtr routingPath) {
  		final boolean isSourceLowerLayer = routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer();
  		final boolean isAtLeastOneDestinationLowerLayer = routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer());
  		final boolean hasMultipleDestinations = routingPath.pduRDestPduLst.size() > 1 ? true : false;
  		return (isSourceLowerLayer && isAtLeastOneDestinationLowerLayer && hasMultipleDestinations);
      } 

    // PDU resources are wasted for the case that pduRTpGwQueueEnable is true and no PduRTpGwQueueDepth > 1 exist    
    private void checkForWastingResourcesInTpGwQueuing(final PduRRoutingTablesCtr pduRRoutingTablesCtr, boolean pduRTpGwQueueEnable,final JavaGenContext context) {
        final PduRRoutingTableLst routingTableList = pduRRoutingTablesCtr.pduRRoutingTableLst;
        // The warning fires only when TP gateway queuing is enabled and no routing path of the
        // first table has a queue depth above 1; a single path with depth 2 is enough to suppress
        // it.
        if (pduRTpGwQueueEnable && !hasAnyPduRRoutingPathTpGwQueueDepthGreaterThanOne(routingTableList)) {
          PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDURTPGATEWAYQUEUEENABLE_ENABLED_BUT_PDURTPGWQUEUEDEPTH_IRRATIONAL());
        }
    }

    /**
     * An unset depth (null) counts as not greater than one, and the loop stops at the first depth
     * above 1.
     */
    private static boolean hasAnyPduRRoutingPathTpGwQueueDepthGreaterThanOne(final PduRRoutingTableLst pduRRoutingTableList) {
        boolean isAnyPduRTpGwQueueDepthGreaterThanOne = false;
        for (PduRRoutingPathCtr pduRRoutingPath : pduRRoutingTableList.get(0).pduRRoutingPathLst) {
            final Integer tpGwQueueDepth = pduRRoutingPath.pduRTpGwQueueDepthVar;
            if (tpGwQueueDepth != null && tpGwQueueDepth > 1) { 
                isAnyPduRTpGwQueueDepthGreaterThanOne = true;
                break;
            }
        }
        return isAnyPduRTpGwQueueDepthGreaterThanOne;
    }
    
    // checks PduR routing paths for number of destination PDUs
    // checks PduR destination PDUs for ID range
    // checks if each destination PDU ID is used only once for each module
    private void checksOnDestPdus(final PduRRoutingTablesCtr pduRRoutingTablesCtr, final JavaGenContext context) {
        // Maps each destination module key to the IDs seen so far across all paths of the table,
        // so uniqueness is per module, not per path. Example: ID 5 in module A and ID 5 in module
        // B pass, but two destinations in module A with ID 5 are reported unless Nto1 routing is
        // on.
        HashMap<ModuleKey, HashSet<Integer>> map = new HashMap<ModuleKey, HashSet<Integer>>();
        for (PduRRoutingPathCtr pduRRoutingPath : pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst){
            
            // Check for maximal amount of destination PDUs per PDUR routing path it BSW module is TP-like BSW module. If condition not fulfilled print error                
            if ( pduRRoutingPath.pduRSrcPdu.getModuleProperties().isUpperLayerTpModule() && pduRRoutingPath.pduRDestPduLst.size() > MAX_NUM_OF_DEST ) {
                PduRHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PDUR_E000154_RPATH_EXCEEDS_NUMBER_OF_ALLOWED_TP_MODULE_DESTINATIONS(pduRRoutingPath.routingPathName, MAX_NUM_OF_DEST));
            }           
            // A TP routing path that is also a multicast gateway may have at most one upper-layer
            // destination; two or more are reported.
            if (RoutingPathCategory.isTpRoutingPath(pduRRoutingPath)) {
                if (isMulticastGateway(pduRRoutingPath)) {
                    if (RoutingPathCategory.getUpperLayerDestinations(pduRRoutingPath).size() > 1) {
                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000XXX_MULTICAST_GATEWAY_RPATH_HAS_MORE_THAN_ONE_UPPER_LAYER_DESTINATION(pduRRoutingPath.routingPathName));
                    }
                }
            }
                              
            for (PduRDestPduCtr pdu : pduRRoutingPath.pduRDestPduLst){
                if (pdu.destPdu == null) {
                    continue;
                }
                
                if (pdu.destPdu.getId() == null){
                    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.DESTINATION_PDU_ID_NOT_SET(pdu.destPdu.getShortName(), pdu.destPdu
                            .getModuleProperties().moduleKey.toString(), pduRRoutingPath.routingPathName));
                } else {
                    final ModuleKey destModuleKey = pdu.destPdu.getModuleProperties().moduleKey;
                    final Integer destPduId = pdu.destPdu.getId();
                    // The bounds come from the UInt16 type and are the same for every destination;
                    // the Integer ID is compared against them as a long.
                    final long maxPduValue = new UInt16(0x0).getMaxValue();
                    final long minPduValue = new UInt16(0x0).getMinValue();
                    if (destPduId < minPduValue || destPduId > maxPduValue){
                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000107_BOUNDARY_OF_PDU_ID(destPduId, "destination", pdu.destPdu
                                .getShortName(), minPduValue, maxPduValue, ""));
                    }
                    if (pdu.isConfirmationEnabled) {
                        // With confirmation enabled, the response ID is unboxed to a long and
                        // checked against the same bounds, and the message labels it as the
                        // confirmation ID.
                        final long responseId = pdu.destPdu.getResponseId();
                        if (responseId < minPduValue || responseId > maxPduValue) {
                            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000107_BOUNDARY_OF_PDU_ID(responseId, "destination", pdu.destPdu
                                    .getShortName(), minPduValue, maxPduValue, "(confirmation ID)"));
                        }
                    }                    

                    // The first ID seen for a module creates that module's set and is never
                    // reported; after that, add returns false for a repeat, which is reported only
                    // when Nto1 routing is off.
                    if (map.containsKey(destModuleKey)){
                        if (!map.get(destModuleKey).add(destPduId) && m_pduRNto1RoutingSupport == false ) {
                            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_RPATH_CHECK_6_2(pduRRoutingTablesCtr.name, pduRRoutingPath.routingPathName, pdu.shortName, destModuleKey
                                    .toString(), pdu.destPdu.getShortName()));
                        }
                    } else {
                        final HashSet<Integer> idSet = new HashSet<Integer>();
                        idSet.add(destPduId);
                        map.put(destModuleKey, idSet);
                    }
                }
            }
        }
    }

    /**
     * Reports a missing source reference, a path with no destinations and each unresolved
     * destination reference for every path, then runs the source-side ID check if one applies.
     * check returns right after this method when errors exist, because the later checks use these
     * references without guards.
     */
    private void generalRoutingPathChecks(final PduRRoutingTablesCtr pduRRoutingTablesCtr, boolean isZeroCost, final JavaGenContext context) {

        // L:5.1.5: No Destinations found
        for (PduRRoutingPathCtr pduRRoutingPathCtr : pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst){
            // Check if pduRSrcPdu reference exists.
            if (pduRRoutingPathCtr.pduRSrcPdu == null) {
                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000152_RPATH_WRONG_SRC_REFERENCE(pduRRoutingTablesCtr.name, pduRRoutingPathCtr.routingPathName));
            }
            
            // An empty destination list is reported, but the loop below simply does nothing for
            // that path.
            if (pduRRoutingPathCtr.pduRDestPduLst.isEmpty()) { // 1 routing path must have at least 1 destination 
                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_RPATH_CHECK_5_1_5(pduRRoutingTablesCtr.name, pduRRoutingPathCtr.routingPathName));
            }
            // Check if all pduRDestPduRef references exists.
            for (PduRDestPduCtr pdu : pduRRoutingPathCtr.pduRDestPduLst){
                if (pdu.destPdu == null) {
                    PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000153_RPATH_WRONG_DEST_REFERENCE(pduRRoutingTablesCtr.name, pdu.shortName));
                }
            }
        }
        
        // EXECUTE CHECKS
        Optional<AbstractRoutingPathCheck> check = getSrcSideCheck(isZeroCost, pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst);
        
        // The Optional is empty when zero-cost operation is on, and then no source-side check
        // runs.
        check.ifPresent(c -> c.doCheck(context, pduRRoutingTablesCtr.name));
    }

    /**
     * Returns a check only when zero-cost operation is off, so the caller can run it or not
     * without a null test.
     */
    private static Optional<AbstractRoutingPathCheck> getSrcSideCheck(boolean isZeroCost, PduRRoutingPathLst routingPaths) {
        
        Optional<AbstractRoutingPathCheck> srcSideCheck = Optional.empty();

        // if zero cost is disabled, add the zero consecutive check (L:5.1.3)
        if (!isZeroCost) {
            srcSideCheck = Optional.of(getSrcSideZeroConsecutiveCheck(routingPaths));
        }

        return srcSideCheck;
    }
    
    /**
     * Builds a ZeroConsecutiveCheck and fills it with the source PDU module keys and IDs of all
     * paths before returning it.
     */
    private static ZeroConsecutiveCheck getSrcSideZeroConsecutiveCheck(final PduRRoutingPathLst routingPaths) {      
        ZeroConsecutiveCheck zeroConsecutiveCheck = new ZeroConsecutiveCheck();
        
        addSrcPduIDsToCheck(zeroConsecutiveCheck, routingPaths);
        
        return zeroConsecutiveCheck;
    }

    /**
     * Pairs are added in routing path order. Paths without a source are skipped, since they have
     * already been reported as a wrong source reference in generalRoutingPathChecks.
     */
    private static void addSrcPduIDsToCheck(AbstractRoutingPathCheck check, PduRRoutingPathLst routingPaths) {
        
        routingPaths.stream()
            .filter(rPath -> rPath.pduRSrcPdu != null)     
                .forEach(rPath -> check.add(rPath.pduRSrcPdu.getModuleProperties().moduleKey, rPath.pduRSrcPdu.getId()));
        
    } 
    
    /**
     * Runs only with multicore support on and looks only at lower-layer IF source to lower-layer
     * IF destination pairs. An inter-core destination must have a TX buffer. Any other destination
     * is reported only if it uses direct data provision and has a buffer of depth 0 or 1; for
     * example, depth 1 is reported and depth 2 passes.
     */
    private void checkMultiCoreNonTpGatewayPdu(PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context, final PduRModuleCacheCtr input) {
	    if (input.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport) {
    		for (PduRRoutingPathCtr pduRRoutingPath : pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
    			final PduRPdu sourcePdu = pduRRoutingPath.pduRSrcPdu;	
    			if (sourcePdu.getModuleProperties().isLowerLayerIfModule()){
    	            for (PduRDestPduCtr destinationPduCtr : pduRRoutingPath.pduRDestPduLst) {
    	            	if (destinationPduCtr.destPdu.getModuleProperties().isLowerLayerIfModule()) {
    		                if (NonTpFactory.isInterCoreCall(input.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport, sourcePdu, destinationPduCtr.destPdu)) {
    		                	if (destinationPduCtr.txBufferRef == null){
    		                		PduRHelper.reportErrorOrWarning(context, 
    		                				GeneratorOperationStatus.MULTICORE_GATEWAY_INTERCORE_NO_BUFFER(
    		                						pduRRoutingPath.routingPathName,
    		                						destinationPduCtr.shortName,
    		                						destinationPduCtr.destPduRefString));
    		                	}
    		                } else if (Optional.of(DataProvision.PDUR_DIRECT).equals(destinationPduCtr.dataProvision)) {
    		                    // A direct destination without a buffer is not reported here; only
    		                    // a buffer that is present but shallower than 2 is reported.
    		                    if ( null != destinationPduCtr.txBufferRef && destinationPduCtr.txBufferRef.pduRTxBufferDepthVar < 2) {
    		                    	PduRHelper.reportErrorOrWarning(context, 
    		                    			GeneratorOperationStatus.MULTICORE_GATEWAY_INTRACORE_DIRECT_SINGLE_BUFFER(
    		                    					pduRRoutingPath.routingPathName,
    		                    					destinationPduCtr.shortName,
    		                    					destinationPduCtr.destPduRefString));
    		                    }
    		                    
    		                }
    	            	}
    	            }
    			}
    		}
	    }
	}
	    
    /**
     * With multicore support on, a source and a destination must both have a partition or both
     * lack one. A source without a partition paired with a destination that has one reports the
     * source, and the reverse case reports the destination. Each destination is checked
     * separately, so one source can be reported several times.
     */
    private void checkMissingPartitionConfigurationforMultiCoreRoutingPaths(final PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context,final PduRModuleCacheCtr input) {
	    if (input.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport) {   
    		for (PduRRoutingPathCtr pduRRoutingPath : pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
    			final PduRPdu sourcePdu = pduRRoutingPath.pduRSrcPdu;	
    			for (PduRDestPduCtr destinationPduCtr : pduRRoutingPath.pduRDestPduLst) {
					if (!sourcePdu.getPartition().isPresent() && destinationPduCtr.destPdu.getPartition().isPresent()) {
						PduRHelper.reportErrorOrWarning(context, 
								GeneratorOperationStatus.MULTICORE_SOURCE_PDU_REFERENCES_NO_PARTITION(
										pduRRoutingPath.routingPathName,
										sourcePdu.getShortName()));
				    }
					if (sourcePdu.getPartition().isPresent() && !destinationPduCtr.destPdu.getPartition().isPresent()) {
						PduRHelper.reportErrorOrWarning(context, 
								GeneratorOperationStatus.MULTICORE_DESTINATION_PDU_REFERENCES_NO_PARTITION(
										pduRRoutingPath.routingPathName,
										destinationPduCtr.shortName));
				    }
    	            
    	        }
    		}
    	}
    }

    /**
     * Runs whether or not multicore support is on. For each path the source module's BSW
     * configuration is looked up by name, and a warning is raised when API hooks are off for that
     * module while the source PDU names at least one hook function.
     */
    private void checkApiHookFunctionNameProvidedForDisabledPduRBswModulesPduRApiHooks(final PduRRoutingTablesCtr pduRGlobalConfig, JavaGenContext context,final PduRModuleCacheCtr input) {
        	for (PduRRoutingPathCtr pduRRoutingPath : pduRGlobalConfig.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {    		
        		final PduRPdu sourcePdu = pduRRoutingPath.pduRSrcPdu;	
        		final PduRBswModulesCtr bswModulesCtr= input.pduRGeneralCache.pduRBswModulesLst.getModuleCfg(sourcePdu.getModuleProperties().moduleKey.getStrName());
        		if(!bswModulesCtr.pduRApiHooks && (!sourcePdu.getHookFunctionNames().isEmpty())){
					PduRHelper.reportErrorOrWarning(context, 
							GeneratorOperationStatus.PDUR_W000417_APIHOOKS_DISABLED(pduRRoutingPath.routingPathName,
									bswModulesCtr.pduRBswModuleName));
        		}		
        	} 
    }
    
}
