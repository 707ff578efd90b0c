/*
 * Turns an end-to-end protection carried in a signal group of a PDU into protection elements for
 * each component. doCreate picks one PDU entry and looks up the sender-receiver mappings of its
 * signal group. For each mapping, the nested MappingTypeSpecificProperties.create resolves the
 * outer port to its delegated atomic ports, checks that the signal group layout and each port's
 * data type agree, and returns one record per matching port. Each record yields an element with
 * absolute CRC, counter and data ID nibble offsets, stored in the caller's map keyed by component.
 * For a providing port, the receivers assembled to it and those listed in the protection's
 * variable prototypes also get receiving elements, and a shared set limits each port and data pair
 * to one visit.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;
import lorlara.tresos.e2epw.generator.input.entity.port.AtomicPort;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PortDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProfileProperties;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionVariablePrototype;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

/**
 * Creates the protection elements for an inter-ECU end-to-end protection.
 */
public class InterEcuProtectionElementCreationStrategy extends AbstractProtectionElementCreationStrategy
{
	/**
	 * Immutable record of one delegated atomic port reached through a signal group mapping. It
	 * holds both the layout derived from the signal group and the layout derived from the port's
	 * own data type, and instances are made only through create.
	 */
	private static class MappingTypeSpecificProperties
	{
		private final IAtomicSwComponentType	m_component;
		private final IPortPrototype 			m_port;
		private final IAutosarDataPrototype 	m_dataElement;
		/**
		 * Layout built from the PDU and signal group by the data element factory; its last bit
		 * anchors negative offsets in doCreate, and it serves as the template for receiver
		 * layouts.
		 */
		private final AbstractDataElement		m_topLevelElementFromSignalGroup;
		/**
		 * Layout built from the port data's own type, already found compatible with the signal
		 * group layout; it is the sender type against which receivers are checked.
		 */
		private final AbstractDataElement		m_topLevelElementFromType;

