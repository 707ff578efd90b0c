/*
 * Builds, as one string, an AUTOSAR XML document that describes the BswM module: its entry points,
 * provided and required mode groups, one internal behavior per partition, the module entries,
 * optional SWC-to-BSW mappings and one implementation element per partition. The fixed XML is held
 * in TEXT_ constants, and generate() joins them together. Between the constants it appends names
 * and values read from the generator context, the ECU configuration accessor, the partition model
 * and the EntitiesGenerator singleton. Output is written strictly top to bottom, so opening and
 * closing constants must be appended in the order shown for the tags to nest. Short names written
 * in one section reappear verbatim in reference paths of later sections, so the formulas that
 * build them must stay in step.
 */
package lorlara.tresos.bswm.generated.templates.arxml;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.generators.ArtifactDescriptorsGenerator;
import lorlara.tresos.bswm.helpers.generators.EntitiesGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.AbstractBswMExecutableHandler;
import lorlara.tresos.bswm.model.BswMBswSwcModeNotificationPort;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMModeRequestSourceEnum;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.BswModeNotificationHandler;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.bswm.model.ModeSwitchEvent;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Apart from the final text constants an instance holds no state; each generate() call builds its
 * output in a new local buffer, so one instance can produce several documents.
 */
public class BswM_Bswmd_Arxml
{
  /**
   * Handoff slot read only while a constructor runs. create() sets it, the NL initializer copies
   * it and create() clears it again, so a later plain new falls back to the platform separator.
   */
  protected static String nl;
  /**
   * Factory that lets the caller choose the line separator, for example "\n" for Unix-style output
   * on any platform. The method is synchronized on the class because the separator travels through
   * the static nl field. Without the lock, two concurrent calls could each build an instance with
   * the other's separator. Once construction ends, the separator is fixed for that instance.
   */
  public static synchronized BswM_Bswmd_Arxml create(String lineSeparator)
  {
    nl = lineSeparator;
    BswM_Bswmd_Arxml result = new BswM_Bswmd_Arxml();
    // Resetting nl after construction keeps this separator from carrying over into instances made
    // later with new.
    nl = null;
    return result;
  }

