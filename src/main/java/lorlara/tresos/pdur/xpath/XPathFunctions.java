package lorlara.tresos.pdur.xpath;

import lorlara.tresos.datamodel2.api.model.Cache;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.util.Arrays;
import lorlara.tresos.pdur.generator.auxiliary.InterfaceType;
import lorlara.tresos.pdur.generator.auxiliary.LayerType;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.properties.Properties;
import lorlara.tresos.pdur.generator.model.entity.ZeroCostInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.jxpath.studio.util.TypeUtils;

/**
 * Contains module specific xpath functions
 *
 */
public class XPathFunctions extends AbstractXPathFunctions {

    private static final String XPATH_ALL_SRCPDUREFS =
            "as:modconf('PduR')[1]/PduRRoutingTables/PduRRoutingTables/PduRRoutingTable/PduRRoutingTable/PduRRoutingPath/*/PduRSrcPdu/PduRSrcPduRef";

    /**
     * Result is cached per context by Cache; entries whose reference value is null are dropped, so
     * the list may be shorter than the number of routing paths.
     */
    private static final Cache<List<String>> GET_ALL_PDUREFS = new Cache<>(ctxt -> {
        final List<DCtxt> srcPDURefsCtxt = ctxt.xpath.getAll(XPATH_ALL_SRCPDUREFS);

        // return a list that contains the objects with a non-null value in srcRef
        return srcPDURefsCtxt.stream()
                .filter(x -> (x != null))
                .map(srcPDUctxt -> srcPDUctxt.ref.getValue())
                .filter(x -> (x != null))
                .collect(Collectors.toList());
    });

    /**
     * Return the list of SRCPDUREFs used in PduRRoutingPath
     *
     * @param context
     * @return the list of SRCPDUREFs
     */
    public static synchronized Object getAllSrcPduRefs(CurrentContext context) {
        final DCtxt ctxt = context.getDCtxt();

        // Synchronized so concurrent xpath calls share one cached computation path.
        return GET_ALL_PDUREFS.get(ctxt);
    }

    /**
     * Finds zero cost modules for given layer and interface type.
     *
     * @param layerTypeObj  Indicates the layer type.
     * @param interfaceTypeObj  Indicates the interface type.
     *
     * @return zero cost module name as configured in PduRBswModules. If no zero cost module is configured, an empty string is returned.
     */
    public static Object getZeroCostModule(CurrentContext context, Object layerTypeObj, Object interfaceTypeObj) throws APIInvalidOperationException {
       // Takes the PduR module configuration; all zero cost helpers below read from it.
       final DCtxt pduRDCtxt = context.getDCtxt().xpath.get("as:modconf('PduR')");

       String moduleNameToReturn = null;
       final LayerType layerType = LayerType.convertString2LayerType(toString(layerTypeObj));
       final InterfaceType interfaceType = InterfaceType.convertString2InterfaceType(toString(interfaceTypeObj));

       // Builds fresh module, property and general caches on every call, so results reflect the
       // current configuration but each call repeats this work.
       final PduRBswModulesLst pduRBswModulesLst = new PduRBswModulesLst(pduRDCtxt);
       final Properties properties = new Properties(pduRDCtxt, pduRBswModulesLst);
       final PduRGeneralCache pduRGeneralCache = new PduRGeneralCache(pduRDCtxt);
       final ZeroCostInfo zeroCostInfo = new ZeroCostInfo(properties, pduRBswModulesLst, pduRGeneralCache);

       // Any layer or interface combination other than UP/LO with IF/TP leaves the name null.
       switch (layerType) {
           case UP:
               switch (interfaceType) {
                   case IF:
                       moduleNameToReturn = zeroCostInfo.getUpIf();
                       break;
                   case TP:
                       moduleNameToReturn = zeroCostInfo.getUpTp();
                       break;
                   default:
                       /* do nothing */
                       break;
               }
               break;
           case LO:
               switch (interfaceType) {
                   case IF:
                       moduleNameToReturn = zeroCostInfo.getLoIf();
                       break;
                   case TP:
                       moduleNameToReturn = zeroCostInfo.getLoTp();
                       break;
                   default:
                       /* do nothing */
                       break;
               }
               break;
           default:
               /* do nothing */
               break;
       }

       // A null name from the lookup becomes an empty string, so callers never receive null.
       if (moduleNameToReturn != null) {
           return getReturnValue(context, moduleNameToReturn);
       }

       return getReturnValue(context, "");
    }

