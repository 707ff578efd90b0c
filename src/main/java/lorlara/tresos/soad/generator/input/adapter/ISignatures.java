/*
 * Numeric signatures of the configuration and platform, each computed from an XPath evaluation in
 * the implementation.
 */
package lorlara.tresos.soad.generator.input.adapter;

public interface ISignatures {

  long getConfigurationSignature();

  long getLinktimeConfigurationSignature();

  long getPlatformSignature();

  long getPublicInfoSignature();
}
