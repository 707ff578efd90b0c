package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.CDSGenScope;
import lorlara.tresos.generator.ng.api.cds.backend.AbstractCDSEngineBackend;
import lorlara.tresos.generator.ng.api.internal.cds.ctypes.SizeAlignHelper;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class to get several type specific information such as sizeof. Default
 * type descriptors for {@link UInt8}, {@link SInt8}, {@link UInt16}, {@link SInt16}, {@link UInt32}, {@link SInt32}, {@link UInt64}, {@link SInt64}, {@link Ptr}, {@link Struct}, {@link Array}, and {@link PBPtr}
 * are predefined.
 * To specify type specific information and to replace the default type descriptors
 * create a new {@link CTypeDescriptor} instance for every type specific descriptor you need and pass them in an array
 * to constructor of {@link CTypeDescriptors}.
 * For every {@link CType} you create use the instance of that class for sizeof and alignment calculation.
 * See also predefined type descriptors as documentation on how to use this API.
 */
public class CTypeDescriptors extends CDSGenScope.Attribute
{
   /**
    * predefined type descriptors:
    * <ul>
    * <li>{@link UInt8 uint8}</li>
    * <li>{@link SInt8 sint8}</li>
    * <li>{@link UInt16 uint16}</li>
    * <li>{@link SInt16 sint16}</li>
    * <li>{@link UInt32 uint32}</li>
    * <li>{@link SInt32 sint32}</li>
    * <li>{@link UInt64 uint64}</li>
    * <li>{@link SInt64 sint64}</li>
    * <li>{@link Ptr ptr}</li>
    * <li>{@link Struct struct}</li>
    * <li>{@link Array array}</li>
    * <li>{@link PBPtr pbptr}</li>
    * </ul>
    */
   private static final CTypeDescriptor[] DEFAULT_TYPE_DESCRIPTORS = {
      new CTypeDescriptor(UInt8.class, 1, 1), new CTypeDescriptor(SInt8.class, 1, 1), new CTypeDescriptor(UInt16.class, 2, 2),
      new CTypeDescriptor(SInt16.class, 2, 2), new CTypeDescriptor(UInt32.class, 4, 4), new CTypeDescriptor(SInt32.class, 4, 4),
      new CTypeDescriptor(UInt64.class, 8, 8), new CTypeDescriptor(SInt64.class, 8, 8), new CTypeDescriptor(Ptr.class, 4, 4),
      new CTypeDescriptor(Struct.class, 1), new CTypeDescriptor(Array.class, 1), new CTypeDescriptor(PBPtr.class, 2, 2) };
   
   /**
    * map containing a CTypeDescriptor for every CType
    */
   private HashMap<Class<? extends CType>, CTypeDescriptor> m_descriptors;
   
   private final SizeAlignHelper m_structSizeAlignHelper;
   private final SizeAlignHelper m_arraySizeAlignHelper;
   
   /**
    * the default member sorter used for struct contents
    */
   private IMemberSorter m_defaultMemberSorter = null;
   
   /**
    * creates a new CTypeDescriptors instance with default type descriptor settings.
    */
   public CTypeDescriptors()
   {
      this(null);
   }
   
   /**
    * creates a new CTypeDescriptors instance with the given base descriptor.
    * descriptors given to this constructor overwrite the predefined settings of the same type classes.
    * @param descriptors base type descriptors (you choose)
    */
   public CTypeDescriptors(CTypeDescriptors.CTypeDescriptor[] descriptors)
   {
      m_descriptors = setupTypeDescriptors(descriptors);

      m_arraySizeAlignHelper = new SizeAlignHelper();
      m_structSizeAlignHelper = new SizeAlignHelper();
   }
   
   /**
    * creates a new CTypeDescriptors instance with the given base descriptor.
    * descriptors given to this constructor overwrite the predefined settings of the same type classes.
    * @param descriptors base type descriptors (you choose)
    */
   public CTypeDescriptors(CTypeDescriptors.CTypeDescriptor[] descriptors,
                           Collection<String> thresholdListStructs,
                           Collection<String> alignListStructs,
                           Collection<String> thresholdListArrays,
                           Collection<String> alignListArrays)
   {
      m_descriptors = setupTypeDescriptors(descriptors);
      m_structSizeAlignHelper = new SizeAlignHelper(thresholdListStructs, alignListStructs);
      m_arraySizeAlignHelper = new SizeAlignHelper(thresholdListArrays, alignListArrays);
   }
   
