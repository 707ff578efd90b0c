package lorlara.tresos.dlt.ecuc;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.dlt.exceptions.DltGeneratorException;
import lorlara.tresos.dlt.generated.operationstatus.DltOperationStatus;
import lorlara.tresos.dlt.generator.DltGenContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions.IPortAPIOption;

import java.util.Optional;
import java.util.Set;

/**
 * Provides read access to the Dlt configuration and the Dlt related AUTOSAR
 * model elements.
 */
public class DltEcuCAccessor {

	/* static identifiers */
	private static final String DLT_SW_COMP_TYPE = "/AUTOSAR_Dlt/SwComponentTypes/Dlt";
	private static final String DLT_SERVICE_PORT_INTERFACE = "/AUTOSAR_Dlt/PortInterfaces/DLTService";
	private static final String SW_COMP_TYPES_PACKAGE = "/AUTOSAR_Dlt/SwComponentTypes";
	private static final String IMPL_DATA_TYPES_PACKAGE = "/AUTOSAR_Dlt/ImplementationDataTypes";
	private static final String PORT_INTERFACES_PACKAGE = "/AUTOSAR_Dlt/PortInterfaces";

	private final IAUTOSAR autosarRoot;

	/* The Data Context object */
	private DCtxt dltDCtxt;

