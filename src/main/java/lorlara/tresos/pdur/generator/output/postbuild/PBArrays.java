/*
 * Turns a PduR model into the flat post-build configuration tables that the source output is
 * generated from. getInstance builds a BufferCreator and a RoutingTableCreator, then feeds every
 * routing table entry to the routing creator as a visitor, putting N-to-1 TP receive paths first.
 * Afterwards it reads the lists the creators filled. It splits each per-key map into one config
 * record per key plus concatenated Rx and Tx row lists, and it builds the TP buffer and
 * routing-path-group tables straight from the model. The private constructor wraps each list in an
 * Array, or stores null when the list is empty; the count and has accessors read a null array as
 * zero elements.
 */
package lorlara.tresos.pdur.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.ConfigArrayKey;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.RoutingPathGroupingModel;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.model.entity.buffer.BufferTp;
import lorlara.tresos.pdur.generator.model.entity.rtab.AbstractRoutingTableEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.LoTpRxEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.Nto1TpRoutingEntry;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.TpGatewayEntry;
import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ApiHookTabTpRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufDfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufDfDynPyldConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufSbConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTfDynPyldConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTpConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabIfRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabTpRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_GTabTpTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabLoIfRxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabUpIfTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_MTabUpTpTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_Nto1TabTpType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RPathGroupsConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RPathGroupsDestBufConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoIfConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoIfType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoTpConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabLoTpType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpIfTxConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpIfTxType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpTpConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_RTabUpTpType;
import lorlara.tresos.pdur.generator.output.postbuild.visitors.BufferCreator;
import lorlara.tresos.pdur.generator.output.postbuild.visitors.RoutingPathPojo;
import lorlara.tresos.pdur.generator.output.postbuild.visitors.RoutingTableCreator;
import lorlara.tresos.pdur.generator.output.postbuild.visitors.RxTxListPair;
import lorlara.tresos.pdur.generator.output.type.uint8.PduR_DestPduTypeOfBufferType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;

/**
 * Arrays required for generation of PostBuild SRC files.
 */
public class PBArrays {

	/**
	 * Default byte values collected by the BufferCreator; null when it produced none, like every
	 * other Array field here.
	 */
	public final Array<UInt8> PduR_BufDefault;

	/**
	 * One config record per buffer of each kind that the BufferCreator emitted; the get...Count
	 * accessors below report 0 for any kind that is null.
	 */
	public final Array<PduR_BufDfConfigType> PduR_BufDfConfig;
	public final Array<PduR_BufSbConfigType> PduR_BufSbConfig;
	public final Array<PduR_BufTfConfigType> PduR_BufTfConfig;

	/**
	 * Dynamic-payload variants of the three buffer kinds, filled by the same BufferCreator pass.
	 */
	public final Array<PduR_BufDfDynPyldConfigType> PduR_BufDfDynPyldConfig;
	public final Array<PduR_BufSbConfigType> PduR_BufSbDynPyldConfig;
	public final Array<PduR_BufTfDynPyldConfigType> PduR_BufTfDynPyldConfig;

	/**
	 * TP buffer configs built from the model's TP buffers, indexed by position starting at 0 (see
	 * initTpBuffer).
	 */
	public final Array<PduR_BufTpConfigType> PduR_BufTpConfig;
	public final Array<PduR_ApiHookTabTpRxType> PduR_ApiHookTabTpRxConfig;
	/**
	 * Hook function names per FunctionId, taken as is from the routing creator; unlike the Array
	 * fields it is never replaced by null when empty.
	 */
	public final Map<FunctionId, List<String>> PduR_hooksMap;
	/**
	 * Parallel to PduR_DestPduBufferId: one element per destination PDU id of every routing path
	 * group that has any, appended group by group in model order.
	 */
	public final Array<PduR_DestPduTypeOfBufferType> PduR_DestPduTypeOfBuffer;
	public final Array<UInt16> PduR_DestPduBufferId;

	/**
	 * Parallel lists with one entry per routing path group that has at least one destination PDU
	 * id; each config entry wraps the DestBuf entry created in the same step.
	 */
	public final Array<PduR_RPathGroupsConfigType> PduR_RPathGroupsConfig;
	public final Array<PduR_RPathGroupsDestBufConfigType> PduR_RPathGroupsDestBufConfig;

