/*
 * Models one end-to-end protected data element of a port and finds where its CRC, counter and
 * data-ID-nibble primitives sit inside the element's data structure. The inter-ECU factory picks
 * each primitive whose least significant bit lies at a given bit offset. The intra-ECU factory
 * picks each primitive whose last name segment matches one of the given regular expressions.
 * Offsets, data ID, data ID mode and fallback limits are read from the profile properties. The
 * counter and sync limits are computed only for incoming data, and equality uses just port, data
 * element name, direction, name and type name.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generator.auxiliary.HashCode;
import lorlara.tresos.e2epw.generator.intermediate.factory.PrimitiveElementGetter;
import lorlara.tresos.e2epw.generator.output.factory.VccSignalComparator;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.e2epw.generator.types.ProfileVariant;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtectionElement {

    /**
     * Returned by getMaxDeltaCounter for any direction other than IN, in place of a configured
     * value.
     */
    private static final long INVALID_MAX_DELTA_COUNTER = 0xff;

    /**
     * Returned by getMaxNoNewOrRepeatedData for any direction other than IN.
     */
    private static final long INVALID_MAX_NO_OR_REPEATED_DATA = 0xff;

    /**
     * Returned by getSyncCounterInit for any direction other than IN.
     */
    private static final long INVALID_SYNC_COUNTER_INIT = 0xff;

    /**
     * Matches a plain identifier, meaning a letter or underscore followed by letters, digits or
     * underscores; findPrimitiveElementWithRegEx treats such an entry as a name prefix instead of
     * a full expression.
     */
    private static final String LEGACY_PREFIX_REGEX = "^[a-zA-Z_][a-zA-Z0-9_]*$";

    /**
     * Splits a qualified primitive name at each dot so that only its last segment is matched
     * against the expressions.
     */
    private static final Pattern QUALIFIED_VARIABLE_NAME_SPLITTER = Pattern.compile("\\.");

    /**
     * Each of the three offsets is compared with the LSB position of every primitive, so a result
     * set may be empty when nothing sits there or hold several matches; the data offset is kept,
     * and the instance is flagged as inter-ECU.
     */
    public static ProtectionElement newInterEcuElement(final String name,
                                                       final String typename,
                                                       final String dataElementName,
                                                       final AbstractDataElement dataElement,
                                                       final CommunicationDirection direction,
                                                       final ProfileProperties profile,
                                                       final String port,
                                                       final long   dataOffset,
                                                       final long   crcOffset,
                                                       final long   counterOffset,
                                                       final long   dataIdNibbleOffset,
                                                       final LocalAndGlobalConfigData maxDeltaCounterInit,
                                                       final LocalAndGlobalConfigData maxNoNewOrRepeatedData,
                                                       final LocalAndGlobalConfigData syncCounterInit) {
        final Set<Pair<String, PrimitiveDataElement>> crc =
            findPrimitiveElementAtOffset(dataElement, crcOffset);
        final Set<Pair<String, PrimitiveDataElement>> counter =
            findPrimitiveElementAtOffset(dataElement, counterOffset);
        final Set<Pair<String, PrimitiveDataElement>> dataIdNibble =
            findPrimitiveElementAtOffset(dataElement, dataIdNibbleOffset);
        return new ProtectionElement(name, typename, dataElementName, dataElement, direction, profile, port, dataOffset, crc, counter, dataIdNibble, true, maxDeltaCounterInit, maxNoNewOrRepeatedData, syncCounterInit);
    }

    /**
     * The three sets are found by name matching; the data offset is stored as null, so
     * getDataOffset returns null for these instances, and the inter-ECU flag is false.
     */
    public static ProtectionElement newIntraEcuElement(final String name,
                                                       final String typeName,
                                                       final String dataElementName,
                                                       final AbstractDataElement dataElement,
                                                       final CommunicationDirection direction,
                                                       final ProfileProperties profile,
                                                       final String portName,
                                                       final Collection<String> crcRegExes,
                                                       final Collection<String> counterRegExes,
                                                       final Collection<String> dataIdNibbleRegExes,
                                                       final LocalAndGlobalConfigData maxDeltaCounterInit,
                                                       final LocalAndGlobalConfigData maxNoNewOrRepeatedData,
                                                       final LocalAndGlobalConfigData syncCounterInit) {
        final Set<Pair<String, PrimitiveDataElement>> crc =
            findPrimitiveElementWithRegEx(dataElement, crcRegExes);
        final Set<Pair<String, PrimitiveDataElement>> counter =
            findPrimitiveElementWithRegEx(dataElement, counterRegExes);
        final Set<Pair<String, PrimitiveDataElement>> dataIdNibble =
            findPrimitiveElementWithRegEx(dataElement, dataIdNibbleRegExes);
        return new ProtectionElement(name,
                                     typeName,
                                     dataElementName,
                                     dataElement,
                                     direction,
                                     profile,
                                     portName,
                                     null,
                                     crc,
                                     counter,
                                     dataIdNibble,
                                     false,
                                     maxDeltaCounterInit,
                                     maxNoNewOrRepeatedData,
                                     syncCounterInit);
    }

    /**
     * A new PrimitiveElementGetter walks the data element, and each primitive is kept when the LSB
     * position its endianness derives from its offset and bit size equals lsbPosition; the
     * LinkedHashSet keeps the getter's order and holds each pair once.
     */
    private static Set<Pair<String, PrimitiveDataElement>> findPrimitiveElementAtOffset(final AbstractDataElement dataElement,
                                                                                        final long                  lsbPosition) {
        final Set<Pair<String, PrimitiveDataElement>> result = new LinkedHashSet<>();
        PrimitiveElementGetter getter = new PrimitiveElementGetter(dataElement);
        for (Pair<String, PrimitiveDataElement> element : getter.getPrimitiveElements()) {
            final PrimitiveDataElement data = element.getLast();
            final long lsb = data.getEndianness().getLeastSignificantBitPosition(data.getOffset(), data.getBitSize());
            if (lsb == lsbPosition) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Every expression is checked against every primitive; a primitive matched by several
     * expressions appears once because of the set, and an empty collection yields an empty set.
     */
    private static Set<Pair<String, PrimitiveDataElement>> findPrimitiveElementWithRegEx(final AbstractDataElement  dataElement,
                                                                                         final Collection<String>  variableNameRegExes) {
        final Set<Pair<String, PrimitiveDataElement>> result = new LinkedHashSet<>();
        final PrimitiveElementGetter getter = new PrimitiveElementGetter(dataElement);
        final Pattern legacyPrefixPattern = Pattern.compile(LEGACY_PREFIX_REGEX);

        for (final String variableNameRegex : variableNameRegExes) {
            Pattern pattern = null;
            final Matcher legacyPrefixMatcher = legacyPrefixPattern.matcher(variableNameRegex);
            // a plain identifier is treated as a name prefix
            if (legacyPrefixMatcher.matches()) {
                // Matcher.matches needs the whole name to match, so without the suffix "Crc" would
                // match only a name that is exactly "Crc"; as "^Crc.*" it also matches "Crc8" or
                // "CrcValue".
                pattern = Pattern.compile("^" + variableNameRegex + ".*");
            } else {
                // Any other entry is used as a complete expression and must match the whole last
                // segment; an entry with invalid syntax makes Pattern.compile throw
                // PatternSyntaxException.
                pattern = Pattern.compile(variableNameRegex);
            }
            for (final Pair<String, PrimitiveDataElement> element : getter.getPrimitiveElements()) {
                final String fullName = element.getFirst();
                // The top-level element of a plain value has no name and is not matched.
                if (fullName == null) {
                    continue;
                }
                // For "rec.sub.Counter" the parts are rec, sub and Counter, and only "Counter" is
                // matched; a name without dots is used whole.
                final String[] nameParts = QUALIFIED_VARIABLE_NAME_SPLITTER.split(fullName);
                final String name = nameParts[nameParts.length - 1];
                final Matcher matcher = pattern.matcher(name);
                if (matcher.matches()) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    private final AbstractDataElement                     m_dataElement;
    private final ProfileProperties                       m_profile;
    /**
     * Each of these three sets may hold zero, one or several primitives, kept in the order they
     * were found.
     */
    private final Set<Pair<String, PrimitiveDataElement>> m_crc;
    private final Set<Pair<String, PrimitiveDataElement>> m_counter;
    private final Set<Pair<String, PrimitiveDataElement>> m_dataIdNibble;

    private final String                  m_typename;
    private final CommunicationDirection  m_direction;
    private final String                  m_port;
    /**
     * Boxed so that intra-ECU instances can hold null.
     */
    private final Long                    m_dataOffset;
    private final String                  m_name;
    private final String                  m_dataElementName;
    /**
     * Set by the factory that built the instance: true from newInterEcuElement, false from
     * newIntraEcuElement.
     */
    private final boolean                 m_interEcuCommunication;
    private final LocalAndGlobalConfigData m_maxDeltaCounterInit;
    private final LocalAndGlobalConfigData m_maxNoNewOrRepeatedData;
    private final LocalAndGlobalConfigData m_syncCounterInit;

    /**
     * Stores every argument as given; the three sets are not copied, so the getters return these
     * same set objects.
     */
    private ProtectionElement(final String                                          name,
                              final String                                          typename,
                              final String                                          dataElementName,
                              final AbstractDataElement                             dataElement,
                              final CommunicationDirection                          direction,
                              final ProfileProperties                               profile,
                              final String                                          port,
                              final Long                                            dataOffset,
                              final Set<Pair<String, PrimitiveDataElement>>         crc,
                              final Set<Pair<String, PrimitiveDataElement>>         counter,
                              final Set<Pair<String, PrimitiveDataElement>>         dataIdNibble,
                              final boolean                                         isInterEcuCommunication,
                              final LocalAndGlobalConfigData                        maxDeltaCounterInit,
                              final LocalAndGlobalConfigData                        maxNoNewOrRepeatedData,
                              final LocalAndGlobalConfigData                        syncCounterInit) {
        m_dataElement           = dataElement;
        m_direction             = direction;
        m_port                  = port;
        m_name                  = name;
        m_typename              = typename;
        m_dataElementName       = dataElementName;
        m_interEcuCommunication = isInterEcuCommunication;
        m_profile               = profile;
        m_dataOffset            = dataOffset;
        m_crc                   = crc;
        m_counter               = counter;
        m_dataIdNibble          = dataIdNibble;
        m_maxDeltaCounterInit   = maxDeltaCounterInit;
        m_maxNoNewOrRepeatedData = maxNoNewOrRepeatedData;
        m_syncCounterInit       = syncCounterInit;
    }

    /**
     * Only port, data element name, direction, name and type name are compared, so an inter-ECU
     * and an intra-ECU element sharing those five values are equal even if profile, offsets or
     * matches differ.
     */
    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        } else if (that == null) {
            return false;
        } else if (that instanceof ProtectionElement) {
            final ProtectionElement pe = (ProtectionElement) that;
            final boolean isPortEqual       = m_port.equals(pe.m_port);
            final boolean isDEEqual         = m_dataElementName.equals(pe.m_dataElementName);
            final boolean isDirectionEqual  = m_direction.equals(pe.m_direction);
            final boolean isNameEqual       = m_name.equals(pe.m_name);
            final boolean isTypeEqual       = m_typename.equals(pe.m_typename);
            return isPortEqual && isDEEqual && isDirectionEqual && isNameEqual && isTypeEqual;
        } else {
            return false;
        }
    }

    public Set<Pair<String, PrimitiveDataElement>> getCounter() {
        return m_counter;
    }

    public Set<Pair<String, PrimitiveDataElement>> getCrc() {
        return m_crc;
    }

    /**
     * Both offsets come from the profile properties and not from the primitives located for this
     * element.
     */
    public long getCrcOffset() {
        return m_profile.getCrcOffset();
    }

    public long getCounterOffset() {
        return m_profile.getCounterOffset();
    }

    public Set<Pair<String, PrimitiveDataElement>> getDataIdNibble() {
        return m_dataIdNibble;
    }

    public String getDataElementName() {
        return m_dataElementName;
    }

    public List<? extends Long> getDataId() {
        return m_profile.getDataId();
    }

    /**
     * For inter-ECU elements of the VCC profile, the length is derived from the top-level data
     * element: each primitive's bit size is rounded up to whole bytes, summed, and converted back
     * to bits; primitives of 4, 8 and 12 bits give 1 + 1 + 2 = 4 bytes, so 32. All other cases
     * return the profile's data length.
     */
    public Long getDataLength() {
        if ((m_interEcuCommunication) && (m_profile.getProfile() == Profile.ProfileVCC)) {
            final Set<Pair<String, PrimitiveDataElement>> crc = getCrc();
            final Set<Pair<String, PrimitiveDataElement>> cnt = getCounter();
            final PrimitiveElementGetter elementGetter =
                new PrimitiveElementGetter(getTopLevelDataElement());
            final List<Pair<String, PrimitiveDataElement>> primitiveElements =
                elementGetter.getPrimitiveElements();
            final Comparator<Pair<String, PrimitiveDataElement>> comparator =
                new VccSignalComparator(crc.iterator().next(), cnt.iterator().next());
            Collections.sort(primitiveElements, comparator);
            long bytes = 0;
            for (final Pair<String, PrimitiveDataElement> item : primitiveElements) {
                final PrimitiveDataElement member = item.getLast();
                // Adding 7 before the integer division rounds up: 12 bits give 19 / 8 = 2 bytes,
                // and 8 bits give exactly 1.
                bytes += ((member.getBitSize() + 7) / 8);
            }
            return bytes * 8;
        }
        return m_profile.getDataLength();
    }

    public CommunicationDirection getDirection() {
        return m_direction;
    }

    /**
     * For IN elements the profile's default is handed to the config data as the fallback for
     * getValue; every other direction gets the invalid marker.
     */
    public long getMaxDeltaCounter() {
        if (getDirection() == CommunicationDirection.IN) {
            return m_maxDeltaCounterInit.getValue(m_profile.getMaxDeltaCounterInit());
        }
        return INVALID_MAX_DELTA_COUNTER;
    }

    /**
     * Ignores any local value and any direction: the global value wins if it is set, otherwise the
     * profile default is returned.
     */
    public long getMaxDeltaCounterFromNonLocalConfig() {
        final Long result = m_maxDeltaCounterInit.getGlobal();
        if (result != null) {
            return result.longValue();
        }
        return m_profile.getMaxDeltaCounterInit();
    }

    /**
     * Same scheme as getMaxDeltaCounter: a configured value only for IN, otherwise the invalid
     * marker.
     */
    public long getMaxNoNewOrRepeatedData() {
        if (getDirection() == CommunicationDirection.IN) {
            return m_maxNoNewOrRepeatedData.getValue(m_profile.getMaxNoNewOrRepeatedData());
        }
        return INVALID_MAX_NO_OR_REPEATED_DATA;
    }

    /**
     * The global value, if present, is used; otherwise the profile default, whatever the
     * direction.
     */
    public long getMaxNoNewOrRepeatedDataFromNonLocalConfig() {
        final Long result = m_maxNoNewOrRepeatedData.getGlobal();
        if (result != null) {
            return result.longValue();
        }
        return m_profile.getMaxNoNewOrRepeatedData();
    }

    public String getName() {
        return m_name;
    }

    public String getPort() {
        return m_port;
    }

    public Profile getProfile() {
        return m_profile.getProfile();
    }

    /**
     * Same scheme again: the profile value is the fallback for IN elements, and other directions
     * get the invalid marker.
     */
    public long getSyncCounterInit() {
        if (getDirection() == CommunicationDirection.IN) {
            return m_syncCounterInit.getValue(m_profile.getSyncCounterInit());
        }
        return INVALID_SYNC_COUNTER_INIT;
    }

    /**
     * The global value, if present, is used; otherwise the profile default, whatever the
     * direction.
     */
    public long getSyncCounterInitFromNonLocalConfig() {
        final Long result = m_syncCounterInit.getGlobal();
        if (result != null) {
            return result.longValue();
        }
        return m_profile.getSyncCounterInit();
    }

    public AbstractDataElement getTopLevelDataElement() {
        return m_dataElement;
    }

    public String getTypename() {
        return m_typename;
    }

    public Long getDataIdMode() {
        return m_profile.getDataIdMode();
    }

    /**
     * Hashes exactly the five fields that equals compares, so equal elements get equal hash codes.
     */
    @Override
    public int hashCode() {
        return HashCode.newHash().add(m_port)
                                 .add(m_dataElementName)
                                 .add(m_direction)
                                 .add(m_name)
                                 .add(m_typename)
                                 .get();
    }

    public boolean isInterEcuCommunication() {
        return m_interEcuCommunication;
    }

    /**
     * True only when the top-level element itself is a primitive, not a record or array containing
     * one.
     */
    public boolean isPrimitive() {
        return m_dataElement instanceof PrimitiveDataElement;
    }

    public Long getDataOffset() {
        return m_dataOffset;
    }

    /**
     * The profile's nibble offset is returned only for PROFILE_01 with a data ID mode equal to the
     * nibble variant's mode; a null mode, another mode or another profile gives 0.
     */
    public long getDataIdNibbleOffset() {
        final Long dataIdMode = getDataIdMode();
        if ((getProfile() == Profile.PROFILE_01) && (dataIdMode != null) &&
            (dataIdMode.longValue() == ProfileVariant.P01_DATAID_NIBBLE.getDataIdMode())) {
            return m_profile.getDataIDNibbleOffset();
        }
        return 0;
    }
}
