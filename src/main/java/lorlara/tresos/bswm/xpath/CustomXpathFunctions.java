/*
 * Static functions for XPath expressions over the BswM configuration data model. Each takes a
 * CurrentContext plus node arguments, converts them with toDCtxt, and returns "true"/"false"
 * strings or lists or arrays of strings. The mode switch functions follow a port reference to its
 * BswMModeSwitchInterfaceRef and hand the resolved entity to ModeSwitchInterfaceHelper, whose
 * process() must succeed before declarations are searched or iterated. Logical expressions are
 * checked for reference cycles by the shared isLoop before EventConditionChecker builds and walks
 * its parent graph.
 */
package lorlara.tresos.bswm.xpath;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.helpers.methods.ModeSwitchInterfaceHelper;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuScale;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IModeSwitchInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class CustomXpathFunctions extends AbstractXPathFunctions {

    public static Object isCompuMethodTexttable(CurrentContext ctx) throws APIInvalidOperationException {

        IEntity entity = DataModelAccess.getReferencedEntity(ctx.getDCtxt());
        if (entity instanceof ICompuMethod) {

            ICompuMethod compu = (ICompuMethod) entity;
            if ("TEXTTABLE".equals(compu.getCategory())) {
                return "true";
            } else {
                return "false";
            }
        }

        // A reference that resolves to no entity or to another kind of entity is accepted, so only
        // a compu method of some other category yields "false".
        return "true";
    }

    /**
     * Offers the comparison values allowed for a condition, chosen by the kind of port the
     * condition mode references.
     */
    public static Object getConditionTypeRange(CurrentContext ctx, Object conditionMode) throws APIInvalidOperationException {
        final ArrayList<String> result = new ArrayList<String>();

        final String[] MODE_REQUEST_PORT_VALUES = {"BSWM_EQUALS", "BSWM_EQUALS_NOT"};
        final String[] EVENT_REQUEST_PORT_VALUES = {"BSWM_EVENT_IS_CLEARED", "BSWM_EVENT_IS_SET"};

        DCtxt conditionModeCtx = toDCtxt(conditionMode);

        DCtxt portCtr = conditionModeCtx.ref.getRef();
        if (portCtr != null) {
            // A port whose parent container is named BswMEventRequestPort gets the event values,
            // and any other resolved port gets the mode values.
            if (portCtr.getParent().getName().equals("BswMEventRequestPort")) {
                result.addAll(Arrays.asList(EVENT_REQUEST_PORT_VALUES));
            } else {
                result.addAll(Arrays.asList(MODE_REQUEST_PORT_VALUES));
            }
        }

        // The list is empty only when the reference resolves to nothing, and then all four values
        // are offered, event values first.
        if (result.size() == 0) {
            result.addAll(Arrays.asList(EVENT_REQUEST_PORT_VALUES));
            result.addAll(Arrays.asList(MODE_REQUEST_PORT_VALUES));
        }

        return result;
    }

    /**
     * Returns "true" only when the switch port reference is valid, the helper processes the port's
     * mode switch interface, and the mode's reference value is found among its declarations.
     */
    public static Object isModeDeclarationCompatible(final CurrentContext ctx, Object modeCtx, Object switchPortCtx)
            throws APIInvalidOperationException {

        DCtxt rteSwitchPortRef = toDCtxt(switchPortCtx);
        DCtxt switchedModeCtx = toDCtxt(modeCtx);

        if (rteSwitchPortRef.ref.isValidRef()) {
            DCtxt switchPort = rteSwitchPortRef.ref.getRef();
            DCtxt modeInterfaceCtx = switchPort.get("BswMModeSwitchInterfaceRef");

            IEntity entity = DataModelAccess.getReferencedEntity(modeInterfaceCtx);

            final ModeSwitchInterfaceHelper msiHelper = new ModeSwitchInterfaceHelper(entity);
            if (msiHelper.process()) {
                if (msiHelper.searchModeDeclarations(switchedModeCtx.ref.getValue())) {
                    return "true";
                }
            }
        }

        return "false";
    }

    /**
     * Collects the ASPath of every mode declaration of the interface behind the referenced switch
     * port.
     */
    public static Object[] getCompatibleModeDeclarations(final CurrentContext ctx, Object switchPortCtx)
            throws APIInvalidOperationException {

        DCtxt rteSwitchPortRef = toDCtxt(switchPortCtx);

        if (rteSwitchPortRef.ref.isValidRef()) {

            DCtxt switchPort = rteSwitchPortRef.ref.getRef();
            DCtxt modeInterfaceCtx = switchPort.get("BswMModeSwitchInterfaceRef");

            IEntity entity = DataModelAccess.getReferencedEntity(modeInterfaceCtx);

            final ModeSwitchInterfaceHelper msiHelper = new ModeSwitchInterfaceHelper(entity);
            if (msiHelper.process()) {
                final ArrayList<String> values = new ArrayList<String>();
                msiHelper.modeDeclarationsIterator(new Consumer<IModeDeclaration>() {

                    @Override
                    public void accept(IModeDeclaration t) {
                        values.add(DataModelAccess.getPath(t, "ASPath"));
                    }

                });

                return values.toArray();
            }
        }

        // When the port reference is invalid or processing fails, the result is a one-element
        // array holding "dummy" rather than an empty array.
        return new Object[] { "dummy" };
    }

    /**
     * Returns "false" unless the referenced entity is a mode declaration group prototype whose
     * type has a data type mapping.
     */
    public static Object modeGroupInDataTypeMapping(final CurrentContext ctx, Object node)
            throws APIInvalidOperationException {

        String result = "false";

        DCtxt modeGroupRef = toDCtxt(node);
        // The config node is taken five levels above the mode group reference, one more level than
        // in interfaceInDataTypeMapping.
        DCtxt bswMConfigNode = modeGroupRef.xpath.get("../../../../..");
        IEntity entity = DataModelAccess.getReferencedEntity(modeGroupRef);
        // Any other kind of entity maps to null, which leaves the result at "false".
        IModeDeclarationGroupPrototype mdgp = (entity instanceof IModeDeclarationGroupPrototype)
                ? (IModeDeclarationGroupPrototype) entity : null;
        if (mdgp != null && BswMEcuCAccessor.hasDataTypeMapping(mdgp.getType(), bswMConfigNode)) {
            result = "true";
        }

        return result;
    }

    /**
     * Returns "true" only when the reference resolves to a mode switch interface whose mode group
     * type has a data type mapping under the BswM config node.
     */
    public static Object interfaceInDataTypeMapping(final CurrentContext ctx, Object node)
            throws APIInvalidOperationException {

        String result = "false";

        DCtxt interfaceRefNode = toDCtxt(node);
        // BswM config node four levels above the interface reference
        DCtxt bswMConfigNode = interfaceRefNode.xpath.get("../../../..");
        IEntity entity = DataModelAccess.getReferencedEntity(interfaceRefNode);
        if (entity instanceof IModeSwitchInterface) {
            IModeSwitchInterface msi = (IModeSwitchInterface) entity;
            if (BswMEcuCAccessor.hasDataTypeMapping(msi.getModeGroup().getType(), bswMConfigNode)) {
                result = "true";
            }
        }

        return result;
    }


    /**
     * Depth-first search over expression arguments, where parentExpressionNames holds the names on
     * the path down from a top-level expression. Only arguments whose target schema path ends in
     * BswMLogicalExpression are followed, so conditions are leaves. Example: A refers to B and B
     * to A; A starts with [], recurses on B with [A], then on A with [A, B], where A is found and
     * true is returned.
     */
    private static boolean isLoop(List<DCtxt> expressionList, List<String> parentExpressionNames) {

        for (DCtxt expression : expressionList) {
            List<String> seenExpressionNames = new ArrayList<String>();
            // Clone the list so each tree branch can have their own number of
            // visited nodes
            seenExpressionNames.addAll(parentExpressionNames);
            // Because each sibling gets its own copy, a shared child such as C under both A and B
            // counts as no loop.
            if (seenExpressionNames.contains(expression.getName())) {
                return true;
            }
            List<DCtxt> childExpressions = new ArrayList<DCtxt>();
            List<DCtxt> argumentList = expression.get("BswMArgumentRef").any.getEntries();
            if (argumentList != null) {
                // Get all childs and loop
                for (final DCtxt argument : argumentList) {
                    DCtxt argCtr = argument.ref.getRef();
                    if (argCtr != null) {
                        if (argCtr.getSchemaPath().endsWith("BswMLogicalExpression")) {
                            childExpressions.add(argCtr);
                        }
                    }
                }
                if (!childExpressions.isEmpty()) {
                    // The current name joins the path only after its own check and only when it
                    // has child expressions to descend into.
                    seenExpressionNames.add(expression.getName());
                    if (isLoop(childExpressions, seenExpressionNames)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Returns "false" only when more than one BswM config exists and partition references are set
     * on some but not all of them. For example, 3 configs with 2 configured gives "false", while 0
     * or 3 configured, or a single config, gives "true".
     */
    public static Object isPartitionRefConfiguredOk(final CurrentContext ctx, Object node) throws APIInvalidOperationException {
        DCtxt bswmConfig = toDCtxt(node);

        BswMAssert.isNotNull(bswmConfig);
        int bswmConfigCount =  BswMEcuCAccessor.getBswMConfigCount(bswmConfig);
        int partitionRefConfiguredCount = BswMEcuCAccessor.getPartitionRefConfiguredCount(bswmConfig);

        if ( (bswmConfigCount > 1) && (partitionRefConfiguredCount > 0) && (partitionRefConfiguredCount < bswmConfigCount)) {
            return "false";
        } else {
            return "true";
        }
    }



    // checks for loops inside logic expression
    public static Object isLoopLogicalExpressions(final CurrentContext ctx, Object node) throws APIInvalidOperationException {

        DCtxt logicalExpressionsCtr = toDCtxt(node);
        // Every entry of the container is a root for isLoop, which starts each one with an empty
        // path.
        List<DCtxt> expressionList = logicalExpressionsCtr.get().any.getEntries();

        if (isLoop(expressionList, new ArrayList<String>())) {
            return "true";
        }

        return "false";
    }

    /**
     * Checks if event conditions are only used in a complex expression
     */
    public static Object isEventConditionUsedInComplexExpression(final CurrentContext ctx, Object node) throws APIInvalidOperationException {
        DCtxt logicalExpressionsCtr = toDCtxt(node);

        List<DCtxt> expressionList = logicalExpressionsCtr.get().any.getEntries();
        // look for loops
        if (isLoop(expressionList, new ArrayList<String>())) {
            return "false";
        }

        // createModel records which expressions reference which, and check() then marks ancestors
        // of every expression holding mode conditions. A true result means some expression ends up
        // on both an event path and a mode path, or is reached twice from event-bearing
        // expressions.
        EventConditionChecker checker = new EventConditionChecker();
        checker.createModel(expressionList);
        if (checker.check()) {
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * Returns the VT string of each compu scale of a TEXTTABLE compu method, and an empty array
     * when the method is missing, of another category, or lacks internal-to-phys scales.
     */
    public static Object getCompuMethodsVT(final CurrentContext ctx, Object node)
        throws APIInvalidOperationException {
        final ArrayList<String> result = new ArrayList<String>();

        DCtxt bswMCompuMethodRefNode = toDCtxt(node);

        ICompuMethod compuMethod = BswMEcuCAccessor.getCompuMethodByDCtx(bswMCompuMethodRefNode);

        if (compuMethod == null || !"TEXTTABLE".equals(compuMethod.getCategory())) {
            return result.toArray();
        }

        if (compuMethod.getCompuInternalToPhys() == null) {
            return result.toArray();
        }

        if (compuMethod.getCompuInternalToPhys().getCompuScales() == null) {
            return result.toArray();
        }

        for (final ICompuScale scale : compuMethod.getCompuInternalToPhys().getCompuScales()) {
            // Scales without a constant or without a VT value are skipped, so the result can be
            // shorter than the scale list.
            if ((scale.getCompuConst() != null) && (scale.getCompuConst().getVt() != null)) {
                result.add(scale.getCompuConst().getVt());
            }
        }

        return (result.toArray());
    }


}