  /**
   * Resolved once per instance, during construction. It must stay declared before the TEXT_
   * fields, because instance initializers run in declaration order and every constant that
   * concatenates NL reads it at that point. Passing null to create() also falls back to the system
   * line.separator property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Opening of the document: the XML declaration, the root element with its schema attributes, the
   * AUTOSAR_BswM package, its nested BswModuleDescriptions package and the start of the BswM
   * module description. It is left open at PROVIDED-ENTRYS so that the loops in generate() can add
   * entry references.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<AUTOSAR xmlns=\"http://autosar.org/schema/r4.0\"" + NL + "         xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "         xsi:schemaLocation=\"http://autosar.org/schema/r4.0 AUTOSAR_4-0-3_STRICT_COMPACT.xsd\">" + NL + "  <AR-PACKAGES>" + NL + "    <AR-PACKAGE>" + NL + "      <SHORT-NAME>AUTOSAR_BswM</SHORT-NAME>" + NL + "      <AR-PACKAGES>" + NL + "        <AR-PACKAGE>" + NL + "          <SHORT-NAME>BswModuleDescriptions</SHORT-NAME>" + NL + "          <ELEMENTS>" + NL + "            <BSW-MODULE-DESCRIPTION>" + NL + "              <SHORT-NAME>BswM</SHORT-NAME>" + NL + "              <MODULE-ID>042</MODULE-ID>" + NL + "              <PROVIDED-ENTRYS>";
  /**
   * TEXT_2 and TEXT_3 wrap one provided-entry reference. The path prefix already ends at the
   * BswModuleEntrys package, so generate() supplies only the entry's short name. That name must
   * equal a SHORT-NAME written later from TEXT_83 or TEXT_85 for the reference to resolve.
   */
  protected final String TEXT_2 = NL + "                <BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                  <BSW-MODULE-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/";
  protected final String TEXT_3 = "</BSW-MODULE-ENTRY-REF>" + NL + "                </BSW-MODULE-ENTRY-REF-CONDITIONAL>";
  protected final String TEXT_4 = NL + "                <BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                  <BSW-MODULE-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/";
  protected final String TEXT_5 = "</BSW-MODULE-ENTRY-REF>" + NL + "                </BSW-MODULE-ENTRY-REF-CONDITIONAL>";
  /**
   * Fixed references to BswM_MainFunction and BswM_Init, written for every configuration; the
   * matching BSW-MODULE-ENTRY elements come from TEXT_91.
   */
  protected final String TEXT_6 = NL + "                <BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                  <BSW-MODULE-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_MainFunction</BSW-MODULE-ENTRY-REF>" + NL + "                </BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                <BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                  <BSW-MODULE-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_Init</BSW-MODULE-ENTRY-REF>" + NL + "                </BSW-MODULE-ENTRY-REF-CONDITIONAL>";
  /**
   * The prefix already contains BswM_MRPFunc_, so the appended notification port name completes
   * the entry name, matching the one TEXT_92 declares.
   */
  protected final String TEXT_7 = NL + "                <BSW-MODULE-ENTRY-REF-CONDITIONAL>" + NL + "                  <BSW-MODULE-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_MRPFunc_";
  protected final String TEXT_8 = "</BSW-MODULE-ENTRY-REF>" + NL + "                </BSW-MODULE-ENTRY-REF-CONDITIONAL>";
  /**
   * Closes the provided entries and opens PROVIDED-MODE-GROUPS. TEXT_13 closes that list and opens
   * REQUIRED-MODE-GROUPS, and TEXT_17 closes it and opens INTERNAL-BEHAVIORS. All three are
   * appended in this order even when a list stays empty.
   */
  protected final String TEXT_9 = NL + "              </PROVIDED-ENTRYS>" + NL + "              <PROVIDED-MODE-GROUPS>";
  protected final String TEXT_10 = NL + "                <MODE-DECLARATION-GROUP-PROTOTYPE>" + NL + "                  <SHORT-NAME>";
  protected final String TEXT_11 = "</SHORT-NAME>" + NL + "                  <TYPE-TREF DEST=\"MODE-DECLARATION-GROUP\">";
  protected final String TEXT_12 = "</TYPE-TREF>" + NL + "                </MODE-DECLARATION-GROUP-PROTOTYPE>";
  protected final String TEXT_13 = NL + "              </PROVIDED-MODE-GROUPS>" + NL + "              <REQUIRED-MODE-GROUPS>";
  protected final String TEXT_14 = NL + "                <MODE-DECLARATION-GROUP-PROTOTYPE>" + NL + "                  <SHORT-NAME>";
  protected final String TEXT_15 = "</SHORT-NAME>" + NL + "                  <TYPE-TREF DEST=\"MODE-DECLARATION-GROUP\">";
  protected final String TEXT_16 = "</TYPE-TREF>" + NL + "                </MODE-DECLARATION-GROUP-PROTOTYPE>";
  protected final String TEXT_17 = NL + "              </REQUIRED-MODE-GROUPS>" + NL + "              <INTERNAL-BEHAVIORS>";
  /**
   * Each behavior is named InternalBehavior_ plus the partition id. Several later reference paths
   * rebuild this same name from GeneralHelpers.getPartitionId, so every one of them must use that
   * same id.
   */
  protected final String TEXT_18 = NL + "                <BSW-INTERNAL-BEHAVIOR>" + NL + "                  <SHORT-NAME>InternalBehavior_";
  protected final String TEXT_19 = "</SHORT-NAME>";
  protected final String TEXT_20 = NL + "                  <DATA-TYPE-MAPPING-REFS>";
  protected final String TEXT_21 = NL + "                    <DATA-TYPE-MAPPING-REF DEST=\"DATA-TYPE-MAPPING-SET\">";
  protected final String TEXT_22 = "</DATA-TYPE-MAPPING-REF>";
  protected final String TEXT_23 = NL + "                  </DATA-TYPE-MAPPING-REFS>";
  /**
   * Every partition behavior declares the same exclusive area, which TEXT_32 and TEXT_49 reference
   * under that behavior's own path. This constant also opens the ENTITYS list.
   */
  protected final String TEXT_24 = NL + "                  <EXCLUSIVE-AREAS>" + NL + "                    <EXCLUSIVE-AREA>" + NL + "                      <SHORT-NAME>SCHM_BSWM_EXCLUSIVE_AREA</SHORT-NAME>" + NL + "                    </EXCLUSIVE-AREA>" + NL + "                  </EXCLUSIVE-AREAS>" + NL + "                  <ENTITYS>";
  /**
   * Schedulable entity for one handler, named SE_ plus its executable name. TEXT_108 repeats that
   * name in the SWC-BSW runnable mapping.
   */
  protected final String TEXT_25 = NL + "                  <BSW-SCHEDULABLE-ENTITY>" + NL + "                    <SHORT-NAME>SE_";
  protected final String TEXT_26 = "</SHORT-NAME>" + NL + "                    <MINIMUM-START-INTERVAL>0.0</MINIMUM-START-INTERVAL>" + NL + "                    <IMPLEMENTED-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/";
  protected final String TEXT_27 = "</IMPLEMENTED-ENTRY-REF>" + NL + "                    <MANAGED-MODE-GROUPS>";
  /**
   * Managed mode group references are paths under the BswM module description, so each appended
   * name must be the SHORT-NAME of a mode group prototype declared in the provided or required
   * lists.
   */
  protected final String TEXT_28 = NL + "                      <MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                        <MODE-DECLARATION-GROUP-PROTOTYPE-REF" + NL + "                          DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_29 = "</MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                      </MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>";
  protected final String TEXT_30 = NL + "                    </MANAGED-MODE-GROUPS>" + NL + "                  </BSW-SCHEDULABLE-ENTITY>";
  /**
   * Called entity for a BSW mode request source. Its short name and its implemented entry both use
   * the source's API name, so that entry has to be among those written from TEXT_85.
   */
  protected final String TEXT_31 = NL + "                    <BSW-CALLED-ENTITY>" + NL + "                      <SHORT-NAME>";
  protected final String TEXT_32 = "</SHORT-NAME>" + NL + "                      <CAN-ENTER-EXCLUSIVE-AREA-REFS>" + NL + "                          <CAN-ENTER-EXCLUSIVE-AREA-REF DEST=\"EXCLUSIVE-AREA\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_33 = "/SCHM_BSWM_EXCLUSIVE_AREA</CAN-ENTER-EXCLUSIVE-AREA-REF>" + NL + "                      </CAN-ENTER-EXCLUSIVE-AREA-REFS>" + NL + "                      <MINIMUM-START-INTERVAL>0.0</MINIMUM-START-INTERVAL>" + NL + "                      <IMPLEMENTED-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/";
  protected final String TEXT_34 = "</IMPLEMENTED-ENTRY-REF>";
  protected final String TEXT_35 = NL + "                      <MANAGED-MODE-GROUPS>";
  protected final String TEXT_36 = NL + "                        <MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                          <MODE-DECLARATION-GROUP-PROTOTYPE-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_37 = "</MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                        </MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>";
  protected final String TEXT_38 = NL + "                      </MANAGED-MODE-GROUPS>";
  protected final String TEXT_39 = NL + "                    </BSW-CALLED-ENTITY>";
  /**
   * Entity for a mode notification handler. It is named by the executable name, accesses the
   * required mode group named by the R-port, and implements BswM_MRPFunc_ plus the handler symbol.
   */
  protected final String TEXT_40 = NL + "                    <BSW-SCHEDULABLE-ENTITY>" + NL + "                      <SHORT-NAME>";
  protected final String TEXT_41 = "</SHORT-NAME>" + NL + "                      <MINIMUM-START-INTERVAL>0.0</MINIMUM-START-INTERVAL>" + NL + "                      <ACCESSED-MODE-GROUPS>" + NL + "                        <MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                          <MODE-DECLARATION-GROUP-PROTOTYPE-REF" + NL + "                            DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_42 = "</MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                        </MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                      </ACCESSED-MODE-GROUPS>" + NL + "                      <IMPLEMENTED-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_MRPFunc_";
  protected final String TEXT_43 = "</IMPLEMENTED-ENTRY-REF>";
  protected final String TEXT_44 = NL + "                      <MANAGED-MODE-GROUPS>";
  protected final String TEXT_45 = NL + "                        <MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                          <MODE-DECLARATION-GROUP-PROTOTYPE-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_46 = "</MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                        </MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>";
  protected final String TEXT_47 = NL + "                      </MANAGED-MODE-GROUPS>";
  protected final String TEXT_48 = NL + "                    </BSW-SCHEDULABLE-ENTITY>";
  /**
   * Main function entity of a partition behavior, which can enter that behavior's exclusive area.
   * The id inserted between this constant and TEXT_50 must be the same partition id used in
   * TEXT_18.
   */
  protected final String TEXT_49 = NL + "                    <BSW-SCHEDULABLE-ENTITY>" + NL + "                      <SHORT-NAME>BswM_MainFunction</SHORT-NAME>" + NL + "                      <CAN-ENTER-EXCLUSIVE-AREA-REFS>" + NL + "                        <CAN-ENTER-EXCLUSIVE-AREA-REF DEST=\"EXCLUSIVE-AREA\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_50 = "/SCHM_BSWM_EXCLUSIVE_AREA</CAN-ENTER-EXCLUSIVE-AREA-REF>" + NL + "                      </CAN-ENTER-EXCLUSIVE-AREA-REFS>" + NL + "                      <MINIMUM-START-INTERVAL>0.0</MINIMUM-START-INTERVAL>" + NL + "                      <IMPLEMENTED-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_MainFunction</IMPLEMENTED-ENTRY-REF>";
  protected final String TEXT_51 = NL + "                      <MANAGED-MODE-GROUPS>";
  protected final String TEXT_52 = NL + "                        <MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>" + NL + "                          <MODE-DECLARATION-GROUP-PROTOTYPE-REF" + NL + "                            DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_53 = "</MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                        </MODE-DECLARATION-GROUP-PROTOTYPE-REF-CONDITIONAL>";
  protected final String TEXT_54 = NL + "                      </MANAGED-MODE-GROUPS>";
  /**
   * Closes the main function entity and ENTITYS, then opens EVENTS, so all entities of a behavior
   * are written before any of its events.
   */
  protected final String TEXT_55 = NL + "                    </BSW-SCHEDULABLE-ENTITY>" + NL + "                  </ENTITYS>" + NL + "                  <EVENTS>";
  protected final String TEXT_56 = NL + "                    <BSW-MODE-SWITCH-EVENT>" + NL + "                      <SHORT-NAME>";
  /**
   * generate() completes the entity path with the partition id, a slash and the handler's
   * executable name. Each event therefore starts the entity whose SHORT-NAME came from TEXT_40.
   */
  protected final String TEXT_57 = "</SHORT-NAME>" + NL + "                      <STARTS-ON-EVENT-REF DEST=\"BSW-SCHEDULABLE-ENTITY\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_58 = "/";
  /**
   * The context group is the handler's R-port name, which is declared as a required mode group.
   * The target mode path is inserted verbatim between TEXT_60 and TEXT_61.
   */
  protected final String TEXT_59 = "</STARTS-ON-EVENT-REF>" + NL + "                      <ACTIVATION>ON-ENTRY</ACTIVATION>" + NL + "                      <MODE-IREFS>" + NL + "                        <MODE-IREF>" + NL + "                          <CONTEXT-MODE-DECLARATION-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_60 = "</CONTEXT-MODE-DECLARATION-GROUP-REF>" + NL + "                          <TARGET-MODE-REF" + NL + "                            DEST=\"MODE-DECLARATION\">";
  protected final String TEXT_61 = "</TARGET-MODE-REF>" + NL + "                        </MODE-IREF>" + NL + "                      </MODE-IREFS>" + NL + "                    </BSW-MODE-SWITCH-EVENT>";
  /**
   * Timing event that triggers the partition's BswM_MainFunction entity. The PERIOD text between
   * TEXT_63 and TEXT_64 is copied unchanged from the configuration.
   */
  protected final String TEXT_62 = NL + "                    <BSW-TIMING-EVENT>" + NL + "                      <SHORT-NAME>TimingEvent_MainFunction</SHORT-NAME>" + NL + "                      <STARTS-ON-EVENT-REF DEST=\"BSW-SCHEDULABLE-ENTITY\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_63 = "/BswM_MainFunction</STARTS-ON-EVENT-REF>" + NL + "                      <PERIOD>";
  protected final String TEXT_64 = "</PERIOD>" + NL + "                    </BSW-TIMING-EVENT>";
  /**
   * Closes EVENTS and opens MODE-SENDER-POLICYS. The sender list is always emitted, even when
   * empty, whereas the receiver list from TEXT_70 is opened only when there are ports.
   */
  protected final String TEXT_65 = NL + "                  </EVENTS>" + NL + "                  <MODE-SENDER-POLICYS>";
  /**
   * A sender policy refers to a provided mode group by its P-port name and adds that port's queue
   * length.
   */
  protected final String TEXT_66 = NL + "                    <BSW-MODE-SENDER-POLICY>" + NL + "                      <PROVIDED-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_67 = "</PROVIDED-MODE-GROUP-REF>" + NL + "                      <QUEUE-LENGTH>";
  protected final String TEXT_68 = "</QUEUE-LENGTH>" + NL + "                    </BSW-MODE-SENDER-POLICY>";
  protected final String TEXT_69 = NL + "                  </MODE-SENDER-POLICYS>";
  protected final String TEXT_70 = NL + "                  <MODE-RECEIVER-POLICYS>";
  /**
   * Every receiver policy enables the enhanced mode API; only the group name and the asynchronous
   * flag vary.
   */
  protected final String TEXT_71 = NL + "                    <BSW-MODE-RECEIVER-POLICY>" + NL + "                      <ENHANCED-MODE-API>true</ENHANCED-MODE-API>" + NL + "                      <REQUIRED-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/";
  protected final String TEXT_72 = "</REQUIRED-MODE-GROUP-REF>" + NL + "                      <SUPPORTS-ASYNCHRONOUS-MODE-SWITCH>";
  protected final String TEXT_73 = "</SUPPORTS-ASYNCHRONOUS-MODE-SWITCH>" + NL + "                    </BSW-MODE-RECEIVER-POLICY>";
  protected final String TEXT_74 = NL + "                  </MODE-RECEIVER-POLICYS>";
  protected final String TEXT_75 = NL + "                </BSW-INTERNAL-BEHAVIOR>";
  /**
   * Shared behavior used only when the partition model is not single-instance. It is referenced
   * from GenericBswImplementation in TEXT_153, which is emitted under the same condition.
   */
  protected final String TEXT_76 = NL + "                <BSW-INTERNAL-BEHAVIOR>" + NL + "                  <SHORT-NAME>GenericInternalBehavior</SHORT-NAME>";
  protected final String TEXT_77 = NL + "                  <DATA-TYPE-MAPPING-REFS>";
  protected final String TEXT_78 = NL + "                    <DATA-TYPE-MAPPING-REF DEST=\"DATA-TYPE-MAPPING-SET\">";
  protected final String TEXT_79 = "</DATA-TYPE-MAPPING-REF>";
  protected final String TEXT_80 = NL + "                  </DATA-TYPE-MAPPING-REFS>";
  protected final String TEXT_81 = NL + "                  <ENTITYS>" + NL + "                    <BSW-SCHEDULABLE-ENTITY>" + NL + "                      <SHORT-NAME>BswM_MainFunction</SHORT-NAME>" + NL + "                      <MINIMUM-START-INTERVAL>0.0</MINIMUM-START-INTERVAL>" + NL + "                      <IMPLEMENTED-ENTRY-REF DEST=\"BSW-MODULE-ENTRY\">/AUTOSAR_BswM/BswModuleEntrys/BswM_MainFunction</IMPLEMENTED-ENTRY-REF>" + NL + "                    </BSW-SCHEDULABLE-ENTITY>" + NL + "                  </ENTITYS>" + NL + "                </BSW-INTERNAL-BEHAVIOR>";
  /**
   * Closes the behaviors, the module description and its package, then opens the BswModuleEntrys
   * package.
   */
  protected final String TEXT_82 = NL + "              </INTERNAL-BEHAVIORS>" + NL + "            </BSW-MODULE-DESCRIPTION>" + NL + "          </ELEMENTS>" + NL + "        </AR-PACKAGE>" + NL + "        <AR-PACKAGE>" + NL + "          <SHORT-NAME>BswModuleEntrys</SHORT-NAME>" + NL + "          <ELEMENTS>";
  protected final String TEXT_83 = NL + "            <BSW-MODULE-ENTRY>" + NL + "              <SHORT-NAME>";
  /**
   * Fixed attributes of each handler entry: a constant service id, not reentrant, asynchronous,
   * and a scheduled call in task context.
   */
  protected final String TEXT_84 = "</SHORT-NAME>" + NL + "              <SERVICE-ID>0</SERVICE-ID>" + NL + "              <IS-REENTRANT>false</IS-REENTRANT>" + NL + "              <IS-SYNCHRONOUS>false</IS-SYNCHRONOUS>" + NL + "              <CALL-TYPE>SCHEDULED</CALL-TYPE>" + NL + "              <EXECUTION-CONTEXT>TASK</EXECUTION-CONTEXT>" + NL + "              <SW-SERVICE-IMPL-POLICY>STANDARD</SW-SERVICE-IMPL-POLICY>" + NL + "            </BSW-MODULE-ENTRY>";
  protected final String TEXT_85 = NL + "            <BSW-MODULE-ENTRY>" + NL + "              <SHORT-NAME>";
  /**
   * TEXT_85 through TEXT_90 describe a BSW source entry. Its service id, reentrancy and
   * synchronicity come from the enum value, while call type and execution context are fixed.
   */
  protected final String TEXT_86 = "</SHORT-NAME>" + NL + "              <SERVICE-ID>";
  protected final String TEXT_87 = "</SERVICE-ID>" + NL + "              <IS-REENTRANT>";
  protected final String TEXT_88 = "</IS-REENTRANT>" + NL + "              <IS-SYNCHRONOUS>";
  protected final String TEXT_89 = "</IS-SYNCHRONOUS>";
  protected final String TEXT_90 = NL + "              <CALL-TYPE>REGULAR</CALL-TYPE>" + NL + "              <EXECUTION-CONTEXT>UNSPECIFIED</EXECUTION-CONTEXT>" + NL + "              <SW-SERVICE-IMPL-POLICY>STANDARD</SW-SERVICE-IMPL-POLICY>" + NL + "            </BSW-MODULE-ENTRY>";
  /**
   * Declarations of the two fixed entries referenced by TEXT_6. The trailing separator leaves an
   * empty line before the next entry.
   */
  protected final String TEXT_91 = NL + "            <BSW-MODULE-ENTRY>" + NL + "              <SHORT-NAME>BswM_MainFunction</SHORT-NAME>" + NL + "              <SERVICE-ID>3</SERVICE-ID>" + NL + "              <IS-REENTRANT>false</IS-REENTRANT>" + NL + "              <IS-SYNCHRONOUS>true</IS-SYNCHRONOUS>" + NL + "              <CALL-TYPE>SCHEDULED</CALL-TYPE>" + NL + "              <EXECUTION-CONTEXT>TASK</EXECUTION-CONTEXT>" + NL + "              <SW-SERVICE-IMPL-POLICY>STANDARD</SW-SERVICE-IMPL-POLICY>" + NL + "            </BSW-MODULE-ENTRY>" + NL + "            <BSW-MODULE-ENTRY>" + NL + "              <SHORT-NAME>BswM_Init</SHORT-NAME>" + NL + "              <SERVICE-ID>0</SERVICE-ID>" + NL + "              <IS-REENTRANT>false</IS-REENTRANT>" + NL + "              <IS-SYNCHRONOUS>true</IS-SYNCHRONOUS>" + NL + "              <CALL-TYPE>REGULAR</CALL-TYPE>" + NL + "              <EXECUTION-CONTEXT>UNSPECIFIED</EXECUTION-CONTEXT>" + NL + "              <SW-SERVICE-IMPL-POLICY>STANDARD</SW-SERVICE-IMPL-POLICY>" + NL + "            </BSW-MODULE-ENTRY>" + NL;
  protected final String TEXT_92 = NL + "            <BSW-MODULE-ENTRY>" + NL + "              <SHORT-NAME>BswM_MRPFunc_";
  protected final String TEXT_93 = "</SHORT-NAME>" + NL + "              <SERVICE-ID>0</SERVICE-ID>" + NL + "              <IS-REENTRANT>false</IS-REENTRANT>" + NL + "              <IS-SYNCHRONOUS>false</IS-SYNCHRONOUS>" + NL + "              <CALL-TYPE>SCHEDULED</CALL-TYPE>" + NL + "              <EXECUTION-CONTEXT>TASK</EXECUTION-CONTEXT>" + NL + "              <SW-SERVICE-IMPL-POLICY>STANDARD</SW-SERVICE-IMPL-POLICY>" + NL + "            </BSW-MODULE-ENTRY>";
  protected final String TEXT_94 = NL + "          </ELEMENTS>" + NL + "        </AR-PACKAGE>";
  /**
   * Opens the SwcBswMappings package. It is written only when the RTE is enabled and is closed by
   * TEXT_115.
   */
  protected final String TEXT_95 = NL + "        <AR-PACKAGE>" + NL + "          <SHORT-NAME>SwcBswMappings</SHORT-NAME>" + NL + "          <ELEMENTS>";
  protected final String TEXT_96 = NL + "            <SWC-BSW-MAPPING>" + NL + "              <SHORT-NAME>SwcBswMapping_";
  protected final String TEXT_97 = "</SHORT-NAME>" + NL + "              <BSW-BEHAVIOR-REF DEST=\"BSW-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_98 = "</BSW-BEHAVIOR-REF>" + NL + "              <RUNNABLE-MAPPINGS>" + NL + "                <SWC-BSW-RUNNABLE-MAPPING>" + NL + "                  <BSW-ENTITY-REF DEST=\"BSW-SCHEDULABLE-ENTITY\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  /**
   * The runnable path is built as SwComponentTypes, then a partition-dependent part, then /BswM,
   * the same part again, /BswMInternalBehavior/ and finally the runnable name.
   */
  protected final String TEXT_99 = "/BswM_MainFunction</BSW-ENTITY-REF>" + NL + "                  <SWC-RUNNABLE-REF DEST=\"RUNNABLE-ENTITY\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_100 = "/BswM";
  protected final String TEXT_101 = "/BswMInternalBehavior/";
  protected final String TEXT_102 = "</SWC-RUNNABLE-REF>" + NL + "                </SWC-BSW-RUNNABLE-MAPPING>" + NL + "              </RUNNABLE-MAPPINGS>" + NL + "              <SWC-BEHAVIOR-REF DEST=\"SWC-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_103 = "/BswM";
  protected final String TEXT_104 = "/BswMInternalBehavior</SWC-BEHAVIOR-REF>" + NL + "            </SWC-BSW-MAPPING>";
  protected final String TEXT_105 = NL + "            <SWC-BSW-MAPPING>" + NL + "              <SHORT-NAME>SwcBswMapping_";
  protected final String TEXT_106 = "</SHORT-NAME>" + NL + "              <BSW-BEHAVIOR-REF DEST=\"BSW-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_107 = "</BSW-BEHAVIOR-REF>" + NL + "              <RUNNABLE-MAPPINGS>" + NL + "                <SWC-BSW-RUNNABLE-MAPPING>" + NL + "                  <BSW-ENTITY-REF DEST=\"BSW-SCHEDULABLE-ENTITY\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_108 = "/SE_";
  protected final String TEXT_109 = "</BSW-ENTITY-REF>" + NL + "                  <SWC-RUNNABLE-REF DEST=\"RUNNABLE-ENTITY\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_110 = "/BswM";
  protected final String TEXT_111 = "/BswMInternalBehavior/";
  protected final String TEXT_112 = "</SWC-RUNNABLE-REF>" + NL + "                </SWC-BSW-RUNNABLE-MAPPING>" + NL + "              </RUNNABLE-MAPPINGS>" + NL + "              <SWC-BEHAVIOR-REF DEST=\"SWC-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_113 = "/BswM";
  protected final String TEXT_114 = "/BswMInternalBehavior</SWC-BEHAVIOR-REF>" + NL + "            </SWC-BSW-MAPPING>";
  protected final String TEXT_115 = NL + "          </ELEMENTS>" + NL + "        </AR-PACKAGE>";
  /**
   * Closes the AUTOSAR_BswM package and opens a second top-level package, whose Implementations
   * subpackage receives one BSW-IMPLEMENTATION per partition.
   */
  protected final String TEXT_116 = NL + "      </AR-PACKAGES>" + NL + "    </AR-PACKAGE>" + NL + "" + NL + "    <AR-PACKAGE>" + NL + "      <SHORT-NAME>EB_BswM</SHORT-NAME>" + NL + "      <AR-PACKAGES>" + NL + "        <AR-PACKAGE>" + NL + "          <SHORT-NAME>Implementations</SHORT-NAME>" + NL + "          <ELEMENTS>";
  /**
   * The implementation is named BswImplementation_ plus the partition id. The ARTIFACT-DESCRIPTORS
   * list opened here is filled by the file-name loops in generate().
   */
  protected final String TEXT_117 = NL + "            <BSW-IMPLEMENTATION>" + NL + "              <SHORT-NAME>BswImplementation_";
  protected final String TEXT_118 = "</SHORT-NAME>" + NL + "              <CODE-DESCRIPTORS>" + NL + "                <CODE>" + NL + "                  <SHORT-NAME>Files</SHORT-NAME>" + NL + "                  <ARTIFACT-DESCRIPTORS>";
  protected final String TEXT_119 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>Autosar::src::";
  protected final String TEXT_120 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWSRC</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_121 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::src::";
  protected final String TEXT_122 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWSRC</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_123 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::src::";
  protected final String TEXT_124 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWSRC</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_125 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>Autosar::include::";
  protected final String TEXT_126 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_127 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::include::";
  protected final String TEXT_128 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_129 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::include::";
  protected final String TEXT_130 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_131 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::include::";
  protected final String TEXT_132 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  /**
   * Ends the per-partition artifact list with two make files and adds the memory sections; the
   * software version element follows separately as TEXT_134.
   */
  protected final String TEXT_133 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>make::BswM_defs.mak</SHORT-LABEL>" + NL + "                      <CATEGORY>SWMAKE</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>" + NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>make::BswM_rules.mak</SHORT-LABEL>" + NL + "                      <CATEGORY>SWMAKE</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>" + NL + "                  </ARTIFACT-DESCRIPTORS>" + NL + "                </CODE>" + NL + "              </CODE-DESCRIPTORS>" + NL + "              <PROGRAMMING-LANGUAGE>C</PROGRAMMING-LANGUAGE>" + NL + "              <RESOURCE-CONSUMPTION>" + NL + "                <SHORT-NAME>ResourceConsumption</SHORT-NAME>" + NL + "                <MEMORY-SECTIONS>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONFIG_DATA_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONFIG_DATA</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>VAR_INIT_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/VAR_INIT</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_8</SHORT-NAME>" + NL + "                    <ALIGNMENT>8</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_16</SHORT-NAME>" + NL + "                    <ALIGNMENT>16</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_32</SHORT-NAME>" + NL + "                    <ALIGNMENT>32</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CODE</SHORT-NAME>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CODE</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                </MEMORY-SECTIONS>" + NL + "              </RESOURCE-CONSUMPTION>";
  protected final String TEXT_134 = NL + "              <SW-VERSION>1.17.5</SW-VERSION>";
  /**
   * Points at SwcBswMapping_ followed by the partition id. It is appended only when the RTE is
   * enabled, which is also the only case in which the mapping package exists.
   */
  protected final String TEXT_135 = NL + "              <SWC-BSW-MAPPING-REF DEST=\"SWC-BSW-MAPPING\">/AUTOSAR_BswM/SwcBswMappings/SwcBswMapping_";
  protected final String TEXT_136 = "</SWC-BSW-MAPPING-REF>";
  /**
   * Links the implementation to InternalBehavior_ plus the partition id, which is the behavior
   * written in the partition loop of the module description.
   */
  protected final String TEXT_137 = NL + "              <VENDOR-ID>1</VENDOR-ID>" + NL + "              <AR-RELEASE-VERSION>4.0.3</AR-RELEASE-VERSION>" + NL + "              <BEHAVIOR-REF DEST=\"BSW-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/InternalBehavior_";
  protected final String TEXT_138 = "</BEHAVIOR-REF>";
  /**
   * Present only for multi-instance models, where it carries the OS partition id.
   */
  protected final String TEXT_139 = NL + "              <VENDOR-API-INFIX>";
  protected final String TEXT_140 = "</VENDOR-API-INFIX>";
  protected final String TEXT_141 = NL + "              <VENDOR-SPECIFIC-MODULE-DEF-REFS>" + NL + "                <VENDOR-SPECIFIC-MODULE-DEF-REF DEST=\"ECUC-MODULE-DEF\">/TS_TxDxM1I17R0/BswM</VENDOR-SPECIFIC-MODULE-DEF-REF>" + NL + "              </VENDOR-SPECIFIC-MODULE-DEF-REFS>" + NL + "            </BSW-IMPLEMENTATION>";
  /**
   * Shared implementation for multi-partition models. Its artifact list has no partition-specific
   * file groups, and its behavior reference targets GenericInternalBehavior.
   */
  protected final String TEXT_142 = NL + "            <BSW-IMPLEMENTATION>" + NL + "              <SHORT-NAME>GenericBswImplementation</SHORT-NAME>" + NL + "              <CODE-DESCRIPTORS>" + NL + "                <CODE>" + NL + "                  <SHORT-NAME>Files</SHORT-NAME>" + NL + "                  <ARTIFACT-DESCRIPTORS>";
  protected final String TEXT_143 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>Autosar::src::";
  protected final String TEXT_144 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWSRC</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_145 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::src::";
  protected final String TEXT_146 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWSRC</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_147 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>Autosar::include::";
  protected final String TEXT_148 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_149 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::include::";
  protected final String TEXT_150 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_151 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>generated::include::";
  protected final String TEXT_152 = "</SHORT-LABEL>" + NL + "                      <CATEGORY>SWHDR</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>";
  protected final String TEXT_153 = NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>make::BswM_defs.mak</SHORT-LABEL>" + NL + "                      <CATEGORY>SWMAKE</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>" + NL + "                    <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                      <SHORT-LABEL>make::BswM_rules.mak</SHORT-LABEL>" + NL + "                      <CATEGORY>SWMAKE</CATEGORY>" + NL + "                    </AUTOSAR-ENGINEERING-OBJECT>" + NL + "                  </ARTIFACT-DESCRIPTORS>" + NL + "                </CODE>" + NL + "              </CODE-DESCRIPTORS>" + NL + "              <PROGRAMMING-LANGUAGE>C</PROGRAMMING-LANGUAGE>" + NL + "              <RESOURCE-CONSUMPTION>" + NL + "                <SHORT-NAME>ResourceConsumption</SHORT-NAME>" + NL + "                <MEMORY-SECTIONS>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONFIG_DATA_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONFIG_DATA</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>VAR_INIT_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/VAR_INIT</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_UNSPECIFIED</SHORT-NAME>" + NL + "                    <ALIGNMENT>UNSPECIFIED</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CONST_32</SHORT-NAME>" + NL + "                    <ALIGNMENT>32</ALIGNMENT>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CONST</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CODE</SHORT-NAME>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CODE</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                </MEMORY-SECTIONS>" + NL + "              </RESOURCE-CONSUMPTION>" + NL + "              <SW-VERSION>1.17.5</SW-VERSION>" + NL + "              <VENDOR-ID>1</VENDOR-ID>" + NL + "              <AR-RELEASE-VERSION>4.0.3</AR-RELEASE-VERSION>" + NL + "              <BEHAVIOR-REF DEST=\"BSW-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/BswModuleDescriptions/BswM/GenericInternalBehavior</BEHAVIOR-REF>" + NL + "              <VENDOR-SPECIFIC-MODULE-DEF-REFS>" + NL + "                <VENDOR-SPECIFIC-MODULE-DEF-REF DEST=\"ECUC-MODULE-DEF\">/TS_TxDxM1I17R0/BswM</VENDOR-SPECIFIC-MODULE-DEF-REF>" + NL + "              </VENDOR-SPECIFIC-MODULE-DEF-REFS>" + NL + "            </BSW-IMPLEMENTATION>";
  /**
   * Closes the Implementations package, the second top-level package and the root element.
   */
  protected final String TEXT_154 = NL + "          </ELEMENTS>" + NL + "        </AR-PACKAGE>" + NL + "      </AR-PACKAGES>" + NL + "    </AR-PACKAGE>" + NL + "  </AR-PACKAGES>" + NL + "</AUTOSAR>";
  protected final String TEXT_155 = NL;

