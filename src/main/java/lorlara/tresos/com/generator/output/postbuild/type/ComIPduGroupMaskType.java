/*
 * A UInt8 value used as an I-PDU group mask; getPrototype returns one holding zero.
 */
package lorlara.tresos.com.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class ComIPduGroupMaskType extends UInt8 {

    public ComIPduGroupMaskType(long val) {
        super(val);
    }
    public static ComIPduGroupMaskType getPrototype() {
        return new ComIPduGroupMaskType(0L);
    };
}
