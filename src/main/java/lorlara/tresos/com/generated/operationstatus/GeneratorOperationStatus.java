package lorlara.tresos.com.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

public class GeneratorOperationStatus extends APIOperationStatus{
	
	public static final String CODEPREFIX = "COMGEN";

	static
	{
	ResourceHandler.registerResourceBundle("ComGeneratorOperationStatus",
	"lorlara.tresos.com.generated.resources.GeneratorOperationStatus",
	GeneratorOperationStatus.class.getClassLoader());
	}
	
	/**
	* @generated
	**/
	public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus>
	{
	/**
	* @see lorlara.tresos.lib2.util.IOperationStatusFactory#newStatus(java.lang.String, java.lang.Object[])
	*/
	public GeneratorOperationStatus newStatus(String code, Object[] params)
	{
	return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false);
	}

	/**
	* @see lorlara.tresos.lib2.util.IOperationStatusFactory#newStatus(java.lang.String, java.lang.Object[], java.util.Date)
	*/
	public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp)
	{
	return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), params, false,timestamp);
	}
	/**
	* @see lorlara.tresos.lib2.util.IOperationStatusFactory#getOperationStatusClass()
	*/
	public Class<GeneratorOperationStatus> getOperationStatusClass()
	{
	return GeneratorOperationStatus.class;
	}
	}
	protected GeneratorOperationStatus(String code, int severity,
			Object[] parameters, boolean userStatus)
		{
			super(code, severity, parameters, userStatus);
		}

	public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
	{
	super(code, severity, parameters, userStatus, timestamp);
	}
	/**
	* @see lorlara.tresos.lib2.api.log.APIOperationStatus#getResourceBundleName()
	* @generated
	*/
	@Override
	public String getResourceBundleName()
	{
	return "ComGeneratorOperationStatus";
	}

	
	

	public static final String CODE_GENERATED_FILE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"GENERATED_FILE", CODEPREFIX + "_" + 1, IStatus.INFO);

	/**
	* @generated parameterusage: {0=[java.lang.String file]}
	* - file: (String) the file to be created <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus GENERATED_FILE(String file)
	{
		return new GeneratorOperationStatus(CODE_GENERATED_FILE,
				IStatus.INFO,
				new Object[] {file},false);
	}

		public static final String CODE_DEPENDENT_PARAM_SET = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DEPENDENT_PARAM_SET", CODEPREFIX + "_" + 2, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String resourceAccess], 1=[java.lang.String cfgEnable]}
	* - resourceAccess: (String) <br/>
	* 	</br>
	* - cfgEnable: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DEPENDENT_PARAM_SET(String resourceAccess,String cfgEnable)
	{
		return new GeneratorOperationStatus(CODE_DEPENDENT_PARAM_SET,
				IStatus.ERROR,
				new Object[] {resourceAccess,cfgEnable},false);
	}

		public static final String CODE_DEPENDENT_PARAM_SET_VALUE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DEPENDENT_PARAM_SET_VALUE", CODEPREFIX + "_" + 4, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String resourceAccess], 1=[java.lang.String cfgEnable], 2=[java.lang.String failValue]}
	* - resourceAccess: (String) <br/>
	* 	</br>
	* - cfgEnable: (String) <br/>
	* 	</br>
	* - failValue: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DEPENDENT_PARAM_SET_VALUE(String resourceAccess,String cfgEnable,String failValue)
	{
		return new GeneratorOperationStatus(CODE_DEPENDENT_PARAM_SET_VALUE,
				IStatus.ERROR,
				new Object[] {resourceAccess,cfgEnable,failValue},false);
	}

		public static final String CODE_PARM_SET_VALUE_DEPENDENT_PARAM_SET_VALUE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"PARM_SET_VALUE_DEPENDENT_PARAM_SET_VALUE", CODEPREFIX + "_" + 5, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String resourceAccess], 1=[java.lang.String subResourceAccess], 2=[java.lang.String reaction], 3=[java.lang.String subCfgEnable]}
	* - resourceAccess: (String) <br/>
	* 	</br>
	* - subResourceAccess: (String) <br/>
	* 	</br>
	* - reaction: (String) <br/>
	* 	</br>
	* - subCfgEnable: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus PARM_SET_VALUE_DEPENDENT_PARAM_SET_VALUE(String resourceAccess,String subResourceAccess,String reaction,String subCfgEnable)
	{
		return new GeneratorOperationStatus(CODE_PARM_SET_VALUE_DEPENDENT_PARAM_SET_VALUE,
				IStatus.ERROR,
				new Object[] {resourceAccess,subResourceAccess,reaction,subCfgEnable},false);
	}

		public static final String CODE_CALLOUT_ENABLED_BUT_EMPTY = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"CALLOUT_ENABLED_BUT_EMPTY", CODEPREFIX + "_" + 6, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String ipdu]}
	* - ipdu: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus CALLOUT_ENABLED_BUT_EMPTY(String ipdu)
	{
		return new GeneratorOperationStatus(CODE_CALLOUT_ENABLED_BUT_EMPTY,
				IStatus.WARNING,
				new Object[] {ipdu},false);
	}

		public static final String CODE_SIGNAL_BIT_POSITION_NOT_BYTE_ALIGNED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_BIT_POSITION_NOT_BYTE_ALIGNED", CODEPREFIX + "_" + 13, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signal]}
	* - signal: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_BIT_POSITION_NOT_BYTE_ALIGNED(String signal)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_BIT_POSITION_NOT_BYTE_ALIGNED,
				IStatus.ERROR,
				new Object[] {signal},false);
	}

		public static final String CODE_SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED", CODEPREFIX + "_" + 17, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String signal]}
	* - signal: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED(String signal)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED,
				IStatus.WARNING,
				new Object[] {signal},false);
	}

		public static final String CODE_INSUFFICIENT_PB_RAM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INSUFFICIENT_PB_RAM", CODEPREFIX + "_" + 22, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String ramSize], 1=[java.lang.String minRamSize]}
	* - ramSize: (String) <br/>
	* 	</br>
	* - minRamSize: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INSUFFICIENT_PB_RAM(String ramSize,String minRamSize)
	{
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_PB_RAM,
				IStatus.ERROR,
				new Object[] {ramSize,minRamSize},false);
	}

		public static final String CODE_CALCULATED_PB_RAM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"CALCULATED_PB_RAM", CODEPREFIX + "_" + 23, IStatus.INFO);

	/**
	* @generated parameterusage: {0=[java.lang.String ramSize]}
	* - ramSize: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus CALCULATED_PB_RAM(String ramSize)
	{
		return new GeneratorOperationStatus(CODE_CALCULATED_PB_RAM,
				IStatus.INFO,
				new Object[] {ramSize},false);
	}

		public static final String CODE_USING_CALCULATED_PB_RAM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"USING_CALCULATED_PB_RAM", CODEPREFIX + "_" + 24, IStatus.INFO);

	/**
	* @generated parameterusage: {0=[java.lang.String ramSize]}
	* - ramSize: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus USING_CALCULATED_PB_RAM(String ramSize)
	{
		return new GeneratorOperationStatus(CODE_USING_CALCULATED_PB_RAM,
				IStatus.INFO,
				new Object[] {ramSize},false);
	}

		public static final String CODE_SIGNAL_DOES_NOT_FIT_IN_IPDU = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_DOES_NOT_FIT_IN_IPDU", CODEPREFIX + "_" + 29, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String sigName]}
	* - sigName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_DOES_NOT_FIT_IN_IPDU(String sigName)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_DOES_NOT_FIT_IN_IPDU,
				IStatus.ERROR,
				new Object[] {sigName},false);
	}

		public static final String CODE_NETWORK_SIGNAL_TOO_WIDE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"NETWORK_SIGNAL_TOO_WIDE", CODEPREFIX + "_" + 30, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String sigName]}
	* - sigName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus NETWORK_SIGNAL_TOO_WIDE(String sigName)
	{
		return new GeneratorOperationStatus(CODE_NETWORK_SIGNAL_TOO_WIDE,
				IStatus.ERROR,
				new Object[] {sigName},false);
	}

		public static final String CODE_SIGNAL_TOO_WIDE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_TOO_WIDE", CODEPREFIX + "_" + 31, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String sigName]}
	* - sigName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_TOO_WIDE(String sigName)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_TOO_WIDE,
				IStatus.ERROR,
				new Object[] {sigName},false);
	}

		public static final String CODE_REFERENCE_BROKEN = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"REFERENCE_BROKEN", CODEPREFIX + "_" + 35, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String objName], 1=[java.lang.String source], 2=[java.lang.String target]}
	* - objName: (String) name of the object holding the reference <br/>
	* 	</br>
	* - source: (String) description of the source for the reference <br/>
	* 	</br>
	* - target: (String) description of the target for the reference <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus REFERENCE_BROKEN(String objName,String source,String target)
	{
		return new GeneratorOperationStatus(CODE_REFERENCE_BROKEN,
				IStatus.ERROR,
				new Object[] {objName,source,target},false);
	}

		public static final String CODE_MODULE_CONFIG_MISSING = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"MODULE_CONFIG_MISSING", CODEPREFIX + "_" + 36, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String moduleName]}
	* - moduleName: (String) name of the missing module<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus MODULE_CONFIG_MISSING(String moduleName)
	{
		return new GeneratorOperationStatus(CODE_MODULE_CONFIG_MISSING,
				IStatus.ERROR,
				new Object[] {moduleName},false);
	}

		public static final String CODE_MULTIPLE_REFERENCES_TO_PDU_COLLECTION = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"MULTIPLE_REFERENCES_TO_PDU_COLLECTION", CODEPREFIX + "_" + 37, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String xypduRefTmp]}
	* - xypduRefTmp: (String) list of pdu ref in collection mode<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus MULTIPLE_REFERENCES_TO_PDU_COLLECTION(String xypduRefTmp)
	{
		return new GeneratorOperationStatus(CODE_MULTIPLE_REFERENCES_TO_PDU_COLLECTION,
				IStatus.WARNING,
				new Object[] {xypduRefTmp},false);
	}

		public static final String CODE_MISSING_REFERENCES_TO_PDU_COLLECTION = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"MISSING_REFERENCES_TO_PDU_COLLECTION", CODEPREFIX + "_" + 38, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String xypduRefTmp]}
	* - xypduRefTmp: (String) xyPdu Ref tmp (input for creation of xypdu)<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus MISSING_REFERENCES_TO_PDU_COLLECTION(String xypduRefTmp)
	{
		return new GeneratorOperationStatus(CODE_MISSING_REFERENCES_TO_PDU_COLLECTION,
				IStatus.ERROR,
				new Object[] {xypduRefTmp},false);
	}

		public static final String CODE_PARAM_NOT_ALLOWED_FOR_TM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"PARAM_NOT_ALLOWED_FOR_TM", CODEPREFIX + "_" + 39, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String xyIPdu], 1=[java.lang.String mode]}
	* - xyIPdu: (String) <br/>
	* 	</br>
	* - mode: (String) transmission mode<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus PARAM_NOT_ALLOWED_FOR_TM(String xyIPdu,String mode)
	{
		return new GeneratorOperationStatus(CODE_PARAM_NOT_ALLOWED_FOR_TM,
				IStatus.WARNING,
				new Object[] {xyIPdu,mode},false);
	}

		public static final String CODE_PARAM_MISSING_FOR_TM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"PARAM_MISSING_FOR_TM", CODEPREFIX + "_" + 40, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String txIPdu], 1=[java.lang.String mode]}
	* - txIPdu: (String) <br/>
	* 	</br>
	* - mode: (String) transmissionMode<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus PARAM_MISSING_FOR_TM(String txIPdu,String mode)
	{
		return new GeneratorOperationStatus(CODE_PARAM_MISSING_FOR_TM,
				IStatus.ERROR,
				new Object[] {txIPdu,mode},false);
	}

		public static final String CODE_TWO_TRANSMISSION_MODES_TMS_OFF = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"TWO_TRANSMISSION_MODES_TMS_OFF", CODEPREFIX + "_" + 41, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String xyIPdu]}
	* - xyIPdu: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus TWO_TRANSMISSION_MODES_TMS_OFF(String xyIPdu)
	{
		return new GeneratorOperationStatus(CODE_TWO_TRANSMISSION_MODES_TMS_OFF,
				IStatus.WARNING,
				new Object[] {xyIPdu},false);
	}

		public static final String CODE_NO_TRANSMISSION_MODE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"NO_TRANSMISSION_MODE", CODEPREFIX + "_" + 42, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String txIPduName]}
	* - txIPduName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus NO_TRANSMISSION_MODE(String txIPduName)
	{
		return new GeneratorOperationStatus(CODE_NO_TRANSMISSION_MODE,
				IStatus.ERROR,
				new Object[] {txIPduName},false);
	}

		public static final String CODE_DEFERRED_NOTIFICATION_DISABLED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DEFERRED_NOTIFICATION_DISABLED", CODEPREFIX + "_" + 43, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String rxIPduName]}
	* - rxIPduName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DEFERRED_NOTIFICATION_DISABLED(String rxIPduName)
	{
		return new GeneratorOperationStatus(CODE_DEFERRED_NOTIFICATION_DISABLED,
				IStatus.ERROR,
				new Object[] {rxIPduName},false);
	}

		public static final String CODE_WRONG_FILTER_ATTRIBUTE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"WRONG_FILTER_ATTRIBUTE", CODEPREFIX + "_" + 44, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName], 1=[java.lang.String filterAlgorithm], 2=[java.lang.String currentAttributes]}
	* - signalName: (String) <br/>
	* 	</br>
	* - filterAlgorithm: (String) <br/>
	* 	</br>
	* - currentAttributes: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus WRONG_FILTER_ATTRIBUTE(String signalName,String filterAlgorithm,String currentAttributes)
	{
		return new GeneratorOperationStatus(CODE_WRONG_FILTER_ATTRIBUTE,
				IStatus.WARNING,
				new Object[] {signalName,filterAlgorithm,currentAttributes},false);
	}

		public static final String CODE_MISSING_FILTER_ATTRIBUTE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"MISSING_FILTER_ATTRIBUTE", CODEPREFIX + "_" + 45, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName], 1=[java.lang.String filterAlgorithm], 2=[java.lang.String currentAttributes]}
	* - signalName: (String) <br/>
	* 	</br>
	* - filterAlgorithm: (String) <br/>
	* 	</br>
	* - currentAttributes: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus MISSING_FILTER_ATTRIBUTE(String signalName,String filterAlgorithm,String currentAttributes)
	{
		return new GeneratorOperationStatus(CODE_MISSING_FILTER_ATTRIBUTE,
				IStatus.ERROR,
				new Object[] {signalName,filterAlgorithm,currentAttributes},false);
	}

		public static final String CODE_SIGNAL_TYPE_ONLY_SUPPORTS_FILTER = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_TYPE_ONLY_SUPPORTS_FILTER", CODEPREFIX + "_" + 46, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName], 1=[java.lang.String signaType], 2=[java.lang.String filterAAlgorithms]}
	* - signalName: (String) <br/>
	* 	</br>
	* - signaType: (String) <br/>
	* 	</br>
	* - filterAAlgorithms: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_TYPE_ONLY_SUPPORTS_FILTER(String signalName,String signaType,String filterAAlgorithms)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_TYPE_ONLY_SUPPORTS_FILTER,
				IStatus.ERROR,
				new Object[] {signalName,signaType,filterAAlgorithms},false);
	}

		public static final String CODE_SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED", CODEPREFIX + "_" + 50, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String signalGroup]}
	* - signalGroup: (String) signal group name<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED(String signalGroup)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_GROUP_UPDATE_BIT_ENABLED_BUT_GLOBALLY_DISABLED,
				IStatus.WARNING,
				new Object[] {signalGroup},false);
	}

		public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE", CODEPREFIX + "_" + 58, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String indexValue], 1=[java.lang.String limitParamValue], 2=[java.lang.String limitParamName]}
	* - indexValue: (String) indexed Parameter name + value<br/>
	* 	</br>
	* - limitParamValue: (String) limiting parameter value<br/>
	* 	</br>
	* - limitParamName: (String) limiting parameter name<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE(String indexValue,String limitParamValue,String limitParamName)
	{
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE,
				IStatus.ERROR,
				new Object[] {indexValue,limitParamValue,limitParamName},false);
	}

		public static final String CODE_INDEX_OUT_OF_RANGE_PARAM_NAME = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INDEX_OUT_OF_RANGE_PARAM_NAME", CODEPREFIX + "_" + 59, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String indexValue], 1=[java.lang.String limitParamName]}
	* - indexValue: (String) indexed Parameter name + value<br/>
	* 	</br>
	* - limitParamName: (String) limiting parameter name<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE_PARAM_NAME(String indexValue,String limitParamName)
	{
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE_PARAM_NAME,
				IStatus.ERROR,
				new Object[] {indexValue,limitParamName},false);
	}

		public static final String CODE_INDEX_OUT_OF_RANGE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INDEX_OUT_OF_RANGE", CODEPREFIX + "_" + 60, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String indexValue]}
	* - indexValue: (String) indexed Parameter name + value<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INDEX_OUT_OF_RANGE(String indexValue)
	{
		return new GeneratorOperationStatus(CODE_INDEX_OUT_OF_RANGE,
				IStatus.ERROR,
				new Object[] {indexValue},false);
	}

		public static final String CODE_EMPTY_SIGNAL_GROUP = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"EMPTY_SIGNAL_GROUP", CODEPREFIX + "_" + 69, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String signalGroupName]}
	* - signalGroupName: (String) name of signalGroup<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus EMPTY_SIGNAL_GROUP(String signalGroupName)
	{
		return new GeneratorOperationStatus(CODE_EMPTY_SIGNAL_GROUP,
				IStatus.WARNING,
				new Object[] {signalGroupName},false);
	}

		public static final String CODE_ERROR_GW_SOURCE_SIGNAL_NOT_FOUND = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_SOURCE_SIGNAL_NOT_FOUND", CODEPREFIX + "_" + 70, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName]}
	* - signalName: (String) reference to source signal<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_SOURCE_SIGNAL_NOT_FOUND(String signalName)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_SOURCE_SIGNAL_NOT_FOUND,
				IStatus.ERROR,
				new Object[] {signalName},false);
	}

		public static final String CODE_ERROR_GW_DESTINATION_SIGNAL_NOT_FOUND = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_DESTINATION_SIGNAL_NOT_FOUND", CODEPREFIX + "_" + 71, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName]}
	* - signalName: (String) reference to destination signal<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_DESTINATION_SIGNAL_NOT_FOUND(String signalName)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_DESTINATION_SIGNAL_NOT_FOUND,
				IStatus.ERROR,
				new Object[] {signalName},false);
	}

		public static final String CODE_ERROR_GW_DESTINATION_SIGNAL_NOT_TX = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_DESTINATION_SIGNAL_NOT_TX", CODEPREFIX + "_" + 73, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String signalName]}
	* - signalName: (String) name of Destination signalref<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_DESTINATION_SIGNAL_NOT_TX(String signalName)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_DESTINATION_SIGNAL_NOT_TX,
				IStatus.ERROR,
				new Object[] {signalName},false);
	}

		public static final String CODE_PARAMETER_OUT_OF_RANGE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"PARAMETER_OUT_OF_RANGE", CODEPREFIX + "_" + 75, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String paramName], 1=[java.lang.String value]}
	* - paramName: (String) <br/>
	* 	</br>
	* - value: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus PARAMETER_OUT_OF_RANGE(String paramName,String value)
	{
		return new GeneratorOperationStatus(CODE_PARAMETER_OUT_OF_RANGE,
				IStatus.ERROR,
				new Object[] {paramName,value},false);
	}

		public static final String CODE_TX_PDU_LACKS_MANDATORY_PARAM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"TX_PDU_LACKS_MANDATORY_PARAM", CODEPREFIX + "_" + 78, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String txIPduName], 1=[java.lang.String paramName]}
	* - txIPduName: (String) <br/>
	* 	</br>
	* - paramName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus TX_PDU_LACKS_MANDATORY_PARAM(String txIPduName,String paramName)
	{
		return new GeneratorOperationStatus(CODE_TX_PDU_LACKS_MANDATORY_PARAM,
				IStatus.ERROR,
				new Object[] {txIPduName,paramName},false);
	}

		public static final String CODE_USING_DEFAULT_PROCESSING = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"USING_DEFAULT_PROCESSING", CODEPREFIX + "_" + 80, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String ipduName]}
	* - ipduName: (String) name of <code>Com_IPduRefItem</code><br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus USING_DEFAULT_PROCESSING(String ipduName)
	{
		return new GeneratorOperationStatus(CODE_USING_DEFAULT_PROCESSING,
				IStatus.WARNING,
				new Object[] {ipduName},false);
	}

		public static final String CODE_ERROR_GW_TYPE_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_TYPE_MISMATCH", CODEPREFIX + "_" + 82, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignal], 1=[java.lang.String dstSignal]}
	* - srcSignal: (String) <br/>
	* 	</br>
	* - dstSignal: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_TYPE_MISMATCH(String srcSignal,String dstSignal)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_TYPE_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignal,dstSignal},false);
	}

		public static final String CODE_DUPLICATE_RX_GROUP_SIGNAL_HANDLE_ID = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DUPLICATE_RX_GROUP_SIGNAL_HANDLE_ID", CODEPREFIX + "_" + 88, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String caption], 1=[java.lang.String duplicateCaption], 2=[java.lang.String binary]}
	* - caption: (String) grouping the elements for this duplicate id<br/>
	* 	</br>
	* - duplicateCaption: (String) description of the nature of the duplicate id<br/>
	* 	</br>
	* - binary: (String) handle ID + handle ID value  (e.g. RxGrpSignalHandleId 47)<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DUPLICATE_RX_GROUP_SIGNAL_HANDLE_ID(String caption,String duplicateCaption,String binary)
	{
		return new GeneratorOperationStatus(CODE_DUPLICATE_RX_GROUP_SIGNAL_HANDLE_ID,
				IStatus.ERROR,
				new Object[] {caption,duplicateCaption,binary},false);
	}

		public static final String CODE_DUPLICATE_TX_GROUP_SIGNAL_HANDLE_ID = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DUPLICATE_TX_GROUP_SIGNAL_HANDLE_ID", CODEPREFIX + "_" + 90, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String caption], 1=[java.lang.String duplicateCaption], 2=[java.lang.String binary]}
	* - caption: (String) grouping the elements for this duplicate id<br/>
	* 	</br>
	* - duplicateCaption: (String) description of the nature of the duplicate id<br/>
	* 	</br>
	* - binary: (String) handle ID + handle ID value  (e.g. RxGrpSignalHandleId 47)<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DUPLICATE_TX_GROUP_SIGNAL_HANDLE_ID(String caption,String duplicateCaption,String binary)
	{
		return new GeneratorOperationStatus(CODE_DUPLICATE_TX_GROUP_SIGNAL_HANDLE_ID,
				IStatus.ERROR,
				new Object[] {caption,duplicateCaption,binary},false);
	}

		public static final String CODE_DUPLICATE_RX_SIGNAL_GROUP_HANDLE_ID = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DUPLICATE_RX_SIGNAL_GROUP_HANDLE_ID", CODEPREFIX + "_" + 92, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String caption], 1=[java.lang.String duplicateCaption], 2=[java.lang.String binary]}
	* - caption: (String) grouping the elements for this duplicate id<br/>
	* 	</br>
	* - duplicateCaption: (String) description of the nature of the duplicate id<br/>
	* 	</br>
	* - binary: (String) handle ID + handle ID value  (e.g. RxGrpSignalHandleId 47)<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DUPLICATE_RX_SIGNAL_GROUP_HANDLE_ID(String caption,String duplicateCaption,String binary)
	{
		return new GeneratorOperationStatus(CODE_DUPLICATE_RX_SIGNAL_GROUP_HANDLE_ID,
				IStatus.ERROR,
				new Object[] {caption,duplicateCaption,binary},false);
	}

		public static final String CODE_DUPLICATE_TX_SIGNAL_GROUP_HANDLE_ID = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DUPLICATE_TX_SIGNAL_GROUP_HANDLE_ID", CODEPREFIX + "_" + 94, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String caption], 1=[java.lang.String duplicateCaption], 2=[java.lang.String binary]}
	* - caption: (String) grouping the elements for this duplicate id<br/>
	* 	</br>
	* - duplicateCaption: (String) description of the nature of the duplicate id<br/>
	* 	</br>
	* - binary: (String) handle ID + handle ID value  (e.g. RxGrpSignalHandleId 47)<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DUPLICATE_TX_SIGNAL_GROUP_HANDLE_ID(String caption,String duplicateCaption,String binary)
	{
		return new GeneratorOperationStatus(CODE_DUPLICATE_TX_SIGNAL_GROUP_HANDLE_ID,
				IStatus.ERROR,
				new Object[] {caption,duplicateCaption,binary},false);
	}

		public static final String CODE_ERROR_GW_SIGNALGROUP_OFFSET_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_SIGNALGROUP_OFFSET_MISMATCH", CODEPREFIX + "_" + 96, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignalGroup], 1=[java.lang.String dstSignalGroup]}
	* - srcSignalGroup: (String) signal group reference of source signal group<br/>
	* 	</br>
	* - dstSignalGroup: (String) signal group reference of destination signal group<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_SIGNALGROUP_OFFSET_MISMATCH(String srcSignalGroup,String dstSignalGroup)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_SIGNALGROUP_OFFSET_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignalGroup,dstSignalGroup},false);
	}

		public static final String CODE_ERROR_GW_SIGNALGROUP_LENGTH_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_SIGNALGROUP_LENGTH_MISMATCH", CODEPREFIX + "_" + 97, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignalGroup], 1=[java.lang.String dstSignalGroup]}
	* - srcSignalGroup: (String) source signal group reference<br/>
	* 	</br>
	* - dstSignalGroup: (String) destination signal group reference<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_SIGNALGROUP_LENGTH_MISMATCH(String srcSignalGroup,String dstSignalGroup)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_SIGNALGROUP_LENGTH_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignalGroup,dstSignalGroup},false);
	}

		public static final String CODE_ERROR_GW_DATA_TYPE_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_DATA_TYPE_MISMATCH", CODEPREFIX + "_" + 98, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignal], 1=[java.lang.String destSignal], 2=[java.lang.String srcSignalType], 3=[java.lang.String destSignalType]}
	* - srcSignal: (String)<br/>
	* 	</br>
	* - destSignal: (String)<br/>
	* 	</br>
	* - srcSignalType: (String) source signal type<br/>
	* 	</br>
	* - destSignalType: (String) dest signal type<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_DATA_TYPE_MISMATCH(String srcSignal,String destSignal,String srcSignalType,String destSignalType)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_DATA_TYPE_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignal,destSignal,srcSignalType,destSignalType},false);
	}

		public static final String CODE_ERROR_GW_SIGNALGROUP_SIGNALCOUNT_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_SIGNALGROUP_SIGNALCOUNT_MISMATCH", CODEPREFIX + "_" + 99, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignalGroup], 1=[java.lang.String dstSignalGroup]}
	* - srcSignalGroup: (String) signal group reference of source signal group<br/>
	* 	</br>
	* - dstSignalGroup: (String) signal group reference of destination signal group<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_SIGNALGROUP_SIGNALCOUNT_MISMATCH(String srcSignalGroup,String dstSignalGroup)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_SIGNALGROUP_SIGNALCOUNT_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignalGroup,dstSignalGroup},false);
	}

		public static final String CODE_ERROR_GW_SIGNALGROUP_SIGNALPOS_NOMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_SIGNALGROUP_SIGNALPOS_NOMATCH", CODEPREFIX + "_" + 100, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignal], 1=[java.lang.String srcSigGrp], 2=[java.lang.String dstSigGrp]}
	* - srcSignal: (String) source signal<br/>
	* 	</br>
	* - srcSigGrp: (String) source signalgroup<br/>
	* 	</br>
	* - dstSigGrp: (String) destination signalgroup<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_SIGNALGROUP_SIGNALPOS_NOMATCH(String srcSignal,String srcSigGrp,String dstSigGrp)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_SIGNALGROUP_SIGNALPOS_NOMATCH,
				IStatus.ERROR,
				new Object[] {srcSignal,srcSigGrp,dstSigGrp},false);
	}

		public static final String CODE_ERROR_GW_GROUPSIG_DATA_TYPE_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_GROUPSIG_DATA_TYPE_MISMATCH", CODEPREFIX + "_" + 101, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignalGrp], 1=[java.lang.String srcSignal], 2=[java.lang.String destSignalGrp], 3=[java.lang.String destSignal], 4=[java.lang.String srcGrpSigValType], 5=[java.lang.String destGrpSigValType]}
	* - srcSignalGrp: (String) source signal group reference<br/>
	* 	</br>
	* - srcSignal: (String) source group signal reference<br/>
	* 	</br>
	* - destSignalGrp: (String) dest signal group reference<br/>
	* 	</br>
	* - destSignal: (String) dest group signal reference<br/>
	* 	</br>
	* - srcGrpSigValType: (String) source type<br/>
	* 	</br>
	* - destGrpSigValType: (String) dest type<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_GROUPSIG_DATA_TYPE_MISMATCH(String srcSignalGrp,String srcSignal,String destSignalGrp,String destSignal,String srcGrpSigValType,String destGrpSigValType)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_GROUPSIG_DATA_TYPE_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignalGrp,srcSignal,destSignalGrp,destSignal,srcGrpSigValType,destGrpSigValType},false);
	}

		public static final String CODE_ERROR_GW_GROUPSIG_BITSIZE_MISMATCH = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ERROR_GW_GROUPSIG_BITSIZE_MISMATCH", CODEPREFIX + "_" + 104, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String srcSignalGrp], 1=[java.lang.String srcSignal], 2=[java.lang.String destSignalGrp], 3=[java.lang.String destSignal]}
	* - srcSignalGrp: (String) source signal Group reference<br/>
	* 	</br>
	* - srcSignal: (String) source group signal reference<br/>
	* 	</br>
	* - destSignalGrp: (String) destination signal group reference<br/>
	* 	</br>
	* - destSignal: (String) destination group signal reference<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ERROR_GW_GROUPSIG_BITSIZE_MISMATCH(String srcSignalGrp,String srcSignal,String destSignalGrp,String destSignal)
	{
		return new GeneratorOperationStatus(CODE_ERROR_GW_GROUPSIG_BITSIZE_MISMATCH,
				IStatus.ERROR,
				new Object[] {srcSignalGrp,srcSignal,destSignalGrp,destSignal},false);
	}

		public static final String CODE_SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU", CODEPREFIX + "_" + 106, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String sigGrp], 1=[java.lang.String pdu1], 2=[java.lang.String grpSig], 3=[java.lang.String pdu2]}
	* - sigGrp: (String) signal group reference<br/>
	* 	</br>
	* - pdu1: (String) pdu reference<br/>
	* 	</br>
	* - grpSig: (String) group signal reference<br/>
	* 	</br>
	* - pdu2: (String) pdu reference of belonging group signal<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU(String sigGrp,String pdu1,String grpSig,String pdu2)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_GROUP_PDU_DIFFERENT_FROM_GROUP_SIGNAL_PDU,
				IStatus.ERROR,
				new Object[] {sigGrp,pdu1,grpSig,pdu2},false);
	}

		public static final String CODE_SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU", CODEPREFIX + "_" + 109, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String pdu], 1=[java.lang.String bitSize], 2=[java.lang.String signal], 3=[java.lang.String bitPosition]}
	* - pdu: (String) reference to pdu<br/>
	* 	</br>
	* - bitSize: (String) pdu bit size<br/>
	* 	</br>
	* - signal: (String) signal reference<br/>
	* 	</br>
	* - bitPosition: (String) signal bit position<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(String pdu,String bitSize,String signal,String bitPosition)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU,
				IStatus.ERROR,
				new Object[] {pdu,bitSize,signal,bitPosition},false);
	}

		public static final String CODE_SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU", CODEPREFIX + "_" + 110, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String pdu], 1=[java.lang.String bitSize], 2=[java.lang.String signalGrp], 3=[java.lang.String bitPosition]}
	* - pdu: (String) reference to pdu<br/>
	* 	</br>
	* - bitSize: (String) pdu bit size<br/>
	* 	</br>
	* - signalGrp: (String) signal group reference<br/>
	* 	</br>
	* - bitPosition: (String) signal group bit position<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU(String pdu,String bitSize,String signalGrp,String bitPosition)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_GROUP_UPDATE_BIT_DOES_NOT_FIT_INTO_PDU,
				IStatus.ERROR,
				new Object[] {pdu,bitSize,signalGrp,bitPosition},false);
	}

		public static final String CODE_BAD_REFERENCE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"BAD_REFERENCE", CODEPREFIX + "_" + 111, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String refparamname], 1=[java.lang.String refparamvalue], 2=[java.lang.String containertype], 3=[java.lang.String containername]}
	* - refparamname: (String) name of the reference parameter<br/>
	* 	</br>
	* - refparamvalue: (String) value of the reference parameter<br/>
	* 	</br>
	* - containertype: (String) type of container the broken element is in<br/>
	* 	</br>
	* - containername: (String) name of the container<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus BAD_REFERENCE(String refparamname,String refparamvalue,String containertype,String containername)
	{
		return new GeneratorOperationStatus(CODE_BAD_REFERENCE,
				IStatus.ERROR,
				new Object[] {refparamname,refparamvalue,containertype,containername},false);
	}

		public static final String CODE_PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED", CODEPREFIX + "_" + 113, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String pduName], 1=[java.lang.String globalModeParameterName], 2=[java.lang.String txModeName]}
	* - pduName: (String) pdu name<br/>
	* 	</br>
	* - globalModeParameterName: (String) global direct or mixed mode parameter name<br/>
	* 	</br>
	* - txModeName: (String) TransmissionMode name<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED(String pduName,String globalModeParameterName,String txModeName)
	{
		return new GeneratorOperationStatus(CODE_PDU_HAS_TX_MODE_WHICH_IS_GLOBALLY_DISABLED,
				IStatus.ERROR,
				new Object[] {pduName,globalModeParameterName,txModeName},false);
	}

		public static final String CODE_SIGNAL_IS_REFERENCED_MULTIPLE_TIMES = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_IS_REFERENCED_MULTIPLE_TIMES", CODEPREFIX + "_" + 121, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String containerType], 1=[java.lang.String containerName], 2=[java.lang.Integer references]}
	* - containerType: (String) type of container this signal is part of<br/>
	* 	</br>
	* - containerName: (String) name of container this signal is part of<br/>
	* 	</br>
	* - references: (int) number of references<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_IS_REFERENCED_MULTIPLE_TIMES(String containerType,String containerName,int references)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_IS_REFERENCED_MULTIPLE_TIMES,
				IStatus.ERROR,
				new Object[] {containerType,containerName,new Integer(references)},false);
	}

		public static final String CODE_SIGNAL_IS_REFERENCED_FROM = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_IS_REFERENCED_FROM", CODEPREFIX + "_" + 122, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String containerType], 1=[java.lang.String containerParentName], 2=[java.lang.String referenceParentType], 3=[java.lang.String referenceParentName]}
	* - containerType: (String) type of container this signal is part of<br/>
	* 	</br>
	* - containerParentName: (String) name of container this signal is part of<br/>
	* 	</br>
	* - referenceParentType: (String) type of referenced container<br/>
	* 	</br>
	* - referenceParentName: (String) name of referenced container<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_IS_REFERENCED_FROM(String containerType,String containerParentName,String referenceParentType,String referenceParentName)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_IS_REFERENCED_FROM,
				IStatus.ERROR,
				new Object[] {containerType,containerParentName,referenceParentType,referenceParentName},false);
	}

		public static final String CODE_SIGNAL_IS_NOT_REFERENCED = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"SIGNAL_IS_NOT_REFERENCED", CODEPREFIX + "_" + 123, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String containerType], 1=[java.lang.String containerParentName]}
	* - containerType: (String) type of signal container<br/>
	* 	</br>
	* - containerParentName: (String) name of signal container<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus SIGNAL_IS_NOT_REFERENCED(String containerType,String containerParentName)
	{
		return new GeneratorOperationStatus(CODE_SIGNAL_IS_NOT_REFERENCED,
				IStatus.WARNING,
				new Object[] {containerType,containerParentName},false);
	}

		public static final String CODE_TMS_OFF_TM_TRUE_OFF_TM_FALSE_ON = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"TMS_OFF_TM_TRUE_OFF_TM_FALSE_ON", CODEPREFIX + "_" + 124, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String ipduName]}
	* - ipduName: (String) name of <code>Com_IPduRefItem</code><br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus TMS_OFF_TM_TRUE_OFF_TM_FALSE_ON(String ipduName)
	{
		return new GeneratorOperationStatus(CODE_TMS_OFF_TM_TRUE_OFF_TM_FALSE_ON,
				IStatus.WARNING,
				new Object[] {ipduName},false);
	}

		public static final String CODE_TX_PDU_LACKS_MANDATORY_PARAM_CLEAR_UPDATEBIT = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"TX_PDU_LACKS_MANDATORY_PARAM_CLEAR_UPDATEBIT", CODEPREFIX + "_" + 128, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String txIPduName]}
	* - txIPduName: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus TX_PDU_LACKS_MANDATORY_PARAM_CLEAR_UPDATEBIT(String txIPduName)
	{
		return new GeneratorOperationStatus(CODE_TX_PDU_LACKS_MANDATORY_PARAM_CLEAR_UPDATEBIT,
				IStatus.ERROR,
				new Object[] {txIPduName},false);
	}

		public static final String CODE_ZERO_SIZE_SIGNALS_ARE_NOT_ALLOWED_FOR_NON_ZERO_PDUS = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"ZERO_SIZE_SIGNALS_ARE_NOT_ALLOWED_FOR_NON_ZERO_PDUS", CODEPREFIX + "_" + 129, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String sname], 1=[java.lang.String pdusize]}
	* - sname: (String) name of signal<br/>
	* 	</br>
	* - pdusize: (String) pdu size in bits/bytes<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus ZERO_SIZE_SIGNALS_ARE_NOT_ALLOWED_FOR_NON_ZERO_PDUS(String sname,String pdusize)
	{
		return new GeneratorOperationStatus(CODE_ZERO_SIZE_SIGNALS_ARE_NOT_ALLOWED_FOR_NON_ZERO_PDUS,
				IStatus.ERROR,
				new Object[] {sname,pdusize},false);
	}

		public static final String CODE_DUPLICATE_MACRO_NAME = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DUPLICATE_MACRO_NAME", CODEPREFIX + "_" + 130, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String name1], 1=[java.lang.String type1], 2=[java.lang.String type2]}
	* - name1: (String) name of first object<br/>
	* 	</br>
	* - type1: (String) type of first object<br/>
	* 	</br>
	* - type2: (String) type of second object<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DUPLICATE_MACRO_NAME(String name1,String type1,String type2)
	{
		return new GeneratorOperationStatus(CODE_DUPLICATE_MACRO_NAME,
				IStatus.ERROR,
				new Object[] {name1,type1,type2},false);
	}

		public static final String CODE_DATA_CONTEXT_PATH_NOT_EXISTING = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"DATA_CONTEXT_PATH_NOT_EXISTING", CODEPREFIX + "_" + 131, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String xpath]}
	* - xpath: (String) xpath of the non existing context item<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus DATA_CONTEXT_PATH_NOT_EXISTING(String xpath)
	{
		return new GeneratorOperationStatus(CODE_DATA_CONTEXT_PATH_NOT_EXISTING,
				IStatus.ERROR,
				new Object[] {xpath},false);
	}

		public static final String CODE_INITIAL_VALUE_CHANGES_BECAUSE_OF_OPTIMIZATION = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INITIAL_VALUE_CHANGES_BECAUSE_OF_OPTIMIZATION", CODEPREFIX + "_" + 132, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String name], 1=[java.lang.String type], 2=[java.lang.Long newInitVal], 3=[java.lang.Long origInitValue]}
	* - name: (String) name of the object<br/>
	* 	</br>
	* - type: (String) typer of the object<br/>
	* 	</br>
	* - newInitVal: (long) new value<br/>
	* 	</br>
	* - origInitValue: (long) original value<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INITIAL_VALUE_CHANGES_BECAUSE_OF_OPTIMIZATION(String name,String type,long newInitVal,long origInitValue)
	{
		return new GeneratorOperationStatus(CODE_INITIAL_VALUE_CHANGES_BECAUSE_OF_OPTIMIZATION,
				IStatus.WARNING,
				new Object[] {name,type,new Long(newInitVal),new Long(origInitValue)},false);
	}

		public static final String CODE_INVALID_VALUE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INVALID_VALUE", CODEPREFIX + "_" + 133, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String name], 1=[java.lang.String type], 2=[java.lang.String param], 3=[java.lang.String value]}
	* - name: (String) <br/>
	* 	</br>
	* - type: (String) <br/>
	* 	</br>
	* - param: (String) <br/>
	* 	</br>
	* - value: (String) <br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INVALID_VALUE(String name,String type,String param,String value)
	{
		return new GeneratorOperationStatus(CODE_INVALID_VALUE,
				IStatus.ERROR,
				new Object[] {name,type,param,value},false);
	}

		public static final String CODE_INVALID_IDENTIFIER = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INVALID_IDENTIFIER", CODEPREFIX + "_" + 135, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String name], 1=[java.lang.String type]}
	* - name: (String) value<br/>
	* 	</br>
	* - type: (String) type of object<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INVALID_IDENTIFIER(String name,String type)
	{
		return new GeneratorOperationStatus(CODE_INVALID_IDENTIFIER,
				IStatus.ERROR,
				new Object[] {name,type},false);
	}

		public static final String CODE_TRIGGER_CALLOUT_ENABLED_BUT_EMPTY = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"TRIGGER_CALLOUT_ENABLED_BUT_EMPTY", CODEPREFIX + "_" + 139, IStatus.WARNING);

	/**
	* @generated parameterusage: {0=[java.lang.String ipdu]}
	* - ipdu: (String) IPduName<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus TRIGGER_CALLOUT_ENABLED_BUT_EMPTY(String ipdu)
	{
		return new GeneratorOperationStatus(CODE_TRIGGER_CALLOUT_ENABLED_BUT_EMPTY,
				IStatus.WARNING,
				new Object[] {ipdu},false);
	}

		public static final String CODE_INVALID_INIT_VALUE = OperationStatusRegistry
	.register(GeneratorOperationStatus.class, 
	"INVALID_INIT_VALUE", CODEPREFIX + "_" + 140, IStatus.ERROR);

	/**
	* @generated parameterusage: {0=[java.lang.String name], 1=[java.lang.String kind], 2=[java.lang.String initValue]}
	* - name: (String) name of the signal<br/>
	* 	</br>
	* - kind: (String) kind of the signal<br/>
	* 	</br>
	* - initValue: (String) init value that cannot be converted<br/>
	* 	</br>
	**/
	public static final GeneratorOperationStatus INVALID_INIT_VALUE(String name,String kind,String initValue)
	{
		return new GeneratorOperationStatus(CODE_INVALID_INIT_VALUE,
				IStatus.ERROR,
				new Object[] {name,kind,initValue},false);
	}

	
	
	

	
}
