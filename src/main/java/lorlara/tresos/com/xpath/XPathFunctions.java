package lorlara.tresos.com.xpath;

import lorlara.tresos.com.generator.intermediate.factory.StringToIntegerConverter;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.datamodel2.api.model.Cache;
import lorlara.tresos.datamodel2.api.model.CtxtException;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.util.Arrays;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This class implements custom XPath functions for Tresos.
 *
 */
@SuppressWarnings("null")
public class XPathFunctions extends AbstractXPathFunctions {

  public static final String XPATH_SUPPORTED_PDU_GROUPS = "as:modconf('Com')[1]/ComGeneral/ComSupportedIPduGroups"; //$NON-NLS-1$


  //----- static fields only -----

  private static enum AccessType {

    /**
     * Each constant pairs an XPath accessor with the empty result that when() returns if no
     * expression is given.
     */
    VALUE{
      @Override
      public Object applyXpath(final DCtxt ctxt, final String expr) {
        return ctxt.xpath.getValue(expr);
      }

      @Override
      public Object getNoneValue() {
        return ""; //$NON-NLS-1$
      }
    },
    VALUES{
      @Override
      public Object applyXpath(final DCtxt ctxt, final String expr) {
        return ctxt.xpath.getValues(expr);
      }

      @Override
      public Object getNoneValue() {
        return Collections.<DCtxt> emptyList();
      }
    },
    NODE{
      @Override
      public Object applyXpath(final DCtxt ctxt, final String expr) {
        return ctxt.xpath.get(expr);
      }

      @Override
      public Object getNoneValue() {
        return null;
      }
    },
    NODES{
      @Override
      public Object applyXpath(final DCtxt ctxt, final String expr) {
        return ctxt.xpath.getAll(expr);
      }

      @Override
      public Object getNoneValue() {
        return Collections.<DCtxt> emptyList();
      }
    };

    public abstract Object applyXpath(DCtxt ctxt, String expr);

    public abstract Object getNoneValue();
  }

  /**
   * Matches group signals across all ComSignalGroups of every ComConfig instance, so the duplicate
   * check spans the whole configuration.
   */
  private static final String XPATH_ALL_COM_GRP_SIGS = "as:modconf('Com')[1]/ComConfig/*/ComSignalGroup/*/ComGroupSignal/*"; //$NON-NLS-1$
  private static final String XPATH_ALL_COM_PDUS = "as:modconf('Com')[1]/ComConfig/*/ComIPdu/*"; //$NON-NLS-1$
  private static final String XPATH_ALL_COM_PDU_GROUPS = "as:modconf('Com')[1]/ComConfig/*/ComIPduGroup/*"; //$NON-NLS-1$
  /**
   * Gateway paths look only at the first ComConfig instance, unlike the PDU paths, which match all
   * of them.
   */
  private static final String XPATH_ALL_GW_SOURCES =
    "as:modconf('Com')[1]/ComConfig/*[1]/ComGwMapping/*/ComGwSource/*"; //$NON-NLS-1$
  private static final String XPATH_ALL_GW_DESTINATIONS =
    "as:modconf('Com')[1]/ComConfig/*[1]/ComGwMapping/*/ComGwDestination/*/*"; //$NON-NLS-1$


  //----- static methods only -----

  /**
   * return all Gateway Source references within a configuration.
   *
   * @param context DCtxt as Current context
   * @return List of Gateway Source References.
   */
  public static List<DCtxt> getAllSources(final DCtxt context) throws CtxtException {
    return criticalSectionAccessGwSource(context);
  }

  /**
   * return all Gateway Destination references within a configuration.
   *
   * @param context DCtxt as Current context
   * @return List of Gateway Destination References.
   */
  public static List<DCtxt> getAllDestinations(final DCtxt context) throws CtxtException {
    return criticalSectionAccessGwDestinations(context);
  }

  private static final Cache<List<DCtxt>> XPATH_CACHE_GW_SOURCE =
    new Cache<List<DCtxt>>(
      ctxt -> (List<DCtxt>)AccessType.NODES.applyXpath(ctxt, XPATH_ALL_GW_SOURCES));

  private static final Cache<List<DCtxt>> XPATH_CACHE_GW_DESTINATIONS =
    new Cache<List<DCtxt>>(
      ctxt -> (List<DCtxt>)AccessType.NODES.applyXpath(ctxt, XPATH_ALL_GW_DESTINATIONS));

  /**
   * A cache providing the short names that are used by more than one group signal.
   */
  private static final Cache<Set<String>> GET_DUPLICATE_GRP_SIG_NAMES =
    new Cache<Set<String>>(ctxt -> {
      final List<DCtxt> grpSigDctxts =
        (List<DCtxt>)AccessType.NODES.applyXpath(ctxt, XPATH_ALL_COM_GRP_SIGS);

      // Group signals are grouped by short name; a name shared by two or more group signals
      // anywhere in the configuration counts as a duplicate.
      final Map<String, List<DCtxt>> grpSigNameToDCtxtListMap =
        grpSigDctxts.stream().collect(Collectors.groupingBy(DCtxt::getShortName));

      return
        grpSigNameToDCtxtListMap.keySet()
          .stream()
          .filter(s -> grpSigNameToDCtxtListMap.get(s).size() > 1)
          .collect(Collectors.toSet());
    });

