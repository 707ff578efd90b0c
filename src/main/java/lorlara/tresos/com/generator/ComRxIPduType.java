/*
 * Builds the entry for one receive IPdu in the generated post-build configuration from its cached
 * IPdu, signals and signal groups, and registers the related data in the shared layout object. The
 * main constructor creates a receive-signal object for each referenced signal and group and writes
 * their initial and timeout bytes into two IPdu-sized images. It also sorts signals into four
 * buckets and appends handle IDs, timeout notifications, gateway sources, RAM buffers and queue
 * entries to lists held by the layout, recording each list's start index and count in public
 * fields. Because the start indices are read from list lengths during construction, the order in
 * which IPdus are built decides where their entries land. doSetPBRefs later resolves the
 * timeout-image pointer, exists() picks which members are emitted from data-model switches, and
 * two private constructors build a dummy IPdu and a prototype with placeholder members.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.input.entity.com.ComTimeBaseCache;
import lorlara.tresos.com.generator.output.postbuild.type.AbstractIPduType;
import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.IPduSignalProcessingType;
import lorlara.tresos.com.generator.types.IPduTypeType;
import lorlara.tresos.com.generator.types.ReferenceType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * Represents an ComIPdu Rx (ComIPduType) structure in C file
 *
 */
public final class ComRxIPduType extends AbstractIPduType implements IConditionalMembers {

    // @formatter:off
    public PrimitiveType             ComIPduValueRef;
    public PrimitiveType             ComIPduMultiGWValueRef;
    public UInt8                     ComRxIPduFlags;
    /**
     * The paired Num and First members describe a slice of a shared layout list: First is the list
     * length before this IPdu appended its entries, and Num is how many entries it appended.
     */
    public PrimitiveType             ComIPduSignalGroupRefNum;
    public PrimitiveType             ComIPduSignalGroupRefFirst;
    public PrimitiveType             ComIPduSignalRefNum;
    public PrimitiveType             ComIPduSignalWithBufferRefNum;
    /**
     * Holds how many of this IPdu's signals belong to the first two buckets (filter other than
     * always/never, then filter always with notification), which are emitted first in the signal
     * list.
     */
    public PrimitiveType             ComIPduSignalW_F_A_NotiRefNum;
    public PrimitiveType             ComIPduSignalWithDMOnly;
    public PrimitiveType             ComIPduSignalRefFirst;
    public PrimitiveType             ComIPduCallOutFuncPtrRef;
    public PrimitiveType             ComRxTimeoutNotificationFirst;
    public PrimitiveType             ComRxTimeoutNotificationNum;
    public PrimitiveType             ComRxTimeoutFactorValue;
    public PrimitiveType             ComRxFirstTimeoutFactorValue;
    public PrimitiveType             ComRxTimeoutFactorRef;
    public PrimitiveType             ComRxFirstTimeoutFactorRef;
    public PrimitiveType             RxDMQueueRef;
    public PrimitiveType             ComIPduSigGWFlagBit;
    public PrimitiveType             ComIPduGWSourceRefNum;
    public PrimitiveType             ComIPduGWSourceRefFirst;
    public ComConfigCheckType        ComConfigCheckData;
    public PrimitiveType             ComMainFunctionsRx_Idx;
    public PrimitiveType       		 ComRxIpduTPControlInfoRef;
    /**
     * Stays unset by the main constructor and is filled in by doSetPBRefs once the timeout image
     * has been placed in the compressed table.
     */
    public PBPtr<UInt8>           ComTimeoutValueRef;
    public ComIPduSizeType 		 ComIPduTimeoutSize;
    // @formatter:on

    private void addInitAndUpdateBitInitValuesForGroupSignals(final ComRxSignalGroupType sigGrp) {
        /* add the init value of signal groups */
        for (final ComRxSignalType sig : sigGrp.getGroupSignals()) {
            // Each group signal contributes both its init bytes and its timeout bytes, exactly as
            // a plain signal does in the constructor's signal loop.
            addInitValue(sig);
            addTimeoutValue(sig);
        }
        // The group's update bit is written separately from the group signals, using the group's
        // own bit position.
        if (sigGrp.isUpdateBitPresent()) {
            addUpdateBitInitValue(sigGrp.getSignalGroupName(), sigGrp.getUpdateBitPosition());
        }
    }

