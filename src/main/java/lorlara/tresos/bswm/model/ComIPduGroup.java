package lorlara.tresos.bswm.model;

/**
 * The Class ComIPduGroup represents an item of the "BswMComIPduGroups"
 * multiple choice EB tresos parameter of a BswM DeadlineMonitoringControl
 * action.
 */
public class ComIPduGroup {
    /**
     * Determines whether the Com IPdu group is enabled or not. 
     */
    private boolean m_enabled;
    
    /**
     * The id of the IPdu group. This is a value from the 
     * <code>ComIPduGroupId</code> enumeration defined in the ComXf container.
     */
    private long m_groupId;
    
    /**
     * Disable or enable this IPDU group.
     * 
     * @param enabled determines whether to enabled or disable.
     */
    public void setEnabled(boolean enabled) {
        // Whether the group is enabled or disabled is recorded independently of the group id.
        m_enabled = enabled;
    }
    
    /**
     * Returns true if this IPDU group is enabled otherwise false.
     * 
     * @return true if IPDU group is enabled otherwise false.
     */
    public boolean isEnabled() {
        return m_enabled;
    }
    
    /**
     * Sets the id of the IPdu group. This is a value from the 
     * <code>ComIPduGroupId</code> enumeration defined in the ComXf container.
     * 
     * @param groupId the group id to set.
     */
    public void setGroupId(long groupId) {
        // The id is stored as a long and emitted as a number, not as a symbol name.
        m_groupId = groupId;
    }
    
    /**
     * Gets the id of the IPdu group. This is a value from the 
     * <code>ComIPduGroupId</code> enumeration defined in the ComXf container.
     * 
     * @return the IPdu group id.
     */
    public long getGroupId() {
        return m_groupId;
    }
}
