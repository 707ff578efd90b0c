// Stand-in for the host's container of signed, encrypted template files: it verifies nothing, so it opens nothing.
package lorlara.tresos.lib2.cryptocontainer;

import java.io.File;

import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Opens template files whose signature and encryption must be verified. This stand-in holds no
 * key and can verify nothing: when signature or encryption is required, it refuses to open.
 */
public class CryptoContainer {
    /** Code of the refusal status. */
    public static final String CODE_CANNOT_VERIFY = "CRYPTO_CANNOT_VERIFY";

    public CryptoContainer(File folder, String[] files, boolean needSignature, boolean needEncryption)
            throws InvalidOperationException {
        if (needSignature || needEncryption) {
            throw new InvalidOperationException(new OperationStatus(CODE_CANNOT_VERIFY, OperationStatus.ERROR,
                    new Object[] { files.length == 0 ? "" : files[0] }, false));
        }
    }

    /** No file can be verified, so none is returned. */
    public CryptoFile getFile(String path) {
        return null;
    }

    public void close() {
    }
}
