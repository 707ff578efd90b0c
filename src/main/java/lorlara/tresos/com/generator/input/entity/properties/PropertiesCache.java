/*
 * Bundles basic type, complex type and signature properties; the first two arrive already built,
 * while signatures are read from input during construction.
 */
package lorlara.tresos.com.generator.input.entity.properties;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.adapter.AbstractDataContext;

public class PropertiesCache {
  public final BasetypeCache basetypes;
  public final ComplextypeCache complextypes;
  public final SignatureCache signatures;

  public PropertiesCache(final AbstractDataContext input, final GeneratorContext context, final BasetypeCache basetypes, final ComplextypeCache complextypes) {
    this.basetypes = basetypes;
    this.complextypes = complextypes;
    this.signatures = new SignatureCache(input, context);
  }
}
