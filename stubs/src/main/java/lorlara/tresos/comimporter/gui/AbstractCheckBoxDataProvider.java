// Stand-in for the host importer dialog's data provider of a check-box option.
package lorlara.tresos.comimporter.gui;

import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;

public abstract class AbstractCheckBoxDataProvider {

	protected abstract String getButtonText();

	/** The initial value (CheckBox.VALUE_TRUE or false). */
	public abstract String getDefaultValue();

	public abstract void tabAdditionChanged(AbstractImporterExporterTabAddition tab);
}
