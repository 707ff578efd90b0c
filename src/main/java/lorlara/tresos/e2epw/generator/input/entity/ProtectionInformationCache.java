/*
 * Holds one protection entry: its name strings (entry, protection element, component, port, data
 * element) and three annotated counter values. The values are built either from a configuration
 * data-context node or from the intermediate global model. Both static factories end in the one
 * private constructor. Every field is final and there are no setters, so an entry never changes
 * after creation.
 */
package lorlara.tresos.e2epw.generator.input.entity;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.factory.DataContextGetter;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.lib2.api.internal.Assert;

public class ProtectionInformationCache
{
	/**
	 * Takes the entry name from the node itself. The four name strings are read from the child
	 * keys E2EProtection, SWC, Port and DataElement through DataContextGetter, which also receives
	 * the context for status handling. The three counter values come from the raw children
	 * MaxDeltaCounterInit, MaxNoNewOrRepeatedData and SyncCounterInit, wrapped with
	 * AnnotatedValue.fromDataContext.
	 */
	public static ProtectionInformationCache fromDataContext(
			final DCtxt input,
			final AbstractContext context)
	{
		Assert.assertNotNull("input", input);
		Assert.assertNotNull("context", context);

		// The arguments are positional and five of them are Strings, so their order must match the
		// constructor exactly; a swap would still compile.
		return new ProtectionInformationCache(input.getName(), DataContextGetter
				.getString(input, "E2EProtection", context), DataContextGetter.getString(
						input, "SWC", context), DataContextGetter.getString(input, "Port",
								context), DataContextGetter.getString(input, "DataElement",
										context), AnnotatedValue.fromDataContext(input.get(
												"MaxDeltaCounterInit")), AnnotatedValue.fromDataContext(input.get(
														"MaxNoNewOrRepeatedData")), AnnotatedValue.fromDataContext(input.get(
																"SyncCounterInit")));
	}

	/**
	 * Builds the entry from the component's name and the protection element's name, port and data
	 * element. The three counters come from the element's NonLocalConfig getters, wrapped with
	 * AnnotatedValue.fromCalculation instead of being read from a data context.
	 */
	public static ProtectionInformationCache fromGlobalModel(
			final SoftwareComponent component,
			final ProtectionElement protection)
	{
		Assert.assertNotNull("component", component);
		Assert.assertNotNull("protection", protection);

		// No name is set for entries built from the global model
		return new ProtectionInformationCache(null, protection.getName(), component
				.getName(), protection.getPort(), protection.getDataElementName(),
				AnnotatedValue.fromCalculation(protection
						.getMaxDeltaCounterFromNonLocalConfig()), AnnotatedValue
				.fromCalculation(protection.getMaxNoNewOrRepeatedDataFromNonLocalConfig()),
				AnnotatedValue.fromCalculation(protection
						.getSyncCounterInitFromNonLocalConfig()));

	}

	private ProtectionInformationCache(
			final String name,
			final String protectionElementName,
			final String componentName,
			final String portName,
			final String dataElementName,
			final AnnotatedValue maxDeltaCounterInit,
			final AnnotatedValue maxNoNewOrRepeatedData,
			final AnnotatedValue syncCounterInit)
	{
		m_name = name;
		m_protectionElementName = protectionElementName;
		m_componentName = componentName;
		m_portName = portName;
		m_dataElementName = dataElementName;
		m_maxDeltaCounterInit = maxDeltaCounterInit;
		m_maxNoNewOrRepeatedData = maxNoNewOrRepeatedData;
		m_syncCounterInit = syncCounterInit;

	}

	public String getComponentName()
	{
		return m_componentName;
	}

	public String getPortName()
	{
		return m_portName;
	}

	public String getDataElementName()
	{
		return m_dataElementName;
	}

	public AnnotatedValue getMaxDeltaCounterInit()
	{
		return m_maxDeltaCounterInit;
	}

	/**
	 * Returns null for entries created by fromGlobalModel, so callers mixing both kinds must allow
	 * for a null name.
	 */
	public String getName()
	{
		return m_name;
	}

	public String getProtectionElementName()
	{
		return m_protectionElementName;
	}

	public AnnotatedValue getMaxNoNewOrRepeatedData()
	{
		return m_maxNoNewOrRepeatedData;
	}

	public AnnotatedValue getSyncCounterInit()
	{
		return m_syncCounterInit;
	}

	private final String m_name;
	private final String m_protectionElementName;
	private final String m_componentName;
	private final String m_portName;
	private final String m_dataElementName;
	private final AnnotatedValue m_maxDeltaCounterInit;
	private final AnnotatedValue m_maxNoNewOrRepeatedData;
	private final AnnotatedValue m_syncCounterInit;

}
