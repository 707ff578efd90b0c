/*
 * Holds the static state shared by one generation run: two flags read from the model, the
 * per-module map of collected sections and the validation helpers. MemMapGenerator checks each
 * memory section with isCoreScopeValid and isSafetyValid, then calls checkForDuplicatedMacros, and
 * only afterwards records the module's sections in allSections. initAllSections must therefore run
 * first; otherwise getAllSections returns null and those callers fail. Validation failures are not
 * thrown but collected in MemMapStatus maps, keyed by module name, each holding a set of memory
 * section short names.
 */
package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.memmap.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.MemorySectionType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MemMapGeneratorUtil {

    public static final String MEMMAP_UNDERSCORE = "_";
    /**
     * MemMapGenerator removes this many leading characters from reference values before looking up
     * an AUTOSAR path.
     */
    public static final String MEMMAP_ASPATH_PREFIX = "ASPath:";
    public static final String MEMMAP_SECTION_TYPE_PREFIX = "MEMMAP_SECTION_TYPE_";
    /**
     * Both flags stay false until setAs40Compatibility and getGenerateEmptyHeaderFile read them
     * from the model.
     */
    public static boolean as40Compatibility =  false;
    public static boolean generateEmptyHeaderFile = false;    
	
    //Map containing all sections per module.
    //Map<ModuleName, Set<Section>>
    private static Map<String, Collection<Section>> allSections = null;
    
    public static void initAllSections()
    {
      // Discards any sections recorded earlier, so sections and duplicate checks from a previous
      // run don't carry over.
      allSections  = new HashMap<String, Collection<Section>>();
    }
    
    public static Map<String, Collection<Section>> getAllSections()
    {
        // Returns the live map; callers add to it and read it directly.
        return allSections;
    }
		
	/**
	 * Get unique set of user defined header files
	 * 
	 * @param ctxt
	 *            context to all parameter
	 * @return list of header files added by user
	 */
	public static Collection<String> getHeaderFiles(DCtxt ctxt) {

		// The set drops repeated header names; it is copied into a list and sorted below because
		// HashSet iteration order is unspecified.
		Collection<String> headerFiles = new HashSet<String>();

        DCtxt memMapHeaderFileCtxt = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/MemMap/ELEMENTS/MemMap/MemMapHeaderFiles");
          
		if (memMapHeaderFileCtxt != null) {

			// Only the first child container is read, and the code expects at least one to exist.
			DCtxt listCtxt = memMapHeaderFileCtxt.getChildren().get(0);// there is only one Container=listCtxtCtx
			List<DCtxt> headers = listCtxt.getChildren();

			
            headers.forEach((header) -> {
                String headerName = header.var.getValue();
                // An empty name is not added; it is reported as a status instead.
                if (!headerName.isEmpty()) {
                    headerFiles.add(headerName);
                } else {
                    // build warning status if a header name is empty
                    MemMapStatus.addStatus(GeneratorOperationStatus.EMPTY_HEADER_FILE_NAME());
                }
            });
		}
		List<String> fileList = new ArrayList<String>(headerFiles);
		// Natural String order is case-sensitive, so "Zeta.h" sorts before "alpha.h".
		Collections.sort(fileList);

		return fileList;
	}

    //get As40Compatibility parameter
    public static void setAs40Compatibility(DCtxt ctxt) {

      DCtxt  memMapAS40CompatibilityCtxt = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/MemMap/ELEMENTS/MemMap/MemMapAS40Compatibility/MemMapAS40Compatibility");
      // There is no null check, so this parameter must be present in the context.
      as40Compatibility = memMapAS40CompatibilityCtxt.var.getBool();

    }

    //get GenerateEmptyHeaderFile parameter
    public static void getGenerateEmptyHeaderFile(DCtxt ctxt) {

      DCtxt  memMapGenerateEmptyHeaderFileCtxt = ctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/MemMap/ELEMENTS/MemMap/MemMapGenerateEmptyHeaderFile/MemMapGenerateEmptyHeaderFile");
      generateEmptyHeaderFile = memMapGenerateEmptyHeaderFileCtxt.var.getBool();

    }
    
    /**
    * Sort the sections by prefix and name, case sensitive.
    *
    * @param sections unsorted sections
    * @return sections sorted by name
    */
    public static Collection<Section> sortSectionsByName(Collection<Section> sections) {
        // sort elements by name
        Comparator<Section> nameComparator = new Comparator<Section>() {

            @Override
            public int compare(Section o1, Section o2) {

	            // The key is prefix and name joined with no separator, e.g. "Can"+"CODE" =
	            // "CanCODE" against "CanIf"+"CODE" = "CanIfCODE"; at the fourth character 'C' (67)
	            // precedes 'I' (73), so the Can section comes first.
	            return o1.getPrefix().concat(o1.getName())
	                    .compareTo(o2.getPrefix().concat(o2.getName()));
            }
        };
        // Sorts a copy, so the caller's collection is left unchanged, and returns a List.
        List<Section> sortedSections = new ArrayList<Section>(sections);
        Collections.sort(sortedSections, nameComparator);

        return sortedSections;
    }

    /**
     * When MemMapGenerator calls this, the new section is not yet in allSections, so any match
     * comes from a section recorded earlier, possibly under the same module name. Matches are
     * recorded in MemMapStatus.duplicateMacros as macro, then module, then the set of memory
     * section short names.
     */
    public static void checkForDuplicatedMacros(Section section, String modName) {
      
        for (String moduleName : MemMapGeneratorUtil.getAllSections().keySet()) {
            for (Section sc : MemMapGeneratorUtil.getAllSections().get(moduleName)) {
                // For example, prefix "Can" with name "CODE" gives "Can_START/STOP_SEC_CODE"; two
                // sections collide only when prefix and name are both equal.
                String macro = (sc.getPrefix() + "_START/STOP_SEC_" + sc.getName());
                String newMacro = (section.getPrefix() + "_START/STOP_SEC_" + section.getName());
                if (macro.equals(newMacro)) {
                    // The first collision for a macro records both sides; later collisions only
                    // add the new module, or add the short name to that module's existing set.
                    if (MemMapStatus.duplicateMacros.get(macro) == null) {
                        Map<String, Collection<String>> map = new HashMap<String, Collection<String>>();
                        HashSet<String> value = new HashSet<String>();
                        value.add(sc.getMemorySection().getShortName());
                        map.put(moduleName, value);

                        HashSet<String> value2 = new HashSet<String>();
                        value2.add(section.getMemorySection().getShortName());
                        map.put(modName, value2);
                        MemMapStatus.duplicateMacros.put(macro, map);

                    }
                    else if (MemMapStatus.duplicateMacros.get(macro).get(modName) == null) {
                        HashSet<String> value = new HashSet<String>();
                        value.add(section.getMemorySection().getShortName());
                        MemMapStatus.duplicateMacros.get(macro).put(modName, value);

                    }
                    else {
                        MemMapStatus.duplicateMacros.get(macro).get(modName).add(section.getMemorySection().getShortName());
                    }
                }
            }
        }
    }

    //Options
    private static final Collection<String> CORE_SCOPE_OPTION  = Arrays.asList("coreGlobal", "coreLocal");
    /**
     * A name may carry at most one keyword from each list; each keyword is checked against the
     * section symbol or short name.
     */
    private static final Collection<String> CORE_SCOPE_KEYWORDS  =  Arrays.asList("_GLOBAL", "_LOCAL");
    private static final Collection<String> SAFETY_OPTIONS  = Arrays.asList("safetyQM", "safetyAsilA", "safetyAsilB", "safetyAsilC", "safetyAsilD");
    private static final Collection<String> SAFETY_KEYWORDS  = Arrays.asList("_QM", "_ASIL_A", "_ASIL_B", "_ASIL_C", "_ASIL_D" );

    public static boolean isCoreScopeValid(IMemorySection memorySection, String modName)
    {
        // With validation turned off, every section passes and nothing is reported.
        if (!MemMapValidation.validateCoreScope) return true;

        String sectionName = memorySection.getShortName();
        // The symbol takes precedence over the short name when searching for keywords.
        if(memorySection.isSymbolValid())
        {
          sectionName = memorySection.getSymbol();
        }

        ISwAddrMethod swAddrmethod = memorySection.getSwAddrmethod();
        String coreScopeKeyword = getCoreScopeKeyword(memorySection, modName, sectionName);

        // "SwAddrMethod" is passed as the module name, so a conflict in the addressing method's
        // options is filed under that key.
        String coreScopeSw = getCoreScopeOption(swAddrmethod.getOptions(), "SwAddrMethod",swAddrmethod.getShortName());
        String coreScopeM = getCoreScopeOption(memorySection.getOptions(), modName, memorySection.getShortName());

        // Null means one source held two scopes, which the helper has already reported.
        if (coreScopeKeyword == null || coreScopeSw == null || coreScopeM == null){
            return false;
        }

        // With no scope anywhere, the section passes without any section type check.
        if(coreScopeSw.isEmpty() && coreScopeM.isEmpty() && coreScopeKeyword.isEmpty()) return true;

        // Invalid combination check
        if(!isSectionTypeCoreScopeValid(swAddrmethod)){
            //section type must be CODE or VAR/VARFAST; CLEARED is only allowed for VAR/VARFAST
            addInvalidSections(MemMapStatus.invalidCoreScopeInitPolicy, modName, memorySection.getShortName());
            // The section type and init policy are checked only once some scope appears.
            return false;
        }

        //M coreglobal, coreGlobal,_GLOBAL
        //m coreLocal, coreLocal, _LOCAL
        //PASSED if  m == SW  && m == Keyword
        if(!coreScopeSw.equals(coreScopeM) || !coreScopeKeyword.equals(coreScopeM))
        {
            // All three values are normalised to "" (global or none) or "local". For example,
            // coreLocal on the SwAddrMethod, no option on the section and a name ending in _LOCAL
            // give "local", "" and "local", so the section is invalid.
            addInvalidSections(MemMapStatus.invalidCoreScope, modName, memorySection.getShortName());
            return false;
        }
        return true;
    }

    private static String getCoreScopeKeyword(IMemorySection memorySection, String modName, String entityName)
    {
        String coreScopeKeyword = "";
        for(String keyword : CORE_SCOPE_KEYWORDS)
        {
            // A keyword counts at the end of the name or when followed by an underscore:
            // "VAR_LOCAL_8" matches _LOCAL, "VAR_LOCALX" does not.
            if(entityName.endsWith(keyword) || entityName.contains(keyword + "_"))
            {
                if(coreScopeKeyword.isEmpty())
                {
                    coreScopeKeyword = keyword;
                }
                else
                {
                    addInvalidSections(MemMapStatus.invalidMultiCoreScope, modName, memorySection.getShortName());
                    // A name that carries both _GLOBAL and _LOCAL is reported and yields null.
                    return null;
                }
            }
        }

        //change name to match symbol
        return  coreScopeKeyword.equals("_GLOBAL") || coreScopeKeyword.isEmpty() ? "" : "local";
    }

    private static String getCoreScopeOption(List<? extends String> options, String modName, String entityName)
    {
        String coreScope = "";
        for(String option : options)
        {
            // Options other than the two scope values are ignored.
            if(CORE_SCOPE_OPTION.contains(option)){
              if(coreScope.isEmpty())
              {
                coreScope = option;
              }
              else
              {
                addInvalidSections(MemMapStatus.invalidMultiCoreScope, modName, entityName);
                return null;
              }
            }
        }
        //change name to match symbol
        return  coreScope.equals("coreGlobal") || coreScope.isEmpty() ? "" : "local";
    }

    private static boolean isSectionTypeCoreScopeValid(ISwAddrMethod swAddrmethod)
    {
       // A missing init policy is handled the same as "INIT".
       String initPolicy = swAddrmethod.isSectionInitializationPolicyValid()? swAddrmethod.getSectionInitializationPolicy() : "";
       boolean isSectionTypeCODE = swAddrmethod.isSectionTypeValid() ?  swAddrmethod.getSectionType().compareTo(MemorySectionType.CODE) == 0 : false;
       boolean isSectionTypeVAR = swAddrmethod.isSectionTypeValid() ? swAddrmethod.getSectionType().compareTo(MemorySectionType.VAR) == 0 ||  swAddrmethod.getSectionType().compareTo(MemorySectionType.VARFAST) == 0 : false;

       // INIT or none allows CODE, VAR and VARFAST; CLEARED allows only VAR and VARFAST; any other
       // policy, or an invalid section type, fails.
       if(initPolicy.isEmpty() || initPolicy.equals("INIT"))
       {
          return isSectionTypeCODE || isSectionTypeVAR;
       }
       else if (initPolicy.equals("CLEARED"))
       {
          return isSectionTypeVAR;
       }
       return false;
    }

    public static boolean isSafetyValid(IMemorySection memorySection, String modName)
    {
        if (!MemMapValidation.validateSafety) return true;

        String sectionName = memorySection.getShortName();
        if(memorySection.isSymbolValid())
        {
          sectionName = memorySection.getSymbol();
        }

        ISwAddrMethod swAddrmethod = memorySection.getSwAddrmethod();
        String safetyKeyword = getSafetyKeyword(memorySection, modName, sectionName);

        String safetyOptionSw = getSafetyOption(swAddrmethod.getOptions(), "SwAddrMethod", swAddrmethod.getShortName());
        String safetyOptionMem = getSafetyOption(memorySection.getOptions(), modName, memorySection.getShortName());

        // Null means a name or option list held more than one safety level, which the helper has
        // already reported.
        if (safetyKeyword == null || safetyOptionSw == null || safetyOptionMem == null){
            return false;
        }

        // QM is normalised to "", so a section that is QM or unset in all three places passes.
        if(!(safetyOptionSw.isEmpty() && safetyOptionMem.isEmpty() && safetyKeyword.isEmpty()))
        {
          // Example: safetyAsilB becomes "AsilB" and then "ASILB", and "_ASIL_B" without
          // underscores is "ASILB", so they match; the SwAddrMethod option must equal the
          // section's option exactly.
          if(! ( safetyOptionSw.equals(safetyOptionMem)  &&
               safetyKeyword.replace("_", "").equals(safetyOptionMem.replace("safety", "").toUpperCase())) )
          {
              addInvalidSections(MemMapStatus.invalidSafety, modName, memorySection.getShortName());
              return false;
          }
        }
        return true;
    }

    private static String getSafetyKeyword(IMemorySection memorySection, String modName, String sectionName)
    {
        String safetyKeyword = "";
        for(String keyword : SAFETY_KEYWORDS)
        {
            if(sectionName.endsWith(keyword) || sectionName.contains(keyword+"_"))
            {
                if(safetyKeyword.isEmpty())
                {
                    safetyKeyword = keyword;
                }
                else
                {
                    addInvalidSections(MemMapStatus.invalidMultiSafety, modName, memorySection.getShortName());
                    return null;
                }
            }
        }
        // _QM is returned as "", so it counts the same as having no keyword.
        return  safetyKeyword.equals("_QM") ? "" : safetyKeyword;

    }

    private static String getSafetyOption(List<? extends String> options, String modName, String entityName)
    {
        String safety = "";
        for(String option : options)
        {
            if(SAFETY_OPTIONS.contains(option)){
              if(safety.isEmpty())
              {
                safety = option;
              }
              else
              {
                addInvalidSections(MemMapStatus.invalidMultiSafety, modName, entityName);
                return null;
              }
            }
        }
        return  safety.equals("safetyQM") ? "" : safety;
    }

    private static void addInvalidSections(Map<String, Collection<String>> map, String modName, String memorySectionName)
    {
        // Names are grouped in a set for each module, so a section reported twice appears once.
        if( map.get(modName) == null)
        {
            Collection<String> memorySections = new HashSet<String>();
            memorySections.add(memorySectionName);
            map.put(modName, memorySections);
        }
        else
        {
            map.get(modName).add(memorySectionName);
        }
    }

}
