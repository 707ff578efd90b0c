// Stand-in for the host's licence-protection rules: signature and encryption are enforced for every module.
package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.lib2.util.OperationStatus;

/** Licence protection stays in force: every module's templates must be signed and encrypted. */
public final class LicProtUtils {
    private LicProtUtils() {
    }

    public static boolean isSignatureEnforced(String moduleId, OperationStatus status) {
        return true;
    }

    public static boolean isEncryptionEnforced(String moduleId, OperationStatus status) {
        return true;
    }
}
