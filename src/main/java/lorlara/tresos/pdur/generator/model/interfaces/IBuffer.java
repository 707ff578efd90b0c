/*
 * Describes a buffer that reports its kind and passes itself to an IBufferVisitor for a long
 * result.
 */
package lorlara.tresos.pdur.generator.model.interfaces;

public interface IBuffer
{
	public long accept(IBufferVisitor aVisitor);

	public Type getBufferType();

	public enum Type
	{
		NO_BUFFER("Nb"),
		SINGLE_BUFFER("Sb"),
		SINGLE_BUFFER_NO_INIT("SbNoInit"),
		DIRECT_FIFO("Df"),
		TRIGGERED_FIFO("Tf");
		
		/**
		 * Short code returned by toString, for example "Sb" for SINGLE_BUFFER.
		 */
		private String m_str;
		
		Type(String aStr)
		{
			this.m_str=aStr;
		}

		@Override
    public String toString()
    {
      return this.m_str;
    }
		
		
	}
}