		/**
		 * Returns an empty list instead of throwing when the mapping's signal group, data element
		 * or context port is invalid, when the outer port delegates to no atomic port, or when the
		 * signal group layout fails the degradation check. Otherwise it returns one entry per
		 * delegated port whose data is found, has a valid type and is compatible.
		 */
		public static List<MappingTypeSpecificProperties> create(final Cache cache,
                                                                 final ISenderReceiverToSignalGroupMapping mapping,
                                                                 final IISignalIPdu pdu,
                                                                 final ProfileProperties profileProperties,
                                                                 final InterEcuDataElementFactory dataElementFactory,
                                                                 final AbstractContext context) throws DataTypeCategory.TypeClassError
		{
			Assert.assertNotNull("mapping", mapping);
			Assert.assertNotNull("pdu", pdu);
			Assert.assertNotNull("profileProperties", profileProperties);
			Assert.assertNotNull("context", context);
			if (!mapping.isSignalGroupValid())
			{
				return Collections.<MappingTypeSpecificProperties>emptyList();
			}
			final ISystemSignalGroup group = mapping.getSignalGroup();

			if (!mapping.isDataElementValid())
			{
				return Collections.<MappingTypeSpecificProperties>emptyList();
			}
			final IVariableDataPrototypeInSystemInstanceRef dataElement = mapping.getDataElement();

			if (!dataElement.isContextPortValid())
			{
				return Collections.<MappingTypeSpecificProperties>emptyList();
			}
			final IPortPrototype outerPort = dataElement.getContextPort();
			// NOTE: The outerPort is the base for further calculation, because the
			// refs in the dataElement may point to a different data element than the inner port has.

			final Collection<AtomicPort> ports = cache.getDelegatedPorts(outerPort);
			if (ports.isEmpty())
			{
				return Collections.<MappingTypeSpecificProperties>emptyList();
			}

			// The factory fills this list with the primitive signals its layout consumed, so the
			// layout can be checked against the group's signals afterwards.
			final List<ISystemSignal> primitiveSignalList = new LinkedList<ISystemSignal>();
			try
			{
				final AbstractDataElement topLevelElementFromSignalGroup = dataElementFactory.create(pdu, group, mapping, profileProperties, primitiveSignalList, context);

 				final Set<? extends ISystemSignal> groupSignals = group.getSystemSignals();
 				final Set<ISystemSignal> primitiveSignalSet = new LinkedHashSet<ISystemSignal>(primitiveSignalList);
				// The layout must use every signal of the group exactly once. A duplicate makes
				// the list longer than its set, and a missing or foreign signal breaks one of the
				// containment checks. For example, with group signals {A, B}, the list [A, A, B]
				// fails on size and [A] fails because it lacks B.
				if (!context.message.assertTrue(primitiveSignalList.size() == primitiveSignalSet.size() && primitiveSignalList.containsAll(groupSignals) && groupSignals.containsAll(primitiveSignalList),
						GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(outerPort.getShortName())))
				{
					return Collections.<MappingTypeSpecificProperties>emptyList();
				}
				
				final List<MappingTypeSpecificProperties> result = new LinkedList<MappingTypeSpecificProperties>();
				// A null layout from the factory leaves the result empty without any message.
				if (topLevelElementFromSignalGroup != null)
				{
					for (final AtomicPort port: ports)
		            {
		                final IAutosarDataPrototype outerData = dataElement.getTargetDataPrototype();
		                // The outer data prototype is translated to the matching data of the inner
		                // port, since the two may differ. A null result fails the
		                // NO_MATCHING_DATA_ELEMENT check, while an invalid type skips the port
		                // without a message.
		                final IAutosarDataPrototype data = port.getData(outerData, context);
		                if (context.message.assertNotNull(data, GeneratorOperationStatus.NO_MATCHING_DATA_ELEMENT(port.getShortName(), outerPort.getShortName(), outerData.getShortName())) && data.isTypeValid())
		                {
	                        final IAutosarDataType type = data.getType();
							final AbstractDataElement topLevelElementFromType = DataTypeCategory.getInstance(type).makeDataElement(type);

	                        // Ports whose type layout is not compatible with the signal group
	                        // layout are dropped one at a time, so other delegated ports can still
	                        // yield entries.
	                        if (context.message.assertTrue(topLevelElementFromType.isCompatibleWith(topLevelElementFromSignalGroup), GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(outerPort.getShortName())))
	                        {
								result.add(new MappingTypeSpecificProperties(port.getComponent(), port.getPort(), data, topLevelElementFromSignalGroup, topLevelElementFromType));
	                        }
		                }
		            }
				}
				return result;
			}
			catch (final IncompatibleDataError ex)
			{
				// An IncompatibleDataError thrown anywhere in the try block discards the entries
				// collected so far for this mapping, not only the failing port.
				context.message.notify(GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(outerPort.getShortName()));
                return Collections.<MappingTypeSpecificProperties>emptyList();
			}
		}

		private MappingTypeSpecificProperties(
                final IAtomicSwComponentType component, final IPortPrototype port, final IAutosarDataPrototype dataElement,
                final AbstractDataElement topLevelElementFromSignalGroup,
				final AbstractDataElement topLevelElementFromType)
		{
			m_component						= component;
			m_port							= port;
			m_dataElement					= dataElement;
			m_topLevelElementFromSignalGroup = topLevelElementFromSignalGroup;
			m_topLevelElementFromType 		= topLevelElementFromType;
		}

		public IAtomicSwComponentType getComponent()
		{
			return m_component;
		}

		public IAutosarDataPrototype getDataElement()
		{
			return m_dataElement;
		}

		public IPortPrototype getPort()
		{
			return m_port;
		}

		public AbstractDataElement getTopLevelElementFromSignalGroup()
		{
			return m_topLevelElementFromSignalGroup;
		}

		public AbstractDataElement getTopLevelElementFromType()
		{
			return m_topLevelElementFromType;
		}
	}

	/**
	 * A single factory instance serves every mapping and every call of doCreate.
	 */
	private final InterEcuDataElementFactory	m_dataElementFactory = new InterEcuDataElementFactory();

