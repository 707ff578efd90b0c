// Stand-in for the host importer dialog's data provider of a list (combo) option.
package lorlara.tresos.comimporter.gui;

import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;

public abstract class AbstractListDataProvider {

	public abstract String getLabel();

	/** The option values, in the order of their labels. */
	protected abstract String[] getItems();

	/** The values the dialog's list offers: its items. */
	public String[] getValues() {
		return getItems();
	}

	protected abstract String[] getItemLabels();

	/** The initial value, one of the items. */
	public abstract String getDefaultValue();

	public abstract void tabAdditionChanged(AbstractImporterExporterTabAddition tab);
}
