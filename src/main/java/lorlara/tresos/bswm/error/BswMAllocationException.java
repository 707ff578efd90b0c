package lorlara.tresos.bswm.error;

/**
 * Generic BswM Allocation exception
 */
public class BswMAllocationException extends RuntimeException {

	private static final long serialVersionUID = 3078153844075061825L;

	/** Message */
	private String m_message;


	/**
	 * Constructor
	 * 
	 * @param message
	 *            Exception message
	 */
	public BswMAllocationException(String message) {
		// The message is kept in a field and returned by getMessage, so the superclass message
		// stays unset and getLocalizedMessage follows this override.
		m_message = message;
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return m_message;
	}

}
