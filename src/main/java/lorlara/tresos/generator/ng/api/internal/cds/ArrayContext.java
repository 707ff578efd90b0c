package lorlara.tresos.generator.ng.api.internal.cds;

/**
 * Index context for nested arrays.
 * 
 * Each context holds the index of its own nesting level;
 * the m_parentContext member refers to the context of the
 * enclosing level.
 */
public class ArrayContext {
	/** the index for the current context's level */
	private int m_index = -1;
	/** the parent context, or null for top level context */
	private ArrayContext m_parentContext = null;
	
	/**
	 * constructor
	 * @param parentContext the parent context, or null if none
	 */
	public ArrayContext(ArrayContext parentContext) {
		// The index stays -1 until it is set or incremented, so a fresh context has no valid
		// position yet.
		m_parentContext = parentContext;
	}
	
	/**
	 * constructor
	 * @param parentContext the parent context, or null if none
	 * @param index the initial index of the context
	 */
	public ArrayContext(ArrayContext parentContext, int index) {
		m_parentContext = parentContext;
		// No range check is done here; a negative or any other value is stored as given.
		m_index = index;
	}

	/**
	 * getter for the current context's loop index
	 * @return current loop variable content
	 */
	public int getIndex() { return m_index; }
	/**
	 * explicitly set the index
	 * @param index the new index value
	 */
	public void setIndex(int index) { m_index = index; }
	/**
	 * advance this context's index
	 */
	public void increment() { ++m_index; }
	
	/**
	 * getter for the parent context
	 * @return the parent context
	 */
	public ArrayContext getParentContext() { return m_parentContext; }
}
