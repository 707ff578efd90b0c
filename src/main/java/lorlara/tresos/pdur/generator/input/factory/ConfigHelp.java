/*
 * Static accessors that read a typed value at a relative path of a configuration context. When the
 * path does not exist they return the caller's default. The overloads differ by the type of the
 * default, and that type selects how the value is read.
 */
package lorlara.tresos.pdur.generator.input.factory;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Optional;

public final class ConfigHelp {
    private ConfigHelp() {
    }

    public static boolean getVar(DCtxt dCtxt, String xPath, boolean defaultValue) {
        if (dCtxt.isExisting(xPath)) {
            return dCtxt.get(xPath).var.getBool();
        }
        return defaultValue;
    }

    public static int getVar(DCtxt dCtxt, String xPath, int defaultValue) {
        // Boxing the default picks the Integer overload instead of recursing into this one. The
        // unboxed result cannot be null, because the default passed in is not null.
        return getVar(dCtxt, xPath, Integer.valueOf(defaultValue));
    }

    public static Optional<Integer> getVar(DCtxt dCtxt, String xPath) {
        // The cast selects the Integer overload, so a missing path yields null and therefore an
        // empty Optional.
        return Optional.ofNullable(getVar(dCtxt, xPath, (Integer) null));
    }

    public static Integer getVar(DCtxt dCtxt, String xPath, Integer defaultValue) {
        if (dCtxt.isExisting(xPath)) {
            // Math.toIntExact throws ArithmeticException when the stored number does not fit in an
            // int.
            return Math.toIntExact(dCtxt.get(xPath).var.getInt());
        }
        return defaultValue;
    }

    public static String getRef(DCtxt dCtxt, String xPath, String defaultStr) {
        if (dCtxt.isExisting(xPath)) {
            return dCtxt.get(xPath).ref.getValue();
        }
        return defaultStr;
    }

    public static String getVar(DCtxt dCtxt, String xPath, String defaultStr) {
        if (dCtxt.isExisting(xPath)) {
            return dCtxt.get(xPath).var.getString();
        }
        return defaultStr;
    }

    public static String getValue(DCtxt dCtxt, String xPath, String defaultStr) {
        // Unlike getVar, this does no existence check. It asks the path evaluator for the value
        // and treats a null answer as missing.
        String str = dCtxt.xpath.getValue(xPath);
        return str == null ? defaultStr : str;
    }

    public static <T extends Enum<T>>T getEnum(DCtxt dCtxt, String xPath, Class<T> klass, T defaultEnum) {
      Assert.assertNotNull("dataContext", dCtxt);
      Assert.assertNotNull("path", xPath);
      // A typed null local keeps the String overload chosen; a bare null would be ambiguous
      // between the String and Integer versions.
      String defaultString = null;
      String str = getVar(dCtxt, xPath, defaultString);
      // Enum.valueOf throws IllegalArgumentException if the text is not a constant name of klass.
      return str == null ? defaultEnum : Enum.valueOf(klass, str);
    }
}
