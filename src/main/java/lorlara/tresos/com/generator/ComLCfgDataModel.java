package lorlara.tresos.com.generator;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.List;

/*
 * Collects the configured IPdu callouts and notification callbacks and their counts
 */
public class ComLCfgDataModel {
  // IPdu callouts
  List<DCtxt> txIPdusWithCallOut;
  /**
   * Zero when the lookup returns null, so the count stays 0 even if no sent IPdu has a callout.
   */
  long countTxCallouts;
  List<DCtxt> rxIPdusWithCallOut;
  /**
   * Same null rule as the tx count: a null lookup result counts as 0.
   */
  long countRxCallouts;
  // tx error notification
  List<DCtxt> txSignalsWithErrNotifCb;
  /**
   * Only SendStaticExternal signal groups whose error notification is of type ComCallback are
   * collected.
   */
  List<DCtxt> txSignalGroupsWithErrNotifCb;
  /**
   * Sum of signal and signal-group matches; each list contributes 0 when its lookup returned null.
   */
  long countTxErrNotifCb;
  // tx ack notification
  List<DCtxt> txSignalsWithAckNotifCb;
  List<DCtxt> txSignalGroupsWithAckNotifCb;
  /**
   * Sum of both tx ack lists, with a null list counting as 0.
   */
  long countTxAckNotifCb;
  // rx error notification
  List<DCtxt> rxSignalsWithErrNotifCb;
  List<DCtxt> rxSignalGroupsWithErrNotifCb;
  /**
   * Sum of both rx error lists, with a null list counting as 0.
   */
  long countRxErrNotifCb;
  // rx ack notification
  List<DCtxt> rxSignalsWithAckNotifCb;
  List<DCtxt> rxSignalGroupsWithAckNotifCb;
  /**
   * Sum of both rx ack lists, with a null list counting as 0.
   */
  long countRxAckNotifCb;
  // rx inv notification
  List<DCtxt> rxSignalsWithInvNotifCb;
  /**
   * Only plain signals are counted here; signal groups are not queried for invalid-data
   * notification.
   */
  long countRxInvNotifCb;

  /**
   * Every list field may stay null after construction, so readers should null-check lists and use
   * the count fields for sizes.
   */
  public ComLCfgDataModel(DCtxt comDCtxt) {

    // get list of all sent IPdus with callouts
    txIPdusWithCallOut = comDCtxt.xpath.getAll("ComIPdu/*[ComIPduDirection='Sent']/*[@name='ComIPduCallout']");
    // count of all referenced callouts
    countTxCallouts = (txIPdusWithCallOut == null ? 0 : txIPdusWithCallOut.size());

    // get list of all received IPdus with callouts
    rxIPdusWithCallOut = comDCtxt.xpath.getAll("ComIPdu/*[ComIPduDirection='Received']/*[@name='ComIPduCallout']");
    // count of all referenced callouts
    countRxCallouts = (rxIPdusWithCallOut == null ? 0 : rxIPdusWithCallOut.size());

    // get list of all SendStatic signals and signal groups with CB reference in error notification
    txSignalsWithErrNotifCb = comDCtxt.xpath
        .getAll("ComSignal/*[ComSignalProperty='SendStaticExternal']/ComNotificationError/*[ComNotificationType='ComCallback']");
    // The group path mirrors the signal path but filters on ComSignalGroupProperty instead of
    // ComSignalProperty.
    txSignalGroupsWithErrNotifCb = comDCtxt.xpath
        .getAll("ComSignalGroup/*[ComSignalGroupProperty='SendStaticExternal']/ComNotificationError/*[ComNotificationType='ComCallback']");
    // count of all referenced callback functions
    countTxErrNotifCb = (txSignalsWithErrNotifCb == null ? 0 : txSignalsWithErrNotifCb.size())
        + (txSignalGroupsWithErrNotifCb == null ? 0 : txSignalGroupsWithErrNotifCb.size());

    // get list of all SendStatic signals and signal groups with CB reference in ack notification
    txSignalsWithAckNotifCb = comDCtxt.xpath
        .getAll("ComSignal/*[ComSignalProperty='SendStaticExternal']/ComNotificationSignal/*[ComNotificationType='ComCallback']");
    txSignalGroupsWithAckNotifCb = comDCtxt.xpath
        .getAll("ComSignalGroup/*[ComSignalGroupProperty='SendStaticExternal']/ComNotificationSignal/*[ComNotificationType='ComCallback']");
    // count of all referenced callback functions
    countTxAckNotifCb = (txSignalsWithAckNotifCb == null ? 0 : txSignalsWithAckNotifCb.size())
        + (txSignalGroupsWithAckNotifCb == null ? 0 : txSignalGroupsWithAckNotifCb.size());

    // get list of all ReceiveUnqueued signals and signal groups with CB reference in error notification
    rxSignalsWithErrNotifCb = comDCtxt.xpath
        .getAll("ComSignal/*[ComSignalProperty='ReceiveUnqueuedExternal']/ComNotificationError/*[ComNotificationType='ComCallback']");
    rxSignalGroupsWithErrNotifCb = comDCtxt.xpath
        .getAll("ComSignalGroup/*[ComSignalGroupProperty='ReceiveUnqueuedExternal']/ComNotificationError/*[ComNotificationType='ComCallback']");
    // count of all referenced callback functions
    countRxErrNotifCb = (rxSignalsWithErrNotifCb == null ? 0 : rxSignalsWithErrNotifCb.size())
        + (rxSignalGroupsWithErrNotifCb == null ? 0 : rxSignalGroupsWithErrNotifCb.size());

    // get list of all ReceiveUnqueued signals and signal groups with CB reference in ack notification
    rxSignalsWithAckNotifCb = comDCtxt.xpath
        .getAll("ComSignal/*[ComSignalProperty='ReceiveUnqueuedExternal']/ComNotificationSignal/*[ComNotificationType='ComCallback']");
    rxSignalGroupsWithAckNotifCb = comDCtxt.xpath
        .getAll("ComSignalGroup/*[ComSignalGroupProperty='ReceiveUnqueuedExternal']/ComNotificationSignal/*[ComNotificationType='ComCallback']");
    // count of all referenced callback functions
    countRxAckNotifCb = (rxSignalsWithAckNotifCb == null ? 0 : rxSignalsWithAckNotifCb.size())
        + (rxSignalGroupsWithAckNotifCb == null ? 0 : rxSignalGroupsWithAckNotifCb.size());

    // get list of all signals with notification on invalid received data
    rxSignalsWithInvNotifCb = comDCtxt.xpath.getAll("ComSignal/*[ComRxDataInvalid/ComRxDataInvalidAction='Notify']");
    // count of all referenced callback functions
    countRxInvNotifCb = (rxSignalsWithInvNotifCb == null ? 0 : rxSignalsWithInvNotifCb.size());

  }

}
