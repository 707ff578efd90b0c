package lorlara.tresos.e2epw.generator.input.factory;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.auxiliary.IdentifyablePropertyGetter;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.Composition;
import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;
import lorlara.tresos.e2epw.generator.input.entity.VendorSpecificCache;
import lorlara.tresos.e2epw.generator.types.UsingRteIsUpdated;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.util.v2.ecuextract.EcuExtract;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionSet;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionVariablePrototype;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Creates the {@link Cache} from an AUTOSAR model and the generator context.
 * 
 */
public class CacheFactory {

	/** Orders mappings by the AUTOSAR path of the context port of their data element */
	private static final Comparator<ISenderReceiverToSignalGroupMapping> MAPPING_COMPARATOR = 
			new Comparator<ISenderReceiverToSignalGroupMapping>() {
				/** {@inheritDoc} */
				@Override
				public int compare(ISenderReceiverToSignalGroupMapping sr0, ISenderReceiverToSignalGroupMapping sr1) {
					// Null mappings sort before non-null ones, so the TreeSet can order a mixed
					// collection without throwing. Two nulls count as equal.
					if (sr0 == null) {
						return (sr1 == null) ? 0 : -1;
					}

					if (sr1 == null) {
						return 1;
					}

					// Mappings with an invalid data element sort before valid ones. Two invalid
					// mappings compare as 0, so a TreeSet keeps only the first of them.
					if (sr0.isDataElementValid() == false) {
						return (sr1.isDataElementValid() == true) ? -1 : 0;
					}

					if (sr1.isDataElementValid() == false) {
						return 1;
					}

					IVariableDataPrototypeInSystemInstanceRef de0 = sr0.getDataElement();
					IVariableDataPrototypeInSystemInstanceRef de1 = sr1.getDataElement();

					// The same rule applies one level down: an invalid context port sorts first,
					// and two invalid ports compare equal.
					if (de0.isContextPortValid() == false) {
						return (de1.isContextPortValid() == true) ? -1 : 0;
					}

					if (de1.isContextPortValid() == false) {
						return 1;
					}

					// Two mappings whose context ports have the same AUTOSAR path compare as 0.
					// The TreeSet then treats the second as a duplicate and drops it.
					return (DataModelAccess.getASPath(de0.getContextPort())).compareTo(
							DataModelAccess.getASPath(de1.getContextPort()));
				}
	};


	/** Creates a cache from the given AUTOSAR model and context.
	 * @param autosar the AUTOSAR model
	 * @param context the context
	 * @return a cache object */
	public Cache create(IAUTOSAR autosar, AbstractContext context) {
		Assert.assertNotNull("autosar", autosar);
		Assert.assertNotNull("context", context);

		EcuExtract extract = getEcuExtract(autosar, context);

		Composition composition = Composition.newInstance(autosar, extract, context);
		// The fatal channel is used here, so a missing composition stops generation. The later
		// steps rely on a non-null composition.
		context.fatal.assertNotNull(composition, GeneratorOperationStatus.OBJECT_NOT_FOUND("Composition", "EcuExtract", ""));

		Map<ISystemSignalGroup, Collection<ISenderReceiverToSignalGroupMapping>> mappings =
				collectMappingsForEcuExtract(extract, autosar, context);

		// This must run after the mappings are collected. Only signal groups that appear in a
		// valid mapping can link a PDU-based protection to this ECU extract.
		Set<IEndToEndProtection> protections =
				collectEndToEndProtectionsForEcuExtract(extract, autosar, mappings.keySet(), composition, context);

		VendorSpecificCache vendorSpecificProperties = createVendorSpecificProperties(context);

		return new Cache(autosar, protections, composition, mappings, vendorSpecificProperties,
				Functional.map(IdentifyablePropertyGetter.getShortName, extract.getSystem().getEcuInstances()));
	}


