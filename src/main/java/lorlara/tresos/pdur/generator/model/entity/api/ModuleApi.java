/*
 * Base of every routing entry: it holds an index and the transmit, TxConfirmation and RxIndication
 * names. Each name is null-checked and turned into address form once, at construction, and the
 * getters return that stored form. Subclasses supply getModuleKey, which toString uses for the
 * shown name.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;

public abstract class ModuleApi
{
    public static final String PDUR = "PduR";

    public enum MulticastType
    {
        SINGLECAST, MULTICAST;
    }

    /**
     * PDUR_ is "PduR_", the prefix the subclasses put on the function names they build.
     */
    public static final String PDUR_ = PDUR.concat("_");

    private final int          m_Index;
    private final String       m_Transmit;
    private final String       m_TxConfirmation;
    private final String       m_RxIndication;

    public ModuleApi(
            final int index,
            final String transmit,
            final String txConfirmation,
            final String rxIndication)
    {
        Assert.assertNotNull("transmit", transmit);
        Assert.assertNotNull("txConfirmation", txConfirmation);
        Assert.assertNotNull("rxIndication", rxIndication);

        m_Index = index;
        m_Transmit = getAddressString(transmit);
        m_TxConfirmation = getAddressString(txConfirmation);
        m_RxIndication = getAddressString(rxIndication);
    }

    public final String getTransmit()
    {
        return m_Transmit;
    }

    public final String getTxConfirmation()
    {
        return m_TxConfirmation;
    }

    public final String getRxIndication()
    {
        return m_RxIndication;
    }

    public abstract ModuleKey getModuleKey();

    @Override
    public String toString()
    {
        return getModuleKey().getStrName();
    }

    public int getIndex()
    {
        return m_Index;
    }

    /**
     * Example: any name N other than the null-pointer name comes back as "&N", while the
     * null-pointer name comes back unchanged. A name that already starts with "&" gets a second
     * one.
     */
    public static String getAddressString(final String functionName)
    {
        if (FunctionId.NULL_PTR.getDefaultName().equals(functionName)) {
            return functionName;
        }
        return "&".concat(functionName);
    }
}
