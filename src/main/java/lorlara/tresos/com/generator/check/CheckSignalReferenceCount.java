package lorlara.tresos.com.generator.check;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Checks whether each signal and signal group is referenced by exactly one I-PDU.
 * 
 */
public class CheckSignalReferenceCount {

    /**
     * These constants are joined into type names for messages, for example "Com" + "RX" +
     * "IPdu" gives "ComRXIPdu".
     */
    private static final String SIGNAL_GROUP = "SignalGroup";

    private static final String SIGNAL = "Signal";

    private static final String PDU = "IPdu";

    private static final String COM = "Com";

    /*
     * const data:
     */

    private static final String COM_I_PDU_SIGNAL_REF = "ComIPduSignalRef/*";

    private static final String COM_I_PDU_SIGNAL_GROUP_REF = "ComIPduSignalGroupRef/*";

    /*
     * Helper data structures:
     */

    /**
     * Instance of a {@link DCtxt DCompositeTypes} instance that represents a Com configuration.
     */
    private final DCtxt m_comModuleContext;

    /**
     * Generator context used to report problems.
     */
    private final JavaGenContext m_context;

    /**
     * Maps the receive / transmit direction to the {@link ReferenceMaps}.
     */
    private final Map<Direction, ReferenceMaps> m_references;

    /**
     * Maintains the references from a signal and a signal group to their referencing I-PDUs.
     */
    private static class ReferenceMaps {

        /**
         * Maps a signal name to a list of referencing I-PDU names.
         */
        private final Map<String, Set<String>> m_referencedSignalToReferencingPduMap = new TreeMap<String, Set<String>>();

        /**
         * Maps a signal group name to a list of referencing I-PDU names.
         */
        private final Map<String, Set<String>> m_referencedSignalGroupToReferencingPduMap = new TreeMap<String, Set<String>>();

        /**
         * Builds the maps for one direction. Each set of referencing PDUs is a TreeSet, so a PDU
         * that references the same signal twice is counted once.
         */
        public ReferenceMaps(List<DCtxt> pduList) {
            for (DCtxt pdu : pduList) {
                final String pduName = pdu.getName();
                collectData(m_referencedSignalToReferencingPduMap, pdu, pduName, COM_I_PDU_SIGNAL_REF);
                collectData(m_referencedSignalGroupToReferencingPduMap, pdu, pduName,
                        COM_I_PDU_SIGNAL_GROUP_REF);
            }
        }

        public Map<String, Set<String>> getReferencedSignalToReferencingPduMap() {
            return m_referencedSignalToReferencingPduMap;
        }

        public Map<String, Set<String>> getReferencedSignalGroupToReferencingPduMap() {
            return m_referencedSignalGroupToReferencingPduMap;
        }

        private void collectData(Map<String, Set<String>> targetMap, DCtxt pdu, final String pduName,
                final String elementPath) {
            final List<DCtxt> elements = pdu.xpath.getAll(elementPath);
            for (DCtxt elementReference : elements) {
                // Dangling references resolve to null and are skipped. Such references count
                // neither as multiple references nor as making a signal referenced.
                final DCtxt element = elementReference.ref.getRef();
                if (element != null) {
                    putItemIntoMap(element.getName(), pduName, targetMap);
                }
            }
        }

        /**
         * The set is created lazily, so every key in the map has a non-empty set of PDUs.
         */
        private void putItemIntoMap(final String key, final String value, final Map<String, Set<String>> map) {
            Set<String> list = map.get(key);
            if (list == null) {
                list = new TreeSet<String>();
                map.put(key, list);
            }
            list.add(value);
        }
    }

    /** Maintains all known names of signals for later checks. */
    private final List<String> m_signals = new LinkedList<String>();

    /** Maintains all known names of signal groups for later checks. */
    private final List<String> m_signalGroups = new LinkedList<String>();

    /**
     * RX or TX.
     */
    public enum Direction {
        /** receive direction */
        RX,

        /** transmit direction */
        TX
    }

    /**
     * Constructor.
     * 
     * @param comModuleContext
     *            Instance of a {@link DCtxt DCompositeTypes} instance that represents a Com configuration.
     * @param context
     *            <code>JavaGenContext</code>
     */
    public CheckSignalReferenceCount(final DCtxt comModuleContext, final JavaGenContext context) {
        m_comModuleContext = comModuleContext;
        m_context = context;
        m_references = new TreeMap<Direction, ReferenceMaps>();
        // Only the first ComConfig is inspected. PDUs with any direction other than RECEIVE or
        // SEND are left out of both maps.
        m_references.put(Direction.RX, new ReferenceMaps(m_comModuleContext.xpath
                .getAll("ComConfig/*[1]/ComIPdu/*[ComIPduDirection ='RECEIVE']")));
        m_references.put(Direction.TX, new ReferenceMaps(m_comModuleContext.xpath
                .getAll("ComConfig/*[1]/ComIPdu/*[ComIPduDirection ='SEND']")));
        for (DCtxt signal : comModuleContext.xpath.getAll("ComConfig/*[1]/ComSignal/*")) {
            m_signals.add(signal.getName());
        }
        for (DCtxt signalGroup : comModuleContext.xpath.getAll("ComConfig/*[1]/ComSignalGroup/*")) {
            m_signalGroups.add(signalGroup.getName());
        }
    }