  private static final Cache<Map<DCtxt, DirectionType>> GET_PDUS =
    new Cache<Map<DCtxt, DirectionType>>(
      ctxt -> getComIPdusPerDirection(ctxt));

  private static Map<DCtxt, DirectionType> getComIPdusPerDirection(final DCtxt ctxt) {
    // Insertion order keeps PDUs in model order, which carries through to the per-direction lists
    // built from this map.
    final Map<DCtxt, DirectionType> output = new LinkedHashMap<DCtxt, DirectionType>();
    for (final DCtxt pdu : ctxt.xpath.getAll(XPATH_ALL_COM_PDUS)) {
      final DirectionType pduDirection = getDirectionTypeFromStringValue(pdu.var.getValue("ComIPduDirection")); //$NON-NLS-1$
      output.put(pdu, pduDirection);
    }
    return output;
  }


  private static final Cache<List<DCtxt>> GET_PDU_GROUPS =
    new Cache<List<DCtxt>>(
      ctxt -> ctxt.xpath.getAll(XPATH_ALL_COM_PDU_GROUPS));

  private static final Cache<Map<DCtxt, DirectionType>> GET_PDU_GROUPS_WITH_DIRECTIONS =
    new Cache<Map<DCtxt, DirectionType>>(
      ctx -> getComIPduGroups(criticalSectionAccessPduGroups(ctx),criticalSectionAccessPdus(ctx)));

  private static Map<DCtxt, DirectionType> getComIPduGroups(final List<DCtxt> pduGroups,
                                                            final Map<DCtxt, DirectionType> pdusAndTheirDirections) {


    // 1st step: Determine "Direction-Type" of each Com-IPDU-Group based on first level children.
    final Map<DCtxt, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus =
      getDirectionOfComIPduGroupBasedOnDirectionOfChildComIPdus(pduGroups, pdusAndTheirDirections);
    // At this state each Com-IPDU-Group has its direction set according to mixed directions of just the
    // contained child PDU (first level). Nothing is yet considered the contained child
    // Com-IPDU-Groups(direct and indirect).

    // 2nd step: Take all the Com-IPDU-Group-Groups into consideration.
    final Map<DCtxt, DirectionType> pduGroupsAndOverallDirection =
      getDirectionOfComIPduGroupsBasedOnDirectionOfChildComIPduGroups(pduGroupsAndDirectionsDeterminedByChildPdus);

    return pduGroupsAndOverallDirection;
  }

  private static Map<DCtxt, DirectionType> getDirectionOfComIPduGroupBasedOnDirectionOfChildComIPdus(
                                                                                                     final List<DCtxt> pduGroups,
                                                                                                     final Map<DCtxt, DirectionType> pdusAndTheirDirections) {
    // Create a map of every ComIPduGroup and the mixed directions of all referenced
    // PDUs (child or first level children not offsprings).
    final Map<DCtxt, Set<DirectionType>> pduGroupsAndDirectionsOfAllChildPdus =
      new LinkedHashMap<DCtxt, Set<DirectionType>>(pduGroups.size());

    final Iterator<Entry<DCtxt, DirectionType>> iterator = pdusAndTheirDirections.entrySet().iterator();
    while (iterator.hasNext()) {
      final Entry<DCtxt, DirectionType> pduAndItsDirection = iterator.next();
      // Direction is collected from the PDU side: each PDU lists the groups it belongs to, and its
      // direction is added to each referenced group's set.
      final List<DCtxt> comIPduGroups = pduAndItsDirection.getKey().xpath.getAll(("./ComIPduGroupRef/*")); //$NON-NLS-1$
      for (final DCtxt pduGroupRef : comIPduGroups) {
        final DirectionType childPduDirection = pduAndItsDirection.getValue();
        final DCtxt referencedPduGroup = pduGroupRef.ref.getRef();

        if (pduGroupsAndDirectionsOfAllChildPdus.containsKey(referencedPduGroup)) {
          pduGroupsAndDirectionsOfAllChildPdus.get(referencedPduGroup).add(childPduDirection);
        } else {
          final Set<DirectionType> directions = EnumSet.noneOf(DirectionType.class);
          directions.add(childPduDirection);
          pduGroupsAndDirectionsOfAllChildPdus.put(referencedPduGroup, directions);
        }
      }
    }

    // Create a map of every ComIPduGroup with a overall direction determined out of all
    // its referenced PDUs or "UNKNOWN" when no references defined
    final Map<DCtxt, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus =
      new LinkedHashMap<DCtxt, DirectionType>(pduGroups.size());

    for (final DCtxt pduGroup : pduGroups) {
      // Groups no PDU refers to are set to UNKNOWN, so every entry of pduGroups appears in the
      // result in its original order.
      if (pduGroupsAndDirectionsOfAllChildPdus.containsKey(pduGroup)) {
        final DirectionType overallDirectionOfChildPdus =
          getOverallDirection(pduGroupsAndDirectionsOfAllChildPdus.get(pduGroup));
        pduGroupsAndDirectionsDeterminedByChildPdus.put(pduGroup, overallDirectionOfChildPdus);
      } else {
        pduGroupsAndDirectionsDeterminedByChildPdus.put(pduGroup, DirectionType.UNKNOWN);
      }
    }

    return pduGroupsAndDirectionsDeterminedByChildPdus;
  }


