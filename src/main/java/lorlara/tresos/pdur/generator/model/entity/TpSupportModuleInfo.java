/*
 * Converts three TP support flags into the TpApi support enums once, at construction, and keeps
 * them in public final fields.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.pdur.generator.model.entity.api.TpApi;

public class TpSupportModuleInfo {
    public final TpApi.ChangeParameterSupport changeParameterSupport;
    public final TpApi.CancelTransmitSupport cancelTransmitSupport;
    public final TpApi.CancelReceiveSupport cancelReceiveSupport;

    public TpSupportModuleInfo(final boolean changeParameter, final boolean cancelTransmit,
            final boolean cancelReceive) {
        super();
        // true maps to ENABLED and false to DISABLED, independently for each of the three flags.
        this.changeParameterSupport =
                changeParameter ? TpApi.ChangeParameterSupport.ENABLED : TpApi.ChangeParameterSupport.DISABLED;
        this.cancelTransmitSupport =
                cancelTransmit ? TpApi.CancelTransmitSupport.ENABLED : TpApi.CancelTransmitSupport.DISABLED;
        this.cancelReceiveSupport =
                cancelReceive ? TpApi.CancelReceiveSupport.ENABLED : TpApi.CancelReceiveSupport.DISABLED;
    }

    @Override
    public String toString() {
        // Joins the three values with single spaces: change parameter first, then cancel transmit,
        // then cancel receive.
        return changeParameterSupport.toString().concat(" ").concat(cancelTransmitSupport.toString()).concat(" ")
                .concat(cancelReceiveSupport.toString());
    }
}
