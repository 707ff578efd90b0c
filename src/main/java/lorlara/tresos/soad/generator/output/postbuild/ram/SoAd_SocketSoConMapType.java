/*
 * Models a RAM struct pairing a socket id with a socket connection id, both starting at their
 * variants' invalid values before init() runs.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_SocketSoConMapType extends AbstractStruct { 

  public final PrimitiveType SocketId;
  public final PrimitiveType SoConId;

  public SoAd_SocketSoConMapType(TypeVariantFactory typeVariantFactory, IMemberSorter memberSorter, CompilerAbstraction compilerAbstraction) {
    super(memberSorter, compilerAbstraction);
    
    // Each member takes the invalid value of its own variant, socketId or soConId, so the two can
    // differ in width.
    SocketId = typeVariantFactory.socketId.makeInvalidValue();
    SoConId  = typeVariantFactory.soConId.makeInvalidValue();
    
    init();
  }
}