  private static Map<DCtxt, DirectionType> getDirectionOfComIPduGroupsBasedOnDirectionOfChildComIPduGroups(
                                                                                                            final Map<DCtxt, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus) {
    // Create a map of every ComIPduGroup which has its direct child Com-IPDU-Groups as value.
    final Map<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>> parentChildrenMap =
      getParentChildComIPduGroupMap(pduGroupsAndDirectionsDeterminedByChildPdus);


    // Now get the direction of Com-IPDU-Group based on overall direction of indirect children
    // Com-IPDU-Groups.
    final Map<DCtxt, DirectionType> pduGroupsAndOverallDirection =
      new LinkedHashMap<DCtxt, DirectionType>(pduGroupsAndDirectionsDeterminedByChildPdus.size());
    // Each parent gets a fresh visited set seeded with itself, so cycles in the group-of-groups
    // references end the recursion instead of looping forever, and one parent's walk does not
    // affect another's.
    for (final Entry<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>> parentAndItsChildren : parentChildrenMap
      .entrySet()) {
      final Set<DCtxt> alreadyVisitedGroups = new HashSet<DCtxt>();
      alreadyVisitedGroups.add(parentAndItsChildren.getKey().getFirst());

      final DirectionType overalDirectionOfChildPduGroups =
        getOverallDirectionOfChildComIPduGroups(alreadyVisitedGroups,
          parentAndItsChildren.getKey().getLast(),
          parentAndItsChildren.getValue(), parentChildrenMap);

      pduGroupsAndOverallDirection.put(parentAndItsChildren.getKey().getFirst(), overalDirectionOfChildPduGroups);
    }

    return pduGroupsAndOverallDirection;

  }

  private static Map<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>> getParentChildComIPduGroupMap(
                                                                                                                final Map<DCtxt, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus) {
    // Create a map of every ComIPduGroup which has its direct child Com-IPDU-Groups as value
    final Map<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>> parentChildrenMap =
      new LinkedHashMap<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>>(pduGroupsAndDirectionsDeterminedByChildPdus
        .size());

    // Initialize the above map key with the element in pduGroupAndDirection
    final Set<Entry<DCtxt, DirectionType>> pduGroupAndDirectionEntrySet =
      pduGroupsAndDirectionsDeterminedByChildPdus.entrySet();
    final Iterator<Entry<DCtxt, DirectionType>> iter = pduGroupAndDirectionEntrySet.iterator();
    while (iter.hasNext()) {
      final Entry<DCtxt, DirectionType> entry = iter.next();
      // Every group becomes a key, even without children, so every group receives an overall
      // direction in the second step.
      parentChildrenMap.put(new Pair<DCtxt, DirectionType>(entry.getKey(), entry.getValue()),
        new LinkedHashSet<Pair<DCtxt, DirectionType>>());
    }

    // Now we have all the PDU-Groups (first level valued directions) as keys but not yet the
    // child PDU-Groups as their values.
    for (final Entry<DCtxt, DirectionType> pduGroupAndDirection : pduGroupsAndDirectionsDeterminedByChildPdus
      .entrySet()) {
      final Pair<DCtxt, DirectionType> childAndItsDirection =
        new Pair<DCtxt, DirectionType>(pduGroupAndDirection.getKey(), pduGroupAndDirection.getValue());
      final List<DCtxt> parentPduGroupList = pduGroupAndDirection.getKey().xpath.getAll("./ComIPduGroupGroupRef/*"); //$NON-NLS-1$

      for (final DCtxt parentPduGroupRef : parentPduGroupList) {
        final DCtxt referencedParentPduGroup = parentPduGroupRef.ref.getRef();
        // The parent key is rebuilt with the parent's first-level direction so it equals the pair
        // stored as a key above; a reference to a group outside the map finds no key and is
        // skipped.
        final Pair<DCtxt, DirectionType> parentAndItsDirection =
          new Pair<DCtxt, DirectionType>(referencedParentPduGroup,
            pduGroupsAndDirectionsDeterminedByChildPdus.get(referencedParentPduGroup));
        if (parentChildrenMap.containsKey(parentAndItsDirection)) {
          parentChildrenMap.get(parentAndItsDirection).add(childAndItsDirection);
        }
      }
    }
    return parentChildrenMap;
  }

  /**
   * Determine a overall directions of child\children Com-IPDU groups.
   *
   * @param alreadyVisitedComIPduGroups
   * @param parentComIPduGroupDirection
   * @param childPduGroupsAndDirections
   * @param comIPduGroupParentChildrenMap
   * @return the "overall" Direction of child\children Com-IPDU-Grups.
   */
  private static DirectionType getOverallDirectionOfChildComIPduGroups(
                                                                       final Collection<DCtxt> alreadyVisitedComIPduGroups,
                                                                       final DirectionType parentComIPduGroupDirection,
                                                                       final Collection<Pair<DCtxt, DirectionType>> childPduGroupsAndDirections,
                                                                       final Map<Pair<DCtxt, DirectionType>, Set<Pair<DCtxt, DirectionType>>> comIPduGroupParentChildrenMap) {

    // The parent's own direction is included, so a group ends up MIXED once any direct or indirect
    // child group differs from it, UNKNOWN entries aside.
    final Set<DirectionType> directions = EnumSet.of(parentComIPduGroupDirection);

    final Iterator<Pair<DCtxt, DirectionType>> iter = childPduGroupsAndDirections.iterator();
    while (iter.hasNext()) {
      final Pair<DCtxt, DirectionType> childGroup = iter.next();
      // A group reached twice is counted only once; the visited set is shared across the whole
      // descent and filled before recursing.
      if (!alreadyVisitedComIPduGroups.contains(childGroup.getFirst())) {
        // add this context to the already visited list of PDU Groups.
        alreadyVisitedComIPduGroups.add(childGroup.getFirst());

        final DirectionType childDirection =
          getOverallDirectionOfChildComIPduGroups(alreadyVisitedComIPduGroups, childGroup.getLast(),
            comIPduGroupParentChildrenMap.get(childGroup), comIPduGroupParentChildrenMap);
        directions.add(childDirection);
      }
    }

    return getOverallDirection(directions);
  }

