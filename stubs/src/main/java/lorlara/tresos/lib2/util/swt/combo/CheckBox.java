// Stand-in for the host library's check-box widget; only its value constant.
package lorlara.tresos.lib2.util.swt.combo;

public final class CheckBox {

	/** The value of a ticked check box. */
	public static final String VALUE_TRUE = "true";

	private CheckBox() {
	}
}
