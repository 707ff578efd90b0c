package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.error.BswMAssert;
import lorlara.tresos.bswm.model.AbstractBswMAction;
import lorlara.tresos.bswm.model.AbstractBswMExecutableHandler;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMRule;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.SchMSwitchAction;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.BswmPartitionModel;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that sorts SchM_Switch actions per partition by request source. Its maps are filled
 * once at construction and must be rebuilt through createInstance whenever the partition model
 * changes.
 */
public class EntitiesGenerator {

	/**
	 * Stays null until createInstance runs, so getInstance and hasManagedModeGroups assert before
	 * that call.
	 */
	private static EntitiesGenerator instance = null;
	
	/**
	 * partitionModel The BswM partition model.
	 */
	private BswmPartitionModel partitionModel;

	/**
	 * bswEntrySet A list of all BswM requesters towards BswM.
	 */
	private Map<BswMPartition, Set<BswMModeRequestSourceEnum>> bswEntriesMap;

	/**
	 * calledEntities A map that maps for each requester a Set of all managed
	 * mode groups that are SchedMSwitch'd by the requester. Other than
	 * bswEntrySet this set does not contain requesters where no mode
	 * arbitration rule is immediately.
	 */
	private Map<BswMPartition, Map<BswMModeRequestSourceEnum, Set<String>>> calledEntitiesMap;

	/**
	 * bswmdMainFunctionMap A Set per partition of all mode groups that are scheduled by
	 * BswM_MainFunction.
	 */
	private Map<BswMPartition, Set<String>> bswmdMainFunctionMap = new LinkedHashMap<>();

	/**
	 * BswMModeNotificationPortMap 
	 *	Holds a map for each BswMPartition of ModeNotificationPorts (-),
	 * 	which holds the SchedM Switch port-names(-).
	 */
	private Map<BswMPartition, Map<ModeRequestPort, Set<String>>> modeNotificationPortsMap;
	
	/**
	 * swcPortsMap 
	 *	Holds a map for each BswMPartition of SWC mode request/notification handlers (-),
	 * 	which holds the SchedM Switch port-names(-).
	 */
	private Map<BswMPartition, Map<AbstractBswMExecutableHandler, Set<String>>> swcPortsMap;
	
	
	/**
	 * 
	 * When a handler (SWC-Executable) schedms two different partitions <br>
	 * the generated function-Entries might clash because of the same name <br>
	 * this function decides if a partName+executableName schema shall be used.
	 * 
	 * @param searchedHandler the input handler
	 * @return true if a partname-suffix should be used
	 */
	public boolean usePartitionSuffixInHandlerName(AbstractBswMExecutableHandler searchedHandler) {
		
		//check
		boolean handlerFound = false;
		boolean otherPartitionHandlerFound = false;		
		// First pass only checks that the handler is registered in some partition. An unknown
		// handler never gets a suffix, even if its executable name repeats.
		for (BswMPartition part : swcPortsMap.keySet()) {
			for (AbstractBswMExecutableHandler handler : swcPortsMap.get(part).keySet()) {
				if (searchedHandler.equals(handler)) {
					handlerFound = true;
				}
			}
		}
		
		// Second pass compares executable names, not handler identity, against every other
		// partition. The same executable in partitions A and B makes both handlers report true.
		if (handlerFound) {
			for (BswMPartition part : swcPortsMap.keySet()) {
				if (!part.equals(searchedHandler.getPartition())) {
					for (AbstractBswMExecutableHandler handler : swcPortsMap.get(part).keySet()) {
						if(handler.getExecutableName().equals(searchedHandler.getExecutableName())) {
							otherPartitionHandlerFound = true;
						}
					}
				}
			}		
			return otherPartitionHandlerFound;
		} else {
			return false;
		}
		
	}
	
	
	/**
	 * @return the swcPortsMap
	 */
	public Map<BswMPartition, Map<AbstractBswMExecutableHandler, Set<String>>> getSwcPortsMap ( )
	{
		return swcPortsMap;
	}

	/**
	 * Constructor
	 * @param model	Given BswM partition model
	 */
	private EntitiesGenerator(BswmPartitionModel model)
	{
		// The model must be set before search(), because init and search both iterate its
		// partition list.
		partitionModel = model;
		search();
	} 

	public static void createInstance(BswmPartitionModel model) {
		// Replaces any earlier instance and reruns the whole search, so references taken from the
		// old instance's maps go stale.
		instance = new EntitiesGenerator(model);
	}

	public static EntitiesGenerator getInstance() {
		BswMAssert.isNotNull (instance);
		return instance;
	}

	/**
	 * This function returns the set of mode request sources of the given BswMPartition
	 * that immediately trigger a SchM_Switch.
	 * @param partition The BswMPartition where the ModeRequestPort belongs to
	 * @return set of mode request sources of the partition
	 */
	public Set<BswMModeRequestSourceEnum> getBswEntrySet (BswMPartition partition)
	{                            
		// Returns null for a partition that was not in the model when the instance was built. The
		// caller then gets null rather than an empty set.
		return bswEntriesMap.get(partition);
	}

