package lorlara.tresos.generator.ng.api.cds.ctypes;

import java.util.List;

/**
 * implement this interface if you want to define how and whether members should be sorted in a structure.
 */
public interface IMemberSorter
{
   /**
    * sorts the given members as needed.
    * 
    * @param toBeSorted the members to be sorted
    * @return the sorted list of members
    */
   public List<CType> sort(List<CType> toBeSorted);
}
