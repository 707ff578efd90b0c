/*
 * Implements IDelegates over a tresos DCtxt, building the signature reader and the module lookup
 * that AbstractDataContext keeps. Properties runs XPath expressions on the adaptee context and
 * parses each result as a long; nothing is cached, so every getter call evaluates its expression
 * again. Structure reaches other modules through the generator environment and wraps each one in a
 * new DataContextAdapter sharing the same GeneratorContext, so lookups can go on from there.
 */
package lorlara.tresos.com.generator.input.adapter.impl;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.com.generator.input.adapter.IDelegates;
import lorlara.tresos.com.generator.input.adapter.IGlobalData;
import lorlara.tresos.com.generator.input.adapter.IStructure;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * CT implementation of interface to access global data.<br/>
 * <br/>
 * <i>Implementation details:</i><br/>
 * <ul>
 * <li>Each call creates a new {@link IGlobalData} object.
 * <li>Each call creates a new {@link IStructure} object.
 * </ul>
 */
public final class DataContextDelegate implements IDelegates {

    // - Implementation ------------------------------------------------------------------------------------------------

    private final DCtxt m_adaptee;

    /**
     * Used only by Structure, to reach the generator environment and to pass on to the adapters it
     * creates.
     */
    private final GeneratorContext m_context;

    // - Public methods ------------------------------------------------------------------------------------------------

    public DataContextDelegate(DCtxt adaptee, GeneratorContext context) {
        // Both arguments are required, since every signature and module lookup dereferences them
        // later.
        Assert.assertNotNull("adaptee", adaptee);
        Assert.assertNotNull("context", context);

        this.m_adaptee = adaptee;
        this.m_context = context;
    }

    @Override
    public IGlobalData newProperties() {
        // The inner class reads the adaptee at call time, so the returned object stays tied to
        // this delegate's context.
        return new Properties();
    }

    @Override
    public IStructure newStructure() {
        return new Structure();
    }

    // - Internal ------------------------------------------------------------------------------------------------------

    private final class Properties implements IGlobalData {

        @Override
        public long getPlatformSignature() {

            // Long.parseLong throws NumberFormatException if the XPath result is empty or not a
            // decimal long.
            String platformSignature = m_adaptee.xpath.getValue("asc:getPlatformSignature()");

            return Long.parseLong(platformSignature);

        }

        @Override
        public long getPublicInfoSignature() {

            // Takes the first Com module configuration, collects the leaf nodes under
            // CommonPublishedInformation whose configuration class is PublishedInformation, and
            // removes the Release node from that set before hashing.
            final String xPath = "asc:getConfigSignature(node:difference("
                            + "as:modconf('Com')[1]/CommonPublishedInformation//*[not(child::*) and (node:configclass() = 'PublishedInformation')], "
                            + "as:modconf('Com')[1]/CommonPublishedInformation/Release))";

            String publicInfoSignature = m_adaptee.xpath.getValue(xPath);

            return Long.parseLong(publicInfoSignature);

        }

        @Override
        public long getConfigurationSignature(ConfigurationClass configurationClass) {

            // With variant handling off, every node passes this test; with it on, leaves whose
            // grandparent element is named ComIPdu are left out of the signature.
            String excludeAllDirectChildrenOfPduIfVariantHandlingOn =
                            "not(variant:isActive()) or "
                            + "( variant:isActive() and not(name(../..) = 'ComIPdu') )";
            
            // Hashes every leaf below the adaptee context whose configuration class matches the
            // name of the given class, leaving out ComRcvSigMacroExtPrefix, so a change to that
            // prefix does not change the signature; the condition is joined in before formatting,
            // so it must contain no percent signs.
            final String xPath =
            		String.format("asc:getConfigSignature( "
                           + ".//*[not(child::*) and "
                           + "(node:configclass() = '%s') and "
                           + "not(name(.) = 'ComRcvSigMacroExtPrefix') and "
                           + "( "
                             + excludeAllDirectChildrenOfPduIfVariantHandlingOn
                           + " )"
                           + "] )", configurationClass.getName());

            // Parsed like the other signatures: a non-numeric result throws NumberFormatException.
            String configurationSignature = m_adaptee.xpath.getValue(xPath);

            return Long.parseLong(configurationSignature);

        }

    }

    private final class Structure implements IStructure {

        @Override
        public AbstractDataContext getModule(String moduleName) {
            // Each call builds a new adapter over the named module's context, sharing this
            // delegate's generator context.
            return new DataContextAdapter(m_context.environment.gen.getModuleConfigurationDCtxtVariable(moduleName), m_context);
        }

    }

}
