/*
 * Unchecked exception thrown when a required module configuration is absent.
 */
package lorlara.tresos.bswm.ecuc;

public class EcuCNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -4306650884947628062L;
}
