/*
 * Abstracts how a data element's sender-receiver interface is found; callers test validity before
 * fetching it.
 */
package lorlara.tresos.e2epw.generator.input.entity.port;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

public interface IComSpecValidator {

  boolean isSenderReceiverInterfaceValid();
  ISenderReceiverInterface getSenderReceiverInterface();
}
