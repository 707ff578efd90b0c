package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Class DeadlineMonitoringControlAction represents the 
 * <code>BswMDeadlineMonitoringControl</code> container.
 */
public class DeadlineMonitoringControlAction extends AbstractBswMAction {
    
    /**
     * The (variable) symbolic name of the vector containing the
     * required Com IPdu groups.
     */
    private String m_ipduGroupVector;
    
    /**
     * The Com IPdu groups of this action.
     */
    private Set<ComIPduGroup> m_comIPduGroups = new LinkedHashSet<ComIPduGroup>();

    /**
     * Sets the symbolic name of the vector containing the
     * required Com IPdu groups.
     * 
     * @param ipduGroupVector the vector symbolic name to set.
     */
    public void setIpduGroupVector(String ipduGroupVector) {
        // The vector name is only stored here; getImplementation does not use it.
        m_ipduGroupVector = ipduGroupVector;
    }
    
    /**
     * Gets the (variable) symbolic name of the vector containing the
     * required Com IPdu groups.
     * 
     * @return the (variable) symbolic name of the vector.
     */
    public String getIpduGroupVector() {
        return m_ipduGroupVector;
    }
    
    /**
     * Gets an unmodifiable <code>Set</code> containing {@link ComIPduGroup}
     * items.
     * 
     * @return the comIPduGroups
     */
    public Set<ComIPduGroup> getComIPduGroups() {
        // Callers get a read-only view and must add groups through addComIPduGroup.
        return Collections.unmodifiableSet(m_comIPduGroups);
    }
    
    /**
     * Adds a {@link ComIPduGroup}.
     * 
     * @param comIPduGroup the <code>ComIPduGroup</code> to add.
     */
    public void addComIPduGroup(ComIPduGroup comIPduGroup) {
        // Insertion order is kept. ComIPduGroup does not override equals, so adding two distinct
        // objects with the same id keeps both.
        m_comIPduGroups.add(comIPduGroup);
    }
    
    /**
     * Gets the AUTOSAR code implementation of the action.
     * 
     * @return the AUTOSAR code implementation.
     */
    public String getImplementation() {
        // The action needs an intermediate model with a partition before it is emitted; the group
        // data is read at run time from a table, not inlined.
        String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel().getBswMPartition());
        // The table index gets a U suffix so the C literal is unsigned, for example index 4 yields
        // "4U".
        return "BswM_ExecuteDeadLineMonitoringControlAction(&" + partitionContextName + ", " + 
        String.valueOf(getTableIndex()) + "U);";
    }
    
    /**
     * Determines whether the action has a standard return type 
     * (<code>Std_RetType</code>).
     * 
     * @return true if the action has a standard return type otherwise false.
     */
    public boolean hasStdReturnType() {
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
