package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.reflect.Field;

/**
 * Abstract super class of a struct. All standard struct like types inherit from this
 * class.
 */
public abstract class Struct extends ComplexType
{
  private boolean m_initialized;
  private IMemberSorter m_sorter;

  /**
   * Creates a new struct.
   */
  public Struct()
  {
    m_initialized = false;
    m_sorter = null;
  }

  /**
   * Creates a new struct with the specified name.
   * 
   * @param name
   *          the name of the struct.
   */
  public Struct(String name)
  {
    super(name);

    Assert.assertNotNull("name", name);

    m_initialized = false;
    m_sorter = null;
  }

  /**
   * Registers this struct as the enclosing type of every public CType field, using the field name
   * as the member name.
   */
  @Override
  protected void init()
  {
    // Runs again on every call until every CType field is non-null, so members assigned after
    // construction still get registered.
    if (m_initialized)
      return;

    boolean allFieldsUpdated = true;
    // getFields returns only public fields, inherited ones included; non-public CType members are
    // never registered.
    Field[] fields = getClass().getFields();
    for (Field field : fields)
    {
      if (CType.class.isAssignableFrom(field.getType()))
      {
        CType member;
        try
        {
          member = (CType) field.get(this);
        }
        catch (Exception ex)
        {
          throw new CDSGenAPIException("Can not read field '"
            + field.getName() + "'", ex);
        }

        // A null member leaves the struct uninitialized, and the next init call walks all fields
        // again.
        if (member == null)
          allFieldsUpdated = false;
        else
          member.setEnclosingType(this, field.getName());
      }
    }

    if (allFieldsUpdated)
      m_initialized = true;
  }

  /**
   * Sets the sorter which specifies the order of the struct members in memory.
   * 
   * @param sorter
   *          the member sorter, may be <code>null</code>.
   */
  public final void setMemberSorter(IMemberSorter sorter)
  {
    m_sorter = sorter;
  }

  /**
   * Returns the sorter which specifies the order of the struct members in memory.
   * 
   * @return The sorter
   */
  public final IMemberSorter getMemberSorter()
  {
    return m_sorter;
  }

}
