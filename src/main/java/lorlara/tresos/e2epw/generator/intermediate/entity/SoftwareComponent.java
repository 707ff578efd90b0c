/*
 * Holds a software component's name, its multiple-instance flag and its list of protection
 * elements. While being built, it drops each intra-ECU element whose port, data element name and
 * direction are already covered by an inter-ECU element, and reports each one dropped through the
 * context's message channel. The other elements are kept in the order of the input collection.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SoftwareComponent {

    private final String m_name;
    /**
     * Filled once in the constructor; getProtectionElements returns this list itself.
     */
    private final List<ProtectionElement> m_protectionElements = new LinkedList<ProtectionElement>();
    private final boolean m_multipleInstanceEnable;

    public SoftwareComponent(final String name,
                             final Collection<ProtectionElement> protectionElements,
                             final boolean multipleInstanceEnable,
                             final AbstractContext ctx) {
        Assert.assertNotNull("name", name);
        Assert.assertNotNull("protectionElements", protectionElements);
        m_name = name;

        // The context is used only here, to report dropped elements, and is not kept.
        m_protectionElements.addAll(getPriorizedProtectionElements(protectionElements, ctx));
        m_multipleInstanceEnable = multipleInstanceEnable;
    }

    /**
     * Each intra-ECU element is compared with every element of the input, so the work grows with
     * the square of the count; inter-ECU elements are always kept. Only port, data element name
     * and direction are compared, so an intra-ECU element on port P for data D, direction IN is
     * dropped if any inter-ECU element also has P, D and IN, whatever their names or types.
     */
    private List<ProtectionElement>
        getPriorizedProtectionElements(final Collection<ProtectionElement> protectionElements,
                                       final AbstractContext ctx) {
        final List<ProtectionElement> priorizedProtectionElements = new LinkedList<ProtectionElement>();
        for (final ProtectionElement protectionElement : protectionElements) {
            if (!protectionElement.isInterEcuCommunication()) {
                // intra-ECU elements are dropped when an inter-ECU element protects the same data
                boolean isAlreadyProtectedByInterEcuProtection = false;
                for (final ProtectionElement prProtectionElement : protectionElements) {
                    if (protectionElement.getPort().equals(prProtectionElement.getPort()) &&
                        protectionElement.getDataElementName().equals(prProtectionElement.getDataElementName()) &&
                        protectionElement.getDirection().equals(prProtectionElement.getDirection()) &&
                        prProtectionElement.isInterEcuCommunication()) {
                        isAlreadyProtectedByInterEcuProtection = true;
                        // The loop breaks after the first covering inter-ECU element, so each
                        // dropped element produces one notification naming both elements, the
                        // component, the port and the data element.
                        ctx.message.notify(GeneratorOperationStatus.MULTIPLE_E2E_PROTECTION_ELEMENTS(protectionElement.getName(),
                                                                            prProtectionElement.getName(),
                                                                            getName(),
                                                                            protectionElement.getPort(),
                                                                            protectionElement.getDataElementName()));
                        break;
                    }
                }
                if (!isAlreadyProtectedByInterEcuProtection) {
                    priorizedProtectionElements.add(protectionElement);
                }
            } else {
                priorizedProtectionElements.add(protectionElement);
            }
        }
        return priorizedProtectionElements;
    }

    public final String getName() {
        return m_name;
    }

    public List<ProtectionElement> getProtectionElements() {
        return m_protectionElements;
    }

    public boolean isMultipleInstanceEnable() {
        return m_multipleInstanceEnable;
    }

}
