package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.reflect.Constructor;

/** This class is a factory for creating primitive data types. */
public class FactoryImplementation {
  /** Type of the primitives created by this factory. */
  private final Class<? extends PrimitiveType> type;

  protected FactoryImplementation(final Class<? extends PrimitiveType> typeToCreate) {
    type = typeToCreate;
  }

  /** Returns a valid primitive type with the given 'value'. */
  public PrimitiveType create(final long value) {
    // Every created type goes through the reflective constructor with 0 first, so the value set
    // here overrides that starting value.
    final PrimitiveType obj = create();
    obj.setValue(value);

    return obj;
  }

  /**
   * Returns a primitive type with its 'value' set to its maximum value (=> some sort of invalid
   * label).
   */
  public PrimitiveType createInvalidValue() {
    final PrimitiveType result = create();
    // The maximum is read from the fresh instance, so it follows whatever range the configured
    // class has.
    result.setValue(result.getMaxValue());

    return result;
  }

  private PrimitiveType create() {
    Assert.assertFalse(
        "TypeVariantFactory.create() called before setType()", type == null);

    // Only a public constructor taking a primitive long is looked up, so every class given to this
    // factory needs one.
    final Class<?>[] argsClass = new Class[] {long.class};

    try {
      final Constructor<? extends PrimitiveType> constructor = type.getConstructor(argsClass);

      return constructor.newInstance(0L);
    } catch (Exception e) {
      // Any reflection failure ends up here, which covers a missing constructor as well as one
      // that throws.
      Assert.assertFalse("Unable to invoke constructor", true);
    }

    // Reached only if the assertion above returns, and callers then dereference null.
    return null;
  }

  /** This method returns the invalid value, which is the maximum value of the created type. */
  public long getLongInvalidValue() {
    // A throwaway instance is built just to read the maximum of the configured type.
    return create().getMaxValue();
  }
}
