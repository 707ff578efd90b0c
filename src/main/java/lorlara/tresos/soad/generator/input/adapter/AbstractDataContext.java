/*
 * Wraps one configuration data-model node as four views: structure navigation, scalar values,
 * global properties and signatures. Each view is created once by the IDelegates passed to the
 * constructor, and then held in a final field.
 */
package lorlara.tresos.soad.generator.input.adapter;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class AbstractDataContext {

  public final IStructure structure;
  public final IScalars data;
  public final IGlobalData properties;
  public final ISignatures signatures;

  protected AbstractDataContext(final IDelegates delegates) {
    Assert.assertNotNull("delegates", delegates);
    this.structure = delegates.newStructure();
    this.data = delegates.newData();
    this.properties = delegates.newProperties();
    this.signatures = delegates.newSignatures();
  }
  
  @Override
  public String toString() {
    return String.format("AbstractDataContext '%s@%s'", this.structure.getName(), this.structure.getPath());
  }
}