	/**
	 * Produces protection elements per component for one PDU entry of the protection: the first
	 * entry whose signal group is mapped in the ECU extract, else the first entry. Elements are
	 * appended to the lists in out, which may already hold entries from earlier calls.
	 */
	@Override
    protected void doCreate(final Cache dataSource, final IEndToEndProtection protection, final AbstractContext context, final Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) throws DataTypeCategory.TypeClassError
    {
        Assert.assertNotNull("dataSource", dataSource);
        Assert.assertNotNull("protection", protection);
		Assert.assertNotNull("context", context);
        Assert.assertNotNull("out", out);

        // At least one PDU entry is required because getE2ESignalPdu falls back to the first
        // element without checking.
        Assert.assertFalse("InterEcuProtectionElementCreationStrategy: No EndToEndProtectionISignalIPdu elements in EndToEndProtection", protection.getEndToEndProtectionISignalIPdus().isEmpty());
        // When no entry is mapped, the first entry is used; getPdu and getSignal then assert that
        // its PDU and signal group are valid.
        final IEndToEndProtectionISignalIPdu e2eISignalIpdu = getE2ESignalPdu(dataSource, protection);
		final IISignalIPdu pdu = getPdu(e2eISignalIpdu);
		final IISignalGroup signalGroup = getSignal(e2eISignalIpdu);

		// An empty result is reported as NO_MAPPING_FOR_SIGNAL and leaves out unchanged.
		final Collection<ISenderReceiverToSignalGroupMapping> mappings = dataSource.getMappingsForSignalGroup(signalGroup.getSystemSignalGroup());

		// fail if our signal group is not mapped to a sender receiver port
		if ( context.message.assertFalse( mappings.isEmpty(),
				GeneratorOperationStatus.NO_MAPPING_FOR_SIGNAL(protection.getShortName(), signalGroup.getShortName()) ) ) {
			// Profile properties are created anew for each mapping, so all elements of one mapping
			// share an instance while elements of different mappings do not.
			for (final ISenderReceiverToSignalGroupMapping mapping : mappings)
			{
				// 1. Fill the profile specific datastructure
				// @formatter:off
				final ProfileProperties profileProperties = getProfilePropertyFactory().create(protection, context);

				// 2. Fill all the mapping specific data in the profile
				final List<MappingTypeSpecificProperties> mappingPropertiesList =
						MappingTypeSpecificProperties.create(dataSource, mapping, pdu, profileProperties, m_dataElementFactory, context);

				// A mapping can give several entries, one per delegated atomic port, and each is
				// handled the same way.
				for (final MappingTypeSpecificProperties mappingProperties : mappingPropertiesList)
				{
					final IAtomicSwComponentType component 						= mappingProperties.getComponent();
					final IPortPrototype port									= mappingProperties.getPort();
					final IAutosarDataPrototype dataElement						= mappingProperties.getDataElement();
					final AbstractDataElement topLevelElementFromSignalGroup	= mappingProperties.getTopLevelElementFromSignalGroup();

                    final String dataElementTypename						= dataElement.getType().getShortName();
                    final String dataElementName							= dataElement.getShortName();
					// dataOffset and groupLastBit are the two anchors for the relative profile
					// offsets below.
					final long dataOffset									= e2eISignalIpdu.getDataOffset();
					final long groupLastBit									= topLevelElementFromSignalGroup.getLastBit();
					// The direction is computed before the port kind check, so a PR port still
					// gets INOUT here even though no element is made for it below.
					final CommunicationDirection direction					= getDirection(port);
					// Worked example: with dataOffset 16 and groupLastBit 63, a CRC offset of 8
					// becomes 16 + 8 = 24, while an offset of -8 becomes 63 + 1 - 8 = 56, ending
					// at the group's last bit.
					long crcOffsetRelative									= profileProperties.getCrcOffset();
					long counterOffsetRelative								= profileProperties.getCounterOffset();
					long dataIdNibbleOffsetRelative							= profileProperties.getDataIDNibbleOffset();
					// add the data offset to the relative offsets;
					// a negative offset counts from the end of the signal group
					long crcOffsetAbsolute 									= crcOffsetRelative + ( crcOffsetRelative < 0 ? groupLastBit+1 : dataOffset);
					long counterOffsetAbsolute 								= counterOffsetRelative + ( counterOffsetRelative < 0 ? groupLastBit+1 : dataOffset);
					long dataIdNibbleOffsetAbsolute 						= dataIdNibbleOffsetRelative + ( dataIdNibbleOffsetRelative < 0 ? groupLastBit+1 : dataOffset);
					// @formatter:on

					final ProtectionInformationCache protectionInformation = findProtectionInformation(dataSource, component.getShortName(), port.getShortName(), dataElementName);

					// Only pure providing or requiring ports get an element; any other kind fails
					// with UNSUPPORTED_PR_PORT_PROTOTYPE and is skipped.
					if (context.message.assertTrue(port.instanceOf(IRPortPrototype.class) || port.instanceOf(IPPortPrototype.class) ,
							GeneratorOperationStatus.UNSUPPORTED_PR_PORT_PROTOTYPE(component.getShortName(), port.getShortName(), protection.getShortName()) ) )
					{
                        // elements for inter ECU prot apply to 1) the sender (aggregate ports), and 2) all receivers
                        final ProtectionElement element = ProtectionElement.newInterEcuElement(protection.getShortName(), dataElementTypename, dataElementName, topLevelElementFromSignalGroup, direction, profileProperties,
								port.getShortName(), dataOffset, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute,
								getMaxDeltaCounterInit(protectionInformation, port, dataElement),
								getMaxNoNewOrRepeatedData(protectionInformation, port, protection, dataElement),
								getSyncCounterInit(protectionInformation, port, protection, dataElement));

						// An equal element from an earlier mapping or call is removed before the
						// new one is appended, so the latest element wins and moves to the end of
						// the list; the receiver path instead keeps the first.
						final Collection<ProtectionElement> elements = out.get(component);
						if (elements != null)
						{
							elements.remove(element);
						}
						// The list is created lazily, so a component that never gets an element
						// has no key in out.
						if (!out.containsKey(component))
						{
							out.put(component, new LinkedList<ProtectionElement>());
						}
						out.get(component).add(element);

						// Only a sender creates the receivers on its ECU; requiring ports reached
						// through a mapping get just their own element.
						if (direction == CommunicationDirection.OUT)
						{
							createIntraEcuReceivers(dataSource, topLevelElementFromSignalGroup, protection, profileProperties, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute, context, out, port, dataOffset, dataElement, mappingProperties.getTopLevelElementFromType());
						}
					}
				}
			}
		}
    }

