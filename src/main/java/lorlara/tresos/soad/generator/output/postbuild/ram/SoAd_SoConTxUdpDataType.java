/*
 * Models a one-member RAM struct holding a buffer id that starts at an invalid value, assigned
 * before init() runs.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_SoConTxUdpDataType extends AbstractStruct {

  public final PrimitiveType TxBufferId;

  public SoAd_SoConTxUdpDataType(TypeVariantFactory typeVariantFactory, IMemberSorter memberSorter, CompilerAbstraction compilerAbstraction) {
    super(memberSorter, compilerAbstraction);
    // The id uses the soConId variant, so its width and invalid value match those of socket
    // connection ids.
    TxBufferId = typeVariantFactory.soConId.makeInvalidValue();
    init();
  }
}
