package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routing path entity.
 */
public class RoutingPath
{
	/**
	 * NOT_SET only until the first destination is read; MIXED once both upper and lower
	 * destinations occur.
	 */
	public enum DestLayer
	{
		NOT_SET, UP, LO, MIXED
	};

	/** Source PDU. */
	private final PduRPdu srcPdu;

	/** Destination PDUs container. */
	private final List<PduRPdu> destPduList = new ArrayList<>();

	/** Routing Path name. */
	private final String routingPathName;

	/** Destination layer. */
	private DestLayer destLayer = DestLayer.NOT_SET;

	/** TP Threshold. */
	private final Integer tpThreshold;

	/** PduR_TpGw_QueueDepth_<Rte_Path> variable. */
	private final Integer pduRTpGwQueueDepthVar;

	/** Routing path index. */
	private final int index;

	/**
	 * Constructor.
	 * @param pduRRoutingPathCtr
	 */
	public RoutingPath(PduRRoutingPathCtr pduRRoutingPathCtr)
	{
		//Copy data from PduRRoutingPathCtr to THIS:
		srcPdu = pduRRoutingPathCtr.pduRSrcPdu;
		routingPathName = pduRRoutingPathCtr.routingPathName;
		tpThreshold = pduRRoutingPathCtr.tpThreshold;
		pduRTpGwQueueDepthVar = pduRRoutingPathCtr.pduRTpGwQueueDepthVar;
		hasVariantConditions = pduRRoutingPathCtr.hasVariantConditions;
		index = pduRRoutingPathCtr.index;
		
		//Copy all relevant destinations:
		for (PduRDestPduCtr pduRDestPduCtr : pduRRoutingPathCtr.pduRDestPduLst)
		{
			PduRPdu destPdu = pduRDestPduCtr.destPdu;
			destPduList.add(destPdu);

			// MIXED falls to default, so once mixed the layer never changes back.
			switch (destLayer)
			{
				case NOT_SET:
				{
					// Requires every destination PDU to have module properties, or this throws
					// NullPointerException.
					destLayer = destPdu.getModuleProperties().isLowerLayer()
							? DestLayer.LO
							: DestLayer.UP;
					break;
				}
				case UP:
				{
					destLayer = destPdu.getModuleProperties().isLowerLayer()
							? DestLayer.MIXED
							: DestLayer.UP;
					break;
				}
				case LO:
				{
					// Checks isUpperLayer rather than the negation of isLowerLayer, so a module
					// that is neither keeps LO.
					destLayer = destPdu.getModuleProperties().isUpperLayer()
							? DestLayer.MIXED
							: DestLayer.LO;
					break;
				}
				default:
					break;

			}
		}
	}

	public boolean isUpTp2LoTpMulticastRoutingPath()
	{
		// Needs at least two destinations, all of them lower layer TP modules, with an upper layer
		// TP source.
		return
		// if SrcPdu is an upper layer TP and has more than 1 destination => is a Multicast
		// routing path
		srcPdu.getModuleProperties().isUpperLayerTpModule() && destPduList.size() > 1

				// All destinations has to be LoTp module
				&& allDestinationsAreLowerLayer();
	}

	private boolean allDestinationsAreLowerLayer()
	{
		final Predicate<PduRPdu> isLoTp = (PduRPdu x) -> x.getModuleProperties().isLowerLayerTpModule();
		
		// allMatch is true on an empty list, but the caller already demands more than one
		// destination.
		final boolean result = destPduList.stream().allMatch(isLoTp);
		
		return result;
	}

	/**
	 * Returns null when no destination is an upper layer TP module; asserts there is at most one.
	 */
	public PduRPdu getUpTpDestPdu()
	{
		PduRPdu upTpDestPdu = null;

		for (PduRPdu destPdu : destPduList)
		{
			if (destPdu.getModuleProperties().isUpperLayerTpModule())
			{
				//Integrity check: There should only be one upper layer dest:
				Assert.assertTrue("There is more then one Up Tp destination", upTpDestPdu == null);
				
				upTpDestPdu = destPdu;
			}
		}

		return upTpDestPdu;
	}

	public boolean isTp()
	{
		return srcPdu.getModuleProperties().isTpModule();
	}

	public boolean isIf()
	{
		return srcPdu.getModuleProperties().isIfModule();
	}

	/** Checks whether the source PDU is a lower layer PDU. */
	public boolean isLoSrcPdu()
	{
		return srcPdu.getModuleProperties().isLowerLayer();
	}

	/** Checks whether the destination is a lower layer */
	public boolean isDestPduLo()
	{
		// False for MIXED and NOT_SET, so only routes whose destinations are all lower layer
		// count.
		return destLayer.equals(DestLayer.LO);
	}

	public PduRPdu getSrcPdu()
	{
		return srcPdu;
	}

	public List<PduRPdu> getDestPduList()
	{
		// Returns the live list; changes by callers alter this routing path.
		return destPduList;
	}

	public String getRoutingPathName()
	{
		return routingPathName;
	}

	public Integer getTpThreshold()
	{
		return tpThreshold;
	}

	public Integer getPduRTpGwQueueDepthVar()
	{
		return pduRTpGwQueueDepthVar;
	}

	public int getIndex()
	{
		return index;
	}
	
	public final boolean hasVariantConditions;
	
	public boolean hasAnyDestPduVariant()
	{
		final Predicate<PduRPdu> pduHasVariants = x -> x.hasVariantConditions == true;
		return destPduList.stream().anyMatch(pduHasVariants);
	}
}
