package lorlara.tresos.e2epw.generator.types;

/**
 * <p>Enumeration containing all supported profiles of the E2E Wrapper</p>
 *
 */
public enum Profile {
    /**
     * <p>No profile used</p>
     */
    NONE(""),
    /**
     * <p>
     * Profile 01: including sender-receiver and update bit communication
     * </p>
     */
    PROFILE_01("01"),
    /**
     * <p>
     * Profile 02: including sender-receiver and update bit communication
     * </p>
     */
    PROFILE_02("02"),
    /**
     * <p>
     * Profile 03: including sender-receiver with update bit and cyclic data transmission
     * </p>
     */
    PROFILE_03("03"),

    /**
     * <p>
     * Proflile DAI SAE-J 3-bit data id mode, with window check
     * </p>
     */
    PROFILE_DAI_SAEJ("DAI1"),

    /**
     * <p>
     * Proflile DAI BR 222 Window Check DataID + Id
     * </p>
     */
    PROFILE_DAI_BR222_ID("DAI2"),

    /**
     * <p>
     * Proflile DAI BR 222 Window Check DataID only
     * </p>
     */
    PROFILE_DAI_BR222_noID("DAI2"),

    /**
     * <p>
     * Profile State Manager
     * </p>
     */
    ProfileVCC("VCC");

    /**
     * <p>
     * store the profile name.
     * </p>
     */
    private final String m_name;

    /**
     * <p>
     * Constructor with profile name.
     * </p>
     *
     * @param name profile name
     */
    Profile(final String name) {
        // Names are not unique: both BR222 variants give "DAI2", NONE gives an empty string, so a
        // name cannot tell these profiles apart.
        m_name = name;
    }

    /**
     * <p>
     * get the profile's name.
     * </p>
     *
     * @return profile name
     */
    public String getName() {
        return m_name;
    }

}
