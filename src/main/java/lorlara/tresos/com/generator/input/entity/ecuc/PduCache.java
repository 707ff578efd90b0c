/*
 * Wraps a single Pdu length; as a boxed Long it may be null.
 */
package lorlara.tresos.com.generator.input.entity.ecuc;

public class PduCache {
  public final Long PduLength;

  public PduCache(final Long pduLength) {
    PduLength = pduLength;
  }
}
