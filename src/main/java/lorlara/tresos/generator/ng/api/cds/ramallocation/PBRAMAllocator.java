package lorlara.tresos.generator.ng.api.cds.ramallocation;

import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Class for postbuild ram allocation.<br>
 * <br>
 * Assigns each alloc call the ram cell index of the start of the member. The
 * indexes start from the start index (0 by default) as if individual ram bytes were
 * allocated (the alignment and a padding mechanism is applied in order to get the
 * correct indexes when postbuild values are generated).
 */
@SuppressWarnings("nls")
public class PBRAMAllocator
{
  /**
   * One pending allocation: its padded size, its alignment, and the value that receives the final
   * ram index.
   */
  private class AllocData
  {
    int size;
    int alignment;
    PrimitiveType ref;

    public AllocData(int size, int alignment, PrimitiveType ref)
    {
      this.size = size;
      this.alignment = alignment;
      this.ref = ref;
    }
  };

  /**
   * Orders by descending alignment. Collections.sort is stable, so entries with equal alignment
   * keep the order in which they were allocated.
   */
  private class AlignmentComparator implements Comparator<AllocData>
  {
    @Override
    public int compare(AllocData x, AllocData y)
    {
      if (x.alignment < y.alignment)
        return 1;
      if (x.alignment > y.alignment)
        return -1;
      return 0;
    }
  }

  private Vector<AllocData> m_allocations;
  private int m_allocSize;

  private int m_startIndex;

  /**
   * Creates a new <code>PBRAMAllocator</code> object. The startIndex of this
   * <code>PBRAMAllocator</code> is 0.
   */
  public PBRAMAllocator()
  {
    m_allocations = new Vector<AllocData>();
    m_allocSize = 0;
    m_startIndex = 0;
  }

  /**
   * Allocates memory for the type ref (different to the <code>reference</code> type
   * of the overloaded method).
   * 
   * @param descriptors
   *          the type descriptors.
   * @param obj
   *          the type which is used for size and alignment calculation.
   * @param reference
   *          the type where to set the resulting ram cell index.
   * 
   * @return the number of bytes allocated so far.
   */
  public int alloc(CTypeDescriptors descriptors, CType obj, PrimitiveType reference)
  {
    Assert.assertNotNull("descriptors", descriptors);
    Assert.assertNotNull("obj", obj);
    Assert.assertNotNull("reference", reference);

    final int size = descriptors.sizeof(obj);
    final int align = descriptors.getAlignment(obj);

    return alloc(size, align, reference);
  }

  /**
   * Allocates memory for the given object.
   * 
   * @param size
   *          the size of the object.
   * @param alignment
   *          the alignment of the object.
   * @param reference
   *          the reference to the object which stores the offset.
   * 
   * @return the number of bytes allocated so far.
   */
  public int alloc(int size, int alignment, PrimitiveType reference)
  {
    Assert.assertNotNull("reference", reference);

    if (size < 1)
      throw new IllegalArgumentException("Invalid size " + size);
    if (alignment < 1)
      throw new IllegalArgumentException("Invalid alignment " + alignment);

    // add padding if necessary
    if ((size % alignment) != 0)
    {
      size += (alignment - (size % alignment));
    }

    m_allocations.add(new AllocData(size, alignment, reference));
    // The running total counts padded sizes and does not include the start index.
    m_allocSize += size;

    return m_allocSize;
  }

  /**
   * Returns the size of all allocated objects.
   * 
   * @return The number of bytes allocated in the ram.
   */
  public int getAllocatedSpace()
  {
    return m_allocSize;
  }

  /**
   * Returns the start index.
   * 
   * @return The index of the first ram cell.
   */
  public int getStartIndex()
  {
    return m_startIndex;
  }

  /**
   * Sets the start index which is used in the process step. The default value is 0.
   * 
   * @param startIndex
   *          the start index of the ram cell.
   */
  public void setStartIndex(int startIndex)
  {
    if (startIndex < 0)
      throw new IllegalArgumentException("Invalid startIndex " + startIndex);

    m_startIndex = startIndex;
  }

  /**
   * Processes all allocated objects. Sorts all objects by their alignment and
   * calculates the memory index. Generates the index information for the allocated
   * objects. Updates the specified references.
   * 
   * @return The start index of free memory.
   */
  public int process()
  {
    Collections.sort(m_allocations, new AlignmentComparator());

    int ramIndex = m_startIndex;

    // Example: allocations (size 2, align 2) then (size 4, align 4) with start 0 give the 4-byte
    // one index 0 and the 2-byte one index 4, and 6 is returned.
    for (AllocData allocData : m_allocations)
    {
      allocData.ref.setValue(ramIndex);
      ramIndex += allocData.size;
    }

    return ramIndex;
  }

}
