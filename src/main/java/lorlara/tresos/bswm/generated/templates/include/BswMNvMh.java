package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_NvM.h, the header of the NVM mode-request interface.
 */
public class BswMNvMh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMNvMh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMNvMh result = new BswMNvMh();
    nlOverride = null;
    return result;
  }

  public BswMNvMh()
  {
    super(BswMInterfacesEnum.NVM);
  }
}
