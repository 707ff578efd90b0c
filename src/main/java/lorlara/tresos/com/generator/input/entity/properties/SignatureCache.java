/*
 * Copies four configuration signatures from input.properties once, at construction, into final
 * long fields: platform, public info, and the configuration signatures for the PRE_COMPILE and
 * LINK classes. As primitive copies, they do not follow later changes to the input.
 */
package lorlara.tresos.com.generator.input.entity.properties;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.com.generator.input.adapter.IGlobalData;

public final class SignatureCache {
  public final long platformSignature;
  public final long publicInfoSignature;
  public final long precompileSignature;
  public final long linktimeSignature;

  public SignatureCache(final AbstractDataContext input, final GeneratorContext context) {
    this.platformSignature = input.properties.getPlatformSignature();
    this.publicInfoSignature = input.properties.getPublicInfoSignature();
    this.precompileSignature = input.properties.getConfigurationSignature(IGlobalData.ConfigurationClass.PRE_COMPILE);
    this.linktimeSignature = input.properties.getConfigurationSignature(IGlobalData.ConfigurationClass.LINK);
  }
}
