package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * This type is a 16 bit unsigned int type wrapper with the name 'PduR_PduLengthType'.
 *
 * <p>It represents the length of a PDU from the perspective of the PduR.
 */
public class PduR_PduLengthType extends UInt16 {
  /**
   * Chosen when the configured PDU length type is UINT16, and it is built by reflection through
   * this long constructor.
   */
  public PduR_PduLengthType(long value) {
    super(value);
  }
}
