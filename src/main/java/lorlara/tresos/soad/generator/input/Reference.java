/*
 * Holds the path of a target node and the registry for the target's class, and looks the object up
 * again on each get. A Reference can therefore be created before its target object exists.
 */
package lorlara.tresos.soad.generator.input;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

public final class Reference<T> {
  
  private final Factory.Registry<T> m_registry;

  private final String m_referencePath;

  public Reference(final AbstractDataContext reference, final Factory.Registry<T> registry) {
    Assert.assertNotNull("reference", reference);
    Assert.assertNotNull("registry", registry);
    m_referencePath = reference.structure.getPath();
    m_registry = registry;
  }

  /**
   * Null until an object for this path has been built through the same registry.
   */
  public T get() {
    return m_registry.get(m_referencePath);
  }

  public String getReferencePath() {
    return m_referencePath;
  }

  @Override
  public String toString() {
    return String.format("Reference '%s' -> %s", getReferencePath(), get());
  }
}
