/*
 * Keeps one ConfigArrayKey per module key in a static TreeMap. Callers asking with equal module
 * keys, directly or through an API that carries one, get the same instance back. Keys are ordered
 * by their wrapped module key.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.api.ModuleApi;

import java.util.Map;
import java.util.TreeMap;

/**
 * Class describes the key for setting the correct generation part into the
 * right file.
 *
 */
public final class ConfigArrayKey
implements Comparable<ConfigArrayKey>
{
	private final ModuleKey m_Key;
	
	private static final Map<ModuleKey, ConfigArrayKey> INSTANCES
		= new TreeMap<ModuleKey, ConfigArrayKey>();
	
	public static <ApiType extends ModuleApi>  ConfigArrayKey getInstance(ApiType api)
	{
	    return getInstance(api.getModuleKey());
	}

    /**
     * The lookup uses ModuleKey.compareTo, so keys equal in layer, interface type and name share
     * one instance; the first request for a key creates and stores it.
     */
    public static ConfigArrayKey getInstance(ModuleKey key)
    {
        if(INSTANCES.containsKey(key))
        {
            return INSTANCES.get(key);
        }
        ConfigArrayKey instance = new ConfigArrayKey(key);
        INSTANCES.put(key, instance);
        return instance;
    }
    
	public ModuleKey getModuleKey()
	{
		return m_Key;
	}
	
	/*
	 * Public Interface methods
	 */
	@Override
	public int compareTo(ConfigArrayKey that)
	{
		if(that == null)
		{
			return -1;
		}
		// Delegates to the ModuleKey order: layer first, then interface type, then module name.
		return this.getModuleKey().compareTo(that.getModuleKey());
	}
	
	
	/*
	 * Constructor API(s)
	 */	
    private ConfigArrayKey(ModuleKey key)
	{
		Assert.assertNotNull("name", key);
		m_Key = key; 
	}
}
