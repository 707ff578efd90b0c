/*
 * Builds one intermediate ModeCondition for each configured BswM mode condition, then links those
 * objects to the rest of the model. allocate stores the condition type, the mode request port
 * reference as a plain path string, a computed condition value, the AS path and the name.
 * resolveReferences later swaps that path for the ModeRequestPort object, so it must run after
 * allocate and after the ports exist in the model. findUnusedArtifacts collects the conditions
 * reached from every expression, so its result depends on the links the expressions hold when it
 * is called.
 */
package lorlara.tresos.bswm.preprocessor;

import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMExpression;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.ModeCondition;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Responsible to allocate corresponding objects of the intermediate model to BswMModeCondition EcuC elements.
 * <p>
 * Retrieve all relevant data of a BswMModeCondition including the reference to a BswMModeRequestPort,
 * which will be resolved after all intermediate objects are generated.
 * <p>
 * Mode conditions can be of three flavors:
 * A) mode conditions where the mode value refers to a mode declared in a mode declaration group
 * B) mode controller specific string value
 * C) compu method with a computed string value
 * <p>
 * In case A, we retrieve the actual mode value of the mode declaration within the mode declaration
 * group.
 * For the case B no additional computations are need.
 * For the case C the compu scale value is determined and output.
 */
public class ModeConditionAllocator extends AbstractBswMAllocator {

    public ModeConditionAllocator(EcuCAccessor modelAccessor, BswMIntermediateModel model, APIOperationStatus status) {
        super(modelAccessor, model, status);
    }

    @Override
    public void allocate () {
        for (DCtxt modeConditionCtr : m_bswm.getBswMModeConditions(m_model)) {
            // A failure for one entry is recorded as a status and the loop continues, so that
            // condition is left out of the model while the remaining ones are still allocated.
            try {
                ModeCondition modeConditionInstance = new ModeCondition();

                DCtxt varBswMConditionType = EcuCAccessor.verifiedAccess(modeConditionCtr, "BswMConditionType");
                modeConditionInstance.setType(varBswMConditionType.var.getString());

                DCtxt refModeRequestPort = EcuCAccessor.verifiedAccess(modeConditionCtr, "BswMConditionMode");
                // Only the path string is kept here; resolveReferences turns it into the port
                // object once all ports have been allocated.
                modeConditionInstance.setConditionModeRef(refModeRequestPort.ref.getValue());

                modeConditionInstance.setConditionValue(getConditionValue(modeConditionCtr));

                modeConditionInstance.setAsPath(modeConditionCtr.getPath("ASPath"));
                modeConditionInstance.setName(modeConditionCtr.getName());

                m_model.addModeCondition(modeConditionInstance);
            }
            catch (Exception e) {
                m_status.addStatus(BswMOperationStatus.ECUC_ARTIFACT_COULD_NOT_BE_ALLOCATED(
                        "Mode Condition", modeConditionCtr.getName(), e.getMessage()
                ));
            }
        }
    }

