/*
 * Chooses how to find the sender-receiver interface of a data object: IVariableDataPrototype
 * instances get a direct adapter, other IAutosarDataPrototype instances a reflective one, and
 * anything else reports INVALID_DATA_TYPE_INTERFACE through the context and yields null.
 */
package lorlara.tresos.e2epw.generator.input.entity.port;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;

public class ComSpecValidatorFactory {

  public static IComSpecValidator createValidatorInstance(final Object obj, final AbstractContext context) {
    // The variable-prototype test runs first, so an object of both types gets the direct adapter
    // instead of reflection.
    if (obj instanceof IVariableDataPrototype) {
      return new IVariableDataPrototypeAdapter((IVariableDataPrototype) obj);
    }
    if (obj instanceof IAutosarDataPrototype) {
      return new IAutosarDataPrototypeAdapter(obj, context);
    }
    final GeneratorOperationStatus status = GeneratorOperationStatus
        .INVALID_DATA_TYPE_INTERFACE(
            IVariableDataPrototype.class.getName(),
            IAutosarDataPrototype.class.getName(),
            obj.getClass().getName());
    context.message.notify(status);
    return null;
  }
}