  /**
   * Takes the generator context as an untyped argument and returns the whole document. The
   * argument must be a JavaGenContext, or the cast throws ClassCastException. The method calls
   * EntitiesGenerator.getInstance() many times and relies on its maps already holding data for
   * every partition of the current model, so that singleton must be filled before this runs.
   */
  public String generate(Object argument)
  {
    // A new buffer for each call means repeated calls on one instance never accumulate output.
    final StringBuffer stringBuffer = new StringBuffer();
    
    JavaGenContext context = (JavaGenContext)argument;
    // The BswM context is read from the variable bswm.genContext and used immediately, so the
    // caller must set that variable before invoking this template.
    BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    bswmGenContext.setHeader(false);
    BswMEcuCAccessor bswmEcucAccessor = bswmGenContext.getEcucAccessor().bswm;
    // The period string is read once and used only for the timing events, where it is checked
    // again for each partition.
    String mainFunctionPeriod = bswmEcucAccessor.getMainFunctionPeriod();
    // Computed once and read twice: for the provided entry references and for the module entry
    // declarations. Iterating the same unchanged set gives both lists the same names in the same
    // order.
    Set<String> uniqueBswModeNotificationPortNames = GeneralHelpers.buildUniqueBswModeNotificationPortsNamesList(bswmGenContext.getPartitionModel());
    
    /* *****************************************************************************
    *************************. BswM module description . **************************
    ***************************************************************************** */
    
    stringBuffer.append(TEXT_1);
    // Built BSW entrys
    for (BswMPartition part : EntitiesGenerator.getInstance().getSwcPortsMap().keySet())
    {
      Map<AbstractBswMExecutableHandler, Set<String>> handlersMap = EntitiesGenerator.getInstance().getSwcPortsMap().get(part);
      for (AbstractBswMExecutableHandler handler : handlersMap.keySet())
      {
        // Entry name formula: MRPFunc_ plus the handler symbol. For multi-instance models, an
        // underscore and the OS partition id are added when EntitiesGenerator asks for a suffix.
        // For example, symbol Foo in partition 2 gives MRPFunc_Foo_2, referenced as
        // .../BswModuleEntrys/MRPFunc_Foo_2. The same formula appears again for entities and
        // module entries, and every copy must agree.
        String entryName = "MRPFunc_" + handler.getSymbol();
        if (!bswmGenContext.getPartitionModel().isSingleInstance() && EntitiesGenerator.getInstance().usePartitionSuffixInHandlerName(handler))
          entryName += "_" + handler.getPartition().getOsPartitionId(); 
        stringBuffer.append(TEXT_2);
        stringBuffer.append(entryName);
        stringBuffer.append(TEXT_3);
      }
    }
    
    // Built BSW entry mode switch port names.
    for (BswMModeRequestSourceEnum bswEntry: EntitiesGenerator.getInstance().getAllBswEntries()) {
      // One provided reference per BSW source from getAllBswEntries, named by its API name. The
      // same collection is walked again later to write the TEXT_85 entries.
      stringBuffer.append(TEXT_4);
      stringBuffer.append(bswEntry.getApiName());
      stringBuffer.append(TEXT_5);
    }
    
    // BswM module entities (BswM_MainFunction and BswM_Init).
    stringBuffer.append(TEXT_6);
    
    // Built myself switch ports names.
    for (String bswModeNotificationPortName : uniqueBswModeNotificationPortNames)
    {
      // These notification entry names get the BswM_MRPFunc_ prefix from TEXT_7, unlike the
      // handler entries above, which start with MRPFunc_ alone.
      stringBuffer.append(TEXT_7);
      stringBuffer.append(bswModeNotificationPortName);
      stringBuffer.append(TEXT_8);
    }
    // Appended after all three reference groups, so PROVIDED-ENTRYS is closed exactly once.
    stringBuffer.append(TEXT_9);
    
    /* *****************************************************************************
     *************************. Provide mode groups  . *****************************
     ***************************************************************************** */
    for (BswMIntermediateModel model : bswmGenContext.getPartitionModel().getIntermediateModelList())
      for (final BswMSwitchPort port : model.getBswMSwitchPorts().values())
        if (!port.getSchMSwitchActions().isEmpty())
        {
          // A switch port is declared as a provided mode group only when it has at least one SchM
          // switch action. Ports from every intermediate model are listed, and P-port names are
          // not deduplicated, unlike the required groups below.
          stringBuffer.append(TEXT_10);
          stringBuffer.append(port.getPPortName());
          stringBuffer.append(TEXT_11);
          stringBuffer.append(port.getModeDeclarationGroupPath());
          stringBuffer.append(TEXT_12);
        }
    
    /* *****************************************************************************
     ************************. Require mode groups  . ******************************
     ***************************************************************************** */
    stringBuffer.append(TEXT_13);
    // Tracks R-port names already written across all intermediate models. Set.add returns false
    // for a repeat, so two handlers on the same R-port yield one required mode group, typed with
    // the path of the first handler met.
    Set<String> generatedRequiredModeGroups = new HashSet<>();
    for (BswMIntermediateModel model : bswmGenContext.getPartitionModel().getIntermediateModelList())
    {
      for (BswModeNotificationHandler handler : model.getBswModeNotificationHandlers()) 
	  {
        if (generatedRequiredModeGroups.add(handler.getRPortName()))
        {
          stringBuffer.append(TEXT_14);
          stringBuffer.append(handler.getRPortName());
          stringBuffer.append(TEXT_15);
          stringBuffer.append(handler.getModeDeclarationGroupPath());
          stringBuffer.append(TEXT_16);
        }
      }
    }
    
    /* *****************************************************************************
     *************************. Internal behavior . ********************************
     ***************************************************************************** */
    stringBuffer.append(TEXT_17);
    // Data type mapping sets .
    Set<String> dtmsSet = bswmEcucAccessor.getDataTypeMappingSetPaths(bswmGenContext.getPartitionModel().getIntermediateModelList());
    // One BSW-INTERNAL-BEHAVIOR per partition, in partition-list order. Everything down to the
    // TEXT_75 append, including that closing tag, runs inside this loop.
    for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList())
    {
      stringBuffer.append(TEXT_18);
      stringBuffer.append(GeneralHelpers.getPartitionId(partition));
      stringBuffer.append(TEXT_19);
      // The mapping reference list is left out entirely when there are no paths, rather than
      // writing an empty DATA-TYPE-MAPPING-REFS element. The same set is reused for every
      // behavior, so all partitions reference the same mapping sets.
      if (dtmsSet.size() != 0)
      {
        //Data type mapping references
        stringBuffer.append(TEXT_20);
        for (String mp : dtmsSet) { 
          stringBuffer.append(TEXT_21);
          stringBuffer.append(mp);
          stringBuffer.append(TEXT_22);
        }
        stringBuffer.append(TEXT_23);
      }
      stringBuffer.append(TEXT_24);
      
      // Entities .
      Set<AbstractBswMExecutableHandler> handlers = EntitiesGenerator.getInstance().getSwcPortsMap().get(partition).keySet();
      // Map.get returns null for a partition without an entry, so every partition in the list must
      // be a key of getSwcPortsMap; otherwise the keySet() call above throws a
      // NullPointerException.
      for (AbstractBswMExecutableHandler handler : handlers)
      {
        // Same entry name formula as for the provided entries, so the entity's
        // IMPLEMENTED-ENTRY-REF names an entry declared in BswModuleEntrys.
        String entryName = "MRPFunc_" + handler.getSymbol();
        if (!bswmGenContext.getPartitionModel().isSingleInstance() && EntitiesGenerator.getInstance().usePartitionSuffixInHandlerName(handler))
          entryName += "_" + handler.getPartition().getOsPartitionId();
        stringBuffer.append(TEXT_25);
        stringBuffer.append(handler.getExecutableName());
        stringBuffer.append(TEXT_26);
        stringBuffer.append(entryName);
        stringBuffer.append(TEXT_27);
  
        // Managed mode groups.
        Set<String> groupsNamesList = EntitiesGenerator.getInstance().getSwcPortsMap().get(partition).get(handler);
        // The groups a handler entity manages are the set stored for that handler under this
        // partition, and each is appended to the module description path. The MANAGED-MODE-GROUPS
        // wrapper is written even when that set is empty.
        for (String modeGroupName : groupsNamesList)
        {
          stringBuffer.append(TEXT_28);
          stringBuffer.append(modeGroupName);
          stringBuffer.append(TEXT_29);
        }
        stringBuffer.append(TEXT_30);
      }
      
      // BswM BSW entries.
      for (BswMModeRequestSourceEnum source : EntitiesGenerator.getInstance().getBswEntrySet(partition))
      {
        // One called entity per BSW source of this partition. The partition id fills the
        // exclusive-area path between TEXT_32 and TEXT_33, and the API name appears twice, as
        // short name and as implemented entry.
        stringBuffer.append(TEXT_31);
        stringBuffer.append(source.getApiName());
        stringBuffer.append(TEXT_32);
        stringBuffer.append(GeneralHelpers.getPartitionId(partition));
        stringBuffer.append(TEXT_33);
        stringBuffer.append(source.getApiName());
        stringBuffer.append(TEXT_34);
        // Managed mode groups 
        if (EntitiesGenerator.hasManagedModeGroups(source, partition)) 
        {
          // The getCalledEntities lookup below runs only when hasManagedModeGroups is true. It
          // relies on getCalledEntities holding an entry for this source whenever that check
          // passes.
          stringBuffer.append(TEXT_35);
          
          for (String modeGroupName : EntitiesGenerator.getInstance().getCalledEntities(partition).get(source))
          {
            stringBuffer.append(TEXT_36);
            stringBuffer.append(modeGroupName);
            stringBuffer.append(TEXT_37);
          }
          stringBuffer.append(TEXT_38);
        }
        stringBuffer.append(TEXT_39);
      }
      
      // Mode notification handlers
      Set<String> uniqueExecutables = new HashSet<>();
      // Keeps the first handler for each executable name, in the order the intermediate model
      // returns them. For example, handlers A and B with executable X and C with Y produce
      // entities for A and C only. The event loop further down still walks every handler, so A and
      // B each produce a mode switch event that starts the same X entity.
      ArrayList<BswModeNotificationHandler> uniqueHandlers = new ArrayList<>();
 
      for (BswModeNotificationHandler handler : partition.getIntermediateModel().getBswModeNotificationHandlers())
        if (!uniqueExecutables.contains(handler.getExecutableName()))
        {
          uniqueExecutables.add(handler.getExecutableName());
          uniqueHandlers.add(handler);
        }
        
      for (BswModeNotificationHandler handler : uniqueHandlers)
      {
        // The entity accesses the R-port's mode group and implements BswM_MRPFunc_ plus the
        // handler symbol. That entry is declared only if the symbol is among
        // uniqueBswModeNotificationPortNames.
        stringBuffer.append(TEXT_40);
        stringBuffer.append(handler.getExecutableName());
        stringBuffer.append(TEXT_41);
        stringBuffer.append(handler.getRPortName());
        stringBuffer.append(TEXT_42);
        stringBuffer.append(handler.getSymbol());
        stringBuffer.append(TEXT_43);
        // Mode groups are looked up by the handler's mode request port, so handlers that share a
        // port manage the same groups. The wrapper is skipped when the list is empty.
        if (EntitiesGenerator.getInstance().getModeGroupsForModeNotificationPort(partition, handler.getModeRequestPort()).size() > 0)
        {
          stringBuffer.append(TEXT_44);
          for (String modeGroupName : EntitiesGenerator.getInstance().getModeGroupsForModeNotificationPort(partition, handler.getModeRequestPort()))
          {
            stringBuffer.append(TEXT_45);
            stringBuffer.append(modeGroupName);
            stringBuffer.append(TEXT_46);
          }
          stringBuffer.append(TEXT_47);
        }
        stringBuffer.append(TEXT_48);
      }
    
      // Main function
      stringBuffer.append(TEXT_49);
      // Every partition behavior gets a main function entity. Its managed groups come from
      // getBswmdMainFunctionGroups, and the wrapper is left out when that collection is empty.
      stringBuffer.append(GeneralHelpers.getPartitionId(partition));
      stringBuffer.append(TEXT_50);
      if (EntitiesGenerator.getInstance().getBswmdMainFunctionGroups(partition).size() > 0)
      {
        stringBuffer.append(TEXT_51);
        for (String modeGroupName : EntitiesGenerator.getInstance().getBswmdMainFunctionGroups(partition))
        {
          stringBuffer.append(TEXT_52);
          stringBuffer.append(modeGroupName);
          stringBuffer.append(TEXT_53);
        }
        stringBuffer.append(TEXT_54);
      }
      // Ends the entity list. Events follow and refer to entities only by the names written above.
      stringBuffer.append(TEXT_55);
      
      // StartOnEvents.
      for (BswModeNotificationHandler handler : partition.getIntermediateModel().getBswModeNotificationHandlers())
      {
	    // Each handler yields one mode switch event, named by its event and activated on entry.
	    // Its mode reference combines the R-port context group with the declaration path of the
	    // target mode.
	    ModeSwitchEvent mse = handler.getModeSwitchEvent();
        stringBuffer.append(TEXT_56);
        stringBuffer.append(mse.getEventName());
        stringBuffer.append(TEXT_57);
        stringBuffer.append(GeneralHelpers.getPartitionId(partition));
        stringBuffer.append("/");
        stringBuffer.append(handler.getExecutableName());
        stringBuffer.append(TEXT_59);
        stringBuffer.append(handler.getRPortName());
        stringBuffer.append(TEXT_60);
        stringBuffer.append(mse.getModeDeclarationPath());
        stringBuffer.append(TEXT_61);
      }
      // The timing event is skipped when the period is missing or fails mainFunctionPeriodCheck;
      // the main function entity then has no periodic trigger in this behavior. Because the period
      // is read once, the outcome is the same for every partition.
      if (mainFunctionPeriod != null && GeneralHelpers.mainFunctionPeriodCheck(mainFunctionPeriod))
      {
         stringBuffer.append(TEXT_62);
         stringBuffer.append(GeneralHelpers.getPartitionId(partition));
         stringBuffer.append(TEXT_63);
         stringBuffer.append(mainFunctionPeriod);
         stringBuffer.append(TEXT_64);
      }
  
      stringBuffer.append(TEXT_65);
      {
        // Mode sender policies
        for (BswMSwitchPort port : partition.getIntermediateModel().getBswMSwitchPorts().values()) {
          // A sender policy is written only for ports that are also declared as provided mode
          // groups (those with SchM switch actions) and whose queue length exceeds one. A length
          // of 3 gives QUEUE-LENGTH 3, while a length of 1 writes no policy.
          if (!port.getSchMSwitchActions().isEmpty() && port.getModeSwitchQueueLength() > 1)
          {
            stringBuffer.append(TEXT_66);
      	    stringBuffer.append(port.getPPortName());
            stringBuffer.append(TEXT_67);
            stringBuffer.append(port.getModeSwitchQueueLength());
            stringBuffer.append(TEXT_68);
          }
        }
      }
      stringBuffer.append(TEXT_69);
             
      // Collects the distinct request ports of this partition's notification handlers. HashSet
      // iteration order is unspecified, so the receiver policies need not follow handler order.
      Set<ModeRequestPort> uniqueBswModeNotificationPorts = new HashSet<>();
      for (BswModeNotificationHandler handler : partition.getIntermediateModel().getBswModeNotificationHandlers())
        uniqueBswModeNotificationPorts.add(handler.getModeRequestPort());
    
      // MODE-RECEIVER-POLICYS is written only when the partition has at least one notification
      // handler, unlike the sender list, which is always present.
      if (uniqueBswModeNotificationPorts.size() > 0) 
      {
        stringBuffer.append(TEXT_70);
        for (ModeRequestPort p : uniqueBswModeNotificationPorts)
        {
          // The required group name comes from the first handler the port reports. This requires
          // the port's handler collection to be non-empty with a BswModeNotificationHandler first,
          // and the port to be a BswMBswSwcModeNotificationPort for the isAsync cast.
          BswModeNotificationHandler firstHandler = (BswModeNotificationHandler) p.getBswMModeRequestHandlers().iterator().next();
          stringBuffer.append(TEXT_71);
          stringBuffer.append(firstHandler.getRPortName());
          stringBuffer.append(TEXT_72);
          // The boolean is appended as true or false, which is the text form the element takes.
          stringBuffer.append(((BswMBswSwcModeNotificationPort) p).isAsync());
          stringBuffer.append(TEXT_73);
        }
        stringBuffer.append(TEXT_74); 
      }
    // Closes this partition's behavior and runs once per iteration of the partition loop, whatever
    // its indentation suggests.
    stringBuffer.append(TEXT_75);
    }
    
