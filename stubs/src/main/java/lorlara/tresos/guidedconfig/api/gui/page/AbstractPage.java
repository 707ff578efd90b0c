// Stand-in for the host's base class of guided-configuration wizard pages.
package lorlara.tresos.guidedconfig.api.gui.page;

/** The host shows a page with the title and description the subclass gives. */
public abstract class AbstractPage {

	/** Host side. */
	public String getTitle() {
		return doGetTitle();
	}

	/** Host side. */
	public String getDescription() {
		return doGetDescription();
	}

	public abstract String doGetTitle();

	public abstract String doGetDescription();
}
