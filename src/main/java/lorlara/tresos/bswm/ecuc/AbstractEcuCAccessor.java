package lorlara.tresos.bswm.ecuc;

import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * The connecting class for ECUC access
 * All ECUC modules should extend this
 */
public abstract class AbstractEcuCAccessor {

	/**
	 * The EcuC accessor that gives access to the module configurations
	 */
	private EcuCAccessor ecucAccessor = null;

	/**
	 * @return used by extending class to access non-trivial getter functionality
	 */
	protected EcuCAccessor getEcuCAccessor() {
		// Holds the accessor passed to the constructor; it may be null if null was passed.
		return ecucAccessor;
	}

	/**
	 * @return used by extending class to access module config DCtxt
	 */
	abstract protected DCtxt getModuleConfig();

	/**
	 * Only to be called by extending classes.
	 */
	protected AbstractEcuCAccessor(EcuCAccessor _ecuCAccessor) {
		ecucAccessor = _ecuCAccessor;
}

}
