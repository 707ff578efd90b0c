/*
 * Rejects any software component named Int_Cfg, compared case-insensitively, because that name is
 * reserved for another generated file and a component of that name would clash with it.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;

public class ComponentNameChecker implements AbstractChecker<Model>
{
    @Override
    public void check(Model model, AbstractContext context)
    {
        // Each component is checked on its own, so Int_Cfg, int_cfg and INT_CFG all fail the
        // assert.
        for (final SoftwareComponent component : model.getComponents())
        {
            // Reserved component name that conflicts with another generated file.
            context.message.assertFalse("Int_Cfg".equalsIgnoreCase(component.getName()),
                GeneratorOperationStatus.COMPONENT_NAME_CONFLICTS_WITH_OTHER_FILE(component.getName()));
        }
    }

}
