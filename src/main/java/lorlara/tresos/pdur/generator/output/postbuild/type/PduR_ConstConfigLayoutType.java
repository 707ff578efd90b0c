package lorlara.tresos.pdur.generator.output.postbuild.type;

/**
 * Mapping of the root data container for Selectable of PduR.
 *
 * @pdurctype.structName PduR_ConstConfigLayoutType
 */
public class PduR_ConstConfigLayoutType extends PduR_ConfigLayoutType {

	/**
	 * Shares all tables of the given layout and differs only in its class, and thus in its
	 * generated type name.
	 */
	public PduR_ConstConfigLayoutType(PduR_ConfigLayoutType that) {
		super(that);
	}

}