    /**
     * Returns null when BswMConditionValue is absent or its chosen container name matches none of
     * the three cases. Callers therefore have to accept a null condition value.
     */
    private String getConditionValue(DCtxt modeConditionCtr) {
        String conditionValue = null;

        if (modeConditionCtr.get("BswMConditionValue") != null) {
            DCtxt ctrBswMConditionValue = modeConditionCtr.get("BswMConditionValue").chc.toContainer();
            // The choice decides the value: a requested-mode string is taken as is, a mode
            // declaration becomes an identifier or value, and a compu scale is looked up from its
            // text and method reference.
            switch (ctrBswMConditionValue.getName()) {
                case "BswMBswMode":
                    DCtxt varBswMBswRequestedMode = EcuCAccessor.verifiedAccess(ctrBswMConditionValue, "BswMBswRequestedMode");
                    conditionValue = varBswMBswRequestedMode.var.getString();
                    break;
                case "BswMModeDeclaration":
                    DCtxt varBswMModeValueRef = EcuCAccessor.verifiedAccess(ctrBswMConditionValue, "BswMModeValueRef");
                    IEntity entity = DataModelAccess.getReferencedEntity(varBswMModeValueRef);
                    BswMAssert.isNotNull(entity, "The mode declaration referred "
                        + "to by the parameter BswMModeValueRef does not exist.");
                    BswMAssert.isTrue(entity instanceof IModeDeclaration, "The parameter BswMModeValueRef does not point to a mode declaration.");

                    IModeDeclaration modeDeclaration = (IModeDeclaration) entity;
                    // Records the group owning the referenced mode so it is part of the model's
                    // included mode declaration groups.
                    m_model.getIncludedModeDeclarationGroups().add(modeDeclaration.getModeDeclarationGroupOfModeDeclaration());

                    //get mode request source (BswMModeRequestSource = BswMRequestArg)
                    DCtxt bswmConditionMode = EcuCAccessor.verifiedAccess(modeConditionCtr, "BswMConditionMode").ref.toRef();
                    String requestSource = EcuCAccessor.verifiedAccess(bswmConditionMode, "BswMModeRequestSource").chc.toContainer().getName();
                    // Example: a port whose source is BswMBswModeNotification gets the BSW mode
                    // id, and one whose source is BswMSwcModeRequest gets the RTE mode id. A
                    // source matching none of the four listed names falls through to the RTE mode
                    // value.
                    switch (requestSource) {
                        case "BswMSwcModeNotification":
                        case "BswMSwcModeRequest":
                        case "BswMRteSwitchAckNotification":
                            conditionValue = GeneralHelpers.getRteModeId(modeDeclaration);
                            break;
                        case "BswMBswModeNotification":
                            conditionValue = GeneralHelpers.getBswModeId(modeDeclaration);
                            break;
                        default:
                            conditionValue = GeneralHelpers.getRteModeValue(modeDeclaration);
                    }
                    break;
                case "BswMCompuScaleModeValue":
                    conditionValue = BswMEcuCAccessor.getCompuScaleValue(
                        ctrBswMConditionValue.get("BswMCompuConstText"),
                        ctrBswMConditionValue.get("BswMCompuMethodRef")
                    );
                    break;
                default:
            }
        }

        return conditionValue;
    }

    @Override
    public void resolveReferences() {
        // Ports are keyed by AS path. If two ports share a path, the later one overwrites the
        // earlier.
        Map<String, ModeRequestPort> portLookUp = new LinkedHashMap<String, ModeRequestPort>();
        for (ModeRequestPort mrp : m_model.getModeRequestPorts()) {
            portLookUp.put(mrp.getAsPath(), mrp);
        }

        for (ModeCondition modeCondition : m_model.getModeConditions()) {
            // A reference that matches no port's AS path sets the port to null, and no error is
            // raised.
            modeCondition.setModeRequestPort(portLookUp.get(modeCondition.getConditionModeRef()));
        }
    }

    @Override
    public void findUnusedArtifacts() {
        Set<ModeCondition> usedModeConditions = new LinkedHashSet<ModeCondition>();
        for (AbstractBswMExpression expr : m_model.getBswMExpressions()) {
            usedModeConditions.addAll(expr.getUsedModeConditions());
        }

        // isFirst suppresses the separator before the first name. With conditions A, B and C where
        // only B is used, the text becomes "A, C".
        boolean isFirst = true;
        StringBuffer unusedConditions = new StringBuffer();
        for (ModeCondition cond : m_model.getModeConditions()) {
            if (!usedModeConditions.contains(cond)) {
                unusedConditions.append(isFirst ? "" : ", ");
                unusedConditions.append(cond.getName());
                isFirst = false;
            }
        }

        // The status is added only when at least one condition is unused.
        if (unusedConditions.length() > 0) {
            m_status.addStatus(BswMOperationStatus.FOUND_UNUSED_MODE_CONDITIONS(unusedConditions.toString()));
        }
    }
}
