package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.DirectionType;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;
import lorlara.tresos.pdur.generator.input.ecuc.EcuCPartitionStore;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;
import lorlara.tresos.pdur.generator.model.NonTpFactory;
import lorlara.tresos.pdur.xpath.XPathFunctions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class represents the PduRRoutingPath container. This class covers the
 * PduRRoutingPath container.
 * 
 * contains containers:
 *     mandatory - PDUSrcPdu
 *     mandatory - PDUDestPdu
 *     optional  - @ PDUTpThreshold
 * 
 * arctypes:
 *     from config file: String name or shortname routingPathName
 *     from config file: PduRPdu PDUSrcPdu pduRSrcPdu 
 *     from config file: List[PduRDestPduCtr] pduRDestPduLst
 *     from config file: Int   PDUTpThreshold tpThreshold
 *     from function call: boolean hasVariantCondition
 */
public class PduRRoutingPathCtr {

	/** constants */
	public static final String CONTAINER_ECUC_PDU_DEDICATED_PARTITION_REF =
	                              "EcucPduDedicatedPartitionRef";
	/**
	 * Other files read these container names, so renaming them changes lookups everywhere.
	 */
	public static final String CONTAINER_ECUC_PDU_DEDICATED_PARTITION_BSWMODULE_REF =
            "EcucPduDedicatedPartitionBswModuleRef";
	public static final String CONTAINER_DEST_PDU = "PduRDestPdu";
	public static final String CONTAINER_SRC_PDU_REF =
	                              "PduRSrcPdu/PduRSrcPduRef";
	public static final String CONTAINER_SRC_PDU = "PduRSrcPdu";
	public static final String ECU_C_PDU_DEFAULT_PARTITION_REF =
                                      "EcucPduDefaultPartitionRef";

	/** PduRRoutingPath */
	public final String routingPathName;

    /** PduRSrcPduRef (reference to PDU) */
	public final String srcPduRefString;
	
	/** parsed source pdu via srcPduRefString */
	public final PduRPdu pduRSrcPdu;

	/** List of destination pdus */
	public final List<PduRDestPduCtr> pduRDestPduLst = new ArrayList<>();
	
	/** PduRTpThreshold */
	public final Integer tpThreshold;
	
    /** PduRTpGwQueueDepth value */
	public final Integer pduRTpGwQueueDepthVar;
	
	/** flag contains information about variant conditions */
	public final boolean hasVariantConditions;

	/** Index of this PduR-RoutingPath in all PduR-RoutingPaths */
	public final int index;
	
