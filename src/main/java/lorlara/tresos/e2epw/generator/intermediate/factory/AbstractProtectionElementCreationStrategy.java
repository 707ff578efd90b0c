package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.AttributeType;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;
import lorlara.tresos.e2epw.generator.intermediate.entity.LocalAndGlobalConfigData;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IReceiverComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;

import java.util.Collection;
import java.util.Map;

/**
 * Abstract protection element creation strategy.
 */
public abstract class AbstractProtectionElementCreationStrategy {

    /**
     * One factory per strategy instance, shared by every create call through
     * getProfilePropertyFactory.
     */
    private final ProfilePropertyFactory m_profilePropertyFactory = new ProfilePropertyFactory();
    
    /**
     * Creates protection element.
     * 
     * @param dataSource Source cache
     * @param protection Autosar model's E2E protection
     * @param context Generation context
     * @param out Container for protection elements grouped by swc
     * @throws IllegalArgumentException if {@code dataSource} or {@code protection} or {@code context} or {@code out} is {@code null}
     */
    public void create(Cache dataSource, IEndToEndProtection protection, AbstractContext context,
            Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) {
        // All four arguments are checked before any work, so a null argument fails with
        // IllegalArgumentException and out is left untouched.
        Assert.assertNotNull("dataSource", dataSource);
        Assert.assertNotNull("protection", protection);
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("out", out);
        
        // A type that is not an implementation data type is reported as a message and not
        // rethrown, so the generation goes on and no element is added for this protection by the
        // failing step; anything doCreate already put into out stays there.
        try {
            doCreate(dataSource, protection, context, out);
        }
        catch(DataTypeCategory.TypeClassError e) {
            context.message.notify(GeneratorOperationStatus.NOT_AN_IMPLEMENTATION_TYPE(e.getTypename(), protection.getShortName()));
        }
    }
    
    /**
     * Implementations add their elements to out keyed by component; a TypeClassError thrown here
     * is caught and reported by create.
     */
    protected abstract void doCreate(Cache dataSource, IEndToEndProtection protection, AbstractContext context,
            Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) throws DataTypeCategory.TypeClassError;


    /**
     * Gets protection information.
     * 
     * @param cache Cache
     * @param swc Atomic SW component name
     * @param port Receiver port name
     * @param dataElement Data element name
     * @return Protection information if found; {@code null} otherwise
     */
    protected ProtectionInformationCache findProtectionInformation(Cache cache, String swc, String port, String dataElement) {
        // Linear search returning the first entry whose component, port and data element names all
        // match; later duplicates are never seen.
        for(ProtectionInformationCache pi: cache.getVendorSpecific().getProtectionInformation()) {
            // Names are compared with null treated as a value, so a null name only matches another
            // null name.
            if(compareStrings(pi.getComponentName(), swc) && compareStrings(pi.getPortName(), port)
                    && compareStrings(pi.getDataElementName(), dataElement)) {
                return pi;
            }
        }
        
        // Null means no local configuration; the getters below then report a null local value.
        return null;
    }


    /**
     * Gets max-delta-counter-init local and global values.
     * 
     * @param pi Local configuration
     * @param port Port prototype
     * @param dataElement Data element prototype
     * @return Max-delta-counter-init local and global values
     */
    protected LocalAndGlobalConfigData getMaxDeltaCounterInit(ProtectionInformationCache pi, IPortPrototype port, IAutosarDataPrototype dataElement) {
        final Long local;
        
        // The local value is only read when both the entry and its attribute exist; otherwise it
        // stays null and the global value from the model is still looked up.
        if(pi != null && pi.getMaxDeltaCounterInit() != null) {
            local = pi.getMaxDeltaCounterInit().getValue();
        }
        else {
            local = null;
        }
        
        // The global value comes from the receiver com spec of the port for this exact data
        // element, or is null when the port is not a receiver port or has no valid attribute.
        final Long global = getAttribute(port, dataElement, AttributeType.MAX_DELTA_COUNTER_INIT);

        // Both values are handed on unmerged, so deciding which one wins is left to the caller.
        return new LocalAndGlobalConfigData(local, global);
    }


