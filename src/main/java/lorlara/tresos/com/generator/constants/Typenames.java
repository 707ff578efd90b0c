/*
 * Declares string constants naming the signal data types, from Bool through the signed and
 * unsigned integers to UInt8_N.
 */
package lorlara.tresos.com.generator.constants;

public interface Typenames {

    String BOOLEAN = "Bool";

    String UINT8 = "UInt8";

    String UINT16 = "UInt16";

    String UINT32 = "UInt32";

    String SINT8 = "SInt8";

    String SINT16 = "SInt16";

    String SINT32 = "SInt32";

    String UINT8N = "UInt8_N";

}
