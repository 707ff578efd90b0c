/*
 * Top-level holder for the cached generator input: general settings, one entry per Com
 * configuration, the PDU collection, the global properties and the post-build variant settings.
 * Every field is final and set once in the constructor; the four object arguments are checked with
 * Assert.assertNotNull, the configuration list is copied, and the variant list is wrapped
 * read-only. Variant handling is derived from the variant list alone, not from a stored flag.
 */
package lorlara.tresos.com.generator.input.entity;

import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComGeneralCache;
import lorlara.tresos.com.generator.input.entity.ecuc.EcucPduCollectionCache;
import lorlara.tresos.com.generator.input.entity.properties.PropertiesCache;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Main cache, container for all generated objects.<br>
 */
public class Cache {

    public final ComGeneralCache                ComGeneral;

    /**
     * Filled by copying in the constructor, so later changes to the caller's list do not reach it.
     */
    public final List<ComConfigCache>           ComConfig             = new LinkedList<>();

    public final EcucPduCollectionCache         EcucPduCollection;

    public final PropertiesCache				properties;

    //--- Post-build variant support ---------------------------------------------------------------

    public final boolean PbCfgMEnabled;

    public final boolean PbCfgMRelocatableCfgEnable;

    /**
     * Null without variant handling; isVariantHandlingEnabled does not look at it.
     */
    public final String PbVariant;

    public final List<String> PostBuildVariants;

        
    /**
     * Constructor.
     * @param   comGeneral         mandatory
     * @param   comConfig          mandatory
     * @param   ecucPduCollection  mandatory
     * @param   propertiesCache    mandatory
     * @param   pbCfgMEnabled
     * @param   pbCfgMRelocatableCfgEnable
     * @param   selectedPostBuildVariant   in case of variant handling: selected variant, otherwise null
     * @param   allPostBuildVariants  mandatory
     */
    public Cache(ComGeneralCache comGeneral, List<ComConfigCache> comConfig,
                 EcucPduCollectionCache ecucPduCollection, PropertiesCache propertiesCache,
                 boolean pbCfgMEnabled, boolean pbCfgMRelocatableCfgEnable,
                 String selectedPostBuildVariant, List<String> allPostBuildVariants) {
    	
        Assert.assertNotNull("comGeneral", comGeneral);
        Assert.assertNotNull("comConfig", comConfig);
        Assert.assertNotNull("ecucPduCollection", ecucPduCollection);
        Assert.assertNotNull("propertiesCache", propertiesCache);

        this.ComGeneral = comGeneral;
        this.ComConfig.addAll(comConfig);
        this.EcucPduCollection = ecucPduCollection;
        this.properties = propertiesCache;

        this.PbCfgMEnabled = pbCfgMEnabled;
        this.PbCfgMRelocatableCfgEnable = pbCfgMRelocatableCfgEnable;
        this.PbVariant = selectedPostBuildVariant;
        // A read-only view, not a copy: a null argument throws NullPointerException, and later
        // changes to the caller's list show through.
        this.PostBuildVariants = Collections.unmodifiableList(allPostBuildVariants);
    }

    public boolean isVariantHandlingEnabled() {
        // True as soon as one variant is listed, for example a list holding "V1" gives true and an
        // empty list gives false, whatever PbVariant holds.
        return ! PostBuildVariants.isEmpty();
    }
    
}
