package lorlara.tresos.e2epw.generator.input.entity;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.port.AtomicPort;
import lorlara.tresos.tresosdb.api.model.util.v2.ecuextract.EcuExtract;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.IRunnableEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IAutosarVariableRef;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IVariableAccess;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IVariableInAtomicSWCTypeInstanceRef;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

/**
 * Not part of the normal input for the generator, but holds information of
 * composition elements between atomic instances (i.e. on their ports) and other
 * input and intermediate elements derived from the input.
 */
public class Composition
{
	/**
	 * Extracts and creates composition connection information as a new
	 * composition object from an AUTOSAR source and from an
	 * {@link ICompositionSwComponentType} element from that source. Also needs
	 * a context for proper internal status and error handling.
	 * 
	 * This method returns <code>null</code> in case there is any error during
	 * composition generation because it relies on values from the {@code
	 * EcuExtract} and {@code System} instances of the objects from the {@code
	 * AutosarInput}.
	 * 
	 * @param autosar
	 *          reference to an AUTOSAR making direct and indirect use of an ECU
	 *          extract to fill the object with information from it, must not be
	 *          <code>null</code> for meaningful results
	 * 
	 * @param extract
	 *          an ECU extract referencing a main source provided in a list of
	 *          AUTOSARs, must not be <code>null</code> for meaningful results
	 * 
	 * @param context
	 *          context to handle creation errors and state internally, must not
	 *          be <code>null</code>
	 * 
	 * @return a new composition object derived from the input or
	 *         <code>null</code> in case of creation error
	 */
	public static Composition newInstance(final IAUTOSAR autosar,
			final EcuExtract extract, final AbstractContext context)
	{

		// The extract is dereferenced without a check, so a null extract throws here instead of
		// returning null.
		final ISystem system = extract.getSystem();

		// Each lookup below is guarded by the fatal handler; a missing level records
		// OBJECT_NOT_FOUND and makes the method return null.
		if (context.fatal.assertNotNull(system, GeneratorOperationStatus
				.OBJECT_NOT_FOUND("System", "EcuExtract", "")))
		{

			// Get the root software composition (includes the composition
			// component
			// type that contains all the connections)

			final IRootSwCompositionPrototype rootSoftwareComposition = system
					.getRootSoftwareComposition();

			if (context.fatal.assertNotNull(rootSoftwareComposition,
					GeneratorOperationStatus.OBJECT_NOT_FOUND(
							"RootSwCompositionPrototype", "System",
							system.getShortName())))
			{

				final ICompositionSwComponentType composition = rootSoftwareComposition
						.getSoftwareComposition();

				if (context.fatal.assertNotNull(composition,
						GeneratorOperationStatus.OBJECT_NOT_FOUND(
								"CompositionSwComponentType",
								"RootSwCompositionPrototype",
								rootSoftwareComposition.getShortName())))
				{

					// Insertion order is kept so that later iteration over ports follows the order
					// in which components and ports were read.
					final Map<IPortPrototype, AtomicPort> allAtomicPorts = new LinkedHashMap<>();

					// Fetch all relevant atomic ports first

					for (final ISwComponentPrototype componentPrototype : composition
							.getComponents().values())
					{
						// Prototypes whose type reference does not resolve are skipped entirely,
						// so their ports never become atomic ports.
						if (componentPrototype.isTypeValid())
						{ // only "valid"
							// link to SWC
							// type

							final ISwComponentType component = componentPrototype.getType();
							// Only atomic components contribute ports; nested compositions are
							// reached later through the connector traversal.
							if (component.instanceOf(IAtomicSwComponentType.class))
							{
								final IAtomicSwComponentType atomicComponent = (IAtomicSwComponentType) component;
								// An atomic component without a resolvable internal behavior has
								// no access points and therefore yields no ports.
								if (atomicComponent.isInternalBehaviorValid())
								{
									final ISwcInternalBehavior behavior = atomicComponent
											.getInternalBehavior();

									// retrieve the sent and received variable access objects
									// relevant to the ports of the current atomic component

									final Set<IVariableAccess> sendPoints = new HashSet<>();
									// Receive points by argument and by value are merged, so a
									// port accessed both ways is listed once per access object.
									final Set<IVariableAccess> receivePoints = new HashSet<>();

									for (final IRunnableEntity runnable : behavior.getRunnables()
											.values())
									{
										sendPoints.addAll(runnable.getDataSendPoints().values());
										receivePoints.addAll(runnable.getDataReceivePointByArguments()
												.values());
										receivePoints.addAll(runnable.getDataReceivePointByValues()
												.values());
									}

									final Map<IPortPrototype, Collection<IAutosarDataPrototype>> validSendPorts = getValidPorts(
											sendPoints);

									final Map<IPortPrototype, Collection<IAutosarDataPrototype>> validReceivePorts = getValidPorts(
											receivePoints);

									// retrieve the ports and create atomic port entities
									// (distinguish P-, R-ports, and their combination)

									for (final IPortPrototype portPrototype : component.getPorts()
											.values())
									{
										// A port is only turned into an atomic port if some
										// runnable actually sends or receives data through it.
										if (portPrototype.instanceOf(IPPortPrototype.class)
												&& (validSendPorts.containsKey(portPrototype)))
										{
											final AtomicPort port = AtomicPort.newPPortInstance(
													(IPPortPrototype) portPrototype, validSendPorts.get(
															portPrototype),
													context);
											if (port != null)
											{
												allAtomicPorts.put(portPrototype, port);
											}
										}
										else if (portPrototype.instanceOf(IRPortPrototype.class)
												&& (validReceivePorts.containsKey(portPrototype)))
										{
											final AtomicPort port = AtomicPort.newRPortInstance(
													(IRPortPrototype) portPrototype, validReceivePorts.get(
															portPrototype),
													context);
											if (port != null)
											{
												allAtomicPorts.put(portPrototype, port);
											}
										}
										else if (portPrototype.instanceOf(IPRPortPrototype.class)
												&& (validReceivePorts.containsKey(portPrototype)
														|| validSendPorts.containsKey(portPrototype)))
										{
											// A PR-port with both send and receive access keeps
											// only the receive-side data elements.
											final AtomicPort port;
											// The data elements of the receive points are preferred,
											// the send points are used otherwise
											if (validReceivePorts.containsKey(portPrototype))
											{
												port = AtomicPort.newPRPortInstance(
														(IPRPortPrototype) portPrototype, validReceivePorts
																.get(portPrototype),
														context);
											}
											else
											{
												port = AtomicPort.newPRPortInstance(
														(IPRPortPrototype) portPrototype, validSendPorts
																.get(portPrototype),
														context);
											}

											// The port is only stored if it could be created
											final Optional<AtomicPort> optPort = Optional.ofNullable(
													port);
											// The previous mapping is overwritten; since ports
											// come from one component's port map, duplicates are
											// not expected.
											optPort.ifPresent(x -> {
												allAtomicPorts.put(
														portPrototype, x);
											});

										}

									}
								}
							}
						}
					}

					// Retain the actual connections information with the help
					// of the above constructed ports

					final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts = new LinkedHashMap<>();
					// Keys are provider ports, values the requester ports they are assembled to.
					final Map<AtomicPort, Collection<AtomicPort>> assembledPorts = new LinkedHashMap<>();

					// Sizes are compared between passes to detect that no new mapping was added in
					// the last pass.
					long oldDelegatedPortsSize;
					long oldAssembledPortsSize;
					long newDelegatedPortsSize;
					long newAssembledPortsSize;

					// We need to traverse the connection hierarchy in arbitrary order
					// multiple times to figure out the connected ports.

					do
					{
						oldDelegatedPortsSize = delegatedPorts.size();
						oldAssembledPortsSize = assembledPorts.size();

						// Delegations may be met before the inner delegations they depend on, so
						// passes repeat until a full pass adds no keys.
						for (final IARPackage pkg : autosar.getArPackages().values())
						{
							extractPortConnections(allAtomicPorts, delegatedPorts, assembledPorts,
									pkg);
						}

						newDelegatedPortsSize = delegatedPorts.size();
						newAssembledPortsSize = assembledPorts.size();
					}
					// Only map sizes are compared; values added to existing keys do not trigger
					// another pass, so such growth in the last pass is kept but not propagated
					// further.
					while ((oldDelegatedPortsSize != newDelegatedPortsSize)
							|| (oldAssembledPortsSize != newAssembledPortsSize));

					return new Composition(allAtomicPorts, delegatedPorts, assembledPorts);
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Groups accessed data prototypes by port; accesses whose variable, port or data prototype
	 * does not resolve are dropped.
	 */
	private static Map<IPortPrototype, Collection<IAutosarDataPrototype>> getValidPorts(
			final Set<IVariableAccess> accessObjects)
	{
		final Map<IPortPrototype, Collection<IAutosarDataPrototype>> result = new HashMap<>();

		for (final IVariableAccess access : accessObjects)
		{
			if (access.isAccessedVariableValid())
			{
				final IAutosarVariableRef accessed = access.getAccessedVariable();
				if (accessed.isAutosarVariableValid())
				{
					final IVariableInAtomicSWCTypeInstanceRef variable = accessed
							.getAutosarVariable();
					// Disregard variable instances without port connection

					if (variable.isPortPrototypeValid()
							&& variable.isAutosarDataPrototypeValid())
					{
						final IAutosarDataPrototype data = variable.getAutosarDataPrototype();
						// The check always holds for the declared type and leaves every resolved
						// data prototype in.
						if (data.instanceOf(IAutosarDataPrototype.class))
						{
							final IPortPrototype portPrototype = variable.getPortPrototype();
							final Collection<IAutosarDataPrototype> validVariables;
							if (result.containsKey(portPrototype))
							{
								validVariables = result.get(portPrototype);
							}
							else
							{
								// A set is used so the same data element reached by several access
								// points is stored once.
								validVariables = new HashSet<>();
								result.put(portPrototype, validVariables);
							}
							validVariables.add(data);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Every atomic provider behind the provider port is connected to every atomic requester behind
	 * the requester port; for example two providers and three requesters give six links.
	 */
	private static void addAssemblyConnector(
			final Map<AtomicPort, Collection<AtomicPort>> assembledPorts,
			final IAssemblySwConnector connector,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<IPortPrototype, AtomicPort> allAtomicPorts)
	{
		// Connectors with an unresolved end are ignored without a status message.
		if (connector.isProviderValid() && connector.isRequesterValid())
		{
			final IPPortInCompositionInstanceRef providerRef = connector.getProvider();
			final IRPortInCompositionInstanceRef requesterRef = connector.getRequester();

			if (providerRef.isTargetPPortValid() && requesterRef.isTargetRPortValid())
			{
				final Collection<AtomicPort> providers = getAtomicPorts(providerRef
						.getTargetPPort(), delegatedPorts, allAtomicPorts);
				final Collection<AtomicPort> requesters = getAtomicPorts(requesterRef
						.getTargetRPort(), delegatedPorts, allAtomicPorts);

				for (final AtomicPort provider : providers)
				{
					for (final AtomicPort requester : requesters)
					{
						getMappingsFrom(provider, assembledPorts).add(requester);
					}
				}
			}
		}
	}

	/**
	 * Records which atomic ports lie behind an outer composition port, following both P- and
	 * R-port inner references.
	 */
	private static void addDelegationConnector(
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final IDelegationSwConnector connector,
			final Map<IPortPrototype, AtomicPort> allAtomicPorts)
	{
		if (connector.isOuterPortValid() && connector.isInnerPortValid())
		{
			final IPortPrototype outer = connector.getOuterPort();
			final IPortInCompositionTypeInstanceRef ref = connector.getInnerPort();
			if (ref.instanceOf(IPPortInCompositionInstanceRef.class))
			{
				addToMap(outer, ((IPPortInCompositionInstanceRef) ref)
						.getTargetPPort(), delegatedPorts, allAtomicPorts);
			}
			else if (ref.instanceOf(IRPortInCompositionInstanceRef.class))
			{
				addToMap(outer, ((IRPortInCompositionInstanceRef) ref)
						.getTargetRPort(), delegatedPorts, allAtomicPorts);
			}
		}
	}

	private static void addToMap(final IPortPrototype outer,
			final IPortPrototype inner,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<IPortPrototype, AtomicPort> allAtomicPorts)
	{
		final Collection<AtomicPort> atomics = getAtomicPorts(inner,
				delegatedPorts, allAtomicPorts);
		// No key is created for an empty result, so map sizes only grow when atomic ports are
		// actually found, which keeps the fixed-point loop finite.
		if (!atomics.isEmpty())
		{
			getMappingsFrom(outer, delegatedPorts).addAll(atomics);
		}
	}

	/**
	 * Resolves a port to the atomic ports behind it, using the delegation results found so far; an
	 * unknown port gives an empty set.
	 */
	private static Collection<AtomicPort> getAtomicPorts(final IPortPrototype port,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<IPortPrototype, AtomicPort> allAtomicPorts)
	{
		// A TreeSet needs AtomicPort to be comparable, and it orders the result by that
		// comparison.
		final Collection<AtomicPort> result = new TreeSet<>();
		if (allAtomicPorts.containsKey(port))
		{
			result.add(allAtomicPorts.get(port));
		}
		if (delegatedPorts.containsKey(port))
		{
			result.addAll(delegatedPorts.get(port));
		}
		return result;
	}

	/**
	 * Walks all packages depth first, including sub-packages, and processes connectors of every
	 * composition found, not only the root one.
	 */
	private static void extractPortConnections(
			final Map<IPortPrototype, AtomicPort> allAtomicPorts,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<AtomicPort, Collection<AtomicPort>> assembledPorts,
			final IARPackage pkg)
	{
		for (final IARPackage child : pkg.getArPackages().values())
		{
			extractPortConnections(allAtomicPorts, delegatedPorts, assembledPorts, child);
		}
		for (final ISwComponentType component : pkg.getSwComponentTypes().values())
		{
			if (component.instanceOf(ICompositionSwComponentType.class))
			{
				extractPortConnections(allAtomicPorts, delegatedPorts, assembledPorts,
						(ICompositionSwComponentType) component);
			}
		}
	}

	private static void extractPortConnections(
			final Map<IPortPrototype, AtomicPort> allAtomicPorts,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<AtomicPort, Collection<AtomicPort>> assembledPorts,
			final ICompositionSwComponentType composition)
	{
		for (final ISwConnector connector : composition.getConnectors().values())
		{
			if (connector.instanceOf(IDelegationSwConnector.class))
			{
				addDelegationConnector(delegatedPorts, (IDelegationSwConnector) connector,
						allAtomicPorts);
			}
			else if (connector.instanceOf(IAssemblySwConnector.class))
			{
				addAssemblyConnector(assembledPorts, (IAssemblySwConnector) connector,
						delegatedPorts, allAtomicPorts);
			}

		}
	}

	/**
	 * Returns the collection stored for the key, creating and storing an empty insertion-ordered
	 * set when absent.
	 */
	private static <K, V> Collection<V> getMappingsFrom(final K key,
			final Map< ? super K, Collection<V>> map)
	{
		if (map.containsKey(key))
		{
			return map.get(key);
		}
		else
		{
			final Collection<V> result = new LinkedHashSet<>();
			map.put(key, result);
			return result;
		}
	}

	/**
	 * The maps are kept, not copied; the builder hands them over and does not use them afterwards.
	 */
	private Composition(
			final Map<IPortPrototype, AtomicPort> allAtomicPorts,
			final Map<IPortPrototype, Collection<AtomicPort>> delegatedPorts,
			final Map<AtomicPort, Collection<AtomicPort>> assembledPorts)
	{
		m_allAtomicPorts = allAtomicPorts;
		m_assembledPorts = assembledPorts;
		m_delegatedPorts = delegatedPorts;
	}

	/**
	 * Returns the atomic ports for the given composition port parameter: the
	 * port itself if it is atomic, and the ports delegated from it.
	 * 
	 * @param port
	 *          input item for the method, an IPortPrototype object which is also
	 *          part of the cached ports
	 * 
	 * @return the atomic and delegated ports
	 */
	public Collection<AtomicPort> getDelegatedPorts(
			final IPortPrototype port)
	{
		// Unlike the internal lookup, this keeps insertion order: the atomic port itself first,
		// then delegated ones.
		final Collection<AtomicPort> result = new LinkedHashSet<>();
		if (m_allAtomicPorts.containsKey(port))
		{
			result.add(m_allAtomicPorts.get(port));
		}
		if (m_delegatedPorts.containsKey(port))
		{
			result.addAll(m_delegatedPorts.get(port));
		}
		return result;
	}

	/**
	 * True when the port was collected as an atomic port or appears as an outer port of a
	 * delegation.
	 */
	public boolean isPartOfEcuExtract(
			final IPortPrototype port)
	{
		return m_allAtomicPorts.containsKey(port) || m_delegatedPorts.containsKey(port);
	}

	/**
	 * Returns a read-only view of the requesters assembled to the given provider, or an empty list
	 * when it has none.
	 */
	public Collection<AtomicPort> getAssembledPorts(
			final AtomicPort port)
	{
		if (!m_assembledPorts.containsKey(port))
		{
			return Collections.emptyList();
		}
		else
		{
			return Collections.unmodifiableCollection(m_assembledPorts.get(port));
		}
	}

	private final Map<IPortPrototype, AtomicPort> m_allAtomicPorts;
	private final Map<AtomicPort, Collection<AtomicPort>> m_assembledPorts;
	private final Map<IPortPrototype, Collection<AtomicPort>> m_delegatedPorts;
}
