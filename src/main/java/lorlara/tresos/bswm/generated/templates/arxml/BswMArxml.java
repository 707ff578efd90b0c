/*
 * Renders an AUTOSAR XML description of the BswM service software component as one string. It is
 * driven by the partition list and by each partition's intermediate model, both held in the
 * generator context. The template text lives in numbered final string fields, built once per
 * instance with the chosen line separator, and generate interleaves them with model values in a
 * fixed order. Output makes three passes over the partitions: a port interface package per
 * partition, then a component type package per partition with ports, events, runnables and main
 * function, and last one implementation package with an entry per partition. Absolute references
 * are assembled from the same partition symbol, so names declared in one pass resolve from the
 * others.
 */
package lorlara.tresos.bswm.generated.templates.arxml;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;
import lorlara.tresos.bswm.generator.BswMGenContext;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.BswMBswSwcModeNotificationPort;
import lorlara.tresos.bswm.model.BswMIntermediateModel;
import lorlara.tresos.bswm.model.BswMRteModeRequestPort;
import lorlara.tresos.bswm.model.BswMSwitchPort;
import lorlara.tresos.bswm.model.ModeSwitchEvent;
import lorlara.tresos.bswm.model.SwcModeNotificationHandler;
import lorlara.tresos.bswm.model.SwcModeRequestHandler;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no mutable instance state besides the template strings, so one instance can render several
 * times; the only shared state is the static line-separator hand-off used while an instance is
 * constructed.
 */
public class BswMArxml
{
  /**
   * Line separator handed from create to the field initializers; it is non-null only while create
   * is constructing an instance.
   */
  protected static String nl;
  /**
   * Sets the static separator, constructs the instance, then clears the separator. It is
   * synchronized so that two concurrent calls cannot see each other's separator while the field
   * initializers run. For example, create("\n") yields fragments joined with a bare line feed
   * whatever the platform default.
   */
  public static synchronized BswMArxml create(String lineSeparator)
  {
    // Must be assigned before the constructor runs, because NL and every TEXT field read it during
    // field initialization.
    nl = lineSeparator;
    BswMArxml result = new BswMArxml();
    // Cleared so a later plain new BswMArxml() falls back to the system separator instead of
    // inheriting this one.
    nl = null;
    return result;
  }