  private static final Cache<Map<DCtxt, List<Pair<DCtxt, DirectionType>>>> GET_SIGNAL_GRP_TO_PDUS_MAP =
    new Cache<Map<DCtxt, List<Pair<DCtxt, DirectionType>>>>(
      ctx -> groupByReferringContainer(ctx.xpath.getAll(XPATH_ALL_COM_PDUS), "./ComIPduSignalGroupRef/*")); //$NON-NLS-1$

  private static final Cache<Map<DCtxt, List<Pair<DCtxt, DirectionType>>>> GET_SIGNAL_TO_PDUS_MAP =
    new Cache<Map<DCtxt, List<Pair<DCtxt, DirectionType>>>>(
      ctx -> groupByReferringContainer(ctx.xpath.getAll(XPATH_ALL_COM_PDUS), "./ComIPduSignalRef/*")); //$NON-NLS-1$

  private static Map<DCtxt, List<Pair<DCtxt, DirectionType>>> groupByReferringContainer(final List<DCtxt> pduContainerList,
                                                                                        final String referenceXPath) {

    final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> ret = new LinkedHashMap<DCtxt, List<Pair<DCtxt, DirectionType>>>();

    for (final DCtxt pduContainer : pduContainerList) {
      final List<DCtxt> referencedContainers = pduContainer.xpath.getAll(referenceXPath);
      for (final DCtxt ref : referencedContainers) {
        final DCtxt referencedContainerKey = ref.ref.getRef();

        List<Pair<DCtxt, DirectionType>> pdusAndTheirDirections = null;
        if (ret.containsKey(referencedContainerKey)) {
          pdusAndTheirDirections = ret.get(referencedContainerKey);
        } else {
          pdusAndTheirDirections = new LinkedList<Pair<DCtxt, DirectionType>>();
          ret.put(referencedContainerKey, pdusAndTheirDirections);
        }
        final DirectionType pduDirection =
          getDirectionTypeFromStringValue(pduContainer.var.getValue("ComIPduDirection")); //$NON-NLS-1$

        pdusAndTheirDirections.add(new Pair<DCtxt, DirectionType>(pduContainer, pduDirection));

      }
    }

    return ret;
  }

  /**
   * create the DirectionType enum based on it's string value
   *
   * @param direction String value
   * @return the DirectionType
   */
  private static DirectionType getDirectionTypeFromStringValue(final String direction) {
    DirectionType pduDirection;
    // Any string that does not name a DirectionType constant, including null, maps to UNKNOWN
    // instead of throwing.
    if (AuxiliaryMethods.isRepresentationOfEnum(direction, DirectionType.class)) {
      pduDirection = DirectionType.valueOf(direction);
    } else {
      pduDirection = DirectionType.UNKNOWN;
    }
    return pduDirection;
  }

  /**
   * critical section to access the PDUs and their directions.
   *
   * @param context current context
   * @return map of PDUs and their directions
   */
  public static synchronized Map<DCtxt, DirectionType> criticalSectionAccessPdus(final DCtxt context) {
    return GET_PDUS.get(context);
  }

  /**
   * critical section to access the list of PDU Groups.
   *
   * @param context current context
   * @return list of PDU Groups
   */
  private static synchronized List<DCtxt> criticalSectionAccessPduGroups(final DCtxt context) {
    return GET_PDU_GROUPS.get(context);
  }


  /**
   * critical section to access the list of PDU Groups and their directions.
   *
   * @param context current context
   * @return map of PDU Groups and their directions
   */
  public static synchronized Map<DCtxt, DirectionType> criticalSectionAccessPduGroupsAndDirections(final DCtxt context) {
    return GET_PDU_GROUPS_WITH_DIRECTIONS.get(context);
  }

  private static synchronized Map<DCtxt, List<Pair<DCtxt, DirectionType>>> criticalSectionAccessSignalsToPduMap(final DCtxt context) {
    return GET_SIGNAL_TO_PDUS_MAP.get(context);
  }

  private static synchronized Map<DCtxt, List<Pair<DCtxt, DirectionType>>> criticalSectionAccessSignalGroupsToPduMap(final DCtxt context) {
    return GET_SIGNAL_GRP_TO_PDUS_MAP.get(context);
  }


  private static synchronized List<DCtxt> criticalSectionAccessGwSource(final DCtxt context) {
    return XPATH_CACHE_GW_SOURCE.get(context);
  }

  private static synchronized List<DCtxt> criticalSectionAccessGwDestinations(final DCtxt context) {
    return XPATH_CACHE_GW_DESTINATIONS.get(context);
  }

