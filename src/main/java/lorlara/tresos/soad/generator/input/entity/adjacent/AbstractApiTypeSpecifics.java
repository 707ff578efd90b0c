package lorlara.tresos.soad.generator.input.entity.adjacent;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.IEnumWithValue;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.CommunicationDirection;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

/**
 * Holds the adjacent-layer callback names and the rx/tx PDU lists of one BSW module for one API
 * type. Subclasses pick the callbacks and flags for IF or TP.
 */
public abstract class AbstractApiTypeSpecifics {

  /**
   * One PDU seen by the module, plus its handle id when one was asked for. Inner class so it can
   * report the module name of its owner.
   */
  public final class PduRef {

    public final Reference<PduCache> Pdu;
    public final Long pduId;

    public PduRef(AbstractDataContext input, Factory factory, String pduIdPathWithAbsolutePrefix) {
      Assert.assertNotNull("factory", factory);
      this.Pdu = factory.newReference(input, PduCache.class);
      // A null id path means no handle id is wanted; then no XPath lookup is made and pduId stays
      // null.
      final AbstractDataContext pduIdContext = (null == pduIdPathWithAbsolutePrefix)
          ? null
          : input.structure.getXPath(pduIdPathWithAbsolutePrefix);
      // pduId is also null when the id path does not resolve from this PDU's context.
      this.pduId = (null == pduIdContext) ? null : pduIdContext.data.getInteger();
    }

    public String getModuleName() {
      return AbstractApiTypeSpecifics.this.ModuleName;
    }

  }

  // ################################################################################################

  public final String RxIndication;

  public final String TxConfirmation;

  public final String ModuleName;

  public final Collection<PduRef> RxPduCollection;

  public final Collection<PduRef> TxPduCollection;

  
  // ################################################################################################

  protected enum Flags implements IEnumWithValue {
    /** Flag: The TxPduHandleId is required for a tx-pdu */
    NEED_TX_PDU_HANDLE_ID(0);

    /**
     * Value returned through IEnumWithValue; NEED_TX_PDU_HANDLE_ID uses 0.
     */
    private final int m_value;

    private Flags(int value) {
      m_value = value;
    }

    @Override
    public int getValue() {
      return m_value;
    }
  }

  // ################################################################################################

  /**
   * Create new instance of AbstractApiTypeSpecifics
   * 
   * @param context
   * @param factory
   * @param moduleName
   * @param rxIndication
   * @param txConfirmation
   * @param flags
   * @param type
   */
  protected AbstractApiTypeSpecifics(AbstractDataContext context, Factory factory, String moduleName,
      String rxIndication, String txConfirmation, Set<Flags> flags, ApiTypeType type) {
    // Rx PDUs always carry a handle id path; only the tx side depends on the flag.
    this.RxPduCollection = makePduCollection(context, factory, moduleName, type,
        CommunicationDirection.RX, true);
    // flags must not be null, since contains is called on it.
    this.TxPduCollection = makePduCollection(context, factory, moduleName, type,
        CommunicationDirection.TX, flags.contains(Flags.NEED_TX_PDU_HANDLE_ID));
    this.RxIndication = rxIndication;
    this.TxConfirmation = txConfirmation;
    this.ModuleName = moduleName;
  }

  // ################################################################################################

  /**
   * Create new collection of PDUs
   * 
   * @param context context of element adapter
   * @param factory factory of the create PDU cache entity
   * @param moduleName name of the BSW module
   * @param type type of the interface
   * @param direction direction of communication
   * @param needsPduHandleId flag: require PDU-Handle-Id
   * @return collection of PDUs
   */
  private Collection<PduRef> makePduCollection(
      AbstractDataContext context,
      Factory factory,
      String moduleName,
      ApiTypeType type,
      CommunicationDirection direction,
      boolean needsPduHandleId) {

    // LinkedList keeps the XPath result order; duplicates are dropped on insert, so the first
    // entry wins.
    Collection<PduRef> collection = new LinkedList<>();

    String pduPath = context.properties.getPduPath(moduleName, type, direction);
    String pduIdPath = needsPduHandleId
        ? context.properties.getPduIdPath(moduleName, type, direction)
        : null;
    // An empty PDU path raises the given status message and yields an empty collection instead of
    // querying the structure.
    if (factory.getContext().message.assertNotEmpty(
        pduPath,
        GeneratorOperationStatus.PDU_PATH_PROPERTY_NOT_EXISTING(moduleName, type.getName(),
            direction.getName()))) {
      for (AbstractDataContext pduContext : context.structure.getListByXPath(pduPath)) {
        PduRef current = new PduRef(pduContext, factory, pduIdPath);
        // A PduRef whose PDU matches an earlier one is skipped. Example: three XPath hits where
        // the second and third point to the same PDU give two entries.
        if ((null != current.Pdu) && !containsFor1ToN(collection, current)) {
          collection.add(current);
        }
      }
    }

    return collection;
  }

  // ################################################################################################

  /**
   * Helper method. Test an object of one class if it is already contained in a collection of
   * objects of type of 'that' class.
   * 
   * @param collection
   * @param couldBeContained
   */
  private boolean containsFor1ToN(Collection<PduRef> collection, PduRef couldBeContained) {
    // Linear scan, so building a list of n PDUs costs O(n²) comparisons.
    return collection.stream().anyMatch((PduRef pduRef) -> {
      return equalsFor1ToN(pduRef, couldBeContained);
    });
  }

  // ################################################################################################

  /**
   * Helper method. Compare two instances of one class. Only one class object contains a Pdu-Cache.
   * Thus we have at least one 1:n-Relationship.
   * 
   * @param that
   * @param couldBeContained
   */
  private boolean equalsFor1ToN(PduRef that, PduRef couldBeContained) {

    // Stays false when either side has no reference.
    boolean equals = false;

    if ((null != that.Pdu) && (null != couldBeContained.Pdu)) {

      // A null from get() on the existing entry switches to comparing reference paths.
      PduCache thatCache = that.Pdu.get();

      if (null != thatCache) {
        // couldBeContained contains a instance of the 1:n-relationship.
        equals = thatCache.equals(couldBeContained.Pdu.get());

      } else {
        // that contains a instance of the 1:n-relationship.
        String couldBeContainedPath = couldBeContained.Pdu.getReferencePath();
        // With no path on the candidate, the two are treated as different.
        if (null != couldBeContainedPath) {
          equals = that.Pdu.getReferencePath().equals(couldBeContainedPath);
        }

      }
    }

    return equals;

  }

}
