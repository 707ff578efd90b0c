/*
 * A UInt8 subtype; the constructor forwards its long to UInt8 unchanged.
 */
package lorlara.tresos.pdur.generator.output.type.uint8;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class NotifResultType  extends UInt8 {
    public NotifResultType(long i) {
        super(i);
    }
}
