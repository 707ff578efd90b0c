package lorlara.tresos.bswm.model;

/**
 * Representation of a <code>ComMAllowCom</code> action.
 */
public class ComMAllowComAction extends AbstractBswMAction {
    /**
     * Enable/disable communication on a channel. 
     */
    private boolean m_allowComChannel;
    
    /**
     * The id of the referenced ComM channel.
     */
    private long m_comMChannelId;
    
    /**
     * Sets AllowComChannel parameter.
     * <p>
     * <b>true</b>: Request the communication to be enabled on a channel.
     * <br/><b>false</b>: Request the communication to be disabled on a channel.
     * 
     * @param allowComChannel the allowComChannel parameter to set.
     */
    public void setAllowComChannel(boolean allowComChannel) {
        m_allowComChannel = allowComChannel;
    }
    
    /**
     * Gets AllowComChannel parameter.
     * <p>
     * <b>true</b>: Request the communication to be enabled on a channel.
     * <br/><b>false</b>: Request the communication to be disabled on a channel.
     * 
     * @return the allowComChannel parameter.
     */
    public boolean isAllowComChannel() {
        return m_allowComChannel;
    }
    
    /**
     * Sets the id of the referenced ComM channel.
     * 
     * @param comMChannelId the comMChannelId to set.
     */
    public void setComMChannelId(long comMChannelId) {
        m_comMChannelId = comMChannelId;
    }
    
    /**
     * Gets the id of the referenced ComM channel.
     * 
     * @return the comMChannelId
     */
    public long getComMChannelId() {
        return m_comMChannelId;
    }
    
    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // The boolean is emitted as the C symbols TRUE or FALSE instead of Java's lowercase
        // literals.
        String action = isAllowComChannel() ? "TRUE" : "FALSE";
        // The channel id is emitted as a plain decimal, for example channel 3 with allow set
        // yields ComM_CommunicationAllowed(3,TRUE);.
        return "ComM_CommunicationAllowed(" + getComMChannelId() + "," + action + ");";
    }
    
    /**
     * Determines whether the action has a standard return type 
     * (<code>Std_RetType</code>).
     * 
     * @return true if the action has a standard return type otherwise false.
     */
    public boolean hasStdReturnType() {
        // Returns false because the emitted call has no "result =" assignment, so no
        // Std_ReturnType result is captured.
        return false;
    }
    
    /**
     * Determines whether the action has an implementation for discrete rules,
     * which require local variables.
     * 
     * @return false.
     */
    public boolean hasLocalVariables() {
        return false;
    }
}
