/*
 * Carries the configuration of one signal beyond its bit layout as final public fields, set once
 * by the constructor and read directly by callers. Settings that may be absent are wrapped in
 * Optional and the others are plain values, so ComTimeout always holds a number while
 * ComFirstTimeout may be empty. The constructor stores each argument as given, without checks, so
 * a null String or Optional passes through unchanged.
 */
package lorlara.tresos.com.generator.input.entity.com.signals;

import lorlara.tresos.com.generator.types.DataInvalidActionType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;

import java.util.Optional;

public class NonPrimitiveSignalCache {
  public final Optional<DataInvalidActionType> ComDataInvalidAction;
  public final String ComErrorNotification;
  public final Optional<Double> ComFirstTimeout;
  public final Optional<String> ComInvalidNotification;
  public final String ComNotification;
  public final RxSignalDataTimeoutActionType ComRxDataTimeoutAction;
  public final double ComTimeout;
  public final String ComTimeoutNotification;
  public final Optional<Long> ComUpdateBitPosition;

  public NonPrimitiveSignalCache(final Optional<DataInvalidActionType> comDataInvalidAction, final String comErrorNotification, final Optional<Double> comFirstTimeout, final Optional<String> comInvalidNotification, final String comNotification, final RxSignalDataTimeoutActionType comRxDataTimeoutAction, final double comTimeout, final String comTimeoutNotification, final Optional<Long> comUpdateBitPosition) {
    this.ComDataInvalidAction = comDataInvalidAction;
    this.ComErrorNotification = comErrorNotification;
    this.ComFirstTimeout = comFirstTimeout;
    this.ComInvalidNotification = comInvalidNotification;
    this.ComNotification = comNotification;
    this.ComRxDataTimeoutAction = comRxDataTimeoutAction;
    this.ComTimeout = comTimeout;
    this.ComTimeoutNotification = comTimeoutNotification;
    this.ComUpdateBitPosition = comUpdateBitPosition;
  }
}
