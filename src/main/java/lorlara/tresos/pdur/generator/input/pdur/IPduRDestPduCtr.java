package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;

/**
 * Gives access to the module properties of a destination PDU.
 */
public interface IPduRDestPduCtr {
    /**
     * May return null; DestinationPduComparator allows for that.
     */
    ModuleProperties getModuleProperties();
}
