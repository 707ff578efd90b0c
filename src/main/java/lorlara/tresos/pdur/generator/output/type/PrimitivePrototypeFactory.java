package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_RefToModuleAPI;

/**
 * Factory class to create prototypes of primitive types to obtain information about size or
 * range of values (e.g. length of memory pools).
 */
public final class PrimitivePrototypeFactory {
  private PrimitivePrototypeFactory() {
    // Avoids instances of this class.
  }

  /** @return Prototype for {@link UInt8} with maximal value set. */
  public static UInt8 getUInt8() {
    // The instance is created with 0 and then raised to its maximum, so callers read the range
    // from the value itself.
    final UInt8 prototype = new UInt8(0);
    prototype.setValue(prototype.getMaxValue());

    return prototype;
  }

  /** @return Prototype for {@link UInt16} with maximal value set. */
  public static UInt16 getUInt16() {
    // Same pattern as for UInt8: the returned prototype holds the largest value of the type.
    final UInt16 prototype = new UInt16(0);
    prototype.setValue(prototype.getMaxValue());

    return prototype;
  }

  /**
   * Wrapper to return {@link PduR_RefToModuleAPI}.
   *
   * @return Prototype for {@link PduR_RefToModuleAPI} with maximal value set.
   */
  public static PduR_RefToModuleAPI getRefToModuleAPI() {
    // A fresh prototype is returned on each call, so a caller changing its value leaves other
    // callers unaffected.
    final PduR_RefToModuleAPI prototype = new PduR_RefToModuleAPI(0);
    prototype.setValue(prototype.getMaxValue());

    return prototype;
  }
}
