package lorlara.tresos.pdur.generator.input.properties;

import lorlara.tresos.pdur.generator.auxiliary.DirectionType;

/**
 * One kind of PDU that an adjacent module exchanges with PduR, as the module publishes it: where
 * its PDU references are ({@link #ref}, an XPath from the PduR configuration), where a PDU's id is
 * ({@link #id}, relative to the reference) and how data is provided ({@link #dataProvision},
 * relative to the reference), with the direction seen from PduR and the data flow.
 */
public class ModuleProperty {

    /** Data flow of the PDU kind: received or transmitted by the ECU. */
    public enum DataFlowType {
        RX,
        TX
    }

    /** An XPath expression read from a module property. */
    public static class XPathProperty {
        /**
         * Stored as read; it is not evaluated here.
         */
        public final String xPath;

        public XPathProperty(String xPath) {
            this.xPath = xPath;
        }
    }

    public final XPathProperty ref;
    /** null when the module publishes no id for this PDU kind. */
    public final XPathProperty id;
    /** null when the module publishes no data provision for this PDU kind. */
    public final XPathProperty dataProvision;
    /**
     * Direction as seen from PduR, which is kept apart from the ECU's data flow below.
     */
    public final DirectionType m_dirType;
    public final DataFlowType m_dataFlowType;

    /**
     * No argument is checked; id and dataProvision may be null, as their fields document.
     */
    public ModuleProperty(XPathProperty ref, XPathProperty id, XPathProperty dataProvision,
            DirectionType dirType, DataFlowType dataFlowType) {
        this.ref = ref;
        this.id = id;
        this.dataProvision = dataProvision;
        this.m_dirType = dirType;
        this.m_dataFlowType = dataFlowType;
    }
}
