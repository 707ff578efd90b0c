package lorlara.tresos.pdur.generator.auxiliary;

import java.util.Map;
import java.util.TreeMap;

/**
 * Class wraps the Module API information into one class. For every dedicated
 * API function type the map stores the API name. In case the API is disabled
 * dummy values is saved otherwise the dedicated function name. 
 */
public class ApiFuncNames
{
    
    /*
     * Class fields for API function names
     */
    private final Map<FunctionId, String> apiFuncNamesMap;

	/*
	 * Holds current AUTOSAR version for TP API
	 */
	private AutosarVersion tpApiVersionType = AutosarVersion.AUTOSAR40;
    
    /*
     * Constructor(s)
     */
    public ApiFuncNames()
    {
    	// TreeMap keeps entries in FunctionId declaration order, so toString output has a stable
    	// order.
    	apiFuncNamesMap = new TreeMap<FunctionId, String>();
    }
    
    private ApiFuncNames(Map<FunctionId, String> apiFuncNamesMap,
    					 AutosarVersion tpApiVersionType)
    {
    	// Copies the entries so the new object and the source do not share one map; the String
    	// values themselves are shared.
    	this.apiFuncNamesMap = new TreeMap<FunctionId, String>(apiFuncNamesMap);
    	this.tpApiVersionType = tpApiVersionType;
    }
    
    public ApiFuncNames getCopy() {
    	return new ApiFuncNames(apiFuncNamesMap, this.tpApiVersionType); 
    }
    
    /*
     * Getter API(s)
     */
    public void addApiFuncName(FunctionId functionId, 
    						   String functionName)
    {
    	apiFuncNamesMap.put(functionId, functionName);
    }
    
    public String getApiFuncName(FunctionId functionId)
    {
        return apiFuncNamesMap.get(functionId);
    }
    
    /**
     * In generation of API functions of PduR for other modules,
     * use this API type.
     * @return The name of SchM API function name fragment - without prefix.
     */
    public String  getSchMApiFuncNameFragment(FunctionId functionId)
    {
    	return apiFuncNamesMap.get(functionId);
    }
    
    /**
     * For server APIs: returns the API name infix.
     * @return always an empty string
     */
    public String getServerVendorInfix(FunctionId functionId) {
    	return "";
    }
    
    /**
     * For client APIs: returns the API name infix.
     * @return always an empty string
     */
    public String getClientVendorInfix(FunctionId functionId) {
    	return "";
    }
    
    /*
     * Static getters API(s)
     */
    public static boolean getMustGenerateApi(ApiFuncNames apiFuncNames,
    										 FunctionId functionId)
    {
    	// Returns false when there is no API set, when the function has no entry, or when its name
    	// equals the "NULL_PTR" placeholder that marks a disabled API.
    	if(apiFuncNames == null)
    	{
    		return false;
    	}
    	
        String functionName = apiFuncNames.getApiFuncName(functionId);
        
        if(functionName == null)
        {
        	return false;
        }
        else if(functionName.equals(FunctionId.NULL_PTR.getDefaultName()))
        {
        	return false;
        }
        
        return true;
    }
    
    public static boolean getMustGenerate32SupportApi(ApiFuncNames apiFuncNames,
    												  FunctionId functionId)
    {
    	// Only API sets flagged as AUTOSAR32 qualify; AUTOSAR40 and AUTOSAR_VERSION_NOT_SET always
    	// give false.
    	if(apiFuncNames != null && 
    			apiFuncNames.getTpApiVersionType() == AutosarVersion.AUTOSAR32)
    	{
            return getMustGenerateApi(apiFuncNames, functionId);
    	}
    	return false;
    }
    
    /*
     * Utility methods
     */
    public String getApiName(FunctionId functionId, 
    						 boolean enable)
    {
        // When disabled, returns the "NULL_PTR" placeholder, which getMustGenerateApi treats as
        // "do not generate".
        if(enable)
        {
            return getApiFuncName(functionId);
        }
        return FunctionId.NULL_PTR.getDefaultName();
    }
    
    @Override
    public String toString() {
    	String debugStr = "APIs:";
    	for(Map.Entry<FunctionId, String> entry : apiFuncNamesMap.entrySet()) {
    		// Each entry prints as key=value on its own line, after the "APIs:" header with no
    		// line break.
    		debugStr = debugStr.concat(entry.toString()).concat("\n");
    	}
    	return debugStr;
    }
    
    /*
     * Getter API(s)
     */
	public AutosarVersion getTpApiVersionType() {
		return tpApiVersionType;
	}
	
	/*
	 * Setter API(s)
	 */
	public void setTpApiVersionType(AutosarVersion tpApiVersionType) {
		this.tpApiVersionType = tpApiVersionType;
	}
}
