package lorlara.tresos.pdur.generator.output.postbuild.type;

/**
 * Constant variant of the post-build configuration layout, created as a
 * shallow copy of an existing layout.
 */
public class PduR_VARIANT_ConstConfigLayoutType extends PduR_VARIANT_ConfigLayoutType {

  /**
   * The result shares all arrays and the root configuration with p_That, so changing either one
   * affects both.
   */
  public static PduR_VARIANT_ConstConfigLayoutType createShallowCopyFrom(final PduR_VARIANT_ConfigLayoutType p_That) {
    final PduR_VARIANT_ConstConfigLayoutType result = new PduR_VARIANT_ConstConfigLayoutType(p_That);
    return result;
  }

  /**
   * Constructor, private!
   * 
   * \param[in] p_That layout whose members are shared by the copy
   */
  private PduR_VARIANT_ConstConfigLayoutType(final PduR_VARIANT_ConfigLayoutType p_That) {
    super(p_That);
  }
  
}