    /**
     * Finds the receivers assembled to the given sender port and the receivers
     * listed in the protection's variable prototypes, and adds a receiving
     * protection element for each of them.
     */
    private void createIntraEcuReceivers(final Cache cache, final AbstractDataElement dataElementTemplate,
                                         final IEndToEndProtection protection,
                                         final ProfileProperties profileProperties,
                                         final long crcOffsetAbsolute,
                                         final long counterOffsetAbsolute,
                                         final long dataIdNibbleOffsetAbsolute,
                                         final AbstractContext context,
                                         final Map<IAtomicSwComponentType, Collection<ProtectionElement>> out,
										 final IPortPrototype senderPort,
										 final long dataOffset,
										 final IAutosarDataPrototype senderVariable,
									 	 final AbstractDataElement dataElementFromType) throws DataTypeCategory.TypeClassError
    {
        // Both receiver sources share this set, so a port and data pair reached through an
        // assembly and listed again in a variable prototype yields one element. The TreeSet relies
        // on the ordering of PortDataElement to spot duplicates.
        final Set<PortDataElement> processedPorts = new TreeSet<>();
        final Collection<AtomicPort> ports = cache.getAssembledPorts(senderPort);
        // Assembled receivers are paired with the sender's own data prototype.
        createIntraEcuReceivers(cache, dataElementTemplate, protection, profileProperties, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute, context, out, senderVariable, dataElementFromType,
				processedPorts, ports, dataOffset, senderPort);

        for (final IEndToEndProtectionVariablePrototype variable : protection.getEndToEndProtectionVariablePrototypes())
        {
            for (final IVariableDataPrototypeInSystemInstanceRef ref : variable.getReceivers())
            {
                // Listed receivers are resolved from their context port to its delegated atomic
                // ports and paired with the data prototype named in the reference.
                final IPortPrototype port = ref.getContextPort();
                final IAutosarDataPrototype data = ref.getTargetDataPrototype();
                createIntraEcuReceivers(cache, dataElementTemplate, protection, profileProperties, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute, context, out, data, dataElementFromType,
                        processedPorts, cache.getDelegatedPorts(port), dataOffset, senderPort);
            }
        }
    }

