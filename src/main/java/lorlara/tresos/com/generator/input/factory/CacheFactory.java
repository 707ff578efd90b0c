/*
 * Builds the Cache model that the Com generator works from, reading the Com and EcuC module
 * configurations, the PbcfgM settings, the post-build variants and the type properties from the
 * generator's data contexts. makeCache is the only entry point. It walks the configuration tree
 * top-down through the private make* helpers, and each helper turns one container into an entity
 * and recurses into that container's children. One ReferenceCache is passed through the whole walk
 * and collects every built IPdu, IPdu group, signal, signal group, EcuC PDU and main function
 * under its configuration path. ReferenceType objects receive these maps, so cross-references
 * between entities are matched by path.
 */
package lorlara.tresos.com.generator.input.factory;

import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.adapter.impl.DataContextAdapter;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComFilterCache;
import lorlara.tresos.com.generator.input.entity.com.ComGeneralCache;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduGroupCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionRxCache;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionTxCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.input.entity.com.ComTimeBaseCache;
import lorlara.tresos.com.generator.input.entity.com.ComTxIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComTxModeCache;
import lorlara.tresos.com.generator.input.entity.com.DefensiveProgrammingCache;
import lorlara.tresos.com.generator.input.entity.com.VendorSpecificCache;
import lorlara.tresos.com.generator.input.entity.com.signals.NonPrimitiveSignalCache;
import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.com.generator.input.entity.ecuc.EcucPduCollectionCache;
import lorlara.tresos.com.generator.input.entity.ecuc.PduCache;
import lorlara.tresos.com.generator.input.entity.properties.BasetypeCache;
import lorlara.tresos.com.generator.input.entity.properties.ComplextypeCache;
import lorlara.tresos.com.generator.input.entity.properties.PropertiesCache;
import lorlara.tresos.com.generator.input.entity.properties.TypePropertyCache;
import lorlara.tresos.com.generator.types.DataInvalidActionType;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.IPduSignalProcessingType;
import lorlara.tresos.com.generator.types.IPduTypeType;
import lorlara.tresos.com.generator.types.ReferenceType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.generator.types.TransferPropertyType;
import lorlara.tresos.com.generator.types.TxIPduClearUpdateBitType;
import lorlara.tresos.com.generator.types.TxModeModeType;
import lorlara.tresos.com.xpath.XPathFunctions;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * A static-only factory: the private constructor prevents instances, and every builder is a
 * private static method reached from makeCache.
 */
public class CacheFactory {

	private CacheFactory() {
		// Private constructor to enforce utility class
	}

	/**
	 * Only public method to create a complete cache.
	 *
	 * @param context
	 *          GeneratorContext
	 * @return Cache
	 */
	public static Cache makeCache(GeneratorContext context) {
		// Fails fast on a null context, before any configuration is read.
		Assert.assertNotNull("context", context);
		// A single ReferenceCache serves the whole build. Its maps are filled while entities are
		// created, and the same map instances are handed to every ReferenceType.
		ReferenceCache references = new ReferenceCache();
		DCtxt com = context.environment.gen.getModuleConfigurationDCtxtVariable("Com");
		ComGeneralCache comGeneral = makeGeneralCache(context, com.get("ComGeneral"));
		// The Com configuration is built before the EcuC PDU collection on the next statement. So
		// ecuCPduReferences is still empty when each IPdu creates its ComPduIdRef ReferenceType,
		// and that ReferenceType holds the map instance that later receives the PDUs.
		List<ComConfigCache> comConfig = makeConfigCaches(context, com.getChildren("ComConfig").iterator(), references);
		DCtxt ecuC = context.environment.gen.getModuleConfigurationDCtxtVariable("EcuC");
		// EcucPduCollection is read with the MANDATORY getter, unlike optional sub-containers such
		// as ComTimeBase, which may come back as null.
		EcucPduCollectionCache ecucPduCollection = makePduCollectionCache(context,
				PrimitiveDataGetter.MANDATORY.getContext(ecuC, "EcucPduCollection", context), references);
		// The properties and type information are taken from the root data context rather than
		// from the Com module context used above.
		PropertiesCache properties = makePropertiesCache(context, context.environment.gen.getDCtxtVariable());

		// Evaluates XPATH_USES_PB_CFG_M, which is true when the Com module configuration is among
		// the modules referenced by PbcfgM.
		boolean usesPbCfgM = context.environment.gen.getDCtxtVariable().xpath
				.isTrue(XPATH_USES_PB_CFG_M);
		// Starts as false and is only queried from PbcfgM when Com is listed there. A relocatable
		// setting in a PbcfgM that does not reference Com therefore has no effect on the result.
		boolean pbCfgMRelocatableCfgEnable = false;
		if (usesPbCfgM) {
			pbCfgMRelocatableCfgEnable = context.environment.gen.getDCtxtVariable().xpath
					.isTrue(XPATH_PBCFGM_RELOCATABLE_ENABLE);
		}
		// Reads the selected post-build variant name, passing an empty string as the fallback
		// argument.
		String selectedPostBuildVariant = context.environment.gen.getStringVariable(POST_BUILD_VARIANT_NAME_KEY,
				"");
		List<String> allPostBuildVariants = XPathFunctions
				.getAllPostBuildVariants(context.environment.gen.getDCtxtVariable());

		Cache result = new Cache(comGeneral, comConfig, ecucPduCollection, properties, usesPbCfgM, pbCfgMRelocatableCfgEnable,
				selectedPostBuildVariant, allPostBuildVariants);
		return result;
	}

