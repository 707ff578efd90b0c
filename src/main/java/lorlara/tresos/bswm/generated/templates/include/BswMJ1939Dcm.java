package lorlara.tresos.bswm.generated.templates.include;

import lorlara.tresos.bswm.model.BswMInterfacesEnum;

/**
 * Generates BswM_J1939Dcm.h, the header of the J1939DCM mode-request interface.
 */
public class BswMJ1939Dcm extends BswMInterfaceH
{
  /**
   * Create an instance of the class
   * @param lineSeparator The line separator
   * @return an instance of the class
   */
  public static synchronized BswMJ1939Dcm create(String lineSeparator)
  {
    // NL is read from the shared nlOverride while the object is built, so the override is set only
    // around new and then cleared again.
    nlOverride = lineSeparator;
    BswMJ1939Dcm result = new BswMJ1939Dcm();
    nlOverride = null;
    return result;
  }

  public BswMJ1939Dcm()
  {
    super(BswMInterfacesEnum.J1939DCM);
  }
}
