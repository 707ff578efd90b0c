/*
 * Captures one socket connection group. It holds the settings shared by both protocols, the
 * settings of whichever TCP or UDP alternative is configured, and the list of socket connections
 * in the group. The constructor reads the shared values from input.data. It then selects the
 * protocol alternative and reads that protocol's values from the alternative's own data context.
 * Fields of the protocol that was not chosen are set to null, so TCP fields are null on a UDP
 * group and UDP fields are null on a TCP group. Only socketConnectionGroupIdx can change after
 * construction.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.tcpip.TcpIpLocalAddrCache;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

import java.math.BigDecimal;
import java.util.List;

public final class SoAdSocketConnectionGroupCache extends CommonCache
{
  /**
   * Position within the configured socket connection group
   * build dynamically
   */
  public Long socketConnectionGroupIdx;

  public final Boolean SoAdPduHeaderEnable;
  public final Boolean SoAdResourceManagementEnable;
  public final Reference<TcpIpLocalAddrCache> SoAdSocketLocalAddressRef;
  public final Long SoAdSocketLocalPort;
  public final SocketProtocolType SoAdSocketProtocol;

  public final Boolean SoAdSocketAutomaticSoConSetup;
  public final Boolean SoAdSocketSoConModeChgNotification;
  public final Boolean SoAdSocketIpAddrAssignmentChgNotification;
  public final Long SoAdSocketFramePriority;
  public final Long SoAdSocketTpRxBufferMin;
  public final Long SoAdSocketnPduUdpTxBufferMin;
  public final Long SoAdTxBufferPoolSize;
  public final Long SoAdEnableShadowBufferSize;
  public final Long SoAdSocketnPduUdpTxThreshold;
  public final Boolean SoAdSocketMsgAcceptanceFilterEnabled;

  /**
   * TCP-only values, null when the group uses UDP.
   */
  public final Boolean SoAdSocketTcpImmediateTpTxConfirmation;
  public final Boolean SoAdSocketTcpInitiate;
  public final Boolean SoAdSocketTcpNoDelay;
  public final Long SoAdSocketTcpTxQuota;

  /**
   * UDP-only values, null for TCP groups; like SoAdSocketnPduUdpTxBufferMin, SoAdTxBufferPoolSize,
   * SoAdEnableShadowBufferSize and SoAdSocketnPduUdpTxThreshold above, they are read from the UDP
   * alternative.
   */
  public final BigDecimal SoAdSocketUdpAliveSupervisionTimeout;
  public final Boolean SoAdSocketUdpListenOnly;
  public final Boolean SoAdSocketUdpStrictHeaderLenCheckEnabled;
  public final Boolean SoAdSocketUdpRetryEnabled;
  public final BigDecimal SoAdSocketUdpTriggerTimeout;

  /**
   * Filled last in the constructor from the group's own input, not from the protocol alternative.
   */
  public final List<SoAdSocketConnectionCache> SoAdSocketConnection;

  public final Boolean SoAdSocketTcpKeepAlive;
  public final BigDecimal SoAdSocketTcpKeepAliveInterval;
  public final BigDecimal SoAdSocketTcpKeepAliveTime;
  public final Long SoAdSocketTcpKeepAliveProbesMax;

  public SoAdSocketConnectionGroupCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.socketConnectionGroupIdx = Long.valueOf(0);
    this.SoAdPduHeaderEnable = input.data.getBoolean("SoAdPduHeaderEnable");
    this.SoAdResourceManagementEnable = input.data.getBoolean("SoAdResourceManagementEnable");
    this.SoAdSocketLocalPort = input.data.getInteger("SoAdSocketLocalPort");
    this.SoAdSocketAutomaticSoConSetup = input.data.getBoolean("SoAdSocketAutomaticSoConSetup");
    this.SoAdSocketSoConModeChgNotification =
        input.data.getBoolean("SoAdSocketSoConModeChgNotification");
    this.SoAdSocketIpAddrAssignmentChgNotification =
        input.data.getBoolean("SoAdSocketIpAddrAssignmentChgNotification");
    this.SoAdSocketLocalAddressRef =
        factory.newReference(input, TcpIpLocalAddrCache.class, "SoAdSocketLocalAddressRef");
    this.SoAdSocketTpRxBufferMin = input.data.getInteger("SoAdSocketTpRxBufferMin");
    this.SoAdSocketMsgAcceptanceFilterEnabled = input.data.getBoolean("SoAdSocketMsgAcceptanceFilterEnabled");
    this.SoAdSocketFramePriority = input.data.getInteger("SoAdSocketFramePriority");

    // The protocol is configured as a choice of alternatives; the returned context supplies both
    // the structure name that decides the type and the data that holds the protocol values.
    AbstractDataContext protocol = input.structure.getAlternative("SoAdSocketProtocol");
    // Only the exact name SoAdSocketTcp gives TCP. Any other name gives UDP, and so does a null
    // name, because equals is called on the literal. For example, an alternative named
    // SoAdSocketUdp gives UDP.
    this.SoAdSocketProtocol =
          "SoAdSocketTcp".equals(protocol.structure.getName())
        ? SocketProtocolType.TCP
        : SocketProtocolType.UDP;

    // Every final field must be assigned exactly once on each path, so both branches assign the
    // full TCP and UDP sets. A new protocol field needs a read in one branch and a null in the
    // other, or the class will not compile.
    if(this.SoAdSocketProtocol == SocketProtocolType.TCP)
    {
      this.SoAdSocketTcpImmediateTpTxConfirmation =
          protocol.data.getBoolean("SoAdSocketTcpImmediateTpTxConfirmation");
      this.SoAdSocketTcpInitiate = protocol.data.getBoolean("SoAdSocketTcpInitiate");
      this.SoAdSocketTcpNoDelay = protocol.data.getBoolean("SoAdSocketTcpNoDelay");
      this.SoAdSocketTcpTxQuota = protocol.data.getInteger("SoAdSocketTcpTxQuota");
      this.SoAdSocketTcpKeepAlive = protocol.data.getBoolean("SoAdSocketTcpKeepAlive");
      this.SoAdSocketTcpKeepAliveInterval = protocol.data.getFloat("SoAdSocketTcpKeepAliveInterval");
      this.SoAdSocketTcpKeepAliveTime = protocol.data.getFloat("SoAdSocketTcpKeepAliveTime");
      this.SoAdSocketTcpKeepAliveProbesMax = protocol.data.getInteger("SoAdSocketTcpKeepAliveProbesMax");

      // Clear the UDP fields, including the UDP buffer and threshold sizes declared among the
      // shared settings, so a TCP group carries no UDP values.
      this.SoAdSocketUdpAliveSupervisionTimeout = null;
      this.SoAdSocketUdpListenOnly = null;
      this.SoAdSocketUdpStrictHeaderLenCheckEnabled = null;
      this.SoAdSocketUdpRetryEnabled = null;
      this.SoAdSocketUdpTriggerTimeout = null;
      this.SoAdSocketnPduUdpTxBufferMin = null;
      this.SoAdTxBufferPoolSize = null;
      this.SoAdEnableShadowBufferSize = null;
      this.SoAdSocketnPduUdpTxThreshold = null;
    }
    else
    {
      // Mirror of the TCP branch: TCP fields become null and UDP values come from the
      // alternative's data.
      this.SoAdSocketTcpImmediateTpTxConfirmation = null;
      this.SoAdSocketTcpInitiate = null;
      this.SoAdSocketTcpNoDelay = null;
      this.SoAdSocketTcpTxQuota = null;
      this.SoAdSocketTcpKeepAlive = null;
      this.SoAdSocketTcpKeepAliveInterval = null;
      this.SoAdSocketTcpKeepAliveTime = null;
      this.SoAdSocketTcpKeepAliveProbesMax = null;

      this.SoAdSocketUdpAliveSupervisionTimeout = protocol.data.getFloat("SoAdSocketUdpAliveSupervisionTimeout");
      this.SoAdSocketUdpListenOnly = protocol.data.getBoolean("SoAdSocketUdpListenOnly");
      this.SoAdSocketUdpStrictHeaderLenCheckEnabled =
          protocol.data.getBoolean("SoAdSocketUdpStrictHeaderLenCheckEnabled");
      this.SoAdSocketUdpRetryEnabled = protocol.data.getBoolean("SoAdSocketUdpRetryEnabled");
      this.SoAdSocketUdpTriggerTimeout = protocol.data.getFloat("SoAdSocketUdpTriggerTimeout");
      this.SoAdSocketnPduUdpTxBufferMin = protocol.data.getInteger("SoAdSocketnPduUdpTxBufferMin");
      this.SoAdTxBufferPoolSize = protocol.data.getInteger("SoAdTxBufferPoolSize");
      this.SoAdEnableShadowBufferSize = protocol.data.getInteger("SoAdEnableShadowBufferSize");
      this.SoAdSocketnPduUdpTxThreshold = protocol.data.getInteger("SoAdSocketnPduUdpTxThreshold");
    }

    this.SoAdSocketConnection =
        factory.newCollection(input, SoAdSocketConnectionCache.class, "SoAdSocketConnection");
  }
}
