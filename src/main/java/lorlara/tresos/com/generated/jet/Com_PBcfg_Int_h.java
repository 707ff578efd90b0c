/*
 * Renders the text of a C header for the Com post-build configuration. The header holds one
 * array-size macro per table of a Com_ConfigLayoutType model, wrapped in an include guard. The
 * class stores the header as an ordered series of fixed text fragments, and generate alternates
 * them with numbers read from that model, so fragment order and value order must stay paired.
 * Instances are meant to come from create, which hands a line separator to the fragment fields
 * through a static slot while the constructor runs. generate returns the header only when the
 * generator is not verifying; otherwise, or when the context cannot be obtained, it returns an
 * empty string.
 */
package lorlara.tresos.com.generated.jet;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.io.IOException;

/**
 * Template whose final instance fields are the fixed pieces of the output and whose generate
 * method stitches them together. generate keeps all its working state in locals, so one instance
 * can render any number of times.
 */
public class Com_PBcfg_Int_h
{
  /**
   * Hand-off slot read only by the NL field initializer while an instance is being constructed.
   * Through create it is set just before construction and reset to null just after.
   */
  protected static String nl;
  /**
   * Sets nl, builds the instance, then clears nl, so NL in the new object captures the requested
   * separator. synchronized stops two concurrent create calls from overwriting nl between the set
   * and the construction, which would give one instance the other caller's separator. Example:
   * create("\r\n") yields NL equal to "\r\n"; create(null) leaves nl null, so NL takes the
   * line.separator system property.
   */
  public static synchronized Com_PBcfg_Int_h create(String lineSeparator)
  {
    // Must come before construction, because field initializers run inside the constructor and
    // read nl at that moment.
    nl = lineSeparator;
    Com_PBcfg_Int_h result = new Com_PBcfg_Int_h();
    // Reset so that a later direct new Com_PBcfg_Int_h() finds nl null and falls back to the
    // system separator instead of reusing this caller's value.
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance, before the TEXT fields below it, which is why those fields can
   * embed NL. Field initializers run in textual order, so moving this declaration below a TEXT
   * field would make that field concatenate the word "null" in place of a separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;
  /**
   * Empty leading fragment; appending it adds nothing, so the output begins directly with the
   * include-guard directive.
   */
  protected final String TEXT_1 = "";
  /**
   * Opening of the include guard; generate appends the guard name right after it, giving "#ifndef
   * COM_PBCFG_INT_H".
   */
  protected final String TEXT_2 = "#ifndef ";
  /**
   * Starts on a new line so the define follows the ifndef; with the guard name appended it yields
   * "#define COM_PBCFG_INT_H".
   */
  protected final String TEXT_3 = NL + "#define ";
  /**
   * Ends the define line; TEXT_5 adds one more separator, leaving one blank line between the guard
   * and the comment block.
   */
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL;
  /**
   * Doc block, include and the first macro. The fragment stops right after "#define
   * COM_IPDU_INIT_ARRAY_SIZE " so generate can write the count straight after the space. Each
   * macro block first emits an #if/#error pair, so compiling the header fails if that macro was
   * already defined.
   */
  protected final String TEXT_6 = "/**" + NL
      + " * \\file" + NL
      + " *" + NL
      + " * \\brief AUTOSAR Com" + NL
      + " *" + NL
      + " * This file contains the implementation of the AUTOSAR" + NL
      + " * module Com." + NL
      + " *" + NL
      + " * \\version 6.3.54" + NL
      + " *" + NL
      + " * \\author Example Vendor Corp, 00000 Sampletown" + NL
      + " *" + NL
      + " * Copyright 2005 - 2022 Example Vendor Corp" + NL
      + " * All rights exclusively reserved for Example Vendor Corp," + NL
      + " * unless expressly agreed to otherwise." + NL
      + " */" + NL
      + "" + NL
      + "/*==================[includes]==============================================*/" + NL
      + "" + NL
      + "#include <Com_Rules.h>         /* Module pre-compile time config */" + NL
      + "" + NL
      + "" + NL
      + "/*==================[macros]================================================*/" + NL
      + "" + NL
      + "#if (defined COM_IPDU_INIT_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_IPDU_INIT_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_IPDU_INIT_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_IPDU_INIT_ARRAY_SIZE */" + NL
      + "#define COM_IPDU_INIT_ARRAY_SIZE ";
  /**
   * The leading "U" turns the number written just before it into an unsigned C literal, e.g. a
   * length of 5 becomes "5U". TEXT_7 through TEXT_44 each open with "U", and all of them except
   * TEXT_44 end right after a #define name and a space.
   */
  protected final String TEXT_7 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_IPDU_TMS_FLAGS_INIT_VALUES_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_IPDU_TMS_FLAGS_INIT_VALUES_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_IPDU_TMS_FLAGS_INIT_VALUES_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_IPDU_TMS_FLAGS_INIT_VALUES_ARRAY_SIZE */" + NL
      + "#define COM_IPDU_TMS_FLAGS_INIT_VALUES_ARRAY_SIZE ";
  /**
   * Completes the TMS flags count and opens the Rx I-PDU timeout notification size, which generate
   * fills from ComRxTimeoutNotificationList.
   */
  protected final String TEXT_8 = "U" + NL
      + "" + NL
      + "#if (defined COM_RX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE */" + NL
      + "#define COM_RX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE ";
  protected final String TEXT_9 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_TIMEOUT_NOTIFICATION_ARRAY_SIZE ";
  protected final String TEXT_10 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_NOTIFICATION_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_NOTIFICATION_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_NOTIFICATION_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_NOTIFICATION_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_NOTIFICATION_ARRAY_SIZE ";
  /**
   * Completes the Tx notification count; TEXT_11 and TEXT_12 then open the Rx and Tx signal sizes,
   * in that order, matching the ComRxSignal and ComTxSignal values in generate.
   */
  protected final String TEXT_11 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_SIGNAL_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_SIGNAL_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_SIGNAL_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_SIGNAL_ARRAY_SIZE */" + NL
      + "#define COM_RX_SIGNAL_ARRAY_SIZE ";
  protected final String TEXT_12 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_SIGNAL_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_SIGNAL_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_SIGNAL_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_SIGNAL_ARRAY_SIZE */" + NL
      + "#define COM_TX_SIGNAL_ARRAY_SIZE ";
  /**
   * Unlike its neighbours, this fragment carries three macros written as 0U in the text: the first
   * Rx, Rx and Tx timeout factor sizes. They never vary with the model, so changing any of them
   * means editing this text rather than generate. Only the last macro, the minimum delay time
   * factor size, is left open to be filled.
   */
  protected final String TEXT_13 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_FIRST_TIMEOUT_FACTOR_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_FIRST_TIMEOUT_FACTOR_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_FIRST_TIMEOUT_FACTOR_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_FIRST_TIMEOUT_FACTOR_ARRAY_SIZE */" + NL
      + "#define COM_RX_FIRST_TIMEOUT_FACTOR_ARRAY_SIZE 0U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_TIMEOUT_FACTOR_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_TIMEOUT_FACTOR_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_TIMEOUT_FACTOR_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_TIMEOUT_FACTOR_ARRAY_SIZE */" + NL
      + "#define COM_RX_TIMEOUT_FACTOR_ARRAY_SIZE 0U" + NL
      + "" + NL
      + "#if (defined COM_TX_TIMEOUT_FACTOR_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_TIMEOUT_FACTOR_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_TIMEOUT_FACTOR_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_TIMEOUT_FACTOR_ARRAY_SIZE */" + NL
      + "#define COM_TX_TIMEOUT_FACTOR_ARRAY_SIZE 0U" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_MINIMUM_DELAY_TIME_FACTOR_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_MINIMUM_DELAY_TIME_FACTOR_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_MINIMUM_DELAY_TIME_FACTOR_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_MINIMUM_DELAY_TIME_FACTOR_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_MINIMUM_DELAY_TIME_FACTOR_ARRAY_SIZE ";
  /**
   * Completes the minimum delay time factor count, which comes from
   * ComTxIPduMinimumDelayTimeFactor and not from any of the three fixed factor sizes before it.
   */
  protected final String TEXT_14 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_IPDU_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_IPDU_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_IPDU_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_IPDU_ARRAY_SIZE */" + NL
      + "#define COM_RX_IPDU_ARRAY_SIZE ";
  /**
   * Completes the Rx I-PDU count and opens the Tx I-PDU size; TEXT_16 and TEXT_17 then open the Rx
   * and Tx signal group sizes.
   */
  protected final String TEXT_15 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_ARRAY_SIZE ";
  protected final String TEXT_16 = "U" + NL
      + "" + NL
      + "#if (defined COM_RX_SIGNAL_GROUP_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_SIGNAL_GROUP_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_SIGNAL_GROUP_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_SIGNAL_GROUP_ARRAY_SIZE */" + NL
      + "#define COM_RX_SIGNAL_GROUP_ARRAY_SIZE ";
  protected final String TEXT_17 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_SIGNAL_GROUP_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_SIGNAL_GROUP_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_SIGNAL_GROUP_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_SIGNAL_GROUP_ARRAY_SIZE */" + NL
      + "#define COM_TX_SIGNAL_GROUP_ARRAY_SIZE ";
  /**
   * Opens the N-times transmission mode size; TEXT_19 and TEXT_20 follow with the periodic and
   * mixed N-times sizes.
   */
  protected final String TEXT_18 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_TX_MODE_N_TIMES_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_MODE_N_TIMES_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_MODE_N_TIMES_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_MODE_N_TIMES_ARRAY_SIZE */" + NL
      + "#define COM_TX_MODE_N_TIMES_ARRAY_SIZE ";
  /**
   * The note inside the emitted doc comment says the periodic array also stores mixed-direct
   * parameters. generate still sizes this macro only from the length of ComTxModePeriodic.
   */
  protected final String TEXT_19 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_MODE_PERIODIC_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_MODE_PERIODIC_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_MODE_PERIODIC_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_MODE_PERIODIC_ARRAY_SIZE" + NL
      + " * Note: in the TxModePeriodicArray also the parameters of the" + NL
      + " * COM_TX_MODE_MIXED_DIRECT are stored */" + NL
      + "#define COM_TX_MODE_PERIODIC_ARRAY_SIZE ";
  protected final String TEXT_20 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_MODE_MIXED_N_TIMES_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_MODE_MIXED_N_TIMES_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_MODE_MIXED_N_TIMES_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_MODE_MIXED_N_TIMES_ARRAY_SIZE */" + NL
      + "#define COM_TX_MODE_MIXED_N_TIMES_ARRAY_SIZE ";
  /**
   * The value written after this fragment comes from a root configuration setting rather than from
   * a list length. This block also lacks the "Generator has to set the value" line that most of
   * the others carry.
   */
  protected final String TEXT_21 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_SIGGW_RX_IPDU_LIST_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_SIGGW_RX_IPDU_LIST_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_SIGGW_RX_IPDU_LIST_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/** \\brief Define COM_SIGGW_RX_IPDU_LIST_ARRAY_SIZE */" + NL
      + "#define COM_SIGGW_RX_IPDU_LIST_ARRAY_SIZE ";
  /**
   * COM_IPDU_GROUPS_NUM is likewise filled from a root configuration value, ComIPduGroupsNum, and
   * not from a table length.
   */
  protected final String TEXT_22 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_IPDU_GROUPS_NUM) /* To prevent double declaration */" + NL
      + "#error COM_IPDU_GROUPS_NUM already defined" + NL
      + "#endif /* if (defined COM_IPDU_GROUPS_NUM) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_IPDU_GROUPS_NUM */" + NL
      + "#define COM_IPDU_GROUPS_NUM ";
  /**
   * TEXT_23 to TEXT_26 open the Rx and Tx signal group list sizes and then the Rx and Tx signal
   * list sizes, in the same order generate reads the four matching lists.
   */
  protected final String TEXT_23 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE */" + NL
      + "#define COM_RX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE ";
  protected final String TEXT_24 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_SIGNAL_GROUP_LIST_ARRAY_SIZE ";
  protected final String TEXT_25 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_RX_IPDU_SIGNAL_LIST_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_IPDU_SIGNAL_LIST_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_IPDU_SIGNAL_LIST_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_IPDU_SIGNAL_LIST_ARRAY_SIZE */" + NL
      + "#define COM_RX_IPDU_SIGNAL_LIST_ARRAY_SIZE ";
  protected final String TEXT_26 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_IPDU_SIGNAL_LIST_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_IPDU_SIGNAL_LIST_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_IPDU_SIGNAL_LIST_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_IPDU_SIGNAL_LIST_ARRAY_SIZE */" + NL
      + "#define COM_TX_IPDU_SIGNAL_LIST_ARRAY_SIZE ";
  /**
   * Completes the Tx signal list count and opens the MDT queue size. TEXT_28 to TEXT_34 then open
   * the periodic, N-times, Rx timeout, Rx timeout signal, Rx timeout signal group, Tx timeout and
   * deferred Tx acknowledgement sizes in that order, each completed by the matching list length.
   */
  protected final String TEXT_27 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_MDT_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_MDT_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_MDT_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_MDT_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_MDT_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_28 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_PERIODIC_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_PERIODIC_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_PERIODIC_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_PERIODIC_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_PERIODIC_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_29 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_N_TIMES_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_N_TIMES_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_N_TIMES_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_N_TIMES_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_N_TIMES_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_30 = "U" + NL
      + "" + NL
      + "#if (defined COM_RX_TIMEOUT_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_TIMEOUT_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_TIMEOUT_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_TIMEOUT_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_RX_TIMEOUT_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_31 = "U" + NL
      + "" + NL
      + "#if (defined COM_RX_TIMEOUT_SIGNAL_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_TIMEOUT_SIGNAL_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_TIMEOUT_SIGNAL_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_TIMEOUT_SIGNAL_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_RX_TIMEOUT_SIGNAL_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_32 = "U" + NL
      + "" + NL
      + "#if (defined COM_RX_TIMEOUT_SIGNAL_GROUP_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_RX_TIMEOUT_SIGNAL_GROUP_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_RX_TIMEOUT_SIGNAL_GROUP_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_RX_TIMEOUT_SIGNAL_GROUP_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_RX_TIMEOUT_SIGNAL_GROUP_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_33 = "U" + NL
      + "" + NL
      + "#if (defined COM_TX_TIMEOUT_QUEUE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_TX_TIMEOUT_QUEUE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_TX_TIMEOUT_QUEUE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_TX_TIMEOUT_QUEUE_ARRAY_SIZE */" + NL
      + "#define COM_TX_TIMEOUT_QUEUE_ARRAY_SIZE ";
  protected final String TEXT_34 = "U" + NL
      + "" + NL
      + "#if (defined COM_CBK_TX_ACK_DEFERRED_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_CBK_TX_ACK_DEFERRED_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_CBK_TX_ACK_DEFERRED_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_CBK_TX_ACK_DEFERRED_ARRAY_SIZE */" + NL
      + "#define COM_CBK_TX_ACK_DEFERRED_ARRAY_SIZE ";
  /**
   * Like TEXT_13, this fragment carries a macro whose value is fixed in the text,
   * COM_CONFIGURATION_ARRAY_SIZE at 0U. It then opens the gateway source size, which generate
   * fills from ComGWSource.
   */
  protected final String TEXT_35 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_CONFIGURATION_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_CONFIGURATION_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_CONFIGURATION_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_CONFIGURATION_ARRAY_SIZE */" + NL
      + "#define COM_CONFIGURATION_ARRAY_SIZE 0U /* still hardcoded */" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_GW_SOURCE_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_GW_SOURCE_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_GW_SOURCE_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_GW_SOURCE_ARRAY_SIZE */" + NL
      + "#define COM_GW_SOURCE_ARRAY_SIZE ";
  protected final String TEXT_36 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_GW_DESTINATION_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_GW_DESTINATION_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_GW_DESTINATION_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_GW_DESTINATION_ARRAY_SIZE */" + NL
      + "#define COM_GW_DESTINATION_ARRAY_SIZE ";
  /**
   * Opens the plain mask filter sizes in 8, 16, 32 bit order. The X min/max filter sizes that
   * follow use the same width order, and generate reads the six filter lists in exactly this
   * order.
   */
  protected final String TEXT_37 = "U" + NL
      + "" + NL
      + "" + NL
      + "#if (defined COM_FILTER_8_BIT_MASK_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_8_BIT_MASK_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_8_BIT_MASK_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_8_BIT_MASK_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_8_BIT_MASK_ARRAY_SIZE ";
  protected final String TEXT_38 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_16_BIT_MASK_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_16_BIT_MASK_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_16_BIT_MASK_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_16_BIT_MASK_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_16_BIT_MASK_ARRAY_SIZE ";
  protected final String TEXT_39 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_32_BIT_MASK_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_32_BIT_MASK_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_32_BIT_MASK_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_32_BIT_MASK_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_32_BIT_MASK_ARRAY_SIZE ";
  protected final String TEXT_40 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_8_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_8_BIT_MASK_X_MIN_MAX_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_8_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_8_BIT_MASK_X_MIN_MAX_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_8_BIT_MASK_X_MIN_MAX_ARRAY_SIZE ";
  protected final String TEXT_41 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_16_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_16_BIT_MASK_X_MIN_MAX_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_16_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_16_BIT_MASK_X_MIN_MAX_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_16_BIT_MASK_X_MIN_MAX_ARRAY_SIZE ";
  protected final String TEXT_42 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_32_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_32_BIT_MASK_X_MIN_MAX_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_32_BIT_MASK_X_MIN_MAX_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_32_BIT_MASK_X_MIN_MAX_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_32_BIT_MASK_X_MIN_MAX_ARRAY_SIZE ";
  /**
   * Last open macro; the number written after it is the length of ComFilterOneEveryN.
   */
  protected final String TEXT_43 = "U" + NL
      + "" + NL
      + "#if (defined COM_FILTER_ONE_EVERY_N_ARRAY_SIZE) /* To prevent double declaration */" + NL
      + "#error COM_FILTER_ONE_EVERY_N_ARRAY_SIZE already defined" + NL
      + "#endif /* if (defined COM_FILTER_ONE_EVERY_N_ARRAY_SIZE) */" + NL
      + "" + NL
      + "/* Generator has to set the value */" + NL
      + "/** \\brief Define COM_FILTER_ONE_EVERY_N_ARRAY_SIZE */" + NL
      + "#define COM_FILTER_ONE_EVERY_N_ARRAY_SIZE ";
  /**
   * Completes the one-every-N count and then emits section banners with nothing between them;
   * generate inserts no values in this part.
   */
  protected final String TEXT_44 = "U" + NL
      + "" + NL
      + "" + NL
      + "/*==================[type definitions]======================================*/" + NL
      + "" + NL
      + "/*==================[external function declarations]========================*/" + NL
      + "" + NL
      + "/*==================[internal function declarations]========================*/" + NL
      + "" + NL
      + "/*==================[external constants]====================================*/" + NL
      + "" + NL
      + "/*==================[internal constants]====================================*/" + NL
      + "" + NL
      + "/*==================[external data]=========================================*/" + NL
      + "" + NL
      + "/*==================[internal data]=========================================*/" + NL
      + "" + NL
      + "/*==================[external function definitions]=========================*/" + NL
      + "" + NL
      + "/*==================[internal function definitions]=========================*/" + NL;
  /**
   * Extra separator, leaving a blank line before the closing group marker.
   */
  protected final String TEXT_45 = NL;
  protected final String TEXT_46 = "/** @} doxygen end group definition */" + NL
      + "#endif /* ifndef ";
  protected final String TEXT_47 = "  */";
  protected final String TEXT_48 = NL;
  /**
   * End-of-file banner with no trailing separator. The final newline comes from TEXT_50, which
   * generate appends only on a real generation run.
   */
  protected final String TEXT_49 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_50 = NL;

