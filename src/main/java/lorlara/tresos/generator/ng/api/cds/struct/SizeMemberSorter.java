package lorlara.tresos.generator.ng.api.cds.struct;

import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This member sorter orders the members in the memory by their size (sizeof).
 * Members with the same size keep their relative order.
 * In the resulting list the great size comes first and the smaller one is last.
 */
public class SizeMemberSorter implements IMemberSorter
{
  /**
   * Used to look up the size of each member while comparing.
   */
  private final CTypeDescriptors m_ctypeDescriptors;

  public SizeMemberSorter(CTypeDescriptors ctypeDescriptors)
  {
    Assert.assertNotNull("ctypeDescriptors", ctypeDescriptors);

    m_ctypeDescriptors = ctypeDescriptors;
  }

  /**
   * Sorts the given list in place and returns that same list. sizeof is evaluated on every
   * comparison, not cached.
   */
  @Override
  public List<CType> sort(List<CType> members)
  {
    Collections.sort(members, new Comparator<CType>()
    {
      @Override
      public int compare(CType c1, CType c2)
      {
        final int s1 = m_ctypeDescriptors.sizeof(c1);
        final int s2 = m_ctypeDescriptors.sizeof(c2);

        if (s1 == s2)
          return 0;
        if (s1 > s2)
          return -1;
        return 1;
      }
    });

    return members;
  }

}
