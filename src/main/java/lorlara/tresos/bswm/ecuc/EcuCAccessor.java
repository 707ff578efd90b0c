/*
 * Finds the configuration nodes of several modules through the generator context once, in the
 * constructor, and answers questions about them, using default values when a module or parameter
 * is absent. BswM must exist, which an assertion checks, while the other modules may stay null;
 * getPbcfgMConfig and getLinIfConfig throw EcuCNotFoundException for a missing module.
 * verifiedAccess is the shared lookup: it turns an unset parameter or a bad reference into
 * BswMAllocationException, which the query methods catch to fall back to their default.
 */
package lorlara.tresos.bswm.ecuc;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.ecuc.asr40.LinIfEcuCAccessor;
import lorlara.tresos.bswm.error.BswMAllocationException;
import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;

import java.util.Set;

/**
 * General EcuC Access class
 */


public class EcuCAccessor {

	private final DCtxt bswMDCtxt;
	private final BswMGenContext m_bswmGenContext; 
	private final DCtxt linIfDCtxt;
	private final DCtxt ecuCDCTxt;
	private final DCtxt comDCtxt;
	private final DCtxt pbcfgmDCtxt;
	private final DCtxt osDCtxt;
	public final BswMEcuCAccessor bswm;
	public final LinIfEcuCAccessor linIf;

	public EcuCAccessor(BswMGenContext bswmGenContext) {
		this.m_bswmGenContext = bswmGenContext;

		this.bswMDCtxt =  getConfigNode("BswM");
		BswMAssert.isNotNull(bswMDCtxt);
		this.bswMDCtxt.opt.setNoSchema(true);
		this.bswMDCtxt.opt.setExistingNodesOnly(true);
		this.linIfDCtxt =  getConfigNode("LinIf");
		this.ecuCDCTxt =  getConfigNode("EcuC");
		this.comDCtxt =  getConfigNode("Com");

		this.pbcfgmDCtxt = getConfigNode("PbcfgM");

		this.osDCtxt = getConfigNode("Os");
		
		// Init submodule accessors
		this.bswm = new BswMEcuCAccessor(this);
		// Both submodule accessors are created only after every DCtxt field is assigned, because
		// they are handed this.
		this.linIf = new LinIfEcuCAccessor(this);
	}

	/**
	 * @return string array with all postbuild selectable module variants
	 */
	public String[] getPostBuildSelectableVariants() {
		return bswMDCtxt.xpath.getValues("variant:all()");
	} 

	public boolean isMulticoreEcu() {
		if(this.osDCtxt!=null) {
			try {
				final DCtxt varOsNumCores = verifiedAccess(osDCtxt, "OsOS/OsNumberOfCores");
				// More than one core means multicore; a missing Os module or parameter gives
				// false.
				return varOsNumCores.var.getInt() > 1;
			} catch (BswMAllocationException e) {
				// parameter not found, assume default.
				return false;
			}
		}
		return false;
	}

	public int getIpduGroupVectorSize() {
		long result = 1; // in Bytes
		if(this.comDCtxt != null) {
			try {
				final DCtxt comNumIPduGroups = verifiedAccess(comDCtxt, "ComGeneral/ComSupportedIPduGroups");
				// Bytes needed for one bit per group, by rounding up: 8 groups give (7/8)+1 = 1
				// byte, and 9 give (8/8)+1 = 2; a value of 0 also gives 1, since Java integer
				// division truncates -1/8 to 0.
				final long maxValue = comNumIPduGroups.var.getInt(); 
				
				// Compute size of vector:
				result = (maxValue-1)/8 + 1L;     
			} catch (BswMAllocationException e) {
				// parameter not found, assume default.
			}
		}
		return (int)result;
	}
	
	public TypeEnum getEcuCPduIdType() {
		TypeEnum result = null;
		if(this.ecuCDCTxt != null) {
			try {
				final DCtxt pduIdTypeCtx = verifiedAccess(ecuCDCTxt, "EcucPduCollection/PduIdTypeEnum");
				// The stored string must match a TypeEnum constant name; a missing module or
				// parameter leaves null, which becomes UINT16 below.
				result = TypeEnum.valueOf(pduIdTypeCtx.var.getString());
			} catch (BswMAllocationException e) {
				// parameter not found, assume default.
			}
		}
		if(result == null) {
			result = TypeEnum.UINT16;
		}
		return result;
	}

	
	public BswMGenContext getBswmGenContext() {
		return m_bswmGenContext;
	}


	public DCtxt getPbcfgMConfig() {
		if (this.pbcfgmDCtxt == null) throw new EcuCNotFoundException();
		return this.pbcfgmDCtxt;
	}

	public DCtxt getBswMConfig() {
		return this.bswMDCtxt.get();
	}


	public DCtxt getLinIfConfig() {
		if (this.linIfDCtxt == null) throw new EcuCNotFoundException();
		return this.linIfDCtxt.get();
	}

	private DCtxt getConfigNode(final String moduleShortName) {
		CodeGeneratorContext context = getBswmGenContext().getCodeGeneratorContext();
		final Set<String> moduleIds = context.getModuleIds(moduleShortName);
		if(moduleIds.isEmpty()) {
			return null;
		}
		// Only the first module id and its first configuration are used; an empty set at either
		// step yields null for that module.
		final String moduleId = moduleIds.iterator().next(); // get the first entry
		final Set<String> moduleConfigs = context.getModuleConfigurations(moduleId);
		if(moduleConfigs.isEmpty()) {
			return null;
		}
		final String moduleConfigName = moduleConfigs.iterator().next(); // get the first entry
		return context.getModuleConfigurationDCtxtVariable(moduleConfigName);
	}

	/**
	 * @return always a valid context
	 * @throws BswMAllocationException if the paramName is not defined, or invalid reference
	 */
	public static DCtxt verifiedAccess(DCtxt parentCtr, String paramName){
		final DCtxt child = parentCtr.get(paramName);
		if(child==null) {
			throw new BswMAllocationException("The EcuC parameter " +paramName+ " has not been set. "
					+"Path to the parent container: "+parentCtr.getPathWithoutType()+".");
		}
		// The validity check applies only when the child is a reference, so plain values pass
		// through.
		if(child.ref.isRef() && !child.ref.isValidRef()) {
			throw new BswMAllocationException("The EcuC parameter "+child.getName()+" is not a valid reference. "
					+"Path to the EcuC parameter: "+child.getPathWithoutType()+".");
		}
		return child;
	}

}
