package lorlara.tresos.bswm.model;

/**
 * Represents a ComM mode switch action, which requests a communication mode for a ComM user.
 */
public class ComMModeSwitchAction extends AbstractBswMAction {
    private String m_requestedMode;
    private long m_userId;
    
    public void setRequestedMode(String requestedMode) {
        m_requestedMode = requestedMode;
    }
    public String getRequestedMode() {
        return m_requestedMode;
    }
    public void setUserId(long userId) {
        m_userId = userId;
    }
    public long getUserId() {
        return m_userId;
    }

    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // The requested mode is inserted verbatim, so it must already be a valid C symbol; a null
        // mode is emitted as the text "null".
        return "result = ComM_RequestComMode( " + getUserId() + ", " + getRequestedMode() + " );"; 
    }
    
    /**
     * Determines whether the action has a standard return type 
     * (<code>Std_RetType</code>).
     * 
     * @return true if the action has a standard return type otherwise false.
     */
    public boolean hasStdReturnType() {
        // Returns true because the generated line assigns to "result".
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
