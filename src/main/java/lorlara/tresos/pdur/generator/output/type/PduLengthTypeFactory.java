package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.PduLengthType;
import lorlara.tresos.pdur.generator.output.type.uint16.PduR_PduLengthType;

/**
 * This class wraps the 'PduLengthType' which can be either UINT16 or UINT32.
 *
 * <p>The underlying 'PduR_PduLengthType' is a 16bit or 32bit unsigned integer type with a name of
 * 'PduR_PduLengthType'.
 */
public class PduLengthTypeFactory {
  private final FactoryImplementation factory;

  public PduLengthTypeFactory(final PduLengthType configuredPduLengthType) {
    // Only UINT16 picks the 16 bit class, so any other value, null included, falls back to the 32
    // bit variant.
    if (PduLengthType.UINT16 == configuredPduLengthType) {
      factory = new FactoryImplementation(PduR_PduLengthType.class);
    } else {
      factory =
          new FactoryImplementation(
              lorlara.tresos.pdur.generator.output.type.uint32.PduR_PduLengthType.class);
    }
  }

  /**
   * The value is passed through unchanged, with no range check here against the chosen width.
   */
  public PrimitiveType create(long value) {
    return factory.create(value);
  }
}
