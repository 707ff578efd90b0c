/*
 * Supplies the four views that an AbstractDataContext creates in its constructor.
 */
package lorlara.tresos.soad.generator.input.adapter;

public interface IDelegates {

  IScalars newData();

  IGlobalData newProperties();

  IStructure newStructure();

  ISignatures newSignatures();
}
