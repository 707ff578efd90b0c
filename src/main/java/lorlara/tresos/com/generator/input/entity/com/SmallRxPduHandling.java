package lorlara.tresos.com.generator.input.entity.com;

/**
 * Describes how an Rx PDU shorter than its IPDU is handled. It differs in what data is copied and
 * which signals get their update flag.
 */
public enum SmallRxPduHandling {
    /**
     * RxPdu truncated to IPDU length, all signals get update flag set
     */
    TRUNCATE_DATA_NOTIFY_ALL,
    /**
     * RxPdu truncated to IPDU length, only signals within RxPdu length get
     * update flag set
     */
    TRUNCATE_DATA_NOTIFY_ONLY_RECEIVED,
    /**
     * RxPdu <= IPDU length, only used bits of the last byte are copied, all signals get update bit
     * set
     */
    COPY_ONLY_RECEIVED_DATA_NOTIFY_ALL,
    /**
     * RxPdu <= IPDU length, only used bits of the last byte are copied, only signals within RxPdu
     * length get update bit set
     */
    COPY_ONLY_RECEIVED_DATA_NOTIFY_ONLY_RECEIVED,
    /**
     * RxPdu truncated to IPDU length, only signals within RxPdu length get update flag set
     */
    TEST_TRUNCATE_DATA_NOTIFY_ONLY_RECEIVED,
    /**
     * RxPdu <= IPDU length, only used bits of the last byte are copied, all signals get update bit set
     */
    TEST_COPY_ONLY_RECEIVED_DATA_NOTIFY_ALL,
    /**
     * RxPdu <= IPDU length, only used bits of the last byte are copied, only signals within RxPdu length get update bit
     * set
     */
    TEST_COPY_ONLY_RECEIVED_DATA_NOTIFY_ONLY_RECEIVED
}
