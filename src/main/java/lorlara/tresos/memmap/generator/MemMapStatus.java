package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.memmap.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IReferrable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Collection purposes for status messages during generation.
 */
public class MemMapStatus {

	/**
	 * Represents all status during generation.
	 */
	private static APIOperationStatus status;

	/**
	 * Represents the code generator.
	 */
	private static CodeGeneratorContext codeGeneratorContext;

	/**
	 * Container of mappings with invalid alignment. <br>
	 * First   key - mapping name, <br>
	 * second  key - module name, <br>
	 * Collection  - names of the affected memory sections.
	 */	
	public static Map<String, Map<String, Collection<String>>> invalidMappingsAlignment;

	/**
	 * Container for duplicate macro declarations of memory sections. <br>
	 * First   key - macro name, <br>
	 * second  key - path of ImplementationConfiguration, <br>
	 * Collection  - collection of ASPaths of memory sections.
	 */
	public static Map<String, Map<String, Collection<String>>> duplicateMacros;
	
	/**
	 * Container of ImplementationConfiguration with invalid coreScope init policy config.
	 */
	public static Map<String, Collection<String>> invalidCoreScopeInitPolicy;
	
	/**
	 * Container of ImplementationConfiguration with invalid coreScopeName config.
	 */
	public static Map<String, Collection<String>> invalidCoreScope;

	/**
	 * Container of ImplementationConfiguration with invalid coreScopeMulti config.
	 */
	public static Map<String, Collection<String>> invalidMultiCoreScope;
	
	/**
	 * Container of ImplementationConfiguration with invalid safetyName config.
	 */
	public static Map<String, Collection<String>> invalidSafety;

	/**
	 * Container of ImplementationConfiguration with invalid safetyMulti config.
	 */
	public static Map<String, Collection<String>> invalidMultiSafety;
	
	/**
	 * Container with mappings without valid name (symbol/shortname) of SwAddrMethod,
	 * for example 'Mapping_idlePowerDown_SwAddrMethod_AUTOSAR_MEM_01_SYMBOL'.
	 */
	public static Map<String, String> nonrefSwAddrMethods;

	/**
	 * Container with mappings which reference a SwAddrMethod from a wrong package. <br>
	 * First element of the pair - the correct SwAddrMethod, last element - the wrongly referenced one.
	 */
	public static Map<String, Pair<ISwAddrMethod, ISwAddrMethod>> mapsWithWrongSwAddrMethodRef;

	/**
	 * Initialization of all error containers.
	 */
	public static void initStatus() {
		// Every container is replaced by a fresh map, so nothing collected in an earlier
		// generation run carries over; this must run before any add method, since those
		// dereference the maps without a null check.
		status                   = APIOperationStatus.getOkStatus();
		invalidMappingsAlignment = new HashMap<String, Map<String, Collection<String>>>();

		// Filled elsewhere; each entry is reported as one INVALID_SWADDRMETHOD_PACKAGE_REF status
		// in addMessage.
		mapsWithWrongSwAddrMethodRef = new HashMap<String, Pair<ISwAddrMethod, ISwAddrMethod>>();

		// DuplicateMacrosValidator
		duplicateMacros = new HashMap<String, Map<String, Collection<String>>>();
		
		// CoreScopeValidator
		invalidCoreScope      = new HashMap<String, Collection<String>>();
		// The core scope and safety maps are keyed by ImplementationConfiguration and reported as
		// one combined status per map, not one per key.
		invalidMultiCoreScope = new HashMap<String, Collection<String>>();
		
		// SafetyValidator
		invalidSafety      = new HashMap<String, Collection<String>>();
		invalidMultiSafety = new HashMap<String, Collection<String>>();
		
		// Core ScopeValidator
		invalidCoreScopeInitPolicy = new HashMap<String, Collection<String>>();
	}

	/**
	 * Adds a status to the global status.
	 * 
	 * @param newStatus
	 */
	public static void addStatus(APIOperationStatus newStatus) {
		// Unlike addMappingStatus this is unconditional, so statuses added here are reported even
		// when mapping validation is off.
		status.addStatus(newStatus);
	}

	/**
	 * Add mapping to global mapping status if mapping validation is enabled.
	 * 
	 * @param newStatus
	 */
	public static void addMappingStatus(APIOperationStatus newStatus) {
		// Depends on MemMapValidation.setValidations having run first; before that the flag holds
		// its default of false and the status is dropped.
		if (MemMapValidation.validateMappings) {
			status.addStatus(newStatus);
		}
	}

