package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.pdur.generator.input.pdur.PduRTxBufferCtr;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;

/**
 * Pairs a generated buffer with the Tx buffer container it was built from; both references are
 * stored as given, without null checks.
 */
public class BufferStock {

    private IBuffer m_buffer;
    private PduRTxBufferCtr m_pduRTxBufferCtr;

    public BufferStock(IBuffer buffer, PduRTxBufferCtr pduRTxBufferCtr) {
        m_buffer = buffer;
        m_pduRTxBufferCtr = pduRTxBufferCtr;
    }

    /**
     * Provides the generated buffer
     * 
     * @return Buffer
     */
    public IBuffer getIBuffer() {
        return m_buffer;
    }

    /**
     * Provides the input Tx buffer container
     * 
     * @return BufferCtr
     */
    public PduRTxBufferCtr getPduRTxBufferCtr() {
        return m_pduRTxBufferCtr;
    }
}
