package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.SignatureI;
import lorlara.tresos.pdur.generator.debug.DebugSupport;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesLst;
import lorlara.tresos.pdur.generator.input.properties.Properties;

/**
 * This class is a container for holding the cache for PduR Module.
 * All needed things like configuration data for PduR module will be loaded from
 * xdm file here.
 */
public class PduRModuleCacheCtr {
	public final SignatureI signature;
	public final Properties properties;
	public final PduRGeneralCache pduRGeneralCache;
	public final PduRPduNamesAndIDs pduNamesAndIDs;
	public final PduRRoutingTablesLst pduRRoutingTablesLst;

	/**
	 * Construct a PduRModuleCache container instance with cache objects
	 * from current pduR module.
	 * 
	 * @param context
	 *        -- a {@link JavaGenContext} object to provide obtaining configuration context. 
	 * @return {@link PduRModuleCacheCtr} an instance with cache objects
	 */
	public static PduRModuleCacheCtr PduRModuleCacheCtrFactory(final JavaGenContext context) {

		// get module configuration DCtxt of the module
		final DCtxt pduRDCtxt = context.gen
				.getModuleConfigurationDCtxtVariable("PduR");
		// A missing PduR module configuration stops generation here instead of failing later
		// inside the cache constructors.
		Assert.assertNotNull(
				"Can not get configuration context! (Configuration file problem!?)",
				pduRDCtxt);
		return new PduRModuleCacheCtr(pduRDCtxt, context.gen.getOutputPath()
				.getAbsolutePath());
	}

	/**
	 * The construction order matters: properties need the BSW module list from the general cache,
	 * PDU names and IDs need the properties, and routing tables need the PDU names and IDs.
	 */
	public PduRModuleCacheCtr(final DCtxt pduRDCtxt,
			final String pathToGeneratedDir) {
		/* read general information from config xdm */
		this.pduRGeneralCache = new PduRGeneralCache(pduRDCtxt);

		/* save information about properties of the PDURTable. */
		this.properties = new Properties(pduRDCtxt,
				this.pduRGeneralCache.pduRBswModulesLst);

		/* save information about pdu IDs and names of the PDURTable. */
		this.pduNamesAndIDs = new PduRPduNamesAndIDs(pduRDCtxt,
				this.properties,
				this.pduRGeneralCache.pduRBswModulesLst);

		/* obtain the different signatures for eb tresos framework */
		this.signature = new Signature(pduRDCtxt);

		/* read all information from config xdm about routing tables */
		this.pduRRoutingTablesLst = new PduRRoutingTablesLst(pduRDCtxt,
				this.pduNamesAndIDs);

		// Debug output is written to the generated directory only when routing analysis is
		// enabled, and only after the routing tables exist.
		if (pduRGeneralCache.pduRGeneralCtr.pduRRoutingAnalysis) {
			// print information about internal Classes for debug purposes
			DebugSupport.printDebugInfo(pathToGeneratedDir,
					pduRGeneralCache, pduRRoutingTablesLst);
		}
	}

}
