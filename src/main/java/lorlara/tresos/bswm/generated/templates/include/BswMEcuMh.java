package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_EcuM.h, the header of the ECUM mode-request interface.
 */
public class BswMEcuMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMEcuMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMEcuMh result = new BswMEcuMh();
    nlOverride = null;
    return result;
  }

  public BswMEcuMh()
  {
    super(BswMInterfacesEnum.ECUM);
  }
}
