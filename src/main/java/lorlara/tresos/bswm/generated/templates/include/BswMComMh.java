package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_ComM.h, the header of the COMM mode-request interface.
 */
public class BswMComMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMComMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMComMh result = new BswMComMh();
    nlOverride = null;
    return result;
  }

  public BswMComMh()
  {
    super(BswMInterfacesEnum.COMM);
  }
}
