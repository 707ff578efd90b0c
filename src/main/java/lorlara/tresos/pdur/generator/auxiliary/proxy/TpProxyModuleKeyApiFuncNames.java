/*
 * Base for the TP proxy name tables. It stores the module key given at construction and returns it
 * unchanged through getUpKey.
 */
package lorlara.tresos.pdur.generator.auxiliary.proxy;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public class TpProxyModuleKeyApiFuncNames extends ApiFuncNames {
    private final ModuleKey upKey;

    public TpProxyModuleKeyApiFuncNames(ModuleKey upKey) {
        this.upKey = upKey;
    }

    public ModuleKey getUpKey() {
        return upKey;
    }
}
