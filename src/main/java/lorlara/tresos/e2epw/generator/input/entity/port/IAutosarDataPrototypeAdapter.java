/*
 * Finds the sender-receiver interface of an arbitrary object by calling its public no-argument
 * getSenderReceiverInterface method reflectively. A failed lookup or call is reported through the
 * context's message sink as AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED and ends in null, as does a
 * result of another type, so validity just means a non-null result.
 */
package lorlara.tresos.e2epw.generator.input.entity.port;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IAutosarDataPrototypeAdapter implements IComSpecValidator {

  private static final String SENDER_RECEIVER_INTERFACE_GETTER_METHOD_NAME =
      "getSenderReceiverInterface";

  private final AbstractContext errorContext;
  private final Object invocationEntity;

  public IAutosarDataPrototypeAdapter(final Object entity, final AbstractContext context) {
    this.invocationEntity = entity;
    this.errorContext = context;
  }

  @Override
  public boolean isSenderReceiverInterfaceValid() {
    // Runs the whole reflective lookup and call, so any failure is reported here as well as on a
    // following getSenderReceiverInterface call.
    return getSenderReceiverInterface() != null;
  }

  @Override
  public ISenderReceiverInterface getSenderReceiverInterface() {
    // Nothing is cached; each call repeats the lookup and the invocation.
    final Method method = getAccessorMethod(SENDER_RECEIVER_INTERFACE_GETTER_METHOD_NAME);
    return makeSenderReceiverInterface(invokeAccessor(method));
  }

  // Looks the accessor up reflectively, as not every data prototype type declares it.
  private Method getAccessorMethod(final String methodName) {
    // getMethod sees only public methods, inherited ones included; on failure the report is sent
    // and null is returned.
    Method method = null;
    try {
      final Class<?> clazz = invocationEntity.getClass();
      method = clazz.getMethod(methodName);
    } catch (NoSuchMethodException | SecurityException e) {
      errorContext.message.notify(
          GeneratorOperationStatus.AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED(e.getMessage()));
    }
    return method;
  }

  private Object invokeAccessor(final Method method) {
    Object methodResult = null;
    // A null method means the lookup already reported its failure, so nothing more is reported
    // here.
    if (method == null) {
      return methodResult;
    }
    try {
      methodResult = method.invoke(invocationEntity);
    } catch (IllegalAccessException
        | IllegalArgumentException
        | InvocationTargetException e) {
      errorContext.message.notify(
          GeneratorOperationStatus.AUTOSAR_DATA_PROTOTYPE_ADAPTER_FAILED(e.getMessage()));
    }
    return methodResult;
  }

  private static ISenderReceiverInterface makeSenderReceiverInterface(final Object val) {
    ISenderReceiverInterface ret = null;
    // instanceof is false for null too, so both an absent result and a foreign type give null.
    if (val instanceof ISenderReceiverInterface) {
      ret = (ISenderReceiverInterface) val;
    }
    return ret;
  }
}
