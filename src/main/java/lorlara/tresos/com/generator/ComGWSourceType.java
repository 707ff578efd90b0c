package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.ComConfigCheckDataType;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.List;

/**
 * This class is used to represent the ComGWSource data structure.
 * 
 * 
 * 
 *  ComGwSignal --> ComGWDestinationRef                               |
 *     \ --> ComGwDestination --> ComGWDestinationRef                 |--> ComGWSourceRef
 *     \ --> ComGwDestination --> ComGWDestinationRef                 
 *     \ --> ComGwDestination --> ComGWDestinationRef
 * 
 */
public class ComGWSourceType extends ComStruct implements IConditionalMembers
{
	// Members
	public UInt8 ComGWSourceSelect;	
	/**
	 * Points at the rx signal or rx signal group; ComGWSourceSelect tells which of the two it is.
	 */
	public PBPtr<CType> ComGWSourceRef;
	/**
	 * Both values are built by gwDestinationRef so their size fits the index type. Num counts this
	 * source's entries starting at First.
	 */
	public PrimitiveType ComGWDestinationNumRef;
	public PrimitiveType ComGWDestinationFirstRef;
	public ComConfigCheckType ComConfigCheckData;
	
	// The following are not included in the CType hierarchy
	JavaGenContext m_Context;
	DCtxt m_SourceContext;
	DCtxt m_ComModuleContext;
	Com_ConfigLayoutType m_ComLayoutCfg;
		
	ComStruct m_SourceSignal;
	String m_SourceSignalName;
	private final boolean isComPrecondAssertEnabled;
	/**
	 * Not read in this class.
	 */
	List<DCtxt> m_RouteTxDestinations;
	
	
	/**
	 * Prepare and construct the portion of the ComGWSource data structure which
	 * has source reference information.  The full destinations list is filled in
	 * later using the method processDestinationRefs below.
	 */
	public ComGWSourceType(JavaGenContext context, 
							ComStruct sourceSignal, 
							String sourceSignalName, 
							DCtxt rxSourceCtxt, 
							Com_ConfigLayoutType comLayoutCfg, 
							boolean isPrecondAssertEnabled)
	{
		// Always call base
		super(comLayoutCfg.getTypeDescriptors().getDefaultMemberSorter());
		
		// Store data
		m_Context = context;
		m_SourceContext = rxSourceCtxt;
		// The Com module configuration context is stored but not read in this class.
		m_ComModuleContext = m_Context.gen.getModuleConfigurationDCtxtVariable("Com");
		m_ComLayoutCfg = comLayoutCfg;
		m_SourceSignal = sourceSignal;
		m_SourceSignalName = sourceSignalName;	
		isComPrecondAssertEnabled = isPrecondAssertEnabled;
		
		// Select the correct union member
		if(sourceSignal instanceof ComRxSignalType)
		{
			ComGWSourceRef = new PBPtr<CType>(sourceSignal);
			// An rx signal that belongs to a group (m_SigGrp is set) uses select 2, and a
			// standalone rx signal uses 0. The same encoding is used for destinations.
			if(((ComRxSignalType)sourceSignal).m_SigGrp==null)
			{				
				ComGWSourceSelect = new UInt8(ComDefs.COM_GW_SIGNAL);
			}
			else
			{
				ComGWSourceSelect = new UInt8(ComDefs.COM_GW_GROUP_SIGNAL);
			}
		}			
		else if(sourceSignal instanceof ComRxSignalGroupType)
		{
			ComGWSourceRef = new PBPtr<CType>(sourceSignal);
			ComGWSourceSelect = new UInt8(ComDefs.COM_GW_SIGNAL_GROUP);
		}				
		
		if(isPrecondAssertEnabled)
		{
			ComConfigCheckData = ComConfigCheckDataType.COM_CONFIG_CHECK_GW_SOURCE.make();
		}
			
		// Error if there is a GW signal name but no Rx Signal
		if (ComGWSourceRef == null) 
		{
			// Both union branches above failed, so the source is neither an rx signal nor an rx
			// signal group.
			ComHelper.reportFatalError(context,GeneratorOperationStatus.ERROR_GW_SOURCE_SIGNAL_NOT_FOUND(m_SourceSignalName));
		}
		
		// Add this signal to the list of all gated signal names
		comLayoutCfg.getGatedRxSignalsList().add(m_SourceSignalName);
		
		// Give user an understandable comment for track down GW errors from over-longs
		ComGWSourceSelect.setComment(ComHelper.gwType2String((int)ComGWSourceSelect.getValue()));
		
		// Always call init()
		init();		
	}
	