	/**
	 * G and M tables are taken directly from the RoutingTableCreator after its postprocess step.
	 */
	public final Array<PduR_GTabIfRxType> PduR_GTabIfRx;
	public final Array<PduR_GTabTpRxType> PduR_GTabTpRx;
	public final Array<PduR_GTabTpTxType> PduR_GTabTpTx;
	public final Array<PrimitiveType> PduR_GTabTpApi;
	public final Array<PduR_MTabLoIfRxType> PduR_MTabLoIfRx;
	public final Array<PduR_MTabUpIfTxType> PduR_MTabUpIfTx;
	public final Array<PduR_MTabUpTpTxType> PduR_MTabUpTpTx;
	/**
	 * Per-key config records; the Rx and Tx arrays that follow hold every key's rows concatenated
	 * in the same map iteration order as the config records.
	 */
	public final Array<PduR_RTabLoIfConfigType> PduR_RTabLoIfConfig;
	public final Array<PduR_RTabLoIfType> PduR_RTabLoIfRx;
	public final Array<PduR_RTabLoIfType> PduR_RTabLoIfTx;
	public final Array<PduR_RTabLoTpConfigType> PduR_RTabLoTpConfig;
	public final Array<PduR_RTabLoTpType> PduR_RTabLoTpRx;
	public final Array<PduR_RTabLoTpType> PduR_RTabLoTpTx;
	public final Array<PduR_RTabUpIfTxType> PduR_RTabUpIfTx;
	public final Array<PduR_RTabUpIfTxConfigType> PduR_RTabUpIfTxConfig;
	/**
	 * Both UpTp row arrays use PduR_RTabUpTpType, so a swap between them compiles without error.
	 */
	public final Array<PduR_RTabUpTpType> PduR_RTabUpTpTx;
	public final Array<PduR_RTabUpTpType> PduR_RTabUpTpRx;
	public final Array<PduR_RTabUpTpConfigType> PduR_RTabUpTpConfig;

	public final Array<PduR_Nto1TabTpType> PduR_Nto1TabTpConfig;

