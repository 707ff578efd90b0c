/*
 * Unchecked exception for Com generator failures, thrown for example when a gateway source ends up
 * with zero valid destinations; its constructors mirror those of RuntimeException.
 */
package lorlara.tresos.com.generator;

/**
 * ComGeneratorException - Encapsulate Com Generator Exceptions
 */
public class ComGeneratorException extends RuntimeException
{
	private static final long serialVersionUID = 6518393996922548590L;

	public ComGeneratorException(){}

	public ComGeneratorException(String message){ super(message); }
	
	public ComGeneratorException( Throwable cause ){ super(cause); }

	public ComGeneratorException(String message, Throwable cause) { super(message, cause); }
}
