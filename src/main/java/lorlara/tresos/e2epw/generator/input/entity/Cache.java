/*
 * Bundles the model inputs the generator shares: the AUTOSAR root, the end-to-end protections, a
 * composition that resolves ports, the index from system signal groups to their mappings,
 * vendor-specific data and ECU names. Port queries delegate to the composition.
 * getMappingsForSignalGroup answers an unknown group with an empty list, and getDelegatedPorts
 * answers a null port the same way.
 */
package lorlara.tresos.e2epw.generator.input.entity;

import lorlara.tresos.e2epw.generator.input.entity.port.AtomicPort;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Cache {

    private final IAUTOSAR m_autosar;
    private final VendorSpecificCache m_vendorSpecific;
    private final Composition m_composition;
    private final Map<ISystemSignalGroup, Collection<ISenderReceiverToSignalGroupMapping>> m_mappings;
    /**
     * A LinkedHashSet keeps the protections in the order given and drops duplicates;
     * getEndToEndProtections returns this set itself, so callers that change it change the cache.
     */
    private final Set<IEndToEndProtection> m_endToEndProtections = new LinkedHashSet<IEndToEndProtection>();
    private final Collection<String> m_ecuNames;

    public Cache(IAUTOSAR autosar, Set<IEndToEndProtection> protections, Composition composition,
            Map<ISystemSignalGroup, Collection<ISenderReceiverToSignalGroupMapping>> mappings, VendorSpecificCache vendorSpecific,
            Collection<String> ecuNames) {
        // vendorSpecific is not checked and may be null; ecuNames is not asserted, but
        // Collections.unmodifiableCollection throws NullPointerException for null.
        Assert.assertNotNull("autosar", autosar);
        Assert.assertNotNull("protections", protections);
        Assert.assertNotNull("composition", composition);
        Assert.assertNotNull("mappings", mappings);

        m_autosar = autosar;
        m_endToEndProtections.addAll(protections);
        m_composition = composition;
        m_mappings = mappings;
        m_vendorSpecific = vendorSpecific;
        // The read-only view still reflects later changes the caller makes to the passed
        // collection.
        m_ecuNames = Collections.unmodifiableCollection(ecuNames);
    }

    public Set<IEndToEndProtection> getEndToEndProtections() {
        return m_endToEndProtections;
    }

    public Collection<ISenderReceiverToSignalGroupMapping> getMappingsForSignalGroup(ISystemSignalGroup group) {
        Assert.assertNotNull("group", group);
        // A group absent from the index gets an empty list rather than null.
        if (m_mappings.containsKey(group)) {
            return m_mappings.get(group);
        }
        return Collections.emptyList();
    }

    public VendorSpecificCache getVendorSpecific() {
        return m_vendorSpecific;
    }

    public IAUTOSAR getAutosar() {
        return m_autosar;
    }

    public Collection<AtomicPort> getDelegatedPorts(IPortPrototype port) {
        // A null port short-circuits to an empty list without consulting the composition.
        if (port == null) {
            return Collections.emptyList();
        }
        return m_composition.getDelegatedPorts(port);
    }

    public boolean isPartOfEcuExtract(IPortPrototype port) {
        return m_composition.isPartOfEcuExtract(port);
    }

    public Collection<AtomicPort> getAssembledPorts(IPortPrototype port) {
        // Collects the assembled ports of every delegated root into one set, keeping first-seen
        // order and dropping ports reached from more than one root.
        Collection<AtomicPort> result = new LinkedHashSet<AtomicPort>();
        for (AtomicPort root : getDelegatedPorts(port)) {
            result.addAll(m_composition.getAssembledPorts(root));
        }
        return result;
    }

    public Collection<String> getEcuNames() {
        return Collections.unmodifiableCollection(m_ecuNames);
    }

}
