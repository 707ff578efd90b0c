/*
 * Wraps the EcuC module configuration, if the generator context has one, and builds the EcuC cache
 * from it. An absent configuration becomes an empty Optional, so the cache falls back to its
 * defaults.
 */
package lorlara.tresos.pdur.generator.input.ecuc;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.Optional;

public class EcuCModuleCacheCtr {
    public static EcuCModuleCacheCtr EcuCCacheCtrFactory(JavaGenContext context) {
        Optional<DCtxt> ecuCDCtxt = Optional.ofNullable(context.gen.getModuleConfigurationDCtxtVariable("EcuC"));
        return new EcuCModuleCacheCtr(ecuCDCtxt);
    }

    public final EcuCPduCollectionCache ecuCGeneral;

    public EcuCModuleCacheCtr(Optional<DCtxt> ecuCDCtxt) {
        this.ecuCGeneral = new EcuCPduCollectionCache(ecuCDCtxt);
    }
}