	/**
	 * Initialization of {@link #nonrefSwAddrMethods}.
	 */
	public static void initNonrefSwAddrMethods() {
		// The map is always recreated, even when validation is off, so
		// addStatusForNonrefSwAddrMethods finds an empty map rather than null or stale entries.
		nonrefSwAddrMethods = new HashMap<String, String>();
		if (!MemMapValidation.validateMappings) {
			return;
		}
		// Requires memmapAllocations to be set already; init assigns it just before calling this
		// method.
		for (String map : MemMapXPathFunctions.getMemmapAllocations().keySet()) {
			Pair<IReferrable, DCtxt> pair = MemMapXPathFunctions.getMemmapAllocations().get(map);
			// Only allocations whose first element is a SwAddrMethod are recorded, keyed by
			// mapping name with the SwAddrMethod short name as value.
			if (pair.getFirst() instanceof ISwAddrMethod) {
				ISwAddrMethod sw = (ISwAddrMethod) pair.getFirst();
				nonrefSwAddrMethods.put(map, sw.getShortName());
			}
		}
	}
	
	/**
	 * Sets the {@link #codeGeneratorContext} if not yet initialized or if a different instance is given.
	 * 
	 * @param codeGeneratorContext
	 *            {@link CodeGeneratorContext}
	 */
	public static void setCodeGeneratorContext(CodeGeneratorContext codeGeneratorContext) {
	    // Both branches assign the same value, so the net effect is always to keep the most
	    // recently passed context.
	    if(MemMapStatus.codeGeneratorContext == null) {
	    	MemMapStatus.codeGeneratorContext = codeGeneratorContext;
	    } else if(MemMapStatus.codeGeneratorContext != codeGeneratorContext){
	    	MemMapStatus.codeGeneratorContext = codeGeneratorContext;
	    }
	}
	
	/**
	 * Adds invalid alignment mapping.
	 * 
	 * @param mappingName
	 * @param modName
	 * @param memorySectionName
	 */
	public static void addInvalidMappingsAlignment(String mappingName, String modName, String memorySectionName) {
		// Builds the nested structure lazily; a repeated section name for the same mapping and
		// module is kept once, because the innermost collection is a HashSet.
		if (invalidMappingsAlignment.get(mappingName) == null) {
			Map<String, Collection<String>> modeAndSections = new HashMap<String, Collection<String>>();
			Collection<String> memorySections               = new HashSet<String>();
			memorySections.add(memorySectionName);
			modeAndSections.put(modName, memorySections);
			invalidMappingsAlignment.put(mappingName, modeAndSections);
		} else if (invalidMappingsAlignment.get(mappingName).get(modName) == null) {
			Collection<String> memorySections = new HashSet<String>();
			memorySections.add(memorySectionName);
			invalidMappingsAlignment.get(mappingName).put(modName, memorySections);
		} else {
			invalidMappingsAlignment.get(mappingName).get(modName).add(memorySectionName);
		}
	}

	/**
	 * Initializes error messages.
	 */
	static void addMessage() {
		// Each reporter adds to the shared status, and only the combined status is handed over
		// below, so the calls must all come before that step.
		addStatusForNonrefSwAddrMethods();
		addStatusForInvalidAlignment();
		addStatusForInvalidSwAddrMethods();
		addStatusForDulicateMacros();
		addStatusForInvalidCoreScopeName();
		addStatusForInvalidMultiCoreScope();
	    addStatusForInvalidCoreScopeInitPolicy();
		addStatusForInvalidSafetyName();
		addStatusForInvalidMultiSafety();
		
		// An absolutely OK status means nothing was collected, and the code generator context then
		// gets no message at all.
		if (!MemMapStatus.status.isAbsolutelyOk()) {
			// Requires setCodeGeneratorContext to have been called before fin, otherwise this
			// dereferences null when there is something to report.
			codeGeneratorContext.addMessage(MemMapStatus.status);
		}
	}

	/**
	 * Status for no reference.
	 */
	private static void addStatusForNonrefSwAddrMethods() {
		// @formatter:off
		for (String map : MemMapStatus.nonrefSwAddrMethods.keySet()) {
			MemMapStatus.status.addStatus(
					GeneratorOperationStatus.INVALID_GENERIC_MAPPIG_SWADDRM(
					        map,
					        nonrefSwAddrMethods.get(map)));
		}
		// @formatter:on
	}

	/**
	 * Status for different alignment across members of one addressing mode mode. <br>
	 * Also information about this fields which holds different alignment.
	 */
	private static void addStatusForInvalidAlignment() {
		// @formatter:off
		for (String map : invalidMappingsAlignment.keySet()) {
			// One status per mapping, with all modules and sections folded into a single text.
			Map<String, Collection<String>> implementationMap = invalidMappingsAlignment.get(map);
			StringBuilder sb = stringBuilderMessage(implementationMap);
			
			MemMapStatus.status.addStatus(
					GeneratorOperationStatus.INVALID_ALIGNMENT(
					        map,
					        sb.toString()));
		}
		// @formatter:on
	}

