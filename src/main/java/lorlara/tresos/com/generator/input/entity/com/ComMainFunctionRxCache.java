/*
 * Receive-side main function entry, with nothing beyond the base fields.
 */
package lorlara.tresos.com.generator.input.entity.com;

public class ComMainFunctionRxCache extends ComMainFunctionCache {

    public ComMainFunctionRxCache(String name, Double comTimeBase) {
    	super(name, comTimeBase);
    }
}
