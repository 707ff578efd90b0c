/*
 * Supplies the check box that turns signal enumeration import on or off, with an NLS label and
 * checked by default. Its ID is built by decode when the class loads.
 */
package lorlara.tresos.fibeximporter.importer;

import lorlara.tresos.comimporter.gui.AbstractCheckBoxDataProvider;
import lorlara.tresos.fibeximporter.generated.nls.FibexImporterNLS;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.CheckBox;

public class ImportSignalEnumsDataProvider extends AbstractCheckBoxDataProvider
{
  public static final String ID;

  static
  {
    ID = decode("");
  }

  /**
   * Decodes an obfuscated string constant.
   */
  private static String decode(String encoded)
  {
    // Same XOR scheme with keys 69, 67, 50, 8 and 20, selected by index modulo 5.
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 69;
          break;
        case 1:
          key = 67;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 8;
          break;
        default:
          key = 20;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  protected String getButtonText()
  {
    return FibexImporterNLS.LABEL_OPTION_IMPORT_SIGNAL_ENUMS();
  }

  /**
   * Nothing is done here, since the box does not depend on other tab settings.
   */
  public void tabAdditionChanged(AbstractImporterExporterTabAddition tab)
  {
  }

  public String getDefaultValue()
  {
    return CheckBox.VALUE_TRUE;
  }
}
