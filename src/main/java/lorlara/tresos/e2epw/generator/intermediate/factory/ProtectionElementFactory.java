package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;

import java.util.Collection;
import java.util.Map;

/**
 * Factory that creates a {@link ProtectionElement} object.
 */
public class ProtectionElementFactory
{
    /**
     * Creation strategy for intra-ECU protection elements.
     */
    private final IntraEcuProtectionElementCreationStrategy m_intraEcuProtectionElementCreationStrategy =
            new IntraEcuProtectionElementCreationStrategy();
    /**
     * Creation strategy for inter-ECU protection elements.
     */
    private final InterEcuProtectionElementCreationStrategy m_interEcuProtectionElementCreationStrategy =
            new InterEcuProtectionElementCreationStrategy();

    /**
     * Creates a {@link ProtectionElement} object.
     * 
     * @param dataSource
     *            The data source
     * @param protection
     *            The end-to-end protection object
     * @param context
     *            The context
     * @param out
     *            The collection which contains the created data (out)
     * @throws IllegalArgumentException
     *             An argument is <code>null</code>
     */
    public void create(Cache dataSource, IEndToEndProtection protection, AbstractContext context,
            Map<IAtomicSwComponentType, Collection<ProtectionElement>> out)
    {
        Assert.assertNotNull("dataSource", dataSource); //$NON-NLS-1$
        Assert.assertNotNull("protection", protection); //$NON-NLS-1$
        Assert.assertNotNull("context", context); //$NON-NLS-1$
        Assert.assertNotNull("out", out); //$NON-NLS-1$

        // Creation adds its results to out, grouped by component type, and does not return
        // anything. A caller can pass the same map for many protections to collect all of their
        // elements.
        getProtectionElementCreationStrategy(protection).create(dataSource, protection, context, out);
    }
    
    /**
     * Gets the proper protection element creation strategy.
     * <p>
     * A protection object without ISignal IPdus is handled as intra-ECU, otherwise as inter-ECU.
     * 
     * @param protection
     *            The end-to-end protection object
     * @return A concrete strategy object
     */
    private AbstractProtectionElementCreationStrategy getProtectionElementCreationStrategy(
            IEndToEndProtection protection)
    {
        // The choice depends only on whether the ISignal IPdu list is empty. Adding a single PDU
        // switches the whole protection to the inter-ECU path.
        return protection.getEndToEndProtectionISignalIPdus().isEmpty()
                ? m_intraEcuProtectionElementCreationStrategy
                : m_interEcuProtectionElementCreationStrategy;
    }
}
