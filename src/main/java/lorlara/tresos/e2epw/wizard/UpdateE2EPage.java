/*
 * Supplies the localized title and description of the update wizard's root page, both taken from
 * the wizard's operation status messages.
 */
package lorlara.tresos.e2epw.wizard;

import lorlara.tresos.e2epw.generated.operationstatus.WizardOperationStatus;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

/**
 * Root page of the E2E wrapper update wizard
 */
public class UpdateE2EPage extends AbstractPage {
    @Override
    public String doGetTitle() {
        return WizardOperationStatus.UPDATE_WIZARD_PAGE_TITLE().getLocalizedMessage(null, false);
    }

    @Override
    public String doGetDescription() {
        return WizardOperationStatus.UPDATE_WIZARD_PAGE_DESCRIPTION().getLocalizedMessage(null, false);
    }
}