    /**
     * Writes one signal's timeout value into the IPdu-wide timeout image; when the write reports a
     * dynamic length it replaces any earlier one, so the last dynamic-length signal processed
     * decides the length.
     */
    private void addTimeoutValue(final ComRxSignalType sig) {
        final Optional<Integer> writtenDynamicLength =
            writeValueIntoArray(sig, sig.getTimeoutValue(), m_timeoutValue);
        if (writtenDynamicLength.isPresent()) {
            m_timeoutValueLength = writtenDynamicLength;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doSetPBRefs() {
        // Looks up the layout's ComIPduInit entry at the index returned when the timeout image was
        // added to the compressed init-value table, so this must run after the constructor stored
        // m_timeoutValueIndex.
        this.ComTimeoutValueRef = new PBPtr<>(this.getLayoutCfg().ComIPduInit.get(this.m_timeoutValueIndex));

        // Starts from the prototype size; a zero-length IPdu keeps it, and only a non-empty IPdu
        // with dynamic-length Rx IPdus enabled gets a real size.
        this.ComIPduTimeoutSize = ComIPduSizeType.getPrototype();
        if (this.isPduLengthZero) {
            this.ComIPduTimeoutSize = ComIPduSizeType.getPrototype();
        } else if (this.isComDynLengthIPduEnable()) {
            // Prefers the length reported by a dynamic-length signal over the full image length;
            // for example, an 8-byte image with a dynamic signal that reported 5 gives a size of
            // 5, while no reported length gives 8.
            this.ComIPduTimeoutSize = new ComIPduSizeType(
                    m_timeoutValueLength.isPresent() ? m_timeoutValueLength.get() : this.m_timeoutValue.length);

        }

    }

    // layout information
    String m_IPDUName;

    /**
     * Holds ComDefs.COM_RX_DM_ON as soon as any signal or group without update bit has a positive
     * timeout factor, otherwise stays COM_RX_DM_OFF; feeds bit 1 of the flags and the
     * deadline-monitoring queue.
     */
    int m_DeadlineMonitoring;

    /**
     * Switched to the dynamic-on value when any directly referenced signal has type UINT8_DYN;
     * feeds bit 2 of the flags.
     */
    int m_DynamicIPdu;

    // time base for the Rx IPdu
    Double m_comRxTimeBase;

    /**
     * Copied from the cached IPdu and used both as the public handle ID and as the value queued in
     * the DM and gateway Rx IPdu lists.
     */
    int m_ComRxIPduHandleId;

    /**
     * Counts the notifications this IPdu appended to ComRxTimeoutNotificationList; together with
     * the first index it forms the notification slice.
     */
    int m_NumberSignalWithRxTOutNotif = 0;

    /**
     * Left at 0 when the Rx timeout notification array is disabled; otherwise set to the
     * notification list length before this IPdu's entries.
     */
    int m_IndexFirstSignalWithRxTOutNotif = 0;

    /**
     * Starts at Long.MAX_VALUE as a sentinel and is replaced by smaller positive factors; reset to
     * 0 if no candidate was found.
     */
    long m_MinSignalTimeoutFactor;

    /**
     * Tracked like the timeout minimum but only from positive first-timeout factors.
     */
    long m_MinSignalFirstTimeoutFactor;
    /**
     * Set to 1 only when signal gateway is enabled and this IPdu produced at least one gateway
     * source; read by isSignalGateway.
     */
    int m_ComSigGatewayFlag = 0;

    /**
     * Same length as the inherited init image; null in the dummy and prototype instances.
     */
    private final short[] m_timeoutValue;

    /**
     * Position of the timeout image in the compressed init-value table, returned by
     * addInitValue2Map and read by doSetPBRefs.
     */
    private int m_timeoutValueIndex;

    /**
     * Empty unless some signal's timeout write reported a dynamic length.
     */
    private Optional<Integer> m_timeoutValueLength = Optional.empty();

    /**
     * The four signal buckets are disjoint; each signal lands in the first bucket whose test
     * matches, and their order in the emitted signal list makes prefix counts possible.
     */
    List<ComRxSignalType> m_ComRxSignalsWithFilterAlwaysAndNotification;
    List<ComRxSignalType> m_ComRxSignalsWithFilterDifferentAlwaysAndNever;
    List<ComRxSignalType> m_ComRxSignalsWithDMOnly;
    List<ComRxSignalType> m_ComRxSignalsOthers;
    /**
     * Signal groups in reference order; their handle IDs go to the signal group list after all
     * signals are sorted.
     */
    List<ComRxSignalGroupType> m_ComRxSignalGroups;

    UInt8 m_UInt8TypePrototype;

    DCtxt m_ComModuleContext;

    /**
     * Supplies every feature switch that decides which members are filled and which exist()
     * reports as present.
     */
    private final ComCfgDataModel dataModel;

    public ComRxIPduType(final JavaGenContext context, final ComIPduCache pdu, final Cache root,
                         final Com_ConfigLayoutType layoutCfg, final ComCfgDataModel dataModel) {
        // The base constructor must run first because it sets up the init image whose length sizes
        // the timeout image below.
        super(context, pdu, root, layoutCfg);


        // Stored before anything else, since nearly every later step and exists() depend on the
        // data model.
        this.dataModel = dataModel;

        // initializations

        boolean calculatedFirstTimeout = false;
        // These flags record whether any signal or group lowered the minimum factors; without them
        // the Long.MAX_VALUE sentinels would leak into the output.
        boolean calculatedTimeout = false;
        // Only the first ComConfig entry of the cache is used for all signals and groups of this
        // IPdu.
        final ComConfigCache comModuleConfig = root.ComConfig.get(0);
        m_UInt8TypePrototype = new UInt8(0);

        // Sized like the init image so both byte images cover the same IPdu bytes at the same
        // offsets.
        m_timeoutValue = new short[m_initValue.length];

        // Fetches the Com module configuration context from the generator for later lookups.
        m_ComModuleContext = getContext().gen.getModuleConfigurationDCtxtVariable("Com");

        m_IPDUName = pdu.getName();
        m_ComRxIPduHandleId = pdu.ComIPduHandleId.intValue();

        // Initialize the deadline monitoring and dynamic length IPdu information.
        // From now on the further signal, signal group processing can change the deadline
        // monitoring and dynamic length IPdu attributes.
        m_DeadlineMonitoring = ComDefs.COM_RX_DM_OFF;
        // Both attributes start off and can only be switched on by the signal and group processing
        // below.
        m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_OFF;

        // but initialize the Rx IPdu time base
        m_comRxTimeBase = pdu.ComMainFunctionRef.isPresent() ? pdu.ComMainFunctionRef.get().get().ComTimeBase
                : Double.valueOf(0.0d);

        // Presetting happens before any signal writes, so bytes that no signal covers keep the
        // preset value in both images.
        presetValuesInArray(m_initValue,0);
        presetValuesInArray(m_timeoutValue,0);

        // preset the Rx Signal Handle ID of the 1st Rx Signal
        ComIPduSignalRefFirst = layoutCfg.getPrimitiveTypeFactories().signalRef.create(layoutCfg.ComRxIPduSignalList.getLength());
        // preset the Rx Signal Group Handle ID of the 1st Rx Signal Group
        ComIPduSignalGroupRefFirst =
            layoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(layoutCfg.ComRxIPduSignalGroupList.getLength());

        // preset the minimum Rx TimeoutFactor to the maximum
        m_MinSignalTimeoutFactor = Long.MAX_VALUE;
        // Uses the maximum long so the first positive factor seen always becomes the new minimum.
        m_MinSignalFirstTimeoutFactor = Long.MAX_VALUE;

        // Like the signal and signal-group first indices just above, the first notification index
        // is the shared list length before this IPdu appends anything, so construction order
        // across IPdus fixes each slice.
        if (!dataModel.isComCbkRxTOutArraySizeMaxNone()) {
        	/* preset the index of the 1st Rx signal with Rx Timeout Notification */
            m_IndexFirstSignalWithRxTOutNotif = layoutCfg.ComRxTimeoutNotificationList.getLength();
        }

        // Linked lists keep insertion order, which is the order signals are later emitted within
        // each bucket.
        m_ComRxSignalsOthers = new LinkedList<>();
        m_ComRxSignalsWithFilterAlwaysAndNotification = new LinkedList<>();
        m_ComRxSignalsWithFilterDifferentAlwaysAndNever = new LinkedList<>();
        m_ComRxSignalsWithDMOnly = new LinkedList<>();
        m_ComRxSignalGroups = new LinkedList<>();

        // initialize the data
        ComIPduValueRef = layoutCfg.getPrimitiveTypeFactories().ramIdx.createInvalidValue();

        /* TP Rx IPdus get a buffer of twice the IPdu size */
		if (!dataModel.isComRxTpApiEnable() || !pdu.ComIPduType.equals(IPduTypeType.TP)) {
			// Non-TP IPdus, or any IPdu when the TP Rx API is disabled, get a RAM buffer of the
			// plain byte size with alignment 1.
			layoutCfg.getPBRAMAllocation().add(
					new PBRAMAllocation(getByteSize(), 1, ComIPduValueRef));
		} else {
			// A TP Rx IPdu with the TP API enabled gets twice its byte size; for example an 8-byte
			// IPdu reserves 16 bytes.
			layoutCfg
					.getPBRAMAllocation()
					.add(new PBRAMAllocation(2 * getByteSize(), 1,
							ComIPduValueRef));
		}

		// initialize the TP control info reference of the Rx IPdu
		if (dataModel.isComRxTpApiEnable()) {
			if (pdu.ComIPduType.equals(IPduTypeType.TP)) {
				// Reads the running TP Rx counter and then increments it, so successive TP Rx
				// IPdus get consecutive control indices 0, 1, 2 and so on.
				int currTpRxIndex = layoutCfg.getTpRxCurrentIndex();
				ComRxIpduTPControlInfoRef = layoutCfg
						.getPrimitiveTypeFactories().iPduRef
						.create(currTpRxIndex);
				layoutCfg.incrementTpRxCurrentIndex();
			} else {
				// Non-TP IPdus get the invalid value so the member still has content when the TP
				// API is enabled.
				ComRxIpduTPControlInfoRef = layoutCfg
						.getPrimitiveTypeFactories().iPduRef
						.createInvalidValue();
			}
		}

        if (dataModel.isComSignalGwEnable()) {
            // The count starts at 0 and is recomputed after all signals and groups are processed;
            // the first index is the current gateway source list length.
            ComIPduGWSourceRefNum = layoutCfg.getPrimitiveTypeFactories().gwSourceRef.create(0);
            // A placeholder until the gateway flag decision near the end of the constructor
            // replaces it.
            ComIPduSigGWFlagBit = PrimitivePrototypes.getIPduRefTypePrototype(layoutCfg.getPrimitiveTypeFactories());
            ComIPduGWSourceRefFirst =
                layoutCfg.getPrimitiveTypeFactories().gwSourceRef.create(layoutCfg.ComGWSource.getLength());
        }

        // Each referenced signal goes through the same steps: create, register with the layout,
        // write image bytes, update DM minima, bucket, notification and gateway mapping.
        for (final ReferenceType<ComSignalCache> ref : pdu.ComIPduSignalRef) {
            final ComSignalCache pSignal = ref.get();
            // A dangling signal reference is reported as a fatal error naming the reference and
            // this IPdu.
            if (pSignal == null) {
                ComHelper.reportFatalError(context,
                        GeneratorOperationStatus.BAD_REFERENCE("ComIPduSignalRef", ref.getReference(), "ComIPdu", m_IPDUName));
            }
            final ComRxSignalType sig =
                new ComRxSignalType(context, pSignal, comModuleConfig, layoutCfg, this, dataModel);

            // add this Rx Signal to the list
            getLayoutCfg().addRxSignal(sig);
            // Init and timeout bytes are written for every signal regardless of bucket or update
            // bit.
            addInitValue(sig);
            addTimeoutValue(sig);

            // A single dynamic-length signal is enough to mark the whole IPdu as dynamic.
            if (sig.getType() == SignalTypeType.UINT8_DYN) {
                m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_ON;
            }

            // Compute the minimum Rx TimeoutFactor of the signals without update bit
            // and with Rx Timeout factor bigger than 0.
            if (!sig.isUpdateBitPresent()) {
                // Only signals without an update bit count toward the IPdu minima and switch
                // deadline monitoring on; for example factors 5 and 3 with first factors 0 and 10
                // give a minimum timeout of 3 and a minimum first timeout of 10.
                final long timeoutFact = sig.getTimeoutFact();
                if (timeoutFact > 0) {
                    m_DeadlineMonitoring = ComDefs.COM_RX_DM_ON;

                    final long firstTimeoutFact = sig.getFirstTimeoutFact();
                    // A first-timeout factor of 0 is ignored, so it cannot pull the minimum down
                    // to zero.
                    if ((firstTimeoutFact > 0) && (firstTimeoutFact < m_MinSignalFirstTimeoutFactor)) {
                        m_MinSignalFirstTimeoutFactor = firstTimeoutFact;
                        calculatedFirstTimeout = true;
                    }
                    if (timeoutFact < m_MinSignalTimeoutFactor) {
                        m_MinSignalTimeoutFactor = timeoutFact;
                        calculatedTimeout = true;
                    }
                }
            }

            // The tests run in priority order: DM-only wins over filter different from always and
            // never, which wins over filter always with notification; anything else is put with
            // the others.
            if (sig.hasSignalWithDMOnly()) {
                m_ComRxSignalsWithDMOnly.add(sig);
            } else if (sig.hasFilterDifferentAlwaysAndNever()) {
                m_ComRxSignalsWithFilterDifferentAlwaysAndNever.add(sig);
            } else if (sig.hasFilterAlwaysAndNotification()) {
                m_ComRxSignalsWithFilterAlwaysAndNotification.add(sig);
            } else {
                m_ComRxSignalsOthers.add(sig);
            }

            // A null or empty notification name, an update bit, or a zero timeout factor each
            // prevent the notification from being added.
            final String rxTOutCallout = sig.getComTOutNotification();
            /*
             * add signal Rx timeout callback if present and not update bit and timeout value > 0
             */
            if ((rxTOutCallout != null) && !"".equals(rxTOutCallout) && !sig.isUpdateBitPresent()
                && (sig.getTimeoutFact() > 0)) {
                // add the Rx signal Timeout Notification mapped to the Rx signal Handle ID
                final int notificationIndex = layoutCfg.addSigRxTOutNotification(rxTOutCallout);
                // The list entry holds the index returned by the layout's notification table, and
                // it is appended in signal processing order right after this IPdu's earlier
                // entries.
                layoutCfg.ComRxTimeoutNotificationList
                    .add(layoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create(notificationIndex));
                m_NumberSignalWithRxTOutNotif++;
            }

            if (dataModel.isComSignalGwEnable()) {
                final String signalName = sig.getSignalName();

                // With receive-side gateway filtering enabled, a signal whose filter is NEVER gets
                // no gateway source; continue only skips this remaining gateway step of the loop
                // body.
                if ((dataModel.isComSigGwRxFilterEnable()) && (sig.ComSignalBase.ComFilterConf.ComFilterType.getValue() == FilterAlgorithmType.NEVER.getValue())) {
                    continue;
                }

                // add GW Source dst mapping at signal level
                final DCtxt sigGwCtxt = getLayoutCfg().getGwContext(signalName);

                // Signals without gateway configuration are skipped, as are those whose
                // destination list is empty.
                if (sigGwCtxt != null) {

                    final DCtxt destinationCtxt = sigGwCtxt.get("ComGwDestination");
                    final int listSize = (int) destinationCtxt.var.getLstSize();
                    if (listSize > 0) {
                        // add the Gateway Source data for the Rx Signal
                        final ComGWSourceType sourceType =
                            new ComGWSourceType(context, sig, signalName, destinationCtxt, layoutCfg, dataModel.isComPrecondAssertEnabled());
                        // Each signal with at least one destination adds one gateway source to the
                        // shared list, counted later into this IPdu's slice.
                        layoutCfg.ComGWSource.add(sourceType);
                    }
                }
            }
        }

        // add signal group to the Rx IPdu
        for (final ReferenceType<ComSignalGroupCache> ref : pdu.ComIPduSignalGroupRef) {
            // Signal groups follow the same pattern as signals, plus a duplicate handle ID check
            // across all Rx groups already registered in the layout.
            final ComSignalGroupCache group = ref.get();
            if (group == null) {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.BAD_REFERENCE("ComIPduSignalGroupRef",
                        ref.getReference(), "ComIPdu", m_IPDUName));
            }

            final ComRxSignalGroupType sigGrp =
                new ComRxSignalGroupType(context, group, comModuleConfig, layoutCfg, this, dataModel);

            // add the Rx signal group into the list of Rx signal groups
            final ComRxSignalGroupType other = getLayoutCfg().getRxSignalGroup(sigGrp.getHandleId());
            // A group whose handle ID is already registered is reported with both group names and
            // the shared ID before the new group is still added.
            if (other != null) {
                ComHelper.reportFatalError(context, GeneratorOperationStatus.DUPLICATE_RX_SIGNAL_GROUP_HANDLE_ID(sigGrp.getSignalGroupName(), other.getSignalGroupName(), ""+ sigGrp.getHandleId()));
            }
            getLayoutCfg().addRxSignalGroup(sigGrp);

            m_ComRxSignalGroups.add(sigGrp);
            // Writes the group signals' init and timeout bytes and, if present, the group's update
            // bit.
            addInitAndUpdateBitInitValuesForGroupSignals(sigGrp);

            if (!sigGrp.isUpdateBitPresent()) {
                // compute the min Rx Signal Group Timeout factor
                final long timeoutFact = sigGrp.getTimeoutFact();
                // Unlike signals, the timeout factor is compared before the first-timeout factor,
                // but both minima follow the same rules.
                if (timeoutFact > 0) {
                    m_DeadlineMonitoring = ComDefs.COM_RX_DM_ON;
                    if (timeoutFact < m_MinSignalTimeoutFactor) {
                        m_MinSignalTimeoutFactor = timeoutFact;
                        calculatedTimeout = true;
                    }
                    final long firstTimeoutFact = sigGrp.getFirstTimeoutFact();
                    if ((firstTimeoutFact > 0) && (firstTimeoutFact < m_MinSignalFirstTimeoutFactor)) {
                        m_MinSignalFirstTimeoutFactor = firstTimeoutFact;
                        calculatedFirstTimeout = true;
                    }
                }
            }

            final String rxTOutCallout = sigGrp.getComTOutNotification();

            /*
             * add signal group Rx timeout callback if present and not update bit and timeout value > 0
             */
            if (AuxiliaryMethods.isValidString(rxTOutCallout) && (!sigGrp.isUpdateBitPresent()) && (sigGrp.getTimeoutFact() > 0)) {
                final int index = layoutCfg.addSigRxTOutNotification(rxTOutCallout);
                layoutCfg.ComRxTimeoutNotificationList.add(layoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create(index));
                m_NumberSignalWithRxTOutNotif++;
            }

            // For each group signal with destinations, a group-level source with an empty
            // destination context is added once per group name, placed before the first group
            // signal source.
            if (dataModel.isComSignalGwEnable()) {
             // add GW Source dst mapping at group signal level
                for (final ComRxSignalType grpSig : sigGrp.getGroupSignals()) {

                    final DCtxt grpSigGwCtxt = getLayoutCfg().getGwContext(grpSig.getSignalName());
                    if (grpSigGwCtxt != null) {

                        final DCtxt destinationCtxt = grpSigGwCtxt.get("ComGwDestination");
                        final int listSize = (int) destinationCtxt.var.getLstSize();
                        if (listSize > 0) {
                            // add the Gateway Source data for the Rx Signal
                            final ComGWSourceType sourceType =
                                new ComGWSourceType(context, grpSig, grpSig.getSignalName(), destinationCtxt, layoutCfg, dataModel.isComPrecondAssertEnabled());
                            final DCtxt emptyDestinationCtxt = DCtxt.create();
                            final ComGWSourceType sourceTypeEmptyDest = new ComGWSourceType(context, sigGrp, sigGrp.getSignalGroupName(), emptyDestinationCtxt, layoutCfg, dataModel.isComPrecondAssertEnabled());
                            boolean found = false;
                            // Searches the whole shared source list by source signal name, so a
                            // group source already added by an earlier group signal is not added
                            // twice.
                            for (final ComGWSourceType existingSource : layoutCfg.ComGWSource.get()) {
                                if (existingSource.m_SourceSignalName.equals(sourceTypeEmptyDest.m_SourceSignalName)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found)
                                layoutCfg.ComGWSource.add(sourceTypeEmptyDest);
                            // The group signal's own source always follows, whether or not the
                            // group entry was new.
                            layoutCfg.ComGWSource.add(sourceType);
                        }
                    }
                }
                // add GW Source dst mapping at group level
                final DCtxt sigGwCtxt = getLayoutCfg().getGwContext(sigGrp.getSignalGroupName());
                if (sigGwCtxt != null) {

                    final DCtxt destinationCtxt = sigGwCtxt.get("ComGwDestination");
                    if (destinationCtxt.var.getLstSize() > 0) {

                        final ComGWSourceType sourceType =
                            new ComGWSourceType(context, sigGrp, sigGrp.getSignalGroupName(), destinationCtxt, layoutCfg, dataModel.isComPrecondAssertEnabled());
                        layoutCfg.ComGWSource.add(sourceType);
                    }
                }
            }
        }

        // post processing

        if (dataModel.isComSignalGwEnable()) {
            // The count is the growth of the shared source list during this constructor; for
            // example a first index of 4 and a final length of 7 give 3 sources.
            ComIPduGWSourceRefNum = layoutCfg.getPrimitiveTypeFactories().gwSourceRef
                .create(layoutCfg.ComGWSource.getLength() - ComIPduGWSourceRefFirst.getValue());
        }

        // Buckets are emitted in a fixed order: filter different from always and never, filter
        // always with notification, DM-only, others; the counts below rely on this order.
        for (final ComRxSignalType sig : m_ComRxSignalsWithFilterDifferentAlwaysAndNever) {
            // add the signal handle ID to the list of Rx signals
            layoutCfg.ComRxIPduSignalList.add(layoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }

        // Second bucket, appended right after the first.
        for (final ComRxSignalType sig : m_ComRxSignalsWithFilterAlwaysAndNotification) {
            // add the signal handle ID to the list of Rx signals
            layoutCfg.ComRxIPduSignalList.add(layoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }

        // Third bucket, so the first three buckets form the prefix counted by
        // ComIPduSignalWithDMOnly.
        for (final ComRxSignalType sig : m_ComRxSignalsWithDMOnly) {
            // add the signal handle ID to the list of Rx signals
            layoutCfg.ComRxIPduSignalList.add(layoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }

        // Remaining signals come last and are counted only in the total.
        for (final ComRxSignalType sig : m_ComRxSignalsOthers) {
            // add the signal handle ID to the list of Rx signals
            layoutCfg.ComRxIPduSignalList.add(layoutCfg.getPrimitiveTypeFactories().signalRef.create(sig.getHandleId()));
        }

        // Group handle IDs follow reference order, starting at the group first index set earlier.
        for (final ComRxSignalGroupType sigGrp : m_ComRxSignalGroups) {
            // add the signal group handle ID to the list of Rx signal groups
            layoutCfg.ComRxIPduSignalGroupList.add(layoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(sigGrp.getHandleId()));
        }

        // Replaces an unused sentinel with 0 so an IPdu without qualifying signals reports zero.
        if (!calculatedFirstTimeout) {
            m_MinSignalFirstTimeoutFactor = 0;
        }

        if (!calculatedTimeout) {
            m_MinSignalTimeoutFactor = 0;
        }

        // Worked example for the counts below: bucket sizes 2, 1, 3 and 4 give a signal count of
        // 10, a buffer count of 2, a filter-and-notification count of 3 and a DM-only prefix of 6.
        ComIPduSignalGroupRefNum = layoutCfg.getPrimitiveTypeFactories().signalGroupRef.create(m_ComRxSignalGroups.size());
        ComIPduSignalRefNum = layoutCfg.getPrimitiveTypeFactories().signalRef
            .create(m_ComRxSignalsWithFilterDifferentAlwaysAndNever.size()
                + m_ComRxSignalsWithFilterAlwaysAndNotification.size() + m_ComRxSignalsWithDMOnly.size()
                + m_ComRxSignalsOthers.size());

        if (dataModel.isComFilterReceiverEnable()) {
            // Only the first bucket is counted, since its signals are emitted at the start of this
            // IPdu's slice.
            ComIPduSignalWithBufferRefNum =
                layoutCfg.getPrimitiveTypeFactories().signalRef.create(m_ComRxSignalsWithFilterDifferentAlwaysAndNever.size());
        }

        if (!dataModel.isComCbkRxAckPtrArraySizeMaxNone()) {
            // Counts the first two buckets, which are emitted first in the slice.
            ComIPduSignalW_F_A_NotiRefNum = layoutCfg.getPrimitiveTypeFactories().signalRef
                .create(m_ComRxSignalsWithFilterDifferentAlwaysAndNever.size()
                    + m_ComRxSignalsWithFilterAlwaysAndNotification.size());
        }

        if (dataModel.isComRxSignalBasedDM()) {
            // Counts the first three buckets, excluding only the others.
            ComIPduSignalWithDMOnly = layoutCfg.getPrimitiveTypeFactories().signalRef
                .create(m_ComRxSignalsWithFilterDifferentAlwaysAndNever.size()
                    + m_ComRxSignalsWithFilterAlwaysAndNotification.size() + m_ComRxSignalsWithDMOnly.size());
        }

        if (!dataModel.isComCallOutFuncPtrArraySizeMaxNone()) {
            // Defaults to the largest value the callout reference type can hold, which stays in
            // place when the IPdu has no callout or an empty one.
            long callOutIndex = layoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(0).getMaxValue();

            if (pdu.ComIPduCallout.isPresent()) {
                final String callout = pdu.ComIPduCallout.get();

                if (!AuxiliaryMethods.isValidString(callout)) {
                    // A configured but empty callout name only produces an error or warning and
                    // keeps the default index.
                    ComHelper.reportErrorOrWarning(getContext(), GeneratorOperationStatus.CALLOUT_ENABLED_BUT_EMPTY(m_IPDUName));
                } else {
                    // add the Rx IPdu callout assigned to this Rx IPDU to the given index
                    callOutIndex = layoutCfg.addRxIPDUCallOut(callout);
                }
            }
            // Built from either the default maximum or the index the layout assigned to this
            // callout.
            ComIPduCallOutFuncPtrRef = layoutCfg.getPrimitiveTypeFactories().calloutFuncPtrRef.create(callOutIndex);
        }

        // com main function Rx
        if (!comModuleConfig.ComTimeBase.isPresent()) {
            // Without a module time base, the index is the position of this IPdu's referenced main
            // function in the configured Rx main function list.
            ComMainFunctionsRx_Idx = layoutCfg.getPrimitiveTypeFactories().mainFunctionRxIdx.create(comModuleConfig.ComRxMainFunctions.get().indexOf(pdu.ComMainFunctionRef.get().get()));

        }

        // initialize the Rx Timeout Notification data for the Rx IPdu
        if (!dataModel.isComCbkRxTOutArraySizeMaxNone()) {
            // Both values use the notification index type; the first index was captured before any
            // notification of this IPdu was added.
            ComRxTimeoutNotificationFirst =layoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create( m_IndexFirstSignalWithRxTOutNotif);
            ComRxTimeoutNotificationNum = layoutCfg.getPrimitiveTypeFactories().cbkRxTOutIdx.create(m_NumberSignalWithRxTOutNotif);
        }



        // When timeout factors have a non-zero size, a found minimum is emitted; otherwise both
        // factors are emitted as 0.
        if (!dataModel.isComRxTimeoutFactorSize0Bit())
        {
        	// At this point the IPdu's deadline monitoring attribute will have the correct setting.
        	if (calculatedTimeout) {
        		ComRxTimeoutFactorValue = layoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(m_MinSignalTimeoutFactor);
        		if (!dataModel.isComRxFirstTimeoutFactorSize0Bit()) {
        		// If the first-timeout factor has no first-timeout candidate, it holds 0 here
        		// because the sentinel was reset earlier.
        		ComRxFirstTimeoutFactorValue = layoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(m_MinSignalFirstTimeoutFactor);
        		}
        		else {
        			// With a zero-size first-timeout field, the first-timeout value is filled with
        			// the regular minimum timeout factor instead.
        			ComRxFirstTimeoutFactorValue = layoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(m_MinSignalTimeoutFactor);
        		}
        	} else {
        		// No signal or group had a qualifying factor, so both factors are written as 0.
        		ComRxTimeoutFactorValue = layoutCfg.getPrimitiveTypeFactories().rxTimeoutFactor.create(0);
        		ComRxFirstTimeoutFactorValue = layoutCfg.getPrimitiveTypeFactories().rxFirstTimeoutFactor.create(0);
        	}
        }

        if (dataModel.isComRxTimeoutFactorAvailable()) {


            if (m_DeadlineMonitoring == ComDefs.COM_RX_DM_ON) {
                // The queue reference is the position where this IPdu's handle ID is appended, so
                // IPdus with deadline monitoring get consecutive queue positions.
                final int index = layoutCfg.ComRxTimeoutQueueList.getLength();
                layoutCfg.ComRxTimeoutQueueList.add(layoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComRxIPduHandleId));
                RxDMQueueRef = layoutCfg.getPrimitiveTypeFactories().iPduRef.create(index);
            }
            else
            {
            	// invalid value
            	RxDMQueueRef = layoutCfg.getPrimitiveTypeFactories().iPduRef.create(0);
            	RxDMQueueRef.setValue(RxDMQueueRef.getMaxValue());
            }

        }
        // get the default 'signal processing' from AUTOSAR Element
        final IPduSignalProcessingType IPDUProcessing;
        // The IPdu's own processing mode is used when present; otherwise an error or warning is
        // reported and IMMEDIATE is assumed.
        if (pdu.ComIPduSignalProcessing != null) {
            IPDUProcessing = pdu.ComIPduSignalProcessing;
        } else {
            ComHelper.reportErrorOrWarning(getContext(), GeneratorOperationStatus.USING_DEFAULT_PROCESSING(m_IPDUName));
            IPDUProcessing = IPduSignalProcessingType.IMMEDIATE;
        }

        // set the signal gateway flag if the signals gateway is enabled and the number of
        // gateway signals is > 0
        if (dataModel.isComSignalGwEnable() && (ComIPduGWSourceRefNum.getValue() != 0)) {
            if (ComIPduGWSourceRefNum.getValue() > 0) {
                // there is at least one signal to be routed
                m_ComSigGatewayFlag = 1;
            }
        } else {
            m_ComSigGatewayFlag = 0;
        }

        // initialize the RX multiplex GW data for the Rx IPdu
        ComIPduMultiGWValueRef = layoutCfg.getPrimitiveTypeFactories().ramIdx.createInvalidValue();
        if (m_ComSigGatewayFlag == 0) {
            // IPdus that are not gateway sources keep an invalid flag bit.
            ComIPduSigGWFlagBit = layoutCfg.getPrimitiveTypeFactories().iPduRef.createInvalidValue();
        } else {
            // enable this Rx IPdu in signal gateway by setting the flag; this flag will control
            // the signal invalidation
            ComIPduSigGWFlagBit = layoutCfg.getPrimitiveTypeFactories().iPduRef.create(layoutCfg.addSigGWRxPduFlagBit());
            // add the handle id of this Rx IPdu into the signal gateway Rx IPdu queue
            layoutCfg.ComSigGWRxIPduList.add(layoutCfg.getPrimitiveTypeFactories().iPduRef.create(m_ComRxIPduHandleId));

            // add the mul GW for 'ComIPduMultiGWValueRef' if multiplex GW
            // are enabled
            if (dataModel.isComMultSignalGwEnable()) {
                // Reserves two bytes per Tx main function on top of the IPdu bytes.
                final int multiSigGWMainFuncsSize = dataModel.getNumberOfTxMainFunctions() * 2;

                // For example, an 8-byte IPdu with 3 Tx main functions gives a raw size of 8 + 6 =
                // 14.
                final int multiSigGWSizeRaw = getByteSize() + multiSigGWMainFuncsSize;
                int multiSigGWAlignment;
                int multiSigGWLengthSize;
                int multiSigGWPadding;

                if (dataModel.isComRxIPduLengthRequired()) {
                    // PDU length uses extra padding for alignment
                    multiSigGWAlignment = layoutCfg.getTypeDescriptors().getAlignment(ComIPduSizeType.class);
                    multiSigGWLengthSize = layoutCfg.getTypeDescriptors().sizeof(ComIPduSizeType.class);
                    // Padding is the amount needed to align the raw size to the length field's
                    // alignment. Example:
                    // a raw size of 13 with a 2-byte length field gives padding 1 and a total of
                    // 13 + 2 + 1 = 16.
                    multiSigGWPadding = (multiSigGWAlignment - (multiSigGWSizeRaw % multiSigGWAlignment)) % multiSigGWAlignment;

                } else {
                    // Without a length field the buffer uses the byte alignment of UInt8 and adds
                    // neither length nor padding.
                    multiSigGWAlignment = layoutCfg.getTypeDescriptors().getAlignment(UInt8.class);
                    multiSigGWLengthSize = 0;
                    multiSigGWPadding = 0;
                }

                // Continuing the example with a 2-byte length field of alignment 2: 14 + 2 + 0 =
                // 16.
                final int multiSigGWSize = multiSigGWSizeRaw + multiSigGWLengthSize + multiSigGWPadding;

                // add the Rx Buffer to be allocated on the given position
                // in the RAM buffers for an ComIPduType
                layoutCfg.getPBRAMAllocation().add(new PBRAMAllocation(multiSigGWSize, multiSigGWAlignment,
                                                                       ComIPduMultiGWValueRef));
            }
        }

        final boolean isDummyPdu = false;
        // A real IPdu never sets the dummy bit; the flags combine processing mode, deadline
        // monitoring and dynamic length.
        this.ComRxIPduFlags = getRxIPduFlags(m_DynamicIPdu, m_DeadlineMonitoring, IPDUProcessing, isDummyPdu);

       if (dataModel.isComPrecondAssertEnabled()) {
            // Without precondition asserts this member stays unset and exists() reports it as
            // absent.
            this.ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_IPDU.make();
       }

        // Runs after all signals and groups are collected so every update bit position is checked
        // against the final byte size.
        checkThatUpdateBitsFitIntoPdu();

        // Both images go into the compressed table only after every signal and group has written
        // its bytes; the timeout step stores the index that doSetPBRefs reads.
        addInitValueToCompressedTable();
        addTimeoutValueToCompressedTable();
        setComment(m_IPDUName);

        // Called last so all members are set before the base class finalizes the structure.
        this.init();
    }

    private void addTimeoutValueToCompressedTable() {
        // Adds the full timeout image to the shared compressed init-value map and keeps the
        // returned position as an int.
        this.m_timeoutValueIndex = (int) ComHelper
            .addInitValue2Map(getLayoutCfg().getCompressedTables().m_InitValuesIPDU, this.m_timeoutValue,
                    this.m_timeoutValue.length);
    }


    /**
     * Builds the flags byte of an Rx IPdu.
     *
     * @param dynamicPduLength 1 if the IPdu has a dynamic length
     * @param deadlineMonitoring 1 if deadline monitoring is enabled
     * @param isDummyPdu whether the IPdu is a dummy IPdu
     * @return the flags
     */
    private static UInt8 getRxIPduFlags(final int dynamicPduLength, final int deadlineMonitoring,
                                        final IPduSignalProcessingType IPDUProcessing, final boolean isDummyPdu) {
        // The comment strings only label the bits in the generated output; the bit values
        // themselves come from the int arguments.
        final String deadlineMonitoringComment = (deadlineMonitoring == ComDefs.COM_RX_DM_ON) ? "COM_RX_DM_ON" : "COM_RX_DM_OFF";
        final String dynamicPduLengthComment = (dynamicPduLength == ComDefs.COM_DYNAMIC_IPDU_ON) ? "COM_DYN_IPDU_ON" : "COM_DYN_IPDU_OFF";
        final BitsetBuilder builder = new BitsetBuilder();
        final UInt8 flags = new UInt8(0);

        /*
         * For mapping between bits within the variable and flags see:
         * PBcfgAnalyze.c:analyze_Rx_PDU()
         */
        builder.add(0, IPDUProcessing.getValue(), IPDUProcessing.toString()).add(1, deadlineMonitoring, deadlineMonitoringComment)
                .add(2,dynamicPduLength, dynamicPduLengthComment);

        // Bit 3 is only added for a dummy IPdu, so real IPdus never carry it.
        if (isDummyPdu) {
            builder.add(3, isDummyPdu, "COM_DUMMY");
        }

        // Writes the collected bits into the fresh zero-valued byte.
        builder.build(flags);
        return flags;
    }


    /**
     * Creates a dummy Rx IPdu for the given handle ID.
     *
     * @param primitiveFactories the primitive type factories
     * @return the dummy Rx IPdu
     */
    public static ComRxIPduType getDummy(final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final int pduHandleID, final ComCfgDataModel dataModel) {
        // Delegates to the private dummy constructor, which needs no generator context or cache.
        return new ComRxIPduType(memberSorter, primitiveFactories, pduHandleID, dataModel);
    }

    /**
     * Builds a placeholder IPdu with no signals: references are invalid values or prototypes,
     * sizes are dummy sizes and no layout list is touched.
     */
    private ComRxIPduType(final IMemberSorter memberSorter, final ComTypeVariantFactories primitiveFactories, final int pduHandleID, final ComCfgDataModel dataModel) {
        super(memberSorter, primitiveFactories, 1, ComIPduSizeType.getPrototype());

        this.dataModel = dataModel;

        // The dummy name carries the handle ID so each dummy is distinguishable in the output
        // comments.
        m_IPDUName = "DummyRxIPdu_" + pduHandleID;
        m_DynamicIPdu = ComDefs.COM_DYNAMIC_IPDU_OFF;
        m_DeadlineMonitoring = ComDefs.COM_RX_DM_OFF;
        // The dummy has no timeout image; its timeout pointer and size are set directly below
        // instead.
        m_timeoutValue = null;

        this.ComInitValueRef = new PBPtr<>(PrimitivePrototypes.getUInt8Prototype(), null);
        this.ComIPduInitSize = ComIPduSizeType.getDummy(primitiveFactories);

        this.ComIPduMultiGWValueRef = primitiveFactories.ramIdx.createInvalidValue();
         this.ComIPduValueRef = primitiveFactories.ramIdx.createInvalidValue();
        this.ComIPduSignalGroupRefNum = PrimitivePrototypes.getComSignalGroupRefTypePrototype(primitiveFactories);
        this.ComIPduSignalGroupRefFirst = PrimitivePrototypes.getComSignalGroupRefTypePrototype(primitiveFactories);
        this.ComIPduSignalRefNum = PrimitivePrototypes.getSignalRefPrototype(primitiveFactories);
        this.ComIPduSignalWithBufferRefNum = PrimitivePrototypes.getSignalRefPrototype(primitiveFactories);
        this.ComIPduSignalW_F_A_NotiRefNum = PrimitivePrototypes.getSignalRefPrototype(primitiveFactories);
        this.ComIPduSignalWithDMOnly = PrimitivePrototypes.getSignalRefPrototype(primitiveFactories);
        this.ComIPduSignalRefFirst = PrimitivePrototypes.getSignalRefPrototype(primitiveFactories);
        this.ComIPduCallOutFuncPtrRef = primitiveFactories.calloutFuncPtrRef.createInvalidValue();
        this.ComRxTimeoutNotificationFirst = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(primitiveFactories);
        this.ComRxTimeoutNotificationNum = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(primitiveFactories);
        this.ComRxTimeoutFactorValue = PrimitivePrototypes.getComRxTimeoutFactorTypePrototype(primitiveFactories);
        this.ComRxFirstTimeoutFactorValue = PrimitivePrototypes.getComRxFirstTimeoutFactorTypePrototype(primitiveFactories);

        this.RxDMQueueRef = primitiveFactories.iPduRef.createInvalidValue();
        this.ComIPduSigGWFlagBit = primitiveFactories.iPduRef.createInvalidValue();
        this.ComIPduGWSourceRefNum = PrimitivePrototypes.getComGWSourceRefTypePrototype(primitiveFactories);
        this.ComIPduGWSourceRefFirst = PrimitivePrototypes.getComGWSourceRefTypePrototype(primitiveFactories);
        this.ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_RX_IPDU.make();
        this.ComRxIpduTPControlInfoRef = primitiveFactories.iPduRef.createInvalidValue();
		this.ComRxTimeoutFactorRef = primitiveFactories.rxTimeoutFactorRef.createInvalidValue();
		this.ComRxFirstTimeoutFactorRef = primitiveFactories.rxTimeoutFactorRef.createInvalidValue();
		this.ComMainFunctionsRx_Idx = primitiveFactories.mainFunctionRxIdx.createInvalidValue();
        final boolean isDummyPdu = true;
        // Dummy flags use DEFERRED processing with deadline monitoring and dynamic length off,
        // plus the dummy bit.
        this.ComRxIPduFlags = getRxIPduFlags(m_DynamicIPdu, m_DeadlineMonitoring, IPduSignalProcessingType.DEFERRED, isDummyPdu);
        ComRxIPduFlags.setComment("COM_DUMMY");
        this.ComTimeoutValueRef = new PBPtr<>(PrimitivePrototypes.getUInt8Prototype(), null);
        this.ComIPduTimeoutSize = ComIPduSizeType.getDummy(primitiveFactories);

        setComment(m_IPDUName);
        this.init();
    }

    /**
     * Maps member names to data-model switches to decide which members are emitted; any name not
     * listed falls through to the base class.
     */
    @Override
    public boolean exists(final String memberName) {
        // The init value reference is reported present for every Rx IPdu, regardless of settings.
        if ("ComInitValueRef".equals(memberName)) {
            return true;
        }
        else if ("ComIPduSignalW_F_A_NotiRefNum".equals(memberName)) {
            return !dataModel.isComCbkRxAckPtrArraySizeMaxNone();
        } else if ("ComIPduSignalWithDMOnly".equals(memberName)) {
            return dataModel.isComRxSignalBasedDM();
        } else if ("ComIPduSignalWithBufferRefNum".equals(memberName)) {
            return dataModel.isComFilterReceiverEnable();
        } else if ("ComIPduCallOutFuncPtrRef".equals(memberName)) {
            return !dataModel.isComCallOutFuncPtrArraySizeMaxNone();
        }else if ("ComMainFunctionsRx_Idx".equals(memberName))
        {
        	return !dataModel.isComTimeBaseEnabled();
        }
        else if ("ComRxTimeoutNotificationFirst".equals(memberName) || "ComRxTimeoutNotificationNum".equals(memberName)) {
            return !dataModel.isComCbkRxTOutArraySizeMaxNone();
        } else if (
                    ("ComIPduSigGWFlagBit".equals(memberName)) ||
                    ("ComIPduGWSourceRefNum".equals(memberName)) ||
                    ("ComIPduGWSourceRefFirst".equals(memberName))) {
            return dataModel.isComSignalGwEnable();

        } else if (
                    ("ComIPduMultiGWValueRef".equals(memberName))
                    ) {
            return dataModel.isComMultSignalGwEnable();
        } else if (
                "ComRxTimeoutFactorValue".equals(memberName)) {
            return !dataModel.isComRxTimeoutFactorSize0Bit();

        } else if (
                "ComRxFirstTimeoutFactorValue".equals(memberName)) {
            // The first-timeout factor needs both the timeout factor and the first-timeout factor
            // to have a non-zero size.
            return !dataModel.isComRxTimeoutFactorSize0Bit()
            && !dataModel.isComRxFirstTimeoutFactorSize0Bit();
        } else if ("ComRxTimeoutFactorRef".equals(memberName)) {
        	// Both timeout factor references are never emitted for Rx IPdus.
        	return false;
        } else if ("ComRxFirstTimeoutFactorRef".equals(memberName)) {
        	return false;
        }

        else if(("RxDMQueueRef".equals(memberName) ))
        {
        	return dataModel.isComRxTimeoutFactorAvailable();
        }
        else if (("ComConfigCheckData".equals(memberName)) ) {
            return dataModel.isComPrecondAssertEnabled();
        }
        // ComIPduSignalGroupRef* elements is always present, regardless of number of signal groups
        else if ("ComIPduSignalGroupRefNum".equals(memberName) || "ComIPduSignalGroupRefFirst".equals(memberName)) {
            // Group slice members exist even when the IPdu has no signal groups, in which case the
            // count is 0.
            return true;
        }
        else if ("ComIPduInitSize".equals(memberName)) {
            // The init size is emitted only when Rx dynamic-length IPdus are enabled.
            return dataModel.isComRxDynLengthIPduEnable();
        }
   	 else if ("ComRxIpduTPControlInfoRef".equals(memberName)) {
		 return dataModel.isComRxTpApiEnable();
   }
        else {
        return super.exists(memberName);
     }
    }

    /**
     *
     * @return readable name of corresponding PDU
     */
    public String getIPDUName() {
        return m_IPDUName;
    }

    public int getHandleId() {
        return m_ComRxIPduHandleId;
    }

    public boolean isSignalGateway() {
        // True only when the constructor found at least one gateway source with signal gateway
        // enabled.
        return m_ComSigGatewayFlag != 0;
    }

    private void checkThatUpdateBitsFitIntoPdu() {
    	// The check is done only for signal-based deadline monitoring.
    	if (!dataModel.isComRxSignalBasedDM()) {
    		return;
    	}
        // Valid update bit positions run from 0 to bitSize minus 1; for example an 8-byte IPdu
        // allows 0 to 63 and reports a position of 64.
        final int bitSize = this.getByteSize() * 8;

        final List<ComRxSignalType> signals = getAllSignals();
        for (final ComRxSignalType signal : signals) {
            if (signal.isUpdateBitPresent() && (signal.getUpdateBitPosition() >= bitSize)) {
                ComHelper.reportErrorOrWarning(
                                               getContext(),
                                               GeneratorOperationStatus.SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(getIPDUName(),
                                                       Integer.toString(bitSize), signal.getSignalName(), Long.toString(signal.getUpdateBitPosition())));
            }
        }
        // Group update bits are checked against the same bound, reported with their own message.
        for (final ComRxSignalGroupType group : m_ComRxSignalGroups) {
            if (group.isUpdateBitPresent() && (group.getUpdateBitPosition() >= bitSize)) {
                ComHelper.reportErrorOrWarning(
                                               getContext(),
                                               GeneratorOperationStatus.SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(getIPDUName(),
                                                       Integer.toString(bitSize), group.getSignalGroupName(), Long.toString(group.getUpdateBitPosition())));
            }
        }
    }

    /**
     * Collects the {@link ComRxSignalType} objects of this instance.
     * @return The lists with all signals which belong to this {@link ComRxIPduType} instance.
     */
    private List<ComRxSignalType> getAllSignals() {
        // The order here differs from the emission order, which only matters for the order of
        // reported messages.
        final List<ComRxSignalType> signals = new LinkedList<>(m_ComRxSignalsOthers);
        signals.addAll(m_ComRxSignalsWithFilterAlwaysAndNotification);
        signals.addAll(m_ComRxSignalsWithFilterDifferentAlwaysAndNever);
        signals.addAll(m_ComRxSignalsWithDMOnly);
        return signals;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isComDynLengthIPduEnable() {
        // Receive IPdus use the Rx variant of the dynamic-length switch, which doSetPBRefs reads.
        return this.dataModel.isComRxDynLengthIPduEnable();
    }

    public static ComRxIPduType getPrototype(final JavaGenContext context, final Com_ConfigLayoutType layout, final ComCfgDataModel dataModel) {
        // The prototype constructor sets only the data model; each member gets a type prototype
        // here so the structure layout can be described without real data.
        final ComRxIPduType prototype = new ComRxIPduType(context, layout, dataModel);

        prototype.ComIPduValueRef = PrimitivePrototypes.getRAMIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduMultiGWValueRef = PrimitivePrototypes.getRAMIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxIPduFlags = PrimitivePrototypes.getUInt8Prototype();
        prototype.ComIPduSignalGroupRefNum = PrimitivePrototypes.getComSignalGroupRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalGroupRefFirst = PrimitivePrototypes.getComSignalGroupRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalRefNum = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalWithBufferRefNum = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalW_F_A_NotiRefNum = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalWithDMOnly = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSignalRefFirst = PrimitivePrototypes.getSignalRefPrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduCallOutFuncPtrRef = PrimitivePrototypes.getCallOutFuncPtrRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxTimeoutNotificationFirst = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxTimeoutNotificationNum = PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxTimeoutFactorValue = PrimitivePrototypes.getComRxTimeoutFactorTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxFirstTimeoutFactorValue = PrimitivePrototypes.getComRxFirstTimeoutFactorTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxTimeoutFactorRef = PrimitivePrototypes.getRxTimeoutFactorRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComRxFirstTimeoutFactorRef = PrimitivePrototypes.getRxTimeoutFactorRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.RxDMQueueRef = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduSigGWFlagBit = PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduGWSourceRefNum = PrimitivePrototypes.getComGWSourceRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComIPduGWSourceRefFirst = PrimitivePrototypes.getComGWSourceRefTypePrototype(layout.getPrimitiveTypeFactories());
        prototype.ComConfigCheckData = ComConfigCheckType.getPrototype();
        prototype.ComMainFunctionsRx_Idx = PrimitivePrototypes.getComMainFunctionRx_IdxType(layout.getPrimitiveTypeFactories());
        prototype.ComRxIpduTPControlInfoRef = layout.getPrimitiveTypeFactories().iPduRef.createInvalidValue();
        prototype.ComTimeoutValueRef = new PBPtr<>(PrimitivePrototypes.getUInt8Prototype(), null);
        prototype.ComIPduTimeoutSize = ComIPduSizeType.getPrototype();

         // init runs after all members are set, as in the other constructors.
         prototype.init();
        return prototype;
    }


    private ComRxIPduType(final JavaGenContext context, final Com_ConfigLayoutType layout, final ComCfgDataModel dataModel) {
        // Uses the base constructor that takes only context and layout, without an IPdu cache or
        // init image.
        super(context, layout);
        this.dataModel = dataModel;
        m_timeoutValue = null;
    }

    /**
     * Returns the Rx time base of the given time base, or the one of the main function referenced by this IPdu.
     *
     * @param cycleTime the optional configured time base
     * @return the Rx time base
     */
    @SuppressWarnings("static-method")
    public double getRxTimeBaseOfReferencedPduMainFunction(final Optional<ComTimeBaseCache> cycleTime) {
        double result = 0.0d;

        // A given time base takes precedence; otherwise the IPdu's own Rx time base is used, which
        // is 0.0 when it had no main function reference.
        if (cycleTime.isPresent()) {
            result = cycleTime.get().ComRxTimeBase;
        } else {
            result = this.m_comRxTimeBase;
        }

        return result;
    }
}
