package lorlara.tresos.soad.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

import java.util.Date;

/** 
 * Operation status for all status codes which can occur during code generation.
 * All operation status for the generator use the code prefix SOADGEN.
 */
public class GeneratorOperationStatus extends APIOperationStatus {

    /** the code prefix for the operation status "GeneratorOperationStatus" */
    static public final String CODEPREFIX = "SOADGEN";

    /*
     * Register this class at the ResourceHandler API before the status codes are registered
     */
    static {
        // The bundle name here must match the string returned by getResourceBundleName(); if they
        // differ, message lookup for these codes uses a bundle that was never registered. Static
        // initializers run in source order, so this block runs before the register calls in the
        // field initializers below.
        ResourceHandler.registerResourceBundle("SoAdGeneratorOperationStatus",
                "lorlara.tresos.soad.generated.resources.GeneratorOperationStatus",
                GeneratorOperationStatus.class.getClassLoader());
    }

    /**
     * Each status code is registered with the class, a key, a code string and a severity. The
     * factory methods below pass the same severity again, so a change here must be repeated in the
     * matching factory method, or statuses built through the factory and through the static
     * methods will differ.
     */
    public static final String CODE_SUCCESS = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"SUCCESS","SOADGEN_1",IStatus.INFO);

    public static final String CODE_FAILURE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"FAILURE","SOADGEN_2",IStatus.ERROR);

    public static final String CODE_MANDATORY_XDM_PATH_NOT_EXISTING = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"MANDATORY_XDM_PATH_NOT_EXISTING","SOADGEN_3",IStatus.ERROR);

    /**
     * SOADGEN_4 and SOADGEN_5 are not registered here, so the numbering is not contiguous. A new
     * code should use an unused number rather than filling the gap by guesswork.
     */
    public static final String CODE_INDEX_OUT_OF_RANGE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INDEX_OUT_OF_RANGE","SOADGEN_6",IStatus.ERROR);

    public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INDEX_OUT_OF_RANGE_PARAM_NAME","SOADGEN_7",IStatus.ERROR);

    public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE","SOADGEN_8",IStatus.ERROR);

    /**
     * This is a warning and not an error, so a type reference loop is reported without giving an
     * ERROR status.
     */
    public static final String CODE_CIRCULAR_TYPE_REFERENCES_IN_PROPERTIES = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"CIRCULAR_TYPE_REFERENCES_IN_PROPERTIES","SOADGEN_9",IStatus.WARNING);

    public static final String CODE_PROPERTY_VALUE_NOT_CONVERTIBLE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PROPERTY_VALUE_NOT_CONVERTIBLE","SOADGEN_10",IStatus.ERROR);

    public static final String CODE_INPUT_OUTPUT_ERROR = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INPUT_OUTPUT_ERROR","SOADGEN_11",IStatus.ERROR);

    public static final String CODE_GENERATED_FILE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"GENERATED_FILE","SOADGEN_12",IStatus.INFO);

    public static final String CODE_CAN_NOT_OPEN_FILE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"CAN_NOT_OPEN_FILE","SOADGEN_13",IStatus.ERROR);

    public static final String CODE_INVALID_REFERENCE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INVALID_REFERENCE","SOADGEN_14",IStatus.ERROR);

    public static final String CODE_MISSING_MODULE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"MISSING_MODULE","SOADGEN_15",IStatus.ERROR);

    public static final String CODE_PDU_NOT_REFERENCED_FROM_MODULE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDU_NOT_REFERENCED_FROM_MODULE","SOADGEN_16",IStatus.ERROR);

    public static final String CODE_PDU_PATH_PROPERTY_NOT_EXISTING = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDU_PATH_PROPERTY_NOT_EXISTING","SOADGEN_17",IStatus.ERROR);

    /**
     * This is registered as WARNING while the related PDU path check above is ERROR. Callers that
     * count errors will not count this one.
     */
    public static final String CODE_PROPERTY_NOT_EXISTING = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PROPERTY_NOT_EXISTING","SOADGEN_18",IStatus.WARNING);

    public static final String CODE_PDU_HEADER_ID_NOT_ENABLED = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDU_HEADER_ID_NOT_ENABLED","SOADGEN_19",IStatus.ERROR);

    public static final String CODE_MEMORY_INFO = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"MEMORY_INFO","SOADGEN_20",IStatus.INFO);

    public static final String CODE_MEMORY_OVERFLOW = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"MEMORY_OVERFLOW","SOADGEN_21",IStatus.ERROR);

    public static final String CODE_MEMORY_WASTED = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"MEMORY_WASTED","SOADGEN_22",IStatus.WARNING);

    public static final String CODE_BUFFER_MIN_NEEDED_BUT_INVALID = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"BUFFER_MIN_NEEDED_BUT_INVALID","SOADGEN_23",IStatus.ERROR);

    /**
     * WARN_BUFFER_TOO_SMALL and FAIL_BUFFER_TOO_SMALL share the same parameter list and message
     * layout and differ only in severity. The caller picks which one applies.
     */
    public static final String CODE_WARN_BUFFER_TOO_SMALL = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"WARN_BUFFER_TOO_SMALL","SOADGEN_24",IStatus.WARNING);

    public static final String CODE_FAIL_BUFFER_TOO_SMALL = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"FAIL_BUFFER_TOO_SMALL","SOADGEN_25",IStatus.ERROR);

    public static final String CODE_PDU_HEADER_ENABLED_FALSE = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDU_HEADER_ENABLED_FALSE","SOADGEN_26",IStatus.ERROR);

    /**
     * Unlike PDU_HEADER_ID_NOT_ENABLED, which is ERROR, this one is only a WARNING.
     */
    public static final String CODE_PDU_HEADER_ID_ENABLED = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDU_HEADER_ID_ENABLED","SOADGEN_27",IStatus.WARNING);

    public static final String CODE_DUPLICATE_PDU_HEADER_IDS = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"DUPLICATE_PDU_HEADER_IDS","SOADGEN_28",IStatus.ERROR);

    public static final String CODE_UNEXPECTED_EXCEPTION = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"UNEXPECTED_EXCEPTION","SOADGEN_29",IStatus.ERROR);

    public static final String CODE_INVALID_IP_ADDRESS = 
        OperationStatusRegistry.register(GeneratorOperationStatus.class,"INVALID_IP_ADDRESS","SOADGEN_30",IStatus.ERROR);

    /**
     * The continuation line of this declaration and the next two is indented with a tab instead of
     * spaces.
     */
    public static final String CODE_SOCON_REFERENCED_IN_PDUR_WITH_DIFFERENT_SOADTXPDUCOLLECTIONSEMANTICS = 
    	OperationStatusRegistry.register(GeneratorOperationStatus.class,"SOCON_REFERENCED_IN_PDUR_WITH_DIFFERENT_SOADTXPDUCOLLECTIONSEMANTICS","SOADGEN_31",IStatus.ERROR);

    public static final String CODE_PDUR_HAS_LAST_IS_BEST_SET_BUT_MODULE_HAS_TRIGGER_TRANSMIT_NOT_SET = 
    	OperationStatusRegistry.register(GeneratorOperationStatus.class,"PDUR_HAS_LAST_IS_BEST_SET_BUT_MODULE_HAS_TRIGGER_TRANSMIT_NOT_SET","SOADGEN_32",IStatus.ERROR);

    public static final String CODE_MEMORY_DATA_EXTENTION_NEEDS_TO_BE_SET = 
    	OperationStatusRegistry.register(GeneratorOperationStatus.class,"MEMORY_DATA_EXTENTION_NEEDS_TO_BE_SET","SOADGEN_33",IStatus.ERROR);
    
    /**
     * An implementation of {@link IOperationStatusFactory} for operation status
     * of the class GeneratorOperationStatus.
     */
    static public class GeneratorOperationStatusFactory
            implements IOperationStatusFactory<GeneratorOperationStatus> {
        /** 
         * {@inheritDoc}
         */
        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] params) {
            // The severity is looked up from the registry by code instead of being passed in, so a
            // status built here always carries the severity registered above. An unregistered code
            // gets whatever getSeverity returns for an unknown key. The user status flag is always
            // false.
            return new GeneratorOperationStatus(
                    code,
                    OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class,code),
                    params,
                    false);
        }
        
        /** 
         * {@inheritDoc}
         */
        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            // This is the same as the overload above, except that the caller's timestamp is kept
            // instead of the default one set by the superclass.
            return new GeneratorOperationStatus(
                    code,
                    OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class,code),
                    params,
                    false,
                    timestamp);
        }
        
        /** 
         * {@inheritDoc}
         */
        public Class<GeneratorOperationStatus> getOperationStatusClass() {
            // This returns the concrete class so the factory can be matched to the statuses it
            // creates.
            return GeneratorOperationStatus.class;
        }
    }
    
    /** 
     * Create a new GeneratorOperationStatus with a specific code, the severity, parameters and user status
     * 
     * @param code the specific status code
     * @param severity the severity described by an IStatus value
     * @param parameters the message parameters
     * @param userStatus flag to determine the user status
     */
    protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        // The constructor is protected so that outside code creates statuses through the static
        // methods or the factory, which keep the code and severity consistent.
        super(code, severity, parameters, userStatus);
    }
    
    /** 
     * Create a new GeneratorOperationStatus with a specific code, the severity, parameters, user status and timestamp
     * 
     * @param code the specific status code
     * @param severity the severity described by an IStatus value
     * @param parameters the message parameters
     * @param userStatus flag to determine the user status
     * @param timestamp the time the status was created
     */
    public GeneratorOperationStatus (String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        // This constructor is public, unlike the one without a timestamp, so any caller can set an
        // arbitrary severity together with a timestamp.
        super(code, severity, parameters, userStatus, timestamp);
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public String getResourceBundleName() {
        // This must stay identical to the name registered in the static block at the top of the
        // class.
        return "SoAdGeneratorOperationStatus";
    }
    
    // ------------------------------------------------------------------
    // Static factory methods for all status codes.
    // ------------------------------------------------------------------

/**
* SUCCESS 
*
*/

    static public final GeneratorOperationStatus SUCCESS () { 
       // An empty parameter array is passed rather than null, so message formatting always gets an
       // array.
       return new GeneratorOperationStatus(CODE_SUCCESS,  
           IStatus.INFO, new Object[]{},  false);
    }

/**
* FAILURE 
*
*/

    static public final GeneratorOperationStatus FAILURE () { 
       return new GeneratorOperationStatus(CODE_FAILURE,  
           IStatus.ERROR, new Object[]{},  false);
    }

/**
* A mandatory xdm-value is not existing. 
*
* @param parent  the configuration element which should contain the value this status refers to
* @param path  the path of the missing value within the parent element
*/

    static public final GeneratorOperationStatus MANDATORY_XDM_PATH_NOT_EXISTING (String parent , String path) { 
       return new GeneratorOperationStatus(CODE_MANDATORY_XDM_PATH_NOT_EXISTING,  
           IStatus.ERROR, new Object[]{
                parent,
                path
           },  false);
    }

/**
* Index is out of range (more than Limit) 
*
* @param indexValue  actual value of the index
*/

    static public final GeneratorOperationStatus INDEX_OUT_OF_RANGE (long indexValue) { 
       // The long value is boxed because message parameters are Objects. new Long is a deprecated
       // constructor in newer JDKs, and Long.valueOf gives the same value.
       return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE,  
           IStatus.ERROR, new Object[]{
                new Long(indexValue)
           },  false);
    }

