/*
 * Adds no members; its constructor only forwards a source layout and a name to the parent.
 */
package lorlara.tresos.com.generator;

public class Com_VARIANT_ConstConfigLayoutType extends Com_VARIANT_ConfigLayoutType {

    public Com_VARIANT_ConstConfigLayoutType(final Com_VARIANT_ConfigLayoutType that, final String name) {
        super(that, name);
    }
}
