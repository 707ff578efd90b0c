package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_LinSM.h, the header of the LINSM mode-request interface.
 */
public class BswMLinSMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMLinSMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMLinSMh result = new BswMLinSMh();
    nlOverride = null;
    return result;
  }

  public BswMLinSMh()
  {
    super(BswMInterfacesEnum.LINSM);
  }
}
