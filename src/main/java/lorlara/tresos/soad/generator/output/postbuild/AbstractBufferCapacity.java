package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.soad.generator.intermediate.postbuild.AbstractRoute;
import lorlara.tresos.soad.generator.intermediate.postbuild.BaseModel;

/**
 * The abstract base class for the buffer capacity implementations.
 */
public abstract class AbstractBufferCapacity {

  /** The size of a PDU header. */
  public static final long PDU_HEADER_SIZE = 8L;

  /**
   * Calculates the worst case size of a PDU for the given routes.
   * 
   * @param routes the routes to be considered.
   * @return the worst case size of a PDU.
   */
  protected <T extends BaseModel> long calculateMaxPduSize(final Iterable<? extends AbstractRoute<T>> routes) {
    // An empty route list yields 0, so callers still get a valid size with no routes.
    long maxPduSize = 0l;
    for (AbstractRoute<T> route : routes) {
      // Keeps the largest per-route worst case; for routes of 20, 64 and 12 octets the result is
      // 64.
      maxPduSize = Math.max(route.getMaxPduSize(), maxPduSize);
    }
    return maxPduSize;
  }
}