  /**
   * Builds the header in one pass. It obtains a context bound to the output buffer, looks up the
   * data model, and appends fragments and values in strict alternation, then returns either the
   * text or "". The argument is used only by JavaGenContext.get. Each value fills the gap one
   * fragment leaves open, so inserting or reordering an append shifts every later number into the
   * wrong macro.
   */
  public String generate(Object argument)
  {
    // Handed to JavaGenContext.get together with the argument; everything generate writes goes
    // here, and on success its contents become the return value.
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext context = null;
    try
    {
      // If this throws IOException, nothing is appended and the method ends early.
      context = JavaGenContext.get(argument, stringBuffer);
    }
    catch (IOException e)
    {
      // The stack trace goes to standard error. The caller receives an empty string, the same
      // result as a verification run, so the return value alone does not tell the two cases apart.
      e.printStackTrace();
      return "";
    }

    // Read before any output is built. It is true exactly when the generator is not verifying, and
    // nothing below changes it; the appends themselves do not affect it.
    final boolean comGenerationSuccessful = !(context.gen.isVerifying());
    final String includeGuardName = "COM_PBCFG_INT_H";
    // The data model is looked up by name with no fallback. The third argument is passed as null,
    // and the lookup assumes the stored object has this type.
    Com_ConfigLayoutType comPBCfgDataModel = context.gen.getVariable("comPBCfgDataModel", Com_ConfigLayoutType.class, null);

    // The guard name is written as a literal here, after #define and again at #endif, so all three
    // places must change together.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("COM_PBCFG_INT_H");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("COM_PBCFG_INT_H");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    // comPBCfgDataModel must be non-null, since this is its first dereference. Each list-based
    // size is getLength() of the list, or 0 when the field is null, so an absent table gives a 0U
    // macro rather than an exception. Example: ComIPduInit with 24 entries writes "24", and TEXT_7
    // turns it into "#define COM_IPDU_INIT_ARRAY_SIZE 24U".
    stringBuffer.append(comPBCfgDataModel.ComIPduInit != null ? comPBCfgDataModel.ComIPduInit.getLength() : 0);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(comPBCfgDataModel.ComIPduTMSFlagsInitValues != null ? comPBCfgDataModel.ComIPduTMSFlagsInitValues.getLength() : 0);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(comPBCfgDataModel.ComRxTimeoutNotificationList != null ? comPBCfgDataModel.ComRxTimeoutNotificationList.getLength() : 0);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(comPBCfgDataModel.ComTxTimeoutNotificationList != null ? comPBCfgDataModel.ComTxTimeoutNotificationList.getLength() : 0);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(comPBCfgDataModel.ComTxNotificationList != null ? comPBCfgDataModel.ComTxNotificationList.getLength() : 0);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(comPBCfgDataModel.ComRxSignal != null ? comPBCfgDataModel.ComRxSignal.getLength() : 0);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(comPBCfgDataModel.ComTxSignal != null ? comPBCfgDataModel.ComTxSignal.getLength() : 0);
    stringBuffer.append(TEXT_13);
    // Fills the one open macro at the end of TEXT_13; the three fixed factor sizes in that
    // fragment take no value from the model.
    stringBuffer.append(comPBCfgDataModel.ComTxIPduMinimumDelayTimeFactor != null ? comPBCfgDataModel.ComTxIPduMinimumDelayTimeFactor.getLength() : 0);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(comPBCfgDataModel.ComRxIPdu != null ? comPBCfgDataModel.ComRxIPdu.getLength() : 0);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(comPBCfgDataModel.ComTxIPdu != null ? comPBCfgDataModel.ComTxIPdu.getLength() : 0);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(comPBCfgDataModel.ComRxSignalGroup != null ? comPBCfgDataModel.ComRxSignalGroup.getLength() : 0);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(comPBCfgDataModel.ComTxSignalGroup != null ? comPBCfgDataModel.ComTxSignalGroup.getLength() : 0);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(comPBCfgDataModel.ComTxModeNTimes != null ? comPBCfgDataModel.ComTxModeNTimes.getLength() : 0);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(comPBCfgDataModel.ComTxModePeriodic != null ? comPBCfgDataModel.ComTxModePeriodic.getLength() : 0);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(comPBCfgDataModel.ComTxModeMixedNTimes != null ? comPBCfgDataModel.ComTxModeMixedNTimes.getLength() : 0);
    stringBuffer.append(TEXT_21);
    // These two values come from Com_RootConfig through getValue, without the null test used for
    // the lists, so the model must supply Com_RootConfig and both fields. Whatever getValue
    // returns is appended in its string form and gets its U suffix from the next fragment.
    stringBuffer.append(comPBCfgDataModel.Com_RootConfig.ComSigGWRxIPduArraySize.getValue());
    stringBuffer.append(TEXT_22);
    stringBuffer.append(comPBCfgDataModel.Com_RootConfig.ComIPduGroupsNum.getValue());
    stringBuffer.append(TEXT_23);
    stringBuffer.append(comPBCfgDataModel.ComRxIPduSignalGroupList != null ? comPBCfgDataModel.ComRxIPduSignalGroupList.getLength() : 0);
    stringBuffer.append(TEXT_24);
    stringBuffer.append(comPBCfgDataModel.ComTxIPduSignalGroupList != null ? comPBCfgDataModel.ComTxIPduSignalGroupList.getLength() : 0);
    stringBuffer.append(TEXT_25);
    stringBuffer.append(comPBCfgDataModel.ComRxIPduSignalList != null ? comPBCfgDataModel.ComRxIPduSignalList.getLength() : 0);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(comPBCfgDataModel.ComTxIPduSignalList != null ? comPBCfgDataModel.ComTxIPduSignalList.getLength() : 0);
    stringBuffer.append(TEXT_27);
    stringBuffer.append(comPBCfgDataModel.ComMDTQueueList != null ? comPBCfgDataModel.ComMDTQueueList.getLength() : 0);
    stringBuffer.append(TEXT_28);
    stringBuffer.append(comPBCfgDataModel.ComPeriodicQueueList != null ? comPBCfgDataModel.ComPeriodicQueueList.getLength() : 0);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(comPBCfgDataModel.ComNTimesQueueList != null ? comPBCfgDataModel.ComNTimesQueueList.getLength() : 0);
    stringBuffer.append(TEXT_30);
    stringBuffer.append(comPBCfgDataModel.ComRxTimeoutQueueList != null ? comPBCfgDataModel.ComRxTimeoutQueueList.getLength() : 0);
    stringBuffer.append(TEXT_31);
    stringBuffer.append(comPBCfgDataModel.ComRxTimeoutSignalQueueList != null ? comPBCfgDataModel.ComRxTimeoutSignalQueueList.getLength() : 0);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(comPBCfgDataModel.ComRxTimeoutSignalGroupQueueList != null ? comPBCfgDataModel.ComRxTimeoutSignalGroupQueueList.getLength() : 0);
    stringBuffer.append(TEXT_33);
    stringBuffer.append(comPBCfgDataModel.ComTxTimeoutQueueList != null ? comPBCfgDataModel.ComTxTimeoutQueueList.getLength() : 0);
    stringBuffer.append(TEXT_34);
    stringBuffer.append(comPBCfgDataModel.ComCbkTxAckDeferredList != null ? comPBCfgDataModel.ComCbkTxAckDeferredList.getLength() : 0);
    stringBuffer.append(TEXT_35);
    // The gateway source count fills the gap at the end of TEXT_35; the fixed configuration-size
    // macro in that fragment takes no value.
    stringBuffer.append(comPBCfgDataModel.ComGWSource != null ? comPBCfgDataModel.ComGWSource.getLength() : 0);
    stringBuffer.append(TEXT_36);
    stringBuffer.append(comPBCfgDataModel.ComGWDestination != null ? comPBCfgDataModel.ComGWDestination.getLength() : 0);
    stringBuffer.append(TEXT_37);
    stringBuffer.append(comPBCfgDataModel.ComFilter8BitMask != null ? comPBCfgDataModel.ComFilter8BitMask.getLength() : 0);
    stringBuffer.append(TEXT_38);
    stringBuffer.append(comPBCfgDataModel.ComFilter16BitMask != null ? comPBCfgDataModel.ComFilter16BitMask.getLength() : 0);
    stringBuffer.append(TEXT_39);
    stringBuffer.append(comPBCfgDataModel.ComFilter32BitMask != null ? comPBCfgDataModel.ComFilter32BitMask.getLength() : 0);
    stringBuffer.append(TEXT_40);
    stringBuffer.append(comPBCfgDataModel.ComFilter8BitMaskXMinMax != null ? comPBCfgDataModel.ComFilter8BitMaskXMinMax.getLength() : 0);
    stringBuffer.append(TEXT_41);
    stringBuffer.append(comPBCfgDataModel.ComFilter16BitMaskXMinMax != null ? comPBCfgDataModel.ComFilter16BitMaskXMinMax.getLength() : 0);
    stringBuffer.append(TEXT_42);
    stringBuffer.append(comPBCfgDataModel.ComFilter32BitMaskXMinMax != null ? comPBCfgDataModel.ComFilter32BitMaskXMinMax.getLength() : 0);
    stringBuffer.append(TEXT_43);
    // Last model read; from here on only fixed text and the guard name are appended.
    stringBuffer.append(comPBCfgDataModel.ComFilterOneEveryN != null ? comPBCfgDataModel.ComFilterOneEveryN.getLength() : 0);
    stringBuffer.append(TEXT_44);
    stringBuffer.append(TEXT_45);
    // Closes the include guard opened at the top, so the header's #if nesting balances.
    stringBuffer.append(TEXT_46);
    stringBuffer.append("COM_PBCFG_INT_H");
    stringBuffer.append(TEXT_47);
    stringBuffer.append(TEXT_48);
    // The end banner is written in both cases, but only the success branch below returns the
    // buffer's contents.
    stringBuffer.append(TEXT_49);
    // Only a real generation run yields the file; a verification run yields nothing
    if (comGenerationSuccessful)
    {
      // Reports the generated file name to the generator before returning; this message is sent
      // only on this branch.
      context.gen.addMessage(GeneratorOperationStatus.GENERATED_FILE("Com_PBcfg_Int.h"));
      // Appends the final line separator, so the returned file ends with a newline.
      stringBuffer.append(TEXT_50);
      return stringBuffer.toString();
    }
    // Verification run: the fully built buffer is discarded and no file message is added.
    return "";
  }
}