	/**
	 * Wraps the list of EcuC PDUs built from the collection's Pdu children.
	 */
	private static EcucPduCollectionCache makePduCollectionCache(GeneratorContext context, DCtxt input,
			ReferenceCache references) {
		EcucPduCollectionCache result = new EcucPduCollectionCache(
				makePduCaches(context, input.getChildren("Pdu").iterator(), references));
		return result;
	}

	/**
	 * Builds one PduCache per child, in iteration order. An empty iterator yields an empty list.
	 */
	private static List<PduCache> makePduCaches(GeneratorContext context, Iterator<DCtxt> ecucPduCollectionPos,
			ReferenceCache references) {
		List<PduCache> result = new LinkedList<>();
		while (ecucPduCollectionPos.hasNext()) {
			result.add(makePduCache(context, ecucPduCollectionPos.next(), references));
		}
		return result;
	}

	private static PduCache makePduCache(GeneratorContext context, DCtxt input, ReferenceCache references) {
		// PduLength is mandatory. If the getter returns an empty Optional, get() throws
		// NoSuchElementException and the whole build stops.
		PduCache result = new PduCache(PrimitiveDataGetter.MANDATORY.getInteger(input, "PduLength", context).get());
		// Registers the PDU under its path so that ComIPdu ComPduIdRef references can find it in
		// ecuCPduReferences.
		ReferenceCache.add(input, result, references.ecuCPduReferences);
		return result;
	}

	private static ComGeneralCache makeGeneralCache(GeneratorContext context, DCtxt input) {
		// The "../" path reads ComDefensiveProgramming as a sibling of ComGeneral under the Com
		// module, not as a child of ComGeneral.
		DefensiveProgrammingCache defensiveProgramming = makeDefensiveProgrammingCache(context,
				input.get("../ComDefensiveProgramming"));
		VendorSpecificCache vendorSpecific = new VendorSpecificCache(context, input.get("VendorSpecific"));
		// Absent optional flags get fixed defaults: ComConfigurationUseDet and
		// ComRetryFailedTransmitRequests become false, and ComEnableMDTForCyclicTransmission
		// becomes true. ComSupportedIPduGroups and ComVersionInfoApi must be present.
		ComGeneralCache result = new ComGeneralCache(
				PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComConfigurationUseDet", context).orElse(Boolean.FALSE),
				PrimitiveDataGetter.MANDATORY.getInteger(input, "ComSupportedIPduGroups", context).get(),
				PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComVersionInfoApi", context).get(),
				PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComRetryFailedTransmitRequests", context)
						.orElse(Boolean.FALSE),
				PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComEnableMDTForCyclicTransmission", context)
						.orElse(Boolean.TRUE),
				defensiveProgramming, vendorSpecific);
		return result;
	}

