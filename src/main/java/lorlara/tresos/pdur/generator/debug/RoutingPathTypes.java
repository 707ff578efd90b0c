package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.debug.nontp.Category001;
import lorlara.tresos.pdur.generator.debug.nontp.Category002;
import lorlara.tresos.pdur.generator.debug.nontp.Category003;
import lorlara.tresos.pdur.generator.debug.nontp.Category004;
import lorlara.tresos.pdur.generator.debug.nontp.Category005;
import lorlara.tresos.pdur.generator.debug.nontp.Category006;
import lorlara.tresos.pdur.generator.debug.nontp.Category007;
import lorlara.tresos.pdur.generator.debug.nontp.Category008;
import lorlara.tresos.pdur.generator.debug.nontp.Category009;
import lorlara.tresos.pdur.generator.debug.nontp.Category010;
import lorlara.tresos.pdur.generator.debug.nontp.Category011;
import lorlara.tresos.pdur.generator.debug.nontp.Category012;
import lorlara.tresos.pdur.generator.debug.nontp.Category013;
import lorlara.tresos.pdur.generator.debug.nontp.Category014;
import lorlara.tresos.pdur.generator.debug.nontp.Category015;
import lorlara.tresos.pdur.generator.debug.nontp.Category016;
import lorlara.tresos.pdur.generator.debug.nontp.Category017;
import lorlara.tresos.pdur.generator.debug.nontp.Category018;
import lorlara.tresos.pdur.generator.debug.nontp.Category101;
import lorlara.tresos.pdur.generator.debug.nontp.Category102;
import lorlara.tresos.pdur.generator.debug.nontp.Category103;
import lorlara.tresos.pdur.generator.debug.nontp.Category104;
import lorlara.tresos.pdur.generator.debug.nontp.Category105;
import lorlara.tresos.pdur.generator.debug.nontp.Category106;
import lorlara.tresos.pdur.generator.debug.nontp.Category108;
import lorlara.tresos.pdur.generator.debug.nontp.Category109;
import lorlara.tresos.pdur.generator.debug.nontp.Category110;
import lorlara.tresos.pdur.generator.debug.nontp.Category111;
import lorlara.tresos.pdur.generator.debug.nontp.Category112;
import lorlara.tresos.pdur.generator.debug.nontp.Category113;
import lorlara.tresos.pdur.generator.debug.nontp.Category114;
import lorlara.tresos.pdur.generator.debug.nontp.Category115;
import lorlara.tresos.pdur.generator.debug.nontp.Category116;
import lorlara.tresos.pdur.generator.debug.nontp.Category117;
import lorlara.tresos.pdur.generator.debug.nontp.Category118;
import lorlara.tresos.pdur.generator.debug.tp.Category051;
import lorlara.tresos.pdur.generator.debug.tp.Category052;
import lorlara.tresos.pdur.generator.debug.tp.Category053;
import lorlara.tresos.pdur.generator.debug.tp.Category054;
import lorlara.tresos.pdur.generator.debug.tp.Category055;
import lorlara.tresos.pdur.generator.debug.tp.Category061;
import lorlara.tresos.pdur.generator.debug.tp.Category062;
import lorlara.tresos.pdur.generator.debug.tp.Category063;
import lorlara.tresos.pdur.generator.debug.tp.Category064;
import lorlara.tresos.pdur.generator.debug.tp.Category065;
import lorlara.tresos.pdur.generator.debug.tp.Category066;
import lorlara.tresos.pdur.generator.debug.tp.Category067;
import lorlara.tresos.pdur.generator.debug.tp.Category068;
import lorlara.tresos.pdur.generator.debug.tp.Category069;
import lorlara.tresos.pdur.generator.debug.tp.Category070;
import lorlara.tresos.pdur.generator.debug.tp.Category081;
import lorlara.tresos.pdur.generator.debug.tp.Category082;
import lorlara.tresos.pdur.generator.debug.tp.Category083;
import lorlara.tresos.pdur.generator.debug.tp.Category084;
import lorlara.tresos.pdur.generator.debug.tp.Category085;
import lorlara.tresos.pdur.generator.debug.tp.Category086;
import lorlara.tresos.pdur.generator.debug.tp.Category087;
import lorlara.tresos.pdur.generator.debug.tp.Category088;
import lorlara.tresos.pdur.generator.debug.tp.Category089;
import lorlara.tresos.pdur.generator.debug.tp.Category090;
import lorlara.tresos.pdur.generator.debug.tp.Category151;
import lorlara.tresos.pdur.generator.debug.tp.Category152;
import lorlara.tresos.pdur.generator.debug.tp.Category153;
import lorlara.tresos.pdur.generator.debug.tp.Category154;
import lorlara.tresos.pdur.generator.debug.tp.Category155;
import lorlara.tresos.pdur.generator.debug.tp.Category161;
import lorlara.tresos.pdur.generator.debug.tp.Category162;
import lorlara.tresos.pdur.generator.debug.tp.Category163;
import lorlara.tresos.pdur.generator.debug.tp.Category164;
import lorlara.tresos.pdur.generator.debug.tp.Category166;
import lorlara.tresos.pdur.generator.debug.tp.Category167;
import lorlara.tresos.pdur.generator.debug.tp.Category168;
import lorlara.tresos.pdur.generator.debug.tp.Category169;
import lorlara.tresos.pdur.generator.debug.tp.Category170;
import lorlara.tresos.pdur.generator.debug.tp.Category181;
import lorlara.tresos.pdur.generator.debug.tp.Category182;
import lorlara.tresos.pdur.generator.debug.tp.Category183;
import lorlara.tresos.pdur.generator.debug.tp.Category184;
import lorlara.tresos.pdur.generator.debug.tp.Category186;
import lorlara.tresos.pdur.generator.debug.tp.Category187;
import lorlara.tresos.pdur.generator.debug.tp.Category188;
import lorlara.tresos.pdur.generator.debug.tp.Category189;
import lorlara.tresos.pdur.generator.debug.tp.Category190;

