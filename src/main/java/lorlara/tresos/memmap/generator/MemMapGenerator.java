package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.classmodel.IClassEntity;
import lorlara.tresos.memmap.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementation.IImplementation;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.IResourceConsumption;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcimplementation.ISwcImplementation;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MemMapGenerator {

    /**
     * Gather the valid memory sections of a module's implementations,
     * sorted by prefix and name.
     * 
     * @param moduleName
     *            name of the module
     * @param type
     *            module type: BSW, SWC or BSWSWC
     * @return sections to be allocated
     */
    public static Collection<Section> getModuleSections(String moduleName, String type) {
        // The section set is unordered; the order callers see comes only from the sort at the end.
        Collection<Section> sections  = new HashSet<Section>();
        Collection<IImplementation> implementations = new HashSet<IImplementation>();
        switch (type) {
        case "BSW":
            // An unknown module name yields a null entry here; the per-implementation overload
            // treats a null implementation as having no sections.
            implementations.add(MemMapXPathFunctions.getBswIImplementationMap().get(moduleName));
            break;
        case "SWC":
            implementations.add(MemMapXPathFunctions.getSwcIImplementationMap().get(moduleName));
            break;
        case "BSWSWC":
            // This replaces the set with the one stored in the map; a name missing from the
            // BSWSWC map leaves implementations null, which yields no sections.
            implementations = MemMapXPathFunctions.getBswSwcIImplementationMap().get(moduleName);
            break;
        // Any other type string leaves the set empty, so the result is an empty list.
        default:
            break;
        }
        
        // Each call also records its sections in the shared allSections map, so initAllSections
        // must run before this method.
        if (implementations != null) {
            implementations.forEach(impl -> sections.addAll(getModuleSections(moduleName, type, impl)));
        }
        
        //sort sections
        return MemMapGeneratorUtil.sortSectionsByName(sections);
    }
    
    
    /*
     * Collects the valid memory sections of one implementation and records them in the allSections map.
     */
    private static Collection<Section> getModuleSections(String modName, String type, IImplementation impl) {
        Collection<Section> sections  = new HashSet<Section>();
        // Sections are grouped and checked for duplicates under the module name, not the
        // implementation's short name, so every implementation of a BSWSWC module lands under one
        // key.
        String implName = modName;

        IResourceConsumption resourceConsumption =  impl != null ? impl.getResourceConsumption() : null;
        if(resourceConsumption != null)
        {
            for(IMemorySection memorySection: resourceConsumption.getMemorySections().values()) 
            {
                //verification of the references to SwAddrMethods
                if(memorySection.getSwAddrmethod() == null)  
                {
                    // A section without a SwAddrMethod is reported and skipped; the core scope and
                    // safety checks dereference the SwAddrMethod and would fail on null.
                    MemMapStatus.addStatus(GeneratorOperationStatus.INVALID_REF_TO_SW_ADDR_METHOD(type, impl.getShortName(), 
                                                                            memorySection.getShortName(), ((IClassEntity) memorySection).getOrigin()));
                    continue;
                }
                // Both checks run only when the first one passes; when it fails, the second check
                // records no status for this section.
                if(MemMapGeneratorUtil.isCoreScopeValid(memorySection, implName) && MemMapGeneratorUtil.isSafetyValid(memorySection, implName))
                {
                    Section section = new Section(memorySection);
                    // BSW prefixes carry the vendor infix; for example, with prefix symbol "ABC",
                    // vendor id "1" and infix "X", the prefix is "ABC_1_X".
                    if(impl instanceof IBswImplementation)
                    {
                        section.setPrefix(getSectionNamePrefix(memorySection, (IBswImplementation) impl));
                    }
                    else
                    {
                        section.setPrefix(implName);
                    }
                    MemMapAllocation.setPragmas (section, implName);
                    // Runs before the section is added to allSections, so it compares only against
                    // sections from earlier modules or earlier implementations of this module,
                    // never against sections from the current call.
                    MemMapGeneratorUtil.checkForDuplicatedMacros(section, implName);
                    sections.add(section);
                }
            }
        }
        //Add current module sections to allSections map
        if(MemMapGeneratorUtil.getAllSections().get(implName) != null)
        {
            // Merging keeps sections from several implementations of the same module name together
            // instead of the last call replacing the earlier ones.
            MemMapGeneratorUtil.getAllSections().get(implName).addAll(sections);
        }
        else
        {
            MemMapGeneratorUtil.getAllSections().put(implName, sections);
        }
        
        return sections;
    }

    
	/**
	 * Creates unique identifiers for the ISwcImplementation elements from 
	 * within the model and allocates the implementations to the software components.
	 * 
	 * @param rootElement
	 *            the model's root element
	 * @param ctxt
	 *            the model's root context
	 * @return unique (mangled) identifiers paired with their ISwcImplementation
	 *         elements
	 */
	public static Map<String, IImplementation> getSwcImplementationMap(IAUTOSAR rootElement, DCtxt ctxt) {

		// Keys are component type short names, so two types with the same short name overwrite
		// each other and the last one wins.
		Map<String, IImplementation> implByName = new HashMap<>();
		
        // helper variable, which decides to look for an alternative using the RTE bsw module
		boolean useRte = false;

		// find all AtomicSwComponentTypes (and their children)
		Set<IEntity> swcTypes = DataModelAccess.getEntitiesByType(rootElement, IAtomicSwComponentType.class);
		// find all SwcImplementations
		Set<IEntity> allISwcImplementations = DataModelAccess.getEntitiesByType(rootElement, ISwcImplementation.class);

		for (IEntity swcTypeEntity : swcTypes) {
			IAtomicSwComponentType swcType = (IAtomicSwComponentType) swcTypeEntity;
			String name = swcType.getShortName();
			

			// Null means zero or several matching implementations; either case falls back to the
			// Rte configuration below.
			String implRef = getImplRef(allISwcImplementations, swcType);

			if (implRef != null) {

				IEntity entity = DataModelAccess.getEntityByASPath(rootElement, implRef);

				// A path that resolves to anything other than an ISwcImplementation is dropped
				// without setting useRte, so that type gets no Rte fallback.
				if (entity instanceof ISwcImplementation) {

					implByName.put(name, (ISwcImplementation) entity);

				}

			} else {

				useRte = true;
			}	
		}
			
		// if there were SWCT without SWCI, try instead by looking at the Rte
		// information:
		if (useRte) {

            // The context parameter is reassigned here; the original root context is no longer
            // used after this line.
            ctxt = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/Rte/ELEMENTS/Rte/RteSwComponentType");
			if (ctxt != null) {
				for (DCtxt c : ctxt.getChildren()) {

					// Stored references start with the "ASPath:" marker, which is cut off before
					// lookup, for example "ASPath:/Pkg/Swc" becomes "/Pkg/Swc".
					String swcNamePathThis = c.get("./RteComponentTypeRef").ref.getValue();
					if (swcNamePathThis != null  && !swcNamePathThis.isEmpty() ) {
						String asPathComponent = swcNamePathThis.substring(MemMapGeneratorUtil.MEMMAP_ASPATH_PREFIX.length());
						IEntity entityByASPath = DataModelAccess.getEntityByASPath(rootElement, asPathComponent);
                        if (entityByASPath instanceof IAtomicSwComponentType) {
							IAtomicSwComponentType componentType = (IAtomicSwComponentType) entityByASPath;
							String swcNameThis = componentType.getShortName();

							DCtxt dCtxt = c.get("./RteImplementationRef");
							// Entries already found from the model take precedence; Rte data only
							// fills the gaps.
							if (!implByName.containsKey(swcNameThis) && dCtxt != null && dCtxt.ref.getValue() != null && !dCtxt.ref.getValue().isEmpty()) {
						            String asPath = dCtxt.ref.getValue().substring(MemMapGeneratorUtil.MEMMAP_ASPATH_PREFIX.length());
									// The cast throws if the referenced path resolves to an
									// element of another type.
									ISwcImplementation swcIm = (ISwcImplementation) DataModelAccess.getEntityByASPath(rootElement, asPath);
																	
									if (swcIm != null) {
                                        implByName.put(swcNameThis, swcIm);
                                    }
								}								
							}

					}
				}
			}
		}
		return implByName;
	}
	
	 /**
    *
    * @param allISwcImplementations list of available swc implementations
    * @param swcType atomic swc type
    * @return The AS path of the implementation if one swc implementation found for the atomic swc type, null for none or more.
    */
	private static String getImplRef(Set<IEntity> allISwcImplementations, IAtomicSwComponentType swcType) {
		String implRef = null;
		for (IEntity implementation : allISwcImplementations) {

            ISwcInternalBehavior intBeh = ((ISwcImplementation) implementation).getBehavior();
            // Behaviors are matched by reference identity to the component type object.
            if (intBeh != null && swcType == intBeh.getAtomicSwComponentType()) {
				if (implRef != null) {
                    // multiple ISwcImplementation for the same
                    // AtomicSwComponentType
					return null;
				}
				// The first match is kept until a second match appears, which makes the whole
				// lookup null.
				implRef = DataModelAccess.getASPath(implementation);
			}
		}
		return implRef;
	}

    /**
     * Map of BSW module names (with vendor API infix) vs BswImplementation
     * 
     * @param rootElement
     *            autosar root entity
     * @return Map of BSW module names (with vendor API infix) vs BswImplementation
     */
    public static Map<String, IImplementation> getBswImplementationMap(IEntity rootElement) {

        Map<String, IImplementation> implByName = new HashMap<>();

        if (rootElement != null) {

            //find all BswImplementations
            Collection<IEntity> bswImplementations = DataModelAccess.getEntitiesByType(rootElement, IBswImplementation.class);
            
            for (IEntity bswImplementation : bswImplementations) {
                
                IBswImplementation bswImp = (IBswImplementation) bswImplementation;
                String bswImplementationInfo = getBswImplementationInfo(bswImp);
                // Implementations without a behavior and without a vendor infix give an empty name
                // and are left out; implementations with the same name overwrite each other.
                if(!bswImplementationInfo.isEmpty())
                {
                    implByName.put(bswImplementationInfo, bswImp);
                }
            }
        }
        return implByName;
    }
    
    /**
   *
   * @param bswImplementation bsw implementation
   * @return bsw implementation name
   */
  private static String getBswImplementationInfo(IBswImplementation bswImplementation) {
      // For example, module "Can" with vendor id "1" and infix "X" gives "Can_1_X"; without both
      // vendor fields it gives just "Can".
      return getBswModuleName(bswImplementation)
              + getVendorApiInfix(bswImplementation);
  }



    //function applicable for section name prefixes
    private static String getSectionNamePrefix(IMemorySection memorySection, IBswImplementation implementation) {
        if(memorySection.isPrefixValid())
        {
          String vendorApiInfix = getVendorApiInfix(implementation);
          String memorySectionSNP = memorySection.getPrefix().getSymbol();
          return memorySectionSNP + vendorApiInfix;
        }
        // With no valid prefix, the upper-cased module name is used, so "Can" becomes "CAN" plus
        // any infix.
        return getBswModuleName(implementation).toUpperCase() + getVendorApiInfix(implementation);
    }


    /**
     *
     * @param implementation a bsw implementation
     * @return vendor specific infix between bsw module name and implementation name
     */
    private static String getVendorApiInfix(IBswImplementation implementation) {
        String vendorApiInfix = "";
        // The infix appears only when both the vendor id and the infix are set; otherwise the
        // result is the empty string.
        if(implementation.getVendorApiInfix() != null && implementation.getVendorId() != null )
        {
            String vendorId = implementation.getVendorId();
            vendorApiInfix = MemMapGeneratorUtil.MEMMAP_UNDERSCORE + vendorId + MemMapGeneratorUtil.MEMMAP_UNDERSCORE + implementation.getVendorApiInfix();
        }
        return vendorApiInfix;
    }

    private static String  getBswModuleName(IBswImplementation implementation)
    {
      IBswInternalBehavior internalBehavior = implementation.getBehavior();
      String modName = "";
      if(internalBehavior != null)
      {
          // The behavior is assumed to reference a module description; a missing description
          // throws here.
          modName = internalBehavior.getBswModuleDescription().getShortName();
      }
      return modName;
    }
}
