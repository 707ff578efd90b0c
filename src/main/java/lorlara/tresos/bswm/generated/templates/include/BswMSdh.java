package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates , the header of the SD mode-request interface.
 */
public class BswMSdh extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMSdh create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and cleared.
    nlOverride = lineSeparator;
    BswMSdh result = new BswMSdh();
    nlOverride = null;
    return result;
  }

  public BswMSdh()
  {
    super(BswMInterfacesEnum.SD);
  }
}
