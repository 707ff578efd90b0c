/*
 * Turns one end-to-end protection into ProtectionElement entries grouped by atomic software
 * component, for communication that stays within one ECU. doCreate checks its arguments and hands
 * the protection's variable prototypes to create. create picks the first valid sender, builds
 * elements for the sender's own ports and for receivers assembled to its port, then, if the vendor
 * setting allows unconnected ports, for the receivers listed on the variables. Every path ends in
 * the ten-argument create, which shares one ports set per protection so that a port data element
 * reached twice is handled only once.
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
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtectionVariablePrototype;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Inherits the profile property factory, the protection-information lookup and the counter and
 * timeout getters used in create, none of which are defined here.
 */
public class IntraEcuProtectionElementCreationStrategy extends AbstractProtectionElementCreationStrategy {

	/**
	 * Elements are only appended to out and nothing is cleared, so the map can collect results
	 * across several calls.
	 */
	@Override
	protected void doCreate(Cache dataSource, IEndToEndProtection protection, AbstractContext context, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) throws DataTypeCategory.TypeClassError {
		Assert.assertNotNull("dataSource", dataSource);
		Assert.assertNotNull("protection", protection);
		Assert.assertNotNull("context", context);
		Assert.assertNotNull("out", out);
		create(dataSource, protection, context, out, protection.getEndToEndProtectionVariablePrototypes());
	}

	/**
	 * Assert fails when the protection has no variable prototypes. senderTopLevelElement stays
	 * null when no usable sender exists or generation is skipped; receivers are then checked only
	 * against their own outer type.
	 */
	private void create(Cache cache, IEndToEndProtection protection, AbstractContext context, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out, Set<? extends IEndToEndProtectionVariablePrototype> variables) throws DataTypeCategory.TypeClassError {
		Assert.assertFalse("IntraEcuProtectionElementCreationStrategy: No EndToEndProtectionDataElementPrototype elements in EndToEndProtection", variables.isEmpty());
		IVariableDataPrototypeInSystemInstanceRef sender = findSender(variables);
		Set<PortDataElement> ports = new TreeSet<PortDataElement>();
		AbstractDataElement senderTopLevelElement = null;
		// A sender whose context port or data prototype is invalid is skipped without a message,
		// unlike createSender, which asserts both.
		if (sender != null && sender.isContextPortValid() && sender.isTargetDataPrototypeValid()) {
			IPortPrototype outerSenderPort = sender.getContextPort();
			// These are the receiver ports reached through assembly connectors from the sender's
			// outer port.
			Collection<AtomicPort> connectedReceivers = cache.getAssembledPorts(outerSenderPort);
			// With unconnected ports disabled, a sender with no assembled receivers produces
			// nothing, not even its own elements; for example, flag false and an empty list give
			// doGenerate false.
			boolean doGenerate = cache.getVendorSpecific().isGenerateUnconnectedPorts() || !connectedReceivers.isEmpty(); 
			IAutosarDataPrototype senderData = sender.getTargetDataPrototype();
			if (doGenerate && senderData.isTypeValid()) {
				IAutosarDataType senderType = senderData.getType();
				// The sender's top-level element is the reference every connected and unconnected
				// receiver must be compatible with.
				senderTopLevelElement = DataTypeCategory.getInstance(senderType).makeDataElement(senderType);
				// The sender runs first, so its port data elements are in ports before any
				// receiver is processed.
				createSender(cache, protection, sender, ports, context, out);
				createConnectedReceivers(context, cache, protection, senderTopLevelElement, ports, outerSenderPort, out, connectedReceivers, senderData);
			}
		}
		// This runs even when no sender was found; it returns at once unless unconnected ports are
		// enabled.
		createUnconnectedReceivers(context, cache, protection, variables, senderTopLevelElement, ports, out);
	}

