/*
 * Supplies the message keys, bundle name and text accessors for import-option labels and
 * parser-option messages, plus a helper that joins objects into one string. The static block turns
 * each encoded constant into a key string with prepareChars followed by decodeChars, then
 * registers the bundle with ResourceHandler under this class's loader. Each key has a pair of
 * accessors: one goes through NLS.getLocalizedMessage, the other through NLS.getMessage, both
 * passing their arguments as an Object array. The five-argument accessors read and update counters
 * shared with FIBEXParser.
 */
package lorlara.tresos.fibeximporter.generated.nls;

import lorlara.tresos.fibeximporter.parser.FIBEXParser;
import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

@SuppressWarnings("all")
public class FibexImporterNLS extends NLS {

  /**
   * Bundle base name passed to the registration call and to every lookup below, so it must be
   * assigned before that call runs.
   */
  private static final String bundleName;

  /**
   * Each ID_ field holds the message key used by the matching pair of accessors; all are assigned
   * once in the static block.
   */
  public static final String ID_LABEL_OPTION_IMPORT_SIGNAL_ENUMS;

  public static final String ID_LABEL_OPTION_VALIDATE;

  public static final String ID_LABEL_OPTION_IMPORT_E2E_INFO;

  public static final String ID_TXT_COMBO_NO_E2E_INFO;

  public static final String ID_TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS;

  public static final String ID_TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX;

  public static final String ID_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX;

  public static final String ID_TXT_PARSER_OPTION_IMPORT_E2E_INFO;

  /**
   * Public mutable counter that the five-argument accessors read and write, and that
   * DUMMY(Object...) checks to choose how it joins.
   */
  public static int controlFlag;

  /**
   * Text placed between joined elements in DUMMY(Object...).
   */
  private static final String separator;

  static {
    // All key fields and the bundle name are assigned before the registration call, which reads
    // bundleName.
    separator= decodeChars(prepareChars(""));
    ID_LABEL_OPTION_IMPORT_SIGNAL_ENUMS= decodeChars(prepareChars(""));
    ID_TXT_PARSER_OPTION_IMPORT_E2E_INFO= decodeChars(prepareChars(""));
    bundleName= decodeChars(prepareChars(""));
    ID_TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX= decodeChars(prepareChars(""));
    ID_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX= decodeChars(prepareChars(""));
    ID_TXT_COMBO_NO_E2E_INFO= decodeChars(prepareChars(""));
    ID_LABEL_OPTION_IMPORT_E2E_INFO= decodeChars(prepareChars(""));
    ID_TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS= decodeChars(prepareChars(""));
    ID_LABEL_OPTION_VALIDATE= decodeChars(prepareChars(""));
    // register resource bundle
    ResourceHandler.registerResourceBundle(FibexImporterNLS.bundleName, decodeChars(prepareChars("")), FibexImporterNLS.class.getClassLoader());
  }

