/*
 * Builds an intermediate data-element tree that mirrors how one sender-receiver data element is
 * spread over the signals of a single I-PDU. Starting from a signal-group mapping, it recurses
 * through the record and array type mappings. Each leaf becomes a primitive element whose bit
 * length, start position and byte order come from the PDU's signal-to-PDU mapping for its system
 * signal. Every signal used for a leaf is added to the caller's collection. Array members are
 * ordered by index and must run densely from zero, and the finished tree is reordered against a
 * template built from the data element's declared type.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.entity.AbstractDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProfileProperties;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;
import lorlara.tresos.e2epw.generator.intermediate.entity.SignalProperties;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IIndexedArrayElement;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayElementMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayTypeMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecCompositeTypeMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordElementMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordTypeMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalToIPduMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Creates inter-ECU data elements.
 */
public class InterEcuDataElementFactory {

    /**
     * Returns a data element tree for the given inter-ECU sender-receiver mapping.
     * 
     * @param pdu the PDU, never {@code null}
     * @param group the system signal group, never {@code null}
     * @param dataMapping the inter-ECU sender-receiver mapping, never {@code null}
     * @param context the context, never {@code null}
     * @return the new data element, or {@code null} if the data element or its type is invalid
     */
    public AbstractDataElement create(
        final IISignalIPdu pdu,
        final ISystemSignalGroup group,
        final ISenderReceiverToSignalGroupMapping dataMapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) throws DataTypeCategory.TypeClassError {

        // The group and context are only checked here, while the PDU, the profile properties and
        // the signal collection are passed down the whole recursion.
        Assert.assertNotNull("pdu", pdu);
        Assert.assertNotNull("group", group);
        Assert.assertNotNull("dataMapping", dataMapping);
        Assert.assertNotNull("profileProperties", profileProperties);
        Assert.assertNotNull("context", context);
        Assert.assertTrue("Signal group reference of inter-ECU data mapping is invalid", dataMapping.isSignalGroupValid());

        // Each link from the mapping to the declared type is checked in turn, and a break at any
        // step ends the build with null, as documented above, rather than a fatal status.
        if (!dataMapping.isDataElementValid()) {
            return null;
        }

        final IVariableDataPrototypeInSystemInstanceRef dataElement = dataMapping.getDataElement();
        if (!dataElement.isTargetDataPrototypeValid()) {
            return null;
        }

        final IVariableDataPrototype data = dataElement.getTargetDataPrototype();
        if (!data.isTypeValid()) {
            return null;
        }

        final IAutosarDataType type = data.getType();
        // The template comes from the declared AUTOSAR type alone and does not depend on the
        // mapping; it is used only for the reordering in the final step.
        final AbstractDataElement template = DataTypeCategory.getInstance(type).makeDataElement(type);

        // The tree's shape follows the type mapping, not the type, so record fields arrive in the
        // iteration order of the mapping sets; the sort below restores the order given by the
        // template.
        final AbstractDataElement result =
            createComplexElement(pdu, dataMapping.getTypeMapping(), profileProperties, primitiveSignalCollection,
                context);

        return RecordMemberSorter.getSorted(result, template);
    }

    private AbstractDataElement createComplexElement(
        final IISignalIPdu pdu,
        final ISenderRecCompositeTypeMapping mapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // This is the recursive entry for every non-leaf node, so each complex mapping reached at
        // any depth must be either a record mapping or an array mapping.
        Assert.assertTrue("InterEcuDataElementFactory.createComplexElement(): the complex element type is neither Record nor Array",
            mapping.instanceOf(ISenderRecRecordTypeMapping.class) || mapping.instanceOf(ISenderRecArrayTypeMapping.class));

        // Records keep field names paired with their elements, while arrays keep only the
        // elements, positioned by index.
        if (mapping.instanceOf(ISenderRecRecordTypeMapping.class)) {
            final Collection<Pair<String, AbstractDataElement>> fields =
                createRecordFields(pdu, (ISenderRecRecordTypeMapping) mapping, profileProperties,
                    primitiveSignalCollection, context);
            return new Record(fields);
        }
        final Collection<AbstractDataElement> elements =
            createArrayElements(pdu, (ISenderRecArrayTypeMapping) mapping, profileProperties,
                primitiveSignalCollection, context);
        return new Array(elements);
    }