	/**
	 * For each assembled receiver port, finds its data element matching the sender's. The sender's
	 * top-level element is passed both as sender reference and as outer element, so each receiver
	 * is checked against the sender type alone.
	 */
	private void createConnectedReceivers(AbstractContext context, Cache cache, IEndToEndProtection protection, AbstractDataElement senderTopLevelElement, Set<PortDataElement> ports, IPortPrototype outerSenderPort, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out, Collection<AtomicPort> connectedReceivers, IAutosarDataPrototype senderData) throws DataTypeCategory.TypeClassError {
		for (AtomicPort port : connectedReceivers) {
			IAutosarDataPrototype data = port.getData(senderData, context);
			// On a null match, NO_MATCHING_DATA_ELEMENT is recorded and that port is skipped while
			// the loop carries on with the rest.
			if (context.message.assertNotNull(data, GeneratorOperationStatus.NO_MATCHING_DATA_ELEMENT(port.getShortName(), outerSenderPort.getShortName(), senderData.getShortName()))) {
				create(cache, protection, outerSenderPort, senderTopLevelElement, ports, context, out, data, senderTopLevelElement, port);
			}
		}
	}

	/**
	 * Walks every receiver of every variable and creates elements for the atomic ports delegated
	 * from each receiver's outer port. A receiver with an invalid data prototype, type or context
	 * port is skipped without a message. Ports already handled on the sender path are filtered out
	 * by the shared ports set.
	 */
	private void createUnconnectedReceivers(AbstractContext context, Cache cache, IEndToEndProtection protection, Set<? extends IEndToEndProtectionVariablePrototype> variables, AbstractDataElement senderTopLevelElement, Set<PortDataElement> ports, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) throws DataTypeCategory.TypeClassError {
		if (!cache.getVendorSpecific().isGenerateUnconnectedPorts()) {
			return;
		}
		for (IEndToEndProtectionVariablePrototype variable : variables) {
			for (IVariableDataPrototypeInSystemInstanceRef receiver : variable.getReceivers()) {
				if (receiver.isTargetDataPrototypeValid()) {
					IAutosarDataPrototype variableData = receiver.getTargetDataPrototype();
					if (variableData.isTypeValid()) {
						IAutosarDataType outerType = variableData.getType();
						// The receiver's own outer type is the first compatibility reference;
						// senderTopLevelElement, if not null, is the second.
						AbstractDataElement outerTopLevelElement = DataTypeCategory.getInstance(outerType).makeDataElement(outerType);
						if (receiver.isContextPortValid()) {
							IPortPrototype outerPort = receiver.getContextPort();
							for (AtomicPort port : cache.getDelegatedPorts(outerPort)) {
								create(cache, protection, outerPort, senderTopLevelElement, ports, context, out, variableData, outerTopLevelElement, port);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Passes null as the sender reference, so the sender's ports are checked only against their
	 * own outer type.
	 */
	private void createSender(Cache cache, IEndToEndProtection protection, IVariableDataPrototypeInSystemInstanceRef variable, Set<PortDataElement> ports, AbstractContext context, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out) throws DataTypeCategory.TypeClassError {
		Assert.assertTrue("IntraEcuProtectionElementCreationStrategy: PortPrototype is invalid", variable.isContextPortValid());
		Assert.assertTrue("IntraEcuProtectionElementCreationStrategy: TargetDataPrototype is invalid", variable.isTargetDataPrototypeValid());
		createSender(cache, protection, variable, null, ports, context, out, variable.getTargetDataPrototype());
	}

	/**
	 * Builds elements for every atomic port delegated from the sender's outer port, each checked
	 * against the sender's own outer type.
	 */
	private void createSender(Cache cache, IEndToEndProtection protection, IVariableDataPrototypeInSystemInstanceRef variable, AbstractDataElement senderTopLevelElement, Set<PortDataElement> ports, AbstractContext context, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out, IAutosarDataPrototype variableData) throws DataTypeCategory.TypeClassError {
		Assert.assertTrue("IntraEcuProtectionElementCreationStrategy: TargetDataPrototype.Type is invalid", variableData.isTypeValid());
		IAutosarDataType outerType = variableData.getType();
		AbstractDataElement outerTopLevelElement = DataTypeCategory.getInstance(outerType).makeDataElement(outerType);
		IPortPrototype outerPort = variable.getContextPort();
		for (AtomicPort port : cache.getDelegatedPorts(outerPort)) {
			create(cache, protection, outerPort, senderTopLevelElement, ports, context, out, variableData, outerTopLevelElement, port);
		}
	}

	/**
	 * Shared final step of all paths. A null PortDataElement or one already in ports ends the
	 * call. Otherwise the port variable's type must be compatible with the outer element and, if
	 * given, the sender element, with failures reported as signal degradation. The port must be an
	 * IRPortPrototype or IPPortPrototype, otherwise UNSUPPORTED_PR_PORT_PROTOTYPE is reported;
	 * then a ProtectionElement is appended to its component's list.
	 */
	private void create(Cache cache, IEndToEndProtection protection, IPortPrototype outerPort, AbstractDataElement senderTopLevelElement, Set<PortDataElement> ports, AbstractContext context, Map<IAtomicSwComponentType, Collection<ProtectionElement>> out, IAutosarDataPrototype variableData, AbstractDataElement outerTopLevelElement, AtomicPort port) throws DataTypeCategory.TypeClassError {
		PortDataElement pde = PortDataElement.newInstance(port, outerPort, variableData, context);
		// TreeSet.add returns false for an element equal by compareTo to one already present, so
		// each port data element is turned into a protection element at most once per protection.
		if (pde != null && ports.add(pde)) {
			ProfileProperties profileProperties = getProfilePropertyFactory().create(protection, context);
			IAutosarDataType type = pde.getVariable().getType();
			AbstractDataElement topLevelElement = DataTypeCategory.getInstance(type).makeDataElement(type);
			// The && short-circuits: if the outer check fails, the sender check and its second
			// degradation message are skipped.
			if (
				context.message.assertTrue(topLevelElement.isCompatibleWith(outerTopLevelElement), GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(port.getShortName()))
				&&
				(senderTopLevelElement == null || context.message.assertTrue(topLevelElement.isCompatibleWith(senderTopLevelElement), GeneratorOperationStatus.SIGNAL_DEGRADATION_DETECTED(port.getShortName())))
			) {
				IAtomicSwComponentType component = port.getComponent();
				// The lookup uses component, port and variable short names, and its result feeds
				// the three counter and timeout getters below.
				ProtectionInformationCache protectionInformation = findProtectionInformation(cache, component.getShortName(), port.getShortName(), pde.getVariable().getShortName());
				if (context.message.assertTrue(port.getPort().instanceOf(IRPortPrototype.class) || port.getPort().instanceOf(IPPortPrototype.class), GeneratorOperationStatus.UNSUPPORTED_PR_PORT_PROTOTYPE(port.getComponent().getShortName(), port.getPort().getShortName(), protection.getShortName()))) {
					ProtectionElement element = ProtectionElement.newIntraEcuElement(protection.getShortName(), type.getShortName(), pde.getVariable().getShortName(), topLevelElement, port.getCommunicationDirection(), profileProperties, port.getShortName(), cache.getVendorSpecific().getCrcNameRegularExpressions(), cache.getVendorSpecific().getCounterNameRegularExpressions(), cache.getVendorSpecific().getDataIdNibbleNameRegularExpressions(), getMaxDeltaCounterInit(protectionInformation, port.getPort(), pde.getVariable()), getMaxNoNewOrRepeatedData(protectionInformation, port.getPort(), protection, pde.getVariable()), getSyncCounterInit(protectionInformation, port.getPort(), protection, pde.getVariable()));
					// A component's list is created on its first element; later elements go to the
					// end of that list.
					if (!out.containsKey(component)) {
						out.put(component, new LinkedList<ProtectionElement>());
					}
					out.get(component).add(element);
				}
			}
		}
	}

	/**
	 * Returns the sender of the first variable, in the set's iteration order, whose sender is
	 * valid, or null if none has one; senders of later variables are ignored.
	 */
	private IVariableDataPrototypeInSystemInstanceRef findSender(Set<? extends IEndToEndProtectionVariablePrototype> variables) {
		IEndToEndProtectionVariablePrototype variable;
		for (Iterator<? extends IEndToEndProtectionVariablePrototype> i = variables.iterator(); i.hasNext();) {
			if ((variable = i.next()).isSenderValid()) {
				return variable.getSender();
			}
		}
		return null;
	}

}
