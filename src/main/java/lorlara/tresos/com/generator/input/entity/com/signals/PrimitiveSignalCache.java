/*
 * Carries the layout and value settings of one primitive signal as final public fields assigned
 * once by the constructor, which copies its arguments without validation. ComBitPosition is a
 * primitive int and so always set, while ComBitSize, ComSignalLength and ComSignalDataInvalidValue
 * are Optional and may be empty. Init and substitution values stay as String and are not converted
 * to ComSignalType here.
 */
package lorlara.tresos.com.generator.input.entity.com.signals;

import lorlara.tresos.com.generator.input.entity.com.ComFilterCache;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;

import java.util.Optional;

public class PrimitiveSignalCache {
  public final int ComBitPosition;
  public final Optional<Long> ComBitSize;
  public final Optional<String> ComSignalDataInvalidValue;
  public final EndiannessType ComSignalEndianness;
  public final String ComSignalInitValue;
  public final String ComTimeoutSubstitutionValue;
  public final Optional<Long> ComSignalLength;
  public final SignalTypeType ComSignalType;
  public final ComFilterCache ComFilter;

  public PrimitiveSignalCache(final int comBitPosition, final Optional<Long> comBitSize, final Optional<String> comSignalDataInvalidValue, final EndiannessType comSignalEndianness, final String comSignalInitValue, final String comTimeoutSubstitutionValue, final Optional<Long> comSignalLength, final SignalTypeType comSignalType, final ComFilterCache comFilter) {
    this.ComBitPosition = comBitPosition;
    this.ComBitSize = comBitSize;
    this.ComSignalDataInvalidValue = comSignalDataInvalidValue;
    this.ComSignalEndianness = comSignalEndianness;
    this.ComSignalInitValue = comSignalInitValue;
    this.ComTimeoutSubstitutionValue = comTimeoutSubstitutionValue;
    this.ComSignalLength = comSignalLength;
    this.ComSignalType = comSignalType;
    this.ComFilter = comFilter;
  }
}