/**
 * Each constant pairs a routing path category number with the object that decides whether a
 * routing path belongs to it. The number appears in the constant name and in the Javadoc, and the
 * object's getId is expected to return the same number. Numbering has gaps (7 to 51, 107, 165,
 * 185), so the ordinal of a constant never equals its category id. Code that needs the id must ask
 * the check object and not rely on ordinal or position.
 */
@SuppressWarnings("unused")
public enum RoutingPathTypes {
  /**
   * modelled - 1 - NonTp 1:1 inter-core Gw direct SbNoInit
   */
  ONE(new Category001()),
  /**
   * modelled - 2 - NonTp 1:1 inter-core Gw TriggerTransmit Sb
   */
  TWO(new Category002()),
  /**
   * modelled - 3 - NonTp 1:1 inter-core Gw direct FIFO
   */
  THREE(new Category003()),
  /**
   * modelled - 4 - NonTp 1:1 inter-core Gw TT FIFO
   */
  FOUR(new Category004()),
  /**
   * modelled - 5 - NonTp 1:n inter-core Gw (no Up dest)
   */
  FIVE(new Category005()),
  /**
   * modelled - 6 - NonTp 1:n inter-core Gw (Up dest filter size = 1)
   */
  SIX(new Category006()),
  /**
   * modelled - 7 - NonTp 1:n inter-core Gw (Up dest filter size > 1)
   */
  SEVEN(new Category007()),
  /**
   * modelled - 8 - NonTp 1:n inter-core Gw (Up dest direct)
   */
  EIGHT(new Category008()),
  /**
   * modelled - 9 - NonTp 1:n inter-core Gw w/o TP (w/o triggerTransmit)
   */
  NINE(new Category009()),
  /**
   * modelled - 10 - NonTp 1:n inter-core Gw w/o TP (w/ triggerTransmit)
   */
  TEN(new Category010()),
  /**
   * not accurate - 11 - NonTp 1:n inter-core Gw w/ TP (w/o triggerTransmit)
   */
  ELEVEN(new Category011()),
  /**
   * modelled - 12 - NonTp 1:n inter-core Gw w/ TP (w/ triggerTransmit)
   */
  TWELVE(new Category012()),
  /**
   * modelled - 13 - NonTp gw m:n intra-core
   */
  THIRTEEN(new Category013()),
  /**
   * modelled - 14 - NonTp gw m:n mixed-core
   */
  FOURTEEN(new Category014()),
  /**
   * modelled - 15 - NonTp gw m:n inter-core
   */
  FIFTEEN(new Category015()),
  /**
   * modelled - 16 - NonTp 1:1 intra-core Gw
   */
  SIXTEEN(new Category016()),
  /**
   * modelled - 17 - NonTp 1:1 mixed-core Gw
   */
  SEVENTEEN(new Category017()),
  /**
   * modelled - 18 - NonTp 1:1 inter-core Gw
   */
  EIGHTTEEN(new Category018()),


