/*
 * Mutable record of one PDU's routing settings, filled through setters and read through PduId and
 * other getters. An id of -1 marks an invalid id: getInvalidIDs builds a PDU with both ids at -1,
 * and isInvalidPdus checks for that pair. getPartition prefers a partition mapped to the PDU's
 * module name over the default EcuC partition reference. getName, getShortName and
 * isValidResponseId assert that their field was set, and getPduLength unboxes its Long, so the
 * matching setters must run first.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class PduRPdu implements PduId
{
	/**
	 * Stays null until setPduLength runs; getPduLength would then fail when unboxing.
	 */
	private Long m_pduLength = null;
	private String m_ecuCPduDefaultPartitionRef = null;
	/**
	 * Keyed by BSW module name and valued by partition reference; adding again for the same module
	 * replaces the earlier reference.
	 */
	private Map<String, String> m_dedicatedPartitionOverBswModulesMap = new HashMap<>();

	private String m_pduPath = "";
	private Integer m_id = null;
	private Integer m_responseId = null;
	private String m_name;
	private String m_shortName = null;
	private ModuleProperties m_ModuleProperties = null;
	private Optional<DataProvision> m_dataProvision = Optional.empty();
	private Optional<Integer> m_RoutingGroupId = Optional.empty();

	/**
	 * Holds only hooks whose configured function name is non-empty, iterated in enum declaration
	 * order.
	 */
	private Map<FunctionHooks, String> m_HookFunctionNames = new EnumMap<>(
			FunctionHooks.class);

	public Map<FunctionHooks, String> getHookFunctionNames()
	{
		return m_HookFunctionNames;
	}

	public void parseFunctionHookNamesAndAddItToPdu(DCtxt pdurDCtxt,
			DirectionType directionType)
	{
		// Reads the configured name for each hook of the given direction; a null or empty value
		// adds nothing and leaves any entry from an earlier call in place.
		for (FunctionHooks functionhook : FunctionHooks
				.getFunctionHooksForDedicatedDirection(directionType))
		{
			/* Get variable from container */
			String value = ConfigHelp.getVar(pdurDCtxt,
					functionhook.bswFunctionNameToEnterOrExitWithHook, (String) null);

			if ((value != null) && (!value.equals("")))
			{
				m_HookFunctionNames.put(functionhook, value);
			}
		}
	}

	public void setPduLength(long pduLength)
	{
		m_pduLength = pduLength;
	}

	public long getPduLength()
	{
		return m_pduLength;
	}

	public static Integer getInvalidId()
	{
		return -1;
	}

	public static PduRPdu getInvalidIDs()
	{
		PduRPdu pdu = new PduRPdu();
		pdu.setId(getInvalidId());
		pdu.setResponseId(getInvalidId());
		return pdu;
	}

	@Override
	public Integer getId()
	{
		return m_id;
	}

	@Override
	public Integer getResponseId()
	{
		return m_responseId;
	}

	@Override
	public Optional<String> getPartition()
	{
		// Without module properties the lookup key is null, which a HashMap accepts, so the
		// default partition is used unless a null module was added.
		String moduleName = (getModuleProperties() != null)
				? getModuleProperties().moduleKey.getStrName()
				: null;

		Optional<String> partition = Optional
				.ofNullable(getEcuCPduDefaultPartitionRef());

		// Example: default ref P0 and map {ModA=P1}; a PDU of module ModA yields P1 and any other
		// module yields P0, while no default and no match yields empty.
		if (this.getDedicatedPartitionOverBswModulesMap()
				.containsKey(moduleName))
		{
			partition = Optional
					.of(this.getDedicatedPartitionOverBswModulesMap()
							.get(moduleName));
		}

		return partition;
	}

	public void setId(Integer id)
	{
		m_id = id;
	}

	public void setResponseId(Integer responseId)
	{
		m_responseId = responseId;
	}

	public boolean isValidResponseId()
	{
		Assert.assertNotNull("m_responseId", m_responseId);
		return !m_responseId.equals(getInvalidId());
	}

	public String getName()
	{
		Assert.assertNotNull("m_name", m_name);

		return m_name;
	}

	public String getShortName()
	{
		Assert.assertNotNull("m_shortName", m_shortName);

		return m_shortName;
	}

	public void setName(String name)
	{
		Assert.assertNotNull("name", name);
		Assert.assertFalse("PDU name must not be empty", name.isEmpty());

		m_name = name;
	}

	public void setShortName(String shortName)
	{
		Assert.assertNotNull("shortName", shortName);
		Assert.assertFalse("PDU short name must not be empty", shortName.isEmpty());

		m_shortName = shortName;
	}

	public ModuleProperties getModuleProperties()
	{
		return m_ModuleProperties;
	}

	public void setReference(ModuleProperties property)
	{
		m_ModuleProperties = property;
	}

	/**
	 * Remove name path, truncate to last token
	 * 
	 * @param longPduName
	 * @return
	 */
	public static String truncateName(String longPduName)
	{
		if (longPduName == null)
		{
			return null;
		}

		if (longPduName.isEmpty())
		{
			return null;
		}

		// Example: "/Ecuc/Pdus/Pdu1" gives "Pdu1" and "A/B/" gives "B", because split drops
		// trailing empty strings.
		final String[] array = longPduName.split("/");

		// Reached for inputs made only of slashes, such as "/", which split into an empty array.
		if (array.length == 0)
		{
			return null;
		}

		final String result = array[array.length - 1];

		return result;
	}

	public Optional<DataProvision> getDataProvision()
	{
		return m_dataProvision;
	}

	public boolean isDataProvisionDirect()
	{
		// False both when trigger transmit was set and when no data provision was ever set.
		return Optional.of(DataProvision.PDUR_DIRECT).equals(m_dataProvision);
	}

	public void setDataProvisionDirect(boolean dataProvisionDirect)
	{
		// Once called, the Optional is never empty again; false selects trigger transmit.
		m_dataProvision = Optional
				.of(dataProvisionDirect ? DataProvision.PDUR_DIRECT
						: DataProvision.PDUR_TRIGGERTRANSMIT);
	}

	public void setEcuCPduPath(String path)
	{
		m_pduPath = path;
	}

	public String getEcuCPdupath()
	{
		return m_pduPath;
	}

	public String getEcuCPduDefaultPartitionRef()
	{
		return m_ecuCPduDefaultPartitionRef;
	}

	public void setEcuCPduDefaultPartitionRef(String ecuCPduDefaultPartitionRef)
	{
		m_ecuCPduDefaultPartitionRef = ecuCPduDefaultPartitionRef;
	}

	private Map<String, String> getDedicatedPartitionOverBswModulesMap()
	{
		return m_dedicatedPartitionOverBswModulesMap;
	}

	public void addDedicatedPartitionForBSWModule(
			String dedicatedPartitionRef, String bswModule)
	{
		// Argument order is partition then module, but the map is keyed by module.
		m_dedicatedPartitionOverBswModulesMap.put(bswModule,
				dedicatedPartitionRef);
	}

	/**
	 * Method to check if both pdu id's are invalid
	 * 
	 * @param toTest - for check
	 * @return true if both pdu ids are invalid, false otherwise
	 */
	public static boolean isInvalidPdus(PduRPdu toTest)
	{
		Integer id = toTest.getId();
		Integer responseId = toTest.getResponseId();
		// True only when both ids equal -1; an unset (null) id makes the result false.
		return getInvalidId().equals(id) && getInvalidId().equals(responseId);
	}

	public boolean hasVariantConditions = false;

	@Override
	public String toString()
	{
		// Builds a pipe-separated debug line; an unset id or response id prints as n, and the EcuC
		// path comes last.
		String str = ""
				+ ((m_name == null) ? "" : m_name + "|")
				+ ((m_ModuleProperties == null)
						? ""
						: m_ModuleProperties.moduleKey.toString() + "|")
				+ ((m_dataProvision == null) ? "" : m_dataProvision.toString())
				+ ((m_ModuleProperties == null)
						? ""
						: m_ModuleProperties.isTpModule() ? "TP|" : "")
				+ ((m_ModuleProperties == null)
						? ""
						: m_ModuleProperties.isIfModule() ? "IF|" : "")
				+ ((m_pduLength == null) ? "" : this.m_pduLength + "|")
				+ ((m_id == null) ? "n|" : m_id + "|")
				+ ((m_responseId == null) ? "n|" : m_responseId + "|\n")
				+ ((m_pduPath == null) ? "n|\n" : m_pduPath + "|\n");
		return str;
	}

	/**
	 * Re-/Sets the optional routingGroupId.
	 * @param routingGroupId new routing group id
	 */
	public void setRoutingGroupId(Optional<Integer> routingGroupId)
	{
		m_RoutingGroupId = routingGroupId;
	}

	
	@Override
	public Optional<Integer> getRoutingGroupId()		
	{
		return m_RoutingGroupId;
	}

}