    /**
     *
     * @param dCtxt
     * @param propertyNameStr
     * @return the value of the ECU property, or null if it is not set or empty
     */
    public static String getString(DCtxt dCtxt, String propertyNameStr) {
        // Checks presence first so that ecu:get is only evaluated for properties that exist.
        final String ecuHasProperty = "ecu:has('".concat(propertyNameStr).concat("')");
        if (dCtxt.xpath.isTrue(ecuHasProperty)) {
            final String ecuGetProperty = "ecu:get('".concat(propertyNameStr).concat("')");
            final String propertyValue = dCtxt.xpath.getValue(ecuGetProperty);
            // An empty value is treated the same as an unset property and yields null.
            if (propertyValue.length() > 0) {
                return propertyValue;
            }
        }

        return null;
    }

    // Checks if the partition allocation type is set to Multiple and the underlying API is module matrix, if yes then returns true
    public static boolean isCrossCoreMatrixModule(CurrentContext context, Object module) {
        boolean isCrossCoreMatrixModule = false;
        if (context != null) {
            final DCtxt dCtxt = context.getDCtxt();
            final String bswModuleName = stringify(module);
            // Both conditions must hold; the matrix check is skipped when allocation is not
            // Multiple. A null context yields false.
            isCrossCoreMatrixModule = isPartitionAllocationTypeMultiple(dCtxt, bswModuleName)
                    && isModuleMatrixModule(dCtxt, bswModuleName);
        }

        return isCrossCoreMatrixModule;
    }

    /**
     *
     * @param dCtxt
     * @param bswModuleName
     * @return if configuration parameter partition allocation type has type 'Multiple'
     */
    public static boolean isPartitionAllocationTypeMultiple(DCtxt dCtxt, String bswModuleName) {
        boolean isMultiple = false;
        // Example: module "CanIf" gives the property
        // "CanIf.AdjacentLayerConfig.MulticoreAndPartitionSupport.V1.PartitionAllocationType".
        final String partitionAllocationTypeStr = bswModuleName.concat(".AdjacentLayerConfig").concat(
                ".MulticoreAndPartitionSupport").concat(".V1").concat(".PartitionAllocationType");

        final String partitionAllocationType = getString(dCtxt, partitionAllocationTypeStr);
        if (partitionAllocationType != null) {
            // Comparison is case sensitive; any other value, or an unset property, gives false.
            isMultiple = "Multiple".equals(partitionAllocationType);
        }

        return isMultiple;
    }

    /**
     *
     * @param dCtxt
     * @param bswModuleName
     * @return if the module is configured both as PduRUpperModule and as PduRLowerModule
     */
    private static boolean isModuleMatrixModule(DCtxt dCtxt, String bswModuleName) {
        final String pduRBswModules = "as:modconf('PduR')[1]/PduRBswModules/";
        // The module name is inserted as an xpath step, so it must be a valid element name under
        // PduRBswModules.
        final String xpathPduRUpperModule = pduRBswModules.concat(bswModuleName).concat("/PduRUpperModule");
        final String xpathPduRLowerModule = pduRBswModules.concat(bswModuleName).concat("/PduRLowerModule");

        final boolean isPduRUpperModule = dCtxt.xpath.isTrue(xpathPduRUpperModule);
        final boolean isPduRLowerModule = dCtxt.xpath.isTrue(xpathPduRLowerModule);

        // A module counts as matrix only when flagged as both upper and lower module.
        return (isPduRUpperModule && isPduRLowerModule);
    }

    /**
     *
     * @param string
     * @return stringified input parameter
     */
    private static String stringify(Object string) {
        return (String)TypeUtils.convert(string, String.class);
    }

    /**
     *
     * @param dctxt
     * @return all variants as List
     */
    public static List<String> getAllPostBuildVariants(DCtxt dctxt) {
        final String[] allVariants = dctxt.xpath.getValues("variant:all()");
        return Arrays.toTypedList(allVariants);
    }

    public static boolean hasVariantCondition(DCtxt dctxt) {
        return dctxt.xpath.isTrue("variant:hasCondition(.)");
    }

}
