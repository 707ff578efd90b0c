package lorlara.tresos.memmap.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * This file is generated do not edit!
 * 
 */
public class GeneratorOperationStatus extends APIOperationStatus {

    public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus> {
	
		public GeneratorOperationStatus newStatus(String code, Object[] params) {
		    return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false);
		}
		
		public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp) {
		    return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false, timestamp);
		}

		public Class<GeneratorOperationStatus> getOperationStatusClass() {
		    return GeneratorOperationStatus.class;
		}
    }

    static {
    	ResourceHandler.registerResourceBundle("MemMapGeneratorOperationStatus",
	    			 											"lorlara.tresos.memmap.generated.resources.GeneratorOperationStatus", 
	    			 											GeneratorOperationStatus.class.getClassLoader());
	}

	public static final String CODEPREFIX= "MEMMAP";

    public static final String CODE_INVALID_REF_TO_SW_ADDR_METHOD = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_REF_TO_SW_ADDR_METHOD", CODEPREFIX+"_1", 2);

    public static final String CODE_EMPTY_HEADER_FILE_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "EMPTY_HEADER_FILE_NAME", CODEPREFIX+"_3", 2);

    public static final String CODE_INVALID_GENERIC_MAPPIG_ATTR = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_GENERIC_MAPPIG_ATTR", CODEPREFIX+"_6", 2);

    public static final String CODE_INVALID_ALIGNMENT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_ALIGNMENT", CODEPREFIX+"_7", 2);

    public static final String CODE_INVALID_GENERIC_MAPPIG_SWADDRM = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_GENERIC_MAPPIG_SWADDRM", CODEPREFIX+"_8", 2);

    public static final String CODE_INVALID_SWADDRMETHOD_PACKAGE_REF = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SWADDRMETHOD_PACKAGE_REF", CODEPREFIX+"_9", 2);

    public static final String CODE_INVALID_MULTIMPLE_REF = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_MULTIMPLE_REF", CODEPREFIX+"_10", 4);

    public static final String CODE_DUPLICATE_MACROS_WARNING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "DUPLICATE_MACROS_WARNING", CODEPREFIX+"_11", 2);

    public static final String CODE_INVALID_CORE_SCOPE_MULTI = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_CORE_SCOPE_MULTI", CODEPREFIX+"_12", 4);

    public static final String CODE_INVALID_CORE_LOCAL_POLICY = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_CORE_LOCAL_POLICY", CODEPREFIX+"_13", 4);

    public static final String CODE_INVALID_CORE_LOCAL_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_CORE_LOCAL_NAME", CODEPREFIX+"_14", 4);

    public static final String CODE_INVALID_SAFETY_MULTI = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SAFETY_MULTI", CODEPREFIX+"_15", 4);

    public static final String CODE_INVALID_SAFETYL_NAME = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_SAFETYL_NAME", CODEPREFIX+"_16", 4);

    protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
    }

    public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
    }

    @Override
    public String getResourceBundleName() {
    	return "MemMapGeneratorOperationStatus";
    }

    public static final GeneratorOperationStatus INVALID_REF_TO_SW_ADDR_METHOD(String implType, String implName, String memorySection, String origin) {
	    return new  GeneratorOperationStatus (CODE_INVALID_REF_TO_SW_ADDR_METHOD, 2, new Object[] { implType, implName, memorySection, origin }, false);
    }

    public static final GeneratorOperationStatus EMPTY_HEADER_FILE_NAME() {
	    return new  GeneratorOperationStatus (CODE_EMPTY_HEADER_FILE_NAME, 2, new Object[] {  }, false);
    }

    public static final GeneratorOperationStatus INVALID_GENERIC_MAPPIG_ATTR(String mappingName, String attributeName, String modeSetName, String swAddrMethodName) {
	    return new  GeneratorOperationStatus (CODE_INVALID_GENERIC_MAPPIG_ATTR, 2, new Object[] { mappingName, attributeName, modeSetName, swAddrMethodName }, false);
    }

    public static final GeneratorOperationStatus INVALID_ALIGNMENT(String mappingName, String moduleAndSections) {
	    return new  GeneratorOperationStatus (CODE_INVALID_ALIGNMENT, 2, new Object[] { mappingName, moduleAndSections }, false);
    }

    public static final GeneratorOperationStatus INVALID_GENERIC_MAPPIG_SWADDRM(String mappingName, String swAddrMethodName) {
	    return new  GeneratorOperationStatus (CODE_INVALID_GENERIC_MAPPIG_SWADDRM, 2, new Object[] { mappingName, swAddrMethodName }, false);
    }

    public static final GeneratorOperationStatus INVALID_SWADDRMETHOD_PACKAGE_REF(String mappingName, String swAddrMethodName, String correctPackage, String wrongPackage) {
	    return new  GeneratorOperationStatus (CODE_INVALID_SWADDRMETHOD_PACKAGE_REF, 2, new Object[] { mappingName, swAddrMethodName, correctPackage, wrongPackage }, false);
    }

    public static final GeneratorOperationStatus INVALID_MULTIMPLE_REF(String mappingType, String refType, String ref, String mappings) {
	    return new  GeneratorOperationStatus (CODE_INVALID_MULTIMPLE_REF, 4, new Object[] { mappingType, refType, ref, mappings }, false);
    }

    public static final GeneratorOperationStatus DUPLICATE_MACROS_WARNING(String macrosName, String moduleAndSections) {
	    return new  GeneratorOperationStatus (CODE_DUPLICATE_MACROS_WARNING, 2, new Object[] { macrosName, moduleAndSections }, false);
    }

    public static final GeneratorOperationStatus INVALID_CORE_SCOPE_MULTI(String sectionsAndSwAddrMethodsNames) {
	    return new  GeneratorOperationStatus (CODE_INVALID_CORE_SCOPE_MULTI, 4, new Object[] { sectionsAndSwAddrMethodsNames }, false);
    }

    public static final GeneratorOperationStatus INVALID_CORE_LOCAL_POLICY(String moduleAndSections) {
	    return new  GeneratorOperationStatus (CODE_INVALID_CORE_LOCAL_POLICY, 4, new Object[] { moduleAndSections }, false);
    }

    public static final GeneratorOperationStatus INVALID_CORE_LOCAL_NAME(String moduleAndSections) {
	    return new  GeneratorOperationStatus (CODE_INVALID_CORE_LOCAL_NAME, 4, new Object[] { moduleAndSections }, false);
    }

    public static final GeneratorOperationStatus INVALID_SAFETY_MULTI(String sectionsOrSwAddrMethodsNames) {
	    return new  GeneratorOperationStatus (CODE_INVALID_SAFETY_MULTI, 4, new Object[] { sectionsOrSwAddrMethodsNames }, false);
    }

    public static final GeneratorOperationStatus INVALID_SAFETYL_NAME(String moduleAndSections) {
	    return new  GeneratorOperationStatus (CODE_INVALID_SAFETYL_NAME, 4, new Object[] { moduleAndSections }, false);
    }

}
