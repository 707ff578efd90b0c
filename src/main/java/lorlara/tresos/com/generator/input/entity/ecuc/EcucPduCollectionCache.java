/*
 * Holds PduCache entries, copied from the constructor argument into its own LinkedList.
 */
package lorlara.tresos.com.generator.input.entity.ecuc;

import java.util.LinkedList;
import java.util.List;

public class EcucPduCollectionCache {
  public final List<PduCache> Pdu = new LinkedList<PduCache>();

  public EcucPduCollectionCache(final List<PduCache> pdu) {
    Pdu.addAll(pdu);
  }
}