  /**
   * this method checks if a given string value is parsable to a number based on its type and size/length
   * @param valueString Initial value string
   * @param comSignalType Para
   * @param sizeOrLengthString
   * @return true if the given string value is parsable to a number based on its type and size/length
   */
  public static boolean isNumeric(final String valueString, final String comSignalType, final String sizeOrLengthString) {
    if (!assertCommonPreconditions(valueString, comSignalType)) return false;

    // Empty values count as numeric before the type is even checked.
    if ("".equals(valueString)) { //$NON-NLS-1$
      return true;// empty strings are allowed in the xdm model
    }

    final SignalTypeType type = makeSignalTypeEnum(comSignalType);
    if (type == null) {
      return false;
    }
    int sizeOrLength;
    try {
      sizeOrLength = getSizeOrLength(sizeOrLengthString, type);
    }
    catch (final NumberFormatException ex) {
      return false;
    }

    final long[] values =
      type.isScalarType()
        ? StringToIntegerConverter.getIndividualValueScalar(valueString, type, sizeOrLength)
        : StringToIntegerConverter.getIndividualValueArray(valueString, type, sizeOrLength);

    // The converter signals a parse failure with null; any non-null array means the text parsed.
    return values != null; // everything is fine here
  }

  /**
   * Parses the size or length; for non-integer types an unparsable value yields 0.
   * @param sizeOrLengthString
   * @param type
   * @return the parsed size or length
   */
  private static int getSizeOrLength(final String sizeOrLengthString, final SignalTypeType type) {
    int sizeOrLength;
    try {
      sizeOrLength = Integer.valueOf(sizeOrLengthString);
    }
    catch (final NumberFormatException ex) {
      // Integer types need a real size, so the parse error propagates and the callers return
      // false; other types fall back to 0, which isInRange reads as "use the type's width".
      if (type.isIntegerType()) {
        throw ex;
      }
      else {
        sizeOrLength=0;
      }
    }
    return sizeOrLength;
  }

  /**
   * this method checks if the initial value fits into the range of the data type
   * @param valueString
   * @param comSignalType
   * @param sizeOrLengthString
   * @return true if the initial value fits into the range of the data type
   */
  public static boolean isInRange(final String valueString, final String comSignalType, final String sizeOrLengthString) {
    if (!assertCommonPreconditions(valueString, comSignalType)) return false;

    final SignalTypeType type = makeSignalTypeEnum(comSignalType);
    if (type == null) {
      return false;
    }

    int sizeOrLength;
    try {
      sizeOrLength = getSizeOrLength(sizeOrLengthString, type);
    }
    catch (final NumberFormatException ex) {
      return false;
    }

    // In isInRange the empty-string check comes after type and size parsing, so an unknown type or
    // unparsable integer size makes even an empty value fail; isNumeric checks emptiness first and
    // accepts it regardless.
    if ("".equals(valueString)) { //$NON-NLS-1$
      return true;// empty strings are allowed in the xdm model
    }
    else if (sizeOrLength < 0) {
      return false;
    }

    final long[] values =
      type.isScalarType()
        ? StringToIntegerConverter.getIndividualValueScalar(valueString, type, sizeOrLength)
        : StringToIntegerConverter.getIndividualValueArray(valueString, type, sizeOrLength);

    if (values == null) {
      return false;
    }
    else if (type.isScalarType()) {
      if (values.length != 1) {
        return false;
      }
      final long value = values[0];
      final long minValue, maxValue;
      // A size of 0 means "no explicit size", so the type's own width is used instead; e.g. a
      // 16-bit type with size 0 is checked against 16 bits.
      final int allowedBits = sizeOrLength > 0 ? sizeOrLength : type.getSignificantBits();

      // Non-integer types and widths of 64 or more skip the range check entirely and are accepted
      // as soon as they parse.
      if (!type.isIntegerType() || allowedBits >= 64) {
        return true;// no range check for non-integer or 64 bit values
      }
      else if (type.isSigned()) {
        // Two's complement range for a signed field of allowedBits width; e.g. 8 bits gives
        // -128..127. allowedBits is at least 1 here, so the shift never goes negative.
        minValue = -(1L << (allowedBits-1));
        maxValue = (1L << (allowedBits-1)) - 1;
        return value >= minValue && value <= maxValue;
      } else {
        minValue = 0;
        // Unsigned range for allowedBits width; e.g. 12 bits gives 0..4095. 64 bits is excluded
        // above because 1L << 64 wraps to 1 and would yield maxValue 0.
        maxValue = (1L << allowedBits) - 1;
        return value >= minValue && value <= maxValue;
      }
    }
    else if (type == SignalTypeType.UINT8_N && values.length != sizeOrLength) {
      return false;
    }
    else if (type == SignalTypeType.UINT8_DYN && values.length > sizeOrLength) {
      return false;
    }
    // Array types carry bytes, so every element must lie in 0..255 whatever the declared signal
    // type.
    for (final long value : values) {
      if (value < 0 || value > 255) { //all values are uint8
        return false;
      }
    }
    return true;
  }

  /**
   * create the SignalTypeType enum based on it's string value
   * @param comSignalType string value of SignalTypeType
   * @return the SignalTypeType
   */
  private static SignalTypeType makeSignalTypeEnum(final String comSignalType) {
    // Unknown names and null both map to null, which callers treat as "not numeric" or "not in
    // range".
    try {
      return SignalTypeType.valueOf(comSignalType);
    }
    catch (final IllegalArgumentException ex) {
      return null;
    }
    catch (final NullPointerException ex) {
      return null;
    }
  }