	/** Create VendorSpecificCache instance as helper
	 * @param context Abstract context helper
	 * @return VendorSpecificCache with the vendor specific configuration */
	private VendorSpecificCache createVendorSpecificProperties(AbstractContext context) {

		DCtxt e2epwContext = context.getModuleConfiguration();
		// A missing VendorSpecific node is fatal, because every setting below is read from it.
		context.fatal.assertTrue(e2epwContext.isExisting("VendorSpecific"),
				GeneratorOperationStatus.DATA_CONTEXT_PATH_NOT_EXISTING("VendorSpecific"));
		DCtxt vendorSpecific = e2epwContext.get("VendorSpecific");

		// The explicit regexes come first, followed by the regexes built from the prefixes. The
		// resulting order is the order in which they reach the cache.
		List<String> mergedListOfRegexAndLegacyPrefixCRCValues = 
				mergeStringLists(DataContextGetter.getStringList(vendorSpecific, "CRCRegex", context),
						transformListofPrefixesToListOfRegex(
								DataContextGetter.getStringList(vendorSpecific, "CRCPrefix", context))); 

		List<String> mergedListOfRegexAndLegacyPrefixCounterValues = 
				mergeStringLists(DataContextGetter.getStringList(vendorSpecific, "CounterRegex", context),
						transformListofPrefixesToListOfRegex(
								DataContextGetter.getStringList(vendorSpecific, "CounterPrefix", context))); 

		List<String> mergedListOfRegexAndLegacyPrefixDataIdNibbleValues = 
				mergeStringLists(DataContextGetter.getStringList(vendorSpecific, "DataIDNibbleRegex", context),
						transformListofPrefixesToListOfRegex(
								DataContextGetter.getStringList(vendorSpecific, "DataIDNibblePrefix", context))); 

		return new VendorSpecificCache(DataContextGetter.getEnumeration(vendorSpecific, "WrapperMode", WrapperMode.class, context),
				DataContextGetter.getEnumeration(vendorSpecific, "UsingRteIsUpdated", UsingRteIsUpdated.class, context),
				DataContextGetter.getBoolean(vendorSpecific, "E2EByPass", context),
				DataContextGetter.getBoolean(vendorSpecific, "TxSignalGroupArrayAccess", context, false),
				mergedListOfRegexAndLegacyPrefixCRCValues,
				mergedListOfRegexAndLegacyPrefixCounterValues, 
				mergedListOfRegexAndLegacyPrefixDataIdNibbleValues,
				createProtectionInformations(vendorSpecific.getChildren("ConfigurableE2ERxProperties"), context),
				DataContextGetter.getBoolean(vendorSpecific, "GenerateE2EUnconnectedPorts", context),
				DataContextGetter.getString(vendorSpecific, "XDISFile", context));		
	}

	/** Merge of 2 List of String
	 * 
	 * @param list1
	 * @param list2
	 * @return new List<String> with all Strings from list1 and List2 */
	private List<String> mergeStringLists(List<String> list1, List<String> list2) {
		// A new list is returned, so neither input list is changed. Duplicate entries are kept.
		List<String> returnList = new LinkedList<>();
		returnList.addAll(list1);
		returnList.addAll(list2);
		return returnList;
	}

	/** Transform list of Prefixes to List of Regex
	 * 
	 * @param prefixes
	 * @return new List of Regex */
	private List<String> transformListofPrefixesToListOfRegex(List<String> prefixes) {
		// A legacy prefix becomes an anchored regex, for example "CRC_" becomes "^CRC_.*". The
		// prefix is not escaped, so regex metacharacters inside it keep their meaning.
		return prefixes.stream().map(prefix -> ("^" + prefix + ".*")).collect(Collectors.toList());
	}


	/** Create a collection of ProtectionInformationCache from DCtxt.
	 * @param protectionInformation Data context collection
	 * @param context Abstract context helper
	 * @return Collection of ProtectionInformationCache objects */
	private Collection<ProtectionInformationCache> createProtectionInformations(
			Collection<DCtxt> protectionInformation, AbstractContext context) {
		List<ProtectionInformationCache> result = new LinkedList<>();
		for (DCtxt ctx : protectionInformation) {
			result.add(ProtectionInformationCache.fromDataContext(ctx, context));
		}
		return result;
	}

