/*
 * Supplies four long signatures: Cfg, Lcfg, platform and public info.
 */
package lorlara.tresos.pdur.generator.auxiliary;

public interface SignatureI {
	long getCfgSignature();
	
	long getLcfgSignature();
	
	long getPlatformSignature();

	long getPublicInfoSignature();
}
