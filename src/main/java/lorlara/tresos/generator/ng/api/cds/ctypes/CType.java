package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.CDSGenException;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * abstract representation of C language types.
 * 
 * a CType represents a part of a definition as follows:
 * <pre>
 * name = value
 * </pre>
 * 
 * the type a CType value refers to is the <code>CType</code> implementation you instantiate.
 * 
 * CType implementations are generally not thread-safe.
 */
public abstract class CType
{
   /**
    * comment for this CType
    */
   private String m_comment = null;
   /**
    * type this object nested in
    */
   private ComplexType m_enclosingType = null;
   /**
    * name of this object
    */
   private String m_name = null;

   /**
    * This field stays null unless it is set through setCompilerAbstraction.
    */
   private CompilerAbstraction m_compilerAbstraction = null;
   
   /**
    * modifiers used for this CType
    */
   private Set<CModifier> modifierSet = new LinkedHashSet<CModifier>();
   
   /**
    * creates a CType without a name
    */
   public CType()
   {
      // The name stays null until setName assigns it, usually from an enclosing type. Until then,
      // getName throws.
      this(null);
   }
   
   /**
    * creates a CType with the given name
    * @param name name of this CType, may be <code>null</code>
    */
   public CType(String name)
   {
      m_name = name;
   }

   /**
    * add a modifier for this CType
    *
    */
   public void addModifier(CModifier modifier)
   {
      // A null modifier is ignored. The LinkedHashSet drops duplicates while keeping insertion
      // order.
      if (modifier != null)
      {
         modifierSet.add(modifier);
      }
   }

   /**
    * @return a copy of the set of modifiers
    */
   public Set<CModifier> getModifierSet()
   {
      return new LinkedHashSet<CModifier>(modifierSet);
   }
   
   /**
    * @return the comment for <code>this</code> type. never returns <code>null</code>.
    */
   public String getComment()
   {
      if (m_comment == null)
      {
         return "";
      }
      return m_comment;
   }
   
   /**
    * set comment for <code>this</code> type
    * @param comment
    * @return <code>this</code> type
    */
   public CType setComment(String comment)
   {
      m_comment = comment;
      return this;
   }

   /**
    * generic CType modifications. overwrite if needed.
    */
   protected void init()
   {
      ;
   }
   
   /**
    * @return the type enclosing <code>this</code> type. can be <code>null</code>.
    */
   public ComplexType getEnclosingType()
   {
      return m_enclosingType;
   }
   
   /**
    * This method sets the type this object nested in.
    * @param enclosingType Type this object nested in. 
    */
   protected void setEnclosingType(ComplexType enclosingType, String name)
   {
      // An element can be bound to only one enclosing type. Rebinding to the same instance does
      // nothing, so a repeated add of the same element to one Array does not throw here.
      if (m_enclosingType != null)
      {
         if (m_enclosingType == enclosingType)
         {
            return;
         }
         else
         {
            throw new CDSGenException("Attempt to change enclosing type of '"+toString()+"'");
         }
      }
      m_enclosingType = enclosingType;
      // Setting the name here throws if a different name was set earlier, for example an explicit
      // constructor name that differs from "[0]".
      setName(name);
   }
   
   /**
    * @return <code>name</code> of <code>this</code> type. never returns <code>null</code>
    * @throws CDSGenAPIException if no name is set
    */
   public String getName()
   {
      if (m_name == null)
      {
         throw new CDSGenAPIException("'"+toString()+"' has no name. Either specify it explicitly or call method init of enclosing type");
      }
      return m_name;
   }
   
   /**
    * @return true if this CType has a name ({@link #getName()} will not return null), false otherwise
    */
   public boolean hasName()
   {
      return m_name!=null;
   }
   
   /**
    * sets name of this object.
    * @param name new name. not allowed to be <code>null</code> or an empty string.
    * @throws CDSGenException if attempting to change an earlier set name or to set an invalid name
    */
   protected void setName(String name)
   {
      if (m_name != null)
      {
         // Setting the same name again is allowed and does nothing. Any different value, including
         // null, throws.
         if (m_name.equals(name))
         {
            return;
         }
         else
         {
            throw new CDSGenException("Attempt to change name of '"+toString()+"' to null value");
         }
      }
      // A blank name such as "  " is rejected, just like null.
      if (name!=null && (name.trim().length()>=1))
      {
         m_name = name;
      }
      else
      {
         throw new CDSGenException("Attempt to set invalid name at '"+toString()+"'");
      }
   }
   
   /**
    * overwrites {@link Object#toString()}.
    * @return the simple class name of this object followed by its name. never null.
    */
   @Override
   public String toString()
   {
      String result = "";
      if (m_enclosingType != null)
      {
         // The enclosing prefix built here is not part of the returned string, because the return
         // statement uses only the class name and this type's own name.
         result += m_enclosingType.toString()+".";
      }
      
      return getClass().getSimpleName() + "( "+ (m_name!=null?m_name:"'NULL'") + " )";
   }
   
   /**
    * sets the compiler abstraction of this type.
    * 
    * @param compilerAbstraction - Compiler Abstraction
    * @return <code>this</code> type for chaining
    */
   public CType setCompilerAbstraction(CompilerAbstraction compilerAbstraction)
   {
      m_compilerAbstraction = compilerAbstraction;
      return this;
   }
   /**
    * 
    * @return CompilerAbstraction if applied to member by user, otherwise null
    */
   public CompilerAbstraction getCompilerAbstraction()
   {
      return m_compilerAbstraction;
   }
}
