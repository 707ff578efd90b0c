/*
 * Produces the C source text for one software component, taking the model, context and component
 * from generator variables. generate walks the component's protection elements three times: first
 * for constants (the config struct and, for inter-ECU elements, a signal table), then for state
 * variables, then for the init and wrapper functions. Each pass sits between a memory-map
 * start/stop pair. Every C name is built from the suffix port_dataElement, and must agree with the
 * declarations E2EPW_h emits; for that reason E2EPW_h reuses makeInitFunctionName. In
 * redundant-channel mode, the channel-2 wrapper uses the static copy written by channel 1, so
 * channel 1 must run first in the generated code.
 */
package lorlara.tresos.e2epw.generated.jet;

import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.intermediate.factory.PrimitiveElementGetter;
import lorlara.tresos.e2epw.generator.output.factory.ArrayStringGenerator;
import lorlara.tresos.e2epw.generator.output.factory.Constants;
import lorlara.tresos.e2epw.generator.output.factory.HeaderFileSkeleton;
import lorlara.tresos.e2epw.generator.output.factory.NameGenerator;
import lorlara.tresos.e2epw.generator.output.factory.SourceFileSkeleton;
import lorlara.tresos.e2epw.generator.output.factory.VccSignalComparator;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.e2epw.generator.types.UsingRteIsUpdated;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Template of the component source src/E2EPW_&lt;SWC&gt;.c. Per protected data element: the profile
 * configuration (offsets, data id, counter limits), the signal layout (inter-ECU elements, read from
 * the signal group mapping), the protection state, the init function and one wrapper function per
 * channel that protects (sender) or checks (receiver) the data around the Rte call.
 */
public class E2EPW_c extends SourceFileSkeleton {
  protected static String nl;
  /**
   * Uses the same static hand-off as the other templates: nl holds the separator only while the
   * constructor runs.
   */
  public static synchronized E2EPW_c create(String lineSeparator)
  {
    nl = lineSeparator;
    E2EPW_c result = new E2EPW_c();
    nl = null;
    return result;
  }

  /** E2EPW_&lt;Read|Write&gt;Init_&lt;port&gt;_&lt;data element&gt; (also declared by E2EPW_h). */
  public static String makeInitFunctionName(final ProtectionElement element) {
    // Also called by E2EPW_h for the declaration, so both files name the same function.
    return Constants.E2EPW_PREFIX + element.getDirection().getIdentifier() + "Init_" + element.getPort() + "_" + element.getDataElementName();
  }

  /** The E2E library prefix of a profile: E2E_P01, E2E_P02, or the wrapper's own E2EPW_P&lt;name&gt;. */
  private static String libraryPrefix(final Profile profile) {
    // The returned prefix is used for the #include and for the ConfigType, StateType, Protect and
    // Check names. Any profile other than 01 and 02 therefore needs matching C declarations under
    // the wrapper's prefix.
    switch (profile) {
    case PROFILE_01:
    case PROFILE_02:
      return "E2E_P" + profile.getName();
    default:
      return Constants.E2EPW_PREFIX + "P" + profile.getName();
    }
  }

