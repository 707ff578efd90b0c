/*
 * Builds the top-level post-build configuration structure for the code generator from a layout
 * type, an intermediate model and module signature values. The generator constructor parses four
 * decimal signature strings into named UInt32 members and takes three counts from the model. It
 * then binds each table member to a PBPtr: one that points at the layout table element whose index
 * the layout's index data gives for this model, or a null target when the layout lacks that member
 * or the model has no index. The layout and model stored as fields are shared state that getPBPtr
 * and exists read. init runs last, once every final member is assigned.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.generator.types.UInt16Symbol;
import lorlara.tresos.bswm.generator.types.UInt32Symbol;
import lorlara.tresos.bswm.generator.types.UInt8Symbol;
import lorlara.tresos.bswm.helpers.generators.BswMGeneratorException;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.HashSet;

/**
 * Data structure type definition for top level PB configuration structure.
 */
public class BswM_ConfigType extends Struct implements IConditionalMembers {
    public static final String PLATFORM_SIGNATURE = "PlatformSignature";
    public static final String LCFG_SIGNATURE = "LcfgSignature";
    public static final String CFG_SIGNATURE = "CfgSignature";
    public static final String PUBLIC_INFO_SIGNATURE = "PublicInfoSignature";
    public static final String NUM_RULES = "NumRules";
    public static final String NUM_RULES_DEFERRED = "NumRulesDeferred";
    public static final String NUM_ACTION_LISTS = "NumActionLists";
    /**
     * Names the members that exists always reports as present, whatever the layout holds. The
     * constants it adds are compile-time constants, so their declaration order does not affect its
     * contents. The action-type tables, from DeadLineMonitoringControlActionTable to
     * LinScheduleSwitchActionTable, are left out on purpose, so whether they exist depends only on
     * the layout.
     */
    private static final HashSet<String> STATIC_MEMBERS = getStaticMembers();
    public static final String BSWM_ROOT_CONFIG = "BswM_RootConfig";

    /*
     * Instance members
     */
    public final PBPtr<BswMRuleType> RuleTable;
    public final PBPtr<UInt16> RuleDependencyTable;
    public final PBPtr<BswMRangeType> RuleDependencyListRangeTable;
    public final PBPtr<BswMActionListType> ActionListTable;
    public final PBPtr<BswMActionListItemType> ActionListItemTable;

    public final PBPtr<BswMDeadLineMonitoringControlActionType> DeadLineMonitoringControlActionTable;
    public final PBPtr<BswMPduGroupSwitchActionType> PduGroupSwitchActionTable;
    public final PBPtr<BswMSwitchIPduModeActionType> SwitchIPduModeActionTable;
    public final PBPtr<BswMTriggerIPduSendActionType> TriggerIPduSendActionTable;
    public final PBPtr<UInt16> TriggeredIPduIdTable;
    public final PBPtr<BswMPduRouterControlActionType> PduRouterControlActionTable;
    public final PBPtr<UInt16> PduRRoutingPathGroupIdTable;
    public final PBPtr<BswMLinScheduleSwitchActionType> LinScheduleSwitchActionTable;

    public final PBPtr<UInt8> UInt8InitialValuesTable;
    public final PBPtr<UInt16> UInt16InitialValuesTable;
    public final PBPtr<UInt32> UInt32InitialValuesTable;

    public final UInt32 PlatformSignature;
    public final UInt32 LcfgSignature;
    public final UInt32 CfgSignature;
    public final UInt32 PublicInfoSignature;

    public final UInt16 NumRules;
    public final UInt16 NumRulesDeferred;
    public final UInt16 NumActionLists;

    /**
     * Set only by the generator constructor. getPBPtr and exists read this field, so both rely on
     * it having been assigned.
     */
    private BswM_ConfigLayoutType layoutConfig;
    private BswMIntermediateModel intermediateModel;

    /**
     * Builds the set from the seven scalar member names plus the enum names of the eight tables
     * that are always present. A table added to BswM_PBArtifactType is therefore not reported as
     * static unless it is also added here.
     */
    private static HashSet<String> getStaticMembers() {
        HashSet<String> ret = new HashSet<>();
        ret.add(PLATFORM_SIGNATURE);
        ret.add(LCFG_SIGNATURE);
        ret.add(CFG_SIGNATURE);
        ret.add(PUBLIC_INFO_SIGNATURE);
        ret.add(NUM_RULES);
        ret.add(NUM_RULES_DEFERRED);
        ret.add(NUM_ACTION_LISTS);
        ret.add(BswM_PBArtifactType.RuleTable.name());
        ret.add(BswM_PBArtifactType.RuleDependencyTable.name());
        ret.add(BswM_PBArtifactType.RuleDependencyListRangeTable.name());
        ret.add(BswM_PBArtifactType.ActionListTable.name());
        ret.add(BswM_PBArtifactType.ActionListItemTable.name());
        ret.add(BswM_PBArtifactType.UInt8InitialValuesTable.name());
        ret.add(BswM_PBArtifactType.UInt16InitialValuesTable.name());
        ret.add(BswM_PBArtifactType.UInt32InitialValuesTable.name());

        return ret;
    }