	private static DefensiveProgrammingCache makeDefensiveProgrammingCache(GeneratorContext context, DCtxt input) {
		// Both defensive-programming switches default to false when not configured.
		DefensiveProgrammingCache result = new DefensiveProgrammingCache(
				PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComDefProgEnabled", context).orElse(Boolean.FALSE),
				PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComPrecondAssertEnabled", context).orElse(Boolean.FALSE));
		return result;
	}

	/**
	 * Only the first ComConfig container is processed, because this is an if and not a loop. The
	 * returned list therefore holds zero or one element, however many containers exist.
	 */
	private static List<ComConfigCache> makeConfigCaches(GeneratorContext context, Iterator<DCtxt> comConfigPos,
			ReferenceCache references) {
		List<ComConfigCache> result = new LinkedList<>();
		if (comConfigPos.hasNext()) {
			result.add(makeConfigCache(context, comConfigPos.next(), references));
		}
		return result;
	}

	private static ComConfigCache makeConfigCache(GeneratorContext context, DCtxt input, ReferenceCache references) {
		// IPdus are built first, then IPdu groups, signals and signal groups. When an IPdu creates
		// its group, signal and signal-group references, those maps do not yet hold the current
		// configuration's targets; they receive them on the following statements.
		List<ComIPduCache> comIPdu = makeIPduCaches(context, input.getChildren("ComIPdu").iterator(), references);
		List<ComIPduGroupCache> comIPduGroup = makeIPduGroupCaches(context,
				input.getChildren("ComIPduGroup").iterator(), references);
		List<ComSignalCache> comSignal = makeSignalCaches(context, input.getChildren("ComSignal").iterator(), references);
		List<ComSignalGroupCache> comSignalGroup = makeSignalGroupCaches(context,
				input.getChildren("ComSignalGroup").iterator(), references);
		// ComTimeBase is optional. When it is missing, makeTimeBaseCache returns null and the
		// config carries a null time base.
		ComTimeBaseCache comTimeBase = makeTimeBaseCache(context,
				PrimitiveDataGetter.OPTIONAL.getContext(input, "ComTimeBase", context));
		// Both main-function lists start empty and stay empty when the matching path yields no
		// children.
		List<ComMainFunctionTxCache> comTxMainFunctions = new LinkedList<>();
		List<ComMainFunctionRxCache> comRxMainFunctions = new LinkedList<>();
		final String txMainFunctionsPath = "ComTxMainFunctions/Com_MainFunctionTx";
		// When getChildren returns null for the nested path, the list stays empty instead of
		// failing on iterator().
		if (input.getChildren(txMainFunctionsPath) != null) {
			comTxMainFunctions.addAll(makeTxMainFunctionCaches(context, input.getChildren(txMainFunctionsPath).iterator(),
					references));
		}
		final String rxMainFunctionsPath = "ComRxMainFunctions/Com_MainFunctionRx";
		if (input.getChildren(rxMainFunctionsPath) != null) {
			comRxMainFunctions.addAll(makeRxMainFunctionCaches(context, input.getChildren(rxMainFunctionsPath).iterator(),
					references));
		}

		// Callout name lists work the same way: they are empty when getChildren returns null.
		// Otherwise all configured names are read as a mandatory string list.
		List<String> comIPduCalloutsTx = new LinkedList<>();
		List<String> comIPduCalloutsRx = new LinkedList<>();
		final String txCalloutsPath = "ComIPduCalloutsTx/ComIPduCalloutTx";
		if (input.getChildren(txCalloutsPath) != null) {
			comIPduCalloutsTx.addAll(PrimitiveDataGetter.MANDATORY.getStringList(input, txCalloutsPath, context));
		}
		final String rxCalloutsPath = "ComIPduCalloutsRx/ComIPduCalloutRx";
		if (input.getChildren(rxCalloutsPath) != null) {
			comIPduCalloutsRx.addAll(PrimitiveDataGetter.MANDATORY.getStringList(input, rxCalloutsPath, context));
		}

		// ComConfigurationId is mandatory, and the container's name becomes the config's name.
		ComConfigCache result = new ComConfigCache(input.getName(),
				PrimitiveDataGetter.MANDATORY.getInteger(input, "ComConfigurationId", context).get(),
				comIPdu, comIPduGroup, comSignal, comSignalGroup, comTimeBase, comTxMainFunctions, comRxMainFunctions,
				comIPduCalloutsTx, comIPduCalloutsRx);
		return result;
	}

	/**
	 * Builds one ComIPduCache per ComIPdu child, in order. Each one registers itself in
	 * pduReferences.
	 */
	private static List<ComIPduCache> makeIPduCaches(GeneratorContext context, Iterator<DCtxt> inputPos,
			ReferenceCache references) {
		List<ComIPduCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			result.add(makeIPduCache(context, inputPos.next(), references));
		}
		return result;
	}