/**
* Value must have a value from 0 to Limit 
*
* @param indexValue  actual value of the index
* @param limitParamName  the name of the limiting parameter
*/

    static public final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME (long indexValue , String limitParamName) { 
       return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME,  
           IStatus.ERROR, new Object[]{
                new Long(indexValue),
                limitParamName
           },  false);
    }

/**
* Value must have a value from 0 to Limit 
*
* @param indexValue  actual value of the index
* @param limitParamValue  the value of the limiting parameter
* @param limitParamName  the name of the limiting parameter
*/

    static public final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE (long indexValue , String limitParamValue , String limitParamName) { 
       // The limit value is passed as a String, not a number, so it goes into the message exactly
       // as the caller formatted it.
       return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE,  
           IStatus.ERROR, new Object[]{
                new Long(indexValue),
                limitParamValue,
                limitParamName
           },  false);
    }

/**
* There is a type reference loop for type {0}. 
*
* @param type  the name of the type
*/

    static public final GeneratorOperationStatus CIRCULAR_TYPE_REFERENCES_IN_PROPERTIES (String type) { 
       return new GeneratorOperationStatus(CODE_CIRCULAR_TYPE_REFERENCES_IN_PROPERTIES,  
           IStatus.WARNING, new Object[]{
                type
           },  false);
    }

