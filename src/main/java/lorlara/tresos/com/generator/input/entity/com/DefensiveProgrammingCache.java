/*
 * Holds two flags fixed at construction: whether defensive programming is enabled and whether
 * precondition assertions are enabled.
 */
package lorlara.tresos.com.generator.input.entity.com;

public class DefensiveProgrammingCache {

	public final boolean ComDefProgEnabled;

	public final boolean ComPrecondAssertEnabled;

	public DefensiveProgrammingCache(boolean comDefProgEnabled, boolean comPrecondAssertEnabled) {
		super();
		ComDefProgEnabled = comDefProgEnabled;
		ComPrecondAssertEnabled = comPrecondAssertEnabled;
	}

}
