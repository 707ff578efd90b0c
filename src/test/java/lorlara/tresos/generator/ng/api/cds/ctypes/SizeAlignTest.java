/*
 * Checks the integer ranges, sizes, alignments and padding that the CTypeDescriptors, the
 * SizeAlignHelper and the PBRAMAllocator compute for emitted configuration data. The value tests
 * cover range checks and PrimitiveTypeFactory creation. The descriptor tests compare the built-in
 * sizes with those from a platform table or platform rules. The SizeAlignHelper tests trace a size
 * through threshold intervals. The allocator test lets alloc gather requests with running totals,
 * and lets process assign final offsets into the UInt16 or UInt8 references passed in.
 */
package lorlara.tresos.generator.ng.api.cds.ctypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.generator.ng.api.cds.struct.AlignmentMemberSorter;
import lorlara.tresos.generator.ng.api.internal.cds.ctypes.SizeAlignHelper;
import lorlara.tresos.lib2.api.util.Pair;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The size, alignment and RAM allocation rules the emitted configuration rests on.
 */
class SizeAlignTest
{
   /**
    * One uint32 between two uint8s. In declared order with C padding this needs 1 + 3 + 4 + 1 + 3
    * = 12 bytes; sorted by alignment it needs 8.
    */
   public static class Small extends Struct
   {
      public final UInt8 a = new UInt8(1);
      public final UInt32 b = new UInt32(2);
      public final UInt8 c = new UInt8(3);

      public Small()
      {
         init();
      }
   }

   public static class Bytes extends Struct
   {
      /**
       * Five one-byte elements: size 5 and alignment 1 under the default descriptors.
       */
      public final Array<UInt8> data = new Array<UInt8>(new UInt8[] { new UInt8(1), new UInt8(2), new UInt8(3), new UInt8(4), new UInt8(5) });

      public Bytes()
      {
         init();
      }
   }

   /** user types of one width */
   public static class Length extends UInt16
   {
      /**
       * A user width type; it adds nothing to UInt16, so its size and alignment come from UInt16.
       */
      public Length(long value)
      {
         super(value);
      }
   }

   @Test
   void widthsRangesAndFactory() throws Exception
   {
      assertEquals(255, new UInt8(255).getValue());
      // 256 is one above the uint8 range and is rejected at construction, as are -1 for uint32 and
      // 32768 for sint16.
      assertThrows(IllegalArgumentException.class, () -> new UInt8(256));
      assertThrows(IllegalArgumentException.class, () -> new UInt32(-1));
      assertEquals(-128, new SInt8(-128).getValue());
      assertThrows(IllegalArgumentException.class, () -> new SInt16(32768));
      assertEquals(0xFFFFFFFFL, new UInt32(0xFFFFFFFFL).getValue());
      assertEquals(Long.MIN_VALUE, new SInt64(Long.MIN_VALUE).getValue());

      // 2^64 - 1 does not fit a Java long, so UInt64 takes a BigInteger here; the next asserts
      // show it is both the value and the type's maximum.
      BigInteger max64 = new BigInteger("18446744073709551615");
      UInt64 big = new UInt64("u", max64);
      assertEquals(max64, big.getValueAsBigInt());
      assertEquals(max64, big.getMaxValueAsBigInt());
      // One more than the maximum, and any negative value, throw IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> new UInt64(max64.add(BigInteger.ONE)));
      assertThrows(IllegalArgumentException.class, () -> new UInt64(-1));

      // the modules' factories build their width types through the (long) constructor
      PrimitiveTypeFactory factory = new PrimitiveTypeFactory();
      // The keys map to classes; create("len", 65535) builds a Length whose value is 65535, and
      // the named overload sets the element name "x".
      factory.setType("len", Length.class);
      factory.setType("u8", UInt8.class);
      assertEquals(65535, factory.create("len", 65535).getValue());
      assertEquals("x", factory.create("u8", "x", BigInteger.TEN).getName());
   }

