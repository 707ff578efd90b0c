package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.types.UsingRteIsUpdated;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedList;
import java.util.List;

/**
 * This is the structural representation of the whole modules which serve as a
 * input for the Code Generator Tasks.
 *
 */
public class Model {

    /** All elements in the input model. */
    private final List<SoftwareComponent> m_components;

    /** UsingRte property from E2E-Configuration. */
    private final UsingRteIsUpdated m_usingRteIsUpdated;

    /** Wrapper mode property from E2E-Configuration. */
    private final WrapperMode m_wrapperMode;

    /** e2eByPass property from E2E-Configuration. */
    private final boolean m_E2EByPass;

    /** TxSignalGroupArrayAccess property from E2E-Configuration. */
    private final boolean m_TxSignalGroupArrayAccess;

    /** The name of the ecu configuration that contains the COM-module. */
    private final String m_ecuName;

    /**
     * The filename of the XDIS-file.
     */
    private final String m_xdisFile;

    /**
     * Components are copied into a new list, so the caller's list can change afterwards without
     * effect; the other arguments are stored as given and may be null.
     */
    public Model(final List<SoftwareComponent> components, WrapperMode wrapperMode,
            UsingRteIsUpdated usingRteIsUpdated, boolean bypass,
            final boolean TxSignalGroupArrayAccess, final String ecuName,
            final String xdisFile) {
        m_components = new LinkedList<SoftwareComponent>();

        // Runs after the empty list is created but before any copy, so a null list fails here
        // rather than in addAll.
        Assert.assertNotNull("components", components);

        m_components.addAll(components);

        m_wrapperMode = wrapperMode;
        m_usingRteIsUpdated = usingRteIsUpdated;
        m_E2EByPass = bypass;
        m_TxSignalGroupArrayAccess = TxSignalGroupArrayAccess;
        m_ecuName = ecuName;
        m_xdisFile = xdisFile;
    }

    /**
     * Returns the delivered software components.
     *
     * @return list of software components
     */
    public List<SoftwareComponent> getComponents() {
        // Returns the internal list itself, so changes by the caller alter this model.
        return m_components;
    }

    /**
     * May be null; the constructor does not check it.
     */
    public WrapperMode getWrapperMode() {
        return m_wrapperMode;
    }

    public UsingRteIsUpdated getUsingRteIsUpdated() {
        return m_usingRteIsUpdated;
    }

    public boolean isE2EByPass() {
        return m_E2EByPass;
    }

    public boolean isTxSignalGroupArrayAccess() {
        return m_TxSignalGroupArrayAccess;
    }

    /**
     * May be null; the constructor does not check it.
     */
    public String getEcuName() {
        return m_ecuName;
    }

    public String getXdisFile() {
        return m_xdisFile;
    }
}