	/**
	 * This function returns the SchM_Switch port names (mode groups) that are immediately
	 * switched by the given BSW mode notification port of the given BswMPartition.
	 * @param partition The BswMPartition where the ModeRequestPort belongs to
	 * @param port The EcucModeRequestPort 
	 * @return set of mode group names, empty if there are none
	 */	
	public Set<String> getModeGroupsForModeNotificationPort (BswMPartition partition, ModeRequestPort port)
	{
		BswMAssert.isNotNull(this.modeNotificationPortsMap.get(partition));
		
		// Ports without an immediate SchM_Switch never get an entry, so an empty set stands in for
		// them. That empty set is not stored, and adding to it changes nothing here.
		if(null != this.modeNotificationPortsMap.get(partition).get(port)) {
			return this.modeNotificationPortsMap.get(partition).get(port);
		}
		else return new LinkedHashSet<>();
	}
	
	/**
	 * @return A set of all BSWM Requesters that request modemanagement from BSWM 
	 */
	public Set<BswMModeRequestSourceEnum> getAllBswEntries ( )
	{
		Set<BswMModeRequestSourceEnum> result = new LinkedHashSet<BswMModeRequestSourceEnum>();
		// If any partition had no entry, getBswEntrySet would return null and addAll would throw.
		// init creates one entry per partition, which rules this out.
		for (BswMPartition partition : partitionModel.getPartitionList())
		{
			result.addAll(getBswEntrySet(partition));
		}
		return result;
	}

	/**
	 * This function returns a Map from each mode-request-Source to the PPorts of a BswM-Partition that are called by it. 
	 * @param partition The Partition which holds the PPOrt
	 * @return Map of mode request sources to sets of modeswitchPort (-group) names
	 */
	public Map<BswMModeRequestSourceEnum,Set<String>> getCalledEntities (BswMPartition partition)
	{
		BswMAssert.isNotNull(calledEntitiesMap.get(partition));
		return calledEntitiesMap.get(partition);
	}

	/**
	 * 
	 * @return Returns a Set with all names of PPorts that are connected by the RteMode to BswM_Mode_MGs
	 * requested by BswM_MainFunction
	 */
	public Set<String> getBswmdMainFunctionGroups ( BswMPartition partition)
	{
		BswMAssert.isNotNull(bswmdMainFunctionMap.get(partition));
		return bswmdMainFunctionMap.get(partition);
	}

	/**
	 * Checks if in this partition this modeRequestSource has ManagedModes
	 * @param source The mode request source
	 * @param partition The partition to check
	 * @return true if the source has managed mode groups in the partition
	 */
	public static boolean hasManagedModeGroups (BswMModeRequestSourceEnum source, BswMPartition partition)
	{
		// A source appears in the called map only once it has at least one immediate switch. So a
		// null lookup means the source has no managed groups, and a present set is never empty.
		return getInstance().getCalledEntities(partition).get(source) != null;
	}

	/**
	 * Initializes all sets and maps
	 */
	private void init()
	{
		// Every map is recreated here, so calling search again discards earlier results instead of
		// merging with them.
		bswEntriesMap = new LinkedHashMap<BswMPartition, Set<BswMModeRequestSourceEnum>>();
		calledEntitiesMap = new LinkedHashMap<BswMPartition, Map<BswMModeRequestSourceEnum,Set<String>>>();
		bswmdMainFunctionMap = new LinkedHashMap<BswMPartition, Set<String>>();
		modeNotificationPortsMap = new LinkedHashMap<BswMPartition, Map<ModeRequestPort, Set<String>>>();
		swcPortsMap = new LinkedHashMap<BswMPartition,Map<AbstractBswMExecutableHandler,Set<String>>>();
			
		// Pre-seeding each partition lets the lookups in search and the getters assert non-null
		// instead of creating entries lazily.
		for (BswMPartition partition : partitionModel.getPartitionList())
		{
			bswEntriesMap.put(partition, new LinkedHashSet<BswMModeRequestSourceEnum>());
			calledEntitiesMap.put(partition,new LinkedHashMap<BswMModeRequestSourceEnum, Set<String>>());
			bswmdMainFunctionMap.put(partition,new LinkedHashSet<String>());
			modeNotificationPortsMap.put(partition, new LinkedHashMap<ModeRequestPort, Set<String>>());
			swcPortsMap.put(partition, new LinkedHashMap<AbstractBswMExecutableHandler, Set<String>>());
		}
	}

	/**
	 * Searches the possible dependencies of a modeRequestSource
	 * @param partition The BswM partition
	 * @param port Possible SchM_Switch port
	 * @param source A Certain request source
	 */
	private void search(BswMPartition partition, ModeRequestPort port, BswMModeRequestSourceEnum source)
	{
		// Static and BSW notification sources have no SWC handler, so they pass null. Only the SWC
		// cases use the handler as a key.
		search(partition, port, source,null);
	}
	
