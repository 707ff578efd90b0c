/*
 * Reads global signatures for a configuration: the platform signature, the published-information
 * signature, and one signature per configuration class, with the class's display name taken from
 * Strings.
 */
package lorlara.tresos.com.generator.input.adapter;

import lorlara.tresos.com.tools.Strings;

public interface IGlobalData {

    public enum ConfigurationClass {

        PRE_COMPILE,

        LINK,

        POST_BUILD;

        public String getName() {
            return Strings.capitalizedToUpperCamelCase(toString());
        }

    }

    long getPlatformSignature();

    long getPublicInfoSignature();

    long getConfigurationSignature(ConfigurationClass configurationClass);

}
