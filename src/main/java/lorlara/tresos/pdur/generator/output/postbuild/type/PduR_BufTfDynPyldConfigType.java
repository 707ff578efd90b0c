/*
 * Builds the configuration record of a dynamic-payload TX FIFO buffer, holding a Length, a Depth,
 * a pointer to its default value, a RAM reference for the buffer data and a RAM reference for its
 * used SDU length storage, matching the C struct sketched above. getInstance reads a BufferTf,
 * takes the default from the shared list and makes three PBMemory calls in a fixed order;
 * getPrototype builds a placeholder with zero-valued fields.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTf;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

/*
 * @formatter:off
 *
 *          typedef struct {
 *              uint8 Length;
 *              uint8 Depth;
 *              const uint8*const DefaultRef;
 *              PduR_RamType* MemRef;
 *              PduR_PbMemRefType* UsedSduLengthPtr;
 *            } PduR_BufTxFifoDynPayloadConfigType;
 *
 * @formatter:on
 */
public class PduR_BufTfDynPyldConfigType extends StructBase {

  public final UInt8 Length;

  public final UInt8 Depth;

  public final PBPtr<UInt8> DefaultRef;

  public final PrimitiveType MemRef;

  public final PrimitiveType UsedSduLengthPtr;

  public static PduR_BufTfDynPyldConfigType getInstance(final BufferTf model, final List<UInt8> pduRbufDefault, final PBMemory ram) {

    final UInt8 Length = new UInt8(model.getLength());
    final UInt8 Depth = new UInt8(model.getDepth());
    // The index is cast to int and given straight to List.get, so an index outside the list throws
    // IndexOutOfBoundsException before any PBMemory call is made.
    final PBPtr<UInt8> DefaultRef = new PBPtr<>(pduRbufDefault.get((int) model.getDefaultValueArrayStartIndex()));
    // The data area requested is Length times Depth; for example Length 10 and Depth 2 request 20.
    final PrimitiveType MemRef = ram.addBufIfMem(model.getLength() * model.getDepth());
    ram.addBufTfDynPayloadInfo();

    // The used SDU length area is sized by Depth only, 2 in the example, and is requested after
    // the data area and addBufTfDynPayloadInfo, keeping the order of calls PBMemory receives for
    // each instance.
    final PrimitiveType UsedSduLengthPtr = ram.addUsedSduLengthMem(model.getDepth());

    return new PduR_BufTfDynPyldConfigType(Length, Depth, DefaultRef, MemRef, UsedSduLengthPtr);
  }

  /**
   * Returns a prototypical object of {@link PduR_BufTfDynPyldConfigType}.
   *
   * @return a prototype, not {@code null}
   */
  public static PduR_BufTfDynPyldConfigType getPrototype(TypeVariantFactory typeFactory) {
    final UInt8 Length = PrimitivePrototypeFactory.getUInt8();
    final UInt8 Depth = PrimitivePrototypeFactory.getUInt8();
    final PBPtr<UInt8> DefaultRef = new PBPtr<>(PrimitivePrototypeFactory.getUInt8(), null);
    final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0L);
    // Both references are created from 0L because a prototype has no PBMemory to obtain real
    // references from.
    final PrimitiveType UsedSduLengthPtr = typeFactory.refToRAMFactory.create(0L);

    return new PduR_BufTfDynPyldConfigType(Length, Depth, DefaultRef, MemRef, UsedSduLengthPtr);
  }

  /**
   * Private, so instances come only from getInstance or getPrototype; all five arguments must be
   * non-null or an Assert fails before any field is set.
   */
  private PduR_BufTfDynPyldConfigType(UInt8 length, UInt8 depth, PBPtr<UInt8> defaultRef, PrimitiveType memRef, PrimitiveType usedSduLengthPtr) {
    Assert.assertNotNull("length", length);
    Assert.assertNotNull("depth", depth);
    Assert.assertNotNull("defaultRef", defaultRef);
    Assert.assertNotNull("memRef", memRef);
    Assert.assertNotNull("usedSduLengthPtr", usedSduLengthPtr);

    this.Length = length;
    this.Depth = depth;
    this.DefaultRef = defaultRef;
    this.MemRef = memRef;
    this.UsedSduLengthPtr = usedSduLengthPtr;
    // init() is called only once all five fields are assigned, so it sees none of them unset.
    init();
  }
}