	/**
	 * Order matters: the RoutingTableCreator takes the BufferCreator, and createItems must run
	 * before any creator list is read, because the visitors fill those lists during that pass.
	 */
	public static PBArrays getInstance(JavaGenContext context, PduRModel model, PBMemory memory) {
		BufferCreator bufferCreator = new BufferCreator(context, memory, model.getBufferDefaultValues());
		RoutingTableCreator rTableCreator = new RoutingTableCreator(bufferCreator, model, memory);

		// After this call the lists and maps on both creators are complete, postprocess included.
		createItems(context, model, rTableCreator);

		List<UInt8> pduR_BufDefaults = bufferCreator.pduR_BufDefaults;
		List<PduR_BufTfConfigType> pduR_BufTfConfig = bufferCreator.pduR_BufTfConfig;
		List<PduR_BufDfConfigType> pduR_BufDfConfig = bufferCreator.pduR_BufDfConfig;
		List<PduR_BufSbConfigType> pduR_BufSbConfig = bufferCreator.pduR_BufSbConfig;
		List<PduR_BufTfDynPyldConfigType> pduR_BufTfDynPyldConfig = bufferCreator.pduR_BufTfDynPyldConfig;
		List<PduR_BufDfDynPyldConfigType> pduR_BufDfDynPyldConfig = bufferCreator.pduR_BufDfDynPyldConfig;
		List<PduR_BufSbConfigType> pduR_BufSbDynPyldConfig = bufferCreator.pduR_BufSbDynPyldConfig;
		// TP buffers come from the model directly, not from the BufferCreator.
		List<PduR_BufTpConfigType> pduR_BufTpConfig = initTpBuffer(model, memory);

		List<PduR_RPathGroupsConfigType> pduR_RPathGroupsConfigs = new LinkedList<>();
		List<PduR_RPathGroupsDestBufConfigType> pduR_RPathGroupsDestBufConfigTypes = new LinkedList<>();
		List<PduR_DestPduTypeOfBufferType> destPduTypeOfBuffer = new LinkedList<>();
		List<UInt16> destPduBufferId = new LinkedList<>();

		// Reads rTableCreator.routingPathPojos, so it depends on createItems having run; it fills
		// the four empty lists passed in.
		initializeRoutingPathGroups(model, rTableCreator, pduR_RPathGroupsConfigs, pduR_RPathGroupsDestBufConfigTypes,
				destPduTypeOfBuffer, destPduBufferId);

		List<PduR_RTabLoIfConfigType> pduR_RTabLoIfConfig = new LinkedList<>();
		List<PduR_RTabLoIfType> pduR_RTabLoIfRx = new LinkedList<>();
		List<PduR_RTabLoIfType> pduR_RTabLoIfTx = new LinkedList<>();
		// Each key yields one config record built from its own rx and tx lists; those rows are
		// then appended to the flat arrays, so the flat arrays list one key's rows before the next
		// key's rows, in iteration order.
		for (Map.Entry<ConfigArrayKey, RxTxListPair<PduR_RTabLoIfType>> entry : rTableCreator.srcApi2RTabLoIf
				.entrySet()) {
			RxTxListPair<PduR_RTabLoIfType> items = entry.getValue();
			// Routing path group support is passed to every config record so each can take it into
			// account.
			PduR_RTabLoIfConfigType config = PduR_RTabLoIfConfigType.getInstance(items.rx, items.tx, entry.getKey(),
					model.getRoutingPathGroupSupport());
			pduR_RTabLoIfConfig.add(config);
			pduR_RTabLoIfRx.addAll(items.rx);
			pduR_RTabLoIfTx.addAll(items.tx);
		}

		List<PduR_RTabUpIfTxConfigType> pduR_RTabUpIfConfig = new LinkedList<>();
		List<PduR_RTabUpIfTxType> pduR_RTabUpIf = new LinkedList<>();
		// Same flattening as above, except UpIf has only a Tx side, held in a single Vector per
		// key.
		for (Map.Entry<ConfigArrayKey, Vector<PduR_RTabUpIfTxType>> entry : rTableCreator.srcApi2RTabTxUpIf
				.entrySet()) {
			PduR_RTabUpIfTxConfigType config = PduR_RTabUpIfTxConfigType.getInstance(entry.getValue(), entry.getKey(),
					model.getRoutingPathGroupSupport());
			pduR_RTabUpIfConfig.add(config);
			for (PduR_RTabUpIfTxType item : entry.getValue()) {
				pduR_RTabUpIf.add(item);
			}
		}

		List<PduR_RTabLoTpConfigType> pduR_RTabLoTpConfig = new LinkedList<>();
		List<PduR_RTabLoTpType> pduR_RTabLoTpRx = new LinkedList<>();
		List<PduR_RTabLoTpType> pduR_RTabLoTpTx = new LinkedList<>();
		for (Map.Entry<ConfigArrayKey, RxTxListPair<PduR_RTabLoTpType>> entry : rTableCreator.srcApi2RTabLoTp
				.entrySet()) {
			RxTxListPair<PduR_RTabLoTpType> items = entry.getValue();
			// The LoTp config also gets the model flag that says whether API hooks are disabled
			// for all BSW modules.
			PduR_RTabLoTpConfigType config = PduR_RTabLoTpConfigType.getInstance(items.rx, items.tx, entry.getKey(),
					model.getRoutingPathGroupSupport(), model.getPduRApiHooksDisabledForAllBswModules());
			pduR_RTabLoTpConfig.add(config);
			pduR_RTabLoTpRx.addAll(items.rx);
			pduR_RTabLoTpTx.addAll(items.tx);
		}

		List<PduR_RTabUpTpConfigType> pduR_RTabUpTpConfig = new LinkedList<>();
		List<PduR_RTabUpTpType> pduR_RTabUpTpTx = new LinkedList<>();
		List<PduR_RTabUpTpType> pduR_RTabUpTpRx = new LinkedList<>();
		for (Map.Entry<ConfigArrayKey, RxTxListPair<PduR_RTabUpTpType>> entry : rTableCreator.srcApi2RTabUpTp
				.entrySet()) {
			RxTxListPair<PduR_RTabUpTpType> items = entry.getValue();
			PduR_RTabUpTpConfigType config = PduR_RTabUpTpConfigType.getInstance(items.rx, items.tx, entry.getKey(),
					model.getRoutingPathGroupSupport());
			pduR_RTabUpTpConfig.add(config);
			// Tx rows and Rx rows go to separate lists, so appending Tx first does not change
			// either list's order.
			for (PduR_RTabUpTpType item : items.tx) {
				pduR_RTabUpTpTx.add(item);
			}
			for (PduR_RTabUpTpType item : items.rx) {
				pduR_RTabUpTpRx.add(item);
			}
		}

		// These lists are referenced, not copied here; the creator built them in visiting order.
		List<PduR_GTabIfRxType> pduR_GTabIfRx = rTableCreator.PduR_GTabIfRx;
		List<PduR_GTabTpRxType> pduR_GTabTpRx = rTableCreator.PduR_GTabTpRx;
		List<PduR_GTabTpTxType> pduR_GTabTpTx = rTableCreator.PduR_GTabTpTx;
		List<PrimitiveType> pduR_GTabTpApi = rTableCreator.PduR_GTabTpApi;

		List<PduR_MTabLoIfRxType> pduR_MTabLoIfRx = rTableCreator.PduR_MTabLoIfRx;
		List<PduR_MTabUpIfTxType> pduR_MTabUpIfTx = rTableCreator.PduR_MTabUpIfTx;
		List<PduR_MTabUpTpTxType> pduR_MTabUpTpTx = rTableCreator.PduR_MTabUpTpTx;

		List<PduR_Nto1TabTpType> pduR_Nto1TabTp = rTableCreator.PduR_Nto1TabTp;

		List<PduR_ApiHookTabTpRxType> pduR_ApiHookTabTpRxConfig = rTableCreator.PduR_ApiHookTabTpRx;
		Map<FunctionId, List<String>> pduR_hooksMap = rTableCreator.hooksMap;

		// Arguments are positional and several neighbours share a type (RTabLoIf Rx/Tx, RTabUpTp
		// Tx/Rx, BufSb plain/DynPyld), so an argument in the wrong slot compiles and silently
		// swaps tables.
		return new PBArrays(pduR_GTabIfRx, pduR_GTabTpRx, pduR_GTabTpTx, pduR_GTabTpApi, pduR_MTabLoIfRx,
				pduR_MTabUpIfTx, pduR_MTabUpTpTx, pduR_RTabLoIfConfig, pduR_RTabLoIfRx, pduR_RTabLoIfTx,
				pduR_RTabUpIfConfig, pduR_RTabUpIf, pduR_RTabLoTpConfig, pduR_RTabLoTpRx, pduR_RTabLoTpTx,
				pduR_RTabUpTpConfig, pduR_RTabUpTpTx, pduR_RTabUpTpRx, pduR_BufTfConfig, pduR_BufDfConfig,
				pduR_BufTpConfig, pduR_ApiHookTabTpRxConfig, pduR_hooksMap, pduR_BufSbConfig, pduR_BufTfDynPyldConfig,
				pduR_BufDfDynPyldConfig, pduR_BufSbDynPyldConfig, pduR_BufDefaults, pduR_Nto1TabTp,
				pduR_RPathGroupsConfigs, pduR_RPathGroupsDestBufConfigTypes, destPduTypeOfBuffer, destPduBufferId);
	}

