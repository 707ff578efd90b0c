package lorlara.tresos.com.generator.typefactories;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComGeneratorException;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.reflect.Constructor;

/**
 * A factory of primitive types which also performs value validation
 * (an out-of-range error is reported in case the value lies outside
 * the range allowed by the primitive type).
 */
public class ComPrimitiveTypeVariantFactory {
	
   public ComPrimitiveTypeVariantFactory(JavaGenContext context, String shortBaseClassName, String shortDerivedClassName,
		                                 String configParamName, String maxAllowedValue) {
	   this(context, getType(shortBaseClassName, shortDerivedClassName), configParamName, maxAllowedValue);
   }
   
   public ComPrimitiveTypeVariantFactory(JavaGenContext context,
		                                 Class<? extends PrimitiveType> type,
		                                 String configParamName, String maxAllowedValue) {
	   this(context, type);
	   m_ConfigParameterName  = configParamName;
	   m_ConfigParameterValue = maxAllowedValue;
   }
   
   public ComPrimitiveTypeVariantFactory(JavaGenContext context, Class<? extends PrimitiveType> type) {
		defaultContext = context;
		m_Type =  type;
   }

    /**
     * Constructs a primitive type initialized with the specified value.
     * A fatal error is reported when the value is out of range.
     *  
     * @param value - a value to assign
     * @return the created primitive type
     */
    public PrimitiveType create(long value) {
    	// The instance is built with 0 only to read the type's range; the real value is set after
    	// the check.
    	PrimitiveType result =  uncheckedCreate(0);


    	// A fatal error is reported before the value is assigned; if reporting returns, the
    	// out-of-range value is still set on the result.
    	if( (value < result.getMinValue()) || (value > result.getMaxValue()) ) {
			// The message names as much as is known: parameter name and value, name only, or just
			// the value.
			if( m_ConfigParameterName != null ) {
				if( m_ConfigParameterValue != null ) {
					ComHelper.reportFatalError(defaultContext, GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE(Long.toString(value), m_ConfigParameterValue, m_ConfigParameterName));					
				} else {
					ComHelper.reportFatalError(defaultContext, GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME(Long.toString(value), m_ConfigParameterName));
				}
			} else {
				ComHelper.reportFatalError(defaultContext, GeneratorOperationStatus.INDEX_OUT_OF_RANGE(Long.toString(value)));			
			}    		
		}
        
        result.setValue(value);

		return result;
	}
    
	public PrimitiveType createInvalidValue() {
		PrimitiveType result = uncheckedCreate(0);
		
		// The type's maximum serves as the invalid marker, so a valid value must stay below it for
		// the marker to be unambiguous.
		result.setValue(result.getMaxValue());
		
		return result;
	}
    
    /**
     * Needs a public constructor taking a primitive long; any reflection failure, including one
     * thrown by the constructor, becomes a ComGeneratorException.
     */
    private PrimitiveType uncheckedCreate(long value) {
    	Assert.assertNotNull("m_Type", m_Type);
    	
    	final Class<?>[] argsClass = new Class[] {long.class};
		try 
	    {
	    	final Constructor<? extends PrimitiveType> c = m_Type.getConstructor(argsClass);
	    	return c.newInstance(new Object[] {Long.valueOf(value)});
	    } 
		catch(Exception e)
		{
			throw new ComGeneratorException("Unable to invoke constructor", e);
	    }
    }

	/**
     * Get type of cds primitive type by type name.
     * 
	 * @param shortBaseClassName short name of the base type, used as package name
	 * @param shortDerivedClassName short (unqualified) name of the type
	 * @return full type of the primitive type
	 */
	private static Class<? extends PrimitiveType> getType(String shortBaseClassName, String shortDerivedClassName) {
		// The base name is lowercased to form the package, e.g. "Uint8" and "Foo" give
		// lorlara.tresos.com.generator.uint8.Foo.
		String fullClassName = "lorlara.tresos.com.generator." + shortBaseClassName.toLowerCase() + "." + shortDerivedClassName;       		

		Class<?> clazz;
	    try
	    {
	    	clazz = Class.forName(fullClassName);
	    }
	    catch(ClassNotFoundException e) 
	    {
			throw new ComGeneratorException("Unable to load class " + fullClassName, e);
	    }

	    // Checked here so the unchecked cast below cannot hand back a class outside PrimitiveType.
	    if( !PrimitiveType.class.isAssignableFrom(clazz) ) {
			throw new ComGeneratorException("Class " + fullClassName + " is not derived from " + PrimitiveType.class.getCanonicalName());
		}
	    
	    return (Class<? extends PrimitiveType>)clazz;	    
	}
	
	/**
	 * Returns this so the setters can be chained after construction.
	 */
	public ComPrimitiveTypeVariantFactory setConfigParamName(String configParameterName) {
		m_ConfigParameterName = configParameterName;
		return this;
	}

	public ComPrimitiveTypeVariantFactory setConfigParamValue(String configParameterValue) {
		m_ConfigParameterValue = configParameterValue;
		return this;
	}

    private final Class<? extends PrimitiveType> m_Type;         //the type of descendant data type which has been requested to be constructed via this factory
    private final JavaGenContext defaultContext;                 //the context used for reporting errors
    private String  m_ConfigParameterName  = null;               //Specifies the configuration parameter that name to be printed in case of out-of-range error
    private String  m_ConfigParameterValue = null;               //The configuration parameter value that will be printed in case of out-of-range error (optional)
    
} //end ComPrimitiveTypeVariantFactory
