/*
 * Builds the configuration record of a TX FIFO buffer, holding a Length, a Depth, a pointer to its
 * default value and a RAM reference for the buffer data, matching the C struct sketched above.
 * getInstance reads the sizes and default index from a BufferTf, picks the default from the shared
 * list and asks PBMemory for the data area; getPrototype builds a placeholder with zero-valued
 * fields.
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
 *              typedef struct { 
 *                uint8 Length;
 *                uint8 Depth; 
 *                const uint8*const DefaultRef; 
 *                PduR_RamType* MemRef; 
 *              } PduR_BufTxFifoConfigType;
 *
 * @formatter:on
 */
public class PduR_BufTfConfigType extends StructBase {

  public final UInt8 Length;

  public final UInt8 Depth;

  public final PBPtr<UInt8> DefaultRef;

  public final PrimitiveType MemRef;

  public static PduR_BufTfConfigType getInstance(final BufferTf model, final List<UInt8> pduRbufDefault, final PBMemory ram) {

    final UInt8 Length = new UInt8(model.getLength());
    final UInt8 Depth = new UInt8(model.getDepth());
    // The default index is cast to int and passed straight to List.get, so an index below 0 or at
    // or beyond the list size throws IndexOutOfBoundsException.
    final PBPtr<UInt8> DefaultRef = new PBPtr<>(pduRbufDefault.get((int) model.getDefaultValueArrayStartIndex()));
    // The data area requested is Length times Depth; for example Length 6 and Depth 3 request 18.
    final PrimitiveType MemRef = ram.addBufIfMem(model.getLength() * model.getDepth());
    // addBufTfInfo is called only after the data area has been requested, once per instance.
    ram.addBufTfInfo();
    return new PduR_BufTfConfigType(Length, Depth, DefaultRef, MemRef);
  }

  /**
   * Returns a prototypical object of {@link PduR_BufTfConfigType}.
   *
   * @return a prototype, not {@code null}
   */
  public static PduR_BufTfConfigType getPrototype(TypeVariantFactory typeFactory) {
    final UInt8 Length = PrimitivePrototypeFactory.getUInt8();
    final UInt8 Depth = PrimitivePrototypeFactory.getUInt8();
    // A prototype has no default list, so DefaultRef wraps a prototype UInt8 with a null second
    // argument instead of a real list element.
    final PBPtr<UInt8> DefaultRef = new PBPtr<>(PrimitivePrototypeFactory.getUInt8(), null);
    final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0L);
    return new PduR_BufTfConfigType(Length, Depth, DefaultRef, MemRef);
  }

  /**
   * Private, so instances come only from getInstance or getPrototype; a null argument fails its
   * Assert before any field is assigned, and init() runs last.
   */
  private PduR_BufTfConfigType(UInt8 length, UInt8 depth, PBPtr<UInt8> defaultRef, PrimitiveType memRef) {
    Assert.assertNotNull("length", length);
    Assert.assertNotNull("depth", depth);
    Assert.assertNotNull("defaultRef", defaultRef);
    Assert.assertNotNull("memRef", memRef);

    this.Length = length;
    this.Depth = depth;
    this.DefaultRef = defaultRef;
    this.MemRef = memRef;
    init();
  }
}
