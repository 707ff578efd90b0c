package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * This class is used to represent the ComGWDestination data structure.
 *
 * ComGwSignal --> ComGWDestinationRef                               |
 *     \ --> ComGwDestination --> ComGWDestinationRef                |--> ComGWSourceRef
 *     \ --> ComGwDestination --> ComGWDestinationRef                 
 *     \ --> ComGwDestination --> ComGWDestinationRef 
 * 
 *  When looping through the tx route destinations in the ComGWSource class,
 *  we generate a ComGWDestination for each one in the list.  Here we assert
 *  all the rx source signal information matches the tx destination signal and
 *  save the source along with the next destination so we can traverse the 
 *  routes from the source to any of the destination(s).
 */
public class ComGWDestinationType extends ComStruct implements IConditionalMembers
{
	// Members
	public UInt8 ComGWDestinationSelect;
	/**
	 * Points at the tx signal or tx signal group; ComGWDestinationSelect tells which of the two it
	 * is.
	 */
	public PBPtr<CType> ComGWDestinationRef;
	public ComConfigCheckType ComConfigCheckData;

	// The following are not included in the CType hierarchy
	JavaGenContext m_Context;
	ComStruct m_SourceSignal;
	
	private final String m_DestSignalName;
	
	/**
	 * Configure/Generate A ComGWDestinationType
	 * 
	 * 
	 * 
	 * ComGwSignal --> ComGWDestinationRef                               |
	 *     \ --> ComGwDestination --> ComGWDestinationRef                |--> ComGWSourceRef
	 *     \ --> ComGwDestination --> ComGWDestinationRef                 
	 *     \ --> ComGwDestination --> ComGWDestinationRef
	 */
	public ComGWDestinationType(JavaGenContext context, DCtxt txDestinationCtxt, Com_ConfigLayoutType comLayoutCfg, ComStruct sourceSignal, boolean isPrecondAssertEnabled, String sourceSignalName)
	{
		// Always call base
		super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());

		isComPrecondAssertEnabled = isPrecondAssertEnabled;
		
		// Store data
		m_SourceSignal = sourceSignal;
		m_Context = context;
		m_DestSignalName = txDestinationCtxt.getName();
		
		// The destination name is looked up in the tx signal map only, so a name that exists just
		// as an rx signal is not found here.
		ComStruct destSignal = comLayoutCfg.getTxSignalsMap().get(m_DestSignalName);
		
		// If reportFatalError returns instead of throwing, destSignal stays null and the
		// compatibility check below runs with a null destination.
		if(destSignal==null)
		{
			ComHelper.reportFatalError(m_Context,
								       GeneratorOperationStatus.ERROR_GW_DESTINATION_SIGNAL_NOT_TX(m_DestSignalName));
		}		
		
		// Perform compatibility check for tx signals
		assertSourceDestCompatibility(m_SourceSignal,sourceSignalName,destSignal,m_DestSignalName);
			
		// Select values: 0 is a plain tx signal, 1 is a tx signal group and 2 is a group signal.
		// They must match the values ComGWSourceType uses, because both are passed to
		// gwType2String.
		if (destSignal instanceof ComTxSignalType) 
		{
			ComGWDestinationRef = new PBPtr<CType>(destSignal);
			
			if (((ComTxSignalType)destSignal).isGroupSignal()) 
			{
				ComGWDestinationSelect = new UInt8(ComDefs.COM_GW_GROUP_SIGNAL);
			} 
			else 
			{
				ComGWDestinationSelect = new UInt8(ComDefs.COM_GW_SIGNAL);
			}
		} 
		else if (destSignal instanceof ComTxSignalGroupType) 
		{
			ComGWDestinationRef = new PBPtr<CType>(destSignal);
			ComGWDestinationSelect = new UInt8(ComDefs.COM_GW_SIGNAL_GROUP);
		}
		
		if(isComPrecondAssertEnabled)
		{
			ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_GW_DESTINATION.make();
		}
		
		// Neither branch above matched, so the destination is neither a tx signal nor a tx signal
		// group.
		if (ComGWDestinationRef == null) 
		{
			ComHelper.reportFatalError(m_Context,GeneratorOperationStatus.ERROR_GW_DESTINATION_SIGNAL_NOT_FOUND(m_DestSignalName));
		}
		
		// Give user an understandable comment for track down GW errors from over-longs
		ComGWDestinationSelect.setComment(ComHelper.gwType2String(
				(int)ComGWDestinationSelect.getValue()));
			
