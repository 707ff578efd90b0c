package lorlara.tresos.bswm.model;

/**
 * Represents a ComM mode limitation action, which limits a ComM channel to no communication or
 * lifts that limit.
 */
public class ComMModeLimitationAction extends AbstractBswMAction {
    private long m_comMChannelId;
    private boolean m_comMLimitMode;
    
    public void setComMChannelId(long comMChannelId) {
        m_comMChannelId = comMChannelId;
    }
    public long getComMChannelId() {
        return m_comMChannelId;
    }
    public void setComMLimitMode(boolean comMLimitMode) {
        m_comMLimitMode = comMLimitMode;
    }
    public boolean isComMLimitMode() {
        return m_comMLimitMode;
    }
    
    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // A true limit mode becomes TRUE, which requests that the channel be limited to no
        // communication.
        String action = isComMLimitMode() ? "TRUE" : "FALSE";
        // Assigns to "result", so the emitting code must declare it; hasStdReturnType returns true
        // for this reason.
        return "result = ComM_LimitChannelToNoComMode(" + getComMChannelId() + ", " + action + ");";
    }
    
    /**
     * Determines whether the action has a standard return type 
     * (<code>Std_RetType</code>).
     * 
     * @return true if the action has a standard return type otherwise false.
     */
    public boolean hasStdReturnType() {
        return true;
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
