/*
 * Creates RAM references for generated post-build data: each overload starts from the invalid
 * value of the factory's refToRam type and asks the RAM allocator to allocate and fill that
 * reference only when there is something to place.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class CreateRefHelper {


   /**
    * For an array, allocation happens only when it is non-null and has at least one element; a
    * null or zero-length array yields the invalid reference unchanged.
    */
   public static PrimitiveType makeRef2Ram(final TypeVariantFactory factory, final  Array<?extends CType> array, final CTypeDescriptors typeDescriptors, final PBRAMAllocator ramAllocator){

      final PrimitiveType ref = factory.refToRam.makeInvalidValue();
      if (array!=null){
         if (array.getLength()>0){
            ramAllocator.alloc(typeDescriptors, array, ref);
         }
      }
      return ref;
   }
   /**
    * For a single primitive, only null skips allocation and returns the invalid reference.
    */
   public static PrimitiveType  makeRef2Ram( final TypeVariantFactory factory,final PrimitiveType obj, final CTypeDescriptors typeDescriptors,final PBRAMAllocator ramAllocator){
      final PrimitiveType ref = factory.refToRam.makeInvalidValue();
      if (obj!=null){
         ramAllocator.alloc(typeDescriptors, obj, ref);
      }
      return ref;
   }
}