  /**
   * modelled - 51 - TP 1:1 inter-core Gw de SbNoTp / SbTPTx dest buffer required
   * Direct
   */
  FIFTYONE(new Category051()),
  /**
   * modelled - 52 - TP 1:1 inter-core Gw de SbNoTp / SbTPTx
   * dest buffer required TriggerTransmit
   */
  FIFTYTWO(new Category052()),
  /**
   * modelled - 53 - TP 1:1 inter-core Gw null SNTp / SbTPTx dstPdu length > srcPdu length
   * Direct
   */
  FIFTYTHREE(new Category053()),
  /**
   * modelled - 54 - TP 1:1 inter-core Gw null SNTp / SbTPTx
   * dstPdu length > srcPdu length TriggerTransmit
   */
  FIFTYFOUR(new Category054()),
  /**
   * modelled - 55 - TP 1:1 inter-core Gw null SNTp / SbTpTx
   * dstPdu length <= srcPdu length
   */
  FIFTYFIVE(new Category055()),
  /**
   * modelled - 61 - TP 1:1 mixed-core Gw null dest buffer required Direct
   */
  SIXTYTONE(new Category061()),
  /**
   * modelled - 62 - TP 1:1 mixed-core Gw null dest buffer required
   * TriggerTransmit
   */
  SIXTYTWO(new Category062()),
  /**
   * modelled - 63 - TP 1:1 mixed-core Gw null Direct
   */
  SIXTYTHREE(new Category063()),
  /**
   * modelled - 64 - TP 1:1 mixed-core Gw null TriggerTransmit
   */
  SIXTYTFOUR(new Category064()),
  /**
   * modelled - 65 - TP 1:1 mixed-core Gw CopyRx Direct
   */
  SIXTYFIVE(new Category065()),
  /**
   * modelled - 66 - TP 1:1 mixed-core Gw CopyRx TriggerTransmit
   */
  SIXTYSIX(new Category066()),
  /**
   * modelled - 67 - TP 1:1 mixed-core Gw CopyTx Up Direct
   */
  SIXTYSEVEN(new Category067()),
  /**
   * modelled - 68 - TP 1:n mixed-core Gw null TriggerTransmit
   */
  SIXTYEIGHT(new Category068()),
  /**
   * modelled - 69 - TP 1:n mixed-core Gw CopyRx Direct
   */
  SIXTYNINE(new Category069()),
  /**
   * modelled - 70 - TP 1:n mixed-core Gw CopyTx Up Direct
   */
  SEVENTY(new Category070()),
  /**
   * modelled - 81 - TP 1:1 inter-core Gw null dest buffer required
   * Direct
   */
  EIGHTYONE(new Category081()),
  /**
   * modelled - 82 - TP 1:1 inter-core Gw null dest buffer
   * required TriggerTransmit
   */
  EIGHTYTWO(new Category082()),
  /**
   * modelled - 83 - TP 1:1 inter-core Gw null Direct
   */
  EIGHTYTHREE(new Category083()),
  /**
   * modelled - 84 - TP 1:1 inter-core Gw null TriggerTransmit
   */
  EIGHTYFOUR(new Category084()),
  /**
   * modelled - 85 - TP 1:1 inter-core Gw CopyRx Direct
   */
  EIGHTFIVE(new Category085()),
  /**
   * modelled - 86 - TP 1:1 inter-core Gw CopyRx TriggerTransmit
   */
  EIGHTSIX(new Category086()),
  /**
   * modelled - 87 - TP 1:1 inter-core Gw CopyTx Up Direct
   */
  EIGHTYSEVEN(new Category087()),
  /**
   * modelled - 88 - TP 1:n inter-core Gw w/o null dest buffer TriggerTransmit
   */
  EIGHTYEIGHT(new Category088()),
  /**
   * modelled - 89 - TP 1:n inter-core Gw w/o  CopyRx Direct
   */
  EIGHTYNINE(new Category089()),
  /**
   * not accurate - 90 - TP 1:n inter-core Gw w/o  CopyTx Direct
   */
  NINETY(new Category090()),


