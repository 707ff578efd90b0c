/*
 * Unchecked exception for PDU router generator failures; PduRHelper.reportFatalError throws it
 * after recording the status message.
 */
package lorlara.tresos.pdur.generator.auxiliary;

public class PduRGeneratorException extends RuntimeException
{
	static final long serialVersionUID = 0;

	public PduRGeneratorException(String s)
	{
		super(s);
	}
	
	public PduRGeneratorException(Throwable t)
	{
		super(t);
	}

	public PduRGeneratorException(String s, Throwable t)
	{
		super(s, t);
	}
}
