/*
 * Factory for the structure and global-data views, each called once by the AbstractDataContext
 * constructor.
 */
package lorlara.tresos.com.generator.input.adapter;

public interface IDelegates {

    IGlobalData newProperties();

    IStructure newStructure();

}
