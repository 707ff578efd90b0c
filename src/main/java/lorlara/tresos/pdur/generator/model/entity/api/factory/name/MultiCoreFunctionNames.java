/*
 * Builds the C function names for the multicore skeleton and proxy APIs, and the matching vendor
 * infix strings, from a FunctionId, a module infix, a client/server flag and one or two core ids.
 * Each public name method picks the core-id suffix and the "Skeleton" or "Proxy" type, then hands
 * off to createFunctionName, which joins the constant prefix, the vendor API infix, the core ids,
 * the module infix, the type and the API infix. The class holds only constant strings and no
 * state, so calls can be made in any order.
 */
package lorlara.tresos.pdur.generator.model.entity.api.factory.name;

import lorlara.tresos.pdur.generator.auxiliary.FunctionId;

/**
 *<p>
 * Central place where multicore API are generated (Skeleton, Proxy)
 *<p>
 *
 *
 */
public final class MultiCoreFunctionNames {

    private static final String UNDERSCORE = "_";

    private static final String PDUR = "PduR";
    private static final String PDUR_ = PDUR.concat(UNDERSCORE);
    private static final String SKELETON = "Skeleton";
    private static final String PROXY = "Proxy";
    private static final String CLIENT = "Client";
    private static final String SERVER = "Server";
    private static final String LL = "LL";
    private static final String UL = "UL";
    private static final String IF = "If";
    private static final String TP = "Tp";
    /**
     * Layer abbreviations that vendorApiInfix uses in names: interface or transport, each joined
     * with the lower-layer or upper-layer marker.
     */
    private static final String IFLL = IF.concat(LL);
    private static final String IFUL = IF.concat(UL);
    private static final String TPLL = TP.concat(LL);
    private static final String TPUL = TP.concat(UL);

    private static final String RCSE = "rcse";
    /**
     * "1_" follows "PduR_" in every function name and starts every vendor infix.
     */
    private static final String VENDORID_ = "1".concat(UNDERSCORE);

    private MultiCoreFunctionNames() {
        // no object creation allowed for utility classes
    }

    public static String createSkeletonFunctionName(FunctionId genericFunctionName, boolean client, int destinationCoreId,
            String moduleInfix) {

        String partitions = partitions(destinationCoreId);
        String type = SKELETON;

        return createFunctionName(genericFunctionName, client, partitions, moduleInfix, type);
    }

    public static String createSkeletonFunctionName(FunctionId genericFunctionName, boolean client, int sourceCoreid,
            int destinationCoreId, String moduleInfix) {

        String partitions = partitions(sourceCoreid, destinationCoreId);
        String type = SKELETON;

        return createFunctionName(genericFunctionName, client, partitions, moduleInfix, type);
    }

    public static String createProxyFunctionName(FunctionId genericFunctionName, boolean client, int destinationCoreId,
            String moduleInfix) {

        String partitions = partitions(destinationCoreId);
        String type = PROXY;

        return createFunctionName(genericFunctionName, client, partitions, moduleInfix, type);
    }

    public static String createProxyFunctionName(FunctionId genericFunctionName, boolean client, int sourceCoreid,
            int destinationCoreId, String moduleInfix) {

        String partitions = partitions(sourceCoreid, destinationCoreId);
        String type = PROXY;

        return createFunctionName(genericFunctionName, client, partitions, moduleInfix, type);
    }

    private static String createFunctionName(FunctionId genericFunctionName, boolean client, String partitionsConcatenated, String moduleInfix,
            String type) {

        // Fixed order of the parts; moduleInfix appears twice, once inside the vendor infix and
        // once before the type. For example, module "Mod", a lower-layer IF function, client,
        // destination core 3 and Skeleton give "PduR_1_Mod_IfLLClient3_rcseModSkeleton" followed
        // by the API infix.
        return PDUR_.concat(VENDORID_).concat(vendorApiInfix(moduleInfix, genericFunctionName, client))
                .concat(partitionsConcatenated).concat(RCSE).concat(moduleInfix).concat(type).concat(apiInfix(genericFunctionName));
    }

    /**
     * Gives a trailing underscore, e.g. 3 becomes "3_", so "rcse" follows a separator.
     */
    private static String partitions(int destinationId) {
        // Id of the partition involved, followed by an underscore
        return destinationId + "_";
    }

    /**
     * E.g. source 2 and destination 3 give "2_3_".
     */
    private static String partitions(int sourceCoreId, int destinationCoreId) {
        // Ids of the partitions involved, each followed by an underscore
        return sourceCoreId + UNDERSCORE + destinationCoreId + UNDERSCORE;
    }

    private static String apiInfix(FunctionId genericFunction) {
        // Only these three function ids get an extra "If" in front of their function name; all
        // others use the bare name.
        if (genericFunction.equals(FunctionId.IfTransmit) || genericFunction.equals(FunctionId.IfRxIndication) || genericFunction.equals(FunctionId.IfTxConfirmation)) {
            return IF.concat(genericFunction.getFunctionName());
        }

        return genericFunction.getFunctionName();
    }

    public static String createVendorInfix(String moduleName, FunctionId genericFunctionName, int coreid, boolean client) {
        // Unlike the function names, the core id here has no trailing underscore, e.g.
        // "1_Mod_TpULServer2".
        return VENDORID_.concat(vendorApiInfix(moduleName, genericFunctionName, client)).concat(Integer.toString(coreid));
    }

    public static String createVendorInfix(String moduleName, FunctionId genericFunctionName, int sourceId, int destinationId, boolean client) {
        // The source id is printed with Long.toString, which gives the same digits as for an int;
        // e.g. source 2 and destination 3 give "1_Mod_IfLLClient2_3".
        return VENDORID_.concat(vendorApiInfix(moduleName, genericFunctionName, client)).concat(Long.toString(sourceId)).concat("_")
                .concat(Integer.toString(destinationId));
    }

    private static String vendorApiInfix(String moduleName, FunctionId genericFunctionName, boolean client) {
        // If the function is neither IF nor TP, no layer abbreviation is inserted and the result
        // is, for example, "Mod_Client".
        String abbr = "";
        // IF is tested before TP, so a function that reports both gets the IF abbreviation.
        if (genericFunctionName.isIF()) {
            if (genericFunctionName.isProvidedByLowerLayer()) {
                abbr = IFLL;
            } else {
                abbr = IFUL;
            }
        } else if (genericFunctionName.isTP()) {
            if (genericFunctionName.isProvidedByLowerLayer()) {
                abbr = TPLL;
            } else {
                abbr = TPUL;
            }
        }

        String role = client ? CLIENT : SERVER;
        return moduleName.concat(UNDERSCORE).concat(abbr).concat(role);
    }
}
