/*
 * Pairs the struct and array TypePropertyCache entries; both share one type, so argument order
 * matters.
 */
package lorlara.tresos.com.generator.input.entity.properties;

public class ComplextypeCache {
  public final TypePropertyCache struct;
  public final TypePropertyCache array;

  public ComplextypeCache(final TypePropertyCache struct, final TypePropertyCache array) {
    this.struct = struct;
    this.array = array;
  }
}