    /**
     * Checks whether signals and signal groups are referenced by more than one I-PDU.
     * 
     * @param checkUnreferenced
     *            if {@code true} additionally check for unreferenced signals and signal groups.
     */
    public void check(boolean checkUnreferenced) {
        // Multiple references are counted per direction, so a signal used by one RX PDU and one TX
        // PDU is not reported.
        checkForMultipleReferences(Direction.RX);
        checkForMultipleReferences(Direction.TX);
        if (checkUnreferenced) {
            checkUnreferenced();
        }
    }

    /**
     * Checks for unused signals or signal groups.
     */
    private void checkUnreferenced() {
        // Signals referenced in either direction are merged, so a signal counts as referenced if
        // any PDU in either direction points to it.
        final Set<String> linkedSignals = new TreeSet<String>();
        linkedSignals.addAll(m_references.get(Direction.RX).getReferencedSignalToReferencingPduMap().keySet());
        linkedSignals.addAll(m_references.get(Direction.TX).getReferencedSignalToReferencingPduMap().keySet());
        for (String signalName : m_signals) {
            if (!linkedSignals.contains(signalName)) {
                ComHelper.reportErrorOrWarning(m_context, GeneratorOperationStatus.SIGNAL_IS_NOT_REFERENCED(
                        "ComSignal", signalName));
            }
        }
        final Set<String> linkedSignalGroups = new TreeSet<String>();
        linkedSignalGroups.addAll(m_references.get(Direction.RX).getReferencedSignalGroupToReferencingPduMap()
                .keySet());
        linkedSignalGroups.addAll(m_references.get(Direction.TX).getReferencedSignalGroupToReferencingPduMap()
                .keySet());
        for (String signalGroupName : m_signalGroups) {
            if (!linkedSignalGroups.contains(signalGroupName)) {
                ComHelper.reportErrorOrWarning(m_context, GeneratorOperationStatus.SIGNAL_IS_NOT_REFERENCED(
                        "ComSignalGroup", signalGroupName));
            }
        }
    }

    /**
     * Checks whether signals or signal groups are referenced multiple times.
     * 
     * @param direction
     *            defines the direction.
     */
    private void checkForMultipleReferences(Direction direction) {
        // Direction.toString() gives the enum name, so the type names are spelled with capitals,
        // for example "ComTXSignalGroup".
        final String baseTypeName = COM.concat(direction.toString());
        final String pduTypeName = baseTypeName.concat(PDU);
        final ReferenceMaps references = m_references.get(direction);
        evaluateData(references.getReferencedSignalToReferencingPduMap(), pduTypeName, baseTypeName.concat(SIGNAL));
        evaluateData(references.getReferencedSignalGroupToReferencingPduMap(), pduTypeName, baseTypeName
                .concat(SIGNAL_GROUP));
    }

    /**
     * Checks whether signals or signal groups are referenced multiple times.
     * 
     * @param data
     *            Maps signal name to a list of referencing I-PDU names.
     * @param parentType
     *            the I-PDU type potentially multiple-referencing the signal or signal group.
     * @param objectType
     *            the name of the signal or signal group type.
     */
    private void evaluateData(Map<String, Set<String>> data, String parentType, String objectType) {
        for (Map.Entry<String, Set<String>> entry : data.entrySet()) {
            final Set<String> pduNameSet = entry.getValue();
            final int numberOfReferences = pduNameSet.size();
            // Because of the TreeSet, this reports a signal only when it is referenced from two or
            // more distinct PDU names.
            if (numberOfReferences > 1) {
                final String signalName = entry.getKey();

                ComHelper.reportErrorOrWarning(
                        m_context,
                        GeneratorOperationStatus.SIGNAL_IS_REFERENCED_MULTIPLE_TIMES(objectType, signalName,
                                numberOfReferences));

                // The summary is reported first, then one message for each referencing PDU, in
                // sorted name order.
                for (String pduName : pduNameSet) {
                    ComHelper.reportErrorOrWarning(m_context, GeneratorOperationStatus.SIGNAL_IS_REFERENCED_FROM(
                            objectType, signalName, parentType, pduName));
                }
            }
        }
    }

}
