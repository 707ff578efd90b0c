/*
 * Answers the IComSpecValidator questions by passing them straight to the wrapped
 * IVariableDataPrototype's own sender-receiver interface methods, without reflection or error
 * reporting.
 */
package lorlara.tresos.e2epw.generator.input.entity.port;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

public class IVariableDataPrototypeAdapter implements IComSpecValidator {

  private final IVariableDataPrototype prototype;

  public IVariableDataPrototypeAdapter(final IVariableDataPrototype prototype) {
    this.prototype = prototype;
  }

  @Override
  public boolean isSenderReceiverInterfaceValid() {
    return prototype.isSenderReceiverInterfaceValid();
  }

  @Override
  public ISenderReceiverInterface getSenderReceiverInterface() {
    return prototype.getSenderReceiverInterface();
  }
}
