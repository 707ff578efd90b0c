/*
 * Builds the PduR generator's output model from preprocessed input caches, then runs the
 * registered model checkers over it. createModel drives a fixed sequence: it copies EcuC-level
 * settings, derives global parameters (general flags, per-module API name tables, gateway,
 * multicast, zero-cost, post-build variants, hook flags), sorts the TP buffers, and finally builds
 * one routing table entry per routing path through the TP and non-TP factories. Later steps read
 * values that earlier steps wrote into the model, such as multi-core settings, dynamic payload
 * info and the TP buffer list, so the call order matters. Global values and routing table entries
 * come from the first routing-tables container only, while routing path and group lists are
 * gathered from every container.
 */
package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.APIsOfAllActiveModules;
import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.ModulekeyCreator;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.auxiliary.proxy.IfProxyApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.IfProxyMatrixApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.IfSkeletonApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.IfSkeletonMatrixApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.TpProxyApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.TpProxyMatrixApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.TpSkeletonApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.proxy.TpSkeletonMatrixApiFuncNames;
import lorlara.tresos.pdur.generator.input.Cache;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRTabGateway;
import lorlara.tresos.pdur.generator.input.pdur.PduRTpBufferCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRTpBufferTableCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.model.checker.RoutingPathChecker;
import lorlara.tresos.pdur.generator.model.entity.ModuleModel;
import lorlara.tresos.pdur.generator.model.entity.PayloadLengthSupportInfo;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.RoutingPathGroupingModel;
import lorlara.tresos.pdur.generator.model.entity.TpSupportModuleInfo;
import lorlara.tresos.pdur.generator.model.entity.ZeroCostInfo;
import lorlara.tresos.pdur.generator.model.entity.api.GenIfApi;
import lorlara.tresos.pdur.generator.model.entity.api.GenTpApi;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApiFactory;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTp;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TabTpLookUp;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;
import lorlara.tresos.pdur.xpath.XPathFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ModelFactory {

	/**
	 * Holds all checkers for the PduR model.
	 */
	private final Set<IChecker<PduRModel>>	m_Checkers			= new HashSet<IChecker<PduRModel>>();

	/*
	 * Factories for the routing table entries.
	 */
	public final TpFactory					m_tpFactory			= new TpFactory();
	/**
	 * TP routing paths are built by m_tpFactory and IF routing paths by m_nonTpFactory; both
	 * instances live as long as this factory and are reused across createModel calls.
	 */
	public final NonTpFactory				m_nonTpFactory		= new NonTpFactory();

	/**
	 * Only RoutingPathChecker is registered; any checker added to m_Checkers here is run by
	 * checkOutput on every created model.
	 */
	public ModelFactory() {

		/*
		 * Add checkers
		 */
		this.m_Checkers.add(new RoutingPathChecker());

	}

	/**
	 * This is the factory method to create the output model of the PduR Generator.
	 * <p>
	 * After creating the model all checkers for the model are invoked.
	 * 
	 * @param cache
	 *            the preprocessed input data
	 * @param context
	 *            the context information
	 * @return the created model
	 */
	public PduRModel createModel(Cache cache, JavaGenContext context) {
		// A fresh model per call, so nothing built by earlier calls leaks in except the shared
		// factory fields and the static NTO1 lookup.
		PduRModel model = new PduRModel();

		model.setPduLengthType(cache.ecuCCache.ecuCGeneral.PduLengthTypeEnum);

		// The partition map is copied before the global parameters are prepared, ahead of any step
		// that works with partitions.
		model.partitionNameToCoreIdMap.putAll(cache.ecuCCache.ecuCGeneral.PartitionStore.getPartitionNameToCoreIdMap());

		// Must precede prepareRoutingTables, which reads the dynamic payload info, the NTO1 flag
		// and the multi-core flag set here.
		prepareGlobalConfigurationParameters(context, cache.pduRCache, model);

		model.setSignature(cache.pduRCache.signature);

		// Must precede prepareRoutingTables, which derives the maximum TP routing path number from
		// the size of the TP buffer list.
		prepareTpBuffers(context, cache.pduRCache, model);

		prepareRoutingTables(context, cache.pduRCache, model);

		// Checkers only see the finished model, after routing table entries and buffer defaults
		// have been stored.
		checkOutput(context, model);
		return model;
	}

	private void prepareGlobalConfigurationParameters(
			final JavaGenContext context,
			final PduRModuleCacheCtr input,
			PduRModel output) {

		// Global identity values are taken from the first routing-tables container; an empty list
		// makes get(0) throw IndexOutOfBoundsException.
		PduRRoutingTablesCtr pduRRoutingTablesCtr = input.pduRRoutingTablesLst.get(0);

		output.setConfigurationId(pduRRoutingTablesCtr.pduRConfigurationIdVar);

		output.setConfigName(pduRRoutingTablesCtr.name);

		// Runs first because prepareGenericLayerInfo queries isMultiCoreSupportEnabled and
		// getPartitionCount, which this call sets.
		setGeneralValues(input.pduRGeneralCache, output);

		prepareGenericLayerInfo(input, output);

		setTabGateWayValues(input.pduRGeneralCache.pduRTabGateway, output);

		// Also builds the routing path and routing path group lists that the multicast path count
		// relies on.
		setMultiCastConfiguration(input, output, context);

		setTabZeroCostOperation(context, input, output);

		setPostBuildVariantValues(context, output);

		setPduRApiHooksDisabledForAllBswModules(input, output);

	}

	/**
	 * Walks all module properties, skips disabled modules, and collects per-module API function
	 * names, generic IF/TP function tables and support flags into sorted maps that are stored in
	 * the model at the end. A module can pass both the IF and the TP branch; each branch then
	 * works on its own object from getCopyOfModuleApiNames.
	 */
	private void prepareGenericLayerInfo(PduRModuleCacheCtr input, PduRModel model) {

		Map<ModuleProperties, GenIfApi.Functions> genIfFunctions = new TreeMap<>();
		Map<ModuleProperties, GenTpApi.Functions> genTpFunctions = new TreeMap<>();

		List<ModuleKey> upperLayerIfModuleNames = new LinkedList<>();
		List<ModuleKey> upperLayerTpModuleNames = new LinkedList<>();

		Map<ModuleKey, LoIfSupportModuleInfo> loIfSupportInfo = new TreeMap<>();
		Map<ModuleKey, TpSupportModuleInfo> tpSupportInfo = new TreeMap<>();
		Map<ModuleKey, Boolean> moduleDynPayloadInfo = new TreeMap<>();
		APIsOfAllActiveModules apiNamesOfAllActiveModules = new APIsOfAllActiveModules();

		Map<ModuleKey, Boolean> moduleKeysToBswModuleApiHook = new TreeMap<>();

		for (ModuleProperties mProp : input.properties.getAllProperties().values()) {

			// get cached parameter values for module
			PduRBswModulesCtr bswModulesCtr = input.pduRGeneralCache.pduRBswModulesLst.getModuleCfg(mProp.moduleKey.getStrName());
			// Every module that has properties must have a BSW module configuration; a missing one
			// fails the assertion instead of producing a partial model.
			Assert.assertNotNull("bswModulesCtr", bswModulesCtr);

			// is module enabled?
			if (!bswModulesCtr.pduRBswModuleIsEnabledVar) {
				// A disabled module gets no ModuleModel stored back and no entry in any of the
				// maps built here.
				continue;
			}

			// The model is fetched, updated and later written back with putModuleModel under the
			// same module name.
			ModuleModel moduleModel = model.getModuleModel(mProp.moduleKey.getStrName());
			moduleModel.setNeedsAutosar32Api(mProp.tpApiVersion == AutosarVersion.AUTOSAR32);
			moduleModel.setPduRMaxRxPduId(bswModulesCtr.pduRMaxRxPduId);
			moduleModel.setPduRMaxTxPduId(bswModulesCtr.pduRMaxTxPduId);
			moduleModel.setIncludeFileNameSet(mProp.getIncludeFileNameSet());

			// save module properties
			model.addModuleName(mProp);

			// Dynamic payload is the inverse of static PDU length support, e.g. static support
			// true gives false here.
			moduleDynPayloadInfo.put(mProp.moduleKey, !bswModulesCtr.pduRStaticPduLengthSupportVar);

			// only modules configured as lower or upper layer for their role are considered
			if ((mProp.isLowerLayer() && bswModulesCtr.pduRLowerModuleVar) || (mProp.isUpperLayer() && bswModulesCtr.pduRUpperModuleVar)) {

				if (mProp.isIfModule() && bswModulesCtr.pduRCommunicationInterfaceVar) {

					// NULL_PTR overrides below are written into this object, which is then handed
					// to the proxy and skeleton name tables and the generic IF functions, so they
					// all see the overrides.
					ApiFuncNames copyOfApiNames = mProp.getCopyOfModuleApiNames();

					// add api function names to list
					if (!bswModulesCtr.pduRTriggertransmitVar) {
						// Disabled trigger transmit or TX confirmation APIs are replaced by the
						// NULL_PTR default name so generated tables still have an entry for the
						// function.
						copyOfApiNames.addApiFuncName(FunctionId.IfTriggerTransmit, FunctionId.NULL_PTR.getDefaultName());
					}
					if (!bswModulesCtr.pduRTxConfirmationVar) {
						copyOfApiNames.addApiFuncName(FunctionId.IfTxConfirmation, FunctionId.NULL_PTR.getDefaultName());
					}

					// Non-matrix modules get one proxy (source) and one skeleton (destination)
					// name table per partition; with 3 partitions that is 3 source keys and 3
					// destination keys.
					if (model.isMultiCoreSupportEnabled() && !mProp.isCrossCoreMatrixModule()) {
						for (int coreId = 0; coreId < model.getPartitionCount(); coreId++) {
							ApiFuncNames upApiFuncNames = new IfProxyApiFuncNames(copyOfApiNames, bswModulesCtr.pduRBswModuleName,
									coreId);
							ModuleKey upKey = ModulekeyCreator.createIfMultiCoreSrcModuleKey(mProp.moduleKey, coreId);
							apiNamesOfAllActiveModules.put(upKey, upApiFuncNames);

							ApiFuncNames loApiFuncNames = new IfSkeletonApiFuncNames(copyOfApiNames, bswModulesCtr.pduRBswModuleName,
									coreId);
							ModuleKey loKey = ModulekeyCreator.createIfMultiCoreDstModuleKey(mProp.moduleKey, coreId);

							apiNamesOfAllActiveModules.put(loKey, loApiFuncNames);
						}
					}

					// Matrix modules get tables for every source/destination partition pair,
					// including equal pairs; with 3 partitions that is 9 pairs and 18 entries.
					if (model.isMultiCoreSupportEnabled() && mProp.isCrossCoreMatrixModule()) {
						for (int source = 0; source < model.getPartitionCount(); source++) {
							for (int destID = 0; destID < model.getPartitionCount(); destID++) {
								ApiFuncNames upApiFuncNames = new IfProxyMatrixApiFuncNames(copyOfApiNames,
										bswModulesCtr.pduRBswModuleName, source, destID);
								ModuleKey upKey = ModulekeyCreator.createIfMultiMatrixCoreSrcModuleKey(mProp.moduleKey, source,
										destID);
								apiNamesOfAllActiveModules.put(upKey, upApiFuncNames);

								ApiFuncNames loApiFuncNames = new IfSkeletonMatrixApiFuncNames(copyOfApiNames,
										bswModulesCtr.pduRBswModuleName, source, destID);
								ModuleKey loKey = ModulekeyCreator.createIfMultiMatrixCoreDstModuleKey(mProp.moduleKey, source,
										destID);

								apiNamesOfAllActiveModules.put(loKey, loApiFuncNames);
							}
						}
					}

					// The module's own key is registered after the per-core keys, with the
					// overridden names.
					apiNamesOfAllActiveModules.putApiFuncNames(mProp.moduleKey, copyOfApiNames);

					GenIfApi.Functions functions = new GenIfApi.Functions(mProp.getIncludeFileNameSet(), copyOfApiNames);

					genIfFunctions.put(mProp, functions);

					upperLayerIfModuleNames.add(mProp.moduleKey);

					// Lower-IF support info is recorded only when the module acts in its
					// lower-layer role, not when it qualified only as upper layer.
					if (mProp.isLowerLayer() && bswModulesCtr.pduRLowerModuleVar) {
						loIfSupportInfo
								.put(mProp.moduleKey,
										new LoIfSupportModuleInfo(
												bswModulesCtr.pduRTriggertransmitVar,
												bswModulesCtr.pduRTxConfirmationVar,
												!bswModulesCtr.pduRStaticPduLengthSupportVar));
					}

				}

				// The TP branch is independent of the IF branch and starts from a new copy of the
				// module's API names, so IF overrides never reach the TP names.
				if (mProp.isTpModule() && bswModulesCtr.pduRTransportProtocolVar) {

					ApiFuncNames copyOfApiNames = mProp.getCopyOfModuleApiNames();

					// add api function names to list
					String gateTpReceptionFuncName = input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastLoTpToUpSupport ? String
							.format("PduR_GateTp%sReception", mProp.moduleKey.getStrName()) : FunctionId.NULL_PTR.getDefaultName();
					copyOfApiNames.addApiFuncName(FunctionId.GateTpReception, gateTpReceptionFuncName);
					if (!bswModulesCtr.pduRCancelTransmitVar) {
						copyOfApiNames.addApiFuncName(FunctionId.TpCancelTransmit, FunctionId.NULL_PTR.getDefaultName());
					}
					if (!bswModulesCtr.pduRChangeParameterRequestApi) {
						copyOfApiNames.addApiFuncName(FunctionId.TpChangeParameter, FunctionId.NULL_PTR.getDefaultName());
					}
					if (!bswModulesCtr.pduRCancelReceiveVar) {
						copyOfApiNames.addApiFuncName(FunctionId.TpCancelReceive, FunctionId.NULL_PTR.getDefaultName());
					}

					// Unlike the IF branch, the module's own key is registered before the per-core
					// proxy and skeleton tables.
					apiNamesOfAllActiveModules.putApiFuncNames(mProp.moduleKey, copyOfApiNames);

					if (model.isMultiCoreSupportEnabled() && !mProp.isCrossCoreMatrixModule()) {
						for (int coreId = 0; coreId < model.getPartitionCount(); coreId++) {
							ModuleKey srcKey = ModulekeyCreator.createTpMultiCoreSrcModuleKey(mProp.moduleKey, coreId);
							ModuleKey dstKey = ModulekeyCreator.createTpMultiCoreDstModuleKey(mProp.moduleKey, coreId);

							// TP proxies additionally receive their own source key, unlike the IF
							// proxies.
							ApiFuncNames srcApiFuncNames = new TpProxyApiFuncNames(copyOfApiNames, bswModulesCtr.pduRBswModuleName,
									coreId, srcKey);
							ApiFuncNames dstApiFuncNames = new TpSkeletonApiFuncNames(copyOfApiNames, bswModulesCtr.pduRBswModuleName,
									coreId);
							apiNamesOfAllActiveModules.put(srcKey, srcApiFuncNames);
							apiNamesOfAllActiveModules.put(dstKey, dstApiFuncNames);

						}
					}

					if (model.isMultiCoreSupportEnabled() && mProp.isCrossCoreMatrixModule()) {
						for (int source = 0; source < model.getPartitionCount(); source++) {
							for (int destID = 0; destID < model.getPartitionCount(); destID++) {
								ModuleKey upKey = ModulekeyCreator.createTpMultiMatrixCoreSrcModuleKey(mProp.moduleKey, source, destID);

								ApiFuncNames upApiFuncNames = new TpProxyMatrixApiFuncNames(copyOfApiNames,
										bswModulesCtr.pduRBswModuleName, source, destID, upKey);
								apiNamesOfAllActiveModules.put(upKey, upApiFuncNames);

								ApiFuncNames loApiFuncNames = new TpSkeletonMatrixApiFuncNames(copyOfApiNames,
										bswModulesCtr.pduRBswModuleName, source, destID);
								ModuleKey loKey = ModulekeyCreator.createTpMultiMatrixCoreDstModuleKey(mProp.moduleKey, source, destID);

								apiNamesOfAllActiveModules.put(loKey, loApiFuncNames);
							}
						}
					}

					// API hook flags are recorded only for modules that pass the TP branch.
					moduleKeysToBswModuleApiHook.put(mProp.moduleKey, bswModulesCtr.pduRApiHooks);

					GenTpApi.Functions functions = new GenTpApi.Functions(copyOfApiNames, bswModulesCtr.pduRCancelTransmitVar,
							bswModulesCtr.pduRChangeParameterRequestApi, bswModulesCtr.pduRCancelReceiveVar);

					genTpFunctions.put(mProp, functions);

					upperLayerTpModuleNames.add(mProp.moduleKey);

					// Note the argument order: change-parameter first, then cancel-transmit and
					// cancel-receive, which differs from GenTpApi.Functions above.
					tpSupportInfo.put(mProp.moduleKey, new TpSupportModuleInfo(
							bswModulesCtr.pduRChangeParameterRequestApi, bswModulesCtr.pduRCancelTransmitVar,
							bswModulesCtr.pduRCancelReceiveVar));
				}
			}

			// Reached for every enabled module, including those whose role check failed, so their
			// max PDU ids and include files are still stored.
			model.putModuleModel(mProp.moduleKey.getStrName(), moduleModel);

		}

		// All maps are stored together after the loop; the TreeMaps keep modules in key order.
		model.setGenIfFunctions(genIfFunctions);
		model.setGenTpFunctions(genTpFunctions);
		model.setLoIfSupportInfo(loIfSupportInfo);
		model.setTpSupportInfo(tpSupportInfo);
		model.setModuleKeysToBswModuleApiHook(moduleKeysToBswModuleApiHook);
		model.setDynPayldInfo(moduleDynPayloadInfo);
		model.setApiNamesOfAllModules(apiNamesOfAllActiveModules);
	}

	/**
	 * Copies the multicast flags, builds the routing path and group lists, and then decides the
	 * maximum number of multicast TP transmission paths.
	 */
	private void setMultiCastConfiguration(PduRModuleCacheCtr input, PduRModel output, JavaGenContext context) {

		output.setMulticastToIfSupport(input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastToIfSupport);
		output.setMulticastFromIfSupport(input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastFromIfSupport);

		output.setMulticastToTpSupport(input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastUpToLoTpSupport);
		output.setMulticastFromLoTp2UpTpSupport(input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastLoTpToUpSupport);

		output.setMulticastTpHighestWinsStrategyEnabled(input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastTpHighestWinsStrategy);

		// The routing path list must exist before getCntMultiTpTxRPaths reads it below.
		createRouteObjList(input, output);
		createRoutingPathGroupList(input, output);

		// Without Up-to-LoTp multicast the maximum is 0; with it, a configured 0 means "derive
		// from the paths" and any other value is taken as configured.
		if (input.pduRGeneralCache.pduRGeneralCtr.pduRMulticastUpToLoTpSupport) {
			if (input.pduRGeneralCache.pduRGeneralCtr.pduRMultiTpTxRPathsMax == 0) {
				// For example, 300 multicast TP transmission paths with a configured 0 yield 255
				// plus a warning.
				output.setMultiTpTxRPathsMax(getCntMultiTpTxRPathsAndReportAWarning(getCntMultiTpTxRPaths(output.getRoutingPathList()),
								context));

			} else {
				output.setMultiTpTxRPathsMax(input.pduRGeneralCache.pduRGeneralCtr.pduRMultiTpTxRPathsMax);
			}
		} else {
			output.setMultiTpTxRPathsMax(0);
		}
	}

	/**
	 * Counts the routing paths flagged as UpTp-to-LoTp multicast; the long count is narrowed to
	 * int.
	 */
	private static int getCntMultiTpTxRPaths(final List<RoutingPath> routingPathList) {
		return (int) routingPathList.stream().filter((rPath) -> {
			return rPath.isUpTp2LoTpMulticastRoutingPath();
		}).count();

	}

	/**
	 * Clamps the counted number into 1..255 and always reports the calculated-value status, even
	 * for in-range counts, where the extra information text stays empty. Example: 0 gives 1, 300
	 * gives 255, 12 stays 12.
	 */
	public static int getCntMultiTpTxRPathsAndReportAWarning(final int numberOfMultiTpTxRPaths, final JavaGenContext context) {
		String additionalInformationAboutWarning = "";
		int numberOfMultiTpTxRPathsTrimmed = 1;

		if (numberOfMultiTpTxRPaths == 0) {
			numberOfMultiTpTxRPathsTrimmed = 1;
			additionalInformationAboutWarning = "The number of configured multicast transmission routing paths is 0, thus, a value of 1 "
					+ "is used in accordance to the notes of the parameter description.";
		} else if (numberOfMultiTpTxRPaths > 255) {
			numberOfMultiTpTxRPathsTrimmed = 255;
			additionalInformationAboutWarning = "Number of configured multicast transmission routing paths exceeds 255, thus, a value "
					+ "of 255 is used in accordance to the notes of the parameter description.";
		} else {
			numberOfMultiTpTxRPathsTrimmed = numberOfMultiTpTxRPaths;
		}

		PduRHelper.reportErrorOrWarning(
				context,
				GeneratorOperationStatus.CONFIG_PARAMETER_NOT_GIVEN_USING_CALCULATED_VALUE(
						numberOfMultiTpTxRPaths, additionalInformationAboutWarning));

		return numberOfMultiTpTxRPathsTrimmed;
	}

	/**
	 * Collects routing path groups from every routing-tables container in order; containers whose
	 * group list is null add nothing.
	 */
	private void createRoutingPathGroupList(PduRModuleCacheCtr input, PduRModel output) {

		List<RoutingPathGroupingModel> list = new LinkedList<>();

		for (PduRRoutingTablesCtr table : input.pduRRoutingTablesLst) {
			if (table.pduRRoutingPathGroupLst != null) {
				for (PduRRoutingPathGroupCtr ctr : table.pduRRoutingPathGroupLst) {
					list.add(new RoutingPathGroupingModel(ctr));
				}
			}
		}
		output.setRoutingPathModels(list);

	}

	/**
	 * Copies the gateway table flags and memory sizes into the model one to one.
	 */
	private void setTabGateWayValues(PduRTabGateway input, PduRModel output) {
		output.setTpGatewaySupport(input.pduRTpGatewaySupport);
		output.setIfGatewaySupport(input.pduRIfGatewaySupport);
		output.setRamSizeMax(input.pduRMemorySize);
		output.setMemorySizeExtension(input.pduRMemorySizeExtension);
		output.setSbTxBufferSupport(input.pduRSbTxBufferSupport);
		output.setFifoTxBufferSupport(input.pduRFifoTxBufferSupport);
		output.setTpGwQueueEnable(input.pduRTpGwQueueEnable);
		output.setRotfBufferAssignmentStrategy(input.pduRRotfBufferAssignmentStrategy);
	}

	/**
	 * Multi-core support and partition count are set before the remaining general flags.
	 */
	private void setGeneralValues(PduRGeneralCache input, PduRModel output) {
		output.setMultiCoreSupport(input.pduRMultiCoreSupport.pduRMultiCoreSupport, input.pduRMultiCoreSupport.pduRPartitionCount);
		setGeneralValues(input.pduRGeneralCtr, output);
	}

	private void setGeneralValues(PduRGeneralCtr input, PduRModel output) {
		output.setVersionInfoApiSupport(input.pduRVersionInfoApi);
		output.setErrorDetect(input.pduRDevErrorDetect);

		output.setAsr32RevisionCompatibility(input.pduRAsr32RevisionCompatibility);

		// The constant configuration address is only copied when enabled; otherwise the model
		// keeps whatever value it already holds.
		if (input.pduRConstCfgAddressEnable) {
			output.setConstCfgAddress(input.pduRConstCfgAddress);
		}

		output.setRelocatableCfgEnable(input.pduRRelocatableCfgEnable);
		output.setPbcfgMSupportEnable(input.pduRPbcfgMSupportEnable);
		output.setNto1RoutingSupport(input.pduRNto1RoutingSupport);
		output.setMulticastTxConfirmation(input.pduRMulticastTxConfirmation);
		output.setRoutingPathGroupSupport(input.pduRRoutingPathGroupSupport);
	}

	/**
	 * Replaces the model's routing path list with a new one and fills it in place through
	 * getRoutingPathList, taking only the first routing table of each container; containers
	 * without routing tables contribute nothing.
	 */
	private void createRouteObjList(PduRModuleCacheCtr input, PduRModel model) {

		model.setRoutingPathList(new ArrayList<RoutingPath>());

		List<RoutingPath> routingPathList = model.getRoutingPathList();

		for (PduRRoutingTablesCtr pduRRoutingTablesCtr : input.pduRRoutingTablesLst) {
			if (!pduRRoutingTablesCtr.pduRRoutingTableLst.isEmpty()) {
				for (PduRRoutingPathCtr pduRRoutingPathCtr : pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst) {
					RoutingPath rPath = new RoutingPath(pduRRoutingPathCtr);
					routingPathList.add(rPath);
				}
			}
		}
	}

	/**
	 * Zero-cost information is derived from module properties, the BSW module list and the general
	 * cache; the context is not used.
	 */
	private void setTabZeroCostOperation(final JavaGenContext context, final PduRModuleCacheCtr pduRModuleCacheCtr, PduRModel output) {
		output.setZeroCostInfo(new ZeroCostInfo(pduRModuleCacheCtr.properties, pduRModuleCacheCtr.pduRGeneralCache.pduRBswModulesLst,
				pduRModuleCacheCtr.pduRGeneralCache));
	}

	/**
	 * Stores the active post-build variant and the full list of variants read from the generator
	 * context.
	 */
	private static void setPostBuildVariantValues(final JavaGenContext context, final PduRModel output) {
		String activePostBuildVariant = AuxiliaryMethods.getActivePostBuildVariant(context);
		output.setActivePostBuildVariant(activePostBuildVariant);

		List<String> allPostBuildVariants = XPathFunctions.getAllPostBuildVariants(context.gen.getDCtxtVariable());
		output.setPostBuildVariants(allPostBuildVariants);

	}

	/**
	 * True when no BSW module has API hooks enabled, which also holds for an empty module list
	 * since noneMatch returns true on an empty stream.
	 */
	private void setPduRApiHooksDisabledForAllBswModules(final PduRModuleCacheCtr pduRModuleCacheCtr, final PduRModel output) {
		boolean disabledForAll = pduRModuleCacheCtr.pduRGeneralCache.pduRBswModulesLst.stream().noneMatch(
				bswModulesCtr -> {
					return bswModulesCtr.pduRApiHooks;
				});
		output.setPduRApiHooksDisabledForAllBswModules(disabledForAll);
	}

	/**
	 * Prepares the configured TP buffers, sorted by ascending buffer length.
	 */
	private void prepareTpBuffers(JavaGenContext context, final PduRModuleCacheCtr input, final PduRModel output) {

		List<BufferTp> tpBuffers = new LinkedList<>();
		// TP buffers come from the first routing-tables container only; a missing buffer table
		// leaves the list empty.
		PduRRoutingTablesCtr globalConfig = input.pduRRoutingTablesLst.get(0);

		PduRTpBufferTableCtr pduRTpBufferTable = globalConfig.pduRTpBufferTableCtr;
		if (pduRTpBufferTable != null) {
			for (PduRTpBufferCtr buffer : pduRTpBufferTable.pduRTpBufferLst) {
				BufferTp model = new BufferTp(buffer.pduRTpBufferLengthVar);
				tpBuffers.add(model);
			}
		}

		// Collections.sort is stable, so buffers of equal length keep their configured order, e.g.
		// lengths 64, 8, 64 become 8, 64, 64.
		Collections.sort(tpBuffers, new Comparator<BufferTp>() {

			@Override
			public int compare(BufferTp lhs, BufferTp rhs) {
				long lhsLength = lhs.bufferLength;
				long rhsLength = rhs.bufferLength;
				// Comparing the lengths instead of subtracting them avoids overflowing the int
				// result for large long values.
				if (lhsLength != rhsLength) {
					return lhsLength < rhsLength ? -1 : 1;
				}
				return 0;
			}
		});
		output.setTpBuffers(tpBuffers);

	}

	/**
	 * Builds all routing table entries of the first container in two passes, then stores the
	 * entries, the buffer default bytes and the maximum TP routing path number in the model.
	 */
	private void prepareRoutingTables(JavaGenContext context, PduRModuleCacheCtr pduRModuleCacheCtr, PduRModel output) {

		Tables tables = new Tables();
		ByteBuffer defaults = new ByteBuffer();

		PduRRoutingTablesCtr pduRRoutingTablesCtr = pduRModuleCacheCtr.pduRRoutingTablesLst.get(0);

		ModuleApiFactory moduleAPIs = new ModuleApiFactory(output);

		// With no routing table, no entries are built but the table info and TP path maximum are
		// still written to the model.
		if (!pduRRoutingTablesCtr.pduRRoutingTableLst.isEmpty()) {

			List<PduRRoutingPathCtr> pduRRoutingPathLst = pduRRoutingTablesCtr.pduRRoutingTableLst.get(0).pduRRoutingPathLst;

			if (pduRRoutingPathLst != null) {
				// Shared with the entry factories below, so the first pass must fill it before any
				// entry is built.
				PayloadLengthSupportInfo dynamicPayloadLengthSupport = output.getDynPayldInfo();

				// - Prepare calculations for the routing table configuration related to NTO1 routing

				Nto1TabTpLookUp.reset();

				// First pass: every path's payload mode and NTO1 routes are registered before any
				// entry is created, so entry creation sees the complete set regardless of path
				// order.
				for (PduRRoutingPathCtr rPathCtr : pduRRoutingPathLst) {

					// - Determine for each path whether the payload length of the Pdu shall be static or dynamic

					dynamicPayloadLengthSupport.setDynPayloadInfoForRoutingPath(rPathCtr);

					// - Register the source and destination Pdus of the path for NTO1 routing

					if (output.getNto1RoutingSupport()) {
						// NTO1 routes are only registered when NTO1 routing support is enabled in
						// the general settings.
						determineNto1Pdus(rPathCtr);
					}

				}

				// - Create the routing table entry for each routing path

				for (PduRRoutingPathCtr rPathCtr : pduRRoutingPathLst) {
					// Second pass: one entry per path, accumulated in tables, while default values
					// are appended to defaults.
					prepareRoutingTableEntry(context, pduRModuleCacheCtr, dynamicPayloadLengthSupport, rPathCtr, tables, defaults, output,
							moduleAPIs);
				}

			}
		}

		// Runs even when no path was processed, so buffer default values are always set.
		addRoutingTableInfoToModel(tables, defaults, output);

		// The maximum equals the number of TP buffers when TP gateway support is on, e.g. 4
		// buffers give 4, and 0 otherwise.
		long maxTpRoutingPathNumber = pduRModuleCacheCtr.pduRGeneralCache.pduRTabGateway.pduRTpGatewaySupport ? output.getTpBuffers().size()
				: 0;

		output.setMaxTpRoutingPathNumber(maxTpRoutingPathNumber);
	}

	/**
	 * Registers one NTO1 route per destination of the path, e.g. a source PDU with 3 destinations
	 * adds 3 routes, each keyed by PDU id and module key.
	 */
	private void determineNto1Pdus(PduRRoutingPathCtr rPathCtr) {

		PduRPdu sourcePdu = rPathCtr.pduRSrcPdu;

		ModuleKey sourceModuleKey = sourcePdu.getModuleProperties().moduleKey;

		for (PduRDestPduCtr currentDestinationPduCtr : rPathCtr.pduRDestPduLst) {

			PduRPdu currentDestinationPdu = currentDestinationPduCtr.destPdu;
			ModuleKey currentDestinationModuleKey = currentDestinationPdu.getModuleProperties().moduleKey;

			Nto1TabTpLookUp.addRoute(
					sourcePdu.getId(), sourceModuleKey,
					currentDestinationPdu.getId(), currentDestinationModuleKey);
		}

	}

	/**
	 * Prepares the routing table entry for a routing path. At least one destination PDU needs to exist for the path, otherwise an
	 * assertion is raised.
	 * 
	 * @return whether the routing path is a TP routing path
	 */
	private boolean prepareRoutingTableEntry(
			JavaGenContext context,
			PduRModuleCacheCtr input,
			PayloadLengthSupportInfo dynamicPayloadLengthSupport,
			PduRRoutingPathCtr rPathCtr,
			Tables tables,
			ByteBuffer defaults,
			PduRModel output,
			ModuleApiFactory moduleAPIs) {

		// Each path needs a source PDU and at least one destination; either missing fails the
		// assertion and stops generation.
		Assert.assertNotNull("path.pduRSrcPdu", rPathCtr.pduRSrcPdu);
		Assert.assertTrue("No target PDUs in path " + rPathCtr.routingPathName, rPathCtr.pduRDestPduLst.size() > 0);

		// A new RoutingPath is created for classification, separate from the instances kept in the
		// model's routing path list.
		RoutingPath rPath = new RoutingPath(rPathCtr);

		PduRPdu srcPdu = rPathCtr.pduRSrcPdu;
		IRoutingTableEntry model;

		// Four cases: TP from a lower source (LoTp to LoTp), TP from an upper source (UpTp to
		// LoTp), IF from a lower source (LoIf to IF) and IF from an upper source (UpIf to LoIf).
		if (rPath.isTp()) {
			TpApi srcApi = moduleAPIs.getTpSourceForPath(rPathCtr);
			if (rPath.isLoSrcPdu()) {
				model = m_tpFactory.prepare_LoTp2LoTp(context, output, rPath, rPathCtr, srcApi, moduleAPIs);
			} else {
				model = m_tpFactory.prepare_UpTp2LoTp(context, output, rPathCtr, srcPdu, srcApi, moduleAPIs);
			}
		} else {
			// Any path that is not TP must be IF; a path that is neither fails here.
			Assert.assertTrue("The source module must be an IF module", rPath.isIf());

			// Only the IF source lookup takes the multi-core flag into account.
			IfApi srcApi = moduleAPIs.getIfSourceForPath(rPathCtr, output.isMultiCoreSupportEnabled());

			if (rPath.isLoSrcPdu()) {
				model = m_nonTpFactory.prepare_LoIf2If(context, output, dynamicPayloadLengthSupport, rPathCtr, srcPdu, srcApi, defaults,
						moduleAPIs);
			} else {
				model = m_nonTpFactory.prepare_UpIf2LoIf(context, output, rPathCtr, srcPdu, srcApi, defaults, moduleAPIs);
			}
		}
		// A factory returning no entry fails the assertion rather than leaving a gap in the table.
		Assert.assertNotNull("model", model);
		tables.addRoutingTableEntry(model);

		return rPath.isTp();
	}

	private void addRoutingTableInfoToModel(Tables tables, ByteBuffer defaults, PduRModel output) {

		// Entries are only set when at least one was created; otherwise the model keeps its
		// existing entries.
		if (tables.getRoutingTableEntries().size() > 0) {
			output.setRoutingTableEntries(tables.getRoutingTableEntries());
		}
		output.setBufferDefaultValues(defaults.buffer());
	}

	/**
	 * Run checks on all checkable model entities. Particular checks are defined by the checkers added to the factory.
	 * 
	 * @param context
	 *            The context object.
	 * @param model
	 *            The model to check.
	 */
	private void checkOutput(JavaGenContext context, PduRModel model) {
		// Every registered checker sees the same finished model; since the set is a HashSet, their
		// run order is not fixed.
		for (IChecker<PduRModel> checker : this.m_Checkers) {
			checker.check(context, model);
		}
	}

}
