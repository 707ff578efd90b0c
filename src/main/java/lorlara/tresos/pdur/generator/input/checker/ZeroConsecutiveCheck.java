/*
 * Checks that the IDs gathered for one module under a PduR global configuration, once sorted,
 * start at zero and form an unbroken run. Each broken rule reports its own status through
 * PduRHelper, so one list can report both. The method returns false if either was reported.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ZeroConsecutiveCheck extends AbstractRoutingPathCheck {

    @Override
    protected boolean doCheckImpl(JavaGenContext context, String pduRGlobalConfigName, ModuleKey moduleKey, List<Integer> idList) {
        boolean checkPassed = true;
        // Sorts the caller's list in place, so both checks and the caller afterwards see ascending
        // order. The list must hold at least one element, because the first one is read without a
        // size check.
        Collections.sort(idList);

        if (idList.get(0) != 0L) {
            checkPassed = false;

            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_RPATH_CHECK_5_2_1(pduRGlobalConfigName,moduleKey.toString(),idList.get(0).toString()));
        }

        // Example: [2, 0, 1] sorts to [0, 1, 2] and passes. [0, 1, 3] fails at the step from 1 to
        // 3 and reports "0, 1, 3". A duplicate such as [0, 0, 1] also fails here.
        if (!areNumbersConsecutive(idList)) {
            checkPassed = false;
            List<String> idsStrings = idList.stream().map(id -> id.toString())
                    .collect(Collectors.toList());

            PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.INDEX_RPATH_CHECK_5_2_2(pduRGlobalConfigName,moduleKey.toString(),String.join(", ", idsStrings)));
        }
        return checkPassed;
    }

    /**
     * Expects ascending input and compares each neighbouring pair, stopping at the first gap.
     * Lists with zero or one element count as consecutive.
     */
    private static boolean areNumbersConsecutive(List<Integer> input) {
        boolean isConsecutive = true;
        if (input.size() > 1) {
            List<Integer> list = new ArrayList<>(input);
            for (int i = 0; i < list.size() - 1; i++) {
                Integer currentNumber = list.get(i);
                Integer nextNumber = list.get(i + 1);
                if (currentNumber + 1 != nextNumber) {
                    isConsecutive = false;
                    break;
                }
            }
        }
        return isConsecutive;
    }
}
