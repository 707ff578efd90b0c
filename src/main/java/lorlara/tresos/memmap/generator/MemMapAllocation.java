package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.memmap.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IReferrable;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Get the MemMapAllocation from the configuration
 */
public class MemMapAllocation {

	

	public static Map<String, Pair<IReferrable, DCtxt>> getMemMapAllocation(IEntity rootElement,DCtxt ctxt) {
		//create a Map with memory sections and SWAddrMethods to MemMap sections
		//(key:mapping name , value:Pair<referenced entity, addressing mode set DCtxt>)
		Map<String, Pair<IReferrable, DCtxt>> memmapAllocations = new LinkedHashMap<>();
		
		//create a Map with invalid multiple refrences of specific mappings
		Map<String, Collection<String>> errorSpecific = new LinkedHashMap<>();
		
		//create a Map with invalid multiple refrences of generic mappings
		Map<String, Collection<String>> errorGeneric = new LinkedHashMap<>();
		
		
		//get MemMapAllocation DCtxt
		DCtxt memMapAllocation = ctxt.get("/AUTOSAR"+"/TOP-LEVEL-PACKAGES"+"/MemMap"+"/ELEMENTS"+"/MemMap"+"/MemMapAllocation");
		
		// When there is no MemMapAllocation container, the result is empty but the conflict
		// reports still run and add nothing.
		if (memMapAllocation != null) {
			memMapAllocation.getChildren().forEach(memAlloc -> {
				//get specific mappings
				getMappings(rootElement, memAlloc, memmapAllocations,errorSpecific, "./MemMapSectionSpecificMapping", "./MemMapMemorySectionRef");
				//get generic mappings
				getMappings(rootElement, memAlloc, memmapAllocations,errorGeneric, "./MemMapGenericMapping", "./MemMapSwAddressMethodRef");
				});
		}
		// Conflicts are reported only after all allocations have been read, so each one lists
		// every mapping that competes for the same reference.
		addInvalidMultiRefStatus(errorSpecific,"MemMapSectionSpecificMappings", "MemMapMemorySectionRef", "MemorySection ");
		addInvalidMultiRefStatus(errorGeneric,"MemMapGenericMappings", "MemMapSwAddressMethodRef", "SwAddrMethod ");
		
		// The LinkedHashMap keeps configuration order, which decides which mapping wins in
		// getMappingName.
		return memmapAllocations;
	}

	/**
	 * adds invalid multiply references status.
	 * @param invalidMultiRefMap invalid multipile references map
	 * @param mapType mapping type
	 * @param refType reference type
	 * @param entityType entity type
	 */
	private static void addInvalidMultiRefStatus(Map<String, Collection<String>> invalidMultiRefMap,String mapType,String refType,String entityType ) {
		for (String reference : invalidMultiRefMap.keySet()) {
			String invalidMultiRefMessage = "";
			for (String allocationAndMapp : invalidMultiRefMap.get(reference)) {
				if (invalidMultiRefMessage.isEmpty()) {
					invalidMultiRefMessage = allocationAndMapp;
				} else {
					// Entries look like "allocation: mapping" (built in getMappings), so the text
					// before the first ':' is the allocation name.
					String[] allocationAndMappsSplit = allocationAndMapp.split(":");
					String allocationName = allocationAndMappsSplit[0];
					// When this allocation already appears in the message, the new mapping is
					// merged into its group instead of opening a new one. Example: "A: m1; B: m2"
					// plus "A: m3" becomes "A: m3, m1; B: m2".
					if (invalidMultiRefMessage.startsWith(allocationName + ":") || invalidMultiRefMessage.contains(" " + allocationName + ":")) {
						// Splitting on the allocation prefix gives [text before the group, the
						// group's existing mapping names]; the leading space in the second form
						// stops a name that ends in the allocation name from matching.
						String[] invalidMultiRefMessageSplit = invalidMultiRefMessage.startsWith(allocationName + ":") ? invalidMultiRefMessage.split(allocationName + ":")
								: invalidMultiRefMessage.split(" " + allocationName + ":");

						String otherInvalidAllocationAndMapps = invalidMultiRefMessageSplit[0];
						String otherInvalidMappingNames = invalidMultiRefMessageSplit[1];
						// No separator is added when the group was at the start of the message.
						String space = otherInvalidAllocationAndMapps.isEmpty() ? "" : " ";
						invalidMultiRefMessage = otherInvalidAllocationAndMapps + space + allocationAndMapp + "," + otherInvalidMappingNames;
					} else {
						// A new allocation opens its own group, separated by "; ".
						invalidMultiRefMessage = invalidMultiRefMessage + "; " + allocationAndMapp;
					}
				}
			} 
				// One status is raised per multiply referenced entity, after all its mappings have
				// been collected into one message.
				MemMapStatus.addMappingStatus(GeneratorOperationStatus.INVALID_MULTIMPLE_REF(
				mapType, refType, entityType + reference, invalidMultiRefMessage));
			
		}
	}

