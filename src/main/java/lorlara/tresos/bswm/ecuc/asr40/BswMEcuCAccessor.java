/*
 * Reads the BswM module configuration from the configuration data tree and turns it into what the
 * generator needs: flags, signatures, counts, container lists and resolved model entities.
 * Module-wide settings are read directly from getModuleConfig(). Per-partition containers are
 * reached through bswMConfigMap, which setupModels fills, so setupModels must run before any
 * method that takes a BswMIntermediateModel. Static helpers resolve references into the data
 * model, such as compu methods, mode declarations and data type mapping sets, and translate
 * configured text into generated values.
 */
package lorlara.tresos.bswm.ecuc.asr40;

import lorlara.tresos.bswm.ecuc.AbstractEcuCAccessor;
import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMActionEnum;
import lorlara.tresos.bswm.model.BswMInterfacesEnum;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroup;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeRequestTypeMap;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompu;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuConst;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuScale;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMap;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BswMEcuCAccessor extends AbstractEcuCAccessor {

	/**
	 * Maps each partition's intermediate model to its own BswMConfig container. It stays null
	 * until setupModels runs, and each call to setupModels replaces it with a fresh map.
	 */
	private Map<BswMIntermediateModel, DCtxt> bswMConfigMap;

	public BswMEcuCAccessor(EcuCAccessor ecuCAccessor) {
		super(ecuCAccessor);
	}

	@Override
	public DCtxt getModuleConfig() {
		return getEcuCAccessor().getBswMConfig();
	}

	public void setupModels(BswmPartitionModel partitionModel) {
		bswMConfigMap = new HashMap<>();
		for(BswMPartition partition : partitionModel.getPartitionList()) {
			// The partition's configId selects one child of the BswMConfig list. The assert stops
			// generation when a partition names a container that is not there.
			DCtxt config = getModuleConfig().get("BswMConfig").get(partition.configId);
			BswMAssert.isNotNull(config);
			bswMConfigMap.put(partition.getIntermediateModel(), config);
		}
	}

	/**
	 * Returns the number of children of the BswMConfig list container.
	 */
	public static int getBswMConfigCount(DCtxt bswmConfiguration) {
		DCtxt bswmMultipleConfigCtr = bswmConfiguration.get("BswMConfig");
		return bswmMultipleConfigCtr.getSize();
	}

	public static int getPartitionRefConfiguredCount(DCtxt bswmConfiguration) {
		DCtxt bswmMultipleConfigCtr = bswmConfiguration.get("BswMConfig");
		int result = 0;
		// Child indexes run from 1 to getSize() inclusive. For example, three containers of which
		// two have a BswMPartitionRef give a result of 2.
		for (int i = 1; i <= bswmMultipleConfigCtr.getSize(); i++) {
			DCtxt currentConfig = bswmMultipleConfigCtr.get(i);
			DCtxt partitionRef = currentConfig.get("BswMPartitionRef");
			if (partitionRef != null) {
				result++;
			}
		}
		return result;
	}

	public String getPlatformSignature() {
		return getModuleConfig().xpath.getValue("asc:getPlatformSignature()");
	}

	public String getPublicInfoSignature() {

		// Signs every leaf node of config class PublishedInformation under
		// CommonPublishedInformation, with the Release subtree removed from the set by
		// node:difference.
		return getModuleConfig().xpath.getValue(
				"asc:getConfigSignature(node:difference(./CommonPublishedInformation//*[not(child::*) and (node:configclass() = 'PublishedInformation') ], ./CommonPublishedInformation/Release))");
	}

	public String getCfgSignature() {
		// Signs every leaf node anywhere in the module whose config class is PreCompile.
		return getModuleConfig().xpath
				.getValue("asc:getConfigSignature(.//*[not(child::*) and (node:configclass() = 'PreCompile') ])");
	}

	public String getLcfgSignature() {
		// Same as the PreCompile signature, but over leaf nodes of config class Link.
		return getModuleConfig().xpath.getValue("asc:getConfigSignature(.//*[not(child::*) and (node:configclass() = 'Link')])");
	}

	public boolean getPostBuildVariantUsed() {
		DCtxt postBuildVariantUsed = getModuleConfig().get("POST_BUILD_VARIANT_USED");
		BswMAssert.isNotNull(postBuildVariantUsed);
		return postBuildVariantUsed.var.getBool();
	}

	public String getConfigVariant() {
		DCtxt implementationConfigVariant = getModuleConfig().get("IMPLEMENTATION_CONFIG_VARIANT");
		BswMAssert.isNotNull(implementationConfigVariant);
		String variant = implementationConfigVariant.var.getString();
		BswMAssert.isNotNull(variant);
		// Only the exact string "VariantPreCompile" maps to the pre-compile name; any other
		// variant string is reported as post-build.
		if ("VariantPreCompile".equals(variant)) {
			return "BSWM_VARIANT_PRE_COMPILE";
		} else {
			return "BSWM_VARIANT_POST_BUILD";
		}
	}

	public boolean isPostBuildRelocatableSupportEnabled() {
		boolean isEnabled = false;
		DCtxt bswmConfig = getModuleConfig();
		DCtxt bswMRelocatablePbcfgEnableDCtxt = bswmConfig.get("./BswMGeneral/BswMRelocatablePbcfgEnable");
		BswMAssert.isNotNull(bswMRelocatablePbcfgEnableDCtxt);
		// The EDITABLE attribute defaults to true when absent. An editable BswM parameter decides
		// the result itself; otherwise the PbcfgM module's relocatable flag is used instead.
		boolean isBswMParamEnabled = bswMRelocatablePbcfgEnableDCtxt.attr.getBool("EDITABLE", true);
		if (isBswMParamEnabled) {
			isEnabled = bswmConfig.xpath.isTrue("./BswMGeneral/BswMRelocatablePbcfgEnable");
		} else {
			isEnabled = getEcuCAccessor().getPbcfgMConfig().xpath.isTrue("./PbcfgMGeneral/PbcfgMRelocatableCfgEnable");
		}
		return isEnabled;
	}

	public static ICompuMethod getCompuMethodByDCtx(DCtxt compuMethodDCtxtRef) {

		BswMAssert.isNotNull(compuMethodDCtxtRef);

		ICompuMethod result = null;

		IEntity ent = DataModelAccess.getReferencedEntity(compuMethodDCtxtRef);

		// instanceof is false for null, so a reference that resolves to nothing, or to a
		// non-compu-method entity, yields null instead of an exception.
		if (ent instanceof ICompuMethod) {

			result = (ICompuMethod) ent;

		}

		return result;

	}

	/**
	 * Converts a configured constant text into the lower limit of the matching scale in the
	 * referenced compu method. Both nodes and the resolved method are asserted non-null.
	 */
	public static String getCompuScaleValue(DCtxt compuConstText, DCtxt compuMethodRef){

		BswMAssert.isNotNull(compuConstText);
		BswMAssert.isNotNull(compuMethodRef);

		String bswMCompuConstTextValue = compuConstText.var.getString();

		ICompuMethod cm = getCompuMethodByDCtx(compuMethodRef);

		BswMAssert.isNotNull(cm);

		return getCompuScaleValue(cm, bswMCompuConstTextValue);

	}

	private static String  getCompuScaleValue(ICompuMethod compuMethod, String vtValue) {

		String result = null;

		// Only TEXTTABLE methods are searched; any other category returns null.
		if ("TEXTTABLE".equals(compuMethod.getCategory())) {

			ICompu compuInternalToPhys = compuMethod.getCompuInternalToPhys();

			if ((compuInternalToPhys != null) && (compuInternalToPhys.getCompuScales() != null)) {

				for (ICompuScale scale : compuInternalToPhys.getCompuScales()) {

					ICompuConst compuConst = scale.getCompuConst();

					if (compuConst != null) {

						// The first scale whose constant text equals vtValue wins. For example,
						// scales 0:"OFF" and 1:"ON" with vtValue "ON" return "1". No match leaves
						// null, and vtValue must not be null because equals is called on it.
						if (vtValue.equals(compuConst.getVt())) {
							result = scale.getLowerLimit();
							break;
						}
					}

				}

			}

		}

		return result;

	}

	/**
	 * Returns null when the container has no BswMModeInitValue or the selected choice is not one
	 * of the three handled kinds.
	 */
	public static String getInitValue(DCtxt ct, BswMIntermediateModel model) throws BswMAllocationException {

		String initValue = null;

		if (ct.get("BswMModeInitValue") != null) {

			// The choice node resolves to whichever sub-container was selected, and its name picks
			// the switch case.
			DCtxt choice = ct.get("BswMModeInitValue").chc.toContainer();

			switch (choice.getName()) {

			case "BswMBswModeInitValue":
				initValue = choice.get("BswMBswModeInitValueMode").var.getString();
				break;
			case "BswMSwcModeInitValue":
                DCtxt declarationRef = choice.get("BswMSwcModeInitValueRef");
                IEntity declaration = DataModelAccess.getReferencedEntity(declarationRef);
                if (declaration instanceof IModeDeclaration) {
                    IModeDeclaration md = (IModeDeclaration) declaration;
                    // Side effect: the mode's group is recorded in the model so later generation
                    // includes it. A reference that does not resolve to a mode declaration leaves
                    // initValue null.
                    model.getIncludedModeDeclarationGroups().add(md.getModeDeclarationGroupOfModeDeclaration());
                    initValue = GeneralHelpers.getRteModeValue(md);
                }
				break;
			case "BswMCompuScaleModeValue":
				initValue = BswMEcuCAccessor.getCompuScaleValue(choice.get("BswMCompuConstText"), choice.get("BswMCompuMethodRef"));
				break;
			default:
				break;

			}
		}

		return initValue;
	}

	private DCtxt getBswMConfigByModel(BswMIntermediateModel model) {
		// A model that setupModels did not register fails the assert here, instead of causing a
		// null dereference later.
		DCtxt bswmConfigurationNode = bswMConfigMap.get(model);
		BswMAssert.isNotNull(bswmConfigurationNode);
		return bswmConfigurationNode;
	}

	public List<DCtxt> getActionListItems(DCtxt actionListDCtxt){
		return actionListDCtxt.get("BswMActionListItem").any.getEntries();
	}

	/**
	 * This and the similar getters below return the entries of one list container inside the
	 * model's own partition container.
	 */
	public List<DCtxt> getBswMActionListsDCtxt(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMModeControl/BswMActionList").any.getEntries();
	}

	public List<DCtxt> getBswMActionsDCtxt(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMModeControl/BswMAction").any.getEntries();
	}

	public List<DCtxt> getBswMExpressions(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMArbitration/BswMLogicalExpression").any.getEntries();
	}


	public List<DCtxt> getRteModeRequestPorts(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMModeControl/BswMRteModeRequestPort").any.getEntries();
	}

	public List<DCtxt> getSwitchPorts(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMModeControl/BswMSwitchPort").any.getEntries();
	}

	public String getMainFunctionPeriod(){
		DCtxt bswmConfigNode = getModuleConfig().get("BswMGeneral");
		// Returns null when the optional main function period is not configured.
		if (bswmConfigNode.isExisting("BswMMainFunctionPeriod")) {
			return bswmConfigNode.get("BswMMainFunctionPeriod").var.getString();
		}
		return null;
	}

	public List<DCtxt> getBswMModeConditions(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMArbitration/BswMModeCondition").any.getEntries();
	}

	public List<DCtxt> getBswMModeRequestPorts(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMArbitration/BswMModeRequestPort").any.getEntries();
	}

	public List<DCtxt> getBswMEventRequestPorts(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMArbitration/BswMEventRequestPort").any.getEntries();
	}

	public List<DCtxt> getBswMRules(BswMIntermediateModel model) {
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		return bswmConfigurationNode.get("BswMArbitration/BswMRule").any.getEntries();
	}


	public Set<String> getBswMUserIncludeFiles() {
		DCtxt bswmConfig = getModuleConfig().get("BswMGeneral");
		LinkedHashSet<String> uniqueUserCalloutHeaderFileNames =  new LinkedHashSet<>();
		if(bswmConfig.isAccessible("BswMUserIncludeFiles")) {
			// The values keep their first-seen order, and duplicates are dropped by the set.
			String [] userCalloutHeaderFiles = bswmConfig.get("BswMUserIncludeFiles/BswMUserIncludeFile").var.getValues();
			uniqueUserCalloutHeaderFileNames.addAll(Arrays.asList(userCalloutHeaderFiles));
			// BswM.h is removed from the list. The set is empty when the include-file container is
			// not accessible.
			uniqueUserCalloutHeaderFileNames.remove("BswM.h");
		}
		return uniqueUserCalloutHeaderFileNames;
	}

	public boolean isQueuedArbitrationEnabled() {
		// The presence of the optional BswMQueuedArbitration container alone turns the feature on.
		// The three getters below read its children and assume it exists.
		if (getModuleConfig().get("BswMGeneral/BswMQueuedArbitration") != null) {
			return true;
		}
		return false;
	}

	public int getArbitrationQueueLength() {
		// Math.toIntExact throws ArithmeticException when the configured length does not fit in an
		// int.
		return Math.toIntExact(getModuleConfig().get("BswMGeneral/BswMQueuedArbitration/BswMArbitrationQueueLength").var.getInt());
	}

	public boolean getQueueDeferredRequests() {
		return getModuleConfig().get("BswMGeneral/BswMQueuedArbitration/BswMQueueDeferredRequests").var.getBool();
	}

	public boolean getDelayMainFunction() {
		return getModuleConfig().get("BswMGeneral/BswMQueuedArbitration/BswMDelayMainFunction").var.getBool();
	}

	/**
	 * Returns true when any referenced mapping set holds a mode request type map for the given
	 * group. The cast assumes each reference points to a mapping set.
	 */
	public static boolean hasDataTypeMapping(IModeDeclarationGroup modeDeclarationGroup, DCtxt bswMConfig) {
		boolean result = false;
		DCtxt dataTypeMappingSets = bswMConfig.get("BswMDataTypeMappingSets");
		if (dataTypeMappingSets != null) {

			for (DCtxt refMapping : dataTypeMappingSets.get("BswMDataTypeMappingSetRef").ref.getEntries()) {
				IDataTypeMappingSet dtms = (IDataTypeMappingSet) DataModelAccess.getReferencedEntity(refMapping);
				if (dtms != null) {
					for (IModeRequestTypeMap map : dtms.getModeRequestTypeMaps()) {
						if (map.getModeGroup().equals(modeDeclarationGroup)) {
							result = true;
							// break only leaves the inner loop; the outer loop keeps scanning, but
							// result can no longer go back to false.
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Union of the mapping set paths of all models, in first-seen order without duplicates.
	 */
	public Set<String> getDataTypeMappingSetPaths(List<BswMIntermediateModel> modelList) {
		LinkedHashSet<String> dtmsSet = new LinkedHashSet<>();
		for(BswMIntermediateModel model : modelList) {
			dtmsSet.addAll(getDataTypeMappingSetPaths(model));
		}
		return dtmsSet;
	}

	public List<String> getDataTypeMappingSetPaths(BswMIntermediateModel model) {
		ArrayList<String> retList = new ArrayList<>();
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		DCtxt dtmsNode = bswmConfigurationNode.get("BswMDataTypeMappingSets");
		if (dtmsNode != null) {
			String[] modeMappingSets = dtmsNode.to("BswMDataTypeMappingSetRef").ref.getValues();
			for (String mm : modeMappingSets) {
				// Removes the "ASPath:" prefix so that getModeDeclarationGroupImplType can pass
				// the path to getEntityByASPath.
				retList.add(mm.replace("ASPath:", ""));
			}
		}
		return retList;
	}

	public List<IDataTypeMappingSet> getDataTypeMappingSets(BswMIntermediateModel model) {
		ArrayList<IDataTypeMappingSet> ret = new ArrayList<>();
		DCtxt bswmConfigurationNode = getBswMConfigByModel(model);
		DCtxt dtmsNode = bswmConfigurationNode.get("BswMDataTypeMappingSets/BswMDataTypeMappingSetRef");
		if (dtmsNode != null) {
			// Child references that resolve to something other than a mapping set are skipped
			// silently.
			for(DCtxt child : dtmsNode.getChildren()) {
                IEntity entity = DataModelAccess.getReferencedEntity(child);
                if(entity instanceof IDataTypeMappingSet) {
                    ret.add((IDataTypeMappingSet) entity);
                }
			}
		}
		return ret;
	}

	public boolean isDETEnabled() {
		return getModuleConfig().get("BswMGeneral/BswMDevErrorDetect").var.getBool();
	}

	public boolean isRTEEnabled() {
		return getModuleConfig().get("BswMGeneral/BswMRteUsage").var.getBool();
	}

	public boolean isDemEnabled() {
		// True when any action list item in any configuration container references a Dem failure
		// report.
		return getModuleConfig().xpath.isTrue("count(BswMConfig/*/BswMModeControl/BswMActionList/*/BswMActionListItem/*[node:exists(BswMReportFailToDemRef)]) >0");
	}

	public boolean isPbcfgMSupportEnabled() {
		// True when the PbcfgM module's list of module references includes this BswM
		// configuration.
		return getModuleConfig().xpath.isTrue("node:contains(node:refs(as:modconf('PbcfgM')/PbcfgMBswModules/*/PbcfgMBswModuleRef), as:modconf('BswM')) = 'true'");
	}

	public boolean isVersionInfoApiEnabled() {
		return getModuleConfig().get("BswMGeneral/BswMVersionInfoApi").var.getBool();
	}

	public boolean isVariantPrecompile() {
		DCtxt bswmConfigurationNode = getModuleConfig();
		DCtxt varImplementationConfigVariant = bswmConfigurationNode.get("IMPLEMENTATION_CONFIG_VARIANT");
		String variant = varImplementationConfigVariant.var.getString();
		return "VariantPreCompile".equals(variant);
	}

	public boolean isInterfaceEnabled(String parameterName) {
		// The parameter must exist directly under BswMGeneral and hold a boolean; the asserts fail
		// otherwise.
		BswMAssert.isNotNull(parameterName);
		String enabledParamPath = "BswMGeneral/" + parameterName;
		DCtxt intfDCtxt = getModuleConfig().get(enabledParamPath);
		BswMAssert.isNotNull(intfDCtxt);
		BswMAssert.isTrue(intfDCtxt.var.isBool());
		return intfDCtxt.var.getBool();
	}

	public boolean isInterfaceEnabled(BswMModeRequestSourceEnum source, BswmPartitionModel partitionModel) {
		// A source with an interface uses that interface's enable flag, and the timer source
		// depends on the partition model. Any other source counts as disabled.
		if(source.getInterface() != null) {
			return isInterfaceEnabled(source.getInterface());
		} else if (source == BswMModeRequestSourceEnum.BSWM_TIMER) {
			return GeneralHelpers.isBswMTimerEnabled(partitionModel);
		} else {
			return false;
		}
	}

	public boolean isInterfaceEnabled(BswMInterfacesEnum intf) {
		BswMAssert.isNotNull(intf);
		return isInterfaceEnabled(intf.getEnabledParameterName());
	}

	public BswMActionEnum getSelectedAction(DCtxt actionCtr) {
		return BswMActionEnum.getAction(actionCtr.getName());
	}

	public BswMModeRequestSourceEnum getRequestPortType(DCtxt modeRequestSource) {
		return BswMModeRequestSourceEnum.getModeRequestSourceEnum(modeRequestSource.getName());
	}

	public IImplementationDataType getApplicationDataTypeImplType(IApplicationDataType adt , BswMIntermediateModel model) {
		// The first map, over the model's mapping sets in reference order, whose application type
		// equals adt wins. Maps without an implementation type are ignored, and null means no
		// mapping was found.
		for(IDataTypeMappingSet dtms: getDataTypeMappingSets(model)) {
			Set<? extends IDataTypeMap> dtm = dtms.getDataTypeMaps();
			if(dtm != null && !dtm.isEmpty()) {
				for(IDataTypeMap dataTypeMap : dtm) {
					IImplementationDataType mappingImplType = dataTypeMap.getImplementationDataType();
					IApplicationDataType type = dataTypeMap.getApplicationDataType();
					if(mappingImplType != null && type != null && type.equals(adt)) {
						return mappingImplType;
					}
				}
			}
		}
		return null;
	}

	public IImplementationDataType getModeDeclarationGroupImplType(IModeDeclarationGroup mdg, BswMIntermediateModel model) {

		// The paths are resolved against the model root taken from the code generator's context.
		// Paths that do not resolve are skipped.
		IAUTOSAR autosarRoot = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, getEcuCAccessor().getBswmGenContext().getCodeGeneratorContext().getDCtxtVariable());
		for(String path: getDataTypeMappingSetPaths(model)) {
			IDataTypeMappingSet dtms = (IDataTypeMappingSet) DataModelAccess.getEntityByASPath(autosarRoot, path);
			if(dtms == null) {
				continue;
			}
			Set<? extends IModeRequestTypeMap> mrtms = dtms.getModeRequestTypeMaps();
			if(mrtms != null && !mrtms.isEmpty()) {
				for(IModeRequestTypeMap mrtm : mrtms) {
					IImplementationDataType mappingImplType = mrtm.getImplementationDataType();
					IModeDeclarationGroup mappingMdg = mrtm.getModeGroup();
					// The first mode request map for mdg that has an implementation type is
					// returned; null means none of the model's mapping sets covers the group.
					if(mappingImplType != null && mappingMdg != null && mappingMdg.equals(mdg)) {
						return mappingImplType;
					}
				}
			}
		}
		return null;
	}

	public String getMaxNumRules() {
		String maxNumRules = getModuleConfig().xpath.getValue("./BswMGeneral/BswMMaxNumRules");
		BswMAssert.isNotNull(maxNumRules);
		// A configured 0 is raised to 1, so "0" returns "1" while "5" returns "5"; the value must
		// be present.
		if("0".equals(maxNumRules)) {
			return "1";
		} else {
			return maxNumRules;
		}
	}

	public String getMaxNumActionLists() {
		String maxNumActionLists = getModuleConfig().xpath.getValue("./BswMGeneral/BswMMaxNumActionLists");
		// Same 0-to-1 rule as getMaxNumRules, but there is no null assert, so a missing value is
		// returned as null.
		if("0".equals(maxNumActionLists)) {
			return "1";
		} else {
			return maxNumActionLists;
		}
	}

	public boolean isLogicalExpressionsOptimization() {
		// Reads the boolean through the path relative to the module configuration root.
		return getModuleConfig().var.getBool("./BswMGeneral/BswMLogicalExpressionsOptimization");
	}

	public boolean isActionsOptimization() {
		return getModuleConfig().var.getBool("./BswMGeneral/BswMActionsOptimization");
	}
}
