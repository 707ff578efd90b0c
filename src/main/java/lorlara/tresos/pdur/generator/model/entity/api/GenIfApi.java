/*
 * Builds an IF entry for a configured module by looking up each slot's name in ApiFuncNames.
 * Transmit is asked for with the module key's lower-layer flag, and the three callbacks with its
 * upper-layer flag. getModuleKey returns the key given to the constructor.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.pdur.generator.auxiliary.ApiFuncNames;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

import java.util.TreeSet;

public class GenIfApi
    extends IfApi
{
    private final ModuleKey mKey;

    public GenIfApi(final int index, final ApiFuncNames apiFuncNames, final ModuleKey mKey)
    {
        super(index,
                apiFuncNames.getApiName(FunctionId.IfTransmit         ,mKey.isLo()),
                apiFuncNames.getApiName(FunctionId.IfTxConfirmation   ,mKey.isUp()),
                apiFuncNames.getApiName(FunctionId.IfRxIndication     ,mKey.isUp()),
                apiFuncNames.getApiName(FunctionId.IfTriggerTransmit  ,mKey.isUp())
                );
        this.mKey=mKey;
    }

    @Override
    public ModuleKey getModuleKey()
    {
        return mKey;
    }

    /**
     * Pairs a sorted set of include file names with the name lookup. Both are stored by reference,
     * so later changes the caller makes to the set show up here. toString shows only the include
     * set.
     */
    public static class Functions
    {
        public final TreeSet<String> includeFileSet;

        public final ApiFuncNames apiFuncNames;

        public Functions(final TreeSet<String> includeFileNameSet, final ApiFuncNames apiFuncNames)
        {
            this.includeFileSet = includeFileNameSet;
            this.apiFuncNames = apiFuncNames;
        }

        @Override
        public String toString()
        {
            return includeFileSet.toString();
        }
    }
}
