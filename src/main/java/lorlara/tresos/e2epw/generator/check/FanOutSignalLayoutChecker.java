package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.HashCode;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalToIPduMapping;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Checks that all ISignalIPdus of an end-to-end protection (fan-out) have the
 * same signal layout, i.e. the signals of their signal groups have equal
 * lengths, packing byte orders and start positions relative to the byte
 * aligned start of the group.
 */
public class FanOutSignalLayoutChecker implements AbstractChecker<Cache>
{
    /**
     * Layout of one signal; ordering and equality use length, then packing byte order, then start
     * position.
     */
    private static class SignalInfo implements Comparable<SignalInfo>
    {
        private final long       m_startPosition;
        private final long       m_length;
        private final Endianness m_packingByteOrder;

        public SignalInfo(final long startPosition, final long length, final Endianness packingByteOrder)
        {
            super();
            m_startPosition = startPosition;
            m_length = length;
            m_packingByteOrder = packingByteOrder;
        }

        public long getStartPosition()
        {
            return m_startPosition;
        }

        public long getLength()
        {
            return m_length;
        }

        public Endianness getPackingByteOrder()
        {
            return m_packingByteOrder;
        }

        @Override
        public int compareTo(final SignalInfo that)
        {
            // same object
            //
            if (this == that)
                return 0;
            else
            {
                // order by length first
                //
                final long length = that.getLength();
                // The cast of the long difference to int can lose the sign when values differ by
                // more than the int range; lengths and positions are expected to be small.
                if (m_length != length)
                    return (int) (m_length - length);
                else
                {
                    // then by packing byte order
                    //
                    final Endianness packingByteOrder = that.getPackingByteOrder();
                    if (m_packingByteOrder != packingByteOrder)
                        return m_packingByteOrder.ordinal() - packingByteOrder.ordinal();
                    else
                    {
                        // then by start position
                        //
                        final long startPosition = that.getStartPosition();
                        if (m_startPosition != startPosition)
                            return (int) (m_startPosition - startPosition);
                        else
                            // all properties are equal
                            //
                            return 0;
                    }
                }
            }
        }

        @Override
        public boolean equals(Object that)
        {
            // Equality is defined through compareTo so it stays consistent with the TreeSet
            // ordering.
            if (this == that)
                return true;
            else
                if (that == null)
                    return false;

            if (that instanceof SignalInfo)
                return this.compareTo((SignalInfo) that) == 0;

            return false;
        }

        @Override
        public int hashCode()
        {
            return HashCode.newHash().add(m_length).add(m_packingByteOrder).add(m_startPosition).get();
        }
    }

    /**
     * The mappings of a signal group inside one PDU, plus the byte-aligned base offset.
     */
    private static class MappingInfo
    {
        private final Map<IISignal, IISignalToIPduMapping> m_mappings;
        private final long                                 m_offset;

        public MappingInfo(final Map<IISignal, IISignalToIPduMapping> mappings, final long offset)
        {
            super();
            // Example: a lowest start position of 13 gives a base offset of 8.
            m_mappings = mappings;  
            // offset rounded down to a byte boundary
            m_offset   = (offset / 8) * 8;
        }

        public Map<IISignal, IISignalToIPduMapping> getMappings()
        {
            return m_mappings;
        }

        public long getOffset()
        {
            return m_offset;
        }
    }
    
    /**
     * Every protection is checked on its own; a failure in one does not stop the others.
     */
    @Override
    public void check(Cache cache, AbstractContext context)
    {
        for (final IEndToEndProtection protection : cache.getEndToEndProtections())
            check(protection.getEndToEndProtectionISignalIPdus().iterator(), protection.getShortName(), context);
    }
    
    /**
     * Builds the sorted layout of the signals of the signal group as mapped to
     * the given PDU. Start positions are relative to the byte aligned lowest
     * start position of the group's signals.
     */
    private Set<SignalInfo> getSignalLayout(final IISignalGroup group, final IISignalIPdu pdu, final String protectionName, final AbstractContext context)
    {
        final MappingInfo signalMappings = getMappingsConnectingPduToSignalsOfSignalGroup(group, pdu, protectionName, context);
        
        // A TreeSet orders the layouts so the two PDUs can be compared element by element
        // regardless of mapping order; signals with identical layout collapse into one entry.
        final Set<SignalInfo> result = new TreeSet<SignalInfo>();
        
        for (Map.Entry<IISignal, IISignalToIPduMapping> entry : signalMappings.getMappings().entrySet())
        {
            final IISignalToIPduMapping mapping = entry.getValue();
            final IISignal signal = entry.getKey();
            
            // Relative positions make groups placed at different bytes of different PDUs
            // comparable.
            result.add(new SignalInfo(mapping.getStartPosition() - signalMappings.getOffset(), signal.getLength(), Endianness.getInstance(mapping.getPackingByteOrder())));
        }
        
        return result;
    }
    
