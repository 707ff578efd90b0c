/*
 * A UInt32 subtype; the constructor forwards its long to UInt32 unchanged.
 */
package lorlara.tresos.pdur.generator.output.type.uint32;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

public class PduR_RefToRAM extends UInt32 {
    public PduR_RefToRAM(long value) {
        super(value);
    }
}