    private Collection<AbstractDataElement> createArrayElements(
        final IISignalIPdu pdu,
        final ISenderRecArrayTypeMapping mapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // Array element mappings come as a set with no guaranteed order, so each element is paired
        // with its index and sorted before the list is built.
        final Set<? extends ISenderRecArrayElementMapping> elements = mapping.getArrayElementMappings();
        final List<Pair<Long, AbstractDataElement>> items = new ArrayList<Pair<Long, AbstractDataElement>>(
            elements.size());
        for (final ISenderRecArrayElementMapping element : elements) {
            // An element whose indexed array element is invalid is skipped; its index then shows
            // up as a gap in the density check below.
            if (element.isIndexedArrayElementValid()) {
                items.add(createArrayElement(pdu, profileProperties, element, primitiveSignalCollection, context));
            }
        }

        // Sorts ascending by index. For example, mapped indices 2, 0, 1 come out as 0, 1, 2.
        Collections.sort(items, ARRAY_MEMBER_COMPARATOR);

        // the sorted indices must run 0, 1, 2, ... without gaps
        final ArrayList<AbstractDataElement> result = new ArrayList<AbstractDataElement>(items.size());
        for (final Pair<Long, AbstractDataElement> item : items) {
            // Each sorted index must equal the number of members already accepted, and an item is
            // added only when that check passes. For indices 0, 1, 3, the first two are added and
            // 3 is compared with 2 and rejected. For indices 0, 0, 1, the second 0 is compared
            // with 1 and rejected, and then 1 is compared with 1 and accepted.
            if (context.fatal.assertEqual(item.getFirst(), (long) result.size(),
                GeneratorOperationStatus.ARRAY_INDICES_NOT_ZERO_BASED_AND_DENSE(pdu.getShortName()))) {
                result.add(item.getLast());
            }
        }
        return result;
    }

    private Pair<Long, AbstractDataElement> createArrayElement(
        final IISignalIPdu pdu,
        final ProfileProperties profileProperties,
        final ISenderRecArrayElementMapping element,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // The indexed element supplies both the position used for sorting and, for a primitive
        // member, the implementation element that gives its primitive type.
        final IIndexedArrayElement indexed = element.getIndexedArrayElement();
        // A valid complex type mapping takes precedence. Otherwise the member is treated as
        // primitive, and the primitive path raises a fatal status if it has no valid system
        // signal.
        final AbstractDataElement field =
            element.isComplexTypeMappingValid()
                ?
                    createComplexArrayElement(pdu, element, profileProperties, primitiveSignalCollection, context)
                :
                    createPrimitiveArrayElement(pdu, element, indexed, profileProperties, primitiveSignalCollection,
                        context);
        // The index is boxed into a Long so that the comparator at the end of the class can order
        // the pairs.
        return new Pair<Long, AbstractDataElement>(indexed.getIndex(), field);
    }

    private Collection<Pair<String, AbstractDataElement>> createRecordFields(
        final IISignalIPdu pdu,
        final ISenderRecRecordTypeMapping record,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // Record element mappings also come as a set; only those with a valid implementation
        // record element are turned into fields.
        final Set<? extends ISenderRecRecordElementMapping> elements = record.getRecordElementMappings();
        final Collection<Pair<String, AbstractDataElement>> result = new ArrayList<Pair<String, AbstractDataElement>>(
            elements.size());

        for (final ISenderRecRecordElementMapping element : elements) {
            if (element.isImplementationRecordElementValid()) {
                // Each field is built independently, so the result order follows the set's
                // iteration order.
                result.add(createRecordField(pdu, profileProperties, context, element, primitiveSignalCollection));
            }
        }
        return result;
    }

