// Stand-in for the host's model enumeration of AUTOSAR ByteOrderEnum (values of PACKING-BYTE-ORDER).
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.primitivetypes;

public enum ByteOrderEnum {
	MOSTSIGNIFICANTBYTEFIRST, MOSTSIGNIFICANTBYTELAST, OPAQUE
}
