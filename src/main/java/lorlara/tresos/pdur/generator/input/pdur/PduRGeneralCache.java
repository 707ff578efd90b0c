package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * This class represents the PduRGeneralCache container. This class is used to
 * contain containers of the module configuration.
 * 
 * contains containers:
 * 
 * @PduRBswModulesLst pduRBswModulesLst
 * @PduRGeneralCtr pduRGeneralCtr
 * @PduRTabGateway pduRTabGateway
 * @PduRTabZeroCostOperation pduRTabZeroCostOperation
 * @PduRMultiCoreSupport pduRMultiCoreSupport
 * 
 */
public class PduRGeneralCache {

	/**
	 * Each container below reads its own parameters from the same context passed to the cache.
	 */
	public final PduRGeneralCtr pduRGeneralCtr;

	public final PduRBswModulesLst pduRBswModulesLst;

	public final PduRTabGateway pduRTabGateway;
	
	public final PduRTabZeroCostOperation pduRTabZeroCostOperation;
	
	public final PduRMultiCoreSupport pduRMultiCoreSupport;

	/**
	 * Constructor handles data from PduRGeneralCache containers in data model.
	 * 
	 * @param dCtxt
	 *            Context of the PduRGeneralCache.
	 */
	public PduRGeneralCache(DCtxt dCtxt) {
		// The constructors only read dCtxt, so the order of these calls does not change the
		// results.
		pduRGeneralCtr = new PduRGeneralCtr(dCtxt);
		pduRTabGateway = new PduRTabGateway(dCtxt);
		pduRBswModulesLst = new PduRBswModulesLst(dCtxt);
		pduRTabZeroCostOperation = new PduRTabZeroCostOperation(dCtxt);
		pduRMultiCoreSupport = new PduRMultiCoreSupport(dCtxt);

	}
}
