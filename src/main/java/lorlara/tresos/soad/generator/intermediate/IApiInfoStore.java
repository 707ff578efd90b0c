/*
 * Looks up the API information record kept for a module, keyed by module name.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.intermediate.linktime.ApiInfo;

public interface IApiInfoStore {
    ApiInfo getApiInfoForModule(String moduleName);
}