    {
      // The shared behavior is added only for multi-instance models. It repeats the same mapping
      // references as the partition behaviors but declares only a main function entity, with no
      // events or policies.
      if (!bswmGenContext.getPartitionModel().isSingleInstance())
      {
        stringBuffer.append(TEXT_76);
        if (dtmsSet.size() != 0) 
        {
          //Data type mapping references
          stringBuffer.append(TEXT_77);
          for (String mp : dtmsSet) { 
            stringBuffer.append(TEXT_78);
            stringBuffer.append(mp);
            stringBuffer.append(TEXT_79);
          }
          stringBuffer.append(TEXT_80);
        }
        stringBuffer.append(TEXT_81);
      }
    }
    // Closes the module description and opens BswModuleEntrys, the target of every
    // IMPLEMENTED-ENTRY-REF and provided reference written above.
    stringBuffer.append(TEXT_82);
    
    /* *****************************************************************************
     ******************************. Module entries  . *****************************
     ***************************************************************************** */

    // BSW entries.
    for (BswMPartition part : EntitiesGenerator.getInstance().getSwcPortsMap().keySet())
    {
      // Declares the handler entries by walking the same map as the provided references, with the
      // same name formula, so each reference built from TEXT_2 has a matching SHORT-NAME here.
      Map<AbstractBswMExecutableHandler, Set<String>> handlersMap = EntitiesGenerator.getInstance().getSwcPortsMap().get(part);
      for (AbstractBswMExecutableHandler handler : handlersMap.keySet())
      {
        String entryName = "MRPFunc_" + handler.getSymbol();
        if (!bswmGenContext.getPartitionModel().isSingleInstance() && EntitiesGenerator.getInstance().usePartitionSuffixInHandlerName(handler))
          entryName += "_" + handler.getPartition().getOsPartitionId(); 
        stringBuffer.append(TEXT_83);
        stringBuffer.append(entryName);
        stringBuffer.append(TEXT_84);
      }
    }
    
// BswM BSW entries
    for (BswMModeRequestSourceEnum bswEntry : EntitiesGenerator.getInstance().getAllBswEntries())
    {
      // Source entries take their service id, reentrancy and synchronicity from the enum; the
      // boolean values print as true or false.
      stringBuffer.append(TEXT_85);
      stringBuffer.append(bswEntry.getApiName());
      stringBuffer.append(TEXT_86);
      stringBuffer.append(bswEntry.getServiceId());
      stringBuffer.append(TEXT_87);
      stringBuffer.append(bswEntry.isReentrant());
      stringBuffer.append(TEXT_88);
      stringBuffer.append(bswEntry.isSynchronous());
      stringBuffer.append(TEXT_89);
      stringBuffer.append(TEXT_90);
    }
    // The two fixed entries sit between the source entries and the notification entries.
    stringBuffer.append(TEXT_91);
    // Iterates the same set as the provided references at the top and declares BswM_MRPFunc_ plus
    // each port name.
    for (String bswModeNotificationPortName : uniqueBswModeNotificationPortNames)
    {
      stringBuffer.append(TEXT_92);
      stringBuffer.append(bswModeNotificationPortName);
      stringBuffer.append(TEXT_93);
    }
    // Closes BswModuleEntrys; the mapping package may follow.
    stringBuffer.append(TEXT_94);
    
