/*
 * A UInt32 subtype whose constructor passes its long unchanged to UInt32.
 */
package lorlara.tresos.pdur.generator.output.type.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

public class PduR_PduLengthType extends UInt32 {
    public PduR_PduLengthType(long value) {
        super(value);
    }
}
