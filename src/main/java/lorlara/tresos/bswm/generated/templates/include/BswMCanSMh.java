package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_CanSM.h, the header of the CANSM mode-request interface.
 */
public class BswMCanSMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMCanSMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMCanSMh result = new BswMCanSMh();
    nlOverride = null;
    return result;
  }

  public BswMCanSMh()
  {
    super(BswMInterfacesEnum.CANSM);
  }
}