    private MappingInfo getMappingsConnectingPduToSignalsOfSignalGroup(final IISignalGroup signalGroup, final IISignalIPdu pdu, final String protectionName, final AbstractContext context)
    {
        // all signal mappings of the PDU, keyed by signal
        //
        final Map<IISignal, IISignalToIPduMapping> pduMappings = getMappingsForPdu(pdu );

        //
        // lowest valid start position of the signals of the group
        //
        long minOffset = Long.MAX_VALUE;

        // If no mapping has a valid start position, minOffset stays Long.MAX_VALUE and the rounded
        // base offset is meaningless.
        final Map<IISignal, IISignalToIPduMapping> signalMappings = new LinkedHashMap<IISignal, IISignalToIPduMapping >();
        for (final IISignal signal : signalGroup.getISignals())
        {
            //
            // if there is no mapping available for the signal then we issue an error
            //
            if (context.message.assertTrue(pduMappings.containsKey(signal), GeneratorOperationStatus.NO_SIGNAL_TO_PDU_MAPPING_FOUND(protectionName, pdu.getShortName(), signal.getShortName())))
            {
                // update lower bound start position for the signal layout

                final IISignalToIPduMapping mapping = pduMappings.get(signal);
                signalMappings.put(signal, mapping );
                // Mappings without a valid start position are kept but do not lower the base
                // offset.
                if (mapping.isStartPositionValid())
                {
                    minOffset = Math.min(minOffset, mapping.getStartPosition());
                }
            }
        }

        return new MappingInfo(signalMappings, minOffset);
    }

    private Map<IISignal, IISignalToIPduMapping> getMappingsForPdu(final IISignalIPdu pdu)
    {
        final Map<IISignal, IISignalToIPduMapping> pduMappings = new LinkedHashMap<IISignal, IISignalToIPduMapping>();
        for (final IISignalToIPduMapping mapping : pdu.getISignalToPduMappings().values())
        {
            //
            // consider only mappings with a valid signal reference
            //
            if (mapping != null && mapping.isISignalValid())
            {
                final IISignal iSignal = mapping.getISignal();
                pduMappings.put(iSignal, mapping );
            }
        }
        return pduMappings;
    }

    /**
     * Walks both sorted layouts in step; the first difference is reported once and stops the walk.
     */
    private boolean compareSignals(final Iterator<SignalInfo> lhsPos, final Iterator<SignalInfo> rhsPos, final String protectionName, final AbstractContext context)
    {
        //
        // no elements left in the first sequence:
        //      - equal if rhsPos has no elements left either, otherwise
        //        unequal because rhsPos has more remaining elements.
        //
        if(!lhsPos.hasNext())
            return context.message.assertFalse(rhsPos.hasNext(), GeneratorOperationStatus.FAN_OUT_ELEMENTS_NOT_EQUAL(protectionName));
        else
        {
            if (!context.message.assertTrue(rhsPos.hasNext(), GeneratorOperationStatus.FAN_OUT_ELEMENTS_NOT_EQUAL(protectionName)))
            {
                // second sequence has fewer elements than the first one
                return false;
            }
            else
            {
                final SignalInfo lhsSignal = lhsPos.next();
                final SignalInfo rhsSignal = rhsPos.next();

                // The && short-circuits, so the recursion stops at the first unequal pair and no
                // further reports follow.
                return context.message.assertEqual(lhsSignal, rhsSignal, GeneratorOperationStatus.FAN_OUT_ELEMENTS_NOT_EQUAL(protectionName))
                    && compareSignals(lhsPos, rhsPos, protectionName, context);
            }
        }
    }

    private boolean check(final Iterator<? extends IEndToEndProtectionISignalIPdu> pos, final String protectionName, final AbstractContext context)
    {
        if (!pos.hasNext())
            // nothing to compare
            //
            return true;

        // the first ISignalIPdu serves as reference for the next one
        //
        return check(pos.next(), pos, protectionName, context);
    }

    /**
     * Compares each PDU with its predecessor; since equality is transitive this makes all PDUs
     * match the first one.
     */
    private boolean check(final IEndToEndProtectionISignalIPdu reference, final Iterator<? extends IEndToEndProtectionISignalIPdu> pos, String protectionName, final AbstractContext context)
    {
        // are there more PDUs on the fan-out?
        // 
        if (!pos.hasNext())
            // we hit the end of the fan-out and no failure has occurred
            //
            return true;
        else
        {
            final IEndToEndProtectionISignalIPdu next = pos.next();

            // Stops at the first mismatching pair, so only one fan-out error is reported per
            // protection.
            if (!compare(reference, next, protectionName, context))
                return false;
            else
                return check(next, pos, protectionName, context);
        }
    }

    private boolean compare(final IEndToEndProtectionISignalIPdu lhs, final IEndToEndProtectionISignalIPdu rhs, final String protectionName, final AbstractContext context)
    {
       // 
       // invalid references are not checked here
       //
       if (!lhs.isISignalIPduValid() || !lhs.isISignalGroupValid() ||  !rhs.isISignalIPduValid() || !rhs.isISignalGroupValid())
           return true;
       //
       // missing signal groups are not checked here
       //
       final IISignalGroup lhsGroup = lhs.getISignalGroup();
       final IISignalGroup rhsGroup = rhs.getISignalGroup();
       if (lhsGroup == null || rhsGroup == null)
           return true;

       final Set<SignalInfo> lhsSignals = getSignalLayout(lhsGroup, lhs.getISignalIPdu(), protectionName, context);
       final Set<SignalInfo> rhsSignals = getSignalLayout(rhsGroup, rhs.getISignalIPdu(), protectionName, context);

       return compareSignals( lhsSignals.iterator(), rhsSignals.iterator(), protectionName, context);
    }
}
