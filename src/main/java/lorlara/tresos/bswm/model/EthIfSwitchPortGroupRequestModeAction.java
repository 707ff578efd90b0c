/*
 * Generates the C statement that requests a mode for an Ethernet switch port group and stores the
 * EthIf_SwitchPortGroupRequestMode result in result. The constructor translates the BSWM_-prefixed
 * transceiver mode into its ETHTRCV_ constant once, so getImplementation only joins the stored
 * group index and mode.
 */
package lorlara.tresos.bswm.model;

     public class EthIfSwitchPortGroupRequestModeAction extends AbstractBswMAction {
         
         private String groupIdx;
         private String requestMode;
         
    	  /**
    	   * Constructor
    	   * 
    	 * @param groupIdx : Index of the switch port group
    	 * @param requestMode : ethTrancceiver mode
    	 */
    	public EthIfSwitchPortGroupRequestModeAction(String groupIdx
    			, String requestMode) {
    		 this.groupIdx = groupIdx;
    		 // Only three values are mapped; for example, BSWM_ETHTRCV_MODE_DOWN becomes
    		 // ETHTRCV_MODE_DOWN. Any other string yields BSWM_UNDEFINED, and a null requestMode
    		 // throws NullPointerException.
    		 if(requestMode.equals("BSWM_ETHTRCV_MODE_DOWN")){
    	         this.requestMode = "ETHTRCV_MODE_DOWN";    			 
    		 }else if(requestMode.equals("BSWM_ETHTRCV_MODE_ACTIVE")){
    	         this.requestMode = "ETHTRCV_MODE_ACTIVE";    				 
    		 }
    		 else if(requestMode.equals("BSWM_ETHTRCV_MODE_ACTIVE_WITH_WAKEUP_REQUEST")){
    	         this.requestMode = "ETHTRCV_MODE_ACTIVE_WITH_WAKEUP_REQUEST";    				 
    		 }else{
    			 this.requestMode = "BSWM_UNDEFINED";
    		 }
    	}

    	/**
    	 * See description in interface.
    	 */
    	public String getImplementation() {
    		
    		 StringBuffer sb = new StringBuffer();
    		 
    		 sb.append("result");
    		 sb.append(" = EthIf_SwitchPortGroupRequestMode(");
    		 sb.append(this.groupIdx);
    		 sb.append(",");
    		 sb.append(this.requestMode);
             sb.append(");");
             
             return sb.toString();
    	}

    	/**
    	 * See description in interface.
    	 */
    	public boolean hasStdReturnType(){
    		// True because the generated statement assigns to result.
    		return true;
    	}

    	/**
    	 * See description in interface.
    	 */
    	public boolean hasLocalVariables() {
    		return false;
    	}

}
