package lorlara.tresos.bswm.model;

/**
 * The Class EcuMSelectShutdownTargetAction represents an action which
 * selects the shutdown target for the next shutdown phase.
 */
public class EcuMSelectShutdownTargetAction extends AbstractBswMAction {
    /**
     * The reset mode of the shutdown target.
     */
    private String m_ecuMResetMode;
    
    /**
     * Selects the state that has to be entered after shutdown.
     */
    private String m_ecuMShutdownTarget;
    
    /**
     * The sleep mode of the shutdown target.
     */
    private String m_ecuMSleepMode;

    /**
     * Sets the reset mode of the shutdown target.
     * 
     * @param ecuMResetMode the ecuMResetModeRef to set.
     */
    public void setEcuMResetMode(String ecuMResetMode) {
        m_ecuMResetMode = ecuMResetMode;
    }

    /**
     * Gets the reset mode of the shutdown target.
     * 
     * @return the ecuMResetModeRef.
     */
    public String getEcuMResetMode() {
        return m_ecuMResetMode;
    }

    /**
     * Sets the state that has to be entered after shutdown.
     * 
     * @param ecuMShutdownTarget the ecuMShutdownTarget to set.
     */
    public void setEcuMShutdownTarget(String ecuMShutdownTarget) {
        m_ecuMShutdownTarget = ecuMShutdownTarget;
    }

    /**
     * Gets the state that has to be entered after shutdown. 
     * 
     * @return the ecuMShutdownTarget.
     */
    public String getEcuMShutdownTarget() {
        return m_ecuMShutdownTarget;
    }
    
    /**
     * Sets the sleep mode of the shutdown target.
     * 
     * @param ecuMSleepMode the ecuMSleepModeRef to set.
     */
    public void setEcuMSleepMode(String ecuMSleepMode) {
        m_ecuMSleepMode = ecuMSleepMode;
    }

    /**
     * Gets the sleep mode of the shutdown target.
     * 
     * @return the ecuMSleepMode
     */
    public String getEcuMSleepMode() {
        return m_ecuMSleepMode;
    }
    
    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // Depending on the selected shutdown target, select the sleep or
        // reset mode.
        String mode = null;
        // The literal is on the left of equals, so a null shutdown target falls through to
        // BSWM_UNDEFINED instead of throwing.
        if ("ECUM_STATE_SLEEP".equals
                (getEcuMShutdownTarget())) {
            // Only a sleep target uses the sleep mode; the reset mode is ignored in that case.
            mode = getEcuMSleepMode();
        } else if ("ECUM_STATE_RESET".equals
                (getEcuMShutdownTarget())) {
            // Only a reset target uses the reset mode; the sleep mode is ignored in that case.
            mode = getEcuMResetMode();
        } else {
            // Any other target, for example an off state, has no mode, so a placeholder symbol is
            // emitted as the second argument.
            mode = "BSWM_UNDEFINED";
        }
        // The target is emitted as given, so the string must match one of the symbols compared
        // above to get a real mode.
        return "result = EcuM_SelectShutdownTarget(" + 
        getEcuMShutdownTarget() + ", " + mode + ");";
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
