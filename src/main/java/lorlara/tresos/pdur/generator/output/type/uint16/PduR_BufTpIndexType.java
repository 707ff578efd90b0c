package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/** PduR-defined type used as row index of all arrays that are indexed by BufTp. */
public class PduR_BufTpIndexType extends UInt16 {
  /**
   * FactoryImplementation calls this public long constructor by reflection, so its signature must
   * stay as it is.
   */
  public PduR_BufTpIndexType(long value) {
    super(value);
  }
}
