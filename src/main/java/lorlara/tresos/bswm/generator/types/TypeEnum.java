package lorlara.tresos.bswm.generator.types;

/**
 * Enumeration used to handle types of integers used in the model
 *
 *
 */
public enum TypeEnum {

	UINT8("uint8","UInt8","8"),
	UINT16("uint16","UInt16","16"),
	UINT32("uint32","UInt32","32"),
	/**
	 * ERROR has no alternate name and no bit width; callers must expect null from getAltName() and
	 * getBits().
	 */
	ERROR("ERROR",null,null);

	private final String m_name;

	/**
	 * Name used when generating types
	 */
	private final String altName;

	/**
	 * Bits of the current type
	 */
	private final String bits;

	/**
	 * bits is kept as text, for example "16", so it can be placed directly into names.
	 */
	private TypeEnum(String name,String altName,String bits)
	{
		m_name = name;
		this.altName=altName;
		this.bits=bits;
	}

	public String getBits() {
		return bits;
	}

	public String getAltName() {
		return altName;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * A filtered function for all valid elements
	 * @return the array of validValues
	 */
	public static TypeEnum[] validValues() {
		// ERROR is left out, so iterating this result only yields real integer types.
		return new TypeEnum[]{UINT8,UINT16,UINT32};
	}
}
