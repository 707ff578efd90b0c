/*
 * Models a RAM struct of per-connection transmit state, built from the type variant factory and
 * handed to the AbstractStruct base with the given member sorter and compiler abstraction; the
 * constructor sets every start value and then calls init().
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_SoConTxDataType extends AbstractStruct {

  public final UInt8 PduHeaderWrittenLen;
  public final PrimitiveType PduPayloadRemainingLen;
  public final PrimitiveType TcpIpTxRemainingLen;
  public final Ptr<UInt8> ULIfDataPtr;
  public final PrimitiveType ActivePduRouteDestVirtualId;

  public SoAd_SoConTxDataType(TypeVariantFactory typeVariantFactory, IMemberSorter memberSorter, CompilerAbstraction compilerAbstraction) {
    super(memberSorter, compilerAbstraction);
    PduHeaderWrittenLen       = new UInt8(new Long(0));
    // Both remaining-length members take the invalid value of the pduLength variant, so they share
    // its width.
    PduPayloadRemainingLen    = typeVariantFactory.pduLength.makeInvalidValue();
    ULIfDataPtr               = new Ptr<UInt8>(new UInt8(new Long(0)), null);
    TcpIpTxRemainingLen       = typeVariantFactory.pduLength.makeInvalidValue();
    ActivePduRouteDestVirtualId = typeVariantFactory.virtualPduRouteId.makeInvalidValue();
    // Runs only after all five members are assigned.
    init();
  }
}
