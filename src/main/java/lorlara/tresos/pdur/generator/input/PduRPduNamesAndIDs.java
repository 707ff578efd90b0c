package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperty;
import lorlara.tresos.pdur.generator.input.properties.Properties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains all information regarding PDU names and Id's of the configuration file.
 * 
 * This information is scanned one time from the config file for the
 * generator phase. This information is now provided in a structured way.
 * 
 * Lists of DestinationPDU's or SourcePDU's can be retrieved with this class.
 */
public class PduRPduNamesAndIDs {
	/**
	 * Linked maps keep configuration order, so getAllPdus and getListOfDestPdus return PDUs in a
	 * stable, reproducible order.
	 */
	private Map<String, PduRPdu> destMap = new LinkedHashMap<String, PduRPdu>();
	private Map<String, PduRPdu> srcMap = new LinkedHashMap<String, PduRPdu>();

	/**
	 * Obtain a DestPdu identified by its path reference string
	 * to another DCtxt (e.g., a CanIfTxPdu).
	 * 
	 * @param referenceString
	 * @return
	 *         <code>null</code> if no PduRPdu is attached to the given
	 *         referenceString
	 */
	public PduRPdu getDestPdu(String referenceString) {
		return this.destMap.get(referenceString);
	}

	/**
	 * Obtain a SrcPdu identified by its path reference string
	 * to another DCtxt (e.g., a CanIfRxPdu).
	 * 
	 * @param referenceString
	 * @return
	 *         <code>null</code> if no PduRPdu is attached to the given
	 *         referenceString
	 */
	public PduRPdu getSrcPdu(String referenceString) {
		return this.srcMap.get(referenceString);
	}

	/**
	 * This constructor can be used to build the Names and Pdu ID's, according to
	 * the given config
	 * 
	 * @param dCtxt
	 *        config DCtxt
	 * @param properties
	 *        an instance of the properties of all modules related to the PduR
	 *        module
	 * @param bswModulesLst
	 *        the configured BSW modules of the PduR module
	 */
	protected PduRPduNamesAndIDs(DCtxt dCtxt, Properties properties,
			PduRBswModulesLst bswModulesLst) {
		// Only PDUs whose names appear among the PduR references are taken over; others of an
		// enabled module are ignored.
		Set<String> referencedPduNames = Properties.getAllPduRReferences(dCtxt);
		Map<ModuleKey, ModuleProperties> mPropertiesMap = properties.getAllProperties();

		// Iterate over the existing Properties
		for (Map.Entry<ModuleKey, ModuleProperties> mPropEntry : mPropertiesMap.entrySet()) {
			ModuleKey mKey = mPropEntry.getKey();
			ModuleProperties mProperties = mPropEntry.getValue();
			// Every module with properties is expected to be configured as a BSW module, since the
			// returned container is dereferenced without a check.
			PduRBswModulesCtr bswModulesCtr = bswModulesLst
					.getModuleCfg(mKey.getStrName());

			// Condition if module is a transport or communication module and it is enabled
			if (bswModulesCtr.pduRBswModuleIsEnabledVar
					&& ((bswModulesCtr.pduRTransportProtocolVar
					&&
					mProperties.isTpModule()
					) || (bswModulesCtr.pduRCommunicationInterfaceVar
					&&
					mProperties.isIfModule()))) {

				constructPduNameAndIdPairs(dCtxt, mProperties, referencedPduNames);

			}
		}
	}

