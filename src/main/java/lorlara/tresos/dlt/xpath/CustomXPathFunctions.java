/*
 * Provides a custom XPath function that turns the text of a node set or other value into a number
 * built from its character codes.
 */
package lorlara.tresos.dlt.xpath;

import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import org.apache.commons.jxpath.studio.ri.EvalContext;

public class CustomXPathFunctions extends AbstractXPathFunctions {

	
	/**
	 * For "AB" the loop gives (65 << 8) + 66 = 16706, and an empty string gives 0; past eight
	 * characters the earliest ones are shifted out of the long.
	 */
	public static Object getDecimalRepresentationOfCharacters(CurrentContext currentContext, Object selectedNode) throws APIInvalidOperationException {
		
		long retVal = 0;
		String str;
		
		if(selectedNode instanceof EvalContext.SimpleNodeSet)
			str = AbstractXPathFunctions.toString(selectedNode);
		else
			str = selectedNode.toString();
	    
		// pack each character into the value, one byte per character
		for(int i = 0; i < str.length(); i++) 
			retVal = (retVal << 8) + str.charAt(i);
		
		return Long.valueOf(retVal);
	}	
}