	/**
	 * Reads one routing path: its source PDU, its sorted destinations, and its threshold and queue
	 * depth.
	 */
	public PduRRoutingPathCtr(DCtxt pdurDCtxt,
	                       LinkedHashMap<String,PduRTxBufferCtr> txBufferMap,
	                       PduRPduNamesAndIDs pduNamesAndIds, 
	                       PduRRoutingPathGroupLst pduRRoutingPathGroupLst) {

		// Local because it is only used for the source handle id lookup below.
		String CONTAINER_SRC_PDU_HANDLE_ID =
		        CONTAINER_SRC_PDU + "/PduRSourcePduHandleId";
		/*
		 * parse shortName: 
		 */
		this.routingPathName = pdurDCtxt.getName();
		Assert.assertNotNull(this.routingPathName,
                                           "Empty routing path name");

		/*
		 * parse container PduRSrcPduRef
		 */
		this.srcPduRefString = ConfigHelp.getRef(pdurDCtxt,
		        CONTAINER_SRC_PDU_REF, null);
		this.pduRSrcPdu =
		        pduNamesAndIds.getSrcPdu(PduRPdu.truncateName(srcPduRefString));
		this.hasVariantConditions = XPathFunctions.hasVariantCondition(pdurDCtxt);
		// getIndex() is 1-based, so the first routing path gets index 0.
		this.index = pdurDCtxt.getIndex() - 1;
		// An unresolved source reference leaves the PDU untouched, including its id and short
		// name.
		if (null != this.pduRSrcPdu) {
			/* for each function hook, parse the function name */
			
		    this.pduRSrcPdu.parseFunctionHookNamesAndAddItToPdu(
		            pdurDCtxt.xpath.get(CONTAINER_SRC_PDU), DirectionType.SRC);

			/* access to source module container */
			DCtxt ecucPduCtxt = pdurDCtxt.ref.getRef(CONTAINER_SRC_PDU_REF);
			if (null != ecucPduCtxt) {
			    // Unlike destinations, the source PDU takes its variant flag from the reference
			    // node, not from the routing path.
			    this.pduRSrcPdu.hasVariantConditions =
			            XPathFunctions.hasVariantCondition(pdurDCtxt
                                 .xpath.get(CONTAINER_SRC_PDU_REF));
			    String ecucRefString = ConfigHelp.getRef(ecucPduCtxt,
			                                 ECU_C_PDU_DEFAULT_PARTITION_REF,
                                             null);
                String partitionName = EcuCPartitionStore
                        .truncateName(ecucRefString);
                this.pduRSrcPdu.setEcuCPduDefaultPartitionRef(partitionName);
                final DCtxt dctxts = ecucPduCtxt.xpath.get("EcucPduDedicatedPartition");
                if (null != dctxts) {
                    final List<DCtxt> partitions = dctxts.getChildren();
                    for (DCtxt dedicatedPartition : partitions) {
                        String bswRefString = EcuCPartitionStore
                                .truncateName(
                                    ConfigHelp.getRef(dedicatedPartition,
                                            CONTAINER_ECUC_PDU_DEDICATED_PARTITION_BSWMODULE_REF, 
                                            null));
                        String partitionRefString = EcuCPartitionStore
                                .truncateName(
                                    ConfigHelp.getRef(dedicatedPartition,
                                            CONTAINER_ECUC_PDU_DEDICATED_PARTITION_REF,
                                            null));
                        if(bswRefString != null && partitionRefString != null) {
                            this.pduRSrcPdu
                            .addDedicatedPartitionForBSWModule(
                                    partitionRefString, bswRefString);
                        }
                    }
                }
			}
			// The short name of the source container defaults to the routing path name; the
			// generic name PduRSrcPdu is also replaced by it.
			String srcPduShortName = pdurDCtxt.attr.getString("SHORT-NAME",
			        CONTAINER_SRC_PDU, this.routingPathName);
			if (CONTAINER_SRC_PDU.equals(srcPduShortName)) {
				srcPduShortName = this.routingPathName;
			}
			this.pduRSrcPdu.setShortName(srcPduShortName);
			/*
			 * get value of PduRSourcePduHandleId.
			 */
			this.pduRSrcPdu
			        .setId(ConfigHelp.getVar(pdurDCtxt, CONTAINER_SRC_PDU_HANDLE_ID,
			                                             PduRPdu.getInvalidId()));
		}
		
		/*
		 * parse DestPdu container. This container is mandatory.
		 */
		Assert.assertTrue("CONTAINER_DEST_PDU",
		                            pdurDCtxt.isExisting(CONTAINER_DEST_PDU));

		// Each destination constructor also updates shared PduRPdu objects and routing group
		// references.
		for (DCtxt item : pdurDCtxt.xpath.getAll(CONTAINER_DEST_PDU.concat("/*"))) {
		    pduRDestPduLst.add(new PduRDestPduCtr(item, txBufferMap,
                                                       pduNamesAndIds,
                                                       pduRRoutingPathGroupLst));
		}
		/*
		 * The destination pdu's are sorted by the DestinationPduComparator; the sort is
		 * stable, so destinations that compare equal keep their configured order.
		 */
		pduRDestPduLst.sort(new DestinationPduComparator());
		
		// The threshold of the routing path is taken from the first
		// destination pdu of the sorted list.
		
		tpThreshold = pduRDestPduLst.get(0).tpThreshold;
		// Stays null when PduRTpGwQueueDepth is not configured.
		pduRTpGwQueueDepthVar = ConfigHelp
		        .getVar(pdurDCtxt, "PduRTpGwQueueDepth", (Integer) null);
	}

	@Override
	public String toString() {
	    return routingPathName;
	}

	/**
	 * This method checks, path is inter-core or not.
	 * 
	 * @param isMultiCoreSupportEnabled true, if multi core support is enabled
	 * @return true, if any destination pdu is reached by an inter-core call
	 */
	public boolean isInterCorePath(boolean isMultiCoreSupportEnabled) {
		// With multi core support off, a path is never reported as inter-core.
		boolean isInterCore = false;
		if (isMultiCoreSupportEnabled) {
			for (PduRDestPduCtr destPdu : this.pduRDestPduLst) {
				if (NonTpFactory.isInterCoreCall(
						isMultiCoreSupportEnabled,
						this.pduRSrcPdu, destPdu.destPdu)) {
					isInterCore = true;
					// One inter-core destination is enough to mark the whole path.
					break;
				}
			}
		}
		return isInterCore;
	}
}
