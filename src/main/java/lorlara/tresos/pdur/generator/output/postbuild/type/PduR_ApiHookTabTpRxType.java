/*
 * Models one table entry of six TP receive hook ids, an entry and an exit hook each for start of
 * reception, copying received data and the TP receive indication, each stored as a UINT16 value
 * built by TypeVariantFactory. Entries compare and hash by those six numeric values, so two
 * entries built from the same ids count as equal, for example when used as keys in a hash-based
 * collection.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Objects;

public class PduR_ApiHookTabTpRxType extends StructBase {

  public final PrimitiveType StartOfReceptionEntryHookId;

  public final PrimitiveType StartOfReceptionExitHookId;

  public final PrimitiveType CopyRxDataEntryHookId;

  public final PrimitiveType CopyRxDataExitHookId;

  public final PrimitiveType TpRxIndicationEntryHookId;

  public final PrimitiveType TpRxIndicationExitHookId;

  public static PduR_ApiHookTabTpRxType getPrototype() {
    // The prototype sets every hook id to 0, giving a fully built instance without needing any
    // model data.
    return new PduR_ApiHookTabTpRxType(0, 0, 0, 0, 0, 0);
  }

  public PduR_ApiHookTabTpRxType(int startOfReceptionEntryHookId, int startOfReceptionExitHookId, int copyRxDataEntryHookId,
      int copyRxDataExitHookId, int tpRxIndicationEntryHookId, int tpRxIndicationExitHookId) {
    super();
    StartOfReceptionEntryHookId = TypeVariantFactory.UINT16.create(startOfReceptionEntryHookId);
    StartOfReceptionExitHookId = TypeVariantFactory.UINT16.create(startOfReceptionExitHookId);
    CopyRxDataEntryHookId = TypeVariantFactory.UINT16.create(copyRxDataEntryHookId);
    CopyRxDataExitHookId = TypeVariantFactory.UINT16.create(copyRxDataExitHookId);
    TpRxIndicationEntryHookId = TypeVariantFactory.UINT16.create(tpRxIndicationEntryHookId);
    TpRxIndicationExitHookId = TypeVariantFactory.UINT16.create(tpRxIndicationExitHookId);
    // init() is called only after all six fields are assigned; keep it last so anything it reads
    // from the fields is already set.
    init();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without a separate null check.
    if (!(o instanceof PduR_ApiHookTabTpRxType)) {
      return false;
    }
    PduR_ApiHookTabTpRxType apiHookTabTpRxType = (PduR_ApiHookTabTpRxType) o;
    // Compares the wrapped numbers rather than the PrimitiveType objects, so two separately
    // created wrappers holding the same id match.
    if (StartOfReceptionEntryHookId.getValue() == apiHookTabTpRxType.StartOfReceptionEntryHookId.getValue()
        && StartOfReceptionExitHookId.getValue() == apiHookTabTpRxType.StartOfReceptionExitHookId.getValue()
        && CopyRxDataEntryHookId.getValue() == apiHookTabTpRxType.CopyRxDataEntryHookId.getValue()
        && CopyRxDataExitHookId.getValue() == apiHookTabTpRxType.CopyRxDataExitHookId.getValue()
        && TpRxIndicationEntryHookId.getValue() == apiHookTabTpRxType.TpRxIndicationEntryHookId.getValue()
        && TpRxIndicationExitHookId.getValue() == apiHookTabTpRxType.TpRxIndicationExitHookId.getValue()) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the six values that equals compares, so equal entries always get equal hash
    // codes; change both methods together when a field is added.
    return Objects.hash(StartOfReceptionEntryHookId.getValue(), StartOfReceptionExitHookId.getValue(),
        CopyRxDataEntryHookId.getValue(), CopyRxDataExitHookId.getValue(),
        TpRxIndicationEntryHookId.getValue(), TpRxIndicationExitHookId.getValue());
  }
}