    /**
     * Wraps each atomic port, together with the sender port and the given variable, into a
     * PortDataElement and hands it to createIntraEcuReceiver, which skips a null result.
     */
    private void createIntraEcuReceivers(final Cache cache, final AbstractDataElement dataElementTemplate,
                                         final IEndToEndProtection protection,
                                         final ProfileProperties profileProperties,
                                         final long crcOffsetAbsolute, final long counterOffsetAbsolute, final long dataIdNibbleOffsetAbsolute,
                                         final AbstractContext context,
                                         final Map<IAtomicSwComponentType, Collection<ProtectionElement>> out,
                                         final IAutosarDataPrototype senderVariable,
										 final AbstractDataElement dataElementFromType,
                                         final Set<PortDataElement> processedPorts, final Collection<AtomicPort> ports,
										 final long dataOffset, final IPortPrototype senderPort) throws DataTypeCategory.TypeClassError
	{
		for (final AtomicPort port : ports)
		{
			createIntraEcuReceiver(cache, dataElementTemplate, protection, profileProperties, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute, context, out, dataElementFromType, PortDataElement.newInstance(port, senderPort, senderVariable, context),
					dataOffset, processedPorts);
		}
	}

	/**
	 * Adds one receiving element for a single port and data pair. It adds nothing when the pair
	 * was seen before, when its variable is null or has no valid type, when that type is
	 * incompatible with the sender's type, or when the port is neither requiring nor providing.
	 */
	private void createIntraEcuReceiver(final Cache cache, final AbstractDataElement dataElementTemplate,
                                        final IEndToEndProtection protection,
                                        final ProfileProperties profileProperties,
                                        final long crcOffsetAbsolute, final long counterOffsetAbsolute, final long dataIdNibbleOffsetAbsolute,
                                        final AbstractContext context,
                                        final Map<IAtomicSwComponentType, Collection<ProtectionElement>> out,
										final AbstractDataElement senderType,
										final PortDataElement pde,
										final long dataOffset,
										final Set<PortDataElement> processedPorts) throws DataTypeCategory.TypeClassError
    {
		// processedPorts.add returns false for a pair already handled, so a second visit stops
		// here before any compatibility message can repeat.
		if (pde == null || !processedPorts.add(pde))
		{
			return;
		}

		final Optional<IAutosarDataPrototype> optData = Optional.ofNullable(pde.getVariable());
		final AtomicPort port = pde.getPort();

		// A null variable, or one with an invalid type, is skipped without a message.
		if (optData.filter(p -> p.isTypeValid()).isPresent())
		{
			final IAutosarDataPrototype data = optData.get();
			final IAutosarDataType type = data.getType();
			/*
			 * The receiver's type must be compatible with the sender's type.
			 */
			final AbstractDataElement innerType = DataTypeCategory.getInstance(type).makeDataElement(type);
			// senderType is the layout from the sender port's data type, not the signal group
			// layout; the signal group layout serves only as the template below.
			if (context.message.assertTrue(innerType.isCompatibleWith(senderType),GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(port.getShortName())))
			{
				/*
				 * Creating the type according to the dataElementTemplate lets the config generation
				 * determine the bit offsets for packing the data.
				 */
				final AbstractDataElement topLevelElement = DataTypeCategory.getInstance(type).makeDataElement(type, dataElementTemplate);

				final IAtomicSwComponentType component = port.getComponent();

				final ProtectionInformationCache protectionInformation = findProtectionInformation(cache, component.getShortName(), port.getShortName(), data.getShortName());

				if (context.message.assertTrue(port.getPort().instanceOf(IRPortPrototype.class) || port.getPort().instanceOf(IPPortPrototype.class) ,
						GeneratorOperationStatus.UNSUPPORTED_PR_PORT_PROTOTYPE(component.getShortName(), port.getPort().getShortName(), protection.getShortName()) ) )
				{
					// Receivers always get direction IN, whatever their port kind, and reuse the
					// sender's absolute offsets and data offset so both ends agree on the
					// positions.
					final ProtectionElement element = ProtectionElement.newInterEcuElement(protection.getShortName(), type.getShortName(), data.getShortName(), topLevelElement, CommunicationDirection.IN, profileProperties, port.getShortName(), dataOffset, crcOffsetAbsolute, counterOffsetAbsolute, dataIdNibbleOffsetAbsolute,
							getMaxDeltaCounterInit(protectionInformation, port.getPort(), data),
							getMaxNoNewOrRepeatedData(protectionInformation, port.getPort(), protection, data),
							getSyncCounterInit(protectionInformation, port.getPort(), protection, data));

					// avoid adding an equal protection element twice for the same component
					final Collection<ProtectionElement> elements = out.get(component);
					// Unlike the sender path, an existing equal element is kept and the new one is
					// dropped.
					if (elements == null || !elements.contains(element))
					{
						if (!out.containsKey(component))
						{
							out.put(component, new LinkedList<ProtectionElement>());
						}
						out.get(component).add(element);
					}
				}
			}
		}
    }

