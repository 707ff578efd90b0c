package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Represents the BswM Result type mapped to a UInt8 type
 *
 *
 */
public class BswMResultType extends UInt8 implements IExternalType{

}
