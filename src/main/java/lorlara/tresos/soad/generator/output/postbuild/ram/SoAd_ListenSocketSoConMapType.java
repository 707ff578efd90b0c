/*
 * Holds a RAM entry that pairs a listen socket id with the first id in its socket connection list.
 * Both values are typed through the TypeVariantFactory's socketId and soConId types.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_ListenSocketSoConMapType extends AbstractStruct {
  
  /**
   * Both ids start at 0 and are set before init() is called.
   */
  public SoAd_ListenSocketSoConMapType
      (final TypeVariantFactory type_variant_factory, IMemberSorter member_sorter, CompilerAbstraction compiler_abstraction) {
    super(member_sorter, compiler_abstraction);
    this.ListenSocketId = type_variant_factory.socketId.makeInstance(0);
    this.SoConListFirstId = type_variant_factory.soConId.makeInstance(0);
    init();
  }
  
  public final PrimitiveType ListenSocketId;
  public final PrimitiveType SoConListFirstId;
  
}
