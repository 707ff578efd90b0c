package lorlara.tresos.generator.ng.api.cds.abstraction;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Represents compiler abstraction applied to a CType element.
 * 
 */
public class CompilerAbstraction {
	/** Flag indicating the ROM flag for data. */
	private boolean m_isConst;
	/** The memory class string. */
	private String m_memClass;

	/** The pointer class string. */
	private String m_ptrClass;

	/**
	 * Creates a default compiler abstraction marker without a specified pointer
	 * class. Always sets a "AUTOMATIC" memory class.
	 * @param isConst flag indicating if the CType is a ROM-type.
	 */
	public CompilerAbstraction(boolean isConst) {
		this(isConst, "AUTOMATIC");
	}

	/**
	 * Creates a default compiler abstraction marker without a specified pointer
	 * class.
	 * @param isConst flag indicating if the CType is a ROM-type.
	 * @param memClass memory class.
	 */
	public CompilerAbstraction(boolean isConst, String memClass) {
		this(isConst, memClass, "");
	}

	/**
	 * Creates a default compiler abstraction marker.
	 * @param isConst flag indicating if the CType is a ROM-type.
	 * @param memClass memory class.
	 * @param ptrClass pointer class (may be <code>null</code>).
	 */
	public CompilerAbstraction(boolean isConst, String memClass, String ptrClass) {
		// The flag is stored before the memory class is checked, so a null memClass still fails
		// the constructor and no half-built instance escapes.
		m_isConst = isConst;
		Assert.assertNotNull("memClass", memClass);
		m_memClass = memClass;
		// A null pointer class is normalized to the empty string so equals can call
		// ptrClass.equals without a null check and "none" has a single representation.
		if (ptrClass == null) {
			ptrClass = "";
		}
		m_ptrClass = ptrClass;
	}

	/**
	 * @return flag indicating if the CType is a ROM type.
	 */
	public boolean isConst() {
		return m_isConst;
	}

	/**
	 * @return the memory class.
	 */
	public String memClass() {
		return m_memClass;
	}

	/**
	 * @return the pointer class (empty if none was specified).
	 */
	public String ptrClass() {
		return m_ptrClass;
	}

	// --- from Object ---

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof CompilerAbstraction)) {
			return false;
		}
		CompilerAbstraction ca = (CompilerAbstraction) obj;
		// Both string fields are non-null after construction, so equals can be called on them
		// directly; equals is overridden without hashCode, so instances should not serve as hash
		// keys.
		return ca.isConst() == isConst() && ca.m_memClass.equals(m_memClass)
				&& ca.m_ptrClass.equals(m_ptrClass);
	}
}