  /**
   * Resolved once per instance: the separator passed to create, or the line.separator system
   * property when the instance is constructed directly or via create(null). Field initializers run
   * in textual order, so NL must stay declared before the TEXT fields that embed it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Document prologue: the root element with its schema namespace, the outer package AUTOSAR_BswM
   * with its long name, the nested package list, and a units package holding DummyUnit, which the
   * application init values in TEXT_31 reference by absolute path. TEXT_131 closes all of these.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<AUTOSAR xmlns=\"http://autosar.org/schema/r4.0\"" + NL + "         xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "         xsi:schemaLocation=\"http://autosar.org/schema/r4.0 AUTOSAR_4-0-3_STRICT_COMPACT.xsd \">" + NL + "  <AR-PACKAGES>" + NL + "    <AR-PACKAGE>" + NL + "      <SHORT-NAME>AUTOSAR_BswM</SHORT-NAME>" + NL + "      <LONG-NAME>" + NL + "        <L-4 L=\"FOR-ALL\">Basic Software Mode Manager</L-4>" + NL + "      </LONG-NAME>" + NL + "      <AR-PACKAGES>" + NL + "      <AR-PACKAGE>" + NL + "        <SHORT-NAME>units</SHORT-NAME>" + NL + "        <ELEMENTS>" + NL + "          <UNIT>" + NL + "            <SHORT-NAME>DummyUnit</SHORT-NAME>" + NL + "          </UNIT>" + NL + "        </ELEMENTS>" + NL + "      </AR-PACKAGE>";
  /**
   * Opens one port interface package per partition; the partition symbol is appended directly
   * after PortInterfaces, before TEXT_3 closes the short name.
   */
  protected final String TEXT_2 = NL + "      <AR-PACKAGE>" + NL + "        <SHORT-NAME>PortInterfaces";
  protected final String TEXT_3 = "</SHORT-NAME>";
  protected final String TEXT_4 = NL + "        <ELEMENTS>";
  /**
   * TEXT_5 to TEXT_8 form one service sender-receiver interface with a single data element;
   * generate fills in the interface name, the data prototype name and the implementation data type
   * path between them.
   */
  protected final String TEXT_5 = NL + "          <SENDER-RECEIVER-INTERFACE>" + NL + "            <SHORT-NAME>";
  protected final String TEXT_6 = "</SHORT-NAME>" + NL + "            <IS-SERVICE>true</IS-SERVICE>" + NL + "            <DATA-ELEMENTS>" + NL + "              <VARIABLE-DATA-PROTOTYPE>" + NL + "                <SHORT-NAME>";
  protected final String TEXT_7 = "</SHORT-NAME>" + NL + "                <TYPE-TREF DEST=\"IMPLEMENTATION-DATA-TYPE\">";
  protected final String TEXT_8 = "</TYPE-TREF>" + NL + "              </VARIABLE-DATA-PROTOTYPE>" + NL + "            </DATA-ELEMENTS>" + NL + "          </SENDER-RECEIVER-INTERFACE>";
  /**
   * Closes the element list and the per-partition interface package opened by TEXT_2 and TEXT_4.
   */
  protected final String TEXT_9 = NL + "        </ELEMENTS>" + NL + "      </AR-PACKAGE>";
  /**
   * TEXT_10 and TEXT_11 name the package SwComponentTypes<symbol> and the component BswM<symbol>.
   * Every absolute reference in the events and runnables rebuilds this pair as
   * /AUTOSAR_BswM/SwComponentTypes<symbol>/BswM<symbol>, so the two must stay in step.
   */
  protected final String TEXT_10 = NL + "      <AR-PACKAGE>" + NL + "        <SHORT-NAME>SwComponentTypes";
  protected final String TEXT_11 = "</SHORT-NAME>" + NL + "        <ELEMENTS>" + NL + "          <SERVICE-SW-COMPONENT-TYPE>" + NL + "            <SHORT-NAME>BswM";
  /**
   * Opens the port list; the XML comment inside is written into the output as is.
   */
  protected final String TEXT_12 = "</SHORT-NAME>" + NL + "            <PORTS>" + NL + "              <!-- Mode Switch Ports (if any) -->";
  protected final String TEXT_13 = NL + "              <P-PORT-PROTOTYPE>" + NL + "                <SHORT-NAME>";
  protected final String TEXT_14 = "</SHORT-NAME>";
  /**
   * Sender com spec, written only for ports with a queue length above 1 or that require
   * acknowledgement; the mode group prototype path goes between this fragment and TEXT_16.
   */
  protected final String TEXT_15 = NL + "                  <PROVIDED-COM-SPECS>" + NL + "                    <MODE-SWITCH-SENDER-COM-SPEC>" + NL + "                      <MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_16 = "</MODE-GROUP-REF>";
  /**
   * TEXT_17 and TEXT_18 together write an acknowledgement block with a fixed timeout of 0.
   */
  protected final String TEXT_17 = NL + "                      <MODE-SWITCHED-ACK>";
  protected final String TEXT_18 = NL + "                        <TIMEOUT>0</TIMEOUT>" + NL + "                      </MODE-SWITCHED-ACK>";
  /**
   * The queue length is appended as a number between TEXT_19 and TEXT_20, and TEXT_20 also closes
   * the com spec block.
   */
  protected final String TEXT_19 = NL + "                      <QUEUE-LENGTH>";
  protected final String TEXT_20 = "</QUEUE-LENGTH>" + NL + "                    </MODE-SWITCH-SENDER-COM-SPEC>" + NL + "                  </PROVIDED-COM-SPECS>";
  /**
   * Interface reference that every emitted mode switch P-port gets, with or without the com spec.
   */
  protected final String TEXT_21 = NL + "                <PROVIDED-INTERFACE-TREF DEST=\"MODE-SWITCH-INTERFACE\">";
  protected final String TEXT_22 = "</PROVIDED-INTERFACE-TREF>" + NL + "              </P-PORT-PROTOTYPE>";
  /**
   * TEXT_23 to TEXT_25 declare a P-port for a BswM mode request port, typed by a sender-receiver
   * interface path.
   */
  protected final String TEXT_23 = NL + "              <P-PORT-PROTOTYPE>" + NL + "                <SHORT-NAME>";
  protected final String TEXT_24 = "</SHORT-NAME>" + NL + "                <PROVIDED-INTERFACE-TREF DEST=\"SENDER-RECEIVER-INTERFACE\">";
  protected final String TEXT_25 = "</PROVIDED-INTERFACE-TREF>" + NL + "              </P-PORT-PROTOTYPE>";
  protected final String TEXT_26 = NL + "              <!-- Mode Request Ports (if any) -->";
  protected final String TEXT_27 = NL + "              <R-PORT-PROTOTYPE>" + NL + "                <SHORT-NAME>";
  /**
   * Opens an R-port with a non-queued receiver com spec; generate writes the interface path, a
   * slash and the data prototype name as the data element reference.
   */
  protected final String TEXT_28 = "</SHORT-NAME>" + NL + "                <REQUIRED-COM-SPECS>" + NL + "                  <NONQUEUED-RECEIVER-COM-SPEC>" + NL + "                    <DATA-ELEMENT-REF DEST=\"VARIABLE-DATA-PROTOTYPE\">";
  protected final String TEXT_29 = "/";
  /**
   * Writes fixed receiver settings, then opens INIT-VALUE. The value element inside takes one of
   * two shapes chosen in generate, and TEXT_39 closes it.
   */
  protected final String TEXT_30 = "</DATA-ELEMENT-REF>" + NL + "                    <HANDLE-OUT-OF-RANGE>NONE</HANDLE-OUT-OF-RANGE>" + NL + "                    <USES-END-TO-END-PROTECTION>false</USES-END-TO-END-PROTECTION>" + NL + "                    <ALIVE-TIMEOUT>0</ALIVE-TIMEOUT>" + NL + "                    <ENABLE-UPDATE>false</ENABLE-UPDATE>" + NL + "                    <HANDLE-NEVER-RECEIVED>false</HANDLE-NEVER-RECEIVED>" + NL + "                    <HANDLE-TIMEOUT-TYPE>NONE</HANDLE-TIMEOUT-TYPE>" + NL + "                    <INIT-VALUE>";
  /**
   * Application value form. It ends with an open angle bracket, so generate supplies the element
   * name (V or VT), then TEXT_32, the value, TEXT_33, the same name again and TEXT_34. Example: a
   * value of 5 gives <V>5</V>.
   */
  protected final String TEXT_31 = NL + "                      <APPLICATION-VALUE-SPECIFICATION>" + NL + "                        <CATEGORY>VALUE</CATEGORY>" + NL + "                        <SW-VALUE-CONT>" + NL + "                          <UNIT-REF DEST=\"UNIT\">/AUTOSAR_BswM/units/DummyUnit</UNIT-REF>" + NL + "                          <SW-VALUES-PHYS>" + NL + "                            <";
  protected final String TEXT_32 = ">";
  protected final String TEXT_33 = "</";
  protected final String TEXT_34 = ">" + NL + "                          </SW-VALUES-PHYS>" + NL + "                        </SW-VALUE-CONT>" + NL + "                      </APPLICATION-VALUE-SPECIFICATION>";
  /**
   * Implementation value form: generate supplies NUMERICAL-VALUE-SPECIFICATION or
   * TEXT-VALUE-SPECIFICATION as both the opening and the closing tag name around a SHORT-LABEL and
   * a VALUE.
   */
  protected final String TEXT_35 = NL + "                      <";
  protected final String TEXT_36 = ">" + NL + "                        <SHORT-LABEL>InitValue</SHORT-LABEL>" + NL + "                        <VALUE>";
  protected final String TEXT_37 = "</VALUE>" + NL + "                      </";
  protected final String TEXT_38 = ">";
  /**
   * Closes the init value and the com spec, then opens the required interface reference of the
   * mode request R-port.
   */
  protected final String TEXT_39 = NL + "                    </INIT-VALUE>" + NL + "                  </NONQUEUED-RECEIVER-COM-SPEC>" + NL + "                </REQUIRED-COM-SPECS>" + NL + "                <REQUIRED-INTERFACE-TREF DEST=\"SENDER-RECEIVER-INTERFACE\">";
  protected final String TEXT_40 = "</REQUIRED-INTERFACE-TREF>" + NL + "              </R-PORT-PROTOTYPE>";
  protected final String TEXT_41 = NL + "              <!-- Mode Notification Ports (if any) -->";
  protected final String TEXT_42 = " " + NL + "              <R-PORT-PROTOTYPE>" + NL + "                <SHORT-NAME>";
  /**
   * Notification R-port with the enhanced mode API fixed to true; generate appends the
   * asynchronous-switch flag as the text true or false.
   */
  protected final String TEXT_43 = "</SHORT-NAME>" + NL + "                <REQUIRED-COM-SPECS>" + NL + "                  <MODE-SWITCH-RECEIVER-COM-SPEC>" + NL + "                    <ENHANCED-MODE-API>true</ENHANCED-MODE-API>" + NL + "                    <SUPPORTS-ASYNCHRONOUS-MODE-SWITCH>";
  protected final String TEXT_44 = "</SUPPORTS-ASYNCHRONOUS-MODE-SWITCH>" + NL + "                  </MODE-SWITCH-RECEIVER-COM-SPEC>" + NL + "                </REQUIRED-COM-SPECS>" + NL + "                <REQUIRED-INTERFACE-TREF DEST=\"MODE-SWITCH-INTERFACE\">";
  protected final String TEXT_45 = "</REQUIRED-INTERFACE-TREF>" + NL + "              </R-PORT-PROTOTYPE>";
  /**
   * Closes PORTS and opens the single internal behaviour BswMInternalBehavior; the event, runnable
   * and implementation references all end in this short name.
   */
  protected final String TEXT_46 = NL + "            </PORTS>" + NL + "            <INTERNAL-BEHAVIORS>" + NL + "              <SWC-INTERNAL-BEHAVIOR>" + NL + "                <SHORT-NAME>BswMInternalBehavior</SHORT-NAME>";
  protected final String TEXT_47 = NL + "                <DATA-TYPE-MAPPING-REFS>";
  protected final String TEXT_48 = NL + "                  <DATA-TYPE-MAPPING-REF DEST=\"DATA-TYPE-MAPPING-SET\">";
  protected final String TEXT_49 = "</DATA-TYPE-MAPPING-REF>";
  protected final String TEXT_50 = NL + "                </DATA-TYPE-MAPPING-REFS>";
  protected final String TEXT_51 = NL + "                <EVENTS>";
  /**
   * TEXT_52 to TEXT_59 form an acknowledgement event named ModeSwitchAckEvent_<P-port>. It starts
   * the runnable ModeSwitchAckRunnable_<P-port> and is sourced by that runnable's
   * ModeSwitchAckPoint; TEXT_83 to TEXT_92 declare both.
   */
  protected final String TEXT_52 = NL + "                  <MODE-SWITCHED-ACK-EVENT>" + NL + "                    <SHORT-NAME>ModeSwitchAckEvent_";
  protected final String TEXT_53 = "</SHORT-NAME>" + NL + "                    <START-ON-EVENT-REF DEST=\"RUNNABLE-ENTITY\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_54 = "/BswM";
  protected final String TEXT_55 = "/BswMInternalBehavior/ModeSwitchAckRunnable_";
  protected final String TEXT_56 = "</START-ON-EVENT-REF>" + NL + "                    <EVENT-SOURCE-REF DEST=\"MODE-SWITCH-POINT\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_57 = "/BswM";
  protected final String TEXT_58 = "/BswMInternalBehavior/ModeSwitchAckRunnable_";
  protected final String TEXT_59 = "/ModeSwitchAckPoint</EVENT-SOURCE-REF>" + NL + "                  </MODE-SWITCHED-ACK-EVENT>";
  /**
   * TEXT_60 to TEXT_69 form a mode switch event that fires on entry to one target mode, identified
   * by its context R-port, its mode group prototype and its mode declaration.
   */
  protected final String TEXT_60 = NL + "                  <SWC-MODE-SWITCH-EVENT>" + NL + "                    <SHORT-NAME>";
  protected final String TEXT_61 = "</SHORT-NAME>" + NL + "                    <START-ON-EVENT-REF DEST=\"RUNNABLE-ENTITY\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_62 = "/BswM";
  protected final String TEXT_63 = "/BswMInternalBehavior/";
  protected final String TEXT_64 = "</START-ON-EVENT-REF>" + NL + "                    <ACTIVATION>ON-ENTRY</ACTIVATION>" + NL + "                    <MODE-IREFS>" + NL + "                      <MODE-IREF>" + NL + "                        <CONTEXT-PORT-REF DEST=\"R-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_65 = "/BswM";
  protected final String TEXT_66 = "/ModeNotificationPort_";
  protected final String TEXT_67 = "</CONTEXT-PORT-REF>" + NL + "                        <CONTEXT-MODE-DECLARATION-GROUP-PROTOTYPE-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_68 = "</CONTEXT-MODE-DECLARATION-GROUP-PROTOTYPE-REF>" + NL + "                        <TARGET-MODE-DECLARATION-REF DEST=\"MODE-DECLARATION\">";
  protected final String TEXT_69 = "</TARGET-MODE-DECLARATION-REF>" + NL + "                      </MODE-IREF>" + NL + "                    </MODE-IREFS>" + NL + "                  </SWC-MODE-SWITCH-EVENT>";
  /**
   * TEXT_70 to TEXT_78 form a data received event that starts a runnable when a data element
   * arrives on an R-port.
   */
  protected final String TEXT_70 = NL + "                  <DATA-RECEIVED-EVENT>" + NL + "                    <SHORT-NAME>";
  protected final String TEXT_71 = "</SHORT-NAME>" + NL + "                    <START-ON-EVENT-REF DEST=\"RUNNABLE-ENTITY\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_72 = "/BswM";
  protected final String TEXT_73 = "/BswMInternalBehavior/";
  protected final String TEXT_74 = "</START-ON-EVENT-REF>" + NL + "                    <DATA-IREF>" + NL + "                      <CONTEXT-R-PORT-REF DEST=\"R-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_75 = "/BswM";
  protected final String TEXT_76 = "/";
  protected final String TEXT_77 = "</CONTEXT-R-PORT-REF>" + NL + "                      <TARGET-DATA-ELEMENT-REF DEST=\"VARIABLE-DATA-PROTOTYPE\">";
  protected final String TEXT_78 = "</TARGET-DATA-ELEMENT-REF>" + NL + "                    </DATA-IREF>" + NL + "                  </DATA-RECEIVED-EVENT>";
  /**
   * Closes EVENTS, fixes the termination-and-restart setting, and opens the included mode
   * declaration group sets.
   */
  protected final String TEXT_79 = NL + "                </EVENTS>" + NL + "                <HANDLE-TERMINATION-AND-RESTART>CAN-BE-TERMINATED-AND-RESTARTED</HANDLE-TERMINATION-AND-RESTART>" + NL + "                <INCLUDED-MODE-DECLARATION-GROUP-SETS>";
  /**
   * Each included group set wraps a single mode declaration group reference with the prefix BSWM_.
   */
  protected final String TEXT_80 = NL + "                  <INCLUDED-MODE-DECLARATION-GROUP-SET>" + NL + "                    <MODE-DECLARATION-GROUP-REFS>" + NL + "                      <MODE-DECLARATION-GROUP-REF DEST=\"MODE-DECLARATION-GROUP\">";
  protected final String TEXT_81 = "</MODE-DECLARATION-GROUP-REF>" + NL + "                    </MODE-DECLARATION-GROUP-REFS>" + NL + "                    <PREFIX>BSWM_</PREFIX>" + NL + "                  </INCLUDED-MODE-DECLARATION-GROUP-SET>";
  protected final String TEXT_82 = NL + "                </INCLUDED-MODE-DECLARATION-GROUP-SETS>" + NL + "                <RUNNABLES>";
  /**
   * Acknowledgement runnable: a mode access point on the P-port's mode group, plus the
   * ModeSwitchAckPoint switch point that TEXT_59 references; its symbol is filled in between
   * TEXT_92 and TEXT_93.
   */
  protected final String TEXT_83 = NL + "                  <RUNNABLE-ENTITY>" + NL + "                    <SHORT-NAME>ModeSwitchAckRunnable_";
  protected final String TEXT_84 = "</SHORT-NAME>" + NL + "                    <MINIMUM-START-INTERVAL>0</MINIMUM-START-INTERVAL>" + NL + "                    <CAN-BE-INVOKED-CONCURRENTLY>false</CAN-BE-INVOKED-CONCURRENTLY>" + NL + "                    <MODE-ACCESS-POINTS>" + NL + "                      <MODE-ACCESS-POINT>" + NL + "                        <MODE-GROUP-IREF>" + NL + "                          <P-MODE-GROUP-IN-ATOMIC-SWC-INSTANCE-REF>" + NL + "                            <CONTEXT-P-PORT-REF DEST=\"P-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_85 = "/BswM";
  protected final String TEXT_86 = "/";
  protected final String TEXT_87 = "</CONTEXT-P-PORT-REF>" + NL + "                            <TARGET-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_88 = "</TARGET-MODE-GROUP-REF>" + NL + "                          </P-MODE-GROUP-IN-ATOMIC-SWC-INSTANCE-REF>" + NL + "                        </MODE-GROUP-IREF>" + NL + "                      </MODE-ACCESS-POINT>" + NL + "                    </MODE-ACCESS-POINTS>" + NL + "                    <MODE-SWITCH-POINTS>" + NL + "                      <MODE-SWITCH-POINT>" + NL + "                        <SHORT-NAME>ModeSwitchAckPoint</SHORT-NAME>" + NL + "                        <MODE-GROUP-IREF>" + NL + "                          <CONTEXT-P-PORT-REF DEST=\"P-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_89 = "/BswM";
  protected final String TEXT_90 = "/";
  protected final String TEXT_91 = "</CONTEXT-P-PORT-REF>" + NL + "                          <TARGET-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_92 = "</TARGET-MODE-GROUP-REF>" + NL + "                        </MODE-GROUP-IREF>" + NL + "                      </MODE-SWITCH-POINT>" + NL + "                    </MODE-SWITCH-POINTS>" + NL + "                    <SYMBOL>";
  protected final String TEXT_93 = "</SYMBOL>" + NL + "                  </RUNNABLE-ENTITY>";
  protected final String TEXT_94 = NL + "                  <RUNNABLE-ENTITY>" + NL + "                    <SHORT-NAME>";
  /**
   * Mode request runnable: one receive point by arguments, whose variable access is named
   * <executable>_to_<handler> and points at the R-port's data element.
   */
  protected final String TEXT_95 = "</SHORT-NAME>" + NL + "                    <MINIMUM-START-INTERVAL>0</MINIMUM-START-INTERVAL>" + NL + "                    <CAN-BE-INVOKED-CONCURRENTLY>false</CAN-BE-INVOKED-CONCURRENTLY>" + NL + "                    <DATA-RECEIVE-POINT-BY-ARGUMENTS>" + NL + "                      <VARIABLE-ACCESS>" + NL + "                        <SHORT-NAME>";
  protected final String TEXT_96 = "_to_";
  protected final String TEXT_97 = "</SHORT-NAME>" + NL + "                        <ACCESSED-VARIABLE>" + NL + "                          <AUTOSAR-VARIABLE-IREF>" + NL + "                            <PORT-PROTOTYPE-REF DEST=\"R-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_98 = "/BswM";
  protected final String TEXT_99 = "/";
  protected final String TEXT_100 = "</PORT-PROTOTYPE-REF>" + NL + "                            <TARGET-DATA-PROTOTYPE-REF DEST=\"VARIABLE-DATA-PROTOTYPE\">";
  protected final String TEXT_101 = "</TARGET-DATA-PROTOTYPE-REF>" + NL + "                          </AUTOSAR-VARIABLE-IREF>" + NL + "                        </ACCESSED-VARIABLE>" + NL + "                      </VARIABLE-ACCESS>" + NL + "                    </DATA-RECEIVE-POINT-BY-ARGUMENTS>" + NL + "                    <SYMBOL>";
  protected final String TEXT_102 = "</SYMBOL>" + NL + "                  </RUNNABLE-ENTITY>";
  protected final String TEXT_103 = NL + "                  <RUNNABLE-ENTITY>" + NL + "                    <SHORT-NAME>";
  /**
   * Notification runnable: a single mode access point on the R-port's mode group, followed by its
   * symbol.
   */
  protected final String TEXT_104 = "</SHORT-NAME>" + NL + "                    <MINIMUM-START-INTERVAL>0</MINIMUM-START-INTERVAL>" + NL + "                    <CAN-BE-INVOKED-CONCURRENTLY>false</CAN-BE-INVOKED-CONCURRENTLY>" + NL + "                    <MODE-ACCESS-POINTS>" + NL + "                      <MODE-ACCESS-POINT>" + NL + "                        <MODE-GROUP-IREF>" + NL + "                          <R-MODE-GROUP-IN-ATOMIC-SWC-INSTANCE-REF>" + NL + "                            <CONTEXT-R-PORT-REF DEST=\"R-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_105 = "/BswM";
  protected final String TEXT_106 = "/";
  protected final String TEXT_107 = "</CONTEXT-R-PORT-REF>" + NL + "                            <TARGET-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_108 = "</TARGET-MODE-GROUP-REF>" + NL + "                          </R-MODE-GROUP-IN-ATOMIC-SWC-INSTANCE-REF>" + NL + "                        </MODE-GROUP-IREF>" + NL + "                      </MODE-ACCESS-POINT>" + NL + "                    </MODE-ACCESS-POINTS>" + NL + "                    <SYMBOL>";
  protected final String TEXT_109 = "</SYMBOL>" + NL + "                  </RUNNABLE-ENTITY>";
  /**
   * Opens the main function runnable RES_MainFunction and its data send points; TEXT_117 closes
   * the send points and opens its mode switch points.
   */
  protected final String TEXT_110 = NL + "                  <RUNNABLE-ENTITY>" + NL + "                    <SHORT-NAME>RES_MainFunction</SHORT-NAME>" + NL + "                    <MINIMUM-START-INTERVAL>0</MINIMUM-START-INTERVAL>" + NL + "                    <CAN-BE-INVOKED-CONCURRENTLY>false</CAN-BE-INVOKED-CONCURRENTLY>" + NL + "                    <DATA-SEND-POINTS>";
  protected final String TEXT_111 = NL + "                      <VARIABLE-ACCESS>" + NL + "                        <SHORT-NAME>BSWM_VA_";
  /**
   * Each send point is a variable access named BSWM_VA_<port name> that points at a P-port's data
   * element.
   */
  protected final String TEXT_112 = "</SHORT-NAME>" + NL + "                          <ACCESSED-VARIABLE>" + NL + "                            <AUTOSAR-VARIABLE-IREF>" + NL + "                              <PORT-PROTOTYPE-REF DEST=\"P-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_113 = "/BswM";
  protected final String TEXT_114 = "/";
  protected final String TEXT_115 = "</PORT-PROTOTYPE-REF>" + NL + "                              <TARGET-DATA-PROTOTYPE-REF DEST=\"VARIABLE-DATA-PROTOTYPE\">";
  protected final String TEXT_116 = "</TARGET-DATA-PROTOTYPE-REF>" + NL + "                            </AUTOSAR-VARIABLE-IREF>" + NL + "                          </ACCESSED-VARIABLE>" + NL + "                      </VARIABLE-ACCESS>";
  protected final String TEXT_117 = NL + "                    </DATA-SEND-POINTS>" + NL + "                    <MODE-SWITCH-POINTS>";
  /**
   * Each mode switch point of the main function is named RES_MainFunction_to_<switch port name>.
   */
  protected final String TEXT_118 = NL + "                      <MODE-SWITCH-POINT>" + NL + "                        <SHORT-NAME>RES_MainFunction_to_";
  protected final String TEXT_119 = "</SHORT-NAME>" + NL + "                        <MODE-GROUP-IREF>" + NL + "                          <CONTEXT-P-PORT-REF DEST=\"P-PORT-PROTOTYPE\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_120 = "/BswM";
  protected final String TEXT_121 = "/";
  protected final String TEXT_122 = "</CONTEXT-P-PORT-REF>" + NL + "                          <TARGET-MODE-GROUP-REF DEST=\"MODE-DECLARATION-GROUP-PROTOTYPE\">";
  protected final String TEXT_123 = "</TARGET-MODE-GROUP-REF>" + NL + "                        </MODE-GROUP-IREF>" + NL + "                      </MODE-SWITCH-POINT>";
  /**
   * The symbol is BswM_, followed by the main-function partition symbol, followed by MainFunction;
   * for example, a symbol of P gives BswM_PMainFunction. TEXT_125 then closes the runnables, the
   * behaviour, the component and the package.
   */
  protected final String TEXT_124 = NL + "                    </MODE-SWITCH-POINTS>" + NL + "                    <SYMBOL>BswM_";
  protected final String TEXT_125 = "MainFunction</SYMBOL>" + NL + "                  </RUNNABLE-ENTITY>" + NL + "                </RUNNABLES>" + NL + "                <SUPPORTS-MULTIPLE-INSTANTIATION>false</SUPPORTS-MULTIPLE-INSTANTIATION>" + NL + "              </SWC-INTERNAL-BEHAVIOR>" + NL + "            </INTERNAL-BEHAVIORS>" + NL + "           </SERVICE-SW-COMPONENT-TYPE>" + NL + "        </ELEMENTS>" + NL + "      </AR-PACKAGE>";
  /**
   * Opens the single SwcImplementations package shared by all partitions.
   */
  protected final String TEXT_126 = NL + "        <AR-PACKAGE>" + NL + "          <SHORT-NAME>SwcImplementations</SHORT-NAME>" + NL + "          <ELEMENTS>";
  protected final String TEXT_127 = NL + "            <SWC-IMPLEMENTATION>" + NL + "              <SHORT-NAME>BswMImplementation";
  /**
   * Implementation entry with a fixed code descriptor, the C language, one CODE memory section,
   * and fixed version and vendor values. Generate appends the component type path, so the
   * behaviour reference resolves to BswMInternalBehavior of that partition's component.
   */
  protected final String TEXT_128 = "</SHORT-NAME>" + NL + "              <CODE-DESCRIPTORS>" + NL + "                <CODE>" + NL + "                  <SHORT-NAME>BswMImplementationEB</SHORT-NAME>" + NL + "                  <ARTIFACT-DESCRIPTORS>" + NL + "                <AUTOSAR-ENGINEERING-OBJECT>" + NL + "                  <SHORT-LABEL>BswMEngObject</SHORT-LABEL>" + NL + "                  <CATEGORY>SWSRC</CATEGORY>" + NL + "                </AUTOSAR-ENGINEERING-OBJECT>" + NL + "                  </ARTIFACT-DESCRIPTORS>" + NL + "                </CODE>" + NL + "              </CODE-DESCRIPTORS>" + NL + "              <PROGRAMMING-LANGUAGE>C</PROGRAMMING-LANGUAGE>" + NL + "              <RESOURCE-CONSUMPTION>" + NL + "                <SHORT-NAME>Resources</SHORT-NAME>" + NL + "                <MEMORY-SECTIONS>" + NL + "                  <MEMORY-SECTION>" + NL + "                    <SHORT-NAME>CODE</SHORT-NAME>" + NL + "                    <SW-ADDRMETHOD-REF DEST=\"SW-ADDR-METHOD\">/AUTOSAR_MemMap/SwAddrMethods/CODE</SW-ADDRMETHOD-REF>" + NL + "                  </MEMORY-SECTION>" + NL + "                </MEMORY-SECTIONS>" + NL + "              </RESOURCE-CONSUMPTION>" + NL + "              <SW-VERSION>1.1.1</SW-VERSION>" + NL + "              <VENDOR-ID>1</VENDOR-ID>" + NL + "              <BEHAVIOR-REF DEST=\"SWC-INTERNAL-BEHAVIOR\">/AUTOSAR_BswM/SwComponentTypes";
  protected final String TEXT_129 = "/BswM";
  protected final String TEXT_130 = "/BswMInternalBehavior</BEHAVIOR-REF>" + NL + "            </SWC-IMPLEMENTATION>";
  /**
   * Closes, in order, the implementations package, the nested package list, AUTOSAR_BswM, the top
   * package list and the root opened by TEXT_1.
   */
  protected final String TEXT_131 = NL + "          </ELEMENTS>" + NL + "        </AR-PACKAGE>" + NL + "      </AR-PACKAGES>" + NL + "    </AR-PACKAGE>" + NL + "  </AR-PACKAGES>" + NL + "</AUTOSAR>";
  /**
   * Trailing separator, so the output ends with a line break.
   */
  protected final String TEXT_132 = NL;