  /**
   * not accurate - 101 - NonTp Gw to TCP/UDP (no socket)
   */
  ONEHUNDREDONE(new Category101()),
  /**
   * not accurate - 102 - NonTp Gw to TCP/UDP (with socket)
   */
  ONEHUNDREDTWO(new Category102()),
  /**
   * not accurate - 103 - NonTp Gw to TCP/UDP (with socket)
   */
  ONEHUNDREDTHREE(new Category103()),

  /**
   * modelled - 104 - NonTp Gw up mux to TT Sb
   */
  ONEHUNDREDFOUR(new Category104()),
  /**
   * not accurate - 105 - NonTp (from TCP/UDP) to upper layer
   */
  ONEHUNDREDFIVE(new Category105()),

  /**
   * modelled - 106 - NonTp lwr Gw dest filter size = 0
   */
  ONEHUNDREDSIX(new Category106()),
  /**
   * modelled - 108 - NonTp lwr Gw dest sb direct
   */
  ONEHUNDREDEIGHT(new Category108()),
  /**
   * modelled - 109 - NonTp lwr Gw dest filter size = 1
   */
  ONEHUNDREDNINE(new Category109()),
  /**
   * modelled - 110 - NonTp lwr Gw dest filter size > 1
   */
  ONEHUNDREDTEN(new Category110()),
  /**
   * modelled - 111 - NonTp lwr Gw dest filter size = 0 FIFO
   */
  ONEHUNDREDELEVEN(new Category111()),
  /**
   * modelled - 112 - NonTp lwr Gw dest filter size = 1 FIFO
   */
  ONEHUNDREDTWELVE(new Category112()),
  /**
   * modelled - 113 - NonTp lwr Gw dest filter size > 1 FIFO
   */
  ONEHUNDREDTHIRTEEN(new Category113()),
  /**
   * modelled - 114 - NonTp lwr Gw dest sb direct FIFO
   */
  ONEHUNDREDFOURTEEN(new Category114()),
  /**
   * modelled - 115 - NonTp 1:1 intra-core Gw SbNoInit
   */
  ONEHUNDREDFIFTEEN(new Category115()),
  /**
   * modelled - 116 - NonTp 1:n intra-core Gw (no Up dest)
   */
  ONEHUNDREDSIXTEEN(new Category116()),
  /**
   * modelled - 117 - NonTp 1:n intra-core Gw (Up dest filter size = 1)
   */
  ONEHUNDREDSEVENTEEN(new Category117()),
  /**
   * modelled - 118 - NonTp 1:n intra-core Gw (Up dest filter size > 1)
   */
  ONEHUNDREDEIGHTTEEN(new Category118()),


