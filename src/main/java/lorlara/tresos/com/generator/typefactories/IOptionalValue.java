/*
 * Marks a value that may be absent by adding exists() to IValue.
 */
package lorlara.tresos.com.generator.typefactories;

public interface IOptionalValue extends IValue {
	boolean exists();
}
