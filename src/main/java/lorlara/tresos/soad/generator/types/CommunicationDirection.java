package lorlara.tresos.soad.generator.types;

/**
 * Direction of a PDU as seen from the adjacent module.
 */
public enum CommunicationDirection {
    RX,
    TX;

    /**
     * Get upper-camelcase-like Name, e.g. Rx or Tx (the form the host's asc:getXPathPduRef takes).
     */
    public String getName() {
        // RX becomes "R" plus "x", giving "Rx"; TX gives "Tx".
        return name().charAt(0) + name().substring(1).toLowerCase();
    }
}
