/*
 * Builds model objects of a requested class from data-context nodes and remembers each one by its
 * node path, so references created elsewhere can later find the same object. One Registry per
 * class is created on first use and kept in a HashMap. Each Registry builds instances reflectively
 * and stores them in a path-sorted map. The newInstance, newCollection and newModule methods first
 * move from the input node to a child, to its children or to a named module, then hand off to the
 * registry. The newReference methods only record a target path together with the registry, so a
 * Reference resolves only once its target has been built through the same Factory.
 */
package lorlara.tresos.soad.generator.input;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.UnexpectedException;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.tools.Functional;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Factory implementation which manages a registry of already created instances.
 */
public final class Factory {

  /**
   * Non-static inner class, so apply can pass the enclosing Factory to each constructor; it also
   * serves as the mapping function that newCollection gives to Functional.map.
   */
  public final class Registry<T> implements Functional.Function<T, AbstractDataContext> {

    private final Class<T> m_class;
    /**
     * Keyed by node path; a second apply for the same path replaces the earlier entry, so get
     * returns the object built most recently.
     */
    private final Map<String, T> m_pathMap;

    public Registry(final Class<T> klass) {
      m_pathMap = new TreeMap<String, T>();
      m_class = klass;
    }

    @Override
    public T apply(final AbstractDataContext input) {
      // A null input yields null and leaves the map untouched, so absent optional nodes simply
      // pass through.
      if (input == null) {
        return null;
      }
      final String path = input.structure.getPath();
      Assert.assertNotEmpty("input.getPath()", path);
      try {
        // The class must declare a public constructor taking exactly (AbstractDataContext,
        // Factory), because getConstructor only finds public constructors; any other signature
        // fails here and goes to the catch block.
        final Constructor<T> ctor = m_class.getConstructor(AbstractDataContext.class, Factory.class);
        final T result = ctor.newInstance(input, Factory.this);
        // The object is registered only after its constructor returns, so during construction a
        // Reference to this same path finds nothing, unless an earlier object exists at that path.
        m_pathMap.put(path, result);
        return result;
      } catch (final Exception e) {
        UnexpectedException.rethrow(e);
        return null;
      }
    }

    /**
     * Returns null when nothing has been built for this path yet.
     */
    public T get(final String path) {
      Assert.assertNotEmpty("path", path);
      return m_pathMap.get(path);
    }
  }

  /**
   * Uses raw types so one map can hold registries of every element type; getRegistry hands them
   * back typed to the caller's Class.
   */
  private final Map<Class, Registry> m_registryMap;

  private final Context m_context;

  public Factory(final Context context) {
    m_registryMap = new HashMap<Class, Registry>();
    m_context = context;
  }

  public Context getContext() {
    return m_context;
  }

  /**
   * Builds one object per child of the node at key, in the order getChildren yields them; a null
   * input or a missing child gives the immutable Collections.emptyList.
   */
  public <T> List<T> newCollection(final AbstractDataContext input, final Class<T> klass, final String key) {
    if (input != null) {
      final Registry<T> registry = getRegistry(klass);
      final AbstractDataContext list = input.structure.getChild(key);
      if (list != null) {
        return Functional.map(registry, list.structure.getChildren());
      }
    }
    return Collections.emptyList();
  }

  /**
   * Unlike the other variants, this does not check input for null; a null input reaches
   * Registry.apply, which returns null.
   */
  public <T> T newInstance(final AbstractDataContext input, final Class<T> klass) {
    final Registry<T> registry = getRegistry(klass);
    return registry.apply(input);
  }

  public <T> T newInstance(final AbstractDataContext input, final Class<T> klass, final String key) {
    if (input == null) {
      return null;
    }
    final AbstractDataContext child = input.structure.getChild(key);
    return (child == null) ? null : newInstance(child, klass);
  }

  /**
   * The module is looked up by name through the input's structure, so input acts only as the entry
   * point for that lookup.
   */
  public <T> T newModule(final AbstractDataContext input, final Class<T> klass, final String name) {
    if (input == null) {
      return null;
    }
    return newInstance(input.structure.getModule(name), klass);
  }

  /**
   * Follows the reference stored in input's own value; a null input or an unset reference gives
   * null. The target object is not built here.
   */
  public <T> Reference<T> newReference(final AbstractDataContext input, final Class<T> klass) {
    if (input == null) {
      return null;
    }
    return doCreateReference(input.data.getReference(), klass);
  }

  public <T> Reference<T> newReference(final AbstractDataContext input, final Class<T> klass, final String key) {
    if (input == null) {
      return null;
    }
    // A missing child and a child with no reference target both lead to null.
    final AbstractDataContext child = input.structure.getChild(key);
    final AbstractDataContext reference = (child == null) ? null : child.data.getReference();
    return doCreateReference(reference, klass);
  }

  /**
   * Null children and children whose reference is unset are skipped, so the result may have fewer
   * entries than the list has children.
   */
  public <T> Collection<Reference<T>> newReferenceCollection(final AbstractDataContext input, final Class<T> klass, final String key) {
    if (input != null) {
      final AbstractDataContext list = input.structure.getChild(key);
      if (list != null) {
        final Collection<Reference<T>> result = new ArrayList<Reference<T>>();
        final Registry<T> registry = getRegistry(klass);
        for (final AbstractDataContext child : list.structure.getChildren()) {
          if (child != null) {
            final AbstractDataContext reference = child.data.getReference();
            if (reference != null) {
              result.add(new Reference<T>(reference, registry));
            }
          }
        }
        return result;
      }
    }
    return Collections.emptyList();
  }

  /**
   * The registry is fetched even when reference is null, so the class is registered in either
   * case.
   */
  private <T> Reference<T> doCreateReference(final AbstractDataContext reference, final Class<T> klass) {
    final Registry<T> registry = getRegistry(klass);
    return (reference == null) ? null : new Reference<T>(reference, registry);
  }

  /**
   * Returns the same Registry for every call with the same Class, which lets References and
   * newInstance share one path map.
   */
  private <T> Registry<T> getRegistry(final Class<T> klass) {
    Assert.assertNotNull("klass", klass);
    if (m_registryMap.containsKey(klass)) {
      return m_registryMap.get(klass);
    }
    final Registry<T> result = new Registry<T>(klass);
    m_registryMap.put(klass, result);
    return result;
  }
}
