/*
 * Tracks dynamic payload settings per module. The constructor copies a module-key-to-enabled-flag
 * map. setDynPayloadInfoForRoutingPath is then called per routing path and marks a lower-layer IF
 * source module as needing dynamic payload when the source has it disabled but at least one
 * destination module has it enabled. The query methods read only the copied enabled flags.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayloadLengthSupportInfo {

    /**
     * Filled once in the constructor and not changed afterwards by the methods here.
     */
    private final Map<ModuleKey, Boolean> m_ModuleNameToDynPayloadEnabledFlag;

    /**
     * Only ever receives TRUE; a source module that never routes to a dynamic-payload destination
     * has no entry.
     */
    private final Map<ModuleKey, Boolean> m_ModuleName2NeedDynamicPayloadFlag;

    public PayloadLengthSupportInfo(final Map<ModuleKey, Boolean> moduleDynPayloadInfo) {
        this.m_ModuleNameToDynPayloadEnabledFlag = new HashMap<>();
        this.m_ModuleName2NeedDynamicPayloadFlag = new HashMap<>();
        // A null argument fails here before any copy; since putAll copies the entries, later
        // changes to the caller's map do not reach this one.
        Assert.assertNotNull("moduleDynPayloadInfo", moduleDynPayloadInfo);
        this.m_ModuleNameToDynPayloadEnabledFlag.putAll(moduleDynPayloadInfo);
    }

    /**
     * Records the dynamic payload need of a lower layer IF source module of the given routing path.
     * @param path
     */
    public void setDynPayloadInfoForRoutingPath(final PduRRoutingPathCtr path) {
        Assert.assertNotNull("path", path);

        final ModuleProperties srcModule = path.pduRSrcPdu.getModuleProperties();
        // Paths whose source is not a lower-layer IF module are ignored.
        if (!srcModule.isLowerLayerIfModule()) {
            return;
        }

        final ModuleKey srcModuleKey = srcModule.moduleKey;
        final List<PduRDestPduCtr> targets = path.pduRDestPduLst;
        final boolean isMulticast = targets.size() > 1;
        // A source that already has dynamic payload enabled needs no flag. Example: source S
        // disabled, destinations D1 false and D2 true, so D2 sets the need flag for S.
        if (!isDynPayload(srcModuleKey)) {
            /* check if CaseRxStatic */
            this.setInformationCaseRxStatic(srcModuleKey, targets, isMulticast);
        }
    }

    private void setInformationCaseRxStatic(final ModuleKey srcModuleKey, final List<PduRDestPduCtr> targets,
            final boolean isMulticast) {
        for (final PduRDestPduCtr targetPdu : targets) {
            final ModuleKey destModuleKey = targetPdu.destPdu.getModuleProperties().moduleKey;
            if (isDynPayload(destModuleKey)) {
                m_ModuleName2NeedDynamicPayloadFlag.put(srcModuleKey, Boolean.TRUE);
            }
        }
    }

    public boolean isDynPayload(final ModuleKey moduleKey) {
        Assert.assertNotNull("moduleName", moduleKey);

        final Boolean result = m_ModuleNameToDynPayloadEnabledFlag.get(moduleKey);
        // Modules absent from the map count as disabled.
        return (result == null) ? false : result.booleanValue();
    }

    public boolean hasLoDynPayldEnabled() {
        // Returns true as soon as one enabled entry belongs to a lower-layer IF module key.
        for (final Map.Entry<ModuleKey, Boolean> entry : m_ModuleNameToDynPayloadEnabledFlag.entrySet()) {
            if (entry.getValue()
                    .booleanValue() && entry.getKey().isLoIf()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDynPayldDisabled() {
        // Only entries explicitly mapped to false count; absent modules do not make this true.
        for (final Boolean enabled : m_ModuleNameToDynPayloadEnabledFlag.values()) {
            if (!enabled) {
                return true;
            }
        }
        return false;
    }
}
