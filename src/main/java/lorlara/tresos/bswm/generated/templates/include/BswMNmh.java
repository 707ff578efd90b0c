package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_Nm.h, the header of the NM mode-request interface.
 */
public class BswMNmh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMNmh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMNmh result = new BswMNmh();
    nlOverride = null;
    return result;
  }

  public BswMNmh()
  {
    super(BswMInterfacesEnum.NM);
  }
}
