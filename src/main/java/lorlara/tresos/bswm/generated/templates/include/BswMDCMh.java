package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_DCM.h, the header of the DCM mode-request interface.
 */
public class BswMDCMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMDCMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMDCMh result = new BswMDCMh();
    nlOverride = null;
    return result;
  }

  public BswMDCMh()
  {
    super(BswMInterfacesEnum.DCM);
  }
}
