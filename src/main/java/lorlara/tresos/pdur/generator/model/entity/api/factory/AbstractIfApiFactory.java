/*
 * Holds the module key, the key's string name read once at construction, and the function table
 * that interface API factory subclasses need. It implements MultiCoreIfApiFactory but leaves both
 * creation methods to those subclasses, which also share the NULL_PTR name for comparisons.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.model.entity.api.GenIfApi;

public abstract class AbstractIfApiFactory implements MultiCoreIfApiFactory {

    protected static final String NULL_PTR = FunctionId.NULL_PTR.getDefaultName();
    private final ModuleKey mKey;
    private final String moduleName;
    protected final GenIfApi.Functions functions;

    public AbstractIfApiFactory(final ModuleKey moduleKey, final GenIfApi.Functions functions) {
        moduleName = moduleKey.getStrName();
        this.functions = functions;
        this.mKey = moduleKey;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public ModuleKey getmKey() {
        return this.mKey;
    }
}
