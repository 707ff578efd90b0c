package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.internal.cds.ArrayContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple array implementation.
 * 
 * @param <T> the types of elements this Array will contain
 */
public final class Array<T extends CType> extends ComplexType
{
   /**
    * list containing all array elements
    */
   private List<T> m_list = null;
   /**
    * the class of elements contained in this array
    */
   private Class<? extends CType> m_arrayClass = null;
    
   
   /**
    * creates an empty array. you need to add elements with calling {@link #add(T)}
    */
   public Array()
   {
      // An unnamed array stays unnamed until an enclosing type assigns its name through
      // setEnclosingType.
      m_list = new ArrayList<T>();
   }
   
   /**
    * creates an array containing all elements of the provided array.
    * @param array a non null array of non null elements
    */
   public Array(T[] array)
   {
      Assert.assertNotNull("array", array);
      // The capacity is presized to the input length. Each element still goes through add, so it
      // is bound to this array and named by its index.
      m_list = new ArrayList<T>(array.length);
      for (T elem : array)
      {
         // A null element throws IllegalArgumentException partway through, leaving the elements
         // added so far already bound to this array.
         add(elem);
      }
   }
   
   /**
    * creates an array containing all elements of the provided list.
    * @param list a non null list of non null elements
    */
   public Array(List<T> list)
   {
      Assert.assertNotNull("list", list);
      // The list is walked in iteration order, so the first element becomes "[0]", the next "[1]",
      // and so on.
      m_list = new ArrayList<T>(list.size());
      for (T elem : list)
      {
         add(elem);
      }
   }
   
   /**
    * creates an empty array. you need to add elements with calling {@link #add(T)}
    * @param name the unique name of this Array
    */
   public Array(String name)
   {
      super(name);
      m_list = new ArrayList<T>();
   }
   
   /**
    * creates an array containing all elements of the provided array.
    * @param name the unique name of this Array
    * @param array a non null array of non null elements
    */
   public Array(String name, T[] array)
   {
      super(name);
      Assert.assertNotNull("array", array);
      m_list = new ArrayList<T>(array.length);
      for (T elem : array)
      {
         add(elem);
      }
   }
   
   /**
    * creates an array containing all elements of the provided list.
    * @param name the unique name of this Array
    * @param list a non null list of non null elements
    */
   public Array(String name, List<T> list)
   {
      super(name);
      Assert.assertNotNull("list", list);
      m_list = new ArrayList<T>(list.size());
      for (T elem : list)
      {
         add(elem);
      }
   }
   
   /**
    * adds the given <code>elem</code> to <code>this</code> array
    * @param elem you cannot add <code>null</code> elements to an array
    * @return this array
    * @throws IllegalArgumentException if <code>elem</code> is null
    * @throws CDSGenException if the given <code>elem</code> is already member of another array
    */
   public Array<T> add(T elem)
   {
      if (elem == null)
      {
         throw new IllegalArgumentException("Can not add null elements to array '"+toString()+"'");
      }
      // The element is bound before it is stored. If it already belongs to another type, the
      // exception leaves this list unchanged. The name is the current size, so the third element
      // added is named "[2]".
      elem.setEnclosingType(this, "["+m_list.size()+"]");
      m_list.add(elem);
      return this;
   }
   
   /**
    * note that changing returned list content has no effect to the array itself.
    * @return a copy of the element list of this array
    */
   public List<T> get()
   {
      return new ArrayList<T>(m_list);
   }
   
   /**
    * @param index position of the element
    * @return the element at given <code>index</code> position
    * @throws IndexOutOfBoundsException on invalid index
    */
   public T get(int index)
   {
      // An empty array throws CDSGenAPIException here rather than the IndexOutOfBoundsException
      // that List.get would throw.
      checkLength();
      return m_list.get(index);
   }
   
   /**
    * @return length of the array, which is equal to the number of contained elements
    */
   public int getLength()
   {
      return m_list.size();
   }

   private int checkLength()
   {
      int len = m_list.size();
      // Zero length is rejected because there is no element from which to derive a class or an
      // element size.
      if (len < 1)
      {
         throw new CDSGenAPIException("Invalid zero array length at '"+toString()+"'");
      }
      return len;
   }
   
   /**
    * @return the array context for project specific constant definition generation
    * @deprecated
    */
   @Deprecated
   public ArrayContext getArrayContext()
   {
      // A null parent makes this array the outermost level of the returned context chain.
      return getArrayContext(null);
   }
   
   /**
    * @return the class of elements of this array. always returns the class of <strong>leaf</strong> elements.
    */
   public Class<? extends CType> getArrayClass()
   {
      // The cached result is never reset. Elements added later do not change the class that was
      // already computed.
      if (m_arrayClass != null)
      {
         return m_arrayClass;
      }

      // Only the first element decides the leaf class. Later elements are not checked against it.
      checkLength();
      
      CType firstElem = m_list.get(0);
      if (firstElem instanceof Array<?>)
      {
         // Nested arrays are descended recursively. For an array of arrays of UInt8, the result is
         // UInt8.class.
         m_arrayClass = ((Array<?>)firstElem).getArrayClass();
      }
      else
      {
         m_arrayClass = firstElem.getClass();
      }
      return m_arrayClass;
   }

   /**
    * @param parentContext parent context
    * @return a new array context with given <code>parentContext</code>. call this internally only.
    */
   private ArrayContext getArrayContext(ArrayContext parentContext)
   {
      // Each level records its own length and then wraps its child. For [[a,b],[c,d,e]], the chain
      // is 2 followed by 3.
      int len = getLength();
      Array<T> child = null;
      // follow the longest nested array
      for (T t : m_list)
      {
         if (t instanceof Array<?>)
         {
            @SuppressWarnings("unchecked")
            Array<T> tempChild = (Array<T>)t;
            // A strict less-than comparison means that among equally long children, the first one
            // found is kept.
            if (child==null || child.getLength()<tempChild.getLength())
               child = tempChild;
         }
      }
      ArrayContext arrayCtxt = new ArrayContext(parentContext, len);
      if (child != null)
         return child.getArrayContext(arrayCtxt);
      else
         return arrayCtxt;
   }
}
