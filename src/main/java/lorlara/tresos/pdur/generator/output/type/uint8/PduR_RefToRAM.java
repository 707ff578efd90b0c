/*
 * A UInt8 subtype; its constructor forwards the long to UInt8 as is.
 */
package lorlara.tresos.pdur.generator.output.type.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class PduR_RefToRAM extends UInt8 {
    public PduR_RefToRAM(long value) {
        super(value);
    }
}