   /**
    *
    * @param descriptors the user descriptors
    * @return the map class->CTypeDescriptor which can be used for alignment and size calculation
    */
   private HashMap<Class<? extends CType>, CTypeDescriptor> setupTypeDescriptors(CTypeDescriptors.CTypeDescriptor[] descriptors)
   {
      HashMap<Class<? extends CType>, CTypeDescriptor> ret = new HashMap<Class<? extends CType>, CTypeDescriptor>();

      // The defaults are added first, so a user descriptor for the same class replaces them
      // through Map.put.
      addDescriptors(DEFAULT_TYPE_DESCRIPTORS, ret);
      if(descriptors!=null)
         addDescriptors(descriptors, ret);
      
      return ret;
   }

   /**
    *
    * @param descriptors the descriptors which will be added to the map
    * @param map the map
    */
   private void addDescriptors(CTypeDescriptor[] descriptors, HashMap<Class<? extends CType>, CTypeDescriptor> map)
   {
      for (CTypeDescriptor desc : descriptors)
      {
         // Every descriptor, default or user-supplied, is validated before it is stored. One bad
         // entry throws and aborts construction.
         checkBuiltInTypes(desc);
         // When two descriptors share a class, the later one in the array wins.
         map.put(desc.m_typeClass, desc);
      }
   }

   /**
    * performs a basic check of the built in types.
    * @param desc the descriptor which will be checked
    * @throws IllegalArgumentException on too small size or alignment
    */
   private void checkBuiltInTypes(CTypeDescriptor desc)
   {
      Class<? extends CType> clazz = desc.getTypeClass();
      
      // unsigned and signed integers and pointers must have positive size and alignment
      if (UInt8.class.equals(clazz) ||
          SInt8.class.equals(clazz) ||
          UInt16.class.equals(clazz) ||
          SInt16.class.equals(clazz) ||
          UInt32.class.equals(clazz) ||
          SInt32.class.equals(clazz) ||
          UInt64.class.equals(clazz) ||
          SInt64.class.equals(clazz) ||
          PBPtr.class.equals(clazz) ||
          Ptr.class.equals(clazz))
      {
         // A descriptor for a built-in scalar must have both values at least 1. Subclasses of
         // these built-ins are not checked here.
         if (desc.getAlignment() < 1)
         {
            throw new IllegalArgumentException("Invalid alignment '"+desc.getAlignment()+"' for built-in type '"+clazz.getSimpleName()+"'");
         }

         if (desc.getSize() < 1)
         {
            throw new IllegalArgumentException("Invalid size '"+desc.getSize()+"' for built-in type '"+clazz.getSimpleName()+"'");
         }
      }

      // structures and arrays must have alignment greater zero
      if (Struct.class.equals(clazz) ||
          Array.class.equals(clazz))
      {
         // Size is not checked for Struct or Array, because those descriptors use -1 to mean the
         // size is computed from their content.
         if (desc.getAlignment() < 1)
         {
            throw new IllegalArgumentException("Invalid alignment '"+desc.getAlignment()+"' for built-in type '"+clazz.getSimpleName()+"'");
         }
      }
   }