	/** Gets the ECU extract with the given ECU ID.
	 * @param autosar the AUTOSAR object
	 * @param context the context
	 * @return the ECU extract object */
	private EcuExtract getEcuExtract(IAUTOSAR autosar, AbstractContext context) {
		Assert.assertNotNull("autosar", autosar);
		Assert.assertNotNull("context", context);

		String ecuId = context.getEcuId();

		EcuExtract result = new EcuExtract(autosar, ecuId);

		context.fatal.assertNotNull(result, GeneratorOperationStatus.FAILED_TO_FIND_ECU_EXTRACT());

		return result;
	}


	/** Returns all mapping collected from the ECU extract. */
	private Map<ISystemSignalGroup, Collection<ISenderReceiverToSignalGroupMapping>> collectMappingsForEcuExtract(
			EcuExtract extract, IAUTOSAR autosar, AbstractContext context) {

		Assert.assertNotNull("extract", extract);

		Map<ISystemSignalGroup, Collection<ISenderReceiverToSignalGroupMapping>> result = new LinkedHashMap<>();

		for (ISystemMapping sm : extract.getSystem().getMappings().values()) {
			for (IDataMapping dm : sm.getDataMappings()) {
				if (dm.instanceOf(ISenderReceiverToSignalGroupMapping.class)) {
					ISenderReceiverToSignalGroupMapping mapping = (ISenderReceiverToSignalGroupMapping)dm;

					// These checks only report a message and return the result; they do not abort.
					// An invalid mapping is left out of the result, and collection goes on.
					boolean isDataElementValid = context.message.assertTrue(mapping.isDataElementValid()
							&& mapping.getDataElement().isContextPortValid(),
							GeneratorOperationStatus.INVALID_PORT_REFERENCE_IN_SENDER_RECEIVER_MAPPING(
									                                            "SenderReceiverToSignalGroupMapping"));
					// the signal group is only checked if the data element is valid
					boolean isSignalGroupValid = isDataElementValid && context.message.assertTrue(mapping.isSignalGroupValid(),
							GeneratorOperationStatus.INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING(
									                                                "SenderReceiverToSignalGroupMapping"));

					if (isDataElementValid && isSignalGroupValid) {

						ISystemSignalGroup signalGroup = mapping.getSignalGroup();

						Collection<ISenderReceiverToSignalGroupMapping> list;

						// LinkedHashMap keeps the signal groups in the order they were first met
						// across the system mappings.
						if (result.containsKey(signalGroup)) {
							list = result.get(signalGroup);
						} else {
							// mappings are kept sorted by the path of their context port
							list = new TreeSet<>(MAPPING_COMPARATOR);
							result.put(signalGroup, list);
						}

						// contains() on a TreeSet goes through MAPPING_COMPARATOR, not equals(). A
						// mapping is skipped when another mapping with the same context port path
						// is already stored.
						if (list.contains(mapping) == false) {
							list.add(mapping);
						}
					}
				}
			}
		}

		return result;
	}


	/** Collects all EndToEnd protections that are relevant for the ECU extract.
	 * @param extract the extract
	 * @param autosar the AUTOSAR model
	 * @param groups the collection of signal groups
	 * @param composition the composition of influenced components
	 * @param context the abstract context
	 * @return a collection with the protections found for the extract */
	private Set<IEndToEndProtection> collectEndToEndProtectionsForEcuExtract(EcuExtract extract, IAUTOSAR autosar,
			Collection<ISystemSignalGroup> groups, Composition composition, AbstractContext context) {

		Set<IEndToEndProtection> result = new LinkedHashSet<>();

		for (IARPackage pkg : autosar.getArPackages().values()) {
			// Top-level packages are scanned here. Nested packages are handled by the recursive
			// overload. The LinkedHashSet drops a protection that is found more than once.
			result.addAll(collectEndToEndProtectionsForEcuExtract(pkg, groups, composition));
		}

		// An empty protection set is only reported through the message channel. The result is
		// returned either way, so the cache may end up with no protections.
		assertObjectsFound(result, extract, "EndToEndProtection", context);

		return result;
	}


