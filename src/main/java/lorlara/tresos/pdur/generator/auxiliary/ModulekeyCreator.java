package lorlara.tresos.pdur.generator.auxiliary;

//! Helper class for module key creation.
public final class ModulekeyCreator
{
	/**
	 * Private so the class stays a holder of static factory methods only.
	 */
	private ModulekeyCreator()
	{
		// avoid instantiation
	}

	/**
	 * Separator placed between the layer text and each core number in derived module names.
	 */
	private static final String UNDERLINE = "_";

	/**
	 * Helper creator for If Multi Core Src Module keys.
	 * 
	 * @param key
	 * @param coreid
	 * @return ModuleKey
	 */
	public static ModuleKey createIfMultiCoreSrcModuleKey(final ModuleKey key, final int coreid)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(coreid)),
                                LayerType.SRC_PROXY,
                                InterfaceType.IF);
        //@formatter:on
	}

	/**
	 * Helper Creator instance for If Multi Core Dst Module keys.
	 * 
	 * @param key
	 * @param coreid
	 * @return ModuleKey
	 */
	public static ModuleKey createIfMultiCoreDstModuleKey(final ModuleKey key, final int coreid)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(coreid)),
                                LayerType.DST_PROXY,
                                InterfaceType.IF);
        //@formatter:on
	}

	/**
	 * Helper creator for If multi-matrix core src module keys.
	 * 
	 * @param key
	 * @param srcCore
	 * @param dstCore
	 * @return ModuleKey
	 */
	public static ModuleKey createIfMultiMatrixCoreSrcModuleKey(final ModuleKey key,
			final int srcCore, final int dstCore)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(srcCore))
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(dstCore)),
                                LayerType.SRC_PROXY,
                                InterfaceType.IF);
        //@formatter:on
	}

	/**
	 * Helper creator for If multi-matrix core dst module keys.
	 * 
	 * @param key
	 * @param srcCore
	 * @param dstCore
	 * @return ModuleKey
	 */
	public static ModuleKey createIfMultiMatrixCoreDstModuleKey(final ModuleKey key,
			final int srcCore, final int dstCore)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(srcCore))
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(dstCore)),
                                LayerType.DST_PROXY,
                                InterfaceType.IF);
        //@formatter:on
	}

	/**
	 * Helper creator for Tp Multi Core Src module keys.
	 * 
	 * @param key
	 * @param coreid
	 * @return ModuleKey
	 */
	public static ModuleKey createTpMultiCoreSrcModuleKey(final ModuleKey key, final int coreid)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(coreid)),
                                LayerType.SRC_PROXY,
                                InterfaceType.TP);
        //@formatter:on
	}

	/**
	 * Helper creator for Tp Multi Core Dst module keys.
	 * 
	 * @param key
	 * @param coreid
	 * @return ModuleKey
	 */
	public static ModuleKey createTpMultiCoreDstModuleKey(final ModuleKey key, final int coreid)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(coreid)),
                                LayerType.DST_PROXY,
                                InterfaceType.TP);
        //@formatter:on
	}

	/**
	 * Helper creator for Tp Multi-Matrix Core Src module keys.
	 * 
	 * @param key
	 * @param srcCore
	 * @param dstCore
	 * @return ModuleKey
	 */
	public static ModuleKey createTpMultiMatrixCoreSrcModuleKey(final ModuleKey key,
			final int srcCore, final int dstCore)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(srcCore))
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(dstCore)),
                                LayerType.SRC_PROXY,
                                InterfaceType.TP);
        //@formatter:on
	}

	/**
	 * Helper creator for Tp Multi-Matrix Core Dst module keys.
	 * 
	 * @param key
	 * @param srcCore
	 * @param dstCore
	 * @return ModuleKey
	 */
	public static ModuleKey createTpMultiMatrixCoreDstModuleKey(final ModuleKey key,
			final int srcCore, final int dstCore)
	{
		//@formatter:off
        return ModuleKey.create(key.getStrName()
                                    .concat(key.getLayer().toString())
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(srcCore))
                                    .concat(UNDERLINE)
                                    .concat(Integer.toString(dstCore)),
                                LayerType.DST_PROXY,
                                InterfaceType.TP);
        //@formatter:on
	}
}
