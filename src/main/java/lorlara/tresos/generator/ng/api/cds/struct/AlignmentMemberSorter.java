package lorlara.tresos.generator.ng.api.cds.struct;

import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This member sorter aligns the members in the memory by their alignment. In the
 * resulting list the member with the greatest alignment comes first and the member
 * with the smallest alignment is last in the list.
 */
public class AlignmentMemberSorter implements IMemberSorter
{
  /**
   * Used to look up the alignment of each member while comparing.
   */
  private final CTypeDescriptors m_ctypeDescriptors;

  public AlignmentMemberSorter(CTypeDescriptors ctypeDescriptors)
  {
    Assert.assertNotNull("ctypeDescriptors", ctypeDescriptors);

    m_ctypeDescriptors = ctypeDescriptors;
  }

  /**
   * Sorts the given list in place and returns that same list, so the list must be modifiable.
   * Members with equal alignment keep their relative order because Collections.sort is stable.
   */
  @Override
  public List<CType> sort(List<CType> members)
  {
    Collections.sort(members, new Comparator<CType>()
    {
      @Override
      public int compare(CType c1, CType c2)
      {
        final int a1 = m_ctypeDescriptors.getAlignment(c1);
        final int a2 = m_ctypeDescriptors.getAlignment(c2);

        if (a1 == a2)
          return 0;
        if (a1 > a2)
          return -1;
        return 1;
      }
    });

    return members;
  }

}