	/**
	 * Each buffer gets toret.size() as its index before it is added, so three model buffers get
	 * indices 0, 1 and 2 in model order; an empty model gives an empty list and a null array.
	 */
	private static List<PduR_BufTpConfigType> initTpBuffer(PduRModel model, PBMemory memory) {
		List<PduR_BufTpConfigType> toret = new ArrayList<>();
		for (BufferTp tpBuffer : model.getTpBuffers()) {
			PduR_BufTpConfigType bufTpConfig = PduR_BufTpConfigType.getInstance(memory.getTypeVariantFactory(),
					toret.size(), tpBuffer.bufferLength, memory);
			// Stops generation if the factory returned no config for a buffer.
			Assert.assertNotNull("bufTpConfig", bufTpConfig);
			toret.add(bufTpConfig);
		}
		return toret;
	}

	/**
	 * For each group, every destination PDU id is resolved to a buffer type and buffer id, and
	 * both are appended to the flat lists. The group's first type and first buffer id, together
	 * with its id count, form its DestBuf config. Because exactly one element is appended per id,
	 * the count always equals the number of elements the group added.
	 */
	private static void initializeRoutingPathGroups(PduRModel model, RoutingTableCreator rTableCreator,
			List<PduR_RPathGroupsConfigType> pduR_RPathGroupsConfigs,
			List<PduR_RPathGroupsDestBufConfigType> pduR_RPathGroupsDestBufConfigTypes,
			List<PduR_DestPduTypeOfBufferType> destPduTypeOfBuffer,
			List<UInt16> destPduBufferId) {
		for (RoutingPathGroupingModel pathGroupingModel : model.getRoutingPathModels()) {

			// Matched with Optional.equals, so a group without a routing path id matches only
			// pojos whose rpathId is also empty.
			Optional<Integer> routingPathId = pathGroupingModel.routingPathId;
			PduR_DestPduTypeOfBufferType firsttypeofBuffer = null;
			UInt16 firstbufferId = null;

			for (Long pduID : pathGroupingModel.desPduIds) {
				// A pojo matches on both the PDU id and the routing path id; if several match,
				// findAny may return any one of them.
				Optional<RoutingPathPojo> optional = rTableCreator.routingPathPojos.stream()
						.filter(x -> x.pduId == pduID.intValue() && x.rpathId.equals(routingPathId)).findAny();
				if (optional.isPresent()) {
					RoutingPathPojo pathPojo = optional.get();
					PduR_DestPduTypeOfBufferType typeOfBuffer = new PduR_DestPduTypeOfBufferType(pathPojo.type);
					// A negative buffer id maps to UInt16's maximum value; for example, bufferId
					// -1 becomes that maximum, while 7 stays 7.
					UInt16 bufferId = pathPojo.bufferId < 0L ? new UInt16(new UInt16(0L).getMaxValue())
							: new UInt16(pathPojo.bufferId);
					firsttypeofBuffer = addTypeOfBuffer(destPduTypeOfBuffer, firsttypeofBuffer, typeOfBuffer);
					firstbufferId = addBufferId(destPduBufferId, firstbufferId, bufferId);
				} else {
					// Filling invalid values in case the PDU Id doesn't exist
					// in the routing table
					PduR_DestPduTypeOfBufferType typeOfBuffer = new PduR_DestPduTypeOfBufferType(0L);
					// Type 0 and the maximum buffer id are still appended, so the group keeps one
					// element per PDU id and the count stays aligned with the flat lists.
					UInt16 bufferId = new UInt16(new UInt16(0L).getMaxValue());
					firsttypeofBuffer = addTypeOfBuffer(destPduTypeOfBuffer, firsttypeofBuffer, typeOfBuffer);
					firstbufferId = addBufferId(destPduBufferId, firstbufferId, bufferId);
				}
			}
			// Both values are set on the first loop pass, so this is false only for a group with
			// no destination PDU ids; such a group adds nothing. Example: groups A (2 ids), B (0
			// ids) and C (1 id) give two config entries and flat lists of length 3.
			if (!(firstbufferId == null || firsttypeofBuffer == null)) {
				PduR_RPathGroupsDestBufConfigType currPduRRPathGroupsDestBufConfigType = PduR_RPathGroupsDestBufConfigType
						.getInstance(firsttypeofBuffer, firstbufferId, pathGroupingModel.desPduIds.size());
				pduR_RPathGroupsDestBufConfigTypes.add(currPduRRPathGroupsDestBufConfigType);
				// The enabled-at-init flag is copied from the grouping model into the group
				// config.
				pduR_RPathGroupsConfigs.add(PduR_RPathGroupsConfigType.getInstance(pathGroupingModel.isEnabledAtInit,
						currPduRRPathGroupsDestBufConfigType));
			}
		}
	}

