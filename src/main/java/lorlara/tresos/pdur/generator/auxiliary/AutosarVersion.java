/*
 * Enumerates the AUTOSAR versions a TP API can follow, plus a marker for a version that is not
 * set.
 */
package lorlara.tresos.pdur.generator.auxiliary;

public enum AutosarVersion
{
	AUTOSAR32,
	AUTOSAR40,
	AUTOSAR_VERSION_NOT_SET;
	
	public static AutosarVersion create(String version)
	{
	    if(version == null || version.isEmpty())
	    {
	        return AUTOSAR_VERSION_NOT_SET;
	    }
	    // valueOf needs the exact constant name, such as "AUTOSAR32"; any other text throws
	    // IllegalArgumentException.
	    return valueOf(version);
	}
}
