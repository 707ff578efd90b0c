/*
 * Queries about the generation environment rather than one node's values: function names of
 * adjacent modules, type sizes and alignments, include files, PDU paths, endianness and PbcfgM
 * switches.
 */
package lorlara.tresos.soad.generator.input.adapter;

import lorlara.tresos.soad.generator.types.ApiFunctionSemanticsType;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.CommunicationDirection;
import lorlara.tresos.soad.generator.types.TypeType;

import java.util.Collection;

public interface IGlobalData {

  String getAdjacentLayerFunctionName(String module, ApiFunctionSemanticsType semantics);

  Long getDataTypeAlignment(TypeType type);

  /**
   * The implementation returns null for array and struct types.
   */
  Long getDataTypeSize(TypeType type);

  Collection<String> getIncludeFileNames(String module, ApiTypeType apiType);

  String getPduIdPath(String module, ApiTypeType apiType, CommunicationDirection direction);

  String getPduPath(String module, ApiTypeType apiType, CommunicationDirection direction);

  String getPlatformEndianness();

  boolean isPbcfgMSupportEnabled();

  boolean isValidConfigMMapEnabled();
  
  boolean isPbcfgMRelocatableCfgEnable();
}
