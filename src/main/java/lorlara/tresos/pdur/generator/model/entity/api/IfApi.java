/*
 * Adds the TriggerTransmit slot to the base entry. The name is null-checked after the base
 * constructor's own checks and then stored in address form, so getTriggerTransmit returns "&" plus
 * the name, or the null-pointer name unchanged.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class IfApi
    extends ModuleApi
{
    public static final String TRIGGER_TRANSMIT_BASENAME = "TriggerTransmit";

    private final String m_TriggerTransmit;

    public IfApi(final int index, final String transmit, final String txConfirmation, final String rxIndication, final String triggerTransmit)
    {
        super(index, transmit, txConfirmation, rxIndication);
        Assert.assertNotNull("triggerTransmit", triggerTransmit);
        m_TriggerTransmit = getAddressString(triggerTransmit);
    }

    public final String getTriggerTransmit()
    {
        return m_TriggerTransmit;
    }
}