	/**
	 * Collects the IPdu's outgoing references as path-based ReferenceType objects, reads its
	 * scalar parameters, and then registers the finished IPdu under its own path.
	 */
	private static ComIPduCache makeIPduCache(GeneratorContext context, DCtxt input, ReferenceCache references) {

		// Each ComIPduGroupRef child becomes a reference into the shared pduGroupReferences map.
		// If no refs are configured, the list is empty.
		List<ReferenceType<ComIPduGroupCache>> comIPduGroupRef = new LinkedList<>();
		for (DCtxt ref : input.getChildren("ComIPduGroupRef")) {
			comIPduGroupRef.add(new ReferenceType<>(ref, references.pduGroupReferences));
		}

		// Signal-group and signal references follow the same pattern, each pointing into its own
		// map.
		List<ReferenceType<ComSignalGroupCache>> comIPduSignalGroupRef = new LinkedList<>();
		for (DCtxt ref : input.getChildren("ComIPduSignalGroupRef")) {
			comIPduSignalGroupRef.add(new ReferenceType<>(ref, references.signalGroupReferences));
		}

		List<ReferenceType<ComSignalCache>> comIPduSignalRef = new LinkedList<>();
		for (DCtxt ref : input.getChildren("ComIPduSignalRef")) {
			comIPduSignalRef.add(new ReferenceType<>(ref, references.signalReferences));
		}

		// ComPduIdRef is mandatory and resolves against ecuCPduReferences, which is filled only
		// after the Com configuration is finished.
		ReferenceType<PduCache> comIPduRef = new ReferenceType<>(
				PrimitiveDataGetter.MANDATORY.getContext(input, "ComPduIdRef", context), references.ecuCPduReferences);

		// ComTxIPdu is read optionally, so an IPdu without that container gets a null
		// ComTxIPduCache.
		ComTxIPduCache comTxIPdu = makeTxIPduCache(context,
				PrimitiveDataGetter.OPTIONAL.getContext(input, "ComTxIPdu", context));
		Long comIPduHandleId = PrimitiveDataGetter.MANDATORY.getInteger(input, "ComIPduHandleId", context).get();

		DCtxt mainFunctionRef = PrimitiveDataGetter.OPTIONAL.getContext(input, "ComMainFunctionRef", context);

		// Stays null when ComMainFunctionRef is not configured, so consumers must handle a missing
		// main-function reference.
		ReferenceType<ComMainFunctionCache> comMainFunctionRef = null;
		if (mainFunctionRef != null) {
			comMainFunctionRef = new ReferenceType<>(mainFunctionRef, references.mainFunctionReferences);
		}
		// The last argument records whether the IPdu container carries a variant condition.
		ComIPduCache result = new ComIPduCache(input.getName(),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComIPduCallout", context),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComIPduTriggerTransmitCallout", context),
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComIPduDirection", DirectionType.class, context).get(),
				comIPduGroupRef, comIPduSignalGroupRef, comIPduSignalRef, comIPduHandleId,
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComIPduSignalProcessing",
						IPduSignalProcessingType.class, context).get(),
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComIPduType", IPduTypeType.class, context).get(),
				comIPduRef, comTxIPdu, comMainFunctionRef, XPathFunctions.hasVariantCondition(input));

		// Registration happens after construction, so only fully built IPdus appear in
		// pduReferences.
		ReferenceCache.add(input, result, references.pduReferences);

		return result;
	}

	private static ComTxIPduCache makeTxIPduCache(GeneratorContext context, DCtxt input) {
		// Passing null through keeps the optional ComTxIPdu handling in one place for the caller.
		if (input == null) {
			return null;
		}

		// Both transmission modes are optional. Either one becomes null when its ComTxMode
		// container is absent.
		ComTxModeCache comTxModeTrue = makeTxModeCache(context,
				PrimitiveDataGetter.OPTIONAL.getContext(input, "ComTxModeTrue/ComTxMode", context));
		ComTxModeCache comTxModeFalse = makeTxModeCache(context,
				PrimitiveDataGetter.OPTIONAL.getContext(input, "ComTxModeFalse/ComTxMode", context));
		// ComMinimumDelayTime defaults to 0.0 and ComTxIPduClearUpdateBit stays an Optional.
		// ComTxIPduUnusedAreasDefault is mandatory, and the PduR handle id is derived by ComHelper
		// from the same container.
		ComTxIPduCache result = new ComTxIPduCache(
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComMinimumDelayTime", context).orElse(0.0),
				PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComTxIPduClearUpdateBit",
						TxIPduClearUpdateBitType.class, context),
				PrimitiveDataGetter.MANDATORY.getInteger(input, "ComTxIPduUnusedAreasDefault", context).get(),
				comTxModeTrue, comTxModeFalse, ComHelper.getPduRHandleId(input, context.environment));
		return result;
	}

	/**
	 * Returns null for an absent mode. Otherwise ComTxModeMode is mandatory, and the repetition
	 * and timing values are passed on as Optionals without defaults.
	 */
	private static ComTxModeCache makeTxModeCache(GeneratorContext context, DCtxt input) {
		if (input == null) {
			return null;
		}
		ComTxModeCache result = new ComTxModeCache(
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxModeMode", TxModeModeType.class, context).get(),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComTxModeNumberOfRepetitions", context),
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComTxModeRepetitionPeriod", context),
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComTxModeTimeOffset", context),
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComTxModeTimePeriod", context));
		return result;
	}

	/**
	 * Builds each IPdu group and stores it under its container path, in iteration order.
	 */
	private static List<ComIPduGroupCache> makeIPduGroupCaches(GeneratorContext context, Iterator<DCtxt> inputPos,
			ReferenceCache references) {
		List<ComIPduGroupCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			DCtxt ref = inputPos.next();
			ComIPduGroupCache comIPduGroupCache = makeIPduGroupCache(context, ref, references);
			result.add(comIPduGroupCache);
			// makeIPduGroupCache has already stored this object under the same path, so this put
			// replaces the entry with the identical object.
			references.pduGroupReferences.put(ref.getPath(), comIPduGroupCache);
		}
		return result;
	}

	private static ComIPduGroupCache makeIPduGroupCache(GeneratorContext context, DCtxt input, ReferenceCache references) {
		// Group-of-group references point into the same pduGroupReferences map that holds the
		// groups themselves. A group can therefore refer to another group built later in the loop.
		List<ReferenceType<ComIPduGroupCache>> comIPduGroupGroupRef = new LinkedList<>();
		for (DCtxt ref : input.getChildren("ComIPduGroupGroupRef")) {
			comIPduGroupGroupRef.add(new ReferenceType<>(ref, references.pduGroupReferences));
		}
		// ComIPduGroupHandleId is mandatory, and the group keeps its container name.
		ComIPduGroupCache result = new ComIPduGroupCache(input.getName(),
				PrimitiveDataGetter.MANDATORY.getInteger(input, "ComIPduGroupHandleId", context).get(),
				comIPduGroupGroupRef);
		ReferenceCache.add(input, result, references.pduGroupReferences);
		return result;
	}

	/**
	 * One ComSignalCache per ComSignal child. Each one registers itself in signalReferences.
	 */
	private static List<ComSignalCache> makeSignalCaches(GeneratorContext context, Iterator<DCtxt> inputPos,
			ReferenceCache references) {
		List<ComSignalCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			result.add(makeSignalCache(context, inputPos.next(), references));
		}
		return result;
	}

	/**
	 * Both the primitive and the non-primitive parts are read from the same signal container.
	 * ComSignalNoLock and ComSignalDirection must be present.
	 */
	private static ComSignalCache makeSignalCache(GeneratorContext context, DCtxt input, ReferenceCache references) {
		PrimitiveSignalCache primitivePart = makePrimitiveSignalCache(context, input);
		NonPrimitiveSignalCache nonprimitivePart = makeNonPrimitiveSignalCache(context, input);
		Boolean comSignalNoLock = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComSignalNoLock", context).get();
		DirectionType direction = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComSignalDirection",
				DirectionType.class, context).get();
		ComSignalCache result = new ComSignalCache(input.getName(), getHandleId(context, input),
				getTransferProperty(context, input), primitivePart, nonprimitivePart, comSignalNoLock, direction);
		ReferenceCache.add(input, result, references.signalReferences);
		return result;
	}

	/**
	 * A signal group has no primitive part of its own. Bit layout and type live in its group
	 * signals, which are built from its ComGroupSignal children.
	 */
	private static ComSignalGroupCache makeSignalGroupCache(GeneratorContext context, DCtxt input,
			ReferenceCache references) {
		NonPrimitiveSignalCache nonprimitivePart = makeNonPrimitiveSignalCache(context, input);
		List<ComGroupSignalCache> comGroupSignal = makeGroupSignalCaches(context,
				input.getChildren("ComGroupSignal").iterator());
		DirectionType direction = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComSignalGroupDirection",
				DirectionType.class, context).get();
		// ComSignalGroupArrayAccess is read straight from the variable API and becomes false
		// whenever the parameter is not enabled.
		ComSignalGroupCache result = new ComSignalGroupCache(input.getName(), getHandleId(context, input),
				getTransferProperty(context, input), nonprimitivePart, comGroupSignal,
				input.var.isEnabled("ComSignalGroupArrayAccess") ? input.var.getBool("ComSignalGroupArrayAccess") : false,
				direction);
		// Registered under its path so that ComIPduSignalGroupRef references can find it.
		ReferenceCache.add(input, result, references.signalGroupReferences);
		return result;
	}

	private static List<ComGroupSignalCache> makeGroupSignalCaches(GeneratorContext context, Iterator<DCtxt> inputPos) {
		List<ComGroupSignalCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			result.add(makeGroupSignalCache(context, inputPos.next()));
		}
		return result;
	}

	/**
	 * ReferenceCache has no map for group signals, so they are reached only through their signal
	 * group's list.
	 */
	private static ComGroupSignalCache makeGroupSignalCache(GeneratorContext context, DCtxt input) {
		PrimitiveSignalCache primitivePart = makePrimitiveSignalCache(context, input);
		ComGroupSignalCache result = new ComGroupSignalCache(input.getName(), getHandleId(context, input),
				getTransferProperty(context, input), primitivePart);
		return result;
	}

	/**
	 * Tx main functions are keyed by short name. ComTxTimeBase defaults to 0.0, and
	 * ComPreparationNotification stays an Optional.
	 */
	private static List<ComMainFunctionTxCache> makeTxMainFunctionCaches(GeneratorContext context,
			Iterator<DCtxt> inputPos, ReferenceCache references) {
		List<ComMainFunctionTxCache> result = new LinkedList<>();
		// A null iterator yields an empty list instead of an exception.
		if (inputPos != null) {
			while (inputPos.hasNext()) {
				DCtxt dctxt = inputPos.next();
				String name = dctxt.getShortName();
				Double mainFunctionTime = PrimitiveDataGetter.OPTIONAL.getFloat(dctxt, "ComTxTimeBase", context)
						.orElse(0.0);
				Optional<String> preparationNotification = PrimitiveDataGetter.OPTIONAL.getString(dctxt,
						"ComPreparationNotification", context);

				ComMainFunctionTxCache function = new ComMainFunctionTxCache(name, mainFunctionTime, preparationNotification);
				result.add(function);
				// Tx and Rx main functions share mainFunctionReferences. Their different paths
				// keep the entries apart, and ComMainFunctionRef resolves against either kind.
				ReferenceCache.add(dctxt, function, references.mainFunctionReferences);
			}
		}
		return result;
	}

	/**
	 * Works like the Tx variant without the preparation notification, and ComRxTimeBase defaults
	 * to 0.0.
	 */
	private static List<ComMainFunctionRxCache> makeRxMainFunctionCaches(GeneratorContext context,
			Iterator<DCtxt> inputPos, ReferenceCache references) {
		List<ComMainFunctionRxCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			DCtxt dctxt = inputPos.next();
			String name = dctxt.getShortName();
			Double mainFunctionTime = PrimitiveDataGetter.OPTIONAL.getFloat(dctxt, "ComRxTimeBase", context)
					.orElse(0.0);

			ComMainFunctionRxCache function = new ComMainFunctionRxCache(name, mainFunctionTime);
			result.add(function);
			ReferenceCache.add(dctxt, function, references.mainFunctionReferences);
		}
		return result;
	}

	/**
	 * Shared by signals, signal groups and group signals. All three read the mandatory ComHandleId
	 * parameter.
	 */
	private static Long getHandleId(GeneratorContext context, DCtxt input) {
		return PrimitiveDataGetter.MANDATORY.getInteger(input, "ComHandleId", context).get();
	}

	private static List<ComSignalGroupCache> makeSignalGroupCaches(GeneratorContext context, Iterator<DCtxt> inputPos,
			ReferenceCache references) {
		List<ComSignalGroupCache> result = new LinkedList<>();
		while (inputPos.hasNext()) {
			result.add(makeSignalGroupCache(context, inputPos.next(), references));
		}
		return result;
	}

	/**
	 * Returns an empty Optional when ComTransferProperty is absent. No default transfer property
	 * is chosen here.
	 */
	private static Optional<TransferPropertyType> getTransferProperty(GeneratorContext context, DCtxt input) {
		return PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComTransferProperty", TransferPropertyType.class,
				context);
	}

	/**
	 * The filter is optional; an absent ComFilter gives a null filter cache.
	 */
	private static PrimitiveSignalCache makePrimitiveSignalCache(GeneratorContext context, DCtxt input) {
		ComFilterCache filterCache = makeFilterCache(context,
				PrimitiveDataGetter.OPTIONAL.getContext(input, "ComFilter", context));
		// An absent ComBitPosition becomes 0, and the Long is narrowed with intValue, so a value
		// of 2147483648 would become -2147483648. Endianness defaults to BIG_ENDIAN, and the init
		// and timeout substitution values become null when missing. Only ComSignalType is
		// mandatory.
		PrimitiveSignalCache result = new PrimitiveSignalCache(
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComBitPosition", context).orElse(0L).intValue(),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComBitSize", context),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComSignalDataInvalidValue", context),
				PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComSignalEndianness", EndiannessType.class, context)
						.orElse(EndiannessType.BIG_ENDIAN),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComSignalInitValue", context).orElse(null),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComTimeoutSubstitutionValue", context).orElse(null),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComSignalLength", context),
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComSignalType", SignalTypeType.class, context).get(),
				filterCache);
		return result;
	}

	/**
	 * Reads the receive-side handling settings. Missing notifications become null,
	 * ComRxDataTimeoutAction defaults to NONE and ComTimeout defaults to 0.0. First timeout,
	 * invalid notification and update bit position stay Optionals.
	 */
	private static NonPrimitiveSignalCache makeNonPrimitiveSignalCache(GeneratorContext context, DCtxt input) {
		NonPrimitiveSignalCache result = new NonPrimitiveSignalCache(
				PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComDataInvalidAction", DataInvalidActionType.class,
						context),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComErrorNotification", context).orElse(null),
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComFirstTimeout", context),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComInvalidNotification", context),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComNotification", context).orElse(null),
				PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComRxDataTimeoutAction",
						RxSignalDataTimeoutActionType.class, context).orElse(RxSignalDataTimeoutActionType.NONE),
				PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComTimeout", context).orElse(0.0),
				PrimitiveDataGetter.OPTIONAL.getString(input, "ComTimeoutNotification", context).orElse(null),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComUpdateBitPosition", context));
		return result;
	}

	/**
	 * Returns null without a filter container. ComFilterAlgorithm is mandatory, and the six
	 * numeric filter parameters stay Optionals.
	 */
	private static ComFilterCache makeFilterCache(GeneratorContext context, DCtxt input) {
		if (input == null) {
			return null;
		}
		ComFilterCache result = new ComFilterCache(
				PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComFilterAlgorithm", FilterAlgorithmType.class,
						context).get(),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterMask", context),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterMax", context),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterMin", context),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterOffset", context),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterPeriod", context),
				PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComFilterX", context));
		return result;
	}

	/**
	 * Returns null when ComTimeBase is absent. Otherwise the Rx and Tx time bases are mandatory
	 * and the gateway time base stays optional.
	 */
	private static ComTimeBaseCache makeTimeBaseCache(GeneratorContext context, DCtxt input) {
		ComTimeBaseCache result = null;
		if (input != null) {
			result = new ComTimeBaseCache(PrimitiveDataGetter.OPTIONAL.getFloat(input, "ComGwTimeBase", context),
					PrimitiveDataGetter.MANDATORY.getFloat(input, "ComRxTimeBase", context).get(),
					PrimitiveDataGetter.MANDATORY.getFloat(input, "ComTxTimeBase", context).get());
		}
		return result;
	}

	/**
	 * Module properties come from the Com module in the adapted data-context structure, together
	 * with the primitive and complex type properties read from the same context.
	 */
	private static PropertiesCache makePropertiesCache(GeneratorContext context, DCtxt input) {
		return new PropertiesCache(new DataContextAdapter(input, context).structure.getModule("Com"), context,
				makeBasetypeCache(input), makeComplextypeCache(input));
	}

	/**
	 * Looks up properties for eleven primitive type names. Their order must match the parameter
	 * order of the BasetypeCache constructor, since all arguments share one type and a swap would
	 * go unnoticed.
	 */
	private static BasetypeCache makeBasetypeCache(DCtxt input) {
		return new BasetypeCache(TypePropertyCache.getPrimitiveTypeProperties(input, "boolean"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "uint8"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "uint16"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "uint32"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "sint8"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "sint16"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "sint32"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "float32"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "float64"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "farpointer"),
				TypePropertyCache.getPrimitiveTypeProperties(input, "nearpointer"));
	}

	/**
	 * Collects struct and array type properties from the same context.
	 */
	private static ComplextypeCache makeComplextypeCache(DCtxt input) {
		return new ComplextypeCache(TypePropertyCache.getStructProperties(input),
				TypePropertyCache.getArrayProperties(input));
	}

	/**
	 * Path-keyed registries of built entities, one map per referable kind. TreeMap keeps the keys
	 * sorted by path, and a repeated path overwrites the earlier entry.
	 */
	private static class ReferenceCache {
		public final Map<String, ComIPduCache> pduReferences = new TreeMap<>();
		public final Map<String, ComIPduGroupCache> pduGroupReferences = new TreeMap<>();
		public final Map<String, ComSignalCache> signalReferences = new TreeMap<>();
		public final Map<String, ComSignalGroupCache> signalGroupReferences = new TreeMap<>();
		public final Map<String, PduCache> ecuCPduReferences = new TreeMap<>();
		public final Map<String, ComMainFunctionCache> mainFunctionReferences = new TreeMap<>();

		/**
		 * Stores the value under the container's configuration path, which is the key used to
		 * match references.
		 */
		public static <T> void add(DCtxt key, T value, Map<String, T> map) {
			String path = key.getPath();
			map.put(path, value);
		}
	}

	/**
	 * Tests whether the Com module configuration is among the nodes referenced by the PbcfgM BSW
	 * module references.
	 */
	private static final String XPATH_USES_PB_CFG_M = "node:contains(node:refs(as:modconf('PbcfgM')/PbcfgMBswModules/*/PbcfgMBswModuleRef), as:modconf('Com'))";
	/**
	 * Path to PbcfgM's relocatable-configuration flag. It is evaluated only after the check above
	 * succeeds.
	 */
	private static final String XPATH_PBCFGM_RELOCATABLE_ENABLE = "as:modconf('PbcfgM')/PbcfgMGeneral/PbcfgMRelocatableCfgEnable";
	/**
	 * Name of the generator string variable that holds the selected post-build variant.
	 */
	private static final String POST_BUILD_VARIANT_NAME_KEY = "postBuildVariant";
}