  /**
   * modelled - 151 - TP 1:1 intra-core Gw (null Direct)
   */
  ONEHUNDREDFIFTYONE(new Category151()),
  /**
   * modelled - 152 - TP 1:1 intra-core Gw (null TriggerTransmit)
   */
  ONEHUNDREDFIFTYTWO(new Category152()),
  /**
   * modelled - 153 - TP 1:1 intra-core Gw (CopyTxApi TT)
   */
  ONEHUNDREDFIFTYTHREE(new Category153()),
  /**
   * modelled - 154 - TP 1:1 intra-core Gw (CopyTxApi TT serialize)
   */
  ONEHUNDREDFIFTYFOUR(new Category154()),
  /**
   * modelled - 155 - TP 1:1 intra-core Gw (CopyTx up Direct)
   */
  ONEHUNDREDFIFTYFIVE(new Category155()),
  /**
   * modelled - 161 - TP 1:1 inter-core Gw null to parameterless buff
   * Direct/TT
   */
  ONEHUNDREDSIXTYONE(new Category161()),
  /**
   * modelled - 162 - TP 1:1 inter-core Gw null CopyTxLo TT
   */
  ONEHUNDREDSIXTYTWO(new Category162()),
  /**
   * modelled - 163 - TP 1:1 inter-core Gw null CopyTxApi TT
   */
  ONEHUNDREDSIXTYTHREE(new Category163()),
  /**
   * modelled - 164 - TP 1:1 inter-core Gw null CopyRx
   */
  ONEHUNDREDSIXTYFOUR(new Category164()),
  /**
   * modelled - 166 - TP 1:n inter-core Gw null TT
   */
  ONEHUNDREDSIXTYSIX(new Category166()),
  /**
   * modelled - 167 - TP 1:n inter-core Gw null CopyRx/CopyTxLo
   * Direct/TT
   */
  ONEHUNDREDSIXTYSEVEN(new Category167()),
  /**
   * modelled - 168 - TP 1:n inter-core Gw copyRx up Direct
   */
  ONEHUNDREDSIXTYEIGHT(new Category168()),
  /**
   * modelled - 169 - TP 1:n inter-core Gw copyRx up TT
   */
  ONEHUNDREDSIXTYNINE(new Category169()),
  /**
   * NOT TO BE SUPPORTED - 170 - TP 1:n inter-core Gw copyTxApi up TT
   */
  ONEHUNDREDSEVENTY(new Category170()),
  /**
   * modelled - 181 - TP 1:1 intra-core Gw (null TT Sb)
   */
  ONEHUNDREDEIGHTYONE(new Category181()),
  /**
   * modelled - 182 - TP 1:1 intra-core Gw (buffered)
   */
  ONEHUNDREDEIGHTYTWO(new Category182()),
  /**
   * modelled - 183 - TP 1:1 intra-core Gw (CopyTxApi TT)
   */
  ONEHUNDREDEIGHTYTHREE(new Category183()),
  /**
   * modelled - 184 - TP 1:1 intra-core Gw (CopyTx up Direct)
   */
  ONEHUNDREDEIGHTYFOUR(new Category184()),
  /**
   * not accurate - 186 - TP 1:n mixed-core Gw null to up buff Direct TT
   */
  ONEHUNDREDEIGHTYSIX(new Category186()),
  /**
   * modelled - 187 - TP 1:n mixed-core Gw null CopyRx Direct/TT
   */
  ONEHUNDREDEIGHTYSEVEN(new Category187()),
  /**
   * modelled - 188 - TP 1:n mixed-core, up CopyRx (TT/ direct)
   */
  ONEHUNDREDEIGHTYEIGTH(new Category188()),
  /**
   * ?? no data ?? - 189 - TP 1:n mixed-core Gw copyTx up Direct
   */
  ONEHUNDREDEIGHTYNINE(new Category189()),
  /**
   * modelled - 190 - TP 1:n mixed-core Gw copyTx up TT
   */
  ONEHUNDREDNINETY(new Category190()),

  /**
   * Mock - not predefined by Specification
   */
  UNKNOWN(new CategoryUnknown()),
  /**
   * The semicolon on its own line ends the constant list, which lets the trailing comma after
   * UNKNOWN stand. New constants can then be appended without touching the previous line. UNKNOWN
   * is the last constant and holds a mock category that no specification defines.
   */
  ;

  /**
   * The field is public and final, so callers reach the category logic directly as, for example,
   * ONE.check. Every constant builds its own category instance exactly once, when the enum class
   * is initialised. Any state kept inside a category object is therefore shared by every use of
   * that constant.
   */
  public final RoutingPathCategory check;

  /**
   * The argument is stored without a null check, so each constant must pass a real category
   * object.
   */
  RoutingPathTypes(RoutingPathCategory check) {
    this.check = check;
  }
}
