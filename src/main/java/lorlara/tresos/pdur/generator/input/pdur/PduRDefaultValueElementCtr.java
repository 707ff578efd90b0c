/*
 * Reads one default value element: its context name, the element value and its byte position. Each
 * number defaults to 0 when not configured, so an unset position cannot be told apart from
 * position 0.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

public class PduRDefaultValueElementCtr {

    public final String name;
    public final int defaultValueElement;
    public final int elementBytePosition;

    private static final String CONTAINER_ELEMENT_BYTE_POSITION = "PduRDefaultValueElementBytePosition";
    private static final String CONTAINER_DEFAULT_VALUE_ELEMENT = "PduRDefaultValueElement";

    public PduRDefaultValueElementCtr(DCtxt dCtxt) {
        this.name = dCtxt.getName();
        this.defaultValueElement = ConfigHelp.getVar(dCtxt, CONTAINER_DEFAULT_VALUE_ELEMENT, 0);
        this.elementBytePosition = ConfigHelp.getVar(dCtxt, CONTAINER_ELEMENT_BYTE_POSITION, 0);
    }

}
