package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_FrSM.h, the header of the FRSM mode-request interface.
 */
public class BswMFrSMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMFrSMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMFrSMh result = new BswMFrSMh();
    nlOverride = null;
    return result;
  }

  public BswMFrSMh()
  {
    super(BswMInterfacesEnum.FRSM);
  }
}
