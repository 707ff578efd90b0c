package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.auxiliary.PduRGeneratorException;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.type.uint32.PduR_RefToRAM;

/**
 * This class contains the logic for the correct generation of the 'PduR_RefToRAM' type depending
 * on the model settings.
 */
public class RefToRamFactory {
  /**
   * The package the per-width subpackages hang off, so a uint32 base gives
   * "...output.type.uint32.PduR_RefToRAM".
   */
  private static final String PACKAGE_NAME = "lorlara.tresos.pdur.generator.output.type";
  private final FactoryImplementation factory;

  /**
   * Creates an instance of the factory class and sets the range of the type depends on model
   * setting.
   */
  public RefToRamFactory(final PduRModel model) {
    // A configured maximum RAM size takes precedence over the extension flag and selects the type
    // width by reflection.
    if (model.isRamSizeMaxConfigured()) {
      final String fullClassName =
          getFullClassName(
              PduRHelper.memorySize2TypeString(model.getRamSizeMax()), "PduR_RefToRAM");
      // Fails with a generator exception if no PduR_RefToRAM class exists in the derived
      // subpackage.
      final Class<? extends PrimitiveType> klassType = getType(fullClassName);
      factory = new FactoryImplementation(klassType);
    } else if (model.isMemorySizeExtensionEnabled()) {
      // Without an explicit maximum, the memory size extension selects the 32 bit reference.
      factory = new FactoryImplementation(PduR_RefToRAM.class);
    } else {
      factory =
          new FactoryImplementation(
              lorlara.tresos.pdur.generator.output.type.uint16.PduR_RefToRAM.class);
    }
  }

  /** Builds the fully qualified class name from the base type package and the class name. */
  private static String getFullClassName(
      final String shortBaseClassName, final String shortDerivedClassName) {
    // The base name is lower-cased because the subpackages are named uint8, uint16 and so on.
    return PACKAGE_NAME
            + "."
            + shortBaseClassName.toLowerCase()
            + "."
            + shortDerivedClassName;
  }

  /** Loads the given classes name and checks whether is derived from the utilized base class. */
  private static Class<? extends PrimitiveType> getType(
      final String fullClassName) {
    Class<?> klass;

    try {
      klass = Class.forName(fullClassName);
    } catch (ClassNotFoundException e) {
      throw new PduRGeneratorException("Unable to load class " + fullClassName, e);
    }

    // Rejects classes outside the PrimitiveType hierarchy, which is what makes the unchecked cast
    // below hold.
    if (!PrimitiveType.class.isAssignableFrom(klass)) {
      throw new PduRGeneratorException(
          "Class "
              + fullClassName
              + " is not derived from "
              + PrimitiveType.class.getCanonicalName());
    }

    return (Class<? extends PrimitiveType>) klass;
  }

  /** Returns a valid primitive type with the given 'value'. */
  public PrimitiveType create(final long value) {
    return factory.create(value);
  }

  /**
   * Returns a primitive type with its 'value' set to its maximum value (=> some sort of invalid
   * label).
   */
  public PrimitiveType createInvalidValue() {
    return factory.createInvalidValue();
  }
}
