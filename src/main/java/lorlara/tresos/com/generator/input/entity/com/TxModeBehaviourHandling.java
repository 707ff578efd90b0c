package lorlara.tresos.com.generator.input.entity.com;

/**
 * Selects how the tx mode behaves at start.
 */
public enum TxModeBehaviourHandling {
    /**
     * Use behaviour according to AUTOSAR definitions
     */
    AUTOSAR,
    /**
     * Use behaviour known from the original COM module: on start mode of pdu is mixed, so the mode start time can
     * either be start time, time period or time offset.
     */
    CUSTOM1;
}