  /**
   * this method checks that the value string and the signal type are not null
   * @param initValueString String value
   * @param comSignalType Signal type
   * @return true if neither argument is null
   */
  private static boolean assertCommonPreconditions(final String initValueString, final String comSignalType) {
    if (initValueString == null) return false;
    if (comSignalType == null) return false;

    return true;
  }

  public static synchronized boolean isGroupSigNameUnique(final CurrentContext context) {
    final DCtxt ctx = context.getDCtxt();
    final Set<String> grpSigsMultiplyUsedNames = GET_DUPLICATE_GRP_SIG_NAMES.get(ctx);
    // A group signal is unique only when its own name is not in the duplicate set, which is
    // computed over all group signals at once and cached.
    return !grpSigsMultiplyUsedNames.contains(ctx.getName());
  }

  public static Object getPdusOfSignalGroup(final CurrentContext context) {
    final DCtxt ctx = context.getDCtxt();
    final List<DCtxt> ret = getPdusOfSignalGroup(ctx);
    return getReturnValue(context, ret);
  }

  public static Object getPdusOfSignalGroup(final CurrentContext context,
                                            final Object refContext) throws APIInvalidOperationException {
    return getReturnValue(context, getPdusOfSignalGroup(toDCtxt(refContext)) );
  }

  private static List<DCtxt> getPdusOfSignalGroup(final DCtxt context) {
    final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> map = criticalSectionAccessSignalGroupsToPduMap(context);
    // Signal groups no PDU refers to yield an empty list instead of null.
    final List<Pair<DCtxt, DirectionType>> pairList = map.containsKey(context) ? map.get(context) : Collections.<Pair<DCtxt, DirectionType>>emptyList();

    final List<DCtxt> ret = new LinkedList<DCtxt>();
    for (final Pair<DCtxt, DirectionType> pair : pairList) {
      ret.add(pair.getFirst());
    }

    return ret;
  }

  public static Object getPdusOfSignal(final CurrentContext context) {
    final DCtxt ctx = context.getDCtxt();
    final List<DCtxt> ret = getPdusOfSignal(ctx);
    return getReturnValue(context, ret);
  }

  public static Object getPdusOfSignal(final CurrentContext context,
                                             final Object refContext) throws APIInvalidOperationException {
    return getReturnValue(context, getPdusOfSignal(toDCtxt(refContext)));
  }

  private static List<DCtxt> getPdusOfSignal(final DCtxt context) {
    final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> map = criticalSectionAccessSignalsToPduMap(context);
    // Signals no PDU refers to yield an empty list instead of null.
    final List<Pair<DCtxt, DirectionType>> pairList = map.containsKey(context) ? map.get(context) : Collections.<Pair<DCtxt, DirectionType>>emptyList();

    final List<DCtxt> ret = new LinkedList<DCtxt>();
    for (final Pair<DCtxt, DirectionType> pair : pairList) {
      ret.add(pair.getFirst());
    }

    return ret;
  }



  /**
   * custom Xpath "when" function for evaluate if condition is true.
   * @param context current context
   * @param type String value
   * @param testExpression String value
   * @param evaluateIfTrue String value
   * @param evaluateIfFalse String value
   * @return the result of the evaluated expression
   */
  public static Object when(final CurrentContext context,
                            final String type,
                            final String testExpression,
                            final String evaluateIfTrue,
                            final String evaluateIfFalse) {
    final DCtxt ctx = context.getDCtxt();
    final String evalExpression = isTrue(ctx, testExpression) ? evaluateIfTrue : evaluateIfFalse;
    // The type must be exactly one of VALUE, VALUES, NODE or NODES, otherwise valueOf throws
    // IllegalArgumentException.
    final AccessType accessType = AccessType.valueOf(type);
    // A null branch expression yields the access type's empty value: "" for VALUE, an empty list
    // for VALUES and NODES, null for NODE.
    final Object ret = evalExpression != null ? accessType.applyXpath(ctx, evalExpression) : accessType.getNoneValue();
    return getReturnValue(context, ret);
  }

  /**
   * Evaluates a literal "true"/"false" directly, anything else as an XPath expression.
   * @param ctx
   * @param xpathOrEvaluatedXPath
   * @return the boolean result
   */
  private static boolean isTrue(final DCtxt ctx, final String xpathOrEvaluatedXPath) {
    boolean ret = true;
    // Literal "true" or "false" in any case is decided directly without evaluating XPath; any
    // other text is evaluated as an expression.
    if (!Boolean.TRUE.toString().equalsIgnoreCase(xpathOrEvaluatedXPath) &&
      !Boolean.FALSE.toString().equalsIgnoreCase(xpathOrEvaluatedXPath)) {
      ret = ctx.xpath.isTrue(xpathOrEvaluatedXPath);
    }

    else {
      ret = Boolean.parseBoolean(xpathOrEvaluatedXPath);
    }
    return ret;
  }


  /**
   * uses the "variant:all()" extension hook to obtain a sequence of variants.
   * @param dctxt
   * @return list of all variant names.
   */
  public static List<String> getAllPostBuildVariants(final DCtxt dctxt) {
    final String[] allVariants =
      dctxt.xpath.getValues("variant:all()");  //$NON-NLS-1$
    return Arrays.toTypedList(allVariants);
  }

