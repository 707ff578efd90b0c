/*
 * Models a C function as a name, a parameter list and a return type, which are checked once at
 * construction and then fixed. The array constructor converts its input and delegates to the list
 * constructor, which rejects array or function return types and function parameters, and treats a
 * null parameter list as empty. Compiler abstractions cannot be attached.
 */
package lorlara.tresos.generator.ng.api.cds.ctypes;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.ArrayList;
import java.util.List;

public final class Function extends CType
{
   private final List<CType> m_parameters;
   private final CType m_returnType;
   
   public Function(String name, CType[] parameters, CType returnType)
   {
      this(name, listFromArray(parameters), returnType);
   }
   
   /**
    * Turns the array form into a list for the list constructor; a null array yields an empty list,
    * so a missing parameter array means no parameters.
    */
   private static List<CType> listFromArray(CType[] a)
   {
      List<CType> result = new ArrayList<CType>();
      if (a != null)
         for (CType c : a)
            result.add(c);
      return result;
   }
   
   public Function(String name, List<CType> parameters, CType returnType)
   {
      super(name);
      
      Assert.assertNotNull("name" , name);
      Assert.assertNotNull("returnType", returnType);
      
      // A C function cannot return an array or a function, so such return types fail here with
      // IllegalArgumentException.
      if ((returnType instanceof Array<?>) ||
          (returnType instanceof Function)  )
      {
         throw new IllegalArgumentException("Function '"+name+"' can not return '"+returnType+"'");
      }
      
      List<CType> params = parameters;
      if (params == null)
      {
         params = new ArrayList<CType>();
      }
      
      for (CType param : params)
      {
         if (param instanceof Function)
         {
            throw new IllegalArgumentException("Function '"+name+"' can not have argument '"+param+"'");
         }
      }
      
      m_parameters = params;
      m_returnType = returnType;
   }
   
   public List<CType> getParameters()
   {
      // Returns a new list on each call, so callers who change it leave the stored parameters
      // untouched.
      return new ArrayList<CType>(m_parameters);
   }
   
   public CType getReturnType()
   {
      return m_returnType;
   }
   
   /**
    * Functions cannot have compiler abstractions
    * @throws lorlara.tresos.generator.ng.api.cds.CDSGenAPIException - if a non null compiler abstraction is given
    */
   @Override
   public CType setCompilerAbstraction(CompilerAbstraction compilerAbstraction)
   {
      // Null is accepted and does nothing, since this override never stores an abstraction.
      if (compilerAbstraction != null)
      {
         throw new CDSGenAPIException("Compiler abstraction not allowed for function '"+toString()+"'");
      }
      return this;
   }
}
