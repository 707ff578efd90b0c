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
 * @formatter:off
 * 
 *              typedef struct
 *              {
 *                  uint8 Length;
 *                  uint8 Depth;
 *                  PduR_RamType* MemRef;
 *              }PduR_BufConfig;
 * @formatter:on
 */
public class PduR_BufDfConfigType extends StructBase {

  public final UInt8 Length;

  public final UInt8 Depth;

  public final PrimitiveType MemRef;

  /**
   * Returns a prototypical object of {@code PduR_BufDfConfigType}.
   *
   * @return a prototype, not {@code null}
   */
  public static PduR_BufDfConfigType getPrototype(TypeVariantFactory typeFactory) {
    // The prototype has a RAM reference of 0, so no RAM is reserved for it.
    final UInt8 Length = PrimitivePrototypeFactory.getUInt8();
    final UInt8 Depth = PrimitivePrototypeFactory.getUInt8();
    final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0L);
    return new PduR_BufDfConfigType(Length, Depth, MemRef);
  }

  /**
   * Returns initialized and ready-to-use instance of {@code PduR_BufDfConfigType}.
   *
   * @param model
   *          {@link BufferDf}
   * @param ram
   *          {@link PBMemory}
   * @return initialized instance, not {@code null}
   */
  public static PduR_BufDfConfigType getInstance(final BufferDf model, final PBMemory ram) {
    // Length and Depth are stored as uint8, matching the struct layout.
    final UInt8 Length = new UInt8(model.getLength());
    final UInt8 Depth = new UInt8(model.getDepth());
    // Reserves Length × Depth bytes, e.g. 8 × 4 = 32.
    final PrimitiveType MemRef = ram.addBufIfMem(model.getLength() * model.getDepth());
    // Records the buffer info after the memory has been reserved.
    ram.addBufDfInfo();
    return new PduR_BufDfConfigType(Length, Depth, MemRef);
  }

  private PduR_BufDfConfigType(UInt8 length, UInt8 depth, PrimitiveType memRef) {
    // The first three assertions all must pass before the fields are set.
    Assert.assertNotNull("pduLength", length);
    Assert.assertNotNull("bufferDataRef", depth);
    Assert.assertNotNull("bufferDataRef", memRef);

    this.Length = length;
    this.Depth = depth;
    this.MemRef = memRef;
    init();
  }
}
