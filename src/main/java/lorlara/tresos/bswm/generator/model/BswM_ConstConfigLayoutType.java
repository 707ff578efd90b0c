package lorlara.tresos.bswm.generator.model;

public class BswM_ConstConfigLayoutType extends BswM_ConfigLayoutType {
    /*
     * Static methods
     */
    /**
     * Factory method, which is used to create a clone from a base instance.
     * 
     * @param inst src instance
     * @return shallow copy clone from src instance
     */
    public static BswM_ConstConfigLayoutType createShallowCopy(BswM_ConfigLayoutType inst) {
        return new BswM_ConstConfigLayoutType(inst);
    }

    /*
     * Constructors
     */
    private BswM_ConstConfigLayoutType(BswM_ConfigLayoutType parent) {
        super(parent);
    }

    /*
     * Instance methods
     */
    @Override
    public String getCustomTypeName(Class<?> klass) {
        // The name carries the post-build variant suffix only when a variant is set and post-build
        // variants are in use, e.g. variant "A" gives BswM_ConstConfigLayoutType_A. The superclass
        // name is delegated; any other class yields null.
        if (klass.equals(this.getClass())) {
            if ((this.bswMGenContext.getPostBuildVariant() != null) && this.bswMGenContext.getEcucAccessor().bswm.getPostBuildVariantUsed()) {
                return "BswM_ConstConfigLayoutType_" + this.bswMGenContext.getPostBuildVariant();
            }

            return "BswM_ConstConfigLayoutType";
        } else if (klass.equals(this.getClass().getSuperclass())) {
            return super.getCustomTypeName(klass);
        } else {
            return null;
        }
    }

}
