/*
 * Provides XPath-callable functions over SoAd routing configuration. They list the PDU route
 * destinations and socket route destinations that use a given PDU or routing group, find the
 * socket connection groups those routes reach, tell whether a routing group belongs to exactly one
 * connection group, and list routes whose header id does not match a service id. Lookups by PDU or
 * routing group go through getSoAdCache. It resolves the SoAd config container and gets a
 * SoAdCache for it from a shared static Cache. SoAdCache indexes all routes of that container when
 * it is built. Lists are handed back through getReturnValue, and yes/no answers as the strings
 * "true" or "false".
 */
package lorlara.tresos.soad.xpath;

import lorlara.tresos.datamodel2.api.model.Cache;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class XPathFunctions extends AbstractXPathFunctions {

    public static final String ASPATH_SOAD_CFG_CONTAINER = "/SoAd/SoAd/";

    /**
     * The route paths are evaluated relative to the SoAd config container, and the RG reference
     * paths relative to a single route destination.
     */
    private static final String XPATH_SOAD_CFG_PDU_ROUTE_DESTS = "./SoAdPduRoute/*/SoAdPduRouteDest/*";
    private static final String XPATH_PDU_ROUTE_DEST_SOCON_BUNDLE_REF = "SoAdTxSocketConnOrSocketConnBundleRef";
    private static final String XPATH_PDU_ROUTE_TX_ECUCPDU_REF = "SoAdTxPduRef";
    private static final String XPATH_PDU_ROUTE_RX_ECUCPDU_REF = "SoAdRxPduRef";
    private static final String XPATH_PDU_ROUTE_DEST_RG_REFS = "./SoAdTxRoutingGroupRef/*";

    private static final String XPATH_SOAD_CFG_SOCKET_ROUTES = "./SoAdSocketRoute/*";
    private static final String XPATH_SOCKET_ROUTE_SOCON_BUNDLE_REF = "SoAdRxSocketConnOrSocketConnBundleRef";
    private static final String XPATH_SOCKET_ROUTE_SOCKET_ROUTE_DESTS = "./SoAdSocketRouteDest/*";
    private static final String XPATH_SOCKET_ROUTE_DEST_RG_REFS = "./SoAdRxRoutingGroupRef/*";

    /**
     * Two levels above a routing group is taken as its SoAd config container; see
     * getSoAdConfigFromRef.
     */
    private static final String XPATH_RG_TO_SOAD_CFG_PATH = "./../..";

    private static final String SCHEMA_SOCONN_GROUP_TYPE = "SoAdSocketConnectionGroup";
    private static final String SCHEMA_PDU_ROUTE_DEST_TYPE = "SoAdPduRouteDest";

    /**
     * Gathers, per routing group, the referenced socket connections or bundles and the route
     * destinations that reference the group. LinkedHashSet drops duplicates and keeps first-seen
     * order.
     */
    private static class RoutingGroupInfo {
        public final Set<DCtxt> soConnsOrBundles = new LinkedHashSet<>();
        public final Set<DCtxt> pduRouteDests = new LinkedHashSet<>();
        public final Set<DCtxt> socketRouteDests = new LinkedHashSet<>();
    }

    /**
     * Gathers, per PDU path, the Tx PDU route destinations and Rx socket route destinations that
     * refer to that PDU.
     */
    private static class PduInfo {
        public final Set<DCtxt> pduRouteDests = new LinkedHashSet<>();
        public final Set<DCtxt> socketRouteDests = new LinkedHashSet<>();
    }

    private static class SoAdCache {
        /**
         * Maps routing groups to SoConnOrBundles via SoAd routes
         */
        public final Map<DCtxt, RoutingGroupInfo> routingGroupInfo = new LinkedHashMap<>();
        /**
         * Keyed by the raw value of the PDU reference, exactly as read from the Tx or Rx PDU
         * reference.
         */
        public final Map<String, PduInfo> pduInfo = new LinkedHashMap<>();

        /**
         * PDU routes are indexed before socket routes, so in every set the PDU route destinations
         * precede socket route destinations in iteration order.
         */
        public SoAdCache(final DCtxt soAdCfgDCtxt) {
            addPduRouteDataToSoAdCache(soAdCfgDCtxt);
            addSocketRouteDataToSoAdCache(soAdCfgDCtxt);
        }

        private void addPduRouteDataToSoAdCache(final DCtxt soAdCfgDCtxt) {
            final List<DCtxt> pduRouteDests = soAdCfgDCtxt.xpath.getAll(XPATH_SOAD_CFG_PDU_ROUTE_DESTS);
            for (final DCtxt pduRouteDest : pduRouteDests) {
                // The Tx PDU reference is read two levels up, on the owning PduRoute, so all
                // destinations of one route are filed under the same PDU. A missing reference or
                // empty value just skips the PDU indexing, and routing groups are still processed.
                final DCtxt pduRouteRefToEcuCPdu = pduRouteDest.get("../../" + XPATH_PDU_ROUTE_TX_ECUCPDU_REF);
                if (pduRouteRefToEcuCPdu != null) {
                    final String asPathToPdu = pduRouteRefToEcuCPdu.ref.getValue();
                    if (asPathToPdu != null) {
                        final PduInfo nfo = getOrCreatePduInfo(asPathToPdu, pduInfo);
                        nfo.pduRouteDests.add(pduRouteDest);
                    }
                }
                final DCtxt soConnOrBundle = pduRouteDest.ref
                    .getRef(XPATH_PDU_ROUTE_DEST_SOCON_BUNDLE_REF);
                addRGToSocketOrBundleRefEntries(pduRouteDest, soConnOrBundle, XPATH_PDU_ROUTE_DEST_RG_REFS,
                    true);
            }
        }

        private void addSocketRouteDataToSoAdCache(final DCtxt soAdCfgDCtxt) {
            final List<DCtxt> socketRoutes = soAdCfgDCtxt.xpath.getAll(XPATH_SOAD_CFG_SOCKET_ROUTES);
            for (final DCtxt socketRoute : socketRoutes) {
                // The connection or bundle reference sits on the socket route and not on each
                // destination, so it is resolved once and shared by all of the route's
                // destinations.
                final DCtxt soConnOrBundle = socketRoute.ref
                    .getRef(XPATH_SOCKET_ROUTE_SOCON_BUNDLE_REF);
                for (final DCtxt socketRouteDest : socketRoute.xpath
                    .getAll(XPATH_SOCKET_ROUTE_SOCKET_ROUTE_DESTS)) {
                    final DCtxt socketRouteDestRefToEcuCPdu = socketRouteDest
                        .get(XPATH_PDU_ROUTE_RX_ECUCPDU_REF);
                    if (socketRouteDestRefToEcuCPdu != null) {
                        final String asPathToPdu = socketRouteDestRefToEcuCPdu.ref.getValue();
                        final PduInfo nfo = getOrCreatePduInfo(asPathToPdu, pduInfo);
                        nfo.socketRouteDests.add(socketRouteDest);
                    }
                    addRGToSocketOrBundleRefEntries(socketRouteDest, soConnOrBundle,
                        XPATH_SOCKET_ROUTE_DEST_RG_REFS, false);
                }
            }
        }

        private void addRGToSocketOrBundleRefEntries(final DCtxt routeDestCtr, final DCtxt soConnOrBundle,
                final String xpathToRGRefs, final boolean isPduRouteDest) {
            // RG references that do not resolve are skipped. A null soConnOrBundle still records
            // the route destination under the group, but adds no connection entry.
            for (final DCtxt routeRGRef : routeDestCtr.xpath.getAll(xpathToRGRefs)) {
                final DCtxt routingGroup = routeRGRef.ref.getRef();
                if (routingGroup != null) {
                    final RoutingGroupInfo rgInfo = getOrCreateRoutingGroupInfo(routingGroup, routingGroupInfo);
                    if (soConnOrBundle != null) {
                        rgInfo.soConnsOrBundles.add(soConnOrBundle);
                    }
                    final Set<DCtxt> setToAddRouteTo = isPduRouteDest ? rgInfo.pduRouteDests
                        : rgInfo.socketRouteDests;
                    setToAddRouteTo.add(routeDestCtr);
                }
            }
        }

        /**
         * @return the existing RoutingGroupInfo, or a newly created one that is stored in the map.
         */
        private RoutingGroupInfo getOrCreateRoutingGroupInfo(final DCtxt routingGroup,
                final Map<DCtxt, RoutingGroupInfo> map) {
            // Returns the existing entry, or creates one and stores it, so later routes
            // referencing the same group accumulate into one RoutingGroupInfo.
            RoutingGroupInfo ret = map.get(routingGroup);
            if (ret == null) {
                ret = new RoutingGroupInfo();
                map.put(routingGroup, ret);
            }
            return ret;
        }

        private PduInfo getOrCreatePduInfo(final String asPathOfPdu, final Map<String, PduInfo> map) {
            PduInfo ret = map.get(asPathOfPdu);
            if (ret == null) {
                ret = new PduInfo();
                map.put(asPathOfPdu, ret);
            }
            return ret;
        }
    }

    /**
     * The factory builds a SoAdCache from whatever context the cache is asked for; getSoAdCache
     * always passes the SoAd config container.
     */
    private static final Cache<SoAdCache> GET_RG_TO_SOCONN_AND_BUNDLES = new Cache<>(ctxt -> new SoAdCache(ctxt));

    /**
     * The [1] predicates pick the first SoAd module configuration and its first SoAdConfig child.
     */
    public static final String XPATH_FUNC_GET_SOAD_CONFIG_CONTAINER = "as:modconf('SoAd')[1]/SoAdConfig/*[1]";
    public static final String XPATH_FUNC_GET_ALL_SOAD_PDU_ROUTES = XPATH_FUNC_GET_SOAD_CONFIG_CONTAINER
        + "/SoAdPduRoute/*";

    /**
     * Obtain the SoAd cache (routing group and PDU information) from the cache.
     * For this purpose, get the SoAd config (== root context of all connections)
     * via the SoAd module configuration.
     *
     * @param anyCtx Any context that has an SoAd config as root context.
     * @return the SoAd cache of the SoAd config
     */
    private static synchronized SoAdCache getSoAdCache(final DCtxt anyCtx) {
        // The container is located from the module configuration, so any context works as input,
        // not only one inside the SoAd config. The static synchronized modifier serializes access
        // to the shared cache.
        final DCtxt soAdConfigContext = anyCtx.xpath.get(XPATH_FUNC_GET_SOAD_CONFIG_CONTAINER);
        return GET_RG_TO_SOCONN_AND_BUNDLES.get(soAdConfigContext);
    }

    /**
     * Checks whether the given RoutingGroup is referenced via SoAd routes by exactly one
     * SoAdSocketConnectionGroup.
     *
     * @param rgPath The absolute path to the RG that is referenced by the SoAdRouteDest.
     * @return String "true" if there is only one SoConnBundle that refers
     * to the RG, otherwise "false".
     */
    public static String isSpecificRG(final CurrentContext context, final String rgPath) {
        // Stays false when the path does not resolve, when no route references the group, or when
        // the group has zero or several connections or bundles.
        boolean ret = false;
        final DCtxt soAdCfgDCtxt = getSoAdConfigFromRef(context, rgPath);
        if (soAdCfgDCtxt != null) {
            final DCtxt rgDCtxt = getDCtxtFromAbsPath(soAdCfgDCtxt, rgPath);
            final Map<DCtxt, RoutingGroupInfo> rgToSoConnOrBundlePathMap = getSoAdCache(soAdCfgDCtxt).routingGroupInfo;
            if (rgToSoConnOrBundlePathMap.containsKey(rgDCtxt)) {
                final Set<DCtxt> soConnOrBundlePaths = rgToSoConnOrBundlePathMap.get(rgDCtxt).soConnsOrBundles;
                // Exactly one distinct connection or bundle is required. Two destinations pointing
                // at the same bundle still count as one because the set deduplicates.
                if (soConnOrBundlePaths.size() == 1) {
                    final DCtxt soConnOrBundle = soConnOrBundlePaths.iterator().next();
                    ret = isSoConnBundle(soConnOrBundle);
                }
            }
        }
        // XPath callers receive the string "true" or "false", not a boolean.
        return Boolean.valueOf(ret).toString();
    }

    private static DCtxt getSoAdConfigFromRef(final CurrentContext context, final String rgPath) {
        DCtxt soAdConfigDCtxt = null;
        // Resolves the RG path from the caller's context and climbs two levels. A null path or an
        // unresolvable RG gives null, which makes isSpecificRG answer "false".
        final DCtxt rgDCtxt = getDCtxtFromAbsPath(context.getDCtxt(), rgPath);
        if (rgDCtxt != null) {
            soAdConfigDCtxt = rgDCtxt.xpath.get(XPATH_RG_TO_SOAD_CFG_PATH);
        }
        return soAdConfigDCtxt;
    }

    private static boolean isSoConnBundle(final DCtxt soConnOrBundle) {
        // Classifies by schema path suffix: a target whose schema path ends in
        // SoAdSocketConnectionGroup is a group, and anything else is treated as a single
        // connection.
        return soConnOrBundle.getSchemaPath().endsWith(SCHEMA_SOCONN_GROUP_TYPE);
    }

    /**
     * Routes are told apart by schema suffix, so any node whose schema path does not end in
     * SoAdPduRouteDest is handled as a socket route destination by the callers.
     */
    private static boolean isPduRouteDest(final DCtxt soAdRoute) {
        return soAdRoute.getSchemaPath().endsWith(SCHEMA_PDU_ROUTE_DEST_TYPE);
    }

    private static DCtxt getDCtxtFromAbsPath(final DCtxt base, final String absPath) {
        DCtxt ret = null;
        if (absPath != null) {
            // A null path resolves to null instead of being passed to get.
            final String referencedPath = normalizeXPathRef(absPath);
            ret = base.get(referencedPath);
        }
        return ret;
    }

    private static String normalizeXPathRef(final String xPathRef) {
        // For example, "/SoAd/SoAd/RG1" becomes "ASPath:/SoAd/SoAd/RG1", and a path that already
        // starts with "ASPath:" is returned as is. absPath must be non-null.
        return xPathRef.startsWith("ASPath:") ? xPathRef : "ASPath:" + xPathRef;
    }

    public static Object getSoAdRoutesForPdu(final CurrentContext context, final String ecuCPduRef,
            final String destSelection) {
        final DCtxt ctx = context.getDCtxt();
        Collection<DCtxt> ret = Collections.emptyList();
        final Map<String, PduInfo> pduPathToPduInfoMap = getSoAdCache(ctx).pduInfo;
        // The lookup key is the normalized form of ecuCPduRef, so it matches only if the cache key
        // was stored in that same form. An unknown PDU yields an empty result.
        final PduInfo nfo = pduPathToPduInfoMap.get(normalizeXPathRef(ecuCPduRef));
        if (nfo != null) {
            ret = getSoAdRoutesForSelection(nfo.pduRouteDests, nfo.socketRouteDests, destSelection);
        }
        return getReturnValue(context, ret);
    }

    public static Object getSoAdRoutesForRoutingGroup(final CurrentContext context, final String rgPath,
            final String destSelection) {
        final DCtxt ctx = context.getDCtxt();
        // An RG path that does not resolve, or a group no route references, yields an empty result
        // instead of failing.
        final DCtxt routingGroup = ctx.get(normalizeXPathRef(rgPath));
        Collection<DCtxt> ret = Collections.emptyList();
        if (routingGroup != null) {
            final Map<DCtxt, RoutingGroupInfo> rgToSoConnOrBundlePathMap = getSoAdCache(ctx).routingGroupInfo;
            final RoutingGroupInfo nfo = rgToSoConnOrBundlePathMap.get(routingGroup);
            if (nfo != null) {
                ret = getSoAdRoutesForSelection(nfo.pduRouteDests, nfo.socketRouteDests, destSelection);
            }
        }
        return getReturnValue(context, ret);
    }

    private static Collection<DCtxt> getSoAdRoutesForSelection(final Collection<DCtxt> pduRoutes,
            final Collection<DCtxt> socketRoutes, final String selection) {
        final ArrayList<DCtxt> ret = new ArrayList<>();
        // Matching is case-insensitive: "pr" gives PDU route destinations, "sr" gives socket route
        // destinations, "both" gives PDU routes followed by socket routes, and any other value
        // gives an empty list. selection must be non-null.
        final boolean returnPR = selection.toLowerCase().equals("pr") || selection.toLowerCase().equals("both");
        final boolean returnSR = selection.toLowerCase().equals("sr") || selection.toLowerCase().equals("both");
        if (returnPR) {
            ret.addAll(pduRoutes);
        }
        if (returnSR) {
            ret.addAll(socketRoutes);
        }
        return ret;
    }

    public static Object getSoAdSocketConnectionGroupsOfSoAdRoutes(final CurrentContext context,
            final Object soAdRoutesObj) {
        final LinkedHashSet<DCtxt> ret = new LinkedHashSet<>();
        // Input that toDCtxts rejects yields an empty list, so the function returns no groups.
        final List<DCtxt> soAdRoutes = fromObject(context, soAdRoutesObj);
        for (final DCtxt soAdRoute : soAdRoutes) {
            // A PDU route destination carries the Tx reference itself. For a socket route
            // destination, the Rx reference is read two levels up on its socket route.
            final String xPathToSocketOrBundleRef = isPduRouteDest(soAdRoute) ? XPATH_PDU_ROUTE_DEST_SOCON_BUNDLE_REF
                : ".." + "/../" + XPATH_SOCKET_ROUTE_SOCON_BUNDLE_REF;
            final DCtxt soConnBundle = getSoConnBundleFromPduRouteDestOrSocketRoute(soAdRoute,
                xPathToSocketOrBundleRef);
            if (soConnBundle != null) {
                ret.add(soConnBundle);
            }
        }
        // The LinkedHashSet removes duplicate groups reached by several routes while keeping
        // first-seen order.
        return getReturnValue(context, new ArrayList<>(ret));
    }

    public static Object getInvalidHeaderIdRoutesOfService(final CurrentContext context,
            final Object soAdRoutesObj, final String serviceId) {
        final LinkedHashSet<DCtxt> ret = new LinkedHashSet<>();
        // A service id that does not parse as a long makes the result empty, so no route is
        // reported as invalid.
        final Optional<Long> optServiceId = safeParseLong(serviceId);
        if (optServiceId.isPresent()) {
            final long serviceIdVal = optServiceId.get();
            final List<DCtxt> soAdRouteDests = fromObject(context, soAdRoutesObj);
            for (final DCtxt soAdRouteDest : soAdRouteDests) {
                // The header id is read on the destination for PDU route destinations, and two
                // levels up, on the socket route, for socket route destinations.
                final DCtxt headerId = soAdRouteDest.xpath.get(isPduRouteDest(soAdRouteDest)
                    ? "SoAdTxPduHeaderId" : "../../SoAdRxPduHeaderId");
                // A route is reported both when it has no header id and when its header id does
                // not match the service.
                if (!(headerId != null && isHeaderIdConsistentWithServiceId(headerId, serviceIdVal))) {
                    ret.add(soAdRouteDest);
                }
            }
        }
        return getReturnValue(context, new ArrayList<>(ret));
    }

    private static boolean isHeaderIdConsistentWithServiceId(final DCtxt headerId, final long serviceId) {
        // The int is widened as unsigned 32-bit and its upper 16 bits are kept. For example,
        // 0x12345678 gives 0x1234 = 4660, and -1 gives 0xFFFF = 65535.
        final long serviceIdInHeaderId = (headerId.var.getInt() & 0xFFFFFFFFL) >> 0x10;
        return serviceIdInHeaderId == serviceId;
    }

    private static DCtxt getSoConnBundleFromPduRouteDestOrSocketRoute(
            final DCtxt pduRouteDestOrSocketRoute, final String referenceName) {
        DCtxt ret = null;
        // The reference value is read as a path string. A missing value resolves to null through
        // getDCtxtFromAbsPath, and the route then contributes no group.
        final String pathToSoConnOrSoConnBundle = pduRouteDestOrSocketRoute.var.getValue(referenceName);
        final DCtxt soConnOrSoConnBundle = getDCtxtFromAbsPath(pduRouteDestOrSocketRoute,
            pathToSoConnOrSoConnBundle);
        if (soConnOrSoConnBundle != null) {
            // A reference to a single connection is lifted two parent levels, so the result is the
            // node above the connection rather than the connection itself.
            ret = isSoConnBundle(soConnOrSoConnBundle) ?
                soConnOrSoConnBundle : soConnOrSoConnBundle.getParent().getParent();
        }
        return ret;
    }

    private static List<DCtxt> fromObject(final CurrentContext context, final Object object) {
        List<DCtxt> ret;
        try {
            // The returned collection is copied into a new list. An APIInvalidOperationException
            // from the conversion is swallowed and gives an empty list.
            ret = new ArrayList<>(toDCtxts(context, object));
        } catch (final APIInvalidOperationException ex) {
            ret = Collections.emptyList();
        }
        return ret;
    }

    private static Optional<Long> safeParseLong(final String longVal) {
        Optional<Long> ret;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for malformed text,
            // so both cases become Optional.empty().
            ret = Optional.of(Long.parseLong(longVal));
        } catch (final NumberFormatException e) {
            ret = Optional.empty();
        }
        return ret;
    }
}
