package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.intermediate.entity.ByteStringBuffer;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.xpath.XPathFunctions;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Static helpers for the Com generator. Fatal reports throw ComGeneratorException, while errors
 * and warnings only add a message and let generation continue.
 */
public class ComHelper {

    private ComHelper() {
    }

    /**
     * Adds error message to the report and throws a runtime exception.
     *
     * @param context
     * @param status
     */
    public static void reportFatalError(JavaGenContext context, GeneratorOperationStatus status) {
        if (context != null) {
            context.gen.addMessage(status);
        }
        // Thrown even when context is null, so a fatal error always stops the caller, although the
        // message is then never recorded.
        throw new ComGeneratorException("Fatal Error - Code generation terminated!");
    }

    public static void reportErrorOrWarning(JavaGenContext context, GeneratorOperationStatus status) {
        if (context != null) {
            context.gen.addMessage(status);
        }
    }

    /**
     * Convert a signed value into an unsigned value in its two's complement
     * representation.<br>
     * The function handles negative and positive input values.<br>
     *
     * @param val The signed input value to be converted.
     * @param limit The upper limit of the new range: [0..limit]
     * @return The two's complement of the input value <b>val</b>.
     */
    public static long getTwosComplement(long val, long limit) {
        // Maps negatives into [0..limit] by wrapping. Example: val=-1, limit=255 gives 255;
        // val=-128, limit=255 gives 128. Non-negative values pass through unchanged and are not
        // checked against limit.
        if (val < 0) {
            return limit + 1 + val;
        } else {
            return val;
        }
    }

    public static boolean isAnyGroupSignalNameUsedInAnyGateWaySource(Set<String> groupSignalNames,
            Com_ConfigLayoutType comLayoutCfg) {
        return ComHelper.isSignalNameUsedInAnyGateWaySource(
                referencedSignalDCtxt -> groupSignalNames.contains(referencedSignalDCtxt.getName()), comLayoutCfg);
    }

    public static boolean isSignalGroupNameUsedInAnyGateWayDestination(String signalGroupName,
            Com_ConfigLayoutType comLayoutCfg) {
        return ComHelper.isSignalNameUsedInAnyGateWayDestination(
                referencedSignalDCtxt -> referencedSignalDCtxt.getName().equals(signalGroupName), comLayoutCfg);
    }

    public static boolean isAnyGroupSignalNameUsedInAnyGateWayDestination(Set<String> groupSignalNames,
            Com_ConfigLayoutType comLayoutCfg) {
        return ComHelper.isSignalNameUsedInAnyGateWayDestination(
                referencedSignalDCtxt -> groupSignalNames.contains(referencedSignalDCtxt.getName()), comLayoutCfg);
    }

    private static boolean isSignalNameUsedInAnyGateWaySource(Predicate<? super DCtxt> predicate,
            Com_ConfigLayoutType comLayoutCfg) {
        return isSignalNameUsedInXPath(XPathFunctions::getAllSources, predicate, comLayoutCfg);
    }

    private static boolean isSignalNameUsedInAnyGateWayDestination(Predicate<? super DCtxt> predicate,
            Com_ConfigLayoutType comLayoutCfg) {
        return isSignalNameUsedInXPath(XPathFunctions::getAllDestinations, predicate, comLayoutCfg);
    }

    /**
     * Null source entries and unresolved references are both dropped before the predicate runs, so
     * a broken reference never counts as a match. Returns false when the getter yields an empty
     * list.
     */
    private static boolean isSignalNameUsedInXPath(Function<DCtxt, List<DCtxt>> getter,
            Predicate<? super DCtxt> predicate, Com_ConfigLayoutType comLayoutCfg) {
        return getter.apply(comLayoutCfg.m_ComModuleContext).stream().filter(sourceDCtxt -> sourceDCtxt != null)
                .map(sourceDCtxt -> sourceDCtxt.ref.getRef()).filter(referencedSignalDCtxt -> referencedSignalDCtxt != null)
                .anyMatch(predicate);
    }

