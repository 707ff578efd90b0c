/*
 * Pairs an atomic port with the data prototype resolved for it, ordered first by port and then by
 * the prototype's AUTOSAR path. Instances come only from newInstance. It returns null when an
 * input is missing or the outer variable's type is invalid. It also returns null when the
 * context's message check rejects the resolved data; in that case a NO_MATCHING_DATA_ELEMENT
 * status is passed to that check.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.port.AtomicPort;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public class PortDataElement implements Comparable<PortDataElement> {
    private final AtomicPort m_port;
    private final IAutosarDataPrototype m_variable;

    public static PortDataElement newInstance(final AtomicPort port,
            final IPortPrototype outerPort,
            final IAutosarDataPrototype outerVariable,
            final AbstractContext context) {
        if (port == null ||
                outerPort == null ||
                outerVariable == null || !outerVariable.isTypeValid()) {
            return null;
        }
        // The port maps the outer port's variable to its own data prototype with the help of the
        // context.
        final IAutosarDataPrototype variable = port.getData(outerVariable,
                context);
        // A false result from the check makes this return null. The status names the inner port,
        // the outer port and the outer variable.
        if (!context.message.assertNotNull(variable,
                GeneratorOperationStatus.NO_MATCHING_DATA_ELEMENT(
                        port.getShortName(), outerPort.getShortName(),
                        outerVariable.getShortName()))) {
            return null;
        }

        return new PortDataElement(port, variable);
    }

    private PortDataElement(final AtomicPort port,
            final IAutosarDataPrototype variable) {
        m_port = port;
        m_variable = variable;
    }

    @Override
    public int compareTo(PortDataElement o) {
        // Port order decides first, and the variable's AUTOSAR path string breaks ties. Two
        // elements with the same port and path therefore compare as equal.
        final int port = m_port.compareTo(o.m_port);
        if (port != 0) {
            return port;
        }
        return DataModelAccess.getASPath(m_variable).compareTo(
                DataModelAccess.getASPath(o.m_variable));
    }

    public AtomicPort getPort() {
        return m_port;
    }

    public IAutosarDataPrototype getVariable() {
        return m_variable;
    }
}
