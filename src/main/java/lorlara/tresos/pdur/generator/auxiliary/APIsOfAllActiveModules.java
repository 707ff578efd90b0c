package lorlara.tresos.pdur.generator.auxiliary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Class required for storing APIs of all active modules in the configuration.
 * It utilizes TreeMap for providing quick access by using ModuleKey objects.
 */
public class APIsOfAllActiveModules
extends TreeMap<ModuleKey, ApiFuncNames>
{
	private static final long serialVersionUID = -6064965762423364073L;
	
	public void putApiFuncNames(ModuleKey mKey, ApiFuncNames apiFuncNames) {
		this.put(mKey, apiFuncNames);
	}
	
	/**
	 * Interface function for getting API information for a given ModuleKey
	 * object.
	 * @param mKey ModuleKey object for which the API names have to be retrieved
	 * @return ApiFuncNames object with API information or null
	 */
	public ApiFuncNames getApiFuncNames(ModuleKey mKey)
	{
		// TreeMap.get would throw on a null key, so null is answered directly.
		if(mKey == null)
		{
			return null;
		}
		return this.get(mKey);
	}
	
	
	/**
	 * Looks up each key in order, so the result has the same size and order as mKeys. A key with
	 * no entry yields a null element; a null list yields an empty list.
	 */
	public List<ApiFuncNames> getApiFuncNames(List<ModuleKey> mKeys)
	{
		List<ApiFuncNames> ret = new ArrayList<ApiFuncNames>();
		if(mKeys != null)
		{
			Iterator<ModuleKey> iterator = mKeys.iterator();
			while(iterator.hasNext())
			{
				ModuleKey moduleKey = iterator.next();
				// TreeMap.get compares keys through ModuleKey.compareTo, so a null element in
				// mKeys throws instead of adding null.
				ret.add(this.get(moduleKey));
			}
		}
		return ret;
	}
}
