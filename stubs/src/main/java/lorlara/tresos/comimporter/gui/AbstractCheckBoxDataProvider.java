// Stand-in for the host importer dialog's data provider of a check-box option.
package lorlara.tresos.comimporter.gui;

import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.CheckBox;

public abstract class AbstractCheckBoxDataProvider {

	protected abstract String getButtonText();

	/** The values the dialog's check box takes: ticked and not. */
	public String[] getValues() {
		return new String[] { CheckBox.VALUE_TRUE, CheckBox.VALUE_FALSE };
	}

	/** The initial value (CheckBox.VALUE_TRUE or false). */
	public abstract String getDefaultValue();

	public abstract void tabAdditionChanged(AbstractImporterExporterTabAddition tab);
}
