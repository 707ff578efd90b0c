package lorlara.tresos.wdgm.error;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.AssertionFailedException;

/**
 * class contains utility methods similar to  {@link org.eclipse.core.runtime.Assert}
 * method will throw {@link WdgMAllocationException}
 *  
 * 
 */
public class WdgMAssert {
	/**
	 * Checks that the given object is not <code>null</code>.
	 *  
	 * @param object the object to test
	 * @param message optional message; the first one is used for the exception
	 * @exception WdgMAllocationException if the object is <code>null</code> 
	 */
	public static void isNotNull(Object object, String ... message){
		// Eclipse's assertion failure is caught and rethrown so callers only ever see
		// WdgMAllocationException.
		try{
			Assert.isNotNull(object);
		}catch(AssertionFailedException afe){
			// Only the first message is used; with none given the exception carries an empty
			// message rather than null.
			throw new WdgMAllocationException((message.length >0)? message[0] : "");
		} 
	}
}
