package lorlara.tresos.bswm.model;

/**
 * Representation of <code>EcuMGoDown</code> action.
 */
public class EcuMGoDownAction extends AbstractBswMAction {
    /**
     * The user identification passed to <code>EcuM_GoDown</code>.
     */
    private String m_userIdRef;
    
    /**
     * Sets the user identification.
     * 
     * @param userIdRef the user identification to set.
     */
    public void setUserIdRef(String userIdRef) {
        // The reference is inserted verbatim into EcuM_GoDown, so it must be a C expression or
        // symbol.
        m_userIdRef = userIdRef;
    }
    
    /**
     * Gets the user identification.
     * 
     * @return the user identification.
     */
    public String getUserIdRef() {
        return m_userIdRef;
    }
    
    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // Assigns to "result", which matches hasStdReturnType returning true.
        return "result = EcuM_GoDown(" + getUserIdRef() + ");";
    }
    
    /**
     * Determines whether the action has a standard return type 
     * (<code>Std_RetType</code>).
     * 
     * @return true if the action has a standard return type otherwise false.
     */
    public boolean hasStdReturnType() {
        // Returns true because the generated code stores the EcuM return value.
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
