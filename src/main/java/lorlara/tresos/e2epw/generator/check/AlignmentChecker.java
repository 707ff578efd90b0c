package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.intermediate.factory.PrimitiveElementGetter;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.lib2.api.util.Pair;

/**
 * Flags opaque byte arrays in protected data whose start bit is not on a byte boundary for their
 * byte order.
 */
public class AlignmentChecker implements AbstractChecker<Model>
{
    @Override
    public void check(Model model, AbstractContext context)
    {
	// enforce byte alignment of opaque byte arrays (UINT8_N) contained in
	// the protected data elements
	//
	for (SoftwareComponent swc : model.getComponents())
	{
	    for (ProtectionElement protection : swc.getProtectionElements())
	    {
		
		// Flattens the top-level data element into named primitives, so nested record members and
		// array items are checked too.
		final PrimitiveElementGetter primitiveElementGetter = new PrimitiveElementGetter(protection.getTopLevelDataElement());
		for (Pair<String, PrimitiveDataElement> element : primitiveElementGetter.getPrimitiveElements())
		{
		    final PrimitiveDataElement data = element.getLast();

		    // Only UINT8_N elements are checked; other primitive types may start on any bit.
		    if (PrimitiveDataType.UINT8_N == data.getType())
		    {
			// Example: for BE an offset of 15 passes (15 % 8 == 7) and 16 fails; for LE 16 passes
			// and 15 fails.
			final long offset = data.getOffset();
			// for byte array with byte order big endian the start bit
			// has to be the most significant bit of a byte
			if (Endianness.BE == data.getEndianness())
			    context.message.assertEqual(offset % 8, 7L, GeneratorOperationStatus.OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED(protection.getName(),
				element.getFirst(), data.getEndianness().toString(), offset));
			// for byte array with byte order little endian the start bit
			// has to be the least significant bit of a byte
			else
			    if (Endianness.LE == data.getEndianness())
				context.message.assertEqual(offset % 8, 0L, GeneratorOperationStatus.OPAQUE_BYTE_ARRAY_NOT_BYTE_ALIGNED(protection.getName(),
				    element.getFirst(), data.getEndianness().toString(), offset));
		    }

		}
	    }
	}
    }
}
