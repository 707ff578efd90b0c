package lorlara.tresos.pdur.generator.output.type;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;
import lorlara.tresos.pdur.generator.output.TypeDescriptors;

import java.lang.reflect.Field;

public abstract class StructBase extends Struct implements IConditionalMembers {
  /** Memory class used for the global compiler abstraction. */
  private static final String MEMORY_CLASS = "PDUR_APPL_CONST";

  /** Default member sorter. */
  private static final IMemberSorter GLOBAL_MEMBER_SORTER =
      TypeDescriptors.getInstance().getDefaultMemberSorter();

  /**
   * One instance shared by every struct, so changing its settings affects all of them at once.
   */
  private static final CompilerAbstraction GLOBAL_COMPILER_ABSTRACTION =
      new CompilerAbstraction(true, MEMORY_CLASS);

  /**
   * New structs take the shared compiler abstraction and member sorter, and subclasses may replace
   * them afterwards.
   */
  public StructBase() {
    super();
    // Per default use global settings
    setCompilerAbstraction(getGlobalCompilerAbstraction());
    setMemberSorter(getGlobalMemberSorter());
  }

  public StructBase(String name) {
    super(name);
    // Per default use global settings
    setCompilerAbstraction(getGlobalCompilerAbstraction());
    setMemberSorter(getGlobalMemberSorter());
  }

  /**
   * Determine whether a member with specified name exists in a structure. Member can only exist if
   * its value was set with the help of the setter methods.
   *
   * @param memberName - name of member that is queried for its existence
   * @return true: member exists, false: member does not exist
   */
  public boolean exists(String memberName) {
    try {
      // getField sees public fields only, so a member that is not public cannot be found here.
      final Field field = getClass().getField(memberName);
      // A public field that holds null counts as absent, which matches members that were never
      // set.
      return field.get(this) != null;
    } catch (Exception ex) {
      Assert.assertFalse("Unable to detrmine field", true);
    }
    // Reached only when the assertion above returns; a failed lookup then reports the member as
    // absent.
    return false;
  }

  /**
   * Get global compiler abstraction to be used for all structs of the generator per default
   *
   * @return global compiler abstraction
   */
  public static CompilerAbstraction getGlobalCompilerAbstraction() {
    return GLOBAL_COMPILER_ABSTRACTION;
  }

  /**
   * Get global member sorter to be used for all structs of the generator per default
   *
   * @return global default member sorter
   */
  public static IMemberSorter getGlobalMemberSorter() {
    return GLOBAL_MEMBER_SORTER;
  }

  /**
   * The target and source variants build identical references and differ only in name at the call
   * site.
   */
  public static <ApiType extends ModuleApi> PrimitiveType makeTargetModuleApiRef(
      ApiType api) {
    return makeModuleApiRef(api);
  }

  public static <ApiType extends ModuleApi> PrimitiveType makeSourceModuleApiRef(
      ApiType api) {
    return makeModuleApiRef(api);
  }

  private static <ApiType extends ModuleApi> PrimitiveType makeModuleApiRef(
      ApiType api) {
    Assert.assertNotNull("api", api);
    // The API index becomes the reference value, and it must fit the 16 bit range of
    // PduR_RefToModuleAPI.
    final PrimitiveType result =
        TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.create(api.getIndex());
    // The toString text of the API is attached as a comment, so the meaning of the index can be
    // read next to it.
    result.setComment(api.toString());

    return result;
  }
}
