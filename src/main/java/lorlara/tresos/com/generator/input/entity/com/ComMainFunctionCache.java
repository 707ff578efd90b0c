/*
 * Base for the main function entries: a name and a time base, both stored unchecked as boxed
 * values.
 */
package lorlara.tresos.com.generator.input.entity.com;

public abstract class ComMainFunctionCache {
	
    public final String Name;

    public final Double ComTimeBase;

    public ComMainFunctionCache(String name, Double comTimeBase) {
    	
        this.Name = name;
        this.ComTimeBase = comTimeBase;
    }

    public String getName() {
        return this.Name;
    }
}
