package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;

/**
 * Checks project state that currently unsupported by End-to-End protection
 * wizard.
 *
 */
public class UnsupportedModelFeaturesChecker implements AbstractChecker<Model> {

	/**
	 * Validates the presence of multiple instances for using software components.
	 * 
	 * @param model
	 *            Arxml description model that includes definitions of application
	 *            software components.
	 * @param context
	 *            Generator state storage that incapsulates access to validation
	 *            logics.
	 */
	private void checkSupportsMultipleInstance(Model model, AbstractContext context) {
		for (SoftwareComponent component : model.getComponents()) {
			// Each component enabled for multiple instances is reported on its own, so all of them
			// appear in one run.
			context.message.assertFalse(component.isMultipleInstanceEnable(),
					GeneratorOperationStatus.UNSUPPORTED_FEATURE_MULTIPLE_INSTANCE_ENABLED(component.getName()));
		}
	}

	@Override
	public void check(Model model, AbstractContext context) {
		checkSupportsMultipleInstance(model, context);
	}

}