   /**
    * resolves alignment characteristics of the given type class.
    * this method only works for external types and predefined types
    * {@link UInt8}, {@link SInt8}, {@link UInt16}, {@link SInt16}, {@link UInt32}, {@link SInt32}, {@link UInt64}, {@link SInt64} and {@link Ptr}
    * 
    * @param typeClass the type class you want to get alignment of
    * @return alignment of the type class
    * @throws CDSGenAPIException on invalid <code>typeClass</code>
    */
   public int getAlignment(Class<? extends CType> typeClass) throws CDSGenAPIException
   {
      Assert.assertNotNull("typeClass", typeClass);
      
      // Subclasses of Struct or Array are rejected, while Struct and Array themselves fall through
      // to the map lookup. The message says "size" even though this method resolves alignment.
      if (Struct.class.isAssignableFrom(typeClass) && (Struct.class != typeClass))
      {
         throw new CDSGenAPIException("Can not get size of class '"+typeClass+"'");
      }
      if (Array.class.isAssignableFrom(typeClass) && (Array.class != typeClass))
      {
         throw new CDSGenAPIException("Can not get size of class '"+typeClass+"'");
      }
      
      // set up search start point (the given type class)
      // use that to check direct children first like UInt32 or SInt32 because these are intended to overwrite UInt8 or SInt8
      Class<? extends CType> clazz = typeClass;
      
      // in a loop search for descriptors
      while (true)
      {
         // check whether the search start point is in our descriptors map
         if (m_descriptors.containsKey(clazz))
         {
            // if the descriptor provides a valid value (greater 0) return it immediately
            int align = m_descriptors.get(clazz).getAlignment();
            // A value below 1, such as -1, makes the search go on to the superclass instead of
            // being returned.
            if (align >= 1)
            {
               return align;
            }
         }
         
         // if we reach type CType do not search further
         if (!CType.class.isAssignableFrom(clazz.getSuperclass()))
         {
            // The walk stops once the superclass is no longer a CType, so a class with no
            // descriptor anywhere up to CType throws.
            throw new CDSGenAPIException("Unsupported class '"+typeClass+"'");
         }
         
         // now search in super class of current class (go up in class hierarchy)
         clazz = (Class<? extends CType>) clazz.getSuperclass();
      }
   }
   
   /**
    * resolves size characteristics of the given type class.
    * this method only works for external types and predefined types
    * {@link UInt8}, {@link SInt8}, {@link UInt16}, {@link SInt16}, {@link UInt32}, {@link SInt32}, {@link UInt64}, {@link SInt64}
    * and {@link Ptr}
    * 
    * @param typeClass the type class to resolve size of
    * @return size of the type class
    * @throws CDSGenAPIException on invalid <code>typeClass</code>
    */
   public int sizeof(Class<? extends CType> typeClass) throws CDSGenAPIException
   {
      Assert.assertNotNull("typeClass", typeClass);
      
      // Only primitive types and pointers have a fixed size. Struct and Array sizes come from the
      // CType overloads.
      if (!PrimitiveType.class.isAssignableFrom(typeClass) && !Ptr.class.isAssignableFrom(typeClass))
      {
         throw new CDSGenAPIException("Can not get size of class '"+typeClass+"'");
      }
      
      // set up search start point (the given type class)
      // use that to check direct children first like UInt32 or SInt32 because these are intended to overwrite UInt8 or SInt8
      Class<? extends CType> clazz = typeClass;
      
      // in a loop search for descriptors
      while (true)
      {
         // check whether the search start point is in our descriptors map
         if (m_descriptors.containsKey(clazz))
         {
            // if the descriptor provides a valid value (greater 0) return it immediately
            int size = m_descriptors.get(clazz).getSize();
            // Struct and Array descriptors store -1 as their size, so they can never satisfy this
            // check.
            if (size >= 1)
            {
               return size;
            }
         }
         
         // if we reach type CType do not search further
         if (!CType.class.isAssignableFrom(clazz.getSuperclass()))
         {
            throw new CDSGenAPIException("Unsupported class '"+typeClass+"'");
         }
         
         // now search in super class of current class (go up in class hierarchy)
         clazz = (Class<? extends CType>) clazz.getSuperclass();
      }
   }
   

   /**
    * resolves size characteristics including padding of the given type. resolves size of
    * non-complex types using {@link #sizeof(Class)}
    * 
    * @param ctype the type to resolve size of
    * @return size of the type
    * @throws CDSGenAPIException on invalid <code>ctype</code>
    */
   public int sizeof(CType ctype)
   {
      Assert.assertNotNull("ctype", ctype);
      
      if (ctype instanceof Struct)
      {
         // Overload resolution picks the protected Struct version here, not this method again,
         // because the argument's static type is Struct.
         return sizeof((Struct)ctype);
      }
      if (ctype instanceof Array)
      {
         @SuppressWarnings("unchecked")
         Array<? extends CType> array = (Array<? extends CType>)ctype;
         return sizeof(array);
      }
      // Any other type falls back to the class lookup, which throws for a type that is not a
      // primitive or a pointer.
      return sizeof(ctype.getClass());
   }
   
