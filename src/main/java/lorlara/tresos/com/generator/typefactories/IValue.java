/*
 * Supplies one numeric value as a long through get().
 */
package lorlara.tresos.com.generator.typefactories;

public interface IValue {
	long get();
}
