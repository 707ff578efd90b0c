package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.PduRPduDestRefCtr;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupCtr;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;
import lorlara.tresos.pdur.generator.input.ecuc.EcuCPartitionStore;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.xpath.XPathFunctions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * This class represents the PDUDestPdu container. This class covers the
 * PDUDestPdu/PDUDestPdu container.
 * 
 * contains containers: 
 * optional - PDUDataProvision 
 * optional - PDUTxBufferRef 
 * optional - PDUTpThreshold 
 * optional - PDUTransmissionConfirmation 
 * optional - PDUDefaultValueElement 
 *
 * arctypes: from config file: string [shortname] 
 *           from config file: string destPduRefString
 *           from config file: PDUPDU destPdu
 *           from config file: Int.  PDUDestPduHandleId isConfirmationEnabled
 *           from config file: PDUTxBufferCtr txBufferRef
 *           from config file: DataProvision dataProvision
 *           from config file: List[PDUDefaultValueElementCtr]
 *                             pduRDefaultValueElementList
 *           from config file: Int.  PDUTpThreshold
 *           from config file: boolean PDUTransmissionConfirmation
 *           from function call: boolean hasVariantConditions
 */
public class PduRDestPduCtr implements IPduRDestPduCtr {

	/** constants */
	public static final String CONTAINER_DEST_PDU_REF =
	                              "PduRDestPduRef";
	private static final String CONTAINER_TX_BUFFER_REF =
	                              "PduRDestTxBufferRef";
	private static final String CONTAINER_DATA_PROVISION =
	                              "PduRDestPduDataProvision";
	private static final String CONTAINER_TP_THRESHOLD =
	                              "PduRTpThreshold";
	private static final String CONTAINER_DEST_PDU_HANDLE_ID =
	                              "PduRDestPduHandleId";
	private static final String CONTAINER_TRANSMISSION_CONFIRMATION =
	                              "PduRTransmissionConfirmation";
	private static final String CONTAINER_DEFAULT_VALUE_ELEMENT =
	                              "PduRDefaultValue/PduRDefaultValueElement";


    /** short name */
    public final String shortName;
    /** path of the configuration item in the PDUR config xml file */
    public final String xpath;
    /** PDUDestPduRef: reference to a PDU */
	public final String destPduRefString;
	/** parsed destPDU reference */
	public final PduRPdu destPdu;
	/** PDUDestPduHandleId of DEST-PDU */
	public final Integer pduRDestPduHandleId;
	/** true, if PduRDestPduHandleId is configured */
	public final boolean isConfirmationEnabled;
	/** PDUTxBufferRef */
	public final PduRTxBufferCtr txBufferRef;
	/** PDUDestPduDataProvision */
	public final Optional<DataProvision> dataProvision;
	/** List of default values */
	public final List<PduRDefaultValueElementCtr>pduRDefaultValueElementList;
	/** PDUTpThreshold: threshold for switching between TP and Non TP  */
	public final Integer tpThreshold;
	/** true, if PDUTransmissionConfirmation is enabled */
	public final boolean hasTransmissionConfirmationEnabled;
    /** flag contains information about variant conditions */
    public final boolean hasVariantConditions;
	