   @Test
   void primitivesPointersAndUserTypes()
   {
      CTypeDescriptors d = new CTypeDescriptors();
      // Built-in sizes are 1, 2, 4 and 8 bytes for the 8, 16, 32 and 64 bit types, the same for
      // signed and unsigned.
      assertEquals(List.of(1, 1, 2, 2, 4, 4, 8, 8), List.of(d.sizeof(UInt8.class), d.sizeof(SInt8.class), d.sizeof(UInt16.class),
         d.sizeof(SInt16.class), d.sizeof(UInt32.class), d.sizeof(SInt32.class), d.sizeof(UInt64.class), d.sizeof(SInt64.class)));
      // a user type takes its width from the class it extends
      assertEquals(2, d.sizeof(new Length(7)));
      assertEquals(2, d.getAlignment(Length.class));
      // an address versus a post-build offset
      assertEquals(4, d.sizeof(new Ptr<UInt8>(new UInt8(0), null)));
      assertEquals(2, d.sizeof(new PBPtr<UInt8>(new UInt8(0), null)));
      // Asking for the size of the struct class itself throws; struct sizes are taken from
      // instances below.
      assertThrows(RuntimeException.class, () -> d.sizeof(Small.class));

      // a platform table overrides a default; the other defaults stay
      CTypeDescriptors d64 = new CTypeDescriptors(new CTypeDescriptors.CTypeDescriptor[] {
         new CTypeDescriptors.CTypeDescriptor(Ptr.class, 8, 8), new CTypeDescriptors.CTypeDescriptor(UInt64.class, 4, 8) });
      // The table entry for Ptr raises its size to 8, while PBPtr keeps its default 2 and UInt64's
      // alignment drops to 4.
      assertEquals(8, d64.sizeof(new Ptr<UInt8>(new UInt8(0), null)));
      assertEquals(2, d64.sizeof(new PBPtr<UInt8>(new UInt8(0), null)));
      assertEquals(4, d64.getAlignment(UInt64.class));
      // A descriptor holding 0 is rejected when the table is built.
      assertThrows(IllegalArgumentException.class, () -> new CTypeDescriptors(new CTypeDescriptors.CTypeDescriptor[] {
         new CTypeDescriptors.CTypeDescriptor(UInt8.class, 0, 1) }));
   }

   @Test
   void structAndArrayPadding()
   {
      CTypeDescriptors d = new CTypeDescriptors();
      // {a, c} packed behind b: 4 + 1 + 1, rounded up to the alignment 4
      d.setDefaultMemberSorter(new AlignmentMemberSorter(d));
      // b takes 4 bytes, then a and c take 1 each, so 6 is rounded up to the struct alignment 4,
      // giving 8.
      assertEquals(8, d.sizeof(new Small()));
      assertEquals(4, d.getAlignment(new Small()));

      Array<UInt16> shorts = new Array<UInt16>(new UInt16[] { new UInt16(1), new UInt16(2), new UInt16(3) });
      assertEquals(6, d.sizeof(shorts));
      // An array's alignment is its element's, and its size is 3 x 2 = 6.
      assertEquals(2, d.getAlignment(shorts));
      // each element keeps its padding: 2 x 8
      assertEquals(16, d.sizeof(new Array<Small>(new Small[] { new Small(), new Small() })));
      // An empty array has no element to size and throws.
      assertThrows(RuntimeException.class, () -> d.sizeof(new Array<UInt8>()));

      // platform rule: structs larger than 4 bytes get alignment 4, so the 5 bytes grow to 8
      CTypeDescriptors platform = new CTypeDescriptors(null, List.of("4"), List.of("1", "4"), List.of(), List.of("1"));
      // Under the default descriptors Bytes keeps size 5; under the platform rules its alignment
      // becomes 4 and 5 rounds up to 8.
      assertEquals(5, d.sizeof(new Bytes()));
      assertEquals(8, platform.sizeof(new Bytes()));
      assertEquals(4, platform.getAlignment(new Bytes()));
   }