/**
* A property value can not be converted. 
*
* @param name  the name of the property
* @param value  the value of the property which can not be converted
* @param type  the type the value should be converted to
*/

    static public final GeneratorOperationStatus PROPERTY_VALUE_NOT_CONVERTIBLE (String name , String value , String type) { 
       return new GeneratorOperationStatus(CODE_PROPERTY_VALUE_NOT_CONVERTIBLE,  
           IStatus.ERROR, new Object[]{
                name,
                value,
                type
           },  false);
    }

/**
* Input/Output error ({0}). 
*
* @param message  additional information about the IO error
*/

    static public final GeneratorOperationStatus INPUT_OUTPUT_ERROR (String message) { 
       return new GeneratorOperationStatus(CODE_INPUT_OUTPUT_ERROR,  
           IStatus.ERROR, new Object[]{
                message
           },  false);
    }

/**
* Generated file: {0}. 
*
* @param filename  the name of the generated file.
*/

    static public final GeneratorOperationStatus GENERATED_FILE (String filename) { 
       return new GeneratorOperationStatus(CODE_GENERATED_FILE,  
           IStatus.INFO, new Object[]{
                filename
           },  false);
    }

/**
* Can not open file {0}. 
*
* @param filename  the filename which was attempted to open.
*/

    static public final GeneratorOperationStatus CAN_NOT_OPEN_FILE (String filename) { 
       return new GeneratorOperationStatus(CODE_CAN_NOT_OPEN_FILE,  
           IStatus.ERROR, new Object[]{
                filename
           },  false);
    }

