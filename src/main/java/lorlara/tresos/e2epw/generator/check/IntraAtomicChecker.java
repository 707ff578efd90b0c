/*
 * Reports every protection that one software component uses both to receive and to send. It
 * collects the received and the sent protection names of each component separately and intersects
 * the two sets.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;

import java.util.HashSet;
import java.util.Set;

public final class IntraAtomicChecker implements AbstractChecker<Model>
{
    @Override
    public void check(Model model, AbstractContext context)
    {
        for (SoftwareComponent component : model.getComponents())
            for (String element : getRxTxProtections(component))
                context.message.notify(GeneratorOperationStatus.UNSUPPORTED_INTRA_ATOMIC_CONNECTION(component.getName(), element));
    }
    
    // names of protections used for both receiving and sending within the component
    private Set<String> getRxTxProtections(SoftwareComponent component)
    {
        final Set<String>   rx = new HashSet<String>();
        final Set<String>   tx = new HashSet<String>();
        
        for (ProtectionElement element : component.getProtectionElements())
        {
            // Directions other than IN and OUT add the name to neither set, so such elements are
            // never reported.
            switch (element.getDirection())
            {
                case IN:
                    rx.add(element.getName());
                    break;
                case OUT:
                    tx.add(element.getName());
                    break;
                default:
                    break;
            }
        }
        
        // retainAll turns rx into the intersection in place. The sets drop duplicate names, so a
        // name listed twice as IN and once as OUT is reported once. Report order follows HashSet
        // iteration and is unspecified.
        rx.retainAll(tx);
        
        return rx;
    }
}
