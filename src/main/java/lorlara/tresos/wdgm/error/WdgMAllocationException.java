package lorlara.tresos.wdgm.error;

/**
 * object of this exception is thrown when some conditions in {@link WdgMAssert} are not met
 *
 */

public class WdgMAllocationException extends RuntimeException {
	private static final long serialVersionUID = 384875514383902500L;

	/**
	 * Holds the text returned by getMessage; the superclass message is never set, so only this
	 * field carries it.
	 */
	private String m_message;
	
	public WdgMAllocationException(String message){
		m_message = message;
	}
	
	@Override
	public String getMessage() {
		return m_message;
	}	
}
