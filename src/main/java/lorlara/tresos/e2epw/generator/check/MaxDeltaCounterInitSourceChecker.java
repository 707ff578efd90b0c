/*
 * Checks that the receive-side protection settings held in the module configuration match those
 * derived from the model. One set is built from every incoming protection element of every
 * component. The other is built from the children of the VendorSpecific /
 * ConfigurableE2ERxProperties container. The two are compared only when the configured set is
 * non-empty.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.ProtectionInformationCacheComparator;
import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;

import java.util.Set;
import java.util.TreeSet;

public class MaxDeltaCounterInitSourceChecker implements AbstractChecker<Model>
{

    @Override
    public void check(Model model, AbstractContext context)
    {
         final Set<ProtectionInformationCache> globalConfigs = getGlobalInfo( model );
         final Set<ProtectionInformationCache> localConfigs = getLocalInfo(context);
         
         
         // An empty configured list skips the comparison entirely, so a model with incoming
         // protections but no configured entries reports nothing.
         if(!localConfigs.isEmpty())
         {
             // the configurations are compared only when
             // ConfigurableE2ERxProperties are configured
             context.message.assertEqual(globalConfigs, localConfigs, GeneratorOperationStatus.CONFIGURABLE_RX_PROPERTIES_OUT_OF_SYNC());
         }
        
    }



    private Set<ProtectionInformationCache> getLocalInfo(AbstractContext context)
    {
        final DCtxt moduleConfigCtx = context.getModuleConfiguration();
        final DCtxt vendorSpecificCtx = moduleConfigCtx.get("VendorSpecific");
        final DCtxt protectionInformationCtx = vendorSpecificCtx.get("ConfigurableE2ERxProperties");
        
        // Both sets use the same comparator, so entries that the comparator treats as equal
        // collapse into one in both sets alike.
        final Set<ProtectionInformationCache> localConfigs = new TreeSet<>( new ProtectionInformationCacheComparator() );
        for (final DCtxt ctx : protectionInformationCtx.getChildren())
            localConfigs.add(ProtectionInformationCache.fromDataContext(ctx, context));
       
        return localConfigs;
    }



    private Set<ProtectionInformationCache> getGlobalInfo(Model model)
    {
        Set<ProtectionInformationCache> globalConfigs = new TreeSet<>( new ProtectionInformationCacheComparator() );
        for (SoftwareComponent component : model.getComponents())
            for (ProtectionElement pe : component.getProtectionElements())
                if (pe.getDirection() == CommunicationDirection.IN){
                    final ProtectionInformationCache pi = ProtectionInformationCache.fromGlobalModel(component, pe);
                    globalConfigs.add(pi);
                }
        return globalConfigs;
    }
}
