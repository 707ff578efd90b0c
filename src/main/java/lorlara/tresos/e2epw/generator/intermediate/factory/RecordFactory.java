/*
 * Builds Record data elements from an implementation data type or type element. Each sub-element
 * becomes a pair of its short name and a data element built by the factory that DataTypeCategory
 * selects for it. Without a template, the sub-elements are mapped one by one through GET_ELEMENTS.
 * With a template, they are zipped by position with the template record's elements through
 * GET_ELEMENTS_WITH_TEMPLATE, so each is built against its matching template element. The
 * templated forms need a non-null type, a Record template and equal element counts.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.auxiliary.Functional;
import lorlara.tresos.e2epw.generator.intermediate.PrimitiveDataTypeIsNullException;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

import java.util.Collection;

/**
 * AUTOSAR Record Factory
 */
public class RecordFactory implements IDataElementFactory
{   
    
    /**
     * A worker function to derive (name,record elements) tuples.
     */
    private static final Functional.Function<Pair<String, AbstractDataElement>, IImplementationDataTypeElement> GET_ELEMENTS = 
               new Functional.Function<Pair<String, AbstractDataElement>, IImplementationDataTypeElement>()
               {
                   // Pairs the element's short name with a data element made by the category
                   // chosen for that element alone, with no template involved.
                   @Override
                   public Pair<String, AbstractDataElement> apply(final IImplementationDataTypeElement input)
                   {
                       return new Pair<String, AbstractDataElement>(input.getShortName(), DataTypeCategory.getInstance(input)
                                                                                                           .makeDataElement(input));
                   }
               };
               
    /**
     * Returns an element for a {@link IImplementationDataTypeElement} with a reference template
     */
    private static final Functional.Function<Pair<String, AbstractDataElement>, 
                                             Pair<IImplementationDataTypeElement, 
                                                  Pair<String, AbstractDataElement>
                                             >
                                            > GET_ELEMENTS_WITH_TEMPLATE =
          new Functional.Function<Pair<String, AbstractDataElement>, 
                                  Pair<IImplementationDataTypeElement, 
                                       Pair<String, AbstractDataElement>
                                      >
                                 >()
          {
              // The input's first part is the model element and its last part is the matching
              // (name, element) pair from the template record.
              @Override
              public Pair<String, AbstractDataElement> apply(
                      final Pair<IImplementationDataTypeElement, Pair<String, AbstractDataElement>> input)
              {
                  final IImplementationDataTypeElement type = input.getFirst();
                  final Pair<String, AbstractDataElement> template = input.getLast();
                  // The pair's name comes from the model element, and the template's name is
                  // discarded. Only the template's data element is used, both to choose the
                  // category and to build the new element.
                  return new Pair<String, AbstractDataElement>(
                                              type.getShortName(),
                                              DataTypeCategory.getInstance(type, 
                                                              template.getLast()).makeDataElement(type, 
                                                                                                  template.getLast())
                                                                               );
              };
          };

    /**
     * The record's element order follows the iteration order of getSubElements().values(). This
     * untemplated form has no null check on type.
     */
    @Override
    public AbstractDataElement makeDataElement(final IImplementationDataType type)
    {        
        return new Record(Functional.map(GET_ELEMENTS, type.getSubElements().values()));
    }
    
    /**
     * Same mapping as the type overload, applied to a nested type element.
     */
    @Override
    public AbstractDataElement makeDataElement(final IImplementationDataTypeElement type)
    {
        return new Record(Functional.map(GET_ELEMENTS, type.getSubElements().values()));
    }

    @Override
    public AbstractDataElement makeDataElement(final IImplementationDataType type, 
                                               final AbstractDataElement template)
    {
        // Converts the IllegalArgumentException from the null check into
        // PrimitiveDataTypeIsNullException, keeping it as the cause, so callers see a single
        // exception type for a null type.
        try
        {
            Assert.assertNotNull("type", type);
        }
        catch (final IllegalArgumentException ex)
        {
            throw new PrimitiveDataTypeIsNullException(ex);
        }
        
        return doMakeDataElement(type.getSubElements().values(), template);
    }

    @Override
    public AbstractDataElement makeDataElement(final IImplementationDataTypeElement type,
                                               final AbstractDataElement template)
    {
        // Same null-to-PrimitiveDataTypeIsNullException conversion as the overload for
        // IImplementationDataType.
        try 
        {
            Assert.assertNotNull("type", type);
        }
        catch (final IllegalArgumentException ex)
        {
            throw new PrimitiveDataTypeIsNullException(ex);
        }
        
        return doMakeDataElement(type.getSubElements().values(), template);
    }
    
    /**
     * Builds a {@link Record} from the given elements, pairing each element with the
     * element at the same position in the template record.
     * 
     * @param elements
     *            The sub-elements of the record type
     * @param template
     *            The template, which has to be a {@link Record} with the same number of elements
     * @return A {@link Record} object
     */
    @SuppressWarnings("boxing")
    private AbstractDataElement doMakeDataElement(final Collection<? extends IImplementationDataTypeElement> elements,
                                                  final AbstractDataElement template)
    {
        // A null template also fails here, because instanceof is false for null.
        Assert.assertTrue("Template element is not a record", template instanceof Record);
        
        final Record record = (Record) template;
        final Collection<Pair<String, AbstractDataElement>> tplElements = record.getElements();
        
        // For example, a type with 3 sub-elements and a template record with 2 elements fails
        // here, before any element is built.
        Assert.assertEquals("Record and template do not contain the same number of elements",
                                     elements.size(), tplElements.size());
        
        // zip pairs elements by iteration position: the first sub-element with the first template
        // element, the second with the second, and so on. Both collections must therefore iterate
        // in matching order.
        return new Record(Functional.zip(GET_ELEMENTS_WITH_TEMPLATE, elements, tplElements));
    }
}
