/*
 * Names the per-module properties that describe adjacent-layer configuration, each paired with an
 * integer value exposed through IEnumWithValue. Each constant's property fragment is assembled
 * from format templates when the constant is created, and getName wraps that fragment with a
 * module name to produce the full property key.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.soad.generator.IEnumWithValue;
import lorlara.tresos.soad.generator.types.ApiTypeType;

public enum ModuleSpecificPropertyName implements IEnumWithValue {

    /**
     * The integer values run from 0 to 18 in declaration order.
     */
    MODULE_CONFIG_NAME("ModuleName", 0),
    INCLUDE_FILE_NAME("IncludeFileName", 1),
    /**
     * For example, getName("X") on IF_RX_PDU_XPATH yields
     * X.AdjacentLayerConfig.LowerLayer.<name>.RxPdu.XPathPduRef, where <name> is whatever
     * ApiTypeType.IF.getName() returns.
     */
    IF_RX_PDU_XPATH(getApiTypeSpecificVariable(ApiTypeType.IF, "RxPdu.XPathPduRef"), 2),
    IF_RX_PDU_ID_XPATH(getApiTypeSpecificVariable(ApiTypeType.IF, "RxPdu.RelXPathPduId"), 3),
    IF_TX_PDU_XPATH(getApiTypeSpecificVariable(ApiTypeType.IF, "TxPdu.XPathPduRef"), 4),
    IF_TX_PDU_ID_XPATH(getApiTypeSpecificVariable(ApiTypeType.IF, "TxPdu.RelXPathPduId"), 5),
    TP_RX_PDU_XPATH(getApiTypeSpecificVariable(ApiTypeType.TP, "RxPdu.XPathPduRef"), 6),
    TP_RX_PDU_ID_XPATH(getApiTypeSpecificVariable(ApiTypeType.TP, "RxPdu.RelXPathPduId"), 7),
    TP_TX_PDU_XPATH(getApiTypeSpecificVariable(ApiTypeType.TP, "TxPdu.XPathPduRef"), 8),
    TP_TX_PDU_ID_XPATH(getApiTypeSpecificVariable(ApiTypeType.TP, "TxPdu.RelXPathPduId"), 9),
    IF_RX_INDICATION(getApiTypeSpecificVariable(ApiTypeType.IF, "ApiName.RxIndication"), 10),
    IF_TX_CONFIRMATION(getApiTypeSpecificVariable(ApiTypeType.IF, "ApiName.TxConfirmation"), 11),
    TP_RX_INDICATION(getApiTypeSpecificVariable(ApiTypeType.TP, "ApiName.RxIndication"), 12),
    TP_TX_CONFIRMATION(getApiTypeSpecificVariable(ApiTypeType.TP, "ApiName.TxConfirmation"), 13),
    TP_COPY_RX_DATA(getApiTypeSpecificVariable(ApiTypeType.TP, "ApiName.CopyRxData"), 14),
    TP_START_OF_RECEPTION(getApiTypeSpecificVariable(ApiTypeType.TP, "ApiName.StartOfReception"), 15),
    TP_COPY_TX_DATA(getApiTypeSpecificVariable(ApiTypeType.TP, "ApiName.CopyTxData"), 16),
    /**
     * These two constants have no API-type segment, so getName("X") on API_SOCONMODECHG gives
     * X.AdjacentLayerConfig.LowerLayer.ApiName.SoConModeChg.
     */
    API_SOCONMODECHG(getPropertyVariable("ApiName.SoConModeChg"),17),
    API_LOCALIPADDRASSIGNMENTCHG(getPropertyVariable("ApiName.LocalIpAddrAssignmentChg"),18)
    ;
    
    /**
     * These are compile-time constants, so they are inlined and the static helpers can use them
     * while the enum constants above are still being created.
     */
    private static final String PROPERTY_NAME_TEMPLATE = "%s.AdjacentLayerConfig.%s";
    private static final String PROPERTY_NAME_SUBTEMPLATE = "LowerLayer.%s";
    private static final String API_TYPE_DEPENDENT_DATA_SUBTEMPLATE = PROPERTY_NAME_SUBTEMPLATE + ".%s";
    private final String m_propertyName;
    private final int m_value;

    private static String getApiTypeSpecificVariable(ApiTypeType apiType, String propertyName) {
        return String.format(API_TYPE_DEPENDENT_DATA_SUBTEMPLATE, apiType.getName(), propertyName);
    }
    private static String getPropertyVariable(String propertyName) {
        return String.format(PROPERTY_NAME_SUBTEMPLATE, propertyName);
    }
    private ModuleSpecificPropertyName(String propertyName, int value) {

        this.m_propertyName = propertyName;
        this.m_value = value;
    }

    /**
     * The module name fills the first %s and the stored fragment fills the second.
     */
    public String getName(String moduleName) {
        return String.format(PROPERTY_NAME_TEMPLATE, moduleName, this.m_propertyName);
    }

    @Override
    public int getValue() {
        return m_value;
    }


}
