package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors.CTypeDescriptor;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.struct.AlignmentMemberSorter;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.PlatformTypePropertyCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSignatureCache;
import lorlara.tresos.soad.generator.types.TypeType;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the generator models; holds type layout descriptors, the member sorter built on them,
 * the compiler abstraction, SoAd signatures and the post build variant name.
 */
public abstract class AbstractModel
{
   /**
    * Empty array used as prototype for creating typed arrays with different sizes from a collection.
    */
   private static final CTypeDescriptor[] TYPE_DESCRIPTORS_ARRAY_PROTOTYPE = new CTypeDescriptor[0];

   /**
    * key name for access to the postBuildVaraint
    */
   private static final String           POST_BUILD_VARIANT_NAME_KEY = "postBuildVariant";

   /**
    * {@link CTypeDescriptors} instance for this model.
    */
   private final CTypeDescriptors m_typeDescriptors;

   /**
    * {@link IMemberSorter} instance for this model.
    */
   private final IMemberSorter           m_memberSorter;

   /**
    * Uses the memory class "SOAD_APPL_CONST" for every model built from this base.
    */
   private final CompilerAbstraction     m_compilerAbstraction;
   public final SoAdSignatureCache signature;
   public final String postBuildVariant;

   /**
    * Creates a new instance of the abstract base model.
    *
    * @param context
    *       the {@link Context} instance to be used
    *
    * @param input
    *       the {@link Cache} instance to be used
    *
    * @should Fail with an assertion if the context is null.
    * @should Fail with an assertion if the input is null.
    */
   protected AbstractModel(final Context context, final Cache input)
   {
      Assert.assertNotNull( "context", context );
      Assert.assertNotNull( "input", input );
      // Descriptors must be built before the member sorter, since the sorter aligns struct members
      // using them.
      this.m_typeDescriptors = this.makeTypeDescriptors( input );
      this.m_memberSorter = new AlignmentMemberSorter( this.m_typeDescriptors );
      this.m_compilerAbstraction = new CompilerAbstraction( true, "SOAD_APPL_CONST" );
      this.signature = input.SoAd.SoAdSignatures;
      // Falls back to an empty string when the environment does not define the post build variant
      // variable.
      this.postBuildVariant = context.environment.gen.getStringVariable( POST_BUILD_VARIANT_NAME_KEY , "");
   }

   public CompilerAbstraction getCompilerAbstraction()
   {
      return this.m_compilerAbstraction;
   }

   public IMemberSorter getMemberSorter()
   {
      return this.m_memberSorter;
   }

   /**
    * Getter for {@link #m_typeDescriptors}.
    *
    * @return the {@link #m_typeDescriptors} value
    *
    * @should Return the {@link #m_typeDescriptors} value.
    */
   public CTypeDescriptors getTypeDescriptors()
   {
      return this.m_typeDescriptors;
   }

   /**
    * Helper method of {@link #makeTypeDescriptors}.
    *
    * @param info
    *       the associated platform type property cache
    *
    * @param type
    *       the {@link TypeType}
    *
    * @return the type alignment in byte from {@code info} or the natural alignment of {@code type} if not defined in
    *         {@code info}
    */
   private int getTypeAlignment( final PlatformTypePropertyCache info, final TypeType type )
   {
      final int result;

      // A platform entry without an alignment falls back to the natural alignment, so partly
      // filled entries are allowed.
      if ( info != null && info.alignment != null )
      {
         result = info.alignment.intValue();
      }
      else
      {
         result = type.getNaturalAlignment();
      }

      return result;
   }

   /**
    * Helper method of {@link #makeTypeDescriptors}.
    *
    * @param info
    *       the associated platform type property cache
    *
    * @param type
    *       the {@link TypeType}
    *
    * @return the type size in byte from {@code info} or the natural size of {@code type} if not defined in
    *         {@code info}
    */
   private int getTypeSize( final PlatformTypePropertyCache info, final TypeType type )
   {
      final int result;

      // Same fallback rule as the alignment: a missing size uses the natural size of the type.
      if ( info != null && info.size != null )
      {
         result = info.size.intValue();
      }
      else
      {
         result = type.getNaturalSize();
      }

      return result;
   }

   /**
    * Helper method for constructor to create an instance of type {@link CTypeDescriptors}.
    *
    * @return a new instance
    */
   private CTypeDescriptors makeTypeDescriptors( final Cache input )
   {
      // One descriptor per TypeType value, in enum order; a type with no platform entry (null
      // lookup) uses natural alignment and size throughout.
      final List<CTypeDescriptor> descriptors = new LinkedList<CTypeDescriptor>();

      for ( final TypeType type : TypeType.values() )
      {
         final PlatformTypePropertyCache info = input.platformTypeProperties.get( type );
         descriptors.add( new CTypeDescriptor( type.getReferencedClass(),
                                               this.getTypeAlignment( info, type ),
                                               this.getTypeSize( info, type ) ) );
      }

      // The empty prototype array only carries the element type; toArray allocates a correctly
      // sized array.
      return new CTypeDescriptors( descriptors.toArray( TYPE_DESCRIPTORS_ARRAY_PROTOTYPE ) );
   }
}