   @Test
   void sizeAlignHelperIntervals()
   {
      // Thresholds pair with alignments by position (64 with 2, 12 with 1, 1024 with 4), and the
      // extra alignment 8 covers sizes above the last threshold.
      SizeAlignHelper helper = new SizeAlignHelper(List.of("64", "12", "1024"), List.of("2", "1", "4", "8"));
      // pairs are sorted by threshold: [0..12] 1, (12..64] 2, (64..1024] 4, above 8
      assertPair(12, 1, helper.calcSizeAndAlignment(12, 1));
      // 13 needs alignment 2, 14 still does
      assertPair(14, 2, helper.calcSizeAndAlignment(13, 1));
      // 65 lies in (64..1024], so the alignment is 4 and 65 rounds up to 68; likewise 1025 lies
      // above 1024, gets 8 and rounds to 1032.
      assertPair(68, 4, helper.calcSizeAndAlignment(65, 2));
      assertPair(1032, 8, helper.calcSizeAndAlignment(1025, 1));
      // an own alignment above the size rule wins
      assertPair(12, 4, helper.calcSizeAndAlignment(12, 4));
      // With no thresholds the size and alignment pass through unchanged.
      assertPair(7, 1, new SizeAlignHelper().calcSizeAndAlignment(7, 1));

      // Construction is rejected when there is not exactly one more alignment than thresholds,
      // when thresholds repeat, when alignment falls as size grows (12 with 2, 64 with 1), or when
      // two alignments are equal.
      assertThrows(IllegalArgumentException.class, () -> new SizeAlignHelper(List.of("12"), List.of("1")));
      assertThrows(IllegalArgumentException.class, () -> new SizeAlignHelper(List.of("12", "12"), List.of("1", "2", "4")));
      assertThrows(IllegalArgumentException.class, () -> new SizeAlignHelper(List.of("12", "64"), List.of("2", "1", "4")));
      assertThrows(IllegalArgumentException.class, () -> new SizeAlignHelper(List.of("12"), List.of("2", "2")));
   }

   @Test
   void ramAllocationOrdersByAlignment()
   {
      CTypeDescriptors d = new CTypeDescriptors();
      d.setDefaultMemberSorter(new AlignmentMemberSorter(d));
      PBRAMAllocator ram = new PBRAMAllocator();
      // These references receive the final offsets once process runs.
      UInt16 ofByte = new UInt16(0), ofStruct = new UInt16(0), ofShort = new UInt16(0), ofOdd = new UInt16(0);

      // alloc returns the running total of the rounded sizes: byte 1, Small 8 (total 9), uint16 2
      // (total 11), then 3 bytes at alignment 2 rounded to 4 (total 15).
      assertEquals(1, ram.alloc(d, new UInt8(0), ofByte));
      assertEquals(9, ram.alloc(d, new Small(), ofStruct));
      assertEquals(11, ram.alloc(d, new UInt16(0), ofShort));
      // 3 bytes at alignment 2 take 4
      assertEquals(15, ram.alloc(3, 2, ofOdd));
      assertEquals(15, ram.getAllocatedSpace());

      ram.setStartIndex(100);
      // alignment 4 first, then the two of alignment 2 in allocation order, the byte last
      assertEquals(115, ram.process());
      // From 100: Small 100..107, uint16 108..109, the 4-byte block 110..113, the byte at 114, so
      // process returns the end 115.
      assertEquals(List.of(100L, 108L, 110L, 114L), List.of(ofStruct.getValue(), ofShort.getValue(), ofOdd.getValue(), ofByte.getValue()));

      // A size of 0 and a negative start index are rejected.
      assertThrows(IllegalArgumentException.class, () -> ram.alloc(0, 1, ofOdd));
      assertThrows(IllegalArgumentException.class, () -> ram.setStartIndex(-1));
      // the reference must hold the index
      PBRAMAllocator tight = new PBRAMAllocator();
      // The first byte gets index 255 and the second gets 256, which does not fit the UInt8
      // reference, so process throws.
      tight.setStartIndex(255);
      tight.alloc(1, 1, new UInt8(0));
      tight.alloc(1, 1, new UInt8(0));
      assertThrows(IllegalArgumentException.class, tight::process);
   }

   /**
    * Size and alignment are compared together, so a failure shows both values.
    */
   private static void assertPair(int size, int alignment, Pair<Integer, Integer> actual)
   {
      assertEquals(List.of(size, alignment), List.of(actual.getFirst(), actual.getLast()));
   }
}