  /**
   * returns true if there is a Post Build Variant Condition available on the active context.
   * @param dctxt
   * @return true if post build variant condition exists
   */
  public static boolean hasVariantCondition(final DCtxt dctxt) {
    return
      dctxt.xpath.isTrue(
        "variant:hasCondition(.)"); //$NON-NLS-1$
  }

  public static boolean isComIPduHandleIdUnique(final CurrentContext context, final String direction) {
    boolean isComIPduHandleIdUniqueForDirection = false;

    // An unrecognized direction string yields false rather than an exception.
    if (AuxiliaryMethods.isRepresentationOfEnum(direction, DirectionType.class)) {

      // Find the pdu handling Id uniqueness based on the requested pdu direction.
      final DirectionType requestedDirection = DirectionType.valueOf(direction);
      final Collection<DCtxt> pdusOfGivenDirection =
        criticalSectionAccessPdus(context.getDCtxt())
          .entrySet().stream()
          .filter(entry -> entry.getValue() == requestedDirection)
          .map(entry -> entry.getKey())
          .collect(Collectors.toList());

      isComIPduHandleIdUniqueForDirection =
        hasUniqueHandleIDs(pdusOfGivenDirection, "ComIPduHandleId"); //$NON-NLS-1$

    }


    return isComIPduHandleIdUniqueForDirection;
  }

  public static boolean isComIPduGroupHandleIdUnique(final CurrentContext context, final Number comIPduGroupHandleId) {
    final List<DCtxt> pduGroups = criticalSectionAccessPduGroups(context.getDCtxt());

    final int handleIdCount =
      pduGroups.stream()
      .filter(
        pduGroup -> comIPduGroupHandleId.intValue() == pduGroup.var.getInt("ComIPduGroupHandleId")) //$NON-NLS-1$
      .collect(Collectors.toCollection(ArrayList::new)).size();

    // A count of 0 or 1 counts as unique, so an ID no group uses is also reported as unique.
    return handleIdCount < 2;
  }

  private static boolean hasUniqueHandleIDs(final Collection<DCtxt> containersToCheck, final String handleIdName) {
    final Set<Long> duplicatedHandleIDs = getDuplicatedHandleIDs(containersToCheck, handleIdName);

    return duplicatedHandleIDs.isEmpty();
  }

  private static Set<Long> getDuplicatedHandleIDs(final Collection<DCtxt> containersToCheck, final String xPathToHandleId) {
    final List<DCtxt> comIPduHandleIdsDctxts =
      containersToCheck.stream()
        .map(c -> (DCtxt)AccessType.NODE.applyXpath(c, xPathToHandleId))
        .collect(Collectors.toCollection(ArrayList::new));

    final Map<Long, List<DCtxt>> handleIdToDCtxtListMap =
      comIPduHandleIdsDctxts
        .stream()
        .collect(Collectors.groupingBy(c -> c.var.getInt()));

    final Set<Long> duplicatedHandleIDs =
      handleIdToDCtxtListMap
        .keySet()
        .stream()
        .filter(s -> handleIdToDCtxtListMap.get(s).size() > 1)
        .collect(Collectors.toSet());

    return duplicatedHandleIDs;
  }

  public static String getComIPduGroupDirection(final CurrentContext context, final Object pduGroupNode) throws APIInvalidOperationException {
    final DCtxt dctxt = context.getDCtxt();
    final DCtxt pduGroup = toDCtxt(pduGroupNode);
    final Map<DCtxt, DirectionType> pduGroups = criticalSectionAccessPduGroupsAndDirections(dctxt);
    final String direction;
    if (pduGroups.containsKey(pduGroup)) {
      direction = pduGroups.get(pduGroup).toString();
    } else {
      direction = "N/A"; //$NON-NLS-1$
    }
    return direction;
  }

  public static boolean isComIPduGroupHandleIdInRange(final CurrentContext context, final Object pduGroupNode) throws APIInvalidOperationException {
    final DCtxt dctxt = context.getDCtxt();
    final DCtxt pduGroup = toDCtxt(pduGroupNode);

    final long numPduGroups = dctxt.xpath.get(XPATH_SUPPORTED_PDU_GROUPS).var.getInt();
    final Map<DCtxt, DirectionType> pduGroupToDirectionMap = criticalSectionAccessPduGroupsAndDirections(dctxt);
    final List<DCtxt> rxPduGroups = getComIPduGroupsOfDirection(DirectionType.RECEIVE, pduGroupToDirectionMap);
    final List<DCtxt> mixedPduGroups = getComIPduGroupsOfDirection(DirectionType.MIXED, pduGroupToDirectionMap);
    final List<DCtxt> txPduGroups = getComIPduGroupsOfDirection(DirectionType.SEND, pduGroupToDirectionMap);

    // Handle IDs are laid out as receive groups from 0, then mixed groups, then send groups at the
    // top of the supported count. E.g. 10 supported, 2 rx, 3 mixed, 2 tx: rx 0..1, mixed 2..4, tx
    // 8..9, others 5..7. With no rx groups rxMaxAllowedId is -1, so no RECEIVE id is in range.
    final long rxMaxAllowedId = rxPduGroups.size() - 1L;
    final long mixedMinAllowedId = rxPduGroups.size();
    final long mixedMaxAllowedId = rxPduGroups.size() + mixedPduGroups.size() - 1L;
    final long txMinAllowedId = numPduGroups - txPduGroups.size();
    final long txMaxAllowedId = numPduGroups - 1L;

    // Yields "N/A" when the node is not a known PDU group, which falls through to the last branch.
    final String direction = getComIPduGroupDirection(context, pduGroupNode);
    final long handleId = pduGroup.var.getInt("ComIPduGroupHandleId"); //$NON-NLS-1$

    final boolean isInRange;
    if ( DirectionType.RECEIVE.toString().equals(direction) ) {
      isInRange = 0 <= handleId && handleId <= rxMaxAllowedId;
    } else if ( DirectionType.MIXED.toString().equals(direction) ) {
      isInRange = mixedMinAllowedId <= handleId && handleId <= mixedMaxAllowedId;
    } else if ( DirectionType.SEND.toString().equals(direction) ) {
      isInRange = txMinAllowedId <= handleId && handleId <= txMaxAllowedId;
    } else {
      // A group whose direction is neither RECEIVE, MIXED nor SEND must sit in the gap between the
      // mixed block and the send block, exclusive at both ends.
      isInRange = mixedMaxAllowedId < handleId && handleId < txMinAllowedId;
    }

    return isInRange;
  }

