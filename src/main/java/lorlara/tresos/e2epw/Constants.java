package lorlara.tresos.e2epw;

/**
 *
 * This class is put here to hold constants which are useful to be defined in a single place to ease code
 * maintenance.
 */
public class Constants {
    /**
     * Path within the generator's private <code>ParameterSet</code> to the element which determines the
     * wrapper mode to be used.
     */
    public static final String PATHNAME_WRAPPER_MODE = "WrapperMode";
    /**
     * Path within the generator's private ParameterSet to the vendor specific element; like every
     * path here, renaming the string breaks lookups of existing configurations.
     */
    public static final String PATHNAME_VENDOR_SPECIFIC = "VendorSpecific";

    /**
     * This string holds the pathname within the generator's <code>ParameterSet</code> to the element which
     * indicates whether the <code>Update()</code> operations have already been performed on the input model or
     * not.
     */
    public static final String PATHNAME_USING_RTE_IS_UPDATED = "UsingRteIsUpdated";

    /**
     * This path points to the value specifying the counter computation bypass implementation.
     */
    public static final String PATHNAME_BYPASS = "E2EByPass";

    /**
     * This path defines the used position of the signal on bus.
     */
    public static final String PATHNAME_TXSIGNALGROUPARRAYACCESS = "TxSignalGroupArrayAccess";


    /**
     * This path selects information about the counter regexes collection.
     */
    public static final String PATHNAME_COUNTER_REGEXES = "CounterRegex";

    /**
     * This path selects information about the CRC regexes collection.
     */
    public static final String PATHNAME_CRC_REGEXES = "CRCRegex";
    
    /**
     * This path selects information about the data ID nibble regexes collection.
     */
    public static final String PATHNAME_DATA_ID_NIBBLE_REGEXES = "DataIDNibbleRegex";

    /**
     * This path selects information about the section prefix  of the counter.
     */
    public static final String PATHNAME_COUNTER_PREFIX = "CounterPrefix";
    
    /**
     * This path selects information about the section prefix  of the CRC.
     */
    public static final String PATHNAME_CRC_PREFIX = "CRCPrefix";
    
    /**
     * This path selects information about the section prefix  of the data ID nibble.
     */
    public static final String PATHNAME_DATA_ID_NIBBLE_PREFIX = "DataIDNibblePrefix";
    
    /**
     * This path selects information about the content of counter initialization.
     */
    public static final String PATHNAME_PROTECTION_INFORMATION = "ConfigurableE2ERxProperties";
    
    /**
     * This path selects information about the protection element of counter initialization.
     */
    public static final String PATHNAME_PROTECTION_ELEMENT = "E2EProtection";
    
    /**
     * This path selects information about the MaxDeltaCounterInit of counter initialization.
     */
    public static final String PATHNAME_MAX_DELTA_COUNTER_INIT = "MaxDeltaCounterInit";
    
    /**
     * This path selects information about the MaxNoNewOrRepeatedData of counter initialization.
     */
    public static final String PATHNAME_MAX_NO_NEW_OR_REPEATED_DATA = "MaxNoNewOrRepeatedData";
    
    /**
     * This path selects information about the SyncCounterInit of counter initialization.
     */
    public static final String PATHNAME_SYNC_COUNTER_INIT = "SyncCounterInit";
    
    /**
     * This path selects the DataElement elements being part of a counter initialization.
     */
    public static final String PATHNAME_DATA_ELEMENT = "DataElement";
    
    /**
     * This path selects the Port of a counter initialization.
     */
    public static final String PATHNAME_PORT = "Port";
    
    /**
     * This path selects the SWC of a counter initialization.
     */
    public static final String PATHNAME_SWC = "SWC";
    
    /**
     * This string holds the pathname within the generator's <code>ParameterSet</code> to the element which
     * indicates whether or not the generator shall create wrapper functions for unconnected ports.
     */
    public static final String GENERATE_UNCONNECTED_PORTS = "GenerateE2EUnconnectedPorts";

    /**
     * The constructor is private to disallow to create instances of this class.
     *
     * <p>This is a utility class containing nothing but constants.
     */
    private Constants() { }
}
