/*
 * Models Std_ReturnType as an externally declared 8-bit unsigned C type that is built from a
 * numeric value.
 */
package lorlara.tresos.bswm.generator.model.ext;

import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Datatype Std_ReturnType
 * 
 *
 */
public class Std_ReturnType extends UInt8 implements IExternalType {
	
	public Std_ReturnType(long value) {
		super(value);
	}

}
