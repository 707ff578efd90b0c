/*
 * Models a one-member RAM struct whose counter starts at the factory's invalid value, set before
 * init() runs.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_SoConTxTcpDataType extends AbstractStruct {
  
  public final PrimitiveType TxConfCtr;

  public SoAd_SoConTxTcpDataType(TypeVariantFactory typeVariantFactory, IMemberSorter memberSorter, CompilerAbstraction compilerAbstraction) {
    super(memberSorter, compilerAbstraction);
    // Takes the pduLength variant, so the counter has the same width as the PDU length fields.
    TxConfCtr    = typeVariantFactory.pduLength.makeInvalidValue();
    init();
  }
}
