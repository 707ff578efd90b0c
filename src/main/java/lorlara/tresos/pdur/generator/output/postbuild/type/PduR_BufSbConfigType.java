package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferSb;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.List;

/*
 * @formatter:off
 *
 *    typedef struct{
 *          uint8 Length;
 *          const uint8* const DefaultRef;
 *          PduR_BufRAMType* MemRef;
 *    } PduR_BufSbConfigType;
 * @formatter:on
 */
public class PduR_BufSbConfigType extends StructBase {

  public final UInt8 Length;

  public final PBPtr<UInt8> DefaultRef;

  public final PrimitiveType MemRef;

  /**
   * Returns a prototypical object of {@link PduR_BufSbConfigType}.
   * 
   * @return a prototype, not {@code null}
   */
  public static PduR_BufSbConfigType getPrototype(TypeVariantFactory typeFactory) {
    final UInt8 Length = PrimitivePrototypeFactory .getUInt8();
    // The DefaultRef built with a null target is the "empty" reference.
    final PBPtr<UInt8> DefaultRef = new PBPtr<>(PrimitivePrototypeFactory.getUInt8(), null);
    final PrimitiveType MemRef = typeFactory.refToRAMFactory.create(0L);
    return new PduR_BufSbConfigType(Length, DefaultRef, MemRef);
  }

  /**
   * Returns initialized and ready-to-use instance of {@link PduR_BufSbConfigType}.
   * 
   * @param model {@link BufferSb}
   * @param pduRbufDefault the buffer default values
   * @param memRef the RAM reference of the buffer
   * @return initialized instance, not {@code null}
   */
  public static PduR_BufSbConfigType getInstance(final BufferSb model, final List<UInt8> pduRbufDefault, final PrimitiveType memRef) {

    final UInt8 length = new UInt8(model.getLength());
    final PBPtr<UInt8> defaultRef;
    // The index is valid only within the range 0 to size - 1 of the default list. Any other value
    // falls back to the empty reference below.
    final int bufferInitValueIndex = model.getDefaultValueArrayStartIndex();
    if (bufferInitValueIndex < pduRbufDefault.size() && bufferInitValueIndex > -1){
      defaultRef = new PBPtr<>(pduRbufDefault.get(bufferInitValueIndex));
    } else {
      // No default value available at this index, so we use a "empty" ref to an UInt8
      defaultRef = new PBPtr<>(PrimitivePrototypeFactory.getUInt8(), null);
    }

    // memRef is passed in by the caller; this class reserves no RAM.
    return new PduR_BufSbConfigType(length, defaultRef, memRef);
  }

  /**
   * None of the three parts may be null.
   */
  private PduR_BufSbConfigType(UInt8 length, PBPtr<UInt8> defaultRef, PrimitiveType memRef) {
    Assert.assertNotNull("length", length);
    Assert.assertNotNull("defaultRef", defaultRef);
    Assert.assertNotNull("memRef", memRef);

    this.Length = length;
    this.DefaultRef = defaultRef;
    this.MemRef = memRef;
    init();
  }

}
