/*
 * Static helpers that format values as text for generated output.
 */
package lorlara.tresos.com.generator;

public class GeneratorHelper {

    static public String onoff(boolean on) {
        String result = "STD_OFF";
        if (on) {
            result = "STD_ON";
        }
        return result;
    }

    static public String hex(long val) {
        // Lowercase and unpadded, so 255 gives 0xff.
        return "0x" + Long.toHexString(val);
    }
}