	/*
	 * Constructor
	 */
	/**
	 * Constructor handles data from PDUDestPdu/PDUDestPdu containers in data
	 * model.
	 * 
	 * @param dCtxt
	 *        points to a PDUDestPdu/PDUDestPdu container.
	 * @param txBufferMap
	 *        tx buffers by reference string
     * @param pduNamesAndIds
     *        known PDUs
     * @param pduRRoutingPathGroupLst
     *        routing path groups, may be null
	 */
	public PduRDestPduCtr(final DCtxt dCtxt, 
	                      final LinkedHashMap<String,PduRTxBufferCtr>txBufferMap, 
	                      final PduRPduNamesAndIDs pduNamesAndIds, 
	                      final PduRRoutingPathGroupLst pduRRoutingPathGroupLst) {
        /* store short name */
	    this.shortName = dCtxt.getName();
		/* store path */
		this.xpath = dCtxt.getPath();
		/* get reference string and parse destination pdu */
		this.destPduRefString = ConfigHelp.getRef(dCtxt, CONTAINER_DEST_PDU_REF, null);

		// The reference is cut down to its last path element before lookup; a null or unknown name
		// leaves destPdu null, and every destPdu step below is then skipped.
		this.destPdu = pduNamesAndIds.getDestPdu(PduRPdu
                .truncateName(this.destPduRefString));
		// Computed before the destPdu block because that block copies this flag onto the shared
		// PduRPdu.
		this.hasVariantConditions = XPathFunctions.hasVariantCondition(dCtxt);
		
		if (null != this.destPdu) {
		    // The PduRPdu comes from pduNamesAndIds and is changed in place, so the last
		    // destination container processed for the same PDU decides its values.
		    this.destPdu.hasVariantConditions = this.hasVariantConditions;
		    /* access to destination module container */
		    DCtxt ecucPduCtxt = dCtxt.ref.getRef(CONTAINER_DEST_PDU_REF);
		    // Reading the referenced EcuC PDU can fail even when the name was found, so length and
		    // partitions are only set when the reference resolves.
		    if (null != ecucPduCtxt) {
		        this.destPdu.setPduLength(ecucPduCtxt.var.getInt("PduLength"));
		        this.destPdu.setEcuCPduPath(destPduRefString);
		        String ecucRefString = ConfigHelp.getRef(ecucPduCtxt,
				                               "EcucPduDefaultPartitionRef",
				                               null);
		        String partitionName = EcuCPartitionStore
		                                           .truncateName(ecucRefString);
		        this.destPdu.setEcuCPduDefaultPartitionRef(partitionName);
                // Dedicated partitions are optional, and a missing container leaves only the
                // default partition set.
                final DCtxt dctxts = ecucPduCtxt.xpath.get("EcucPduDedicatedPartition");
                if (null != dctxts) {
                    final List<DCtxt> partitions = dctxts.getChildren();
                    for (DCtxt dedicatedPartition : partitions) {
                        String bswRefString = EcuCPartitionStore
                                .truncateName(
                                            ConfigHelp.getRef(dedicatedPartition,
                                            "EcucPduDedicatedPartitionBswModuleRef",
                                            null));
                        String partitionRefString = EcuCPartitionStore
                                .truncateName(
                                        ConfigHelp.getRef(dedicatedPartition,
                                            "EcucPduDedicatedPartitionRef",
                                            null));
                        // A dedicated partition entry is recorded only when both its module and
                        // partition references are present, so half-filled entries are dropped
                        // without a message.
                        if (bswRefString != null && partitionRefString != null)
                            this.destPdu
                                    .addDedicatedPartitionForBSWModule(
                                            partitionRefString, bswRefString);

                    }
                }
            }

            /*
             * Add the RoutingGroup Id to the destPdu. The routing path group
             * whose destination references match the xpath of this container
             * is searched, and the PDU id is stored in the matching reference.
             */
            if (pduRRoutingPathGroupLst != null) {
                // The owning group is found by matching the xpath of this container against each
                // group's destination reference strings; groups with no destinations or null
                // strings cannot match.
                Optional<PduRRoutingPathGroupCtr> routingGroup =
                                                  pduRRoutingPathGroupLst.stream()
                        .filter(
                                x -> x.pduRPduDestLst != null &&
                                !x.pduRPduDestLst.isEmpty())
                        .filter(
                                x -> x.pduRPduDestLst.stream()
                                                     .filter(y -> y.pduDestCtrReferenceString != null)
                                                     .anyMatch(
                                                               y -> y.pduDestCtrReferenceString
                                                                     .equals(xpath)))
                                                     .findAny();
	            
                // With no matching group, the routing group id of destPdu stays as it was before.
                if (routingGroup.isPresent()) {
                    Optional<Integer> rId = routingGroup.get().pduRRoutingPathGroupId;
                    destPdu.setRoutingGroupId(rId);
                    // This second search repeats the filter that selected the group, so a match
                    // always exists here and get() does not throw.
                    Optional<PduRPduDestRefCtr> destRefCtr = routingGroup.get().pduRPduDestLst
                              .stream()
                              .filter(y -> y.pduDestCtrReferenceString != null)
                              .filter(x -> x.pduDestCtrReferenceString
                              .equals(xpath)).findAny();
                    
                    // getId() must be non-null at this point, or the unboxing throws.
                    destRefCtr.get().setPduID(this.destPdu.getId().intValue());
                }
            }

            // The handle id is read twice: here as the response id of the shared PDU, and below
            // into this container, both defaulting to the invalid id.
            this.destPdu.setResponseId(
                   ConfigHelp.getVar(dCtxt, CONTAINER_DEST_PDU_HANDLE_ID,
                   PduRPdu.getInvalidId()));
            this.destPdu.setShortName(shortName);
		}
		
		
		/*
		 * parse PDUDestPduHandleId, transmission confirmation contained
		 */
		this.pduRDestPduHandleId =
				ConfigHelp.getVar(dCtxt, CONTAINER_DEST_PDU_HANDLE_ID,
					PduRPdu.getInvalidId());
		// Confirmation depends on whether the parameter exists, not on its value, so an explicitly
		// configured invalid id still counts as enabled.
		this.isConfirmationEnabled =
				dCtxt.isExisting(CONTAINER_DEST_PDU_HANDLE_ID);
				
		/*
		 * parse tx buffer reference
		 */
		final String txBufferRefString =
						ConfigHelp.getRef(dCtxt, CONTAINER_TX_BUFFER_REF, null);
		// A missing reference gives a null key, so txBufferRef is null unless the map holds a null
		// key.
		this.txBufferRef = txBufferMap.get(txBufferRefString);
		
		/*
		 * parse data provision related data. There is no default, except
		 * for dest pdus of a lower layer IF module, where the default is
		 * PDUR_DIRECT.
		 */
		DataProvision dataProvisionDefaultValue = null;
		// The PDUR_DIRECT default needs a resolved destPdu; without one, an unset data provision
		// stays empty.
		if ((null != this.destPdu) && (destPdu.getModuleProperties().isLowerLayerIfModule())) {
			dataProvisionDefaultValue = DataProvision.PDUR_DIRECT;
		}
		
		this.dataProvision =
				Optional.ofNullable(ConfigHelp.getEnum(dCtxt,
					CONTAINER_DATA_PROVISION, DataProvision.class,
					dataProvisionDefaultValue));
					
		/*
		 * parse threshold value for switching between TP and non TP
		 */
		this.tpThreshold = ConfigHelp.getVar(dCtxt,
				CONTAINER_TP_THRESHOLD, (Integer) null);

		/*
		 * parse PDUTransmissionConfirmation
		 */
		this.hasTransmissionConfirmationEnabled = 
		                ConfigHelp.getVar(dCtxt,
		                CONTAINER_TRANSMISSION_CONFIRMATION, false);

		/*
		 * parse list of default value elements
		 */
		this.pduRDefaultValueElementList = new ArrayList<>();
		// Without a default value container the list stays empty, never null.
		if (dCtxt.isExisting(CONTAINER_DEFAULT_VALUE_ELEMENT)) {
			
			final List<DCtxt> pduRDefaultValueArray =
					dCtxt.xpath.getAll(
					        CONTAINER_DEFAULT_VALUE_ELEMENT.concat("/*"));
			
			for (DCtxt dctxt : pduRDefaultValueArray) {
				this.pduRDefaultValueElementList
					.add(new PduRDefaultValueElementCtr(dctxt));
			}
		}
		
	}
	
	/**
	 * will be used in case of log-entries to be written.
	 * 
	 * @return the string representation of the dest-pdu
	 */
	@Override
	public String toString() {
	    // Throws if the destination reference was not configured.
	    return destPduRefString.concat("|").concat(dataProvision.toString());
	}

	/**
	 * @return the module properties of ref (may be either upper or lower layer,
	 *         see {@link ModuleProperties#getModuleClass()})
	 */
	@Override
	public ModuleProperties getModuleProperties() {
		// Callers must handle null when the destination PDU could not be resolved.
		if (null == destPdu)
			return null;
		return destPdu.getModuleProperties();
	}
}