	/**
	 * Always appends bufferId, but returns the first value seen; the caller starts each group with
	 * null, so this returns the group's first buffer id.
	 */
	private static UInt16 addBufferId(List<UInt16> destPduBufferId, UInt16 firstbufferId, UInt16 bufferId) {
		if (firstbufferId == null) {
			firstbufferId = bufferId;
		}
		destPduBufferId.add(bufferId);
		return firstbufferId;
	}

	/**
	 * Same pattern as addBufferId: always appends, and returns the group's first buffer type.
	 */
	private static PduR_DestPduTypeOfBufferType addTypeOfBuffer(List<PduR_DestPduTypeOfBufferType> destPduTypeOfBuffer,
			PduR_DestPduTypeOfBufferType firsttypeofBuffer, PduR_DestPduTypeOfBufferType typeOfBuffer) {
		if (firsttypeofBuffer == null) {
			firsttypeofBuffer = typeOfBuffer;
		}
		destPduTypeOfBuffer.add(typeOfBuffer);
		return firsttypeofBuffer;
	}

	/**
	 * A null entry list skips visiting entirely; accept dispatches each entry to the matching
	 * visit method on the creator.
	 */
	private static void createItems(JavaGenContext context, PduRModel model, RoutingTableCreator ifCreator) {
		List<IRoutingTableEntry> routingTableEntries = model.getRoutingTableEntries();
		if (null != routingTableEntries) {
			List<IRoutingTableEntry> sortedEntries = getSortRoutingTableEntries(routingTableEntries);

			for (IRoutingTableEntry item : sortedEntries) {
				item.accept(ifCreator);
			}
		}
		// postprocess runs even when there were no entries.
		ifCreator.postprocess();
	}