/**
* Invalid reference in {0}. 
*
* @param reference  the name of the container which contains the invalid reference
*/

    static public final GeneratorOperationStatus INVALID_REFERENCE (String reference) { 
       return new GeneratorOperationStatus(CODE_INVALID_REFERENCE,  
           IStatus.ERROR, new Object[]{
                reference
           },  false);
    }

/**
* A referenced module is missing. 
*
* @param module  the name of the missing module
*/

    static public final GeneratorOperationStatus MISSING_MODULE (String module) { 
       return new GeneratorOperationStatus(CODE_MISSING_MODULE,  
           IStatus.ERROR, new Object[]{
                module
           },  false);
    }

/**
* Pdu {0} is not referenced from any Module. 
*
* @param reference  the name of the pdu which is unreferenced
*/

    static public final GeneratorOperationStatus PDU_NOT_REFERENCED_FROM_MODULE (String reference) { 
       return new GeneratorOperationStatus(CODE_PDU_NOT_REFERENCED_FROM_MODULE,  
           IStatus.ERROR, new Object[]{
                reference
           },  false);
    }

/**
* Illegal XDM references set for {0}.xxxx{1}{2}. The referenced item does not exist! 
*
* @param module  the name of the module
* @param apiType  the parameter text
* @param direction  the direction (Tx or Rx)
*/

    static public final GeneratorOperationStatus PDU_PATH_PROPERTY_NOT_EXISTING (String module , String apiType , String direction) { 
       // The parameter order is module, apiType, direction, matching placeholders {0}, {1} and
       // {2}. For example, module "PduR", apiType "If" and direction "Tx" fill the placeholders as
       // PduR.xxxxIfTx.
       return new GeneratorOperationStatus(CODE_PDU_PATH_PROPERTY_NOT_EXISTING,  
           IStatus.ERROR, new Object[]{
                module,
                apiType,
                direction
           },  false);
    }

/**
* Property {0} does not exist in {1}.
*
* @param property  the name of the property
* @param module  the name of the module
*/

    static public final GeneratorOperationStatus PROPERTY_NOT_EXISTING (String property , String module) { 
       return new GeneratorOperationStatus(CODE_PROPERTY_NOT_EXISTING,  
           IStatus.WARNING, new Object[]{
                property,
                module
           },  false);
    }

/**
* The pdu header handling could not be generated. At least one parameter in [ {1}, {2}, {0} ] is 0 but the other is not. 
*
* @param type  the API type(Kind of API) 
* @param route  can be RE or ER 
* @param connection  the name of the SoConIPduIdentifier
*/

    static public final GeneratorOperationStatus PDU_HEADER_ID_NOT_ENABLED (String type , String route , String connection) { 
       // The stored order is type, route, connection, that is {0}, {1} and {2}. The message shows
       // them as {1}, {2}, {0}, so reordering the array changes the text the user reads.
       return new GeneratorOperationStatus(CODE_PDU_HEADER_ID_NOT_ENABLED,  
           IStatus.ERROR, new Object[]{
                type,
                route,
                connection
           },  false);
    }

