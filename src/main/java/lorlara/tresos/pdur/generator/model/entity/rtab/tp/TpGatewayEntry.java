package lorlara.tresos.pdur.generator.model.entity.rtab.tp;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.PduId;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableVisitor;
import lorlara.tresos.pdur.generator.output.postbuild.type.QueueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * {@code TpGatewayEntry} object maps to one upper-to-lower routing path and maps one upRxTargetPduId to one buffer.
 * <p>
 * Lower-to-upper side: Buffering is possible on the source side, because the resource can not be locked before
 * {@link PduR_LoTp_StartOfReception} return BUFREQ_OK. Therefore the configured buffer in the routing path does not apply to all routing
 * paths.
 * <p>
 * This object does not contain routing information about the source module. The source module only affects the possibilities of buffer
 * usage and the appropriate {@code PduR_<Up>_TpRxIndication}.
 * <p>
 * Upper-to-lower side: Buffering is possible on the upper side. Depending on the configuration of the buffer and the request of the upper
 * module no resource is globally acquired and no buffer depending routing path is present on upRxTargetPduId.
 * <p>
 * The buffer behavior have to be selected in the modules source file - there is no additional routing entry necessary.
 *
 */
public class TpGatewayEntry extends AbstractRoutingTableEntry<TpApi> {

    /**
     * Own transmission threshold or {@code null} if the tp threshold isn't set.
     */
    private final Integer m_tpThreshold;

    /**
     * TxConfirmation info or {@code null} if the TxConfirmation isn't set.
     */
    private final LoTpTxEntry m_TxConfirmation;

    /**
     * QueueInfo of this entry.
     */
    private final QueueInfo m_queueInfo;

    /**
     * Additional information of the target info to handle the TxConfirmation.
     */
    private final List<TpApi> m_txConfTargetApis;

    /**
     * The Nto1TP routing entry, empty unless set by the n-to-1 constructor.
     */
    private Optional<Nto1TpRoutingEntry> nto1TpRoutingEntry = Optional.empty();

    /**
     * Getter the m_queueInfo;
     *
     * @return the Queue info;
     *
     */
    public QueueInfo getQueueInfo() {
        // A null queue info here would mean the constructor was bypassed. The constructor already
        // asserts that it is non-null.
        Assert.assertNotNull("m_queueInfo", m_queueInfo);
        return m_queueInfo;
    }

    /**
     * Build the entry of the routing table without buffer but with queue information if multicast is enabled.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param txConfTargetApis targetApi for the TxConfirmation information (may not be {@code null})
     * @param txConfirmation LoTPTx entry for the target (may not be {@code null})
     * @param tpThreshold the own transmission threshold from the source module.
     * @param queueInfo information about the queue depth. Needed to store Multicast information (may not be {@code null}).
     */
    public TpGatewayEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                             final PduId targetPduId, final Optional<Integer> rPathId, // NOPMD A long parameter list
                             final TpApi targetApi, final List<TpApi> txConfTargetApis, // is necessary for this because
                             final LoTpTxEntry txConfirmation, final Integer tpThreshold, // it is data class
                             final QueueInfo queueInfo) {
        // A gateway entry never chains, so next is null.
        super(routingPathName, sourceKey, targetApi, targetPduId, rPathId, null);

        this.m_tpThreshold = tpThreshold;
        m_TxConfirmation = txConfirmation;
        // The assertion runs after the super call and the first assignments, so a null queueInfo
        // fails only once construction has partly completed.
        Assert.assertNotNull("queueInfo", queueInfo);
        this.m_queueInfo = queueInfo;
        // A defensive copy, so later changes to the caller's list do not affect this entry. A null
        // list throws NullPointerException here.
        this.m_txConfTargetApis = new ArrayList<>(txConfTargetApis);
    }

    /**
     * Build the entry of the routing table without buffer.
     * 
     * @param routingPathName name of the routing path (may not be {@code null})
     * @param sourceKey key of the source for the entry (may not be {@code null})
     * @param targetPduId identifier of the target (may not be {@code null})
     * @param rPathId identifier of the routing path (may not be {@code null})
     * @param targetApi api of the target for the entry (may not be {@code null})
     * @param txConfTargetApi targetApi for the TxConfirmation information (may not be {@code null})
     * @param txConfirmation TxConfirmation information (may not be {@code null})
     * @param routingEntry Nto1 routing entry for the target (may not be {@code null})
     * @param tpThreshold the own transmission threshold from the source module.
     * @param queueInfo information about the queue depth. Needed to store Multicast information (may not be {@code null}).
     */
    public TpGatewayEntry(final String routingPathName, final ConfigArrayKey sourceKey,
                             final PduId targetPduId, final Optional<Integer> rPathId, final TpApi targetApi, // NOPMD A long parameter list
                             final TpApi txConfTargetApi, final LoTpTxEntry txConfirmation, final Nto1TpRoutingEntry routingEntry, // is necessary for this because
                             final Integer tpThreshold, final QueueInfo queueInfo) { // it is data class
        // A single API is wrapped as a one-element list, so getTxConfTargetApi returns exactly
        // that value.
        this(routingPathName, sourceKey, targetPduId, rPathId, targetApi, Arrays.asList(txConfTargetApi), txConfirmation, tpThreshold,
                queueInfo);

        // This is set after delegation, because the delegated constructor leaves the Optional
        // empty. Optional.of throws on a null routingEntry.
        nto1TpRoutingEntry = Optional.of(routingEntry);

    }

    @Override
    public int accept(final IRoutingTableVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Gets the transmission threshold of the source module.
     *
     * @return the threshold or {@code null} if it isn't set.
     */
    public Integer getTpThreshold() {
        return m_tpThreshold;
    }

    /**
     * Gets the {@code LoTpTx} TxConfirmation target Entry info of this entry.
     *
     * @return the {@code LoTpTx} TxConfirmation target entry information or {@code null} if no TxConfirmation entry exits.
     */
    public LoTpTxEntry getTxConfirmation() {
        return m_TxConfirmation;
    }

    /**
     * Gets the first target info.
     *
     * @return the TxConfTargetApi for lo-tp TxConfirmation rte ports
     */
    public TpApi getTxConfTargetApi() {
        // Throws IndexOutOfBoundsException if the entry was built with an empty list.
        return m_txConfTargetApis.get(0);
    }

    /**
     * Gets a copy of the list of target infos; an empty list if there are none.
     *
     * @return the TxConfTargetApi for lo-tp TxConfirmation rte ports
     */
    public List<TpApi> getTxConfTargetApis() {
        // Returns a copy, so callers cannot change the stored target list.
        return new ArrayList<>(m_txConfTargetApis);
    }

    /**
     * Get the Nto1TpRoutingEntry
     *
     * @return The Nto1TpRoutingEntry or an empty optional
     */
    public Optional<Nto1TpRoutingEntry> getNto1TpRoutingEntry() {
      // Non-empty only for entries made by the n-to-1 constructor.
      return this.nto1TpRoutingEntry;
    }

}