	/**
	 * Prototype.  Used for over-long checks
	 */
	private ComGWSourceType(IMemberSorter memberSorter, boolean isComPrecondAssertEnabled)
	{
		// Always call base
		super(memberSorter);
		this.isComPrecondAssertEnabled = isComPrecondAssertEnabled;
	}	
	
	/**
	 * Prototype.  Used for over-long checks
	 */
	public static ComGWSourceType getPrototype(IMemberSorter memberSorter, ComTypeVariantFactories primitiveFactories, boolean isComPrecondAssertEnabled) 
	{
		ComGWSourceType prototype = new ComGWSourceType(memberSorter, isComPrecondAssertEnabled);
		
		// Setup union structure
		prototype.ComGWSourceSelect = PrimitivePrototypes.getUInt8Prototype();
		// Byte-sized placeholder target: only the pointer width matters for the over-long check.
		prototype.ComGWSourceRef = new PBPtr<CType>(PrimitivePrototypes.getUInt8Prototype(),null);
		
		// Use primitive factories to get type-size correct destinations types
		prototype.ComGWDestinationNumRef = PrimitivePrototypes.getComGWDestinationRefTypePrototype(primitiveFactories);
		prototype.ComGWDestinationFirstRef = PrimitivePrototypes.getComGWDestinationRefTypePrototype(primitiveFactories);		
				
		prototype.ComConfigCheckData = ComConfigCheckType.getPrototype();
		
		prototype.init();
		
		return prototype;
	}	
		
	/**
	 * Process destination linked-lists
	 * 
	 * Given the signal information and rxSource, find all the destination
	 * references in XML.
	 * 
	 * Create new destination types based on the list of destination signal
	 * references.
	 */
	public void processDestinationRefs(ComTypeVariantFactories primitiveFactories)
	{
		// Need to do processing if Source Context was present in XML
		if(m_SourceContext.isValid())
		{
			// Find all the GWDestination references under a Gateway Source Signal		
			List<DCtxt> txDestinationsRefs = m_SourceContext.xpath.getAll("./*/ComGwSignalRef");
			
			// Tx destinations for given Com rx signal / Com rx signal group
			for(DCtxt txDestinationsRef:txDestinationsRefs)
			{
				// And process the destination
				DCtxt txDestination = txDestinationsRef.ref.getRef();
	
				// References that do not resolve are skipped silently and add no entry.
				if(txDestination!=null)
				{
					// Set "First" and also update Num later
					if( ComGWDestinationFirstRef == null )
					{
						// First is the global destination list length before this source adds
						// anything, i.e. the index of its first entry. For example, with 5
						// existing entries First is 5.
						ComGWDestinationFirstRef = primitiveFactories.gwDestinationRef.create(
								m_ComLayoutCfg.ComGWDestination.getLength());
					}
					
					// Check for dest rx signals			
					String destSignalName = txDestination.getName();
					
					// A destination that is an rx signal is reported and skipped. It adds nothing
					// but can still leave First set.
					if(m_ComLayoutCfg.getRxSignalsMap().get(destSignalName)!=null)
					{
						ComHelper.reportFatalError(m_Context,
								GeneratorOperationStatus.ERROR_GW_DESTINATION_SIGNAL_NOT_TX(destSignalName));
						// If reportFatalError returns, processing goes on with the next
						// destination.
						continue;
					}
					
					// Create new destination type and push back into the list of destinations
					m_ComLayoutCfg.ComGWDestination.add(
						new ComGWDestinationType(m_Context,txDestination,m_ComLayoutCfg,m_SourceSignal,isComPrecondAssertEnabled, m_SourceSignalName));
				}
			}
			
			if( ComGWDestinationFirstRef == null )
			{
				ComGWDestinationFirstRef = primitiveFactories.gwDestinationRef.create(
						m_ComLayoutCfg.ComGWDestination.getLength());
			}
			
			// Update the number of destinations based on the destination list size
			ComGWDestinationNumRef = primitiveFactories.gwDestinationRef.create(
										m_ComLayoutCfg.ComGWDestination.getLength()-ComGWDestinationFirstRef.getValue());
			
			// A gated source signal needs at least one valid destination
			if(ComGWDestinationNumRef.getValue()==0L)
			{
				// Thrown directly rather than reported, so generation stops even when no entry was
				// added.
				throw new ComGeneratorException("No valid GW destinations");
			}
		}
		else
		{
			// Set destination and number to 0
			ComGWDestinationNumRef = primitiveFactories.gwDestinationRef.create(0L);
			// A source with no context gets an empty range (0, 0) and no destinations.
			ComGWDestinationFirstRef = primitiveFactories.gwDestinationRef.create(0L);
		}
		
		// Update struct
		init();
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
			return isComPrecondAssertEnabled;
		}
		
		return super.exists(memberName);
	}	
}
