package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for routing path checks. Checks support a map per ModuleKey and list of pdu ids. 
 * 
 */
public abstract class AbstractRoutingPathCheck {

    /**
     * Ids are grouped per module key in insertion order; a repeated id is kept again, so a list
     * may hold duplicates.
     */
    private Map<ModuleKey, List<Integer>> map = new HashMap<ModuleKey, List<Integer>>();

    /**
     * add an id for the module key to the map
     * 
     * @param moduleKey
     *            the key of the module
     * @param id
     *            use in the list found by module key
     */
    public final void add(ModuleKey moduleKey, int id) {

        // The first id for a key creates its list, so every stored list holds at least one id.
        if (map.containsKey(moduleKey)) {
            map.get(moduleKey).add(id);
        } else {
            List<Integer> idList = new ArrayList<Integer>();
            idList.add(id);
            map.put(moduleKey, idList);
        }
    }

    /**
     * do the check
     * 
     * @param context
     *            the context to use
     * @param pduRGlobalConfigName
     *            the name of the global config container path
     * @return true if all checks were passed; false outherwise
     */
    public final boolean doCheck(JavaGenContext context, String pduRGlobalConfigName) {

        boolean checkPassed = true;

        // HashMap iteration order is unspecified, so which module is checked first, and which
        // failure stops the loop, can differ between runs.
        for (ModuleKey moduleKey : map.keySet()) {

            List<Integer> idList = map.get(moduleKey);

            // Each result overwrites the previous one, but the loop stops at the first false, so a
            // true result means every module passed.
            checkPassed = doCheckImpl(context, pduRGlobalConfigName, moduleKey, idList);

            if (!checkPassed) {
                break;
            }
        }

        // With no ids added the map is empty and the check passes.
        return checkPassed;
    }

    /**
     * implement this specific check
     * 
     * @param context
     *            the contex to use
     * @param pduRGlobalConfigName
     *            the name of the top level parameter
     * @param moduleKey
     *            the key for a leaf module
     * @param idList
     *            the associated list of ids (multiple used)
     * @return true if check was passed; false otherwise
     */
    protected abstract boolean doCheckImpl(JavaGenContext context, String pduRGlobalConfigName, ModuleKey moduleKey, List<Integer> idList);
}