/**
* Memory consumption summary: [ got {0} bytes; need {1} bytes ]. 
*
* @param actual  the allocated memory in bytes
* @param required  the needed minimum memory size in bytes
*/

    static public final GeneratorOperationStatus MEMORY_INFO (long actual , long required) { 
       // The first value is the allocated size and the second the required size. For example,
       // MEMORY_INFO(1024, 896) reads "got 1024 bytes; need 896 bytes". Swapping the arguments
       // makes the message misleading without any error.
       return new GeneratorOperationStatus(CODE_MEMORY_INFO,  
           IStatus.INFO, new Object[]{
                new Long(actual),
                new Long(required)
           },  false);
    }

/**
* SoAdDataExtension memory overflown: [ got {0} bytes; need {1} bytes ]. 
*
* @param actual  the allocated memory in bytes 
* @param required  the needed minimum memory size in bytes
*/

    static public final GeneratorOperationStatus MEMORY_OVERFLOW (long actual , long required) { 
       return new GeneratorOperationStatus(CODE_MEMORY_OVERFLOW,  
           IStatus.ERROR, new Object[]{
                new Long(actual),
                new Long(required)
           },  false);
    }

/**
* SoAdDataExtension memory wasted: [ got {0} bytes; need {1} bytes ]. 
*
* @param actual  the allocated memory in bytes
* @param required  the needed minimum memory size in bytes
*/

    static public final GeneratorOperationStatus MEMORY_WASTED (long actual , long required) { 
       return new GeneratorOperationStatus(CODE_MEMORY_WASTED,  
           IStatus.WARNING, new Object[]{
                new Long(actual),
                new Long(required)
           },  false);
    }

/**
* Minimal needed buffer size is not calculated for SoCon [ {2}, {1}, {0} ] 
*
* @param group  the SoConGroup
* @param connection  the name of the connection
* @param direction  Tx or Rx
*/

    static public final GeneratorOperationStatus BUFFER_MIN_NEEDED_BUT_INVALID (String group , String connection , String direction) { 
       // The stored order is group, connection, direction, but the message prints {2}, {1}, {0},
       // so it shows direction first and group last.
       return new GeneratorOperationStatus(CODE_BUFFER_MIN_NEEDED_BUT_INVALID,  
           IStatus.ERROR, new Object[]{
                group,
                connection,
                direction
           },  false);
    }

/**
* Buffer size for SoCon belonging to group [ {2}, {1}, {0} ] is smaller than the minimum needed size of {4} configured: {3}. 
*
* @param group  the SoConGroup
* @param connection  the name of the connection
* @param direction  Tx or Rx
* @param actualSize  the configured value of the socket buffer
* @param minSize  the minimal needed socket buffer size for the connection
*/

    static public final GeneratorOperationStatus WARN_BUFFER_TOO_SMALL (String group , String connection , String direction , long actualSize , long minSize) { 
       // The indices are {3} for actualSize and {4} for minSize. For example, actualSize 512 and
       // minSize 1460 read "minimum needed size of 1460 configured: 512".
       return new GeneratorOperationStatus(CODE_WARN_BUFFER_TOO_SMALL,  
           IStatus.WARNING, new Object[]{
                group,
                connection,
                direction,
                new Long(actualSize),
                new Long(minSize)
           },  false);
    }

/**
* Buffer size for SoCon belonging to group [ {2}, {1}, {0} ] is smaller than the minimum needed size of {4} configured: {3}. 
*
* @param group  the SoConGroup
* @param connection  the name of the connection
* @param direction  Tx or Rx
* @param actualSize  the configured value of the socket buffer
* @param minSize  the minimal needed socket buffer size for the connection
*/

    static public final GeneratorOperationStatus FAIL_BUFFER_TOO_SMALL (String group , String connection , String direction , long actualSize , long minSize) { 
       return new GeneratorOperationStatus(CODE_FAIL_BUFFER_TOO_SMALL,  
           IStatus.ERROR, new Object[]{
                group,
                connection,
                direction,
                new Long(actualSize),
                new Long(minSize)
           },  false);
    }

/**
* The pdu headers must always be generated!
*
* @param group  the name of the affected group
*/

    static public final GeneratorOperationStatus PDU_HEADER_ENABLED_FALSE (String group) { 
       return new GeneratorOperationStatus(CODE_PDU_HEADER_ENABLED_FALSE,  
           IStatus.ERROR, new Object[]{
                group
           },  false);
    }