    /**
     * Creates an instance with null tables and zero-valued basic members.
     */
    public BswM_ConfigType() {
        super();

        //Array types
        this.RuleTable = null;
        this.RuleDependencyTable = null;
        this.RuleDependencyListRangeTable = null;
        this.ActionListTable = null;
        this.ActionListItemTable = null;

        this.DeadLineMonitoringControlActionTable = null;
        this.PduGroupSwitchActionTable = null;
        this.SwitchIPduModeActionTable = null;
        this.TriggerIPduSendActionTable = null;
        this.TriggeredIPduIdTable = null;
        this.PduRouterControlActionTable = null;
        this.PduRRoutingPathGroupIdTable = null;
        this.LinScheduleSwitchActionTable = null;

        this.UInt8InitialValuesTable = null;
        this.UInt16InitialValuesTable = null;
        this.UInt32InitialValuesTable = null;

        //Basic types
        this.PlatformSignature = new UInt32(0l);
        this.LcfgSignature = new UInt32(0l);
        this.CfgSignature = new UInt32(0l);
        this.PublicInfoSignature = new UInt32(0l);

        this.NumRules = new UInt16(0l);
        this.NumRulesDeferred = new UInt16(0l);
        this.NumActionLists = new UInt16(0l);
    }

    /**
     * Constructor, which is used by the code generator.
     * 
     * @param layoutConfig PB data structure type definition (general EcuC variant layout).
     * @param model PB data (which is used to initialize the member objects)
     * @param bswmAccessor Module instance, used to read signature configuration values.
     * @throws BswMGeneratorException if a signature value cannot be parsed
     */
    public BswM_ConfigType (BswM_ConfigLayoutType layoutConfig, BswMIntermediateModel model, BswMEcuCAccessor bswmAccessor) throws BswMGeneratorException {
        super();

        // These two assignments must run before any getPBPtr call below, because getPBPtr reads
        // both fields to look up the index.
        this.layoutConfig = layoutConfig;
        this.intermediateModel = model;

        //Signatures
        this.PlatformSignature = getSignature(PLATFORM_SIGNATURE, bswmAccessor.getPlatformSignature());
        this.PublicInfoSignature = getSignature(PUBLIC_INFO_SIGNATURE, bswmAccessor.getPublicInfoSignature());
        this.CfgSignature = getSignature(CFG_SIGNATURE, bswmAccessor.getCfgSignature());
        this.LcfgSignature =  getSignature(LCFG_SIGNATURE, bswmAccessor.getLcfgSignature());

        // The counts are the sizes of the model's rule and action-list collections, plus its
        // deferred-rule count. They are stored as named UInt16 members.
        this.NumRules = new UInt16(NUM_RULES, model.getBswMRules().size());
        this.NumRulesDeferred = new UInt16(NUM_RULES_DEFERRED, model.getBswMDeferredRulesCount());
        this.NumActionLists = new UInt16(NUM_ACTION_LISTS, model.getActionLists().size());

        //Rules
        this.RuleTable = getPBPtr(BswM_PBArtifactType.RuleTable, layoutConfig.RuleTable, new BswMRuleType());
        this.RuleDependencyTable = getPBPtr(BswM_PBArtifactType.RuleDependencyTable, layoutConfig.RuleDependencyTable, new UInt16(0l));
        this.RuleDependencyListRangeTable = getPBPtr(BswM_PBArtifactType.RuleDependencyListRangeTable, layoutConfig.RuleDependencyListRangeTable, new BswMRangeType());

        //ActionLists
        this.ActionListTable = getPBPtr(BswM_PBArtifactType.ActionListTable,
            layoutConfig.ActionListTable, new BswMActionListType());
        this.ActionListItemTable = getPBPtr(BswM_PBArtifactType.ActionListItemTable, layoutConfig.ActionListItemTable, new BswMActionListItemType());

        this.DeadLineMonitoringControlActionTable = getPBPtr(BswM_PBArtifactType.DeadLineMonitoringControlActionTable, layoutConfig.DeadLineMonitoringControlActionTable, new BswMDeadLineMonitoringControlActionType());
        this.PduGroupSwitchActionTable = getPBPtr(BswM_PBArtifactType.PduGroupSwitchActionTable, layoutConfig.PduGroupSwitchActionTable, new BswMPduGroupSwitchActionType());
        // This prototype is built with the PDU id type taken from the intermediate model. The
        // other action prototypes use no-argument constructors.
        this.SwitchIPduModeActionTable = getPBPtr(BswM_PBArtifactType.SwitchIPduModeActionTable, layoutConfig.SwitchIPduModeActionTable,
            new BswMSwitchIPduModeActionType(BswMIntermediateModel.getEcuCPduIdType()));
        this.TriggerIPduSendActionTable = getPBPtr(BswM_PBArtifactType.TriggerIPduSendActionTable, layoutConfig.TriggerIPduSendActionTable, new BswMTriggerIPduSendActionType());
        this.TriggeredIPduIdTable = getPBPtr(BswM_PBArtifactType.TriggeredIPduIdTable, layoutConfig.TriggeredIPduIdTable, new UInt16(0l));
        this.PduRouterControlActionTable = getPBPtr(BswM_PBArtifactType.PduRouterControlActionTable, layoutConfig.PduRouterControlActionTable, new BswMPduRouterControlActionType());
        this.PduRRoutingPathGroupIdTable =  getPBPtr(BswM_PBArtifactType.PduRRoutingPathGroupIdTable, layoutConfig.PduRRoutingPathGroupIdTable, new UInt16(0l));
        this.LinScheduleSwitchActionTable = getPBPtr(BswM_PBArtifactType.LinScheduleSwitchActionTable, layoutConfig.LinScheduleSwitchActionTable, new BswMLinScheduleSwitchActionType());

        // The element prototype for each initial-value table depends on its contents. If any entry
        // of the layout array is an ISymbol, the symbol prototype is used; otherwise the plain
        // integer prototype is used.
        this.UInt8InitialValuesTable = getPBPtr(BswM_PBArtifactType.UInt8InitialValuesTable, layoutConfig.UInt8InitialValuesTable,
            getPrototypeInstance(layoutConfig.UInt8InitialValuesTable, new UInt8(0l), new UInt8Symbol("")));
        this.UInt16InitialValuesTable = getPBPtr(BswM_PBArtifactType.UInt16InitialValuesTable, layoutConfig.UInt16InitialValuesTable,
            getPrototypeInstance(layoutConfig.UInt16InitialValuesTable, new UInt16(0l), new UInt16Symbol("")));
        this.UInt32InitialValuesTable = getPBPtr(BswM_PBArtifactType.UInt32InitialValuesTable, layoutConfig.UInt32InitialValuesTable,
            getPrototypeInstance(layoutConfig.UInt32InitialValuesTable, new UInt32(0l), new UInt32Symbol("")));

        // Called only after every final member has been assigned, so init sees the fully populated
        // structure.
        this.init();
    }