  /**
   * Builds the whole document in one buffer and returns it. The argument must be a JavaGenContext;
   * any other type fails with a ClassCastException at the cast. Within each component type, the
   * order is fixed by the element nesting in the templates: ports, behaviour header, mapping refs,
   * events, mode group sets, runnables, then the main function.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final JavaGenContext context = (JavaGenContext) argument;
    // Looked up by name; the result is dereferenced on the next line, so a null context ends
    // generation with a NullPointerException.
    final BswMGenContext bswmGenContext = context.gen.getVariable("bswm.genContext", BswMGenContext.class, null);
    bswmGenContext.setHeader(false);

    // Configuration accessor, used below only to list the data type mapping set paths per
    // partition.
    final BswMEcuCAccessor bswmEcucAccessor = bswmGenContext.getEcucAccessor().bswm;

    // The prologue must come first because it opens the elements that TEXT_131 closes at the end.
    stringBuffer.append(TEXT_1);

  //Pre-declare port interfaces
  for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList()) {

    // Computed with the same flags in all three passes, so the package and component names
    // declared in each pass match the references built in the others.
    final String symbol = GeneralHelpers.getPartitionSymbol(partition, false, true, false);

    stringBuffer.append(TEXT_2);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
  //Sender-receiver interfaces only for handlers with a mode declaration group prototype
    for (SwcModeRequestHandler modeReqHandler : partition.getIntermediateModel().getSwcModeRequestHandlers()) {

      // Only handlers with a non-null mode declaration group prototype name get an interface here;
      // the R-port loop further down iterates over all handlers without this check.
      if (modeReqHandler.getModeDeclarationGroupPrototypeName() != null) {

    stringBuffer.append(TEXT_5);
    stringBuffer.append(modeReqHandler.getInterfaceName());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(modeReqHandler.getInterfaceDataPrototypeName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(modeReqHandler.getInterfaceDataTypePath());
    stringBuffer.append(TEXT_8);
      }
    }
    // Closes this partition's interface package even when no interface was written, which leaves
    // an empty element list.
    stringBuffer.append(TEXT_9);
  }//End of pre-declaration
  
  //Pre-declare Sw Component Types
  for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList()) {

    // All ports, events and runnables of this component come from this one intermediate model.
    final BswMIntermediateModel im = partition.getIntermediateModel();

    final String symbol = GeneralHelpers.getPartitionSymbol(partition, false, true, false);

    stringBuffer.append(TEXT_10);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_11);
    // The symbol is used twice: once as the package name suffix and once as the component name
    // suffix.
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_12);

    //Declare Mode Switch Ports (if any)
    for (BswMSwitchPort port : im.getBswMSwitchPorts().values()) {

      // Switch ports with no RTE switch actions are left out entirely. The same check gates the
      // acknowledgement events, the acknowledgement runnables and the main function switch points,
      // so those stay consistent with the declared ports.
      if (!port.getRteSwitchActions().isEmpty()) {

    stringBuffer.append(TEXT_13);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_14);
        // Examples: a queue length of 1 without ack writes only the interface reference; a length
        // of 3 without ack writes a com spec with QUEUE-LENGTH 3; a length of 1 with ack writes
        // the ack block and QUEUE-LENGTH 1.
        if (port.getModeSwitchQueueLength() > 1 || port.requiresAck()) {

    stringBuffer.append(TEXT_15);
    stringBuffer.append(port.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_16);
          // The ack block sits inside the com spec, so requiresAck alone is enough to force the
          // com spec even for a queue length of 1.
          if (port.requiresAck()) {

    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
          }

    stringBuffer.append(TEXT_19);
    stringBuffer.append(port.getModeSwitchQueueLength());
    stringBuffer.append(TEXT_20);
        }

    // Written for every port that passes the action check, whether or not the com spec was
    // emitted.
    stringBuffer.append(TEXT_21);
    stringBuffer.append(port.getProvidedInterfacePath());
    stringBuffer.append(TEXT_22);
      }
    }
    
  //Declare Mode Request Ports (if any)
    for (BswMRteModeRequestPort port : im.getBswMRteModeRequestPorts().values()) {

    // Every BswM mode request port gets a P-port; no filter applies.
    stringBuffer.append(TEXT_23);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(port.getProvidedInterfacePath());
    stringBuffer.append(TEXT_25);
    }
  
    // The marker comment is written even when there are no mode request handlers.
    stringBuffer.append(TEXT_26);
    
    //Declare SWC Mode Request Ports (if any)
    for (SwcModeRequestHandler swcModeReqHandler : im.getSwcModeRequestHandlers()) {

    stringBuffer.append(TEXT_27);
    stringBuffer.append(swcModeReqHandler.getRPortName());
    stringBuffer.append(TEXT_28);
    // The data element reference is <required interface path>/<data prototype name>; for example,
    // /Ifs/Req plus Mode gives /Ifs/Req/Mode.
    stringBuffer.append(swcModeReqHandler.getRequiredInterfacePath());
    stringBuffer.append("/");
    stringBuffer.append(swcModeReqHandler.getInterfaceDataPrototypeName());
    stringBuffer.append(TEXT_30);

    // The init value comes from the handler's mode request port; null falls back to 0 below.
    String initValue = swcModeReqHandler.getModeRequestPort().getInitValue();
    
    // These defaults describe the null case: value 0, treated as numerical.
    boolean isNumericalValueSpecification = true;
    String initVal = "0";
    
    if (initValue != null) {
    	initVal = initValue;
        //Init values that are not integers are written as text values
        try {
            // Parsed only to classify the value; the result is discarded, and initVal keeps the
            // original text.
            Long.valueOf(initValue);
        }
        catch (NumberFormatException nfe) {
        	// Examples: 7 and -3 stay numerical, while ON, 2.5 or a value beyond the long range
        	// throws here and is written as text.
        	isNumericalValueSpecification = false;
        }
    }
    
    // Chooses between the application value form and the implementation value form of the init
    // value.
    if (swcModeReqHandler.isApplicationDataType()) {
    	
        // V for numerical values and VT for text, as in <VT>ON</VT>.
        String valueDescriptor = isNumericalValueSpecification ? "V" : "VT";
    
    stringBuffer.append(TEXT_31);
    stringBuffer.append(valueDescriptor);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(initVal);
    stringBuffer.append(TEXT_33);
    stringBuffer.append(valueDescriptor);
    stringBuffer.append(TEXT_34);
    } else {
    	
        // The same numerical-or-text choice, expressed as the specification element name.
        String specificationValue = isNumericalValueSpecification ? "NUMERICAL-VALUE-SPECIFICATION" : "TEXT-VALUE-SPECIFICATION";
        
    stringBuffer.append(TEXT_35);
    stringBuffer.append(specificationValue);
    stringBuffer.append(TEXT_36);
    stringBuffer.append(initVal);
    stringBuffer.append(TEXT_37);
    stringBuffer.append(specificationValue);
    // Closes the specification element opened by TEXT_35 with the same name.
    stringBuffer.append(">");

    }
    
    stringBuffer.append(TEXT_39);
    // The required interface reference uses the same path as the data element reference above,
    // without the data prototype name.
    stringBuffer.append(swcModeReqHandler.getRequiredInterfacePath());
    stringBuffer.append(TEXT_40);
    }
  
    stringBuffer.append(TEXT_41);
    
    //Declare SWC Mode Notification Ports (if any)
    Set<String> ports = new HashSet<String>();
    // The set is created anew for each partition, so de-duplication applies only within one
    // component; the first handler seen for a port supplies that port's async flag and interface
    // path.
    for (SwcModeNotificationHandler swcModeNotifHandler : im.getSwcModeNotificationHandlers()) {

      //Several notification handlers may share a port; declare each port only once
      if (!ports.add(swcModeNotifHandler.getRPortName()))
    	  continue;

    stringBuffer.append(TEXT_42);
    stringBuffer.append(swcModeNotifHandler.getRPortName());
    stringBuffer.append(TEXT_43);
    // The cast requires the handler's mode request port to be a BswMBswSwcModeNotificationPort,
    // otherwise a ClassCastException is thrown; the boolean is appended as true or false.
    stringBuffer.append(((BswMBswSwcModeNotificationPort) swcModeNotifHandler.getModeRequestPort()).isAsync());
    stringBuffer.append(TEXT_44);
    stringBuffer.append(swcModeNotifHandler.getRequiredInterfacePath());
    stringBuffer.append(TEXT_45);
    }
    
    // The port list closes here, and the behaviour content follows.
    stringBuffer.append(TEXT_46);
    
    //Declare data type mapping refs (if any)   
    List<String> dataTypeMappingRefs = bswmEcucAccessor.getDataTypeMappingSetPaths(im);
    // The mapping refs wrapper is written only when at least one path exists, so an empty list
    // writes nothing; a null list would throw on size.
    if (dataTypeMappingRefs.size() != 0) {
    stringBuffer.append(TEXT_47);
    
        for (String dataTypeMappingSetRef : dataTypeMappingRefs) {
            stringBuffer.append(TEXT_48);
            stringBuffer.append(dataTypeMappingSetRef);
            stringBuffer.append("</DATA-TYPE-MAPPING-REF>");
        }
    
    stringBuffer.append(TEXT_50);
    }
    
    stringBuffer.append(TEXT_51);
    
    //Declare Mode Switched Ack Events (if any)
    for (BswMSwitchPort port : im.getBswMSwitchPorts().values()) {

      // Same condition as the acknowledgement runnables loop below, so each event's start and
      // source references name a runnable that is declared.
      if (!port.getRteSwitchActions().isEmpty() && port.requiresAck()) {
    stringBuffer.append(TEXT_52);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_53);
    // The symbol is the one computed at the top of this partition's loop. Example with symbol S
    // and port P:
    // /AUTOSAR_BswM/SwComponentTypesS/BswMS/BswMInternalBehavior/ModeSwitchAckRunnable_P.
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_54);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_55);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_56);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_57);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_58);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_59);
      }
    }

    //Declare SWC Mode Switch Events (if any)
    for (SwcModeNotificationHandler modeNotifHandler : im.getSwcModeNotificationHandlers()) {
    // One event is written per mode switch event of each handler, so a handler with none
    // contributes nothing.
    for (ModeSwitchEvent modeSwitchEvent : modeNotifHandler.getModeSwitchEvents()) {
    stringBuffer.append(TEXT_60);
    stringBuffer.append(modeSwitchEvent.getEventName());
    stringBuffer.append(TEXT_61);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_62);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_63);
    // The started runnable is the handler's executable, which the notification runnables loop
    // below declares.
    stringBuffer.append(modeNotifHandler.getExecutableName());
    stringBuffer.append(TEXT_64);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_65);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_66);
    // The context port path ends in ModeNotificationPort_ followed by the handler name.
    stringBuffer.append(modeNotifHandler.getName());
    stringBuffer.append(TEXT_67);
    stringBuffer.append(modeNotifHandler.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_68);
    stringBuffer.append(modeSwitchEvent.getModeDeclarationPath());
    stringBuffer.append(TEXT_69);
    }
    }
	
    //Declare SWC Data Received Events (if any)
    for (SwcModeRequestHandler modeReqHandler : im.getSwcModeRequestHandlers()) {
    stringBuffer.append(TEXT_70);
    // One event per mode request handler, with none filtered out, matching the data received
    // runnables loop that declares the runnable named by getExecutableName.
    stringBuffer.append(modeReqHandler.getDataReceivedEventName());
    stringBuffer.append(TEXT_71);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_72);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_73);
    stringBuffer.append(modeReqHandler.getExecutableName());
    stringBuffer.append(TEXT_74);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_75);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_76);
    stringBuffer.append(modeReqHandler.getRPortName());
    stringBuffer.append(TEXT_77);
    stringBuffer.append(modeReqHandler.getVariableDataPrototypePath());
    stringBuffer.append(TEXT_78);
    }
	
    stringBuffer.append(TEXT_79);
    
    //Declare included Mode Declaration Group Sets (if any)
    for (IModeDeclarationGroup modeDeclarationGroup : im.getIncludedModeDeclarationGroups()) {

    stringBuffer.append(TEXT_80);
    // Each group is referenced by its absolute path, taken from the data model.
    stringBuffer.append(DataModelAccess.getASPath(modeDeclarationGroup));
    stringBuffer.append(TEXT_81);
    }
    
    // Closes the group sets and opens RUNNABLES. Runnables follow in this order: ack runnables,
    // mode request runnables, notification runnables, then the main function.
    stringBuffer.append(TEXT_82);
    
    //Declare Mode Switch Ack Runnables (if any)
    for (BswMSwitchPort port : im.getBswMSwitchPorts().values()) {

      // Mirrors the acknowledgement event condition above.
      if (!port.getRteSwitchActions().isEmpty() && port.requiresAck()) {

    stringBuffer.append(TEXT_83);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_84);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_85);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_86);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_87);
    stringBuffer.append(port.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_88);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_89);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_90);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_91);
    stringBuffer.append(port.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_92);
    // The ack runnable symbol is computed from the partition and the P-port name.
    stringBuffer.append(GeneralHelpers.getRteSwitchAckRunnableName(partition, port.getPPortName()));
    stringBuffer.append(TEXT_93);
      }
    }

    //Declare Data Received Runnables (if any)
    for (SwcModeRequestHandler modeReqHandler : im.getSwcModeRequestHandlers()) {

    stringBuffer.append(TEXT_94);
    stringBuffer.append(modeReqHandler.getExecutableName());
    stringBuffer.append(TEXT_95);
    // The executable name appears twice: as the runnable name and as the prefix of the variable
    // access name.
    stringBuffer.append(modeReqHandler.getExecutableName());
    stringBuffer.append(TEXT_96);
    stringBuffer.append(modeReqHandler.getName());
    stringBuffer.append(TEXT_97);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_98);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_99);
    stringBuffer.append(modeReqHandler.getRPortName());
    stringBuffer.append(TEXT_100);
    stringBuffer.append(modeReqHandler.getVariableDataPrototypePath());
    stringBuffer.append(TEXT_101);
    // The symbols for both mode request runnables and notification runnables come from this same
    // helper, given the partition and the handler.
    stringBuffer.append(GeneralHelpers.getRteModeRequestPortFunctionName(partition, modeReqHandler));
    stringBuffer.append(TEXT_102);
    }

    //Declare SWC Mode Notification Runnables (if any)
    for (SwcModeNotificationHandler modeNotifHandler : im.getSwcModeNotificationHandlers()) {

    stringBuffer.append(TEXT_103);
    // One runnable per notification handler, so handlers that share a port each get their own
    // runnable, unlike the port declarations.
    stringBuffer.append(modeNotifHandler.getExecutableName());
    stringBuffer.append(TEXT_104);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_105);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_106);
    stringBuffer.append(modeNotifHandler.getRPortName());
    stringBuffer.append(TEXT_107);
    stringBuffer.append(modeNotifHandler.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_108);
    stringBuffer.append(GeneralHelpers.getRteModeRequestPortFunctionName(partition, modeNotifHandler));
    stringBuffer.append(TEXT_109);
    }
    
    //Declare the partition main function
    stringBuffer.append(TEXT_110);

    //Declare data send points for the BswM mode request ports (if any)
    for (BswMRteModeRequestPort modeReqPort : im.getBswMRteModeRequestPorts().values()) {

    // Every BswM mode request port contributes a send point, mirroring the P-ports declared
    // earlier.
    stringBuffer.append(TEXT_111);
    stringBuffer.append(modeReqPort.getName());
    stringBuffer.append(TEXT_112);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_113);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_114);
    stringBuffer.append(modeReqPort.getPPortName());
    stringBuffer.append(TEXT_115);
    stringBuffer.append(modeReqPort.getVariableDataPrototypePath());
    stringBuffer.append(TEXT_116);
    }
    
    // Written even when no send points were emitted, which leaves an empty send point list.
    stringBuffer.append(TEXT_117);
    
    //Declare BswM Mode Switch Points
    for (BswMSwitchPort port : im.getBswMSwitchPorts().values()) {

      // Same action filter as the P-port declarations, so each switch point's context port exists.
      if (!port.getRteSwitchActions().isEmpty()) {

    stringBuffer.append(TEXT_118);
    stringBuffer.append(port.getName());
    stringBuffer.append(TEXT_119);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_120);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_121);
    stringBuffer.append(port.getPPortName());
    stringBuffer.append(TEXT_122);
    stringBuffer.append(port.getModeDeclarationGroupPrototypePath());
    stringBuffer.append(TEXT_123);
      }
    }
    
    //Close the main function runnable with its symbol
    stringBuffer.append(TEXT_124);
    // Uses different flags from the symbol above, so this name can differ from the package and
    // component suffix.
    stringBuffer.append(GeneralHelpers.getPartitionSymbol(partition, true, false, true));
    stringBuffer.append(TEXT_125);
  }
  
  //Pre-declare SWC implementations
  stringBuffer.append(TEXT_126);
  // Third pass: one implementation per partition, inside the single package opened just before.
  for (BswMPartition partition : bswmGenContext.getPartitionModel().getPartitionList()) {

    // Same flags as in the earlier passes, so the behaviour reference points at the component
    // declared there.
    final String symbol = GeneralHelpers.getPartitionSymbol(partition, false, true, false);

    stringBuffer.append(TEXT_127);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_128);
    // The symbol is appended three times: in the implementation name, the package suffix and the
    // component suffix of the behaviour path.
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_129);
    stringBuffer.append(symbol);
    stringBuffer.append(TEXT_130);
  }
  
  //Closing tags
  stringBuffer.append(TEXT_131);
  // After the closing tags, the trailing separator completes the document.
  stringBuffer.append(TEXT_132);
  // The buffer contents are returned as one string; this method writes nothing anywhere else.
  return stringBuffer.toString();
  }
}
