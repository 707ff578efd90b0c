package lorlara.tresos.pdur.generator.output.type.uint16;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

import java.util.Objects;

/** 16 bit unsigned reference to a module API; instances are equal when their values are equal. */
public class PduR_RefToModuleAPI extends UInt16 {
  public PduR_RefToModuleAPI(long value) {
    super(value);
  }

  @Override
  public boolean equals(final Object o) {
    boolean isEquals = false;

    // Equality ignores the exact runtime class as long as both are PduR_RefToModuleAPI, and a null
    // argument is never equal.
    if (o instanceof PduR_RefToModuleAPI) {
      final PduR_RefToModuleAPI other = (PduR_RefToModuleAPI) o;
      isEquals = this.getValue() == other.getValue();
    }

    return isEquals;
  }

  @Override
  public int hashCode() {
    // Hashes the value alone, which keeps the hash consistent with the value-based equals above.
    return Objects.hash(this.getValue());
  }
}
