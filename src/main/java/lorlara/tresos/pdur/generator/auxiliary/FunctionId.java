/*
 * Identifies each PduR interface function by a default name fragment, an API function name, the
 * layer that provides it, and whether it belongs to the IF or TP interface. Functions without a
 * separate name reuse the default name through the three-argument constructor. The default name of
 * NULL_PTR is the value ApiFuncNames stores for disabled APIs and checks for when deciding whether
 * to generate one.
 */
package lorlara.tresos.pdur.generator.auxiliary;

/**
 * Class defines ENUM IDs of functions related to the function/APIs which are used in 
 * calculation.
 *
 */
public enum FunctionId {

    /**
     * For IF functions the function name drops the "If" prefix, e.g. IfTriggerTransmit becomes
     * "TriggerTransmit"; among these, only IfTransmit is provided by the lower layer.
     */
    IfTriggerTransmit("IfTriggerTransmit", "TriggerTransmit", 
                      ProvidingLayer.BY_UPPER_LAYER, Category.IF),
    IfTransmit("IfTransmit", "Transmit", 
               ProvidingLayer.BY_LOWER_LAYER, Category.IF),
    IfRxIndication("IfRxIndication", "RxIndication", 
    		   ProvidingLayer.BY_UPPER_LAYER, Category.IF),
    IfTxConfirmation("IfTxConfirmation", "TxConfirmation", 
    		       ProvidingLayer.BY_UPPER_LAYER, Category.IF),
    
    /**
     * CopyRxData, CopyTxData and StartOfReception drop the "Tp" prefix, while the lower-layer
     * change and cancel functions keep it in their function name.
     */
    TpCopyRxData("TpCopyRxData", "CopyRxData", 
    		   ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpCopyTxData("TpCopyTxData", "CopyTxData", 
    		   ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpChangeParameter("TpChangeParameter", "TpChangeParameter", 
    		        ProvidingLayer.BY_LOWER_LAYER, Category.TP),
    TpCancelTransmit("TpCancelTransmit", "TpCancelTransmit", 
    		       ProvidingLayer.BY_LOWER_LAYER, Category.TP),
    TpCancelReceive("TpCancelReceive", "TpCancelReceive", 
    		      ProvidingLayer.BY_LOWER_LAYER, Category.TP),
    TpStartOfReception("TpStartOfReception", "StartOfReception", 
    		         ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    /**
     * These use the three-argument constructor, so the function name equals the default name, e.g.
     * "TpTransmit".
     */
    TpTransmit("TpTransmit", 
    		 ProvidingLayer.BY_LOWER_LAYER, Category.TP),
    TpRxIndication("TpRxIndication", 
    			 ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpTxConfirmation("TpTxConfirmation", 
    			   ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    /**
     * GateTpReception has no providing layer, so both isProvidedBy checks return false while isTP
     * returns true.
     */
    GateTpReception("GateTpReception", null, Category.TP),
    
    /**
     * The _WrapMapTo variants are upper-layer TP IDs whose function name is the full ID text.
     */
    TpStartOfReception_WrapMapTo("TpStartOfReception_WrapMapTo", 
                                 ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpStartOfReception_WrapMapTo2("TpStartOfReception_WrapMapTo2", 
                                 ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpCopyRxData_WrapMapTo("TpCopyRxData_WrapMapTo", 
                           ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpRxIndication_WrapMapTo("TpRxIndication_WrapMapTo", 
                             ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpCopyTxData_WrapMapTo("TpCopyTxData_WrapMapTo", 
                           ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    TpTxConfirmation_WrapMapTo("TpTxConfirmation_WrapMapTo", 
                               ProvidingLayer.BY_UPPER_LAYER, Category.TP),
    
    /**
     * NULL_PTR has a null function name, layer and category, so isTP, isIF and both layer checks
     * all return false for it.
     */
    NULL_PTR("NULL_PTR", null, null);
    
    public static enum ProvidingLayer
    {
    	BY_UPPER_LAYER,
    	BY_LOWER_LAYER
    }
    
    public static enum Category
    {
    	IF,
    	TP
    }
    
    /**
     * Default API Fragment name
     */
	private String defaultName;
	private String functionName;
	private ProvidingLayer providingLayer;
	private Category category;

	/**
	 * Constructor for FunctionId class
	 * @param defaultName Unique string of the ID
	 * @param functionName API converted name from upper layer 
	 * @param providingLayer layer providing the API
	 * @param category interface category of the API
	 */
	FunctionId(String defaultName, 
			   String functionName, 
			   ProvidingLayer providingLayer,
			   Category category)
	{
		this.defaultName = defaultName;
		this.functionName = functionName;
		this.providingLayer = providingLayer;
		this.category = category;
	}
	
	FunctionId(String defaultName,
			   ProvidingLayer providingLayer,
			   Category category)
	{
		// Passes the default name twice, so getFunctionName and getDefaultName return the same
		// string.
		this(defaultName, defaultName, providingLayer, category);
	}
	
	public String getDefaultName()
	{
		return defaultName;
	}

	/**
	 * Returns the constant's name, which matches defaultName for every constant declared here.
	 */
	public String getIdName(){
		return this.toString();
	}
	
	public boolean isProvidedByLowerLayer()
	{
		return (providingLayer == ProvidingLayer.BY_LOWER_LAYER);
	}
	
	public boolean isProvidedByUpperLayer()
	{
		return (providingLayer == ProvidingLayer.BY_UPPER_LAYER);
	}
	
	public String getFunctionName()
	{
		return functionName;
	}
	
	public boolean isTP()
	{
		return (category == Category.TP);
	}
	
	public boolean isIF()
	{
		return (category == Category.IF);
	}
}
