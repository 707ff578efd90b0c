package lorlara.tresos.generator.ng.api.cds.backend;

import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;

/**
 * <p>
 * Identifies the Type-Iterator callback methods with standard signature.
 * </p>
 */
public interface ICDSEngineBackend {
	/**
	 * Starts a new C-Scope to the specified buffer.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 */
	void startScope(CDSGenFile cdsFile);

	/**
	 * Ends a C-Scope.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 */
	void endScope(CDSGenFile cdsFile);

	/**
	 * Appends a new type.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 * @param var
	 *            the CType.
	 * @param superClass
	 *            the super class, used if <code>var</code> is a
	 *            {@link Struct}.
	 */
	void type(CDSGenFile cdsFile, CType var, Class<? extends CType> superClass);

	/**
	 * Appends a typed identifier.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 * @param var
	 *            the CType.
	 */
	void typedIdentifier(CDSGenFile cdsFile, CType var);

	/**
	 * Appends an initializer.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 * @param var
	 *            the CType.
	 * @param initVal
	 *            the initializing value.
	 */
	void initializer(CDSGenFile cdsFile, CType var, String initVal);

	/**
	 * Appends a variable definition.
	 * 
	 * @param cdsFile
	 *            the C-Definition-Source file.
	 * @param var
	 *            the CType.
	 */
	void var(CDSGenFile cdsFile, CType var);
}
