package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * Validation of definition in memory sections.
 */
public class MemMapValidation {

	/**
	 * Enables validating of invalid MemorySection definition.
	 */
	public static boolean validateSections;
	
	/**
	 * Enables validating of invalid CoreScope definition.
	 */
	public static boolean validateCoreScope;
	
	/**
	 * Enables validating of invalid SafetyLevel definition.
	 */
	public static boolean validateSafety;

	/**
	 * Enables validating of invalid Mappings definition.
	 */
	public static boolean validateMappings;
	
	/**
	 * Model paths of the four switches read by setValidations.
	 */
	private static final String VALIATION_BASE   = "/AUTOSAR/TOP-LEVEL-PACKAGES/MemMap/ELEMENTS/MemMap/";
	private static final String MEM_MAP_SECTIONS = VALIATION_BASE + "MemMapValidateSections/MemMapValidateSections";
	private static final String CORE_SCOPE       = VALIATION_BASE + "MemMapValidateSections/MemMapValidateCoreScope";
	private static final String SAFETY_LEVEL     = VALIATION_BASE + "MemMapValidateSections/MemMapValidateSafety";
	private static final String MEM_MAP_MAPPINGS = VALIATION_BASE + "MemMapValidateMappings/MemMapValidateMappings";
	
	/**
	 * Sets the validations from the model.
	 * 
	 * @param ctxt
	 *            {@link DCtxt}
	 */
	public static void setValidations(final DCtxt ctxt) {
		// Each path must exist in the model, because the result of get is dereferenced directly.
		validateSections = ctxt.get(MEM_MAP_SECTIONS).var.getBool();
		validateCoreScope = ctxt.get(CORE_SCOPE).var.getBool();
		validateSafety = ctxt.get(SAFETY_LEVEL).var.getBool();
		validateMappings = ctxt.get(MEM_MAP_MAPPINGS).var.getBool();
	}
}