	/**
	 * get mappings 
	 * @param rootElement IEntity root element
	 * @param memAlloc contexts of allocation   
	 * @param validMappings Map valid  mappings
	 * @param invalidMappings Map invalid multiple references mappings
	 * @param mappingType mapping type
	 * @param ref references
	 */
	private static void getMappings(IEntity rootElement,DCtxt memAlloc,Map<String, Pair<IReferrable, DCtxt>> validMappings,Map<String, Collection<String>> invalidMappings,String mappingType, String ref) {
		DCtxt memAllocMapping = memAlloc.get(mappingType);
		if (memAllocMapping != null) {
			for (DCtxt mapping : memAllocMapping.getChildren()) {
				String asPathWithPrefix = mapping.get(ref).ref.getValue();
				String mappingName = memAlloc.ctr.getName()+": "+mapping.ctr.getName();
				if (asPathWithPrefix != null && !asPathWithPrefix.isEmpty()) {
					// Only the text after "ASPath:" is used as the path. When the marker is
					// missing, indexOf returns -1 and the substring starts at index 6.
					String asPath = asPathWithPrefix.substring(asPathWithPrefix.indexOf("ASPath:") + "ASPath:".length());
					IReferrable entity = (IReferrable) DataModelAccess.getEntityByASPath(rootElement, asPath);
					
					if (entity != null) {
						DCtxt memMapAddressingModeSet = mapping.get("./MemMapAddressingModeSetRef");
						// A mapping without an addressing mode set reference is dropped without
						// any status. SwAddrMethods must also pass checkAddressingModeSet, while
						// memory sections need no further check.
						if (memMapAddressingModeSet.ref.getRef() != null && 
						   ((entity instanceof ISwAddrMethod && checkAddressingModeSet(memMapAddressingModeSet.ref.getRef(), (ISwAddrMethod) entity,mappingName))
						         || (entity instanceof IMemorySection))) {
							// A memory section counts as a duplicate only when it is the same
							// entity; SwAddrMethods count as duplicates when their short names are
							// equal, even when they are different entities.
							Optional<String> sameMapping = validMappings.keySet().stream().
							    filter(map -> (validMappings.get(map).getFirst() instanceof IMemorySection && validMappings.get(map).getFirst().equals(entity)) 
							    		|| (validMappings.get(map).getFirst() instanceof ISwAddrMethod && entity instanceof ISwAddrMethod
							    			&& validMappings.get(map).getFirst().getShortName().equals(entity.getShortName()))).findAny();
							// The first mapping to claim an entity stays valid; every later one is
							// recorded as a conflict and is not added to validMappings.
							if (sameMapping.isPresent()) {
								// Conflicts are keyed by short name, so a memory section and a
								// SwAddrMethod with the same short name share one entry.
								if (invalidMappings.get(entity.getShortName()) != null) {
									invalidMappings.get(entity.getShortName()).add(mappingName);
								} else {
									// The first conflict also records the mapping that already
									// holds the entity, so the report lists every mapping
									// involved. A HashSet drops duplicate names, and the listing
									// order is not fixed.
									Collection<String> mappingSet = new HashSet<>();
									mappingSet.add(mappingName);
									mappingSet.add(sameMapping.get());
									invalidMappings.put(entity.getShortName(), mappingSet);
								}
							} else {
								validMappings.put(mappingName, new Pair<>(entity, memMapAddressingModeSet.ref.getRef()));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * check Adressing Mode Set
	 * @param addressingModeSet adressing mode set
	 * @param swAddrMethod software adress method 
	 * @param mappingName mapping name
	 * @return if every check return true else return false
	 */
	private static boolean checkAddressingModeSet(DCtxt addressingModeSet, ISwAddrMethod swAddrMethod, String mappingName) {
		// The checks run in a fixed order, and only the first failing attribute is reported for
		// each mapping.
		if (!checkSupportedSectionTypes(addressingModeSet, swAddrMethod)) {
			MemMapStatus.addMappingStatus(GeneratorOperationStatus.INVALID_GENERIC_MAPPIG_ATTR(mappingName,"SectionType",
									     addressingModeSet.ctr.getName(),swAddrMethod.getShortName()));
			return false;
		} else if (!checkSupportedSectionInitializationPolicies(addressingModeSet, swAddrMethod)) {
			MemMapStatus.addMappingStatus(GeneratorOperationStatus.INVALID_GENERIC_MAPPIG_ATTR(mappingName,"InitializationPolicy",
										 addressingModeSet.ctr.getName(),swAddrMethod.getShortName()));
			return false;
		} else if (!checkSupportedMemoryAllocationKeywordPolicy(addressingModeSet, swAddrMethod)) {
			MemMapStatus.addMappingStatus(GeneratorOperationStatus.INVALID_GENERIC_MAPPIG_ATTR(mappingName,"AllocationKeywordPolicy",
										 addressingModeSet.ctr.getName(),swAddrMethod.getShortName()));
			return false;
		} else if (!checkSupportedAddressingMethodOption(addressingModeSet, swAddrMethod)) {
			MemMapStatus.addMappingStatus(GeneratorOperationStatus.INVALID_GENERIC_MAPPIG_ATTR(mappingName,"Option",
										 addressingModeSet.ctr.getName(),swAddrMethod.getShortName()));
			return false;
		}
		return true;
	}

	/**
	 * check Supported Section Types
	 * @param addressingModeSet adressing mode set
	 * @param swAddrMethod software adress method 
	 * @return true if valid supported sections
	 * @return false if invalid sections
	 */
	private static boolean checkSupportedSectionTypes(DCtxt addressingModeSet, ISwAddrMethod swAddrMethod) {
		DCtxt memmapSectionType = addressingModeSet.get("./MemMapSupportedSectionType");
		// A set list in the mode set must contain the method's section type, written as
		// MEMMAP_SECTION_TYPE_ with '-' replaced by '_'. An empty or missing list accepts any
		// type. When the method has no valid section type, it passes only if the list is empty.
		if (swAddrMethod.isSectionTypeValid()) {
			String swSectionType = swAddrMethod.getSectionType().getStringValue();
			if (memmapSectionType != null && !memmapSectionType.getChildren().isEmpty()) {
				return memmapSectionType.getChildren().stream()
						.anyMatch(sectionType -> sectionType.var.getValue().equals("MEMMAP_SECTION_TYPE_" + swSectionType.replace("-", "_")));
			}
			return true;
		} else if (memmapSectionType == null || memmapSectionType.getChildren().isEmpty()) { 
			
			return true;
		}
		return false;
	}

	/**
	 * check Supported Section Initialization Policies
	 * @param addressingModeSet adressing mode set
	 * @param swAddrMethod software adress method 
	 * @return true if valid supported sections
	 * @return false if invalid sections
	 */
	private static boolean checkSupportedSectionInitializationPolicies(DCtxt addressingModeSet, ISwAddrMethod swAddrMethod) {
		DCtxt memmapInitPolicy = addressingModeSet.get("./MemMapSupportedSectionInitializationPolicy");
		// Same rule as for section types, but the policy string is compared as it is, with no
		// prefix.
		if (swAddrMethod.isSectionInitializationPolicyValid()) {
			String swPolicy = swAddrMethod.getSectionInitializationPolicy();
			if (memmapInitPolicy != null && !memmapInitPolicy.getChildren().isEmpty()) {
				return memmapInitPolicy.getChildren().stream()
						.anyMatch(policy -> policy.var.getValue().equals(swPolicy));
			}
			return true;
		} else if (memmapInitPolicy == null || memmapInitPolicy.getChildren().isEmpty()) { 
			return true;
		}
		return false;
	}

	/**
	 * check Supported Memory Allocation Keyword Policy
	 * @param addressingModeSet adressing mode set
	 * @param swAddrMethod software adress method 
	 * @return true if valid supported sections
	 * @return false if invalid sections
	 */
	private static boolean checkSupportedMemoryAllocationKeywordPolicy(DCtxt addressingModeSet, ISwAddrMethod swAddrMethod) {
		DCtxt memmapKeywordPolicy = addressingModeSet.get("./MemMapSupportedMemoryAllocationKeywordPolicy");
		// Same rule as for section types, using the MEMMAP_ALLOCATION_KEYWORD_POLICY_ prefix.
		if (swAddrMethod.isMemoryAllocationKeywordPolicyValid()) {
			String swKeywordPolicy = swAddrMethod.getMemoryAllocationKeywordPolicy().getStringValue();
			if (memmapKeywordPolicy != null && !memmapKeywordPolicy.getChildren().isEmpty()) {
				return memmapKeywordPolicy.getChildren().stream()
						.anyMatch(policy -> policy.var.getValue().equals("MEMMAP_ALLOCATION_KEYWORD_POLICY_"+swKeywordPolicy.replace("-", "_")));
			}
			return true;
		}
		else if (memmapKeywordPolicy == null || memmapKeywordPolicy.getChildren().isEmpty()) {
			return true;
		}
		return false;
	}
	
	/**
	 * check Supported Addressing Method Option
	 * @param addressingModeSet adressing mode set
	 * @param swAddrMethod software adress method 
	 * @return true if valid supported sections
	 * @return false if invalid sections
	 */
	private static boolean checkSupportedAddressingMethodOption(DCtxt addressingModeSet, ISwAddrMethod swAddrMethod) {
		Collection<String> options = new HashSet<>();
		for (String option:swAddrMethod.getOptions()) {
			options.add(option);
		}
		DCtxt memmapOption = addressingModeSet.get("./MemMapSupportedAddressingMethodOption");
		// An empty or missing option list in the mode set accepts any method.
		if(memmapOption == null || memmapOption.getChildren().isEmpty())
		{
			return true;
		}
		// A restricted option list rejects a method that has no options at all.
		if (!memmapOption.getChildren().isEmpty() && options.isEmpty()) {
			return false;
		}
		// One shared option is enough for the method to pass.
		return options.stream().anyMatch(secOption -> memmapOption.getChildren().stream().anyMatch(option-> option.var.getValue().equals(secOption)));
		
		
		
	}
	
	/**
	 * set pragmas
	 * @param section section to set pragma
	 * @param modName module name
	 */
	static void setPragmas(Section section,String modName) {
		// This relies on the allocation map that MemMapXPathFunctions has already built.
		Map<String, Pair<IReferrable, DCtxt>> memmapMappings = MemMapXPathFunctions.getMemmapAllocations();
		ISwAddrMethod swAddrMethod = section.getSwAddrMethod();
		IMemorySection memorySection = section.getMemorySection();
		String mappingName = getMappingName(memmapMappings,memorySection,swAddrMethod);
		
		if (mappingName != null) { 
			Pair<IReferrable, DCtxt> pair = memmapMappings.get(mappingName);
			setPragmas(pair.getLast(), section);
			if (section.getPragmaStart() == null && MemMapValidation.validateMappings) {
				MemMapStatus.addInvalidMappingsAlignment(mappingName,modName,memorySection.getShortName());
			} 
			// A mapping that is used here is no longer listed as unreferenced.
			MemMapStatus.nonrefSwAddrMethods.remove(mappingName);
		}
	}
	
	/**
	 * set pragmas
	 * @param addressingMode addressingMode
	 * @param section section to set pragma
	 */
	private static void setPragmas(DCtxt addressingMode,Section section) {
		// A section without an alignment matches only an addressing mode that lists an empty
		// alignment selector value.
		String alignment= (section.getMemorySection().getAlignment() != null) ? section.getMemorySection().getAlignment() :"";
		for (DCtxt addrMode : addressingMode.get("./MemMapAddressingMode").getChildren()) {
			boolean alignmentsMatch = addrMode.get("./MemMapAlignmentSelector").getChildren().stream()
					                   .anyMatch(addrModeAlignment -> addrModeAlignment.var.getValue().equals(alignment));
			if (alignmentsMatch) {
				String pragmaStart= addrMode.get("./MemMapAddressingModeStart").var.getValue();
				String pragmaStop= addrMode.get("./MemMapAddressingModeStop").var.getValue();
				// A missing start or stop value is stored as an empty string, so a non-null start
				// means a mode matched.
				section.setPragmaStart((pragmaStart !=null)? pragmaStart :"");
				section.setPragmaStop((pragmaStop!=null)? pragmaStop :"");
			}
		}
	}
	
	/**
	 * get mapping names
	 * @param memmapMappings mapppings
	 * @param memorySection memory section
	 * @param swAddrMethod SW address method
	 * @return mapping name or null 
	 */
	private static String getMappingName(Map<String, Pair<IReferrable, DCtxt>> memmapMappings,IMemorySection memorySection,ISwAddrMethod swAddrMethod) {
		String mappingName = null;
		for (String name : memmapMappings.keySet()) {
			IEntity first = memmapMappings.get(name).getFirst();
			// A matching memory section returns at once, while a matching SwAddrMethod keeps
			// scanning, so a later memory section match takes precedence.
			if (first.equals(memorySection)) {
				return name;
			} else  if (first instanceof ISwAddrMethod) {
				ISwAddrMethod sw = (ISwAddrMethod) first;
				// SwAddrMethods match by short name. When several mappings share it, the last one
				// in map order is returned.
				if(sw.getShortName().equals(swAddrMethod.getShortName())) {
					mappingName = name;
					// A name match on a different SwAddrMethod entity is remembered once per
					// mapping, pairing the section's method with the mapped one.
					if (!sw.equals(swAddrMethod) && MemMapStatus.mapsWithWrongSwAddrMethodRef.get(name)==null && MemMapValidation.validateMappings) {
						MemMapStatus.mapsWithWrongSwAddrMethodRef.put(mappingName,new Pair<>(swAddrMethod,sw));
					}
				}
			}
		}
		return mappingName;
	}
}
