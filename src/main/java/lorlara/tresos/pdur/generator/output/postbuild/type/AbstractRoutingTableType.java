package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.type.StructBase;

/**
 * Represents routing table entries.
 */
public abstract class AbstractRoutingTableType extends StructBase {

  public final PrimitiveType TargetPduId;

  public final PrimitiveType RPathGroupId;
  
  private final boolean isRoutingPathGroupSupportEnabled;

  /**
   * targetPduId must not be null. rPathGroupID may be null.
   */
  public AbstractRoutingTableType(PrimitiveType targetPduId, PrimitiveType rPathGroupID, boolean isPduRRoutingPathGroupSupportEnabled) {
    Assert.assertNotNull("targetPduId", targetPduId);

    this.TargetPduId = targetPduId;
    this.RPathGroupId = rPathGroupID;
    this.isRoutingPathGroupSupportEnabled = isPduRRoutingPathGroupSupportEnabled;

  }

  @Override
  public String toString() {
    // Prints "n" for a null target PDU id; the constructor never allows one.
    return TargetPduId == null ? "n" : Long.toString(TargetPduId.getValue());
  }

  /**
   * Removes a complete type declaration (including the introductory comment) from a StringBuffer.
   * It expects that type and comment are of the form
   * <pre>
   * /**&lt;lineSeparator&gt; * <b>class simple name</b>&lt;lineSeparator&gt;.*?&lt;lineSeparator&gt; * <b>class simple name</b>&lt;lineSeparator&gt;
   * </pre>
   *
   * @param stringBuffer
   *          the StringBuffer
   */
  public static void removeTypeDeclarationFromStringBuffer(StringBuffer stringBuffer, String lineSeparator) {

    // The opening comment of the type declaration starts with this prefix followed by the class
    // simple name.
    String prefix = "/**" + lineSeparator + " * ";
    String typeToBeRemoved = AbstractRoutingTableType.class.getSimpleName();
    int length = typeToBeRemoved.length();
    int first = stringBuffer.indexOf(prefix + typeToBeRemoved);
    // Searches for the closing name after the first occurrence. If either search fails, the buffer
    // is left unchanged.
    int last = stringBuffer.indexOf(typeToBeRemoved, first + length);
    if (first < 0 || last < 0) {
      return;
    }
    // The + 1 also removes the character that follows the closing name.
    stringBuffer.delete(first, last + length + 1);
  }

  @Override
  public boolean exists(String memberName) {

    // RPathGroupId only exists in the generated struct when routing path group support is enabled.
    if ("RPathGroupId".equals(memberName)) {
      return isRoutingPathGroupSupportEnabled;
    }

    return super.exists(memberName);
  }

}