	/**
	 * Returns a copy of the entries sorted so that all LoTpRxEntries with a
	 * nested Nto1TpRoutingEntry, either directly or within a gateway entry,
	 * come first. The order is otherwise kept.
	 *
	 * @param input
	 *            unsorted list of entries
	 *
	 * @return sorted list containing same entries as input list
	 */
	 public static List<IRoutingTableEntry> getSortRoutingTableEntries(
			Collection<IRoutingTableEntry> input) {
		// Sorting a copy leaves the caller's collection unchanged; List.sort with a comparator is
		// stable, which keeps the original order within each group.
		List<IRoutingTableEntry> output = new ArrayList<>(input);

		Comparator<IRoutingTableEntry> nto1EntriesFirstComparator = new Comparator<IRoutingTableEntry>() {
			@Override
			public int compare(IRoutingTableEntry first, IRoutingTableEntry second) {
				// Arguments are swapped so that true sorts before false. Example: [A(no), B(yes),
				// C(no), D(yes)] becomes [B, D, A, C].
				return Boolean.compare(hasNto1Child(second), hasNto1Child(first));
			}
		};

		output.sort(nto1EntriesFirstComparator);
		return output;
	}

	 /**
	  * && binds tighter than ||, so the gateway check applies only to the TpGatewayEntry branch; a
	  * null next fails both instanceof tests and yields false.
	  */
	 private static boolean hasNto1Child(IRoutingTableEntry entry) {
		boolean isChildNto1Entry = false;

		// we only care about LoTpRxEntries
		if (entry instanceof LoTpRxEntry) {
			LoTpRxEntry loTpRx = (LoTpRxEntry)entry;
			AbstractRoutingTableEntry<TpApi> next = loTpRx.getNext();
			isChildNto1Entry = next instanceof Nto1TpRoutingEntry
					|| next instanceof TpGatewayEntry && ((TpGatewayEntry)next)
							.getNto1TpRoutingEntry().isPresent();
		}

		return isChildNto1Entry;
	}