    /**
     * Selects one of the given type prototypes for the instance creation,
     * based on the possible presence of symbol values.
     * 
     * @param array EcuC variant specific data type definition
     * @param baseTypePrototype base type prototype
     * @param symbolTypePrototype symbol type prototype
     * @return concrete instance of the most generic type, in which the array may be instantiated
     */
    public static <T extends CType> T getPrototypeInstance (Array<T>array, T baseTypePrototype, T symbolTypePrototype) {
        // The scan stops at the first ISymbol it finds. For a three-element array whose element 1
        // is a symbol, the loop breaks at i=1 and returns symbolTypePrototype. An empty array
        // never enters the loop, so it yields baseTypePrototype.
        boolean containsSymbol = false;

        for (int i=0; i < array.getLength(); i++) {
            if (array.get(i) instanceof ISymbol) {
                containsSymbol = true;
                break;
            }
        }

        if (containsSymbol) {
            return symbolTypePrototype;
        } else {
            return baseTypePrototype;
        }
    }

    /**
     * Resolves a table member in two checks: first that the layout has a member named after the
     * artifact, then that its index data holds an index for the current model. Only when both pass
     * does the pointer target an element. For example, an index of 2 targets table.get(2). Either
     * failure gives a PBPtr with the same prototype but a null target.
     */
    private <T extends CType> PBPtr<T> getPBPtr (BswM_PBArtifactType type, Array<T> table, T prototypeInst) {
        final PBPtr<T> result;

        if (layoutConfig.exists(type.name())) {
            BswM_ConfigLayoutType.IndexData indexData = layoutConfig.getIndexData(type);

            if (indexData.indexExists(intermediateModel)) {
                // The index is narrowed with intValue() before it is passed to the layout array's
                // get.
                result = new PBPtr<>(prototypeInst, table.get(indexData.getIndex(intermediateModel).intValue()));
            } else {
                result = new PBPtr<>(prototypeInst, null);
            }
        } else {
            result = new PBPtr<>(prototypeInst, null);
        }

        return result;
    }

    /**
     * Parses the string as a base-10 long, so "123" becomes 123. A value that is not a plain
     * decimal number, such as "12a", makes Long.parseLong throw NumberFormatException. That
     * exception is turned into a BswMGeneratorException carrying the field name and the parser's
     * message.
     */
    private UInt32 getSignature(String fieldName, String signatureStr) throws BswMGeneratorException {
        final UInt32 result;

        try {
            result = new UInt32(fieldName, Long.parseLong(signatureStr, 10));
        } catch (NumberFormatException e) {
            throw new BswMGeneratorException(BswMOperationStatus.COULD_NOT_PARSE_SIGNATURE_VALUE(fieldName, e.getMessage()));
        }
        return result;
    }

    @Override
    public boolean exists(String member) {
        if (BswM_ConfigType.STATIC_MEMBERS.contains(member)) {
            return true;
        } else {
            return this.layoutConfig.exists(member);
        }
    };
}