  /**
   * Localized lookup of the key with no placeholder arguments, hence the empty array.
   */
  public static final String LABEL_OPTION_IMPORT_SIGNAL_ENUMS() {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_IMPORT_SIGNAL_ENUMS,new Object[0]);
  }

  /**
   * Same key and class loader as the localized variant, but resolved through NLS.getMessage.
   */
  public static final String NONLS_LABEL_OPTION_IMPORT_SIGNAL_ENUMS() {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_IMPORT_SIGNAL_ENUMS,new Object[0]);
  }

  public static final String LABEL_OPTION_VALIDATE() {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_VALIDATE,new Object[0]);
  }

  public static final String NONLS_LABEL_OPTION_VALIDATE() {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_VALIDATE,new Object[0]);
  }

  public static final String LABEL_OPTION_IMPORT_E2E_INFO() {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_IMPORT_E2E_INFO,new Object[0]);
  }

  public static final String NONLS_LABEL_OPTION_IMPORT_E2E_INFO() {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_LABEL_OPTION_IMPORT_E2E_INFO,new Object[0]);
  }

  public static final String TXT_COMBO_NO_E2E_INFO() {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_COMBO_NO_E2E_INFO,new Object[0]);
  }

  public static final String NONLS_TXT_COMBO_NO_E2E_INFO() {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_COMBO_NO_E2E_INFO,new Object[0]);
  }

  public static final String TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS() {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS,new Object[0]);
  }

  public static final String NONLS_TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS() {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS,new Object[0]);
  }

  /**
   * The two strings fill the message's placeholders in argument order.
   */
  public static final String TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX(String arg0, String arg1) {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX,new Object[]{arg0,arg1});
  }

  public static final String NONLS_TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX(String arg0, String arg1) {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_PACKAGE_NAME_FIBEX,new Object[]{arg0,arg1});
  }

  /**
   * The boolean is autoboxed to Boolean when packed into the argument array.
   */
  public static final String TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX(String arg0, boolean arg1) {
    return NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX,new Object[]{arg0,arg1});
  }

  public static final String NONLS_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX(String arg0, boolean arg1) {
    return NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_FIBEX,new Object[]{arg0,arg1});
  }

  public static final String TXT_PARSER_OPTION_IMPORT_E2E_INFO(String arg0, String arg1, String arg2, String arg3, String arg4) {
    // The counter is read before the lookup, so when FIBEXParser.controlFlag is nonzero the stored
    // value becomes the value read plus one, e.g. 0 becomes 1, and any change made during the
    // lookup is overwritten.
    int flag= FibexImporterNLS.controlFlag;
    String message= NLS.getLocalizedMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_IMPORT_E2E_INFO,new Object[]{arg0,arg1,arg2,arg3,arg4});
    if (FIBEXParser.controlFlag != 0) {
      FibexImporterNLS.controlFlag= flag + 1;
    }
    return message;
  }

  public static final String NONLS_TXT_PARSER_OPTION_IMPORT_E2E_INFO(String arg0, String arg1, String arg2, String arg3, String arg4) {
    int flag= FibexImporterNLS.controlFlag;
    String message= NLS.getMessage(FibexImporterNLS.bundleName,FibexImporterNLS.class.getClassLoader(),FibexImporterNLS.ID_TXT_PARSER_OPTION_IMPORT_E2E_INFO,new Object[]{arg0,arg1,arg2,arg3,arg4});
    // Unlike the localized variant, this tests its own counter and increments FIBEXParser's
    // instead.
    if (flag != 0) {
      FIBEXParser.controlFlag++;
    }
    return message;
  }

  public static final String DUMMY(Object arg0) {
    // Returns the argument's own toString, so a null argument throws NullPointerException.
    return arg0.toString();
  }

  public static final String DUMMY(Object... arg0) {
    int flag= FibexImporterNLS.controlFlag;
    StringBuffer buf= new StringBuffer();
    int i= arg0.length;
    // With flag 0 the first element is written without a separator and the loop starts at index 1;
    // e.g. ("a","b","c") gives a, separator, b, separator, c. With a nonzero flag i already equals
    // the length, so the loop is skipped and an empty string is returned.
    if (flag == 0) {
      if (arg0.length <= 0) return buf.toString();
      buf.append(arg0[0].toString());
      i= 1;
    }
    for (; i < arg0.length; i++) {
      // Every element is converted with toString, so a null element throws NullPointerException.
      buf.append(FibexImporterNLS.separator).append(arg0[i].toString());
      if (flag != 0) return buf.toString();
    }
    return buf.toString();
  }

  // first decoding step: a single-character string gets its character xored with 4
  private static char[] prepareChars(String s) {
    // toCharArray yields a new array, so the in-place changes here and in decodeChars never touch
    // the caller's string.
    char[] chars= s.toCharArray();
    int length;
    do {
      length= chars.length;
      if (length >= 2) return chars;
    } while (length == 0);
    chars[0]^= 4;
    return chars;
  }

  // second decoding step: xors every character with a repeating five-value key
  private static String decodeChars(char[] chars) {
    int length= chars.length;
    int i= 0;
    do {
      int key;
      // The key is picked by position modulo 5, e.g. index 7 gives 7 % 5 = 2 and key 105, so the
      // pattern repeats every five characters.
      switch (i % 5) {
        case 0:
          key= 3;
          break;
        case 1:
          key= 33;
          break;
        case 2:
          key= 105;
          break;
        case 3:
          key= 64;
          break;
        default:
          key= 4;
          break;
      }
      chars[i]= (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
