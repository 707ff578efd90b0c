package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_LinTp.h, the header of the LINTP mode-request interface.
 */
public class BswMLinTph extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMLinTph create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared.
    nlOverride = lineSeparator;
    BswMLinTph result = new BswMLinTph();
    nlOverride = null;
    return result;
  }

  public BswMLinTph()
  {
    super(BswMInterfacesEnum.LINTP);
  }
}