	 private PBArrays(List<PduR_GTabIfRxType> pduR_GTabIfRx, List<PduR_GTabTpRxType> pduR_GTabTpRx, List<PduR_GTabTpTxType> pduR_GTabTpTx, List<PrimitiveType> pduR_GTabTpApi,
			 List<PduR_MTabLoIfRxType> pduR_MTabLoIfRx, List<PduR_MTabUpIfTxType> pduR_MTabUpIfTx, List<PduR_MTabUpTpTxType> pduR_MTabUpTpTx,
			 List<PduR_RTabLoIfConfigType> pduR_RTabLoIfConfig, List<PduR_RTabLoIfType> pduR_RTabLoIfRx, List<PduR_RTabLoIfType> pduR_RTabLoIfTx,
			 List<PduR_RTabUpIfTxConfigType> pduR_RTabUpIfTxConfig, List<PduR_RTabUpIfTxType> pduR_RTabUpIfTx,
			 List<PduR_RTabLoTpConfigType> pduR_RTabLoTpConfig, List<PduR_RTabLoTpType> pduR_RTabLoTpRx, List<PduR_RTabLoTpType> pduR_RTabLoTpTx,
			 List<PduR_RTabUpTpConfigType> pduR_RTabUpTpConfig, List<PduR_RTabUpTpType> pduR_RTabUpTpTx, List<PduR_RTabUpTpType> pduR_RTabUpTpRx,
			 List<PduR_BufTfConfigType> pduR_BufTfConfig, List<PduR_BufDfConfigType> pduR_BufDfConfig, List<PduR_BufTpConfigType> pduR_BufTpConfig,
			 List<PduR_ApiHookTabTpRxType> pduR_ApiHookTabTpRxConfig, Map<FunctionId, List<String>> pduR_hooksMap,
			 List<PduR_BufSbConfigType> pduR_BufSbConfig, List<PduR_BufTfDynPyldConfigType> pduR_BufTfDynPyldConfig,
			 List<PduR_BufDfDynPyldConfigType> pduR_BufDfDynPyldConfig, List<PduR_BufSbConfigType> pduR_BufSbDynPyldConfig,
			 List<UInt8> pduR_BufDefault, List<PduR_Nto1TabTpType> pduR_Nto1TabTp, List<PduR_RPathGroupsConfigType> pduR_RPathGroupsConfigs,
			 List<PduR_RPathGroupsDestBufConfigType> pduR_RPathGroupsDestBufConfigTypes, List<PduR_DestPduTypeOfBufferType> destPduTypeOfBuffer, List<UInt16> destPduBufferId) {

		 // Each list becomes null when empty, so every consumer of these fields must handle null,
		 // as the accessors below do.
		 PduR_BufDefault = pduR_BufDefault.isEmpty() ? null : new Array<>(pduR_BufDefault);
		 PduR_GTabIfRx = pduR_GTabIfRx.isEmpty() ? null : new Array<>(pduR_GTabIfRx);
		 PduR_GTabTpRx = pduR_GTabTpRx.isEmpty() ? null : new Array<>(pduR_GTabTpRx);
		 PduR_GTabTpTx = pduR_GTabTpTx.isEmpty() ? null : new Array<>(pduR_GTabTpTx);
		 PduR_GTabTpApi = pduR_GTabTpApi.isEmpty() ? null : new Array<>(pduR_GTabTpApi);

		 PduR_MTabLoIfRx = pduR_MTabLoIfRx.isEmpty() ? null : new Array<>(pduR_MTabLoIfRx);
		 PduR_MTabUpIfTx = pduR_MTabUpIfTx.isEmpty() ? null : new Array<>(pduR_MTabUpIfTx);
		 PduR_MTabUpTpTx = pduR_MTabUpTpTx.isEmpty() ? null : new Array<>(pduR_MTabUpTpTx);

		 PduR_RTabLoIfConfig = pduR_RTabLoIfConfig.isEmpty() ? null : new Array<>(pduR_RTabLoIfConfig);
		 PduR_RTabLoIfRx = pduR_RTabLoIfRx.isEmpty() ? null : new Array<>(pduR_RTabLoIfRx);
		 PduR_RTabLoIfTx = pduR_RTabLoIfTx.isEmpty() ? null : new Array<>(pduR_RTabLoIfTx);

		 PduR_RTabUpIfTxConfig = pduR_RTabUpIfTxConfig.isEmpty() ? null : new Array<>(pduR_RTabUpIfTxConfig);
		 PduR_RTabUpIfTx = pduR_RTabUpIfTx.isEmpty() ? null : new Array<>(pduR_RTabUpIfTx);

		 PduR_RTabLoTpConfig = pduR_RTabLoTpConfig.isEmpty() ? null : new Array<>(pduR_RTabLoTpConfig);
		 PduR_RTabLoTpRx = pduR_RTabLoTpRx.isEmpty() ? null : new Array<>(pduR_RTabLoTpRx);
		 PduR_RTabLoTpTx = pduR_RTabLoTpTx.isEmpty() ? null : new Array<>(pduR_RTabLoTpTx);

		 PduR_RTabUpTpConfig = pduR_RTabUpTpConfig.isEmpty() ? null : new Array<>(pduR_RTabUpTpConfig);
		 PduR_RTabUpTpTx = pduR_RTabUpTpTx.isEmpty() ? null : new Array<>(pduR_RTabUpTpTx);
		 PduR_RTabUpTpRx = pduR_RTabUpTpRx.isEmpty() ? null : new Array<>(pduR_RTabUpTpRx);

		 PduR_BufTfConfig = pduR_BufTfConfig.isEmpty() ? null : new Array<>(pduR_BufTfConfig);
		 PduR_BufDfConfig = pduR_BufDfConfig.isEmpty() ? null : new Array<>(pduR_BufDfConfig);
		 PduR_BufSbConfig = pduR_BufSbConfig.isEmpty() ? null : new Array<>(pduR_BufSbConfig);
		 PduR_BufTfDynPyldConfig = pduR_BufTfDynPyldConfig.isEmpty() ? null : new Array<>(pduR_BufTfDynPyldConfig);
		 PduR_BufDfDynPyldConfig = pduR_BufDfDynPyldConfig.isEmpty() ? null : new Array<>(pduR_BufDfDynPyldConfig);
		 PduR_BufSbDynPyldConfig = pduR_BufSbDynPyldConfig.isEmpty() ? null : new Array<>(pduR_BufSbDynPyldConfig);
		 PduR_BufTpConfig = pduR_BufTpConfig.isEmpty() ? null : new Array<>(pduR_BufTpConfig);
		 PduR_ApiHookTabTpRxConfig = pduR_ApiHookTabTpRxConfig.isEmpty() ? null : new Array<>(pduR_ApiHookTabTpRxConfig);
		 // Stored without the empty-to-null rule, so it can be empty but is not null here unless
		 // the creator's map was null.
		 PduR_hooksMap = pduR_hooksMap;
		 PduR_Nto1TabTpConfig = pduR_Nto1TabTp.isEmpty() ? null : new Array<>(pduR_Nto1TabTp);
		 PduR_RPathGroupsConfig = pduR_RPathGroupsConfigs.isEmpty() ? null : new Array<>(pduR_RPathGroupsConfigs);
		 PduR_RPathGroupsDestBufConfig = pduR_RPathGroupsDestBufConfigTypes.isEmpty() ? null : new Array<>(pduR_RPathGroupsDestBufConfigTypes);
		 PduR_DestPduTypeOfBuffer = destPduTypeOfBuffer.isEmpty() ? null : new Array<>(destPduTypeOfBuffer);
		 PduR_DestPduBufferId = destPduBufferId.isEmpty() ? null : new Array<>(destPduBufferId);
	 }