	/** Collects all EndToEnd protections defined within the given package and its sub packages.
	 * @param pkg the package to collect from
	 * @param groups the collection of signal groups
	 * @param composition the composition of influenced components
	 * @return a collection with the protections connected to the ECU extract */
	private Set<IEndToEndProtection> collectEndToEndProtectionsForEcuExtract(IARPackage pkg,
			Collection<ISystemSignalGroup> groups, Composition composition) {

		Set<IEndToEndProtection> result = new LinkedHashSet<>();

		for (IEndToEndProtectionSet set : pkg.getEndToEndProtectionSets().values()) {
			for (IEndToEndProtection protection : set.getEndToEndProtections().values()) {
				if (isE2EProtectionConnectedToEcuExtract(protection, groups, composition) == true) {
					result.add(protection);
				}
			}
		}

		for (IARPackage subPackage : pkg.getArPackages().values()) {
			result.addAll(collectEndToEndProtectionsForEcuExtract(subPackage, groups, composition));
		}

		return result;
	}


	/** Determines if the given E2E protection is connected to one of the given system signal groups or to a port of the
	 * composition.
	 * @param protection the protection to check
	 * @param groups the collection of signal groups
	 * @param composition the composition of influenced components
	 * @return true, if the protection is connected to the ECU extract, else false */
	private boolean isE2EProtectionConnectedToEcuExtract(IEndToEndProtection protection,
			Collection<ISystemSignalGroup> groups, Composition composition) {

		Set<? extends IEndToEndProtectionISignalIPdu> pdus = protection.getEndToEndProtectionISignalIPdus();

		// When a protection has any ISignalIPdu entries, every entry is checked, and the variable
		// prototypes are ignored. If no entry has a valid signal group of the given groups, the
		// result is false.
		if (pdus.isEmpty() == false) {
			for (IEndToEndProtectionISignalIPdu props : pdus) {
				Optional<IEndToEndProtectionISignalIPdu> optProps = Optional.ofNullable(props);
				if (optProps.filter(p -> p.isISignalGroupValid()).isPresent()
						&& groups.contains(props.getISignalGroup().getSystemSignalGroup())) {
					return true;
				}
			}
		}

		else {
			// With no PDUs, the protection counts as connected as soon as one valid sender or
			// receiver context port lies in the composition of the extract.
			for (IEndToEndProtectionVariablePrototype props : protection.getEndToEndProtectionVariablePrototypes()) {
				if (props.isSenderValid()) {
					IVariableDataPrototypeInSystemInstanceRef sender = props.getSender();
					if (sender.isContextPortValid() && composition.isPartOfEcuExtract(sender.getContextPort())) {
						return true;
					}
				}

				if (props.getReceivers().stream().anyMatch(receiver -> receiver.isContextPortValid()
						&& composition.isPartOfEcuExtract(receiver.getContextPort()))) {
					return true;
				}
			}
		}

		return false;
	}


	/** Reports a message, if the collection of collected objects is empty.
	 * @param collection the collection to check
	 * @param extract the extract
	 * @param objectTypeName the type name of the objects collected
	 * @param context the context
	 * @return true, if there are objects in the collection, else false */
	private boolean assertObjectsFound(Collection<?> collection, EcuExtract extract, String objectTypeName,
			AbstractContext context) {

		Assert.assertNotNull("collection", collection);
		Assert.assertNotNull("extract", extract);
		Assert.assertNotNull("objectTypeName", objectTypeName);
		Assert.assertNotNull("context", context);

		// Returns false and reports a message when the collection is empty; generation does not
		// stop.
		return context.message.assertNotEqual(collection.size(), 0,
				GeneratorOperationStatus.FAILED_TO_FIND_OBJECTS_FOR_ECU_EXTRACT(context.getEcuId(), objectTypeName));
	}
}
