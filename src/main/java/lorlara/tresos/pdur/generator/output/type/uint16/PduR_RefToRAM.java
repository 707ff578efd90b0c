package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/** 16 bit unsigned reference into RAM. */
public class PduR_RefToRAM extends UInt16 {
  /**
   * The default RAM reference when no maximum size is set and the extension is off.
   */
  public PduR_RefToRAM(long value) {
    super(value);
  }
}