	/**
	 * construct ID and Name of Source- or Destination-PDU's
	 * 
	 * @param dCtxt
	 * @param mProperties
	 * @param rPathPduNames
	 *        a Set of Pdu names which is relative to the name
	 *        under the current dCtxt where properties are searched at
	 */
	private void constructPduNameAndIdPairs(DCtxt dCtxt,
			ModuleProperties mProperties,
			Set<String> rPathPduNames) {
		for (ModuleProperty property : mProperties
				.getListOfModuleProperies()) {
			// An empty xPath would make the property match nothing, so it is rejected instead of
			// silently producing no PDUs.
			Assert.assertNotEmpty("property.ref.xPath empty string", property.ref.xPath);
			final List<DCtxt> dCtxtList =
					dCtxt.xpath.getAll(property.ref.xPath);
			Assert.assertNotNull("dCtxtList", dCtxtList);
			for (DCtxt item : dCtxtList) {
				// get the name of a CfgPdu (e.g. the name of a CanIfTxPdu)
				// by the given reference of current PduRProperty item
				String pduName = PduRPdu
						.truncateName(ConfigHelp.getRef(item, ".", null));
				// Items whose reference cannot be resolved or truncates to an empty name are
				// skipped.
				if ((pduName != null) && !(pduName.isEmpty()) &&
						rPathPduNames.contains(pduName)) {
					PduRPdu pdu = new PduRPdu();
					pdu.setName(pduName);
					if (property.id != null) {
						// Obtain the pdu ID of the CfgPdu in charge (e.g. the ID of a CanIfRxPdu)
						Integer pduId;
						Assert.assertNotEmpty(property.ref.xPath.concat(
								": property.id.xPath"),
								property.id.xPath);
						DCtxt idDCtxt = item.xpath.get(property.id.xPath);
						// A missing ID node and a present but unset ID both yield the invalid ID,
						// so downstream code sees a single "no ID" value.
						if (idDCtxt == null) {
							// If no ID node is found, the Invalid ID value
							// is assigned.
							pduId = PduRPdu.getInvalidId();
						} else {
							pduId = ConfigHelp.getVar(idDCtxt, ".",
									PduRPdu.getInvalidId());
						}

						// The same ID value is stored as the PDU ID for destinations and as the
						// response ID for sources.
						switch (property.m_dirType) {
						case DEST:
							pdu.setId(pduId);
							break;
						case SRC:
							pdu.setResponseId(pduId);
							break;
						default:
							break;
						}
					}

					// define the reference to the module property
					pdu.setReference(mProperties);

					// define is the data provision between PduR and destination module is direct
					if (property.dataProvision != null)
					{

						boolean dataProvisionDirect = false;
						// check property of data Provision ref of xPath
						Assert.assertNotEmpty("property.dataProvision.xPath",
								property.dataProvision.xPath);
						DCtxt dpDCtxt = item.xpath.get(property
								.dataProvision.xPath);
						// When the xPath does not address a node it is evaluated as a boolean
						// expression; when it addresses a node, direct provision stays false.
						if (dpDCtxt == null) {
							// evaluate the data provision xPath as a boolean value
							dataProvisionDirect =
									item.xpath
											.isTrue(property.dataProvision.xPath);
						}
						pdu.setDataProvisionDirect(dataProvisionDirect);
					}

					// Add the PDU in the corresponding map
					// depending on the direction type of the module_dir_type
					switch (property.m_dirType) {
					case DEST:

						// Names are the map keys, so a second PDU with the same name in one
						// direction aborts generation instead of overwriting the first.
						Assert.assertFalse(
								"PDU already in destination map:"
										.concat(pdu.getName()),
								destMap.containsKey(pdu.getName()));

						destMap.put(pdu.getName(), pdu);
						break;
					case SRC:
						Assert.assertFalse(
								"PDU already in source map:"
										.concat(pdu.getName()),
								srcMap.containsKey(pdu.getName()));
						srcMap.put(pdu.getName(), pdu);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Construct a list of destination PDU's connected with the given destination
	 * module key.
	 * 
	 */
	public Set<PduRPdu> getListOfDestPdus(ModuleKey moduleKey) {
		Set<PduRPdu> pduSet = new LinkedHashSet<PduRPdu>();
		for (PduRPdu pdu : destMap.values()) {
			// Identity comparison: the key must be the same ModuleKey object held by the module
			// properties, not just an equal one.
			if (moduleKey == pdu.getModuleProperties().moduleKey) {
				pduSet.add(pdu);
			}
		}
		return pduSet;
	}

	/**
	 * Return all source PDU's followed by all destination PDU's.
	 */
	public List<PduRPdu> getAllPdus() {
		// A fresh list is returned, so callers may modify it without affecting the maps.
		List<PduRPdu> allPdus = new ArrayList<PduRPdu>();
		allPdus.addAll(srcMap.values());
		allPdus.addAll(destMap.values());
		return allPdus;
	}
}
