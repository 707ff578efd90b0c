/*
 * Describes a post-build struct holding a pointer to a destination PDU buffer type entry, a
 * pointer to a UInt16 buffer id, and a UINT8 destination count. The constructor is private, so
 * instances come from two factories. getPrototype fills every member with the invalid value of its
 * type. getInstance wraps caller-supplied objects in pointers and builds the count from a long.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;
import lorlara.tresos.pdur.generator.output.type.uint8.PduR_DestPduTypeOfBufferType;

public class PduR_RPathGroupsDestBufConfigType extends StructBase
{
	public final PBPtr<PduR_DestPduTypeOfBufferType> DestPduTypeOfBufferRef;
	public final PBPtr<UInt16> DestPduBufferIdRef;
	public final PrimitiveType DestinationCount;

	/**
	 * A template with no real data: each pointer targets an object built from the invalid value of
	 * its width (UINT8 for the buffer type, UINT16 for the id), and the count is an invalid UINT8.
	 */
	public static PduR_RPathGroupsDestBufConfigType getPrototype()
	{
		final PBPtr<PduR_DestPduTypeOfBufferType> refDestPduTypeOfBuffer =
			new PBPtr<>(new PduR_DestPduTypeOfBufferType(TypeVariantFactory.UINT8.getLongInvalidValue()));

		final PBPtr<UInt16> ref =
			new PBPtr<>(new UInt16(TypeVariantFactory.UINT16.getLongInvalidValue()));

		final PrimitiveType count = TypeVariantFactory.UINT8.createInvalidValue();

		return new PduR_RPathGroupsDestBufConfigType(
			refDestPduTypeOfBuffer,
			ref,
			count);
	}
	
	public static PduR_RPathGroupsDestBufConfigType getInstance(
		final PduR_DestPduTypeOfBufferType destPduTypeOfBuffer,
		final UInt16 destPduBufferId,
		final long destinationCountValue)
	{
		final PBPtr<PduR_DestPduTypeOfBufferType> destPduTypeOfBufferRef =
			new PBPtr<>(destPduTypeOfBuffer);

		final PBPtr<UInt16> destPduBufferIdRef =
			new PBPtr<>(destPduBufferId);
		        
		// The long goes through the UINT8 factory, so getInstance(type, id, 2) yields a UINT8
		// count of 2, while both pointers wrap the given objects as they are.
		final PrimitiveType destinationCount = TypeVariantFactory.UINT8.create(destinationCountValue);

		return new PduR_RPathGroupsDestBufConfigType(
			destPduTypeOfBufferRef,
			destPduBufferIdRef,
			destinationCount);
	}

	private PduR_RPathGroupsDestBufConfigType(
		final PBPtr<PduR_DestPduTypeOfBufferType> destPduTypeOfBufferRef,
		final PBPtr<UInt16> destPduBufferIdRef,
		final PrimitiveType destinationCount)
	{
		this.DestPduTypeOfBufferRef = destPduTypeOfBufferRef;
		this.DestPduBufferIdRef = destPduBufferIdRef;
		DestinationCount = destinationCount;

		init();
	}
}