    /**
     * Gets max-no-new-or-repeated-data local and global values.
     * 
     * @param pi Local configuration
     * @param port Port prototype
     * @param protection E2E protection
     * @param data Data element
     * @return Max-no-new-or-repeated-data local and global values
     */
    protected LocalAndGlobalConfigData getMaxNoNewOrRepeatedData(ProtectionInformationCache pi, IPortPrototype port, IEndToEndProtection protection, IAutosarDataPrototype data) {
        final Long local;
        
        // Same pattern as max-delta-counter-init: a missing entry or attribute gives a null local
        // value.
        if(pi != null && pi.getMaxNoNewOrRepeatedData() != null) {
            local = pi.getMaxNoNewOrRepeatedData().getValue();
        }
        else {
            local = null;
        }
        
        final Long global = getAttribute(port, data, AttributeType.MAX_NO_NEW_OR_REPEATED_DATA);
        
        return new LocalAndGlobalConfigData(local, global);
    }


    /**
     * Gets profile property factory
     * @return Profile property factory
     */
    protected ProfilePropertyFactory getProfilePropertyFactory() {
        return m_profilePropertyFactory;
    }


    /**
     * Gets sync-counter-init local and global values.
     * 
     * @param pi Local configuration
     * @param port Port prototype
     * @param protection E2E Protection
     * @param dataElement Data element prototype 
     * @return Sync-counter-init local and global values
     */
    protected LocalAndGlobalConfigData getSyncCounterInit(ProtectionInformationCache pi, IPortPrototype port, IEndToEndProtection protection, IAutosarDataPrototype dataElement) {
        final Long local;
        
        // Same pattern again: a missing entry or attribute gives a null local value.
        if(pi != null && pi.getSyncCounterInit() != null) {
            local = pi.getSyncCounterInit().getValue();
        }
        else {
            local = null;
        }
        
        final Long global = getAttribute(port, dataElement, AttributeType.SYNC_COUNTER_INIT);
        
        return new LocalAndGlobalConfigData(local, global);
    }


    /**
     * Compares two strings for equality, allowing either or both to be {@code null}.
     * 
     * @param lhs left string
     * @param rhs right string
     * @return {@code true} if the two strings are logically equal
     */
    private boolean compareStrings(String lhs, String rhs) {
        // Equal only when both are null or both hold equal text; a null against an empty string is
        // not equal.
        return lhs == null ? rhs == null : lhs.equals(rhs);
    }


    /**
     * Gets attribute from the first receiver com spec of the port that refers to the data element and has a valid
     * attribute.
     * 
     * @param port Prototype port
     * @param data Data element prototype
     * @param attribute Attribute
     * @return Attribute value if found; {@code null} otherwise
     */
    private Long getAttribute(IPortPrototype port, IAutosarDataPrototype data, AttributeType attribute) {
        // Only required ports carry receiver com specs; any other port kind yields null at once.
        if(port.instanceOf(IRPortPrototype.class)) {
            for(IRPortComSpec comSpec: ((IRPortPrototype)port).getRequiredComSpecs()) {
                if(comSpec.instanceOf(IReceiverComSpec.class)) {
                    final IReceiverComSpec receiverComSpec = (IReceiverComSpec)comSpec;
                    
                    // The data element is matched by identity, not by name, and the first com spec
                    // that also has a valid attribute wins.
                    if(receiverComSpec.isDataElementValid() && receiverComSpec.getDataElement() == data && attribute.isAttributeValid.test(receiverComSpec)) {
                        return attribute.getAttribute.applyAsLong(receiverComSpec);
                    }
                }
            }
        }

        return null;
    }
}
