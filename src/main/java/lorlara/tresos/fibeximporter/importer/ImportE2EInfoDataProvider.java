/*
 * Supplies a two-choice list option for an importer tab, either no E2E info or E2E info from
 * checksum signals, with NLS labels and checksum signals as the default. The value constants are
 * built by decode when the class loads. Besides returning the items, getItems flips the wrapper's
 * shared skipChecks flag whenever FIBEXParser.DISABLED is non-zero.
 */
package lorlara.tresos.fibeximporter.importer;

import lorlara.tresos.comimporter.gui.AbstractListDataProvider;
import lorlara.tresos.fibeximporter.generated.nls.FibexImporterNLS;
import lorlara.tresos.fibeximporter.parser.FIBEXParser;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;

public class ImportE2EInfoDataProvider extends AbstractListDataProvider
{
  public static final String ID;
  public static final String VAL_NO_E2E_INFO;
  public static final String VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS;

  static
  {
    ID = decode("");

    VAL_NO_E2E_INFO = decode("");
    VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS = decode("");
  }

  /**
   * Decodes an obfuscated string constant.
   */
  private static String decode(String encoded)
  {
    // The same position-keyed XOR as the other decoders, but with keys 40, 126, 44, 34 and 84 for
    // index modulo 5 equal to 0 through 4.
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 40;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 34;
          break;
        default:
          key = 84;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public String getLabel()
  {
    return FibexImporterNLS.LABEL_OPTION_IMPORT_E2E_INFO();
  }

  protected String[] getItems()
  {
    boolean skipChecks = Fibex3xImporterWrapper.skipChecks;
    // Values are listed in the same order as the labels from getItemLabels.
    String[] retValue = { VAL_NO_E2E_INFO, VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS };

    if(FIBEXParser.DISABLED != 0)
    {
      // This inverts the flag rather than setting it, so two calls while DISABLED is non-zero
      // bring back the earlier value.
      Fibex3xImporterWrapper.skipChecks = !skipChecks;
    }
    return retValue;
  }

  protected String[] getItemLabels()
  {
    return new String[] { FibexImporterNLS.TXT_COMBO_NO_E2E_INFO(), FibexImporterNLS.TXT_COMBO_E2E_INFO_FROM_CHECKSUM_SIGNALS() };
  }

  public String getDefaultValue()
  {
    return VAL_E2E_INFO_FROM_CHECKSUM_SIGNALS;
  }

  /**
   * Nothing is done here, since the items and default are fixed constants.
   */
  public void tabAdditionChanged(AbstractImporterExporterTabAddition tab)
  {
  }
}
