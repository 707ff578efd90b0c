/*
 * Builds, for a port of an atomic software component, two lookup tables of the data elements that
 * its communication specs mark for end-to-end protection and that appear in a caller-given
 * collection of allowed prototypes. The three static factories walk the sender specs, the receiver
 * specs, or both. Each checks the UsesEndToEndProtection flag through the context's message sink
 * and feeds the surviving elements into putValidDataPrototypeIntoMaps. One table is keyed by the
 * element's own short name, the other by the short name of its sender-receiver interface as found
 * by an IComSpecValidator. A factory returns null instead of an object when no element survives,
 * and getData later resolves an outer data element against the tables, first by name and then by
 * interface.
 */
package lorlara.tresos.e2epw.generator.input.entity.port;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IPPortComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IReceiverComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.ISenderComSpec;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Instances are built only through the static factories, are ordered by port path in compareTo,
 * and only read the maps they are given.
 */
public class AtomicPort implements Comparable<AtomicPort> {

  /**
   * Collects protected data elements from the provided specs of a P-port; only ISenderComSpec
   * entries count, other spec kinds are ignored, and null is returned if nothing qualifies.
   */
  public static AtomicPort newPPortInstance(
      final IPPortPrototype port,
      final Collection<IAutosarDataPrototype> validTypes,
      final AbstractContext context) {
    // The null check comes first because the messages below are formatted with port.getShortName()
    // before their conditions are evaluated.
    Assert.assertNotNull("port", port);
    Assert.assertTrue(
        String.format("Port '%s' has no component", port.getShortName()),
        port.isSwComponentTypeValid());
    Assert.assertTrue(
        String.format(
            "SwComponentType of port '%s' is not an AtomicSwComponentType", port.getShortName()),
        port.getSwComponentType().instanceOf(IAtomicSwComponentType.class));
    // TreeMap keeps keys sorted, so toString lists entries in name order; a later element with an
    // equal key replaces the earlier one.
    final Map<String, IAutosarDataPrototype> dataByShortName = new TreeMap<>();
    final Map<String, IAutosarDataPrototype> dataByInterfaceName = new TreeMap<>();
    for (final IPPortComSpec spec : port.getProvidedComSpecs()) {
      if (spec.instanceOf(ISenderComSpec.class)) {
        final ISenderComSpec senderComSpec = (ISenderComSpec) spec;
        // A spec is used only when context.message.assertTrue accepts that UsesEndToEndProtection
        // is valid; otherwise it is skipped, and the status passed along names the spec kind, the
        // port and the property.
        if (context.message.assertTrue(senderComSpec.isUsesEndToEndProtectionValid(),
            GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                "PPortPrototype.SenderComSpec",
                port.getShortName(),
                "UsesEndToEndProtection"))) {
          // Specs with protection switched off or without a valid data element are dropped without
          // any message.
          if (senderComSpec.getUsesEndToEndProtection() && senderComSpec.isDataElementValid()) {
            final IAutosarDataPrototype dataPrototype = senderComSpec.getDataElement();
            putValidDataPrototypeIntoMaps(
                dataPrototype,
                dataByShortName,
                dataByInterfaceName,
                validTypes,
                context);
          }
        }
      }
    }
    return newInstance(port, dataByShortName, dataByInterfaceName);
  }

  /**
   * Adds an element only if allowedTypes contains it; the short-name entry is always written, the
   * interface entry only when the validator resolves an interface. Example: element Speed of
   * interface SpeedIf gives Speed to Speed and SpeedIf to Speed; a second element of SpeedIf later
   * replaces Speed under the SpeedIf key.
   */
  private static void putValidDataPrototypeIntoMaps(
      final IAutosarDataPrototype dataPrototype,
      final Map<String, IAutosarDataPrototype> dataByShortName,
      final Map<String, IAutosarDataPrototype> dataByInterfaceName,
      final Collection<IAutosarDataPrototype> allowedTypes,
      final AbstractContext context) {
    if (allowedTypes.contains(dataPrototype)) {
      // ComSpecValidatorFactory picks the validator from the element's runtime type.
      final IComSpecValidator validator =
          ComSpecValidatorFactory.createValidatorInstance(dataPrototype, context);
      dataByShortName.put(dataPrototype.getShortName(), dataPrototype);
      if (validator.isSenderReceiverInterfaceValid()) {
        final String senderReceiverInterfaceShortName =
            validator.getSenderReceiverInterface().getShortName();
        dataByInterfaceName.put(senderReceiverInterfaceShortName, dataPrototype);
      }
    }
  }

  /**
   * R-port counterpart: reads the required specs, keeps only IReceiverComSpec entries, and applies
   * the same checks and null result.
   */
  public static AtomicPort newRPortInstance(
      final IRPortPrototype port,
      final Collection<IAutosarDataPrototype> validTypes,
      final AbstractContext context) {
    Assert.assertNotNull("port", port);
    Assert.assertTrue(
        String.format("Port '%s' has no component", port.getShortName()),
        port.isSwComponentTypeValid());
    Assert.assertTrue(
        String.format(
            "SwComponentType of port '%s' is not an AtomicSwComponentType", port.getShortName()),
        port.getSwComponentType().instanceOf(IAtomicSwComponentType.class));
    final Map<String, IAutosarDataPrototype> dataByShortName = new TreeMap<>();
    final Map<String, IAutosarDataPrototype> dataByInterfaceName = new TreeMap<>();
    for (final IRPortComSpec spec : port.getRequiredComSpecs()) {
      if (spec.instanceOf(IReceiverComSpec.class)) {
        final IReceiverComSpec receiverComSpec = (IReceiverComSpec) spec;
        if (context.message.assertTrue(receiverComSpec.isUsesEndToEndProtectionValid(),
            GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                "RPortPrototype.ReceiverComSpec",
                port.getShortName(),
                "UsesEndToEndProtection"))) {
          if (receiverComSpec.getUsesEndToEndProtection() && receiverComSpec.isDataElementValid()) {
            final IAutosarDataPrototype dataPrototype = receiverComSpec.getDataElement();
            putValidDataPrototypeIntoMaps(
                dataPrototype,
                dataByShortName,
                dataByInterfaceName,
                validTypes,
                context);
          }
        }
      }
    }
    return newInstance(port, dataByShortName, dataByInterfaceName);
  }

  /**
   * For a PR-port, provided sender specs are processed first, then required receiver specs into
   * the same maps, so a receiver element with an equal short name or interface name overwrites the
   * sender one.
   */
  public static AtomicPort newPRPortInstance(
      final IPRPortPrototype port,
      final Collection<IAutosarDataPrototype> validTypes,
      final AbstractContext context) {
    Assert.assertNotNull("port", port);
    Assert.assertTrue(
        String.format("Port '%s' has no component", port.getShortName()),
        port.isSwComponentTypeValid());
    Assert.assertTrue(
        String.format(
            "SwComponentType of port '%s' is not an AtomicSwComponentType", port.getShortName()),
        port.getSwComponentType().instanceOf(IAtomicSwComponentType.class));
    final Map<String, IAutosarDataPrototype> dataByShortName = new TreeMap<>();
    final Map<String, IAutosarDataPrototype> dataByInterfaceName = new TreeMap<>();
    for (final IPPortComSpec spec : port.getProvidedComSpecs()) {
      if (spec.instanceOf(ISenderComSpec.class)) {
        final ISenderComSpec senderComSpec = (ISenderComSpec) spec;
        if (context.message.assertTrue(senderComSpec.isUsesEndToEndProtectionValid(),
            GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                "PPortPrototype.SenderComSpec",
                port.getShortName(),
                "UsesEndToEndProtection"))) {
          if (senderComSpec.getUsesEndToEndProtection() && senderComSpec.isDataElementValid()) {
            final IAutosarDataPrototype dataPrototype = senderComSpec.getDataElement();
            putValidDataPrototypeIntoMaps(
                dataPrototype,
                dataByShortName,
                dataByInterfaceName,
                validTypes,
                context);
          }
        }
      }
    }
    for (final IRPortComSpec spec : port.getRequiredComSpecs()) {
      if (spec.instanceOf(IReceiverComSpec.class)) {
        final IReceiverComSpec receiverComSpec = (IReceiverComSpec) spec;
        if (context.message.assertTrue(receiverComSpec.isUsesEndToEndProtectionValid(),
            GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                "RPortPrototype.ReceiverComSpec",
                port.getShortName(),
                "UsesEndToEndProtection"))) {
          if (receiverComSpec.getUsesEndToEndProtection() && receiverComSpec.isDataElementValid()) {
            final IAutosarDataPrototype dataPrototype = receiverComSpec.getDataElement();
            putValidDataPrototypeIntoMaps(
                dataPrototype,
                dataByShortName,
                dataByInterfaceName,
                validTypes,
                context);
          }
        }
      }
    }
    return newInstance(port, dataByShortName, dataByInterfaceName);
  }

  /**
   * Returns null when the port has no valid component or when both maps are empty, so callers must
   * treat null as a port without protected data.
   */
  private static AtomicPort newInstance(
      final IPortPrototype port,
      final Map<String, IAutosarDataPrototype> dataByShortName,
      final Map<String, IAutosarDataPrototype> dataByInterfaceName) {
    if (!port.isSwComponentTypeValid()) {
      return null;
    } else {
      return (dataByShortName.isEmpty() && dataByInterfaceName.isEmpty())
          ? null
          : new AtomicPort(port, dataByShortName, dataByInterfaceName);
    }
  }

  /**
   * Protected data elements keyed by their own short name.
   */
  private final Map<String, IAutosarDataPrototype> m_dataByShortName;
  /**
   * The same elements keyed by the short name of their sender-receiver interface; may hold fewer
   * entries than the short-name map when an interface could not be resolved.
   */
  private final Map<String, IAutosarDataPrototype> m_dataByInterfaceName;
  private final IPortPrototype m_port;

  /**
   * The component checks are repeated here, so every instance wraps a port of an atomic component,
   * which the cast in getComponent relies on.
   */
  private AtomicPort(
      final IPortPrototype port,
      final Map<String, IAutosarDataPrototype> dataByShortName,
      final Map<String, IAutosarDataPrototype> dataByInterfaceName) {
    Assert.assertTrue(
        "AbstractProtectionElementCreationStrategy.create(): component is invalid",
        port.isSwComponentTypeValid());
    Assert.assertTrue(
        "AbstractProtectionElementCreationStrategy.create(): component is not atomic",
        port.getSwComponentType().instanceOf(IAtomicSwComponentType.class));
    m_port = port;
    m_dataByShortName = dataByShortName;
    m_dataByInterfaceName = dataByInterfaceName;
  }


  /**
   * Comparator operation to enable sorting.
   *
   * @param other the reference object with which to compare.
   * @return value < 0: this is less than other;<br>
   * value = 0: this and other are equal;<br>
   * value > 0: this is greater than other;
   */
  @Override
  public int compareTo(final AtomicPort other) {
    // A null other sorts before this port.
    if (other == null) {
      return 1;
    }
    // Ports whose DataModelAccess.getASPath values are equal compare as 0.
    return DataModelAccess.getASPath(m_port).compareTo(DataModelAccess.getASPath(other.m_port));
  }

  public CommunicationDirection getCommunicationDirection() {
    // Only ports that are instanceOf IPPortPrototype yield OUT; every other port reports IN.
    return m_port.instanceOf(IPPortPrototype.class) ? CommunicationDirection.OUT : CommunicationDirection.IN;
  }

  public IAtomicSwComponentType getComponent() {
    return (IAtomicSwComponentType) m_port.getSwComponentType();
  }

  /**
   * Null input gives null, a matching short name wins, otherwise the name of outerData's
   * sender-receiver interface is tried. Example: outerData VehSpeed is not in the short-name map,
   * but its interface SpeedIf maps to element Speed, so Speed is returned; with no match either
   * way the result is null.
   */
  public IAutosarDataPrototype getData(final IAutosarDataPrototype outerData, final AbstractContext context) {
    if (outerData == null) {
      return null;
    }
    final String variableName = outerData.getShortName();
    if (m_dataByShortName.containsKey(variableName)) {
      return m_dataByShortName.get(variableName);
    }
    // A fresh validator is made per call, so interface resolution may report messages through the
    // given context.
    final IComSpecValidator validator = ComSpecValidatorFactory.createValidatorInstance(outerData, context);
    if (validator.isSenderReceiverInterfaceValid()) {
      final String interfaceName = validator.getSenderReceiverInterface().getShortName();
      if (m_dataByInterfaceName.containsKey(interfaceName)) {
        return m_dataByInterfaceName.get(interfaceName);
      }
    }
    return null;
  }

  public IPortPrototype getPort() {
    return m_port;
  }

  public String getShortName() {
    return m_port.getShortName();
  }

  @Override
  public String toString() {
    // Both maps print in key order because they are TreeMaps.
    return String.format(
        "AtomicPort('%s', %s, %s)",
        m_port.getShortName(),
        m_dataByShortName.toString(),
        m_dataByInterfaceName.toString());
  }
}