    /* *****************************************************************************
     ************************ . Srwc bsw mappings . *******************************
     ***************************************************************************** */
    if (bswmEcucAccessor.isRTEEnabled())
    {
    // The whole SwcBswMappings package, including its opening and closing tags, is skipped when
    // the RTE is disabled. TEXT_135 is guarded by the same test, so the implementations reference
    // mappings only when the package exists.
    stringBuffer.append(TEXT_95);
    // Mapping names come from one counter shared by both loops. Partitions take 0 to P-1 in list
    // order, and handler mappings continue from P; two partitions and three handlers give
    // SwcBswMapping_0 to SwcBswMapping_4. The implementations reference SwcBswMapping_ plus the
    // partition id, so such a reference names a partition mapping when that partition's id equals
    // its position in the list.
    int mappingCount = 0;
    for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList())
      {
        stringBuffer.append(TEXT_96);
        stringBuffer.append(mappingCount++);
        stringBuffer.append(TEXT_97);
        // The behavior and its BswM_MainFunction entity are both addressed under InternalBehavior_
        // plus the partition id, matching the names written in the module description.
        stringBuffer.append(GeneralHelpers.getPartitionId(partition));
        stringBuffer.append(TEXT_98);
        stringBuffer.append(GeneralHelpers.getPartitionId(partition));
        stringBuffer.append(TEXT_99);
        // getPartitionSymbol is called with the same arguments at all four insertions, so the
        // component type, runnable and behavior paths share one symbol; the runnable name itself
        // is the fixed RES_MainFunction.
        stringBuffer.append(GeneralHelpers.getPartitionSymbol(partition, false, true, false));
        stringBuffer.append(TEXT_100);
        stringBuffer.append(GeneralHelpers.getPartitionSymbol(partition, false, true, false));
        stringBuffer.append(TEXT_101);
        stringBuffer.append("RES_MainFunction");
        stringBuffer.append(TEXT_102);
        stringBuffer.append(GeneralHelpers.getPartitionSymbol(partition, false, true, false));
        stringBuffer.append(TEXT_103);
        stringBuffer.append(GeneralHelpers.getPartitionSymbol(partition, false, true, false));
        stringBuffer.append(TEXT_104);
      }
      // Handler mappings reuse the partition-keyed handler map from EntitiesGenerator. handlersMap
      // is reassigned for each partition and is read only inside the loop.
      Map<AbstractBswMExecutableHandler, Set<String>> handlersMap = null;
      for (BswMPartition part : EntitiesGenerator.getInstance().getSwcPortsMap().keySet())
      {
        handlersMap = EntitiesGenerator.getInstance().getSwcPortsMap().get(part);
        for (AbstractBswMExecutableHandler handler : handlersMap.keySet())
        {
          // Suffix for the runnable path: empty for single-instance models, otherwise an
          // underscore plus the OS partition id, for every handler regardless of
          // usePartitionSuffixInHandlerName. Partition id 1 and executable X give
          // /AUTOSAR_BswM/SwComponentTypes_1/BswM_1/BswMInternalBehavior/X, while the SWC behavior
          // reference uses getPartitionSymbol instead.
          String suffix = "";
          if (!bswmGenContext.getPartitionModel().isSingleInstance())
            suffix = "_"+part.getOsPartitionId();
            
          stringBuffer.append(TEXT_105);
          stringBuffer.append(mappingCount++);
          stringBuffer.append(TEXT_106);
          // The referenced BSW entity is SE_ plus the executable name under the handler's
          // partition behavior, the name TEXT_25 gave that schedulable entity.
          stringBuffer.append(GeneralHelpers.getPartitionId(part));
          stringBuffer.append(TEXT_107);
          stringBuffer.append(GeneralHelpers.getPartitionId(part));
          stringBuffer.append(TEXT_108);
          stringBuffer.append(handler.getExecutableName());
          stringBuffer.append(TEXT_109);
          stringBuffer.append(suffix);
          stringBuffer.append(TEXT_110);
          stringBuffer.append(suffix);
          stringBuffer.append(TEXT_111);
          stringBuffer.append(handler.getExecutableName());
          stringBuffer.append(TEXT_112);
          stringBuffer.append(GeneralHelpers.getPartitionSymbol(part, false, true, false));
          stringBuffer.append(TEXT_113);
          stringBuffer.append(GeneralHelpers.getPartitionSymbol(part, false, true, false));
          stringBuffer.append(TEXT_114);
        }
      }
    // Closes the mapping package inside the RTE branch, so its opening and closing tags share one
    // condition.
    stringBuffer.append(TEXT_115);
    }
    // Appended unconditionally, so the first top-level package always closes, whether or not
    // mappings were produced.
    stringBuffer.append(TEXT_116);
    
    /* *****************************************************************************
     ********************************* . Bw implementations . **********************
     ***************************************************************************** */
    
    for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList()) {
      // One implementation per partition, in list order. Its artifact list joins static and
      // generated sources, partition-specific sources, static and generated headers,
      // partition-specific headers and interface headers, each with its own path label and
      // category.
      stringBuffer.append(TEXT_117);
      stringBuffer.append(GeneralHelpers.getPartitionId(partition));
      stringBuffer.append(TEXT_118);
      for (String fileName : ArtifactDescriptorsGenerator.getStaticSrcFiles())
        {
          stringBuffer.append(TEXT_119);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_120);
        }
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedSrcFiles())
        {
          stringBuffer.append(TEXT_121);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_122);
        }
      // Only this group and the partition-specific header group are fetched with the partition;
      // the other file lists are requested without a partition argument.
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedPartitionSpecificSrcFiles(partition))
        {
          stringBuffer.append(TEXT_123);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_124);
        }
      for (String fileName : ArtifactDescriptorsGenerator.getStaticIncludeFiles())
        {
          stringBuffer.append(TEXT_125);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_126);
        }
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedIncludeFiles())
        {
          stringBuffer.append(TEXT_127);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_128);
        }
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedPartitionSpecificIncludeFiles(partition))
        {
          stringBuffer.append(TEXT_129);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_130);
        }
      // Interface headers are requested with the ECU configuration accessor rather than the
      // partition.
      for (String fileName : ArtifactDescriptorsGenerator.getInterfaceIncludeFiles(bswmEcucAccessor))
        {
          stringBuffer.append(TEXT_131);
          stringBuffer.append(fileName);
          stringBuffer.append(TEXT_132);
        }
      // Ends the artifact list and resource consumption, then writes the fixed software version.
      stringBuffer.append(TEXT_133);
      stringBuffer.append(TEXT_134);
      // The mapping reference is written under the same isRTEEnabled test that guards the mapping
      // package.
      if (bswmEcucAccessor.isRTEEnabled())
      {
        stringBuffer.append(TEXT_135);
        stringBuffer.append(GeneralHelpers.getPartitionId(partition));
        stringBuffer.append(TEXT_136);
      }
      // Behavior reference and optional API infix: multi-instance models get the OS partition id
      // as VENDOR-API-INFIX, and single-instance models leave the element out.
      stringBuffer.append(TEXT_137);
      stringBuffer.append(GeneralHelpers.getPartitionId(partition));
      stringBuffer.append(TEXT_138);
      if (!bswmGenContext.getPartitionModel().isSingleInstance())
      {
        stringBuffer.append(TEXT_139);
        stringBuffer.append(partition.getOsPartitionId());
        stringBuffer.append(TEXT_140);
      }
      stringBuffer.append(TEXT_141);
    }
    
    // Common (shared files) BSW implementation for multi-partition
    if (!bswmGenContext.getPartitionModel().isSingleInstance())
    {
      // Shared implementation for multi-partition models. It lists only the file groups fetched
      // without a partition, and its fixed behavior reference targets GenericInternalBehavior,
      // which is written under the same condition.
      stringBuffer.append(TEXT_142);
      for (String fileName : ArtifactDescriptorsGenerator.getStaticSrcFiles())
      {
        stringBuffer.append(TEXT_143);
        stringBuffer.append(fileName);
        stringBuffer.append(TEXT_144);
      }
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedSrcFiles())
      {
        stringBuffer.append(TEXT_145);
        stringBuffer.append(fileName);
        stringBuffer.append(TEXT_146);
      }
      for (String fileName : ArtifactDescriptorsGenerator.getStaticIncludeFiles())
      {
        stringBuffer.append(TEXT_147);
        stringBuffer.append(fileName);
        stringBuffer.append(TEXT_148);
      }
      for (String fileName : ArtifactDescriptorsGenerator.getGeneratedIncludeFiles())
      {
        stringBuffer.append(TEXT_149);
        stringBuffer.append(fileName);
        stringBuffer.append(TEXT_150);
      }
      for (String fileName : ArtifactDescriptorsGenerator.getInterfaceIncludeFiles(bswmEcucAccessor))
      {
        stringBuffer.append(TEXT_151);
        stringBuffer.append(fileName);
        stringBuffer.append(TEXT_152);
      }
      stringBuffer.append(TEXT_153);
    }
    // Closes every open element down to the root; TEXT_155 then ends the document with one line
    // separator.
    stringBuffer.append(TEXT_154);
    stringBuffer.append(TEXT_155);
    return stringBuffer.toString();
  }
}
