/*
 * Transmit-side main function entry, adding an optional preparation notification name, stored as
 * passed.
 */
package lorlara.tresos.com.generator.input.entity.com;

import java.util.Optional;

public class ComMainFunctionTxCache extends ComMainFunctionCache {

    public final Optional<String> ComPreparationNotification;

    public ComMainFunctionTxCache(String name, Double comTimeBase, Optional<String> comPreparationNotification) {
        super(name, comTimeBase);

        this.ComPreparationNotification = comPreparationNotification;
    }
}