	/**
	 * Get PduR_BufDfConfig array size - number of DF buffer configuration
	 */
	public int getBufDfCount() {
		// Returns 0 for an absent array, so template code can use the count without a null check.
		return (PduR_BufDfConfig == null) ? 0 : PduR_BufDfConfig.getLength();
	}

	/**
	 * Get PduR_BufSbConfig array size - number of SB buffer configuration
	 */
	public int getBufSbCount() {
		return (PduR_BufSbConfig == null) ? 0 : PduR_BufSbConfig.getLength();
	}

	/**
	 * Get PduR_BufTfConfig array size - number of TF buffer configuration
	 */
	public int getBufTfCount() {
		return (PduR_BufTfConfig == null) ? 0 : PduR_BufTfConfig.getLength();
	}

	/**
	 * Get PduR_BufDfDynPyldConfig array size - number of DF_DYN_PYLD buffer configuration
	 */
	public int getBufDfDynPyldCount() {
		return (PduR_BufDfDynPyldConfig == null) ? 0 : PduR_BufDfDynPyldConfig.getLength();
	}

	/**
	 * Get PduR_BufSbDynPyldConfig array size - number of SB_DYN_PYLD buffer configuration
	 */
	public int getBufSbDynPyldCount() {
		return (PduR_BufSbDynPyldConfig == null) ? 0 : PduR_BufSbDynPyldConfig.getLength();
	}

	/**
	 * Get PduR_BufTfDynPyldConfig array size - number of TF_DYN_PYLD buffer configuration
	 */
	public int getBufTfDynPyldCount() {
		return (PduR_BufTfDynPyldConfig == null) ? 0 : PduR_BufTfDynPyldConfig.getLength();
	}

	/**
	 * Get PduR_BufTpConfig array size - number of Tp buffer configuration
	 */
	public int getBufTpCount() {
		return (PduR_BufTpConfig == null) ? 0 : PduR_BufTpConfig.getLength();
	}

	/**
	 * Get PduR_ApiHookTabTpRxConfig array size - number of ApiHookTabTpRx configuration
	 */
	public int getApiHookTabTpRxCount() {
		return (PduR_ApiHookTabTpRxConfig == null) ? 0 : PduR_ApiHookTabTpRxConfig.getLength();
	}

	/**
	 * Check if PduR_GTabIfRx array elements were filled
	 */
	public boolean hasGTabIfRx() {
		// True exactly when the list passed to the constructor was non-empty.
		return PduR_GTabIfRx != null && PduR_GTabIfRx.getLength() > 0;
	}

	/**
	 * Check if PduR_GTabTpRx array elements were filled
	 */
	public boolean hasGTabTpRx() {
		return PduR_GTabTpRx != null && PduR_GTabTpRx.getLength() > 0;
	}

	/**
	 * Check if PduR_MTabLoIf array elements were filled
	 */
	public boolean hasMTabLoIf() {
		// Checks only the LoIf Rx multicast table.
		return PduR_MTabLoIfRx != null && PduR_MTabLoIfRx.getLength() > 0;
	}

	/**
	 * Check if PduR_MTabUpIf array elements were filled
	 */
	public boolean hasMTabUpIf() {
		// Checks only the UpIf Tx multicast table.
		return PduR_MTabUpIfTx != null && PduR_MTabUpIfTx.getLength() > 0;
	}

	/**
	 * Check if PduR_MTabUpTp array elements were filled
	 */
	public boolean hasMTabUpTp() {
		return PduR_MTabUpTpTx != null && PduR_MTabUpTpTx.getLength() > 0;
	}

	/**
	 * Check if PduR_Nto1TabTp array elements were filled
	 */
	public boolean hasNto1TabTp() {
		// True when the routing creator produced any N-to-1 TP rows during the visiting pass.
		return PduR_Nto1TabTpConfig != null && PduR_Nto1TabTpConfig.getLength() > 0;
	}

	/**
	 * Check if PduR_RPathGroups array elements were filled
	 */
	public boolean hasRPathGroups() {
		// False when no routing path group had any destination PDU id, even if the model defines
		// groups.
		return PduR_RPathGroupsConfig != null && PduR_RPathGroupsConfig.getLength() > 0;
	}
}
