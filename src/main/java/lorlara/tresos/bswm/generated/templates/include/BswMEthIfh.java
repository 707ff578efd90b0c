package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_EthIf.h, the header of the ETHIF mode-request interface.
 */
public class BswMEthIfh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMEthIfh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMEthIfh result = new BswMEthIfh();
    nlOverride = null;
    return result;
  }

  public BswMEthIfh()
  {
    super(BswMInterfacesEnum.ETHIF);
  }
}
