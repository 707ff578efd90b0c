/*
 * Holds three fixed feature flags of a lower-layer interface module, set once in the constructor
 * and read through public final fields.
 */
package lorlara.tresos.pdur.generator.model;

/**
 * Wraps support information specific to a lo-if module.
 *
 */
public class LoIfSupportModuleInfo {

    public final boolean enableTriggerTransmit;
    public final boolean enableTxConfirmation;
    public final boolean enableDynPduLengthSupport;

    public LoIfSupportModuleInfo(boolean enableTriggertransmit, boolean enableTxConfirmation,
            boolean enableDynPduLengthSupport) {
        this.enableTriggerTransmit = enableTriggertransmit;
        this.enableTxConfirmation = enableTxConfirmation;
        this.enableDynPduLengthSupport = enableDynPduLengthSupport;

    }

    @Override
    public String toString() {
        // Joins the flags with "|" in field order, e.g. "true|false|true" when trigger transmit is
        // on, Tx confirmation off and dynamic length on.
        return Boolean.valueOf(this.enableTriggerTransmit).toString()
                .concat("|").concat(Boolean.valueOf(this.enableTxConfirmation).
                        toString().concat("|").concat(Boolean.valueOf(this.enableDynPduLengthSupport).toString()));
    }

}