	/**
	 * Status for invalid references. <br>
	 * Reports the package paths of the correct and the wrongly referenced SwAddrMethod.
	 */
	private static void addStatusForInvalidSwAddrMethods() {
		// @formatter:off
		for (String map : mapsWithWrongSwAddrMethodRef.keySet()) {
			ISwAddrMethod correctMethod = mapsWithWrongSwAddrMethodRef.get(map).getFirst();
			ISwAddrMethod wrongMethod = mapsWithWrongSwAddrMethodRef.get(map).getLast();
			
			String shortName = correctMethod.getShortName();
			
			MemMapStatus.status.addStatus(
				GeneratorOperationStatus.INVALID_SWADDRMETHOD_PACKAGE_REF(
				        map, 
				        shortName,
				        DataModelAccess.getASPath(correctMethod).replace(shortName, ""), 
				        DataModelAccess.getASPath(wrongMethod).replace(shortName, "")));
		}
		// @formatter:on
	}
	
	/**
	 * Status for incorrect declared macros which should be unique in a MemMapPhase.
	 */
	private static void addStatusForDulicateMacros() {
		// @formatter:off
		for (String macro : duplicateMacros.keySet()) {
			// One warning per duplicated macro, listing every configuration path with its memory
			// section paths.
			Map<String, Collection<String>> implementationMap = duplicateMacros.get(macro);
			StringBuilder sb = stringBuilderMessage(implementationMap);
			
			MemMapStatus.status.addStatus(
				GeneratorOperationStatus.DUPLICATE_MACROS_WARNING(
						macro,
						sb.toString()));
		}
		// @formatter:on
	}
	
	
	
	
	
	/**
	 * Status of no unique shortname of Mapping for invalid {CoreScopeName} substitute of LocalName attribute in ImplementationConfiguration.
	 */
	private static void addStatusForInvalidCoreScopeName() {
	    // Unlike alignment and macros, these checks produce at most one status covering all
	    // entries of the map.
	    if(!invalidCoreScope.isEmpty()) {
	    	StringBuilder sb = stringBuilderMessage(invalidCoreScope);
		    MemMapStatus.status.addStatus(GeneratorOperationStatus.INVALID_CORE_LOCAL_NAME(sb.toString()));
	    }
	}
	
	/**
	 * Status for invalid Mapping for CoreScope multicore.
	 */
	private static void addStatusForInvalidMultiCoreScope() {
	    if(!invalidMultiCoreScope.isEmpty()) {
	    	StringBuilder sb = stringBuilderMessage(invalidMultiCoreScope);
		    MemMapStatus.status.addStatus(GeneratorOperationStatus.INVALID_CORE_SCOPE_MULTI(sb.toString()));
	    }
	}
	
	/**
	 * Status for invalid configured Policy for Mapping with {CoreScopeLocalRamInit}.
	 */
	private static void addStatusForInvalidCoreScopeInitPolicy() {
	    if(!invalidCoreScopeInitPolicy.isEmpty()) {
	    	StringBuilder sb = stringBuilderMessage(invalidCoreScopeInitPolicy);
		    MemMapStatus.status.addStatus(GeneratorOperationStatus.INVALID_CORE_LOCAL_POLICY(sb.toString()));
	    }
	}
	
	/**
	 * Status of no unique shortname of Mapping for invalid {Safety}_{Name} substitute of SafetyName attribute in ImplementationConfiguration.
	 */
	private static void addStatusForInvalidSafetyName() {
	    if(!invalidSafety.isEmpty()) {
	    	StringBuilder sb = stringBuilderMessage(invalidSafety);
		    MemMapStatus.status.addStatus(GeneratorOperationStatus.INVALID_SAFETYL_NAME(sb.toString()));
	    }
	}
	
	/**
	 * Status for invalid Mapping for Safety multi config.
	 */
	private static void addStatusForInvalidMultiSafety() {
	    if(!invalidMultiSafety.isEmpty()) {
	    	StringBuilder sb = stringBuilderMessage(invalidMultiSafety);
		    MemMapStatus.status.addStatus(GeneratorOperationStatus.INVALID_SAFETY_MULTI(sb.toString()));
	    }
	}

	/**
	 * String message for errors.
	 * 
	 * @param map
	 *            names mapped to their collected entries
	 * @return message
	 */
	private static StringBuilder stringBuilderMessage(Map<String, Collection<String>> map) {
		// Output looks like "modA: s1, s2; modB: s3; ". The prefix trick avoids a leading comma,
		// and the trailing "; " is kept. Order follows HashMap and HashSet iteration, so it is not
		// stable between runs.
		StringBuilder sb = new StringBuilder();
		for (String mod : map.keySet()) {
			sb.append(mod);
			sb.append(": ");

			String prefix = "";
			for (String ms : map.get(mod)) {
				sb.append(prefix);
				prefix = ", ";
				sb.append(ms);
			}
			sb.append("; ");
		}
		return sb;
	}
}
