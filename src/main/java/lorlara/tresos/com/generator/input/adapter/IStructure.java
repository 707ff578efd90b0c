/*
 * Gives the data context of another configured module, looked up by name.
 */
package lorlara.tresos.com.generator.input.adapter;

public interface IStructure {

    AbstractDataContext getModule(String moduleName);

}