   /**
    * resolves alignment characteristics of the given type.
    * this method works for external types, structs, arrays and predefined types
    * {@link UInt8}, {@link SInt8}, {@link UInt16}, {@link SInt16}, {@link UInt32}, {@link SInt32}, {@link UInt64}, {@link SInt64} and {@linkplain Ptr}.
    * 
    * @param ctype the type you want to get alignment of
    * @return alignment of the type
    * @throws CDSGenAPIException on invalid <code>ctype</code>
    */
   public int getAlignment(CType ctype)
   {
      Assert.assertNotNull("ctype", ctype);
      
      if (ctype instanceof Struct)
      {
         return getAlignment((Struct)ctype);
      }
      if (ctype instanceof Array)
      {
         @SuppressWarnings("unchecked")
         Array<? extends CType> array = (Array<? extends CType>)ctype;
         return getAlignment(array);
      }
      return getAlignment(ctype.getClass());
   }
   
   public void setDefaultMemberSorter(IMemberSorter defaultMemberSorter)
   {
      m_defaultMemberSorter = defaultMemberSorter;
   }
   
   public IMemberSorter getDefaultMemberSorter()
   {
      return m_defaultMemberSorter;
   }

   /**
    * @param struct a struct with its members
    * @return return calculated size of given struct in bytes
    */
   protected int sizeof(Struct struct)
   {
      Assert.assertNotNull("struct", struct);
      
      Pair<Integer,Integer> contentSizeAndAlign = getContentSizeAndAlignment(struct);
      
      int contentSize      = contentSizeAndAlign.getFirst();
      int contentAlign     = contentSizeAndAlign.getLast();
      
      Pair<Integer,Integer> sizeDepSizeAndAlign = m_structSizeAlignHelper.calcSizeAndAlignment(contentSize, contentAlign);
      
      return sizeDepSizeAndAlign.getFirst();
   }

   /**
    * @param struct a struct with its members
    * @return return calculated size of it's content and the alignment of the struct
    */
   private Pair<Integer,Integer> getContentSizeAndAlignment(Struct struct)
   {
      Assert.assertNotNull("struct", struct);
      
      List<CType> members = AbstractCDSEngineBackend.getMembers(struct, getDefaultMemberSorter());
      int currentPayloadSize = 0;
      // The running maximum starts from the Struct descriptor's alignment, which is 1 by default,
      // so an empty struct still has an alignment of at least 1.
      int maxAlignment = getAlignment(Struct.class);

      for(CType member : members)
      {
         int memberAlignment = getAlignment(member);
         maxAlignment = Math.max(maxAlignment, memberAlignment);
         // Each member starts at the next multiple of its own alignment. For a UInt8 followed by a
         // UInt32, the offset goes from 1 to 4, giving a payload of 8.
         currentPayloadSize = getSizeWithPadding(currentPayloadSize, memberAlignment);

         currentPayloadSize += sizeof(member);
      }

      // The content is rounded up to the largest member alignment so elements of an array of this
      // struct stay aligned. A payload of 5 with alignment 4 becomes 8.
      return new Pair<Integer,Integer>(getSizeWithPadding(currentPayloadSize, maxAlignment),maxAlignment);
   }

   /**
    * @param struct a struct with its members
    * @return return alignment of the given struct in bytes
    */
   protected int getAlignment(Struct struct)
   {
      Pair<Integer,Integer> contentSizeAndAlign = getContentSizeAndAlignment(struct);
      
      int currentSize      = contentSizeAndAlign.getFirst();
      int currentAlignment = contentSizeAndAlign.getLast();

      Pair<Integer,Integer> totalSizeAndAlign   = m_structSizeAlignHelper.calcSizeAndAlignment(currentSize, currentAlignment);
      
      return totalSizeAndAlign.getLast();
   }

   /**
    * @param array an array with its members and content
    * @return return size of given array in bytes
    */
   protected int sizeof(Array<? extends CType> array)
   {
      // This is the descriptor alignment for the Array class, not the element alignment that
      // getAlignment(Array) combines in.
      int arrayAlignment = getAlignment(array.getClass());
      int arrayContentSize = getContentSize(array);

      Pair<Integer,Integer> totalSizeAndAlign = m_arraySizeAlignHelper.calcSizeAndAlignment(arrayContentSize, arrayAlignment);
      
      return totalSizeAndAlign.getFirst();
   }

