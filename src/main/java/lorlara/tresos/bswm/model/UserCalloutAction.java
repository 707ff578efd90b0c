/*
 * Action that emits the configured callout text as a statement and throws away its value.
 */
package lorlara.tresos.bswm.model;

public class UserCalloutAction extends AbstractBswMAction {

	// attributes
	private String m_usedCalloutFunction;

	public void setUsedCalloutFunction(String usedCalloutFunction) {
		this.m_usedCalloutFunction = usedCalloutFunction;
	}

	public String getUsedCalloutFunction() {
		return this.m_usedCalloutFunction;
	}

	@Override
	public String getImplementation() {
		// The stored text is inserted as-is, so it must be a full call: "MyCallout()" becomes
		// "(void)MyCallout();".
		return "(void)" + getUsedCalloutFunction() + ";";
	}
	
	@Override
	public boolean hasStdReturnType() {
		return false;
	}
	@Override
	public boolean hasLocalVariables() {
		return false;
	}
}
