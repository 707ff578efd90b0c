/*
 * Maps a boolean to the STD_ON/STD_OFF switch values.
 */
package lorlara.tresos.e2epw.generator.output.factory;

public class EnumerationConverter {

    public static String onoff(final boolean enabled) {
        return enabled ? "STD_ON" : "STD_OFF";
    }
}
