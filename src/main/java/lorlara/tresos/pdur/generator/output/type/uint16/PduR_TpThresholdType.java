package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/** 16 bit unsigned type for TP thresholds. */
public class PduR_TpThresholdType extends UInt16 {
  /**
   * FactoryImplementation calls this public long constructor by reflection, so its signature must
   * stay as it is.
   */
  public PduR_TpThresholdType(long value) {
    super(value);
  }
}