   /**
    * @param array array of the member in the struct
    * @return return size of array's content in bytes taking padding into account
    * @throws IllegalArgumentException if the array is empty
    */
   private int getContentSize(Array<? extends CType> array)
   {
      Assert.assertNotNull("array", array);
      
      int length = array.getLength();
      if (length < 1)
      {
         throw new IllegalArgumentException("invalid zero array length at '" + array + "'");
      }

      CType element = array.get(0);
      // Only element 0 is measured, and every element is assumed to have the same size. A 3-byte
      // element with alignment 2 takes 4 bytes, so five of them take 20.
      int elementSizeWithPadding = getSizeWithPadding(sizeof(element), getAlignment(element));

      // round the total element size up to the array alignment
      return getSizeWithPadding(elementSizeWithPadding * length, getAlignment(array.getClass()));
   }

   /**
    * @param array array with alignment of members and array
    * @return alignment of array
    */
   protected int getAlignment(Array<? extends CType> array)
   {
      Assert.assertNotNull("array", array);
      
      int length = array.getLength();
      if (length < 1)
      {
         throw new IllegalArgumentException("invalid zero array length at '" + array + "'");
      }
      
      CType element = array.get(0);
      int elementAlignment = getAlignment(element);
      // The array is at least as aligned as its element and as the Array descriptor.
      int arrayAlignment = Math.max(elementAlignment, getAlignment(array.getClass()));
      int arrayContentSize = getContentSize(array);

      return m_arraySizeAlignHelper.calcSizeAndAlignment(arrayContentSize, arrayAlignment).getLast();
   }
   
   /**
    * @param payload payload in bytes
    * @param alignment alignment in bytes
    * @return return the payload size rounded up to the next alignment boundary
    */
   private int getSizeWithPadding(int payload, int alignment)
   {
      // The alignment must be nonzero, or this throws ArithmeticException. The callers' checks
      // keep descriptor alignments at 1 or more. For payload 5 and alignment 4, the padding is 3,
      // giving 8.
      int payloadInLastAlignChunk = payload % alignment;
      int padding = payloadInLastAlignChunk == 0 ? 0 : alignment - payloadInLastAlignChunk;
      return payload + padding;
   }

   /**
    * describes size and alignment of a type class.
    */
   public static class CTypeDescriptor
   {
      private Class<? extends CType> m_typeClass;
      private int m_size;
      private int m_alignment;
      
      /**
       * creates a new CTypeDescriptor
       * @param typeClass the type class instances of this descriptor describe. can not be <code>null</code>
       * @param alignment the alignment instances of this descriptor describe
       * @param size the size in bytes instances of this descriptor describe does NOT include padding
       */
      public CTypeDescriptor(Class<? extends CType> typeClass, int alignment, int size)
      {
         // Note the argument order: alignment comes before size. For the defaults, both values are
         // equal.
         Assert.assertNotNull("typeClass", typeClass);
         
         m_typeClass = typeClass;
         m_alignment = alignment;
         m_size = size;
      }
      
      /**
       * creates a new CTypeDescriptor without size
       * @param typeClass the type class instances of this descriptor describe. can not be <code>null</code>
       * @param alignment the alignment instances of this descriptor describe
       */
      public CTypeDescriptor(Class<? extends CType> typeClass, int alignment)
      {
         Assert.assertNotNull("typeClass", typeClass);
         
         m_typeClass = typeClass;
         m_alignment = alignment;
         // A size of -1 marks the descriptor as size-less. Size lookups skip it and move on to the
         // superclass.
         m_size = -1;
      }

      /**
       * @return the type class this descriptor describe
       */
      public Class<? extends CType> getTypeClass()
      {
         return m_typeClass;
      }
      
      /**
       * @return the size of instances of this descriptor
       */
      public int getSize()
      {
         return m_size;
      }
      
      /**
       * @return the alignment of instances of this descriptor
       */
      public int getAlignment()
      {
         return m_alignment;
      }
   }
}