		// Always call init()
		init();			
	}

	
	/**
	 * Prototype.  Used for over-long checks
	 */
	private ComGWDestinationType(IMemberSorter memberSorter, boolean isComPrecondAssertEnabled)
	{
		// Always call base
		super(memberSorter);
		// A prototype only gives the layout for over-long checks, so it has no destination name.
		this.m_DestSignalName = null;
		this.isComPrecondAssertEnabled = isComPrecondAssertEnabled;
	}
	
	/**
	 * Prototype.  Used for over-long checks
	 */
	public static ComGWDestinationType getPrototype(IMemberSorter memberSorter,boolean isComPrecondAssertEnabled) 
	{
		ComGWDestinationType prototype = new ComGWDestinationType(memberSorter,isComPrecondAssertEnabled);
		
		prototype.ComGWDestinationSelect = PrimitivePrototypes.getUInt8Prototype();
		// The pointer target is only a byte-sized placeholder, because the prototype needs pointer
		// width, not a real target.
		prototype.ComGWDestinationRef = new PBPtr<CType>(PrimitivePrototypes.getUInt8Prototype(),null);
		
		prototype.ComConfigCheckData = ComConfigCheckType.getPrototype();
		
		// init() is called after every member is assigned, so the prototype's layout includes all
		// of them.
		prototype.init(); 
		
		return prototype;
	}

	/**
	 * Perform an assertion between the source and destination signal information.
	 * If anything is different in the source - destination mapping, we generate
	 * an error and we currently only support group signal to group signal or
	 * non-group signal to non-group signal routes.
	 */
	private void assertSourceDestCompatibility(ComStruct sourceSignal,String sourceSignalName,ComStruct destSignal,String destSignalName) {
		
		// No support for mixing and matching of rx/tx signal and signal group...
		if((sourceSignal instanceof ComRxSignalType 		&& !(destSignal instanceof ComTxSignalType))      ||
		    (sourceSignal instanceof ComRxSignalGroupType 	&& !(destSignal instanceof ComTxSignalGroupType))   )
		{
			ComHelper.reportFatalError(m_Context,
				GeneratorOperationStatus.ERROR_GW_TYPE_MISMATCH(sourceSignalName, destSignalName));
		}
		
		// Data type compatibility check for normal signals
		if(sourceSignal instanceof ComRxSignalType)
		{
			// These casts rely on the mismatch check above having stopped a non-tx destination. If
			// that report does not throw, this cast fails.
			ComRxSignalType sourceSig = (ComRxSignalType)sourceSignal;
			ComTxSignalType destSig = (ComTxSignalType)destSignal;
			
			if(sourceSig.getType()!=destSig.getType())
			{
				ComHelper.reportFatalError(m_Context,
					GeneratorOperationStatus.ERROR_GW_DATA_TYPE_MISMATCH(sourceSignalName, destSignalName, 
						sourceSig.getType().toString(), destSig.getType().toString()));
			}
		
		} // Data type and position compatibility check for signal group
		if(sourceSignal instanceof ComRxSignalGroupType)
		{
			ComRxSignalGroupType sourceSigGrp = (ComRxSignalGroupType)sourceSignal;
			ComTxSignalGroupType destSigGrp = (ComTxSignalGroupType)destSignal;
			
			// Equal counts, together with finding a position match for each source member, mean
			// every source group signal has a destination partner.
			if(sourceSigGrp.getGroupSignals().size()!=destSigGrp.getGroupSignals().size())
			{
				ComHelper.reportFatalError(m_Context,
					GeneratorOperationStatus.ERROR_GW_SIGNALGROUP_SIGNALCOUNT_MISMATCH(sourceSignalName, destSignalName));
			}
			
			// Cross-check the signals
			for(ComRxSignalType sourceGrpSig:sourceSigGrp.getGroupSignals())
			{
				ComTxSignalType destGrpSig = null;
				
				for(ComTxSignalType txGrpSig:destSigGrp.getGroupSignals())
				{
					// Group members are paired by their position in the RAM buffer, not by name or
					// list order.
					if(sourceGrpSig.getSignalPositionInRamBuffer()==txGrpSig.getSignalPositionInRamBuffer())
					{
						destGrpSig = txGrpSig;
						break;
					}
				}
				
				if(destGrpSig==null)
				{
					ComHelper.reportFatalError(m_Context,
						GeneratorOperationStatus.ERROR_GW_SIGNALGROUP_SIGNALPOS_NOMATCH(sourceGrpSig.getSignalName(), sourceSignalName, destSignalName));						
				}
				
				// destGrpSig is null here if the report above did not throw.
				if(sourceGrpSig.getType()!=destGrpSig.getType())
				{
					ComHelper.reportFatalError(m_Context,
						GeneratorOperationStatus.ERROR_GW_GROUPSIG_DATA_TYPE_MISMATCH(sourceSignalName, sourceGrpSig.getSignalName(), 
																					   destSignalName, destGrpSig.getSignalName(),
																				       sourceGrpSig.toString(), destGrpSig.toString()));
				}
				if(sourceGrpSig.getBitSize()!=destGrpSig.getBitSize())
				{
					ComHelper.reportFatalError(m_Context,
						GeneratorOperationStatus.ERROR_GW_GROUPSIG_BITSIZE_MISMATCH(sourceSignalName, sourceGrpSig.getSignalName(), destSignalName, destGrpSig.getSignalName()));
				}										
			}
			
			// The group's starting bit and total bit size must also match, so the group can be
			// copied as a whole.
			if(sourceSigGrp.getBitPosInFirstByte()!=destSigGrp.getBitPosInFirstByte())
			{
				ComHelper.reportFatalError(m_Context,
						GeneratorOperationStatus.ERROR_GW_SIGNALGROUP_OFFSET_MISMATCH(sourceSignalName, destSignalName));							
			}
			if(sourceSigGrp.getBitSize()!=destSigGrp.getBitSize())
			{
				ComHelper.reportFatalError(m_Context,
						GeneratorOperationStatus.ERROR_GW_SIGNALGROUP_LENGTH_MISMATCH(sourceSignalName, destSignalName));											
			}
		}
	}

	/** 
	 * IConditionalMembers Interface
	 */
	@Override
	public boolean exists(String memberName) 
	{
		// Individual signal and signal group signals get the flag(s)
		if("ComConfigCheckData".equals(memberName))
		{
			// ComConfigCheckData only exists when precondition asserts are enabled. It is only
			// built in that case too, so it is never emitted without a value.
			return isComPrecondAssertEnabled;
		}
		
		return super.exists(memberName);
	}
	
	public String getDestSignalName() { return m_DestSignalName; }

	private final boolean isComPrecondAssertEnabled;
}
