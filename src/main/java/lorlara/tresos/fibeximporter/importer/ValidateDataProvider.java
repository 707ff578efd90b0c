/*
 * Supplies the check box that turns validation on or off, with an NLS label and checked by
 * default. Its ID is built by decode when the class loads.
 */
package lorlara.tresos.fibeximporter.importer;

import lorlara.tresos.comimporter.gui.AbstractCheckBoxDataProvider;
import lorlara.tresos.fibeximporter.generated.nls.FibexImporterNLS;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.CheckBox;

public class ValidateDataProvider extends AbstractCheckBoxDataProvider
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
    // Same XOR scheme with keys 56, 25, 58, 97 and 63, selected by index modulo 5.
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 56;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 58;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 63;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  protected String getButtonText()
  {
    return FibexImporterNLS.LABEL_OPTION_VALIDATE();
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