  private static String hex(final long value, final int width) {
    // Gives uppercase hex zero-padded to width, with the unsigned suffix; for example, value 0x12
    // at width 4 becomes 0x0012U.
    return String.format("0x%0" + width + "XU", value);
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();

	JavaGenContext jgc = (JavaGenContext) argument;
	GeneratorContext context = jgc.gen.getVariable("e2e.context", GeneratorContext.class, null);
	Model model = jgc.gen.getVariable("e2e.Model", Model.class, null);
	SoftwareComponent component = jgc.gen.getVariable("e2e.SoftwareComponent", SoftwareComponent.class, null);
	// Selects two wrappers per element, plus a per-element channel-1 copy variable.
	boolean redundant = model.getWrapperMode() == WrapperMode.REDUNDANT_CHANNEL;
	// The leading argument passed to the Rte calls when the component has multiple instances;
	// empty otherwise.
	String instance = component.isMultipleInstanceEnable() ? "Instance, " : "";
	String header = HeaderFileSkeleton.makeFilename(component.getName());
	// A LinkedHashSet drops repeated prefixes but keeps first-seen order, so three PROFILE_01
	// elements produce a single include line.
	Set<String> libraries = new LinkedHashSet<String>();
	for (ProtectionElement element : component.getProtectionElements()) {
		libraries.add(libraryPrefix(element.getProfile()));
	}

    stringBuffer.append(AutoCoreHeader.create(NL).generate(argument));
    stringBuffer.append(NL + "/*==================[inclusions]============================================*/" + NL + NL);
    // Drops everything up to the first slash, so include/E2EPW_X.h is included as E2EPW_X.h. With
    // no slash, indexOf gives -1 and the whole name is kept.
    stringBuffer.append("#include <" + header.substring(header.indexOf('/') + 1) + ">" + NL);
    for (String library : libraries) {
    stringBuffer.append("#include <" + library + ".h>" + NL);
    }
    stringBuffer.append(NL + "/*==================[internal data]=========================================*/" + NL);
    stringBuffer.append(NL + "#define E2EPW_START_SEC_CONST_UNSPECIFIED" + NL + "#include <E2EPW_MemMap.h>" + NL);
    for (ProtectionElement element : component.getProtectionElements()) {
    	String suffix = element.getPort() + "_" + element.getDataElementName();
    	Profile profile = element.getProfile();
    	String library = libraryPrefix(profile);
    	List<? extends Long> dataIds = element.getDataId();
    	Long dataLength = element.getDataLength();
    stringBuffer.append(NL + "/* " + element.getName() + ": " + profile.name() + ", " + (element.isInterEcuCommunication() ? "inter" : "intra") + "-ECU, "
    		+ element.getDirection().getIdentifier() + ", type " + element.getTypename() + " */" + NL);
    stringBuffer.append("static CONST(" + library + "ConfigType, E2EPW_CONST) E2EPW_Config_" + suffix + " =" + NL + "{" + NL);
    	// Profiles 01 and VCC get a single DataID with nibble offset and mode, and U-suffixed
    	// offsets. All other profiles get a DataIDList array and offsets without a suffix.
    	if (profile == Profile.PROFILE_01 || profile == Profile.ProfileVCC) {
    stringBuffer.append("  " + element.getCounterOffset() + "U, /* CounterOffset [bit] */" + NL);
    stringBuffer.append("  " + element.getCrcOffset() + "U, /* CRCOffset [bit] */" + NL);
    // Only the first data id is used here; an empty list is emitted as 0x0000U.
    stringBuffer.append("  " + hex(dataIds.isEmpty() ? 0 : dataIds.get(0), 4) + ", /* DataID */" + NL);
    stringBuffer.append("  " + element.getDataIdNibbleOffset() + "U, /* DataIDNibbleOffset [bit] */" + NL);
    stringBuffer.append("  " + NameGenerator.makeDataIdMode(element) + ", /* DataIDMode */" + NL);
    	} else {
    stringBuffer.append("  " + element.getCounterOffset() + ", /* CounterOffset [bit] */" + NL);
    stringBuffer.append("  " + element.getCrcOffset() + ", /* CRCOffset [bit] */" + NL);
    stringBuffer.append("  " + ArrayStringGenerator.makeHexArrayString(dataIds, 2) + ", /* DataIDList */" + NL);
    	}
    // Without an explicit length, the C compiler derives the bit count from the type size, so a
    // 4-byte type gives 32. An explicit 24 is written as 24U.
    stringBuffer.append("  " + (dataLength == null ? "(uint16)(8U * sizeof(" + element.getTypename() + "))" : dataLength + "U") + ", /* DataLength [bit] */" + NL);
    stringBuffer.append("  " + element.getMaxDeltaCounter() + "U, /* MaxDeltaCounterInit */" + NL);
    stringBuffer.append("  " + element.getMaxNoNewOrRepeatedData() + "U, /* MaxNoNewOrRepeatedData */" + NL);
    stringBuffer.append("  " + element.getSyncCounterInit() + "U /* SyncCounterInit */" + NL + "};" + NL);
    	if (element.isInterEcuCommunication()) {
    		// Flattens the top-level data element into its primitive leaves, each paired with its
    		// member name.
    		List<Pair<String, PrimitiveDataElement>> signals = new PrimitiveElementGetter(element.getTopLevelDataElement()).getPrimitiveElements();
    		// Reordering applies only when both the CRC and counter sets are non-empty. It sorts a
    		// new list, so the getter's list is left as it was; the first member of each set is
    		// passed to the comparator.
    		if (profile == Profile.ProfileVCC && !element.getCrc().isEmpty() && !element.getCounter().isEmpty()) {
    			// the VCC profile lays CRC and counter first, the other signals follow by name
    			signals = new ArrayList<Pair<String, PrimitiveDataElement>>(signals);
    			signals.sort(new VccSignalComparator(element.getCrc().iterator().next(), element.getCounter().iterator().next()));
    		}
    stringBuffer.append(NL + "/* signal layout in the signal group, offset " + element.getDataOffset() + " [bit]: type, bit position, bit size, bytes */" + NL);
    // The table size is taken from the list. The wrappers later recount the rows through sizeof,
    // so the two values cannot drift apart.
    stringBuffer.append("static CONST(E2EPW_SignalType, E2EPW_CONST) E2EPW_Signals_" + suffix + "[" + signals.size() + "U] =" + NL + "{" + NL);
    		for (int i = 0; i < signals.size(); i++) {
    			PrimitiveDataElement signal = signals.get(i).getLast();
    			// CRC is tested before counter and data id nibble, so a field found in more than
    			// one set is labeled by the first match.
    			String role = element.getCrc().contains(signals.get(i)) ? " CRC" : element.getCounter().contains(signals.get(i)) ? " counter"
    					: element.getDataIdNibble().contains(signals.get(i)) ? " data id nibble" : "";
    // The last row gets a space in place of the comma, which avoids a trailing comma. The byte
    // count comes from the signal's endianness applied to its offset and bit size.
    stringBuffer.append("  { " + NameGenerator.makeTypeAndEndianness(signal, profile, context) + ", " + signal.getOffset() + "U, " + signal.getBitSize() + "U, "
    		+ signal.getEndianness().getBytesOccupiedBySignal(signal.getOffset(), signal.getBitSize()) + "U }" + (i + 1 < signals.size() ? "," : " ")
    		+ " /* " + signals.get(i).getFirst() + role + " */" + NL);
    		}
    stringBuffer.append("};" + NL);
    	} else {
    // Intra-ECU elements get no signal table, only a comment naming the members; names yields "
    // none" for an empty set.
    stringBuffer.append(NL + "/* CRC in member(s):" + names(element.getCrc()) + "; counter in member(s):" + names(element.getCounter()) + " */" + NL);
    	}
    }
    stringBuffer.append(NL + "#define E2EPW_STOP_SEC_CONST_UNSPECIFIED" + NL + "#include <E2EPW_MemMap.h>" + NL);
    stringBuffer.append(NL + "#define E2EPW_START_SEC_VAR_UNSPECIFIED" + NL + "#include <E2EPW_MemMap.h>" + NL + NL);
    for (ProtectionElement element : component.getProtectionElements()) {
    	String suffix = element.getPort() + "_" + element.getDataElementName();
    	boolean in = element.getDirection() == CommunicationDirection.IN;
    // The state type follows the direction: Receiver for IN, Sender for anything else.
    stringBuffer.append("static VAR(" + libraryPrefix(element.getProfile()) + (in ? "Receiver" : "Sender") + "StateType, E2EPW_VAR) E2EPW_State_" + suffix + ";" + NL);
    	if (redundant) {
    stringBuffer.append("static VAR(" + element.getTypename() + ", E2EPW_VAR) E2EPW_Channel1_" + suffix + ";" + NL);
    	}
    }
    stringBuffer.append(NL + "#define E2EPW_STOP_SEC_VAR_UNSPECIFIED" + NL + "#include <E2EPW_MemMap.h>" + NL);
    stringBuffer.append(NL + "/*==================[external function definitions]=========================*/" + NL);
    stringBuffer.append(NL + "#define E2EPW_START_SEC_CODE" + NL + "#include <E2EPW_MemMap.h>" + NL);
    for (ProtectionElement element : component.getProtectionElements()) {
    	String suffix = element.getPort() + "_" + element.getDataElementName();
    	String library = libraryPrefix(element.getProfile());
    	CommunicationDirection direction = element.getDirection();
    	boolean in = direction == CommunicationDirection.IN;
    	// Builds the same name as E2EPW_h does for its bypass #define: the wrapper name with its
    	// first E2EPW prefix swapped for the bypass prefix. The #if lines below test that define.
    	String bypass = NameGenerator.makeReadWriteMacroName(component, element, direction, context).replaceFirst(Constants.E2EPW_PREFIX, Constants.E2EPW_PREFIX_BYPASS);
    	String data = in ? "P2VAR(" + element.getTypename() + ", AUTOMATIC, RTE_APPL_DATA) Data" : "P2CONST(" + element.getTypename() + ", AUTOMATIC, RTE_APPL_DATA) Data";
    	// the sender protects and writes a local copy, the caller's data stays untouched
    	String rteData = element.isPrimitive() ? "Copy" : "&Copy";
    	// Ends with the closing parenthesis and semicolon of the Pack or Unpack call. The row
    	// count is computed in C via sizeof.
    	String signals = "E2EPW_Signals_" + suffix + ", (uint8)(sizeof(E2EPW_Signals_" + suffix + ") / sizeof(E2EPW_SignalType)));";
    	// Only inter-ECU elements pack Data into Buffer before Protect or Check; receivers use the
    	// same prefix, so the check runs on the packed signal bytes.
    	String protect = element.isInterEcuCommunication() ? "E2EPW_Pack(Buffer, Data, " + signals + NL + "  " : "";
    	// After Protect, Unpack copies the buffer, now holding CRC and counter, back into Copy,
    	// which is what Rte_Write sends.
    	String unpack = element.isInterEcuCommunication() ? NL + "  E2EPW_Unpack(&Copy, Buffer, " + signals : "";
    	// Selects what the library call works on: inter-ECU uses Buffer; an intra-ECU receiver
    	// uses Data cast to bytes; an intra-ECU sender uses the address of Copy, so protection
    	// writes straight into the local copy.
    	String buffer = element.isInterEcuCommunication() ? "Buffer" : in ? "(P2VAR(uint8, AUTOMATIC, E2EPW_VAR))Data" : "(P2VAR(uint8, AUTOMATIC, AUTOMATIC))&Copy";
    stringBuffer.append(NL + "FUNC(Std_ReturnType, E2EPW_CODE) " + makeInitFunctionName(element) + "(void)" + NL + "{" + NL);
    	// Only receivers reset MaxDeltaCounter and the first-data and new-data flags.
    	if (in) {
    stringBuffer.append("  E2EPW_State_" + suffix + ".MaxDeltaCounter = " + element.getMaxDeltaCounter() + "U;" + NL);
    stringBuffer.append("  E2EPW_State_" + suffix + ".WaitForFirstData = TRUE;" + NL);
    stringBuffer.append("  E2EPW_State_" + suffix + ".NewDataAvailable = FALSE;" + NL);
    	}
    // Both directions zero their counter field. The init always returns E_OK.
    stringBuffer.append("  E2EPW_State_" + suffix + "." + (in ? "LastValidCounter" : "Counter") + " = 0U;" + NL + "  return E_OK;" + NL + "}" + NL);
    	// Mode 0 is the single wrapper, named without a channel. Modes 1 and 2 select the
    	// channel-numbered name overload.
    	int[] modes = redundant ? new int[] {1, 2} : new int[] {0};
    	for (int mode : modes) {
    		String name = mode == 0 ? NameGenerator.makeReadWriteMacroName(component, element, direction, context)
    				: NameGenerator.makeReadWriteMacroName(component, element, direction, mode, context);
    stringBuffer.append(NL + "FUNC(uint32, E2EPW_CODE) " + name + "(" + (component.isMultipleInstanceEnable() ? "Rte_Instance Instance, " : "") + data + ")" + NL + "{" + NL);
    stringBuffer.append("  VAR(Std_ReturnType, AUTOMATIC) RteResult;" + NL + "  VAR(Std_ReturnType, AUTOMATIC) E2EResult = E2E_E_OK;" + NL);
    		if (element.isInterEcuCommunication()) {
    // Sizes the buffer in whole bytes, rounding up: a 20-bit length gives (20 + 7) / 8 = 3 bytes.
    stringBuffer.append("  VAR(uint8, AUTOMATIC) Buffer[(" + (element.getDataLength() == null ? "8U * sizeof(" + element.getTypename() + ")" : element.getDataLength() + "U") + " + 7U) / 8U] = { 0U };" + NL);
    		}
    		if (!in) {
    			// Channel 2 does not protect again; it sends channel 1's protected copy, so both
    			// channels carry the same counter and CRC.
    			if (mode == 2) {
    stringBuffer.append("  /* channel 2 writes the data protected by channel 1 */" + NL + "  TS_PARAM_UNUSED(Data);" + NL);
    stringBuffer.append("  RteResult = Rte_Write_" + suffix + "(" + instance + (element.isPrimitive() ? "" : "&") + "E2EPW_Channel1_" + suffix + ");" + NL);
    			} else {
    stringBuffer.append("  VAR(" + element.getTypename() + ", AUTOMATIC) Copy = *Data;" + NL);
    // When the bypass define is STD_ON, the protection step is compiled out and E2EResult stays
    // E2E_E_OK.
    stringBuffer.append("#if (" + bypass + " == STD_OFF)" + NL + "  " + protect + "E2EResult = " + library + "Protect(&E2EPW_Config_" + suffix + ", &E2EPW_State_" + suffix + ", " + buffer + ");" + unpack + NL + "#endif" + NL);
    				if (mode == 1) {
    // Stores the protected value for the channel-2 wrapper to send.
    stringBuffer.append("  E2EPW_Channel1_" + suffix + " = Copy;" + NL);
    				}
    stringBuffer.append("  RteResult = Rte_Write_" + suffix + "(" + instance + rteData + ");" + NL);
    			}
    		} else {
    stringBuffer.append("  RteResult = Rte_Read_" + suffix + "(" + instance + "Data);" + NL);
    			// NewDataAvailable comes either from Rte_IsUpdated or, without it, from whether
    			// the read returned RTE_E_OK.
    			if (model.getUsingRteIsUpdated() == UsingRteIsUpdated.RTE_IS_UPDATED_USED) {
    stringBuffer.append("  E2EPW_State_" + suffix + ".NewDataAvailable = Rte_IsUpdated_" + suffix + "(" + (component.isMultipleInstanceEnable() ? "Instance" : "") + ");" + NL);
    			} else {
    stringBuffer.append("  E2EPW_State_" + suffix + ".NewDataAvailable = (RteResult == RTE_E_OK) ? TRUE : FALSE;" + NL);
    			}
    			if (mode == 2) {
    stringBuffer.append("  /* channel 2 must deliver the data checked by channel 1 */" + NL);
    // Channel 2 skips the library check, so the receiver state is advanced only once. A byte
    // mismatch with channel 1's checked data reports E2E_E_INTERR.
    stringBuffer.append("  if (TS_MemCmp(Data, &E2EPW_Channel1_" + suffix + ", sizeof(" + element.getTypename() + ")) != E_OK)" + NL + "  {" + NL + "    E2EResult = E2E_E_INTERR;" + NL + "  }" + NL);
    			} else {
    stringBuffer.append("#if (" + bypass + " == STD_OFF)" + NL + "  " + protect + "E2EResult = " + library + "Check(&E2EPW_Config_" + suffix + ", &E2EPW_State_" + suffix + ", " + buffer + ");" + NL + "#endif" + NL);
    				if (mode == 1) {
    // Stores the checked data for the channel-2 comparison.
    stringBuffer.append("  E2EPW_Channel1_" + suffix + " = *Data;" + NL);
    				}
    			}
    		}
    // Packs the results: RteResult in bits 24 to 31, E2EResult in bits 16 to 23, and for receivers
    // except channel 2 the state Status in the low bits. For example, RteResult 0, E2EResult 0 and
    // Status 1 give 0x00000001.
    stringBuffer.append("  return ((uint32)RteResult << 24U) | ((uint32)E2EResult << 16U)" + (in && mode != 2 ? " | (uint32)E2EPW_State_" + suffix + ".Status" : "") + ";" + NL + "}" + NL);
    	}
    }
    stringBuffer.append(NL + "#define E2EPW_STOP_SEC_CODE" + NL + "#include <E2EPW_MemMap.h>" + NL + NL);
    stringBuffer.append("/*==================[end of file]===========================================*/" + NL);
    return stringBuffer.toString();
  }

  /**
   * Joins member names, each preceded by a space, in the set's iteration order. An empty set gives
   * " none", so the comment reads "member(s): none".
   */
  private static String names(final Set<Pair<String, PrimitiveDataElement>> fields) {
    final StringBuilder result = new StringBuilder();
    for (final Pair<String, PrimitiveDataElement> field : fields) {
      result.append(' ').append(field.getFirst());
    }
    return result.length() == 0 ? " none" : result.toString();
  }
}
