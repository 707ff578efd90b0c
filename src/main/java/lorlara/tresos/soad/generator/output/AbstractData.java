/*
 * Declares shared generator constants, including the key of the output file name variable, and
 * requires subclasses to supply the CDS engine backend.
 */
package lorlara.tresos.soad.generator.output;

import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;

public abstract class AbstractData {

    public static final String ARG_FILENAME = "arg.file";
    
    public static final String MEMORY_CLASS = "SOAD_APPL_CONST";

    public abstract ICDSEngineBackend getBackend();
}