/**
* The pdu header handling is not generated for SoCon [ {0}, {1}, {2}]!
*
* @param type  the API type(Kind of API) 
* @param route  can be RE or ER 
* @param connection  the name of the SoConIpduId
*/

    static public final GeneratorOperationStatus PDU_HEADER_ID_ENABLED (String type , String route , String connection) { 
       return new GeneratorOperationStatus(CODE_PDU_HEADER_ID_ENABLED,  
           IStatus.WARNING, new Object[]{
                type,
                route,
                connection
           },  false);
    }

/**
* There are duplicate Pdu header ids for connection {0}, type {1}: conflicting ids are {2} and {3}!
*
* @param connection  the name of the connection
* @param type  the type of the conflicting ids
* @param first  the first of the conflicting ids
* @param second  the second of the conflicting ids
*/

    static public final GeneratorOperationStatus DUPLICATE_PDU_HEADER_IDS (String connection , String type , String first , String second) { 
       // The ids are passed as Strings and shown as {2} and {3}. Which of the two is "first"
       // depends only on the caller.
       return new GeneratorOperationStatus(CODE_DUPLICATE_PDU_HEADER_IDS,  
           IStatus.ERROR, new Object[]{
                connection,
                type,
                first,
                second
           },  false);
    }

/**
* An unexpected exception occurred. Details: {0}.
*
* @param message  Details about the exception
*/

    static public final GeneratorOperationStatus UNEXPECTED_EXCEPTION (String message) { 
       return new GeneratorOperationStatus(CODE_UNEXPECTED_EXCEPTION,  
           IStatus.ERROR, new Object[]{
                message
           },  false);
    }

/**
* The IP address {2} of the {1} variant for connection {0} contains no value, 0 or only 0's!
*
* @param connectionName  the name of the SoCon
* @param domainVersion  the ip address domain version. IPv4/IPv6 index.
* @param address  the concrete address value (some blanks or 0)
*/

    static public final GeneratorOperationStatus INVALID_IP_ADDRESS (String connectionName , int domainVersion , String address) { 
       // domainVersion is boxed as an Integer and shown in place of {1}. The message prints the
       // number itself, not a name for it.
       return new GeneratorOperationStatus(CODE_INVALID_IP_ADDRESS,  
           IStatus.ERROR, new Object[]{
                connectionName,
                new Integer(domainVersion),
                address
           },  false);
    }

/**
* The following SoCons {0} belong to any SoAdTxSourceIdCollection but their SoAdTxPduCollectionSemantics differ!
*
* @param intersectingSoConIds  an explicit listing of these SoCons, separated by space character
*/

    static public final GeneratorOperationStatus SOCON_REFERENCED_IN_PDUR_WITH_DIFFERENT_SOADTXPDUCOLLECTIONSEMANTICS (String intersectingSoConIds) { 
       // The whole list of SoCons is a single parameter, {0}. The caller has to join the ids with
       // spaces before passing them.
       return new GeneratorOperationStatus(CODE_SOCON_REFERENCED_IN_PDUR_WITH_DIFFERENT_SOADTXPDUCOLLECTIONSEMANTICS,  
           IStatus.ERROR, new Object[]{
                intersectingSoConIds
           },  false);
    }

/**
* The lower layer communication module {0} does not have trigger transmit enabled but it is connected to a realizing PDU Router module.
*
* @param moduleName  the name of lower layer communication module.
*/

    static public final GeneratorOperationStatus PDUR_HAS_LAST_IS_BEST_SET_BUT_MODULE_HAS_TRIGGER_TRANSMIT_NOT_SET (String moduleName) { 
       return new GeneratorOperationStatus(CODE_PDUR_HAS_LAST_IS_BEST_SET_BUT_MODULE_HAS_TRIGGER_TRANSMIT_NOT_SET,  
           IStatus.ERROR, new Object[]{
                moduleName
           },  false);
    }

/**
* SoAdDataExtension memory size needs to be set: [ need {0} bytes]. 
*
* @param required  the required size of the data extension in bytes
*/

    static public final GeneratorOperationStatus MEMORY_DATA_EXTENTION_NEEDS_TO_BE_SET (long required) { 
       // The required size is the only parameter here, {0}, unlike MEMORY_OVERFLOW, which also
       // reports the allocated size.
       return new GeneratorOperationStatus(CODE_MEMORY_DATA_EXTENTION_NEEDS_TO_BE_SET,  
           IStatus.ERROR, new Object[]{
                new Long(required)
           },  false);
    }

}
