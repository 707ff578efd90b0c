package lorlara.tresos.com.generator.input.adapter.impl;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * Binds a CT data context to the generic data context by passing a new delegate built from it to
 * the base.
 */
public final class DataContextAdapter extends AbstractDataContext {

    /**
     * Constructor
     * 
     * @param adaptee   CT context for the input data.
     * @param context   Generator context.
     */
    public DataContextAdapter(DCtxt adaptee, GeneratorContext context) {
        // Each adapter gets its own delegate, so structure and properties always read from this
        // adaptee.
        super(new DataContextDelegate(adaptee, context));
    }

}