    /**
     * Checks the ComTxMode parameters against the mode type (0 NONE to 5 N_TIMES, see
     * tmType2String). A value of -1 means "not configured". Missing mandatory parameters are fatal
     * and throw at the first hit. Superfluous ones are only reported, so every one of them is
     * listed.
     */
    public static void assertTransmissionMode(JavaGenContext context, String iPDUName, ComTxModeBaseType transmissionMode) {
        long repetitionPeriod = transmissionMode.getRepetitionPeriod();
        long timeOffset = transmissionMode.getTimeOffset();
        long timePeriod = transmissionMode.getTimePeriod();
        long numberOfRepetitions = transmissionMode.getNumberOfRepetitions();

        switch (transmissionMode.getTMType()) {
        case ComDefs.COM_TX_MODE_MODE_NONE:
            /* Unused parameters must not be defined */
            if (numberOfRepetitions != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            if (timeOffset != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        case ComDefs.COM_TX_MODE_MODE_PERIODIC:
            /* Unused parameters must not be defined */
            if (numberOfRepetitions != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            /* Following mandatory params must not be -1 */
            if (timeOffset == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        case ComDefs.COM_TX_MODE_MODE_DIRECT:
            /* Unused parameters must not be defined */
            if (numberOfRepetitions > 0) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            if (timeOffset != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        case ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT:
            /* Unused parameters must not be defined */
            if (numberOfRepetitions > 0) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            /* Following mandatory params must not be -1 */
            if (timeOffset == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        case ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES:
            /* All fields may only contain valid values */
            if (numberOfRepetitions == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod == -1) {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            if (timeOffset == -1) {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod == -1) {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        case ComDefs.COM_TX_MODE_MODE_N_TIMES:
            /* Following mandatory params must not be -1 */
            if (numberOfRepetitions == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeNumberOfRepetitions"));
            }
            if (repetitionPeriod == -1) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.PARAM_MISSING_FOR_TM(iPDUName, "ComTxModeRepetitionPeriod"));
            }
            /* Unused parameters must not be defined */
            if (timeOffset != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimeOffset"));
            }
            if (timePeriod != -1) {
                ComHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.PARAM_NOT_ALLOWED_FOR_TM(iPDUName, "ComTxModeTimePeriod"));
            }
            break;
        default:
            Assert.assertTrue("Invalid transmission mode type", false);
            break;
        }
    }

    /**
     * Make a bit mask in the range [begin, end[.<br>
     *
     * The mask can be used to address single bits in BitManipulation
     * operations.<br>
     *
     * @param begin Start bit position: Range[0,8[
     * @param end End bit position (excl): Range[0,8]
     * @return Bit mask
     */
    public static int makeUInt8BitMask(int begin, int end) {
        // Bits run 0..7 and end is exclusive, so begin==end yields an empty mask of 0. Example:
        // begin=2, end=5 gives 0x1C.
        Assert.assertTrue("ComHelper.makeUInt8BitMask(): The start bit must be in the range [0, 8[",
                (begin >= 0)
                && (begin < 8));
        Assert.assertTrue("ComHelper.makeUInt8BitMask(): The end bit must be in the range [start, 8]",
                (begin <= end)
                && (end <= 8));

        int mask = 0;
        for (int i = begin; i < end; i++) {
            mask |= 1 << i;
        }
        return mask;
    }

    /**
     * Return the PduR source PDU handle ID of the routing path that references
     * the EcuC PDU of the given ComIPdu.
     *
     * @param comIPduCtxt Reference to the ComIPdu to find the referencing PduR
     * ID for.
     * @param context Code generator context of the calling generator.
     * @return A unique Long identifying the PduR Source PDU Id.
     */
    public static Long getPduRHandleId(DCtxt comIPduCtxt, JavaGenContext context) {
        // Get PduR Configuration Context
        DCtxt pduRModuleContext = context.gen.getModuleConfigurationDCtxtVariable("PduR");
        // reportFatalError throws, so the later dereferences are only reached with non-null
        // contexts.
        if (pduRModuleContext == null) {
            reportFatalError(context, GeneratorOperationStatus.MODULE_CONFIG_MISSING("PduR"));
        }

        // Get EcuC Configuration Context
        DCtxt ecuCModuleContext = context.gen.getModuleConfigurationDCtxtVariable("EcuC");
        if (ecuCModuleContext == null) {
            reportFatalError(context, GeneratorOperationStatus.MODULE_CONFIG_MISSING("EcuC"));
        }

        String ipduName = comIPduCtxt.getName();

        // Retrieve reference to the EcuC PDU from the given ComIPdu Context
        DCtxt ecuCPDUCtxt = comIPduCtxt.get("../ComPduIdRef").ref.getRef();
        if (ecuCPDUCtxt == null) {
            reportFatalError(context, GeneratorOperationStatus.REFERENCE_BROKEN("ComPduIdRef", "Tx IPdu", ipduName));
        }

        // Selects routing paths in the first routing-table container only whose valid
        // PduRSrcPduRef resolves to this EcuC PDU's path. The path is inserted between double
        // quotes, so a quote inside it would break the expression.
        String xpath = "PduRRoutingTables/*[1]/PduRRoutingTable/*/PduRRoutingPath/*"
                + "[node:refvalid(PduRSrcPdu/PduRSrcPduRef) and (node:path(node:ref(PduRSrcPdu/PduRSrcPduRef)) = \""
                + ecuCPDUCtxt.getPath() + "\")]";

        // Request PduR configuration context for referenced path
        List<DCtxt> pduRRPathContext = pduRModuleContext.xpath.getAll(xpath);

        // Assure Routing Path and references do exist
        if ((pduRRPathContext == null) || pduRRPathContext.isEmpty()) {
            reportFatalError(context, GeneratorOperationStatus.MISSING_REFERENCES_TO_PDU_COLLECTION(ecuCPDUCtxt.getName()));
        }

        // Assure unique Routing Path and - within it - unique references
        else if (pduRRPathContext.size() > 1) {
            reportErrorOrWarning(context, GeneratorOperationStatus.MULTIPLE_REFERENCES_TO_PDU_COLLECTION(ecuCPDUCtxt.getName()));
        }

        return pduRRPathContext.get(0).get("PduRSrcPdu/PduRSourcePduHandleId").var.getInt();
    }

    public static String gwType2String(int gwType) {
        switch (gwType) {
        case ComDefs.COM_GW_SIGNAL:
            return "COM_GW_SIGNAL";
        case ComDefs.COM_GW_SIGNAL_GROUP:
            return "COM_GW_SIGNAL_GROUP";
        case ComDefs.COM_GW_GROUP_SIGNAL:
            return "COM_GW_GROUP_SIGNAL";
        case ComDefs.COM_GW_DESCRIPTION:
            return "COM_GW_DESCRIPTION";
        default:
            Assert.assertTrue("Invalid GW type", false);
            break;
        }
        return "<unknown>";
    }

    public static String tm2String(int tm) {
        switch (tm) {
        case ComDefs.COM_TM_FALSE:
            return "TM_FALSE";
        case ComDefs.COM_TM_TRUE:
            return "TM_TRUE";
        default:
            Assert.assertTrue("Invalid transmission mode", false);
            break;
        }
        return "<unknown>";
    }

    /**
     * converts MSB bit position to LSB bit position for bit copy operations
     * @param msbBitPos MSB bit position
     * @param bitSize Signal bit size
     * @param iPduBitSize Signal group bit size
     * @return LSB bit position
     */
    public static int convertBitPos(int msbBitPos, int bitSize, int iPduBitSize) {
        // Moves an MSB-numbered start bit to the LSB start bit used by bit copy. When the signal
        // crosses byte boundaries, dTemp counts the crossings and each one adds 16. Example:
        // msb=3, size=8, iPdu=0 gives help=-4; since -4/8 truncates to 0, d=0 and the result is
        // -4. Division truncates toward zero, so negative intermediates do not floor.
        int msbTemp = msbBitPos + iPduBitSize;
        int helpTemp = msbTemp - bitSize + 1;
        int vaTemp = msbTemp / 8;
        int vbTemp = helpTemp / 8;
        int dTemp = vaTemp - vbTemp;
        return helpTemp + dTemp * 16 - iPduBitSize;
    }


    /**
     * Set a bit in a bit field array.<br>
     *
     * @param array the target array
     * @param pos absolute bit position addressed in the bit field
     */
    public static void setBit(short[] array, long pos) {
           // The bit index is LSB-first within each byte: pos=10 sets bit 2 of array[1]. A
           // position past the array end throws ArrayIndexOutOfBoundsException.
           int bytePos = (int) (pos / 8);
           int bitPos  = (int) (pos % 8);

           array[bytePos] |= (1 << bitPos);
    }

    /**
     * Add a byte array to a {@link ByteStringBuffer}.<br>
     *
     * The byte array is converted into a char array and fed to the String builder.<br>
     *
     * @param map the String builder
     * @param value the value to add - is used to initialize the bit mask
     * @param sigByteLength length of the init value in Bytes
     * @return offset of the added data in the string buffer
     */
    public static long addInitValue2Map(ByteStringBuffer map, short[] value, int sigByteLength)
    {
        /* Add mask to specific map */
        char[] bytes = new char[sigByteLength];
        // Only the first sigByteLength entries are copied, and value must hold at least that many.
        // Each short becomes a char unchanged, with no masking to 8 bits.
        for (int i = 0; i < sigByteLength; i++) {
            bytes[i] = (char) value[i];
        }
        return map.add(bytes);
    }

    /** Checks the consistency of bit size and bit position
     *  For all byte aligned signal types the bit position needs to be at the
     *  start of a byte (bit 7 for big endian, bit 0 for little endian signals).
     *
     * @param sigName Name of Signal to check bit position and signal types
     * @param sigType Signal type to check
     * @param sigBitPos Signal bit position to check
     * @param endianness Endianness of signal to check
     */
    public static void assertSignalLengthPositionConsistency(JavaGenContext context,
                                                             String sigName,
                                                             SignalTypeType sigType,
                                                             long sigBitPos,
                                                             EndiannessType endianness)
    {
        // Only types that are neither scalar nor BOOLEAN must be byte aligned. Scalars and
        // booleans may start at any bit.
        if ( sigType.isScalarType() == false
          && sigType != SignalTypeType.BOOLEAN)
        {
            int remainder = 0;

            /* Big endian signals */
            if (endianness == EndiannessType.BIG_ENDIAN) {
                // Compare bit position with most significant bit of a byte
                remainder = 7;
            }
            /* Little endian signals */
            else {
                remainder = 0;
            }

            // Example: a big-endian start at bit 15 passes (15%8=7), while one at bit 8 fails. A
            // little-endian start must be a multiple of 8.
            if (sigBitPos % 8 != remainder) {
                reportFatalError(context, GeneratorOperationStatus.SIGNAL_BIT_POSITION_NOT_BYTE_ALIGNED(sigName));
            }
        }
    }

    /**
     * @param type the transmission mode type
     * @return a String representation of the type value
     */
    public static String tmType2String(int type)
    {
        switch (type) {
        case ComDefs.COM_TX_MODE_MODE_NONE:
            return "NONE";
        case ComDefs.COM_TX_MODE_MODE_PERIODIC:
            return "PERIODIC";
        case ComDefs.COM_TX_MODE_MODE_DIRECT:
            return "DIRECT";
        case ComDefs.COM_TX_MODE_MODE_MIXED_DIRECT:
            return "MIXED_DIRECT";
        case ComDefs.COM_TX_MODE_MODE_MIXED_N_TIMES:
            return "MIXED_N_TIMES";
        case ComDefs.COM_TX_MODE_MODE_N_TIMES:
            return "N_TIMES";
        default:
            Assert.assertTrue("Invalid transmission mode type", false);
            break;
        }
        return "<unknown>";
    }

    /**
     * @param comLayoutCfg the global COM layout config
     * @param signalType a signal type
     * @return the type specific index of a new buffer, or 0 for other signal types
     */
    public static int addSignalBuffer(Com_ConfigLayoutType comLayoutCfg, SignalTypeType signalType)
    {
        // Any type not listed gets 0, which cannot be told apart from a first buffer that has
        // index 0.
        int ret = 0;
        switch (signalType)
        {
        case SINT8:
            ret = comLayoutCfg.addBufferSInt8();
            break;
        case UINT8:
            ret = comLayoutCfg.addBufferUInt8();
            break;
        case SINT16:
            ret = comLayoutCfg.addBufferSInt16();
            break;
        case UINT16:
            ret = comLayoutCfg.addBufferUInt16();
            break;
        case SINT32:
            ret = comLayoutCfg.addBufferSInt32();
            break;
        case UINT32:
            ret = comLayoutCfg.addBufferUInt32();
            break;
        case BOOLEAN:
            ret = comLayoutCfg.addBufferBool();
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * analyzes the gateway destinations for tx signal groups with unique signal group names
     * per rx IPdu of the gateway source
     * @param layoutConfig : the layout config for Com output
     * @return find and returns the maximum number of Signal Groups
     */
    public static int findMaxDifferentDestinationGroupSignalNamesPerIPu(Com_ConfigLayoutType layoutConfig) {
        // Map to store unique signal group names referenced by any unique rx IPdu reference
        Map<Long, Set<String>> signalGroupNamesOverIPduRefs = extractSignalGroupNamesOverIPuRefMap(layoutConfig);
        return findMaxCntSigGroupNames(signalGroupNamesOverIPduRefs);
    }

    /**
     * groups signal group names referenced by unique PDU IDs.
     * @param layoutConfig
     * @return returns the map
     */
    private static Map<Long, Set<String>> extractSignalGroupNamesOverIPuRefMap(final Com_ConfigLayoutType layoutConfig) {
        /*The collected signal group names*/
        Map<Long, Set<String>> signalGroupNamesOverIPduRefs = new HashMap<>();
        // Each gateway destination adds its tx group name under the rx IPdu of its source. The
        // result is the largest number of distinct group names routed out of one rx IPdu.
        for (final ComGWDestinationType destination : layoutConfig.ComGWDestination.get()) {
            final ComStruct rxSignal = destination.m_SourceSignal;
            PrimitiveType rxPduRef = getRxPduRefFromRxSignal(layoutConfig, rxSignal);
            addSignalGrouNameToMap(layoutConfig, signalGroupNamesOverIPduRefs, destination, rxPduRef);
        }
        return signalGroupNamesOverIPduRefs;
    }

    private static void addSignalGrouNameToMap(final Com_ConfigLayoutType layoutConfig,
            Map<Long, Set<String>> signalGroupNamesOverIPduRefs, final ComGWDestinationType destination,
            PrimitiveType rxPduRef) {
        final String signalName = destination.getDestSignalName();
        final ComStruct txSignal = layoutConfig.getTxSignalsMap().get(signalName);
        // Only tx group signals and tx signal groups contribute. Plain tx signals and unknown
        // names are skipped.
        if (txSignal instanceof ComTxSignalType) {
            ComTxSignalType txSignalType = (ComTxSignalType)txSignal;
            if (txSignalType.isGroupSignal()) {
                // toIntExact throws ArithmeticException if the group reference does not fit into
                // an int.
                int parentGroupRef = Math.toIntExact(txSignalType.ComSignalBase.ComSignalGroupRef.getValue());
                ComTxSignalGroupType group = layoutConfig.getTxSignalGroup(parentGroupRef);
                addGroupToMap(signalGroupNamesOverIPduRefs, group, rxPduRef);
            }
        } else if (txSignal instanceof ComTxSignalGroupType) {
            ComTxSignalGroupType group = (ComTxSignalGroupType)txSignal;
            addGroupToMap(signalGroupNamesOverIPduRefs, group, rxPduRef);
        }
    }

    private static PrimitiveType getRxPduRefFromRxSignal(final Com_ConfigLayoutType layoutConfig, final ComStruct rxSignal) {
        // Stays null when the source is neither an rx signal nor an rx signal group. addGroupToMap
        // then dereferences it, and that throws NullPointerException.
        PrimitiveType rxPduRef = null;
        if (rxSignal instanceof ComRxSignalType) {
            ComRxSignalType rxSignalType = (ComRxSignalType)rxSignal;
            if (rxSignalType.isGroupSignal()) {
                int parentGroupRef = Math.toIntExact(rxSignalType.ComSignalBase.ComSignalGroupRef.getValue());
                ComRxSignalGroupType group = layoutConfig.getRxSignalGroup(parentGroupRef);
                rxPduRef = group.ComIPduRef;
            } else {
                rxPduRef = rxSignalType.ComIPduRef;
            }
        }  else if (rxSignal instanceof ComRxSignalGroupType) {
            ComRxSignalGroupType group = (ComRxSignalGroupType)rxSignal;
            rxPduRef = group.ComIPduRef;
        }
        return rxPduRef;
    }

    /**
     * Returns 0 for an empty map, that is, when there are no qualifying gateway destinations.
     */
    private static int findMaxCntSigGroupNames(Map<Long, Set<String>> signalGroupNamesOverIPduRefs) {
        int maxCnt = 0;
        for (Set<String> signalGroupNames : signalGroupNamesOverIPduRefs.values()) {
            maxCnt = Math.max(signalGroupNames.size(), maxCnt);
        }
        return maxCnt;
    }

    private static void addGroupToMap(Map<Long, Set<String>> signalGroupNamesOverIPduRefs, ComTxSignalGroupType group, PrimitiveType ipduRef)
    {
        final String sigGroupName = group.getSignalGroupName();
        // Keyed by the numeric IPdu reference, so destinations that share a source IPdu land in
        // one set, and duplicate group names collapse.
        Long ipduRefValue = ipduRef.getValue();
        if (!signalGroupNamesOverIPduRefs.containsKey(ipduRefValue)) {
            signalGroupNamesOverIPduRefs.put(ipduRefValue, new HashSet<>());
        }
        signalGroupNamesOverIPduRefs.get(ipduRefValue).add(sigGroupName);
    }
}
