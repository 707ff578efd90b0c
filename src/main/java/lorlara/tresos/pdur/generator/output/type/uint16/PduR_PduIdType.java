package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/** 16 bit unsigned type for PDU identifiers of the PduR. */
public class PduR_PduIdType extends UInt16 {
  /**
   * Needed by FactoryImplementation, which looks up a public long constructor by reflection.
   */
  public PduR_PduIdType(long value) {
    super(value);
  }
}
