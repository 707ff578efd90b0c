/*
 * Names three optional receiver com-spec attributes, each bundled with its validity check and
 * getter from IReceiverComSpec, so callers can test isAttributeValid before reading getAttribute
 * for any constant in the same way.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IReceiverComSpec;

import java.util.function.Predicate;
import java.util.function.ToLongFunction;

public enum AttributeType {
    MAX_NO_NEW_OR_REPEATED_DATA(IReceiverComSpec::isMaxNoNewOrRepeatedDataValid, IReceiverComSpec::getMaxNoNewOrRepeatedData),
    SYNC_COUNTER_INIT(IReceiverComSpec::isSyncCounterInitValid, IReceiverComSpec::getSyncCounterInit),
    MAX_DELTA_COUNTER_INIT(IReceiverComSpec::isMaxDeltaCounterInitValid, IReceiverComSpec::getMaxDeltaCounterInit);
  
    public final ToLongFunction<IReceiverComSpec> getAttribute;
    public final Predicate<IReceiverComSpec> isAttributeValid;
    
    /**
     * The predicate comes first and the getter second, matching the argument order of the
     * constants above.
     */
    private AttributeType(Predicate<IReceiverComSpec> isAttributeValid,
                          ToLongFunction<IReceiverComSpec> getAttribute)
    {
        this.isAttributeValid = isAttributeValid;
        this.getAttribute = getAttribute;
    }
}
