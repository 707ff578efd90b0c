package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_WdgM.h, the header of the WDGM mode-request interface.
 */
public class BswMWdgMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMWdgMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMWdgMh result = new BswMWdgMh();
    nlOverride = null;
    return result;
  }

  public BswMWdgMh()
  {
    super(BswMInterfacesEnum.WDGM);
  }
}