	/**
	 * Maps the port kind to a direction, testing requiring before providing; a port of any other
	 * kind fails the assertion.
	 */
	private CommunicationDirection getDirection(final IPortPrototype port)
	{
		Assert.assertNotNull("port", port);
		Assert.assertTrue("PortPrototype is neither a PPortPrototype nor an RPortPrototype nor a PRPortPrototype",
			port.instanceOf(IRPortPrototype.class) || port.instanceOf(IPPortPrototype.class) || port.instanceOf(IPRPortPrototype.class));

		if (port.instanceOf(IRPortPrototype.class))
		{
			return CommunicationDirection.IN;
		}
		if (port.instanceOf(IPPortPrototype.class))
		{
			return CommunicationDirection.OUT;
		}
		// Reached when the port is neither requiring nor providing, which after the assertion
		// means a PR port.
		return CommunicationDirection.INOUT;
	}

	/**
	 * The first entry whose valid signal group is mapped in the ECU extract; without one, the first
	 * entry (callers must ensure the collection is non-empty).
	 */
	private IEndToEndProtectionISignalIPdu getE2ESignalPdu(final Cache dataSource, final IEndToEndProtection protection)
	{
		// Entries with an invalid signal group are passed over instead of failing, so only the
		// fallback can return such an entry.
		for (final IEndToEndProtectionISignalIPdu e2eSignalPdu : protection.getEndToEndProtectionISignalIPdus())
		{
			final ISystemSignalGroup group = e2eSignalPdu.isISignalGroupValid() ? e2eSignalPdu.getISignalGroup().getSystemSignalGroup() : null;
			if (group != null && !dataSource.getMappingsForSignalGroup(group).isEmpty())
			{
				return e2eSignalPdu;
			}
		}
		// Throws if the collection is empty, which is why doCreate asserts that it is not.
		return protection.getEndToEndProtectionISignalIPdus().iterator().next();
	}

	/**
	 * Asserts that the entry's PDU reference is valid before reading it.
	 */
	private IISignalIPdu getPdu(final IEndToEndProtectionISignalIPdu e2eSignalPdu)
	{
		Assert.assertTrue("ComplexDataElementFactory.create(): pdu is invalid"
				, e2eSignalPdu.isISignalIPduValid());
		return e2eSignalPdu.getISignalIPdu();
	}

	/**
	 * Like getPdu, this asserts validity, here of the signal group, which the fallback entry may
	 * lack.
	 */
	private IISignalGroup getSignal(IEndToEndProtectionISignalIPdu e2eSignalPdu)
	{
		Assert.assertTrue("InterEcuProtectionElementCreationStrategy.getSignal(): signal group is invalid", e2eSignalPdu.isISignalGroupValid());
		return e2eSignalPdu.getISignalGroup();
	}
}
