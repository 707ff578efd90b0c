package lorlara.tresos.pdur.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Provide functionality to allocate RAM memory for multi referenced buffers.
 * Care is taken that RAM memory area sharing is effectively used.
 *    
 */
public class PBRAMMultiRefAllocator extends PBRAMAllocator {
   

  /**
   * Index handed out to the first destination container by processMultiRef; set through
   * setMultRefStartIndex, never negative.
   */
  private int m_multiRefStartIndex = 0;

  /**
   * One entry per allocMultiRef call, kept in call order until processMultiRef sorts it.
   */
  private List<MultiRefAllocDataCtr> m_allocations = new ArrayList<MultiRefAllocDataCtr>();

  /**
   * Registers a multi referenced allocation. The RAM index is assigned to the reference later by
   * {@link #processMultiRef()}.
   *
   * @param length the requested size, rounded up to a multiple of the alignment
   * @param alignment the alignment
   * @param destPduId the destination PDU id
   * @param targetModuleAPIRef the target module API reference
   * @param reference the reference which receives the RAM index
   * @return the given reference
   */
  public PrimitiveType allocMultiRef(int length, int alignment,PrimitiveType destPduId,PrimitiveType targetModuleAPIRef,  PrimitiveType reference) {
    // Rounds the length up to the alignment, e.g. length 5 with alignment 4 becomes 8.
    length = allocCheck(length, alignment, reference);
    addReference(destPduId,targetModuleAPIRef, new MultiRefAllocData(length, alignment, reference));
    return reference;
  }

  /**
   * Rejects a null reference and a length or alignment below 1, then returns the length rounded up
   * to the next multiple of the alignment.
   */
  private int allocCheck(int length, int alignment, PrimitiveType reference) {
    Assert.assertNotNull("reference", reference);
    if (length < 1) {
      throw new IllegalArgumentException("Invalid size " + length);
    }
    if (alignment < 1) {
      throw new IllegalArgumentException("Invalid alignment " + alignment);
    }
    if (length % alignment != 0) {
      length += alignment - (length % alignment);
    }
    return length;
  }

  /**
   * Gives every allocation that shares a destination PDU id and target module API reference the
   * same RAM index, so they share one area. Returns the first index after the last area.
   */
  public int processMultiRef() {
    // Sorts by alignment, largest first; the sort is stable, so equal alignments keep their call
    // order.
    Collections.sort(m_allocations, new MultiAlignmentComparator());
    int len;
    int index = m_multiRefStartIndex;
    len = 0;
    // Each distinct container gets one area. Its size is the largest size among its members, e.g.
    // sizes 4 and 8 take 8 indices.
    for (Pair<Long, Long> distinctCtrInfo : getDistinctContainerInfo()) {
      // A container takes at least one index.
      len = 1;
      for (MultiRefAllocData allocData : this.getMultiRefAllocData(distinctCtrInfo)) {
        allocData.ref.setValue(index);
        len = Math.max(allocData.size, len);
      }
      index += len;
    }
    return index;
  }


  /**
   * Sets the rAM Start Index for multi-referenced buffers to specified value
   * @param startIndex the rAM Start Index of multi referenced buffers
   */
  public void setMultRefStartIndex(int startIndex) {
    if (startIndex < 0) {
      throw new IllegalArgumentException("Invalid startIndex " + startIndex);
    }
    m_multiRefStartIndex = startIndex;
  }

  private class MultiRefAllocData {

    int size;

    int alignment;

    PrimitiveType ref;

    public MultiRefAllocData(int length, int alignment, PrimitiveType reference) {
      this.size = length;
      this.alignment = alignment;
      this.ref = reference;
    }

  }
  
  private class MultiRefAllocDataCtr {

    private MultiRefAllocData m_allocData;

    private PrimitiveType m_destPduId, m_targetModuleAPIRef;

    public MultiRefAllocDataCtr(MultiRefAllocData allocData,PrimitiveType destPduId, PrimitiveType targetModuleAPIRef) {
      super();
      this.m_allocData = allocData;
      this.m_destPduId = destPduId;
      this.m_targetModuleAPIRef = targetModuleAPIRef;
    }

    public MultiRefAllocData getAllocData() {
      return m_allocData;
    }

    /**
     * @return the destination PDU id
     */
    public PrimitiveType getDestPduId() {
      return m_destPduId;
    }

    /**
     * @return the target module API reference
     */
    public PrimitiveType getTargetModuleApiRef() {

      return m_targetModuleAPIRef;
    }

  }
  
  /**
   * Orders allocations by descending alignment; equal alignments compare as equal.
   */
  private class MultiAlignmentComparator implements Comparator<MultiRefAllocDataCtr>{

    @Override
    public int compare(MultiRefAllocDataCtr x, MultiRefAllocDataCtr y) {
      if (x.getAllocData().alignment < y.getAllocData().alignment) {
        return 1;
      }
      if (x.getAllocData().alignment > y.getAllocData().alignment) {
        return -1;
      }
      return 0;
    }
  }
  
  
  

  private void addReference(PrimitiveType destPduId, PrimitiveType targetModuleAPIRef,MultiRefAllocData allocData){
    MultiRefAllocDataCtr ctr = new MultiRefAllocDataCtr(allocData,destPduId, targetModuleAPIRef);
    m_allocations.add(ctr);
  }

  private List<MultiRefAllocData> getMultiRefAllocData(Pair<Long, Long> distinctCtrInfo) {

    return m_allocations.stream()
        .filter(p -> (p.getDestPduId().getValue() == distinctCtrInfo.getFirst() && p.getTargetModuleApiRef().getValue() == distinctCtrInfo.getLast()))
        .map(d -> d.getAllocData())
        .collect(Collectors.toList());
  }

  private List<Pair<Long, Long>> getDistinctContainerInfo(){
    
    // Keeps the first allocation for each PDU id and API reference pair, in list order. The key
    // joins both values with an underscore.
    return m_allocations.stream().filter(distinctByKey(alloc -> (alloc.getDestPduId().getValue()+"_"+alloc.getTargetModuleApiRef().getValue()))).map(ctr -> new Pair<>((ctr.getDestPduId().getValue()),(ctr.getTargetModuleApiRef().getValue())))
        .collect(Collectors.toList());
  }
  
  /**
   * Returns a stateful predicate. Each returned predicate has its own seen map and lets through
   * only the first element for each key.
   */
  private static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
    Map<Object, Boolean> seen = new ConcurrentHashMap<>();
    return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
}

}
