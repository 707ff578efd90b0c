/*
 * Extends the common module API with six transport-protocol function names: data copy in both
 * directions, start of reception, and cancellation or parameter change. The constructor forwards
 * the first three names to ModuleApi and checks the other six for null. It then converts each of
 * the six through the inherited getAddressString and stores the result, so every getter returns
 * the converted form rather than the raw name. The three nested support enums wrap a boolean
 * behind GetABool, which the TP factories read to decide whether a cancel or change-parameter
 * function is enabled.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class TpApi extends ModuleApi {

    /**
     * Lets the three support enums be read uniformly as a plain boolean.
     */
    protected interface GetABool {
        boolean getBool();
    }

    /**
     * ENABLED maps to true and DISABLED to false; the same pattern repeats in the two enums below.
     */
    public enum ChangeParameterSupport implements GetABool {
        ENABLED(true),
        DISABLED(false);
        private final boolean m_apiSupport;

        ChangeParameterSupport(final boolean apiSupport) {
            m_apiSupport = apiSupport;
        }

        @Override
        public boolean getBool() {
            return m_apiSupport;
        }
    }

    public enum CancelTransmitSupport implements GetABool {
        ENABLED(true),
        DISABLED(false);
        private final boolean m_apiSupport;

        CancelTransmitSupport(final boolean apiSupport) {
            m_apiSupport = apiSupport;
        }

        @Override
        public boolean getBool() {
            return m_apiSupport;
        }
    }

    public enum CancelReceiveSupport implements GetABool {
        ENABLED(true),
        DISABLED(false);
        private final boolean m_apiSupport;

        CancelReceiveSupport(final boolean apiSupport) {
            m_apiSupport = apiSupport;
        }

        @Override
        public boolean getBool() {
            return m_apiSupport;
        }
    }

    private final String m_CopyTxData;
    private final String m_CopyRxData;
    private final String m_StartOfReception;
    private final String m_CancelTransmit;
    private final String m_ChangeParameter;
    private final String m_CancelReceive;

    /**
     * Callers pass all nine names positionally, so swapping two arguments silently swaps two slots
     * without any error.
     */
    public TpApi(final int index, final String transmit, final String txConfirmation, final String rxIndication,
                 final String copyTxData, final String copyRxData, final String startOfReception, final String cancelTransmit,
                 final String changeParameter, final String cancelReceive) {
        super(index, transmit, txConfirmation, rxIndication);
        Assert.assertNotNull("copyTxData", copyTxData);
        Assert.assertNotNull("copyRxData", copyRxData);
        Assert.assertNotNull("startOfReception", startOfReception);
        Assert.assertNotNull("cancelTransmit", cancelTransmit);
        Assert.assertNotNull("changeParameter", changeParameter);
        Assert.assertNotNull("cancelReceive", cancelReceive);
        m_CopyTxData = getAddressString(copyTxData);
        m_CopyRxData = getAddressString(copyRxData);
        m_StartOfReception = getAddressString(startOfReception);
        m_CancelTransmit = getAddressString(cancelTransmit);
        m_ChangeParameter = getAddressString(changeParameter);
        m_CancelReceive = getAddressString(cancelReceive);
    }

    public final String getCopyTxData() {
        return m_CopyTxData;
    }

    public final String getCopyRxData() {
        return m_CopyRxData;
    }

    public final String getStartOfReception() {
        return m_StartOfReception;
    }

    public final String getCancelTransmit() {
        return m_CancelTransmit;
    }

    public final String getChangeParameter() { return m_ChangeParameter; }

    public final String getCancelReceive() { return m_CancelReceive; }
}
