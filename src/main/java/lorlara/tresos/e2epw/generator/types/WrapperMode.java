package lorlara.tresos.e2epw.generator.types;

/**
 * <p>Enumeration selects whether one or two channels are being used</p>
 *
 */
public enum WrapperMode {
    /**
     * <p>
     * Communication on single channel
     * </p>
     */
    SINGLE_CHANNEL,
    /**
     * <p>
     * Communication on redundant channel
     * </p>
     */
    REDUNDANT_CHANNEL
}