	/**
	 * Both fields are read once here and never refreshed, so the accessor reflects the data
	 * context of the generator run that built it.
	 */
	public DltEcuCAccessor(DltGenContext dltGenContext) {
		this.dltDCtxt = dltGenContext.getCodeGeneratorContext().getDCtxtVariable();
		this.autosarRoot = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, this.dltDCtxt);
	}

	/* Read-Functions */

	/**
	 * Get the Dlt configuration.
	 * 
	 * @return The Dlt configuration data context
	 */
	public DCtxt getDltConfig() {
		return this.dltDCtxt;
	}

	/**
	 * Get the BaseCpu Byte Order
	 * 
	 * @param genContext The code generator context
	 * @return The configured byte order
	 */
	public String getBaseCpuByteOrder(JavaGenContext genContext) {
		// The byte order lives in the Base module, so it is read from the context of the given
		// generator rather than from the Dlt configuration held here.
		DCtxt basicsDCtxt = genContext.gen.getDCtxtVariable();
		String ecuBasicByteOrderPath = "/AUTOSAR/TOP-LEVEL-PACKAGES/Base/ELEMENTS/Base/BaseCpuConfig/BaseCpuConfig_byteorder";
		DCtxt basicCpuByteOder = basicsDCtxt.get(ecuBasicByteOrderPath);
		return basicCpuByteOder.var.getString();
	}

	/**
	 * Get the Dlt Rte Usage.
	 * 
	 * @return Is Dlt Rte Usage enabled?
	 */
	public boolean getDltRteUsage() {
		// Like the other boolean getters, this assumes the parameter exists; a missing node is not
		// caught here.
		return this.getDltConfig().get("DltGeneral/DltRteUsage").var.getBool();
	}

	/**
	 * Get the Dlt Tuple endianness parameter.
	 * 
	 * @return The configured DltTupleEndianness value
	 */
	public boolean getDltTupleEndianness() {
		return this.getDltConfig().get("DltGeneral/DltTupleEndianness").var.getBool();
	}

	/**
	 * Get the Dlt Vfb main function period parameter.
	 * 
	 * @return true if the parameter is present and false if it is null
	 */
	public boolean getDltVfbMainFunctionPeriod() {
		boolean returnValue = false;
		// Only the presence of the node is tested, not its value, so an existing parameter yields
		// true whatever period it holds.
		Object vfbMainFunctionPeriod = this.getDltConfig().get("DltGeneral/DltVfbMainFunctionPeriod");
		if (vfbMainFunctionPeriod != null) {
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Get the Dlt Vfb send hook function parameters.
	 * 
	 * @return The configured DltVfbSendHookFunctionParameters value
	 */
	public boolean getDltVfbSendHookFunctionParameters() {
		return this.getDltConfig().get("DltGeneral/DltVfbSendHookFunctionParameters").var.getBool();
	}

	/**
	 * Get the Dlt implement Vfb trace parameter.
	 * 
	 * @return The configured DltImplementVfbTrace value
	 */
	public boolean getDltImplementVFBTrace() {
		return this.getDltConfig().get("DltGeneral/DltImplementVfbTrace").var.getBool();
	}

	/**
	 * Get the Dlt Header Payload Endiannes parameter.
	 * 
	 * @return The configured header payload endianness
	 */
	public String getDltHeaderPayloadEndiannes() {
		return this.getDltConfig().get("DltMultipleConfigurationContainer/DltProtocol/DltHeaderPayloadEndianes").var.getString();
	}

	/**
	 * Get the Dlt Autosar Version.
	 * 
	 * @return The configured DltServiceAPI value
	 */
	public String getDltAutosarVersion() {
		return this.getDltConfig().get("DltMultipleConfigurationContainer/DltServiceAPI/DltServiceAPI").var.getString();
	}

	/**
	 * Get the Dlt Protocol Version
	 * 
	 * @return An Integer number of 1 or 2
	 */
	public long getDltProtocolVersion() {
		// Values outside 1..2 fall back to 1, e.g. a configured 3 or 0 yields 1.
		long returnValue = 1;
		long dltProtocolVersion = this.getDltConfig().get("DltGeneral/DltProtocolVersion").var.getInt();
		if (dltProtocolVersion <= 2 && dltProtocolVersion >= 1) {
			returnValue = dltProtocolVersion;
		}
		return returnValue;
	}

	/**
	 * Get the Dlt Context ID length
	 * 
	 * @return An Integer Number
	 */
	public long getDltCtxIdLength() {
		// Defaults to 4 when the parameter is absent or outside 1..255, e.g. 0 or 300 yields 4
		// while 8 is kept.
		long returnValue = 4;
		Optional<DCtxt> dltContextIdLength = Optional.ofNullable(this.getDltConfig().get("DltGeneral/DltContextIdLength"));
		if (dltContextIdLength.isPresent()) {
			long value = dltContextIdLength.get().var.getInt();
			if (value <= 255 && value >= 1) {
				returnValue = value;
			}
		}
		return returnValue;
	}

	/**
	 * Get the Dlt Application ID length
	 * 
	 * @return An Integer Number
	 */
	public long getDltAppIdLength() {
		// Same rule as the context ID length: absent or outside 1..255 gives 4.
		long returnValue = 4;
		Optional<DCtxt> dltApplicationIdLength = Optional.ofNullable(this.getDltConfig().get("DltGeneral/DltApplicationIdLength"));
		if (dltApplicationIdLength.isPresent()) {
			long value = dltApplicationIdLength.get().var.getInt();
			if (value <= 255 && value >= 1) {
				returnValue = value;
			}
		}
		return returnValue;
	}

	/**
	 * Check if the SWCD where Dlt make part exists
	 */
	public void checkDltSWCD() {
		// All three packages must exist; any one missing aborts generation with NO_DLT_SWCD.
		if (null == DataModelAccess.getEntityByASPath(this.autosarRoot, SW_COMP_TYPES_PACKAGE)
				|| null == DataModelAccess.getEntityByASPath(this.autosarRoot, PORT_INTERFACES_PACKAGE)
				|| null == DataModelAccess.getEntityByASPath(this.autosarRoot, IMPL_DATA_TYPES_PACKAGE)) {
			throw new DltGeneratorException(DltOperationStatus.NO_DLT_SWCD());
		}
	}

	/**
	 * Get the DLT Software Component Type
	 * 
	 * @return The DLT Software Component Type
	 */
	public ISwComponentType getDltSoftwareComponentType() {
		// Returns whatever the path lookup returns; callers that need the type should run
		// checkDltSWCD first.
		return DataModelAccess.getEntityByASPath(autosarRoot, DLT_SW_COMP_TYPE);
	}

	/**
	 * Get the DLT Service Port Interface
	 * 
	 * @return the DLT Service Port Interface
	 */
	public IClientServerInterface getDltServicePortInterface() {
		return DataModelAccess.getEntityByASPath(autosarRoot, DLT_SERVICE_PORT_INTERFACE);
	}

	/**
	 * Get all Port API Options
	 * 
	 * @return Set of all Port API Options
	 */
	public Set<IEntity> getPortAPIOptions() {
		return DataModelAccess.getEntitiesByType(this.autosarRoot, IPortAPIOption.class);
	}

	/**
	 * @return Set of all basic software module descriptions
	 */
	public Set<IEntity> getAllBswmdEntities() {
		return DataModelAccess.getEntitiesByType(this.autosarRoot, IBswModuleDescription.class);
	}

}