  public static List<DCtxt> getComIPduGroupsOfDirection(final DirectionType direction, final Map<DCtxt, DirectionType> pduGroupToDirectionMap) {
    final List<DCtxt> pduGroupsOfReqiredDirection =
      pduGroupToDirectionMap.entrySet().stream()
        .filter(entry -> direction == entry.getValue() )
        .map(entry -> entry.getKey())
        .collect(Collectors.toCollection(ArrayList::new));

    return pduGroupsOfReqiredDirection;

  }

  /**
   * Get the "most Generic" direction from the collection of directions
   *
   * @param directions
   * @return the overall direction
   */
  public static DirectionType getOverallDirection(final Collection<DirectionType> directions) {
    // UNKNOWN is ignored when other directions exist: {SEND, UNKNOWN} gives SEND, {SEND, RECEIVE}
    // gives MIXED, and an empty set or only UNKNOWN gives UNKNOWN.
    DirectionType direction = DirectionType.UNKNOWN;
    final Set<DirectionType> uniqueDirections = EnumSet.noneOf(DirectionType.class);
    uniqueDirections.addAll(directions);
    uniqueDirections.remove(DirectionType.UNKNOWN);

    if (uniqueDirections.size() > 1) {
      direction = DirectionType.MIXED;
    } else if(uniqueDirections.size() == 1) {
      direction = uniqueDirections.iterator().next();
    }

    return direction;

  }

  public static boolean isSignalsAndGroupSignalsHandleIDsZeroBasedAndDense(final CurrentContext context, final String direction) {
    final DCtxt ctx = context.getDCtxt();
    // The direction is placed inside the XPath literal as it is, and the handle IDs of signals and
    // group signals are pooled into one union before the consecutiveness check from 0.
    final String xpathToReferencedSignalHandleIDs = "(node:refs(*[ComIPduDirection  = '" + direction + "']/ComIPduSignalRef/*)/ComHandleId)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final String xPathToReferencedGroupSignalHandleIDs = "(node:refs(*[ComIPduDirection  = '" + direction + "']/ComIPduSignalGroupRef/*)/ComGroupSignal/*/ComHandleId)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    final String xpathAreReferencedHandleIDsZeroBasedAndDense = "node:isconsecutive(" + xpathToReferencedSignalHandleIDs + " | " + xPathToReferencedGroupSignalHandleIDs + ",0)";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

    return Boolean.valueOf(ctx.xpath.getValue(xpathAreReferencedHandleIDsZeroBasedAndDense));
  }

  public static boolean isSignalHasSameDirectionAsPdu(final CurrentContext context, final Object refContext, final String direction) throws APIInvalidOperationException {
    final DCtxt signalContext = toDCtxt(refContext) ;
    final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> signalToPduMap =
      criticalSectionAccessSignalsToPduMap(signalContext);

    return hasSameDirectionAsPdu(signalContext, direction, signalToPduMap);
  }

  public static boolean isSignalGroupHasSameDirectionAsPdu(final CurrentContext context, final Object refContext, final String direction) throws APIInvalidOperationException {
    final DCtxt signalGroupContext = toDCtxt(refContext);
    final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> signalGroupToPduMap =
      criticalSectionAccessSignalGroupsToPduMap(signalGroupContext);

    return hasSameDirectionAsPdu(signalGroupContext, direction, signalGroupToPduMap);
  }

  private static boolean hasSameDirectionAsPdu(final DCtxt container, final String containerDirection, final Map<DCtxt, List<Pair<DCtxt, DirectionType>>> containerToPduMap) {
    boolean sameDirection = true;

    // The map holds only containers referenced by at least one PDU, hence the null check below.
    final List<Pair<DCtxt, DirectionType>> pduForCurrentContainer = containerToPduMap.get(container);

    if (pduForCurrentContainer != null) {
      // Only the first PDU referring to the container is compared; further PDUs with other
      // directions are not looked at. A container no PDU refers to counts as matching.
      final DirectionType pduDirection = pduForCurrentContainer.iterator().next().getLast();
      sameDirection = AuxiliaryMethods.areObjectsEqual(containerDirection, pduDirection.toString());
    }

    return sameDirection;
  }
}