	private void search(BswMPartition partition, ModeRequestPort port, BswMModeRequestSourceEnum source, AbstractBswMExecutableHandler handler)
	{
		Map<BswMModeRequestSourceEnum,Set<String>> calledEntities = calledEntitiesMap.get(partition);
		Set<BswMModeRequestSourceEnum> bswEntrySet = bswEntriesMap.get(partition);
		Map<ModeRequestPort, Set<String>> bswModeNotificationPorts = modeNotificationPortsMap.get(partition);
		
		BswMAssert.isNotNull(calledEntities);
		BswMAssert.isNotNull(bswEntrySet);
		BswMAssert.isNotNull(bswModeNotificationPorts);

		// Actions from the true and false branches are merged into one set, so an action reachable
		// from both is counted once.
		for (BswMRule rule : port.getBswMRules())
		{               
			Set<AbstractBswMAction> actionSet = new LinkedHashSet<>();
			if (rule.getTrueActionList() != null) actionSet.addAll(rule.getTrueActionList().getAllNestedActions());
			if (rule.getFalseActionList() != null) actionSet.addAll(rule.getFalseActionList().getAllNestedActions());

			for (AbstractBswMAction action : actionSet){                             

				if (action instanceof SchMSwitchAction)                                  
				{   

					String modeGroupName = ((SchMSwitchAction) action).getSwitchPort().getPPortName();                             
					// Only immediate ports of sources other than the three notification/request
					// kinds and the timer count as BSW entries.
					if (source != BswMModeRequestSourceEnum.BSWM_BSW_MODE_NOTIFICATION && 
							source != BswMModeRequestSourceEnum.BSWM_SWC_MODE_REQUEST &&
							source != BswMModeRequestSourceEnum.BSWM_SWC_MODE_NOTIFICATION &&
							source != BswMModeRequestSourceEnum.BSWM_TIMER &&  
							port.isImmediate())
						bswEntrySet.add(source);                              

					// A deferred port, or any timer port even an immediate one, goes to the main
					// function set and not to the per-source maps.
					if (port.isImmediate() && source != BswMModeRequestSourceEnum.BSWM_TIMER)
					{
						// distribute schmode/bswmode request to different maps, since they are generated elsewhere
						switch(source){
							case BSWM_SWC_MODE_NOTIFICATION:
							case BSWM_SWC_MODE_REQUEST:{
								// Handler keys are per SWC handler, so two handlers that share a
								// port still get separate sets.
								if(null == swcPortsMap.get(partition).get(handler)){
									swcPortsMap.get(partition).put(handler, new LinkedHashSet<String>());
								}
								
								swcPortsMap.get(partition).get(handler).add(modeGroupName);
								
								break;
							}
							case BSWM_BSW_MODE_NOTIFICATION:{
								if(!bswModeNotificationPorts.containsKey(port)){
									bswModeNotificationPorts.put(port, new LinkedHashSet<String>());
								}
								bswModeNotificationPorts.get(port).add(modeGroupName);
								
								break;
							}
							// Every remaining immediate source, apart from the three routed above,
							// ends up here.
							default:{
								//store the request-type-specific 'called' entities here
								if (calledEntities.get(source) == null)
									calledEntities.put(source, new LinkedHashSet<String>());							
								calledEntities.get(source).add(modeGroupName);
							}
						};			
					}
					else 
						bswmdMainFunctionMap.get(partition).add(modeGroupName);                                                         
				}            
			}
		}
	}

	/**
	 * Main search function
	 */
	private void search()
	{
		// init must run first, because the per-partition maps looked up below are created there.
		init();
		for (BswMPartition partition : partitionModel.getPartitionList())
		{
			BswMIntermediateModel intermediateModel = partition.getIntermediateModel();

			// Static ports are walked for every enum value, including the notification and SWC
			// kinds. Their routing then depends on the source passed along.
			for (BswMModeRequestSourceEnum source : BswMModeRequestSourceEnum.values())
				for (ModeRequestPort port : intermediateModel.getStaticHandler(source).getModeRequestPorts())
				{
					search(partition, port, source);
				}
			// Several BSW notification handlers can share one port. The set keeps each port from
			// being searched more than once.
			Set<ModeRequestPort> dynamicPortsSet = new LinkedHashSet<ModeRequestPort>();
			for (BswModeNotificationHandler handler : intermediateModel.getBswModeNotificationHandlers()){
				dynamicPortsSet.add(handler.getModeRequestPort());
			}
			for (ModeRequestPort port : dynamicPortsSet)
			{
				search(partition, port, BswMModeRequestSourceEnum.BSWM_BSW_MODE_NOTIFICATION);
			}
			for (SwcModeRequestHandler handler : intermediateModel.getSwcModeRequestHandlers()){
				search(partition, handler.getModeRequestPort(), BswMModeRequestSourceEnum.BSWM_SWC_MODE_REQUEST, handler);
			}
			for (SwcModeNotificationHandler handler : intermediateModel.getSwcModeNotificationHandlers()){
				search(partition, handler.getModeRequestPort(), BswMModeRequestSourceEnum.BSWM_SWC_MODE_NOTIFICATION, handler);
			}

		}
	}
}
