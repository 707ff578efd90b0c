/*
 * Builds the PduR module cache from the generator context, then runs a set of configuration
 * checkers against it; it also builds the EcuC cache separately. The checkers run only after the
 * cache is complete, since each one receives the whole cache. Which checkers run depends on two
 * flags read into that cache.
 */
package lorlara.tresos.pdur.generator.input.factory;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.checker.Autosar32ConfigurationChecker;
import lorlara.tresos.pdur.generator.input.checker.Autosar32HandleIdPolicyConfigurationChecker;
import lorlara.tresos.pdur.generator.input.checker.ConfigurationChecker;
import lorlara.tresos.pdur.generator.input.checker.GatewayConfigurationChecker;
import lorlara.tresos.pdur.generator.input.checker.IdenticalDestinationPduCheck;
import lorlara.tresos.pdur.generator.input.checker.MulticastConfigurationChecker;
import lorlara.tresos.pdur.generator.input.checker.NTo1DestinationPduCheck;
import lorlara.tresos.pdur.generator.input.checker.UnicastConfigurationChecker;
import lorlara.tresos.pdur.generator.input.ecuc.EcuCModuleCacheCtr;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class CacheFactory {


    public PduRModuleCacheCtr createPduRCache(JavaGenContext context) {
        PduRModuleCacheCtr cache = PduRModuleCacheCtr.PduRModuleCacheCtrFactory(context);

        // post checking
        Set<IChecker<PduRModuleCacheCtr>> checkers = new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so the checkers run in the order they are added.
        // The four general ones come first, then the N-to-1 routing pair, then the multicore pair.
        checkers.add(new ConfigurationChecker());
        checkers.add(new Autosar32ConfigurationChecker());
        checkers.add(new GatewayConfigurationChecker());
        checkers.add(new MulticastConfigurationChecker());

        // Each of the two flags adds two more checkers only when it is set in the PduR general
        // configuration.
        if (cache.pduRGeneralCache.pduRGeneralCtr.pduRNto1RoutingSupport) {
            checkers.add(new IdenticalDestinationPduCheck());
            checkers.add(new NTo1DestinationPduCheck());
        }

        if (cache.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport) {
            checkers.add(new Autosar32HandleIdPolicyConfigurationChecker());
            checkers.add(new UnicastConfigurationChecker());
        }

        checkResult(checkers, context, cache);
        return cache;
    }

    /**
     * Does no checking; it only delegates to the EcuC factory.
     */
    public EcuCModuleCacheCtr createEcuCCache(JavaGenContext context) {
        return EcuCModuleCacheCtr.EcuCCacheCtrFactory(context);
    }


    /**
     * Calls check once on each checker, in the collection's iteration order, and uses no result
     * from it.
     */
    private static void checkResult(Collection<IChecker<PduRModuleCacheCtr>> checkers, JavaGenContext context, PduRModuleCacheCtr cache) {
        for (IChecker<PduRModuleCacheCtr> checker: checkers) {
            checker.check(context, cache);
        }
    }
}
