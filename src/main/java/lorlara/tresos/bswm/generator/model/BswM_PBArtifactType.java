package lorlara.tresos.bswm.generator.model;

/*
 * Implementation note: please extend this enum, if you add a new Array element type
 *  to the PB configuration.
 */
enum BswM_PBArtifactType {
    RuleTable,
    RuleDependencyTable,
    RuleDependencyListRangeTable,
    ActionListTable,
    ActionListItemTable,

    DeadLineMonitoringControlActionTable,
    PduGroupSwitchActionTable,
    SwitchIPduModeActionTable,
    TriggerIPduSendActionTable,
    TriggeredIPduIdTable,
    PduRouterControlActionTable,
    PduRRoutingPathGroupIdTable,
    LinScheduleSwitchActionTable,

    UInt8InitialValuesTable,
    UInt16InitialValuesTable,
    UInt32InitialValuesTable;

}
