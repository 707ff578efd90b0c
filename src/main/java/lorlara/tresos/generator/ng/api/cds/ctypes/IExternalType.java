package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * marker interface for external (non CDS based) types.
 */
public interface IExternalType
{
}
