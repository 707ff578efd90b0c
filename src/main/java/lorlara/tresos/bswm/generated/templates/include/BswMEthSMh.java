package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_EthSM.h, the header of the ETHSM mode-request interface.
 */
public class BswMEthSMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMEthSMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMEthSMh result = new BswMEthSMh();
    nlOverride = null;
    return result;
  }

  public BswMEthSMh()
  {
    super(BswMInterfacesEnum.ETHSM);
  }
}
