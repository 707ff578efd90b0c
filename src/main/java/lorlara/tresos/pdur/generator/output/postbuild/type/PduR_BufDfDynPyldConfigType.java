/*
 * Builds the configuration record of a dynamic-payload buffer, holding a Length, a Depth, a RAM
 * reference for the buffer data and a RAM reference for its used SDU length storage, matching the
 * C struct sketched above. getInstance takes the sizes from a BufferDf and obtains both references
 * from a shared PBMemory, calling it in a fixed order, while getPrototype builds a placeholder
 * with zero-valued fields.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferDf;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/*
 * typedef struct
 *  {
 *    uint8 Length;
 *    uint8 Depth;
 *    PduR_RamType* MemRef;
 *    PduR_PbMemRefType* UsedSduLengthPtr;
 *  } PduR_BufDfDynPayloadConfigType;
 *
 * @formatter:on
 */
public class PduR_BufDfDynPyldConfigType extends StructBase {

  public final UInt8 Length;

  public final UInt8 Depth;

  public final PrimitiveType MemRef;

  public final PrimitiveType UsedSduLengthPtr;

  /**
   * Returns a prototypical object of {@code PduR_BufDfDynPyldConfigType}.
   *
   * @return a prototype, not {@code null}
   */
  public static PduR_BufDfDynPyldConfigType getPrototype(TypeVariantFactory typeFactory) {
    final UInt8 Length = PrimitivePrototypeFactory.getUInt8();
    final UInt8 Depth = PrimitivePrototypeFactory.getUInt8();
    // Both references are created from 0L because a prototype has no PBMemory to obtain real
    // references from.
    final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0L);
    final PrimitiveType UsedSduLengthPtr = typeFactory.refToRAMFactory.create(0L);
    return new PduR_BufDfDynPyldConfigType(Length, Depth, MemRef, UsedSduLengthPtr);
  }

  /**
   * Returns initialized and ready-to-use instance of {@code PduR_BufDfDynPyldConfigType}.
   *
   * @param model
   *          {@link BufferDf}
   * @param ram
   *          {@link PBMemory}
   * @return initialized instance, not {@code null}
   */
  public static PduR_BufDfDynPyldConfigType getInstance(final BufferDf model, final PBMemory ram) {

    final UInt8 Length = new UInt8(model.getLength());
    final UInt8 Depth = new UInt8(model.getDepth());
    // The data area requested is Length times Depth; for example Length 8 and Depth 4 request 32.
    final PrimitiveType MemRef = ram.addBufIfMem(model.getLength() * model.getDepth());
    ram.addBufDfDynPayloadInfo();
    // The used SDU length area is sized by Depth alone, 4 in the example above, and is requested
    // only after the data area and addBufDfDynPayloadInfo, so each instance makes these three
    // PBMemory calls in this order.
    final PrimitiveType UsedSduLengthPtr = ram.addUsedSduLengthMem(model.getDepth());
    return new PduR_BufDfDynPyldConfigType(Length, Depth, MemRef, UsedSduLengthPtr);
  }

  /**
   * Private, so instances come only from getPrototype or getInstance; every argument must be
   * non-null or an Assert fails before any field is set.
   */
  private PduR_BufDfDynPyldConfigType(UInt8 length, UInt8 depth, PrimitiveType memRef, PrimitiveType usedSduLengthPtr) {
    Assert.assertNotNull("pduLength", length);
    Assert.assertNotNull("bufferDataRef", depth);
    Assert.assertNotNull("bufferDataRef", memRef);
    Assert.assertNotNull("usedSduLengthPtr", usedSduLengthPtr);

    this.Length = length;
    this.Depth = depth;
    this.MemRef = memRef;
    this.UsedSduLengthPtr = usedSduLengthPtr;
    // init() runs after all four fields are assigned, so it sees none of them unset.
    init();
  }
}
