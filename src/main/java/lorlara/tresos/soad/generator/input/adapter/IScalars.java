/*
 * Reads typed values from one node, either the node's own value or a named parameter. The keyed
 * getters guarded by has return null when the key is absent.
 */
package lorlara.tresos.soad.generator.input.adapter;

import java.math.BigDecimal;

public interface IScalars {

  Boolean getBoolean(String key);

  <T extends Enum<T>> T getEnumeration(String key, Class<T> klass, boolean isExternal);

  BigDecimal getFloat(String key);

  Long getInteger();

  Long getInteger(String key);

  AbstractDataContext getReference();

  String getString();

  String getString(String key);

  Iterable<String> getStrings(String key);

  boolean has(String key);
}
