/*
 * Copies the four generator signatures from the data context's signatures source into long fields
 * at construction. Unlike the other caches here, it does not extend CommonCache and reads no node
 * data values.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

public class SoAdSignatureCache
{
  public final long configSignature;
  public final long publicInfoSignature;
  public final long linktimeConfigSignature;
  public final long platformSignature;

  public SoAdSignatureCache(AbstractDataContext input)
  {
    this.configSignature = input.signatures.getConfigurationSignature();
    this.linktimeConfigSignature = input.signatures.getLinktimeConfigurationSignature();
    this.platformSignature = input.signatures.getPlatformSignature();
    this.publicInfoSignature = input.signatures.getPublicInfoSignature();
  }
}
