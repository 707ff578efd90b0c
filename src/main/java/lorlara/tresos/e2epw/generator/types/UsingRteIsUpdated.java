package lorlara.tresos.e2epw.generator.types;

/**
 * <p>Type to set information if RTE_Is_Updated or any other function is used to protect interfaces</p>
 */
public enum UsingRteIsUpdated {
   /**
    * Without comments here; the two constants only say whether an update-check function protects
    * the interfaces.
    */
   RTE_IS_UPDATED_UNUSED,
   RTE_IS_UPDATED_USED
}