    private Pair<String, AbstractDataElement> createRecordField(
        final IISignalIPdu pdu,
        final ProfileProperties profileProperties,
        final AbstractContext context,
        final ISenderRecRecordElementMapping element,
        final Collection<ISystemSignal> primitiveSignalCollection) {

        // The record element is used here only to name it in the message when the mapping is
        // neither complex nor primitive.
        final IImplementationDataTypeElement recordElement = element.getImplementationRecordElement();
        // A nested type mapping takes precedence over a system signal. If both are present, the
        // signal is not used for this field.
        if (element.isComplexTypeMappingValid()) {
            return
                createComplexRecordField(pdu, element, profileProperties, primitiveSignalCollection, context);
        }
        if (element.isSystemSignalValid()) {
            return
                createPrimitiveRecordField(pdu, element, profileProperties, primitiveSignalCollection, context);
        }

        // When neither a nested mapping nor a signal is valid, a message is issued and null is
        // returned instead of a name/element pair.
        context.message.notify(GeneratorOperationStatus.NO_COMPOSITE_NOR_PRIMITIVE_TYPE(
            recordElement.getShortName()));
        return null;
    }

    private Pair<String, AbstractDataElement> createComplexRecordField(
        final IISignalIPdu pdu,
        final ISenderRecRecordElementMapping mapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // Complex fields and primitive fields are both named after the record element's short
        // name.
        final String name = mapping.getImplementationRecordElement().getShortName();
        AbstractDataElement element =
            createComplexElement(pdu, mapping.getComplexTypeMapping(), profileProperties, primitiveSignalCollection,
                context);
        return new Pair<String, AbstractDataElement>(name, element);
    }

    private Pair<String, AbstractDataElement> createPrimitiveRecordField(
        final IISignalIPdu pdu,
        ISenderRecRecordElementMapping elementMapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        Assert.assertNotNull("elementMapping", elementMapping);
        Assert.assertNotNull("pdu", pdu);
        // Both validity checks go through the fatal channel, so a mapping without a signal or a
        // record element is reported with its own status.
        context.fatal.assertTrue(elementMapping.isSystemSignalValid(),
            GeneratorOperationStatus.INVALID_SIGNAL_IN_ELEMENT_MAPPING());
        context.fatal.assertTrue(elementMapping.isImplementationRecordElementValid(),
            GeneratorOperationStatus.INVALID_RECORD_ELEMENT_IN_ELEMENT_MAPPING());

        IImplementationDataTypeElement element = elementMapping.getImplementationRecordElement();
        ISystemSignal signal = elementMapping.getSystemSignal();

        final SignalProperties signalProperties =
            determineSignalProperties(pdu, signal, primitiveSignalCollection, context);

        // For a record field, the primitive type is taken from the record element itself, whereas
        // an array member takes it from the array element's implementation data type.
        PrimitiveDataElement result =
            new PrimitiveDataElement(signalProperties, PrimitiveDataType.getInstance(element));

        return new Pair<String, AbstractDataElement>(element.getShortName(), result);
    }

    private AbstractDataElement createComplexArrayElement(
        final IISignalIPdu pdu,
        final ISenderRecArrayElementMapping mapping,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // The nested array-member mapping is handled like any other complex node, and the caller
        // attaches the index.
        return
            createComplexElement(pdu, mapping.getComplexTypeMapping(), profileProperties, primitiveSignalCollection,
                context);
    }

    private PrimitiveDataElement createPrimitiveArrayElement(
        final IISignalIPdu pdu,
        ISenderRecArrayElementMapping elementMapping,
        final IIndexedArrayElement indexed,
        final ProfileProperties profileProperties,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        Assert.assertNotNull("elementMapping", elementMapping);
        Assert.assertNotNull("pdu", pdu);
        context.fatal.assertTrue(elementMapping.isSystemSignalValid(),
            GeneratorOperationStatus.INVALID_SIGNAL_IN_ELEMENT_MAPPING());

        final ISystemSignal signal = elementMapping.getSystemSignal();
        // The array element's implementation data type determines the primitive type of every leaf
        // created through this indexed element.
        final IImplementationDataTypeElement element = indexed.getImplementationArrayElement();
        final SignalProperties signalProperties =
            determineSignalProperties(pdu, signal, primitiveSignalCollection, context);
        return
            new PrimitiveDataElement(signalProperties,
                PrimitiveDataType.getInstance(element.getImplementationDataType()));
    }

