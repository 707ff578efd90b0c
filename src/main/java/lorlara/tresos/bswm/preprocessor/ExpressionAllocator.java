package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.BswMExpressionArgument;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMLogicalOperatorEnum;
import lorlara.tresos.bswm.model.ModeCondition;
import lorlara.tresos.bswm.model.UnaryExpression;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Responsible mapping BswMExpression EcuC elements to corresponding objects in the intermediate model.
 * <p>
 * Copy the operands references from the EcuC elements to the corresponding intermediate model object.
 * <p>
 * An expression either has a logical operator or is a unary expression without operator.
 * Each operand is a reference to either a BswMModeCondition or a BswMLogicalExpression.
 * Therefore after the allocation, the operands of  the corresponding objects will be re-mapped to their
 * own objects in intermediate model during the resolving of references.
 */
public class ExpressionAllocator extends AbstractBswMAllocator {

    public ExpressionAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model, APIOperationStatus status) {
        super(modelAccessor, model, status);
    }

    @Override
    public void allocate () {
        for (DCtxt ctrExpression : m_bswm.getBswMExpressions(m_model)) {
            DCtxt operatorVar = ctrExpression.get("BswMLogicalOperator");

            AbstractBswMExpression expressionInstance;
            // Without BswMLogicalOperator the expression is unary; its argument list is still
            // filled the same way below.
            if (operatorVar != null) {
                // Enum.valueOf throws IllegalArgumentException on an unknown name rather than
                // returning null, so the following assertion is reached only with a valid
                // operator.
                BswMLogicalOperatorEnum operator = BswMLogicalOperatorEnum.valueOf(operatorVar.var.getString());
                BswMAssert.isNotNull(operator, "The operator " + operatorVar.var.getString() + " is not valid.");

                expressionInstance = operator.getExpression();
            }
            else {
                expressionInstance = new UnaryExpression();
            }

            DCtxt argumentRefs = EcuCAccessor.verifiedAccess(ctrExpression, "BswMArgumentRef");
            // Each argument keeps only the referenced path here; whether it names a nested
            // expression or a mode condition is decided later in resolveReferences, once all
            // objects exist.
            for (DCtxt argumentRef : argumentRefs.any.getEntries()) {
                BswMAssert.isTrue(argumentRef.ref.isValid(),
                        "The reference to a BswMLogicalExpression or BswMModeCondition is not valid.");

                BswMExpressionArgument argumentInstance = new BswMExpressionArgument();
                argumentInstance.setExpressionArgumentRef(argumentRef.ref.getValue());
                expressionInstance.addBswMExpressionArgument(argumentInstance);
            }

            // The ASPath is the key that other allocators use to look this expression up, so it
            // must match the form stored in their reference strings.
            expressionInstance.setAsPath(ctrExpression.getPath("ASPath"));
            expressionInstance.setName(ctrExpression.getName());

            m_model.addBswMExpression(expressionInstance);
        }
    }

    @Override
    public void resolveReferences() {
        // Lookups are built from the whole model first, so an argument may refer to an expression
        // allocated after the one that uses it.
        Map<String, AbstractBswMExpression> logicalExpressionLookUp = new LinkedHashMap<String, AbstractBswMExpression>();
        for (AbstractBswMExpression expression : m_model.getBswMExpressions()) {
            logicalExpressionLookUp.put(expression.getAsPath(), expression);
        }

        Map<String, ModeCondition> modeConditionLookUp = new LinkedHashMap<String, ModeCondition>();
        for (ModeCondition condition : m_model.getModeConditions()) {
            modeConditionLookUp.put(condition.getAsPath(), condition);
        }

        for (AbstractBswMExpression expression : m_model.getBswMExpressions()) {
            for (BswMExpressionArgument argument : expression.getBswMExpressionArguments()) {
                String expressionArgumentRef = argument.getExpressionArgumentRef();

                // Expressions are checked before mode conditions; a path matching neither leaves
                // the argument with no target set.
                if (logicalExpressionLookUp.containsKey(expressionArgumentRef)) {
                    argument.setNestedExpression(logicalExpressionLookUp.get(expressionArgumentRef));
                }
                else if (modeConditionLookUp.containsKey(expressionArgumentRef)) {
                    argument.setModeCondition(modeConditionLookUp.get(expressionArgumentRef));
                }
            }
        }
    }

    @Override
    public void findUnusedArtifacts() {}
}
