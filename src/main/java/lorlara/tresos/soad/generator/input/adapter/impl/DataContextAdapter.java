/*
 * Concrete AbstractDataContext over one DCtxt node, whose four views come from a
 * DataContextDelegate bound to that node and to the generator Context.
 */
package lorlara.tresos.soad.generator.input.adapter.impl;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

public final class DataContextAdapter extends AbstractDataContext {

  public static DataContextAdapter newInstance(final DCtxt adaptee, final Context context) {
    // Maps a null node to null; the delegates rely on this to turn missing children, references
    // and parents into null results.
    return (adaptee == null) ? null : new DataContextAdapter(adaptee, context);
  }

  public static DataContextAdapter newRoot(final Context context) {
    return new DataContextAdapter(context.environment.gen.getDCtxtVariable(), context);
  }

  private DataContextAdapter(final DCtxt adaptee, final Context context) {
    super(new DataContextDelegate(adaptee, context));
  }
}
