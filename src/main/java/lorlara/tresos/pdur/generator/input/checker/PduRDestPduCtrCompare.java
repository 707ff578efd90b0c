/*
 * Holds one destination PDU's parameters together with the routing path that uses it, so two
 * paths' settings for the same destination can be compared. getDifferences names every parameter
 * whose values differ, and equals is true only when that set of names is empty. The Tx buffer
 * reference is not counted as a difference when exactly one of the two entries is an inter-core
 * call, and the routing path name is never compared.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.input.pdur.PduRDefaultValueElementCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRTxBufferCtr;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Destination PDU container class specialized for comparison purposes.
 *
 */
public class PduRDestPduCtrCompare
{
    public final String                         m_shortName;
    /**
     * Reference to the destination PDU as a string; the identical-destination check groups entries
     * by this value.
     */
    public final String                         m_destPduRefString;
    /**
     * Routing path name, used in reports.
     */
    public final String                         m_routingPath;
    /**
     * Whether the destination PDU is reached by an inter-core call.
     */
    public final boolean                        m_isInterCoreCall;
    
    /**
     * Compared as a whole Optional, so an empty value and a present one always count as different.
     */
    private final Optional<DataProvision>      m_dataProvision;
    /**
     * Used to check if parameter value is uniform for all paths.
     */
    private final Integer                      m_tpThreshold;
    /**
     * Used to check if parameter value is uniform for all paths.
     */
    private final PduRTxBufferCtr              m_txBufferRef;
    /**
     * Only the defaultValueElement of each entry is compared, not the entry objects.
     */
    private final List< PduRDefaultValueElementCtr > m_pduRDefaultValueElementList;
    private final Integer                           m_pduRDestPduHandleId;

    /**
     * Stores the given references as they are, with no null checks and no copying of the default
     * value list.
     */
    public PduRDestPduCtrCompare( final Optional< DataProvision >       dataProvision,
                           final String                          shortName,
                           final Integer                         tpThreshold,
                           final PduRTxBufferCtr         txBufferRef,
                           final List< PduRDefaultValueElementCtr> pduRDefaultValueElementList,
                           final String                          destPduRefString,
                           final Integer                         pduRDestPduHandleId,
                           final String                          routingPath,
                           final boolean                         isInterCoreCall)
    {
        this.m_dataProvision                = dataProvision;
        this.m_shortName                    = shortName;
        this.m_tpThreshold                  = tpThreshold;
        this.m_txBufferRef                  = txBufferRef;
        this.m_pduRDefaultValueElementList  = pduRDefaultValueElementList;
        this.m_destPduRefString             = destPduRefString;
        this.m_pduRDestPduHandleId          = pduRDestPduHandleId;
        this.m_routingPath                  = routingPath;
        this.m_isInterCoreCall              = isInterCoreCall;
    }

    /**
     * An object compared with itself is equal; a null or any other type is not; otherwise equality
     * means that getDifferences finds no differing parameter.
     */
    @Override
    public boolean equals( final Object o )
    {
        if ( o == this )
        {
            return true;
        }
        if ( !(o instanceof PduRDestPduCtrCompare) )
        {
            return false;
        }
        final PduRDestPduCtrCompare pduRDestPduCtr = (PduRDestPduCtrCompare) o;
        DestinationPduDifferences differences = getDifferences(pduRDestPduCtr);
        return !differences.hasDifferences();
    }

    
    
    /**
     * Hashes the compared parameters but not the routing path name or the inter-core flag, so
     * entries from different paths with the same settings hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(m_destPduRefString, m_pduRDestPduHandleId, m_dataProvision,
            m_shortName, m_tpThreshold,
            m_txBufferRef, m_pduRDefaultValueElementList);
    }



    /**
     * Runs seven comparisons in a fixed order (reference, handle id, data provision, name, TP
     * threshold, Tx buffer, default value) and adds each mismatching parameter's name, so the
     * report lists the differences in this order.
     */
    public DestinationPduDifferences getDifferences( final PduRDestPduCtrCompare pduRDestPduCtr ) {
        
        DestinationPduDifferences differences = new DestinationPduDifferences();
                
        addToDifferencesIfObjectsNotEqual("PduRDestPduRef", differences,
            AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_destPduRefString, m_destPduRefString));
        
        addToDifferencesIfObjectsNotEqual("PduRDestPduHandleId", differences,
            AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_pduRDestPduHandleId, m_pduRDestPduHandleId));
        
        addToDifferencesIfObjectsNotEqual("PduRDestPduDataProvision", differences,
            AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_dataProvision, m_dataProvision));
        
        addToDifferencesIfObjectsNotEqual("Name", differences,
            AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_shortName, m_shortName));
        
        addToDifferencesIfObjectsNotEqual("PduRTpThreshold", differences,
            AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_tpThreshold, m_tpThreshold));
        
        // Tx buffer differences are not reported when the inter-core flags differ
        addToDifferencesIfObjectsNotEqual("PduRDestTxBufferRef", differences,
            (AuxiliaryMethods.areObjectsEqual(pduRDestPduCtr.m_txBufferRef, m_txBufferRef) ||
            pduRDestPduCtr.m_isInterCoreCall != m_isInterCoreCall));
        
        addToDifferencesIfObjectsNotEqual("PduRDefaultValue", differences,
            defaultParameterListIsEqual(pduRDestPduCtr.m_pduRDefaultValueElementList ,
                m_pduRDefaultValueElementList));
        
        return differences;
    }

    /**
     * Adds name to {@code differences} if {@code objectsAreEqual} is false.
     * @param name name to add
     * @param differences list to which name will be added
     * @param objectsAreEqual true if configured objects are equal
     */
    private void addToDifferencesIfObjectsNotEqual(String name, DestinationPduDifferences differences, boolean objectsAreEqual) {
        // An equal parameter leaves the differences untouched.
        if (!objectsAreEqual) {
            differences.add(name);
        }
    }


    /**
     * Compares two default value lists by their defaultValueElement values in order: [1, 2]
     * against [1, 2] is equal, while [1, 2] against [2, 1] or [1] is not.
     */
    private static boolean defaultParameterListIsEqual(final List< PduRDefaultValueElementCtr > list1,
        final List< PduRDefaultValueElementCtr > list2) {
        boolean isEqual = false;
        if ( ( list1 != null ) && ( list2 != null ) ) {
            List<Integer> defaultValueElementList1 = list1.stream().map(
                    item -> item.defaultValueElement).collect(Collectors.toCollection(ArrayList::new));
            List<Integer> defaultValueElementList2 = list2.stream().map(
                    item -> item.defaultValueElement).collect(Collectors.toCollection(ArrayList::new));
            isEqual = defaultValueElementList1.equals(defaultValueElementList2);
        } else {
            // With at least one list null, the lists count as equal only when both are null, so an
            // empty list against null is a difference.
            isEqual = (list1 == list2);
        }
        return isEqual;
    }

}
