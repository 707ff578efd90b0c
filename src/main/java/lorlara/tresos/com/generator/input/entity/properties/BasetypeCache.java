/*
 * Groups size and alignment properties for eleven basic types, one final TypePropertyCache per
 * type, set once by the constructor and read directly by field name.
 */
package lorlara.tresos.com.generator.input.entity.properties;

public class BasetypeCache {
  public final TypePropertyCache bool;
  public final TypePropertyCache uint8;
  public final TypePropertyCache uint16;
  public final TypePropertyCache uint32;
  public final TypePropertyCache sint8;
  public final TypePropertyCache sint16;
  public final TypePropertyCache sint32;
  public final TypePropertyCache float32;
  public final TypePropertyCache float64;
  public final TypePropertyCache farpointer;
  public final TypePropertyCache nearpointer;

  /**
   * Every parameter has the same type, so a swapped argument still compiles; callers must pass
   * them in exactly this order, bool through nearpointer, or one type silently gets another's
   * properties.
   */
  public BasetypeCache(final TypePropertyCache bool, final TypePropertyCache uint8, final TypePropertyCache uint16, final TypePropertyCache uint32, final TypePropertyCache sint8, final TypePropertyCache sint16, final TypePropertyCache sint32, final TypePropertyCache float32, final TypePropertyCache float64, final TypePropertyCache farpointer, final TypePropertyCache nearpointer) {
    this.bool = bool;
    this.uint8 = uint8;
    this.uint16 = uint16;
    this.uint32 = uint32;
    this.sint8 = sint8;
    this.sint16 = sint16;
    this.sint32 = sint32;
    this.float32 = float32;
    this.float64 = float64;
    this.farpointer = farpointer;
    this.nearpointer = nearpointer;
  }
}
