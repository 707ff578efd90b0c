/*
 * Holds size and alignment for one data type, read through XPath functions on the input.
 */
package lorlara.tresos.com.generator.input.entity.properties;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public final class TypePropertyCache {
  public final Long size;
  public final Long alignment;

  /**
   * typeName is placed between single quotes, so "uint8" gives asc:getDataTypeSize('uint8'); each
   * result goes through Long.valueOf.
   */
  public static TypePropertyCache getPrimitiveTypeProperties(final DCtxt input, final String typeName) {
    return new TypePropertyCache(
        Long.valueOf(input.xpath.getValue(
            String.format(
                "asc:getDataTypeSize('%s')",
                typeName))),
        Long.valueOf(input.xpath.getValue(
            String.format(
                "asc:getDataTypeAlignment('%s')",
                typeName))));
  }

  /**
   * Size stays null here, so readers must not unbox it for arrays or structs.
   */
  public static TypePropertyCache getArrayProperties(final DCtxt input) {
    return new TypePropertyCache(
        null,
        Long.valueOf(input.xpath.getValue(
            "asc:getArrayAlignment()")));
  }

  public static TypePropertyCache getStructProperties(final DCtxt input) {
    return new TypePropertyCache(
        null,
        Long.valueOf(input.xpath.getValue(
            "asc:getStructAlignment()")));
  }

  /**
   * Private, so only the three factories create instances.
   */
  private TypePropertyCache(final Long size, final Long alignment) {
    this.size = size;
    this.alignment = alignment;
  }
}
