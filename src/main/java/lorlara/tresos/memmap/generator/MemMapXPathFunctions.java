package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementation.IImplementation;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IReferrable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * XPath functions used in templates of the plugin MemMap generator
 */
public class MemMapXPathFunctions extends AbstractXPathFunctions {
	/** Name of space delimiter. */
	private static final String SPACE_DELIMITER = " ";
	
	/** Collection of BSW implementations. */
	private static Map<String, IImplementation> bswIImplementationMap;
	
	/** Collection of SWC implementations. */
    private static Map<String, IImplementation> swcIImplementationMap;
	
    /** Collection of BSW and SWC implementations. */
	private static Map<String, Collection<IImplementation>> bswSwcIImplementationMap;

	/** Memorymap allocations. */
	private static Map<String, Pair<IReferrable, DCtxt>> memmapAllocations;
	
	/**
	 * Gets a {@link Map} of BSW implementations.
	 * 
	 * @return {@link Map}
	 */
	public static Map<String, IImplementation> getBswIImplementationMap() {
		return bswIImplementationMap;
	}
	
	/**
     * Gets a {@link Map} of SWC implementations.
     * 
     * @return {@link Map}
     */
	public static Map<String, IImplementation> getSwcIImplementationMap() {
		return swcIImplementationMap;
	}
	
	/**
     * Gets a {@link Map} of BSW/SWC implementations.
     * 
     * @return {@link Map}
     */
	public static Map<String, Collection<IImplementation>> getBswSwcIImplementationMap() {
		return bswSwcIImplementationMap;
	}

	/**
	 * Gets a {@link Map} of Memorymap allocations.
	 * 
	 * @return {@link Map}
	 */
	public static Map<String, Pair<IReferrable, DCtxt>> getMemmapAllocations() {
		return memmapAllocations;
	}

	/**
	 * Initializes validation settings, status containers, allocations and implementation maps.
	 * Implementations whose names occur both as BSW and SWC are moved to the common map.
	 * 
	 * @param context {@link CurrentContext}
	 */
	public static void init(CurrentContext context) {
		DCtxt ctxt        = context.getDCtxt();
		IAUTOSAR rootElement = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, ctxt);
		
		// Order matters: the flags must be read before initStatus and initNonrefSwAddrMethods, and
		// the allocations must be set before initNonrefSwAddrMethods reads them.
		MemMapValidation.setValidations(ctxt);
		MemMapStatus.initStatus();
		memmapAllocations = MemMapAllocation.getMemMapAllocation(rootElement, ctxt);
		MemMapStatus.initNonrefSwAddrMethods();
		
		MemMapGeneratorUtil.initAllSections();
		MemMapGeneratorUtil.setAs40Compatibility(ctxt);
		MemMapGeneratorUtil.getGenerateEmptyHeaderFile(ctxt);
		
		bswIImplementationMap = MemMapGenerator.getBswImplementationMap(rootElement);
		swcIImplementationMap = MemMapGenerator.getSwcImplementationMap(rootElement, ctxt);
		
		bswSwcIImplementationMap = new HashMap<String, Collection<IImplementation>>();
		
		Collection<String> commonNames = new HashSet<String>();
		// Names are compared case-insensitively, and the common entry is stored under the SWC
		// spelling, e.g. BSW "Can" and SWC "CAN" give the common key "CAN".
		bswIImplementationMap.keySet().forEach(bswName -> {
			swcIImplementationMap.keySet().forEach(swcName -> {
				if (swcName.equalsIgnoreCase(bswName)) {
					// A HashSet, so if both maps hold the same implementation object, only one
					// element is kept.
					Collection<IImplementation> implementations = new HashSet<IImplementation>();
					implementations.add(bswIImplementationMap.get(bswName));
					implementations.add(swcIImplementationMap.get(swcName)); 
					bswSwcIImplementationMap.put(swcName, implementations);
					commonNames.add(bswName);
				}
			});
		});
		// SWC names are removed by the keys of the common map, which use the SWC spelling; BSW
		// names are removed through commonNames, which holds the BSW spelling. Removing by either
		// spelling alone would leave entries behind when the case differs.
		bswSwcIImplementationMap.keySet().forEach(commonName -> swcIImplementationMap.remove(commonName));
		commonNames.forEach(commonName -> bswIImplementationMap.remove(commonName));
	}
	
	/**
     * Get all names of BSW ModuleInstance joined with white spaces.
     * 
     * @return names of bsw as {@link String}
     */
    public static String getBswModuleNames() {
        return StringUtils.join(bswIImplementationMap.keySet(), SPACE_DELIMITER);
    }
    
    /**
     * Get all names of SwComponent joined with white spaces.
     * 
     * @return names of swc as {@link String}
     */
    public static String getSwcModuleNames() {
        return StringUtils.join(swcIImplementationMap.keySet(), SPACE_DELIMITER);
    }
    
	/**
	 * Get all names present both as BSW and SWC joined with white spaces.
	 * 
	 * @return common names as {@link String}
	 */
	public static String getCommonModuleNames() {
		return StringUtils.join(bswSwcIImplementationMap.keySet(), SPACE_DELIMITER);
	}

	/**
	 * Validation that the alignment selectors of all addressing modes are unique.
	 * 
	 * @param ctx {@link CurrentContext}
	 * @param obj represents the addressing mode set node supported by {@link Object}
	 * @return {@link Boolean}
	 * @throws APIInvalidOperationException
	 *             in cause of invalid type of {@link Object}.
	 */
	public static boolean areAlignmentsUnique(CurrentContext ctx, Object obj) throws APIInvalidOperationException {
		// Returns false as soon as any two addressing modes share an alignment selector value. An
		// empty mode set, or a single mode, gives true.
		DCtxt modeSet                          = toDCtxt(obj);
		Map<DCtxt, Collection<String>> allAlignments = new HashMap<>();
		for (DCtxt addrMode : modeSet.get("./MemMapAddressingMode").getChildren()) {
			// Duplicate selectors inside one mode collapse in the set and are not treated as a
			// conflict.
			Collection<String> alignments = new HashSet<String>(Arrays.asList(addrMode.get("./MemMapAlignmentSelector").var.getValues()));
			for (Collection<String> alignment : allAlignments.values()) {
				if (!Collections.disjoint(alignments, alignment)) {
					return false;
				}
			}
			allAlignments.put(addrMode, alignments);
		}

		return true;
	}

	/**
	 * Runs at the end of a template. It reports the collected status to the code generator context.
	 */
	public static void fin() {
		MemMapStatus.addMessage();
	}
}
