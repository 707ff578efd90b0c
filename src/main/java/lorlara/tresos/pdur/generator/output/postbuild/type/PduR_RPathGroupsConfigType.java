/*
 * Models a two-member struct for a routing path group: an 8-bit enabled-at-init value and a
 * pointer to a destination buffer configuration. getPrototype supplies an invalid UINT8 value and
 * a pointer to the destination type's prototype. getInstance encodes the flag as 1 or 0 and points
 * at the given object. Both go through the private constructor, which assigns the two members
 * before calling the inherited init().
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_RPathGroupsConfigType extends StructBase {

    public static PduR_RPathGroupsConfigType getPrototype() {
        final PrimitiveType isEnabledAtInit = TypeVariantFactory.UINT8.createInvalidValue();
        // Unlike the null-target pointers in the root config, this prototype pointer is built
        // around a prototype target object.
        final PBPtr<PduR_RPathGroupsDestBufConfigType> rPathGroupsDestBufConfigRef = new PBPtr<PduR_RPathGroupsDestBufConfigType>(PduR_RPathGroupsDestBufConfigType.getPrototype());
        return new PduR_RPathGroupsConfigType( isEnabledAtInit, rPathGroupsDestBufConfigRef);
    }
    
    public static PduR_RPathGroupsConfigType getInstance(
            final boolean isEnabledAtInit, 
            final PduR_RPathGroupsDestBufConfigType toBeReferenced) {

        // true becomes UINT8 1 and false becomes UINT8 0, both created through
        // TypeVariantFactory.UINT8.
        final PrimitiveType isEnabledAtInitValue = isEnabledAtInit ? TypeVariantFactory.UINT8.create(1L) : TypeVariantFactory.UINT8.create(0L);
        final PBPtr<PduR_RPathGroupsDestBufConfigType> pduRRPathGroupsDestBufConfigRef = new PBPtr<PduR_RPathGroupsDestBufConfigType>(toBeReferenced);
        return new PduR_RPathGroupsConfigType( isEnabledAtInitValue, pduRRPathGroupsDestBufConfigRef);
    }

    private PduR_RPathGroupsConfigType(
            final PrimitiveType isEnabledAtInit,
            final PBPtr<PduR_RPathGroupsDestBufConfigType> rPathGroupsDestBufConfigRef) {
             
        this.PduR_IsEnabledAtInit = isEnabledAtInit;
        this.PduR_RPathGroupsDestBufConfigRef = rPathGroupsDestBufConfigRef;   
        init();    
    }
    
    public final PrimitiveType                          PduR_IsEnabledAtInit;
    public final PBPtr<PduR_RPathGroupsDestBufConfigType>  PduR_RPathGroupsDestBufConfigRef;
    
}