    private SignalProperties determineSignalProperties(
        final IISignalIPdu pdu,
        final ISystemSignal signal,
        final Collection<ISystemSignal> primitiveSignalCollection,
        final AbstractContext context) {

        // A null result means no signal-to-PDU mapping in this PDU carries the signal, which is
        // reported through the fatal channel with both short names.
        final SignalProperties result = doDetermineSignalProperties(pdu, signal, context);
        context.fatal.assertNotNull(result,
            GeneratorOperationStatus.NO_SIGNAL_TO_PDU_MAPPING(pdu.getShortName(), signal.getShortName()));

        // The signal is recorded after the lookup, once per leaf created. Repeated use of the same
        // signal adds it again, and the collection's own rules decide whether duplicates are kept.
        primitiveSignalCollection.add(signal);

        return result;
    }

    private SignalProperties doDetermineSignalProperties(
        final IISignalIPdu pdu,
        final ISystemSignal signal,
        final AbstractContext context) {
        // Scans the PDU's signal-to-PDU mappings in turn, and the first mapping whose signal
        // refers to the requested system signal determines the result.
        for (final IISignalToIPduMapping mapping : pdu.getISignalToPduMappings().values()) {
            // Mappings without a valid ISignal are skipped silently, but an ISignal that lacks a
            // valid system signal raises a fatal status even if it is not the one being searched
            // for.
            if (mapping.isISignalValid()) {
                final IISignal iSignal = mapping.getISignal();
                context.fatal.assertTrue(iSignal.isSystemSignalValid(),
                    GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignal",
                    iSignal.getShortName(), "systemSignal"));
                // The signals are compared by reference, so only the same model object matches; an
                // equal but distinct system signal does not.
                if (iSignal.getSystemSignal() == signal) {
                    // The start position, the packing byte order and the length are all needed to
                    // build the properties, so each one is checked before it is read.
                    context.fatal.assertTrue(mapping.isStartPositionValid(),
                        GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                        "ISignalToIPduMapping", mapping.getShortName(), "startPosition"));
                    context.fatal.assertTrue(mapping.isPackingByteOrderValid(),
                        GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID(
                        "ISignalToIPduMapping", mapping.getShortName(), "packingByteOrder"));
                    context.fatal.assertTrue(iSignal.isLengthValid(),
                        GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignal",
                        iSignal.getShortName(), "length"));

                    // The ISignal length is passed as the bit size, the mapping's start position
                    // as the start position, and the packing byte order is converted to the
                    // generator's Endianness.
                    final long bitSize = iSignal.getLength();
                    final long startPosition = mapping.getStartPosition();
                    final Endianness packingByteOrder =
                        Endianness.getInstance(mapping.getPackingByteOrder());
                    return new SignalProperties(bitSize, startPosition, packingByteOrder);
                }
            }
        }
        // No mapping in this PDU carries the signal, and the caller turns this into a fatal
        // status.
        return null;
    }


    /** Orders array members by their index. */
    private static final Comparator<Pair<Long, AbstractDataElement>> ARRAY_MEMBER_COMPARATOR =
        new Comparator<Pair<Long, AbstractDataElement>>() {

            // The comparator is stateless, so one shared static instance serves every array.
            @Override
            public int compare(final Pair<Long, AbstractDataElement> arg0,
                final Pair<Long, AbstractDataElement> arg1) {
                // Compares the boxed indices numerically in ascending order. For example, index 2
                // sorts after index 0 because 2 is greater than 0.
                return arg0.getFirst().compareTo(arg1.getFirst());
            }
        };
}
