package lorlara.tresos.com.generator.check;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.com.generator.input.entity.com.AbstractIdentifyableObjectCache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks whether all macro names of the AUTOSAR Com configuration are unique and valid identifiers.
 * 
 */
public class CheckUniqueSymbolNames {

    private static final String CACHE_TYPE_SUFFIX = "Cache";

    private static final Pattern IDENTIFIER_REGEX = Pattern.compile(
            "[_a-zA-Z][_a-zA-Z0-9]*"); // valid "C" identifier


    /**
     * Checks whether all macro names of the AUTOSAR Com configuration are unique.
     * 
     * @param layout
     *            the layout of the Com generator, containing all functions that need to have a
     *            unique name, too.
     * 
     * @param configCache
     *            cached Com configuration.
     * @param context
     *            generator context used to report problems.
     */
    public void check(Com_ConfigLayoutType layout, ComConfigCache configCache, JavaGenContext context) {
        // Macros must be checked first, because the function check reuses the same map. A function
        // name that equals a configuration object name is then reported as a duplicate.
        final Map<String, String> mapNameToTypename = checkMacros(layout, configCache, context);
        checkFunctions(layout, mapNameToTypename, context);
    }

    /**
     * Checks the macro names of the functions of the configuration.
     * 
     * @param layout
     *            the layout of the Com generator, containing all functions that need to have a
     *            unique name, too.
     * @param mapNameToTypename
     *            map name to typename.
     * @param context
     *            generator context used to report problems.
     */
    private void checkFunctions(Com_ConfigLayoutType layout,
            Map<String, String> mapNameToTypename, JavaGenContext context) {
        // Function names are checked but never added to the map, so two callouts with the same
        // name are not reported as duplicates of each other.
        for (String obj : layout.getRxIPDUCallOuts()) {
            check(obj, "RxIPDUCallOut", mapNameToTypename, context);
        }
        for (String obj : layout.getTxIPDUCallOuts()) {
            check(obj, "TxIPDUCallOut", mapNameToTypename, context);
        }
        for (String obj : layout.getSigTxAckNotifications()) {
            check(obj, "SigTxAckNotification", mapNameToTypename, context);
        }
        for (String obj : layout.getSigTxTOutNotifications()) {
            check(obj, "SigTxTOutNotification", mapNameToTypename, context);
        }
        for (String obj : layout.getSigTxErrNotifications()) {
            check(obj, "SigTxErrNotification", mapNameToTypename, context);
        }
        for (String obj : layout.getSigRxAckNotifications()) {
            check(obj, "SigRxAckNotification", mapNameToTypename, context);
        }
        for (String obj : layout.getSigRxTOutNotifications()) {
            check(obj, "SigRxTOutNotification", mapNameToTypename, context);
        }
    }

    /**
     * Checks all macro names.
     * 
     * @param layout
     *            the layout of the Com generator, containing all functions that need to have a
     *            unique name, too.
     * @param configCache
     *            cached Com configuration.
     * @param context
     *            generator context used to report problems.
     * @return map of the checked names to their type names.
     */
    private Map<String, String> checkMacros(Com_ConfigLayoutType layout, ComConfigCache configCache,
            JavaGenContext context) {
        final Map<String, String> mapNameToTypename = new HashMap<String, String>();

        // The order of these calls decides which type a duplicate message names as the first
        // owner. The later object is the one reported.
        check(configCache.ComIPduGroup, mapNameToTypename, context);
        check(configCache.ComIPdu, mapNameToTypename, context);
        check(configCache.ComSignalGroup, mapNameToTypename, context);
        check(configCache.ComSignal, mapNameToTypename, context);

        // loop over signal groups:
        for (ComSignalGroupCache group : configCache.ComSignalGroup) {
            check(group.ComGroupSignal, mapNameToTypename, context);
        }
        return mapNameToTypename;
    }

    /**
     * Checks whether names are unique.
     * 
     * @param <T>
     *            the type of the collection.
     * @param collection
     *            collection of objects to check, the names are taken from the objects by their
     *            getName() method.
     * @param mapNameToTypename
     *            map of name to typename.
     * @param context
     *            generator context used to report problems.
     */
    private <T extends AbstractIdentifyableObjectCache> void check(Collection<T> collection,
            Map<String, String> mapNameToTypename, JavaGenContext context) {
        // The type name is taken from the first element only, so every element in the collection
        // is labelled with that class. An empty collection gives null, but then the loop does not
        // run.
        final String typeName = getTypename(collection);
        for (AbstractIdentifyableObjectCache obj : collection) {
            final String objectName = obj.getName();
            check(objectName, typeName, mapNameToTypename, context);
            // The name is recorded after it is checked, so an object is never compared with
            // itself. A duplicate overwrites the stored type, so later messages name the most
            // recent owner.
            mapNameToTypename.put(objectName, typeName);
        }
    }

    /**
     * Checks whether name is unique.
     * 
     * @param objectName
     *            the object name.
     * @param typeName
     *            the type of the object.
     * @param mapNameToTypename
     *            map of name to typename.
     * @param context
     *            generator context used to report problems.
     */
    private void check(String objectName, String typeName, Map<String, String> mapNameToTypename,
            JavaGenContext context) {
        // A name that is both a duplicate and not a valid identifier produces two separate
        // reports.
        if (mapNameToTypename.containsKey(objectName)) {
            ComHelper.reportErrorOrWarning(context, GeneratorOperationStatus.DUPLICATE_MACRO_NAME(
                    objectName, typeName, mapNameToTypename.get(objectName)));
        }
        // matches() must cover the whole name, so leading digits, hyphens and an empty name are
        // all rejected, while a leading underscore is allowed.
        if (!IDENTIFIER_REGEX.matcher(objectName).matches()) {
            ComHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INVALID_IDENTIFIER(
                    objectName, typeName));
        }
    }

    private <T> String getTypename(Collection<T> collection) {
        if (collection.isEmpty()) {
            return null;
        }
        final String className = collection.iterator().next().getClass().getSimpleName();
        // Strips the "Cache" suffix from the class name, for example ComSignalCache becomes
        // ComSignal.
        if (className.endsWith(CACHE_TYPE_SUFFIX)) {
            return className.substring(0, className.length() - CACHE_TYPE_SUFFIX.length());
        }
        return className;
    }
}
