// Stand-in for the host library's check-box widget; only its value constants.
package lorlara.tresos.lib2.util.swt.combo;

public final class CheckBox {

	/** The value of a ticked check box. */
	public static final String VALUE_TRUE = "true";

	/** The value of a check box not ticked. */
	public static final String VALUE_FALSE = "false";

	private CheckBox() {
	}
}
