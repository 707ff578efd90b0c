/*
 * A list of BSW module entries built from the PduRBswModules children of a configuration context.
 * It offers two name lookups, which differ in whether disabled modules count.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public class PduRBswModulesLst extends PduRLst<PduRBswModulesCtr>{
    public static final String BSW_MODULES = "PduRBswModules";

    public PduRBswModulesLst(DCtxt dCtxt) {
        buildLst(dCtxt, BSW_MODULES);
    }

    @Override
    protected PduRBswModulesCtr createCtr(DCtxt dCtxt) {
        return new PduRBswModulesCtr(dCtxt);
    }

    /**
     * Returns the first entry with exactly this name, enabled or not, or null.
     */
    public PduRBswModulesCtr getModuleCfg(String key) {
        for (PduRBswModulesCtr ctr : this) {
            if (ctr.pduRBswModuleName.equals(key))
                return ctr;
        }
        return null;
    }


    /**
     * Returns the first enabled entry with this name from the given list, or null. A disabled
     * module of that name is skipped.
     */
    public static PduRBswModulesCtr getBswModuleCfg(String moduleName, PduRBswModulesLst pduRBswModulesLst) {
        for (PduRBswModulesCtr pduRBswModulesCtr : pduRBswModulesLst) {
            if (pduRBswModulesCtr.pduRBswModuleIsEnabledVar
                    && pduRBswModulesCtr.pduRBswModuleName.equals(moduleName)) {
                return pduRBswModulesCtr;
            }
        }
        return null;
    }

}
