package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Array data element factory.
 */
public class ArrayFactory implements IDataElementFactory {
    /**
     * Builds data type. Data type is modeled as a sequence of elements whose values are omitted. The size of the
     * sequence is the array size of the first sub element.
     * 
     * @param type Impl Data Type whose sub element is used for new Array creation.
     * @return Array element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType type) {
        // Only the first sub element is used; see the helper for how the array is built.
        return makeDataElement(type.getSubElements().values());
    }

    /**
     * Builds data element. Data element is modeled as a sequence of elements whose values are omitted. The size of the
     * sequence is the array size of the first sub element.
     * 
     * @param type Impl Data Type Element whose sub element is used for new Array creation.
     * @return Array element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type) {
        return makeDataElement(type.getSubElements().values());        
    }

    /**
     * Builds data type based on template. One element is created per template element.
     * 
     * @param type Impl Data Type whose sub element is used for new Array creation.
     * @param template Data type template.
     * @return Array element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataType type, AbstractDataElement template) {
        // The template must itself be an array, otherwise IllegalArgumentException is thrown
        // before the type is read.
        Assert.assertTrue("Template element is not an array", template instanceof Array);
       
        return makeDataElement(type.getSubElements().values(), ((Array)template).getElements());
    }

    /**
     * Builds data element based on template. One element is created per template element.
     * 
     * @param type Impl Data Type Element whose sub element is used for new Array creation.
     * @param template Data type template.
     * @return Array element
     */
    @Override
    public AbstractDataElement makeDataElement(IImplementationDataTypeElement type, AbstractDataElement template) {
        Assert.assertTrue("Template element is not an array", template instanceof Array);
        
        return makeDataElement(type.getSubElements().values(), ((Array)template).getElements());        
    }

    /**
     * Helper method to build the array element based on modeled data type.
     * 
     * @param elements Elements collection
     * @return Array whose elements do not have values set
     */
    private AbstractDataElement makeDataElement(Collection<? extends IImplementationDataTypeElement> elements) {
        final ArrayList<AbstractDataElement> items = new ArrayList<>();
        
        // With no sub elements the result is an empty array rather than an error.
        if(!elements.isEmpty()) {
            int idx;
            final IImplementationDataTypeElement element = elements.iterator().next();
            // One element is built and the same object is added at every index, so all entries
            // share one instance; for example an array size of 4 yields four references to one
            // element.
            final AbstractDataElement item = DataTypeCategory.getInstance(element).makeDataElement(element);

            // The array size is narrowed to int; a missing array size fails here.
            final int arraySize = element.getArraySize().intValue();
            for(idx = 0; idx < arraySize; ++idx) {
                items.add(item);
            }
        }
        
        return new Array(items);
    }
    
    /**
     * Helper method to build the array element based on template.
     * 
     * @param elements Elements collection
     * @param templates Element templates for the type
     * @return Array with elements created via type and template
     */
    private AbstractDataElement makeDataElement(Collection<? extends IImplementationDataTypeElement> elements, Iterable<Pair<Long, AbstractDataElement>> templates)
    {
        final ArrayList<AbstractDataElement> items = new ArrayList<>();
        // The first sub element is taken without an emptiness check, so an empty collection throws
        // NoSuchElementException.
        final IImplementationDataTypeElement element = elements.iterator().next();
        
        // The result length follows the template, not the array size of the type: one element per
        // template entry, with the category chosen from that entry.
        for(Pair<Long, AbstractDataElement> el: templates) {
            final AbstractDataElement item = DataTypeCategory.getInstance(element, el.getLast()).makeDataElement(element, el.getLast());
            items.add(item);
        }

        return new Array(items);        
    }
}
