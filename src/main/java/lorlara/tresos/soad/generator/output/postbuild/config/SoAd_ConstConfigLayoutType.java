/*
 * Distinct subclass that re-wraps an existing config layout under a new name, sharing every
 * member.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

public final class SoAd_ConstConfigLayoutType extends SoAd_ConfigLayoutType {

    public SoAd_ConstConfigLayoutType( final SoAd_ConfigLayoutType that, final String name ) {
        super( that, name );
    }

}
