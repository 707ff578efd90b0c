/*
 * Resolves a configuration reference through a shared map keyed by the target's path.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Map;

public class ReferenceType< T > {
	/**
	 * The target path is captured once here, but get looks it up in the cache on each call, so
	 * entries added to the map later are still found.
	 */
	public ReferenceType( final DCtxt reference, final Map< String, T > cache )
	{
		Assert.assertNotNull( "reference", reference );
		Assert.assertNotNull( "ref", reference.ref );
		Assert.assertTrue( "Invalid reference", reference.ref.isValid() );

		Assert.assertNotNull( "cache", cache );

		m_cache = cache;

		final DCtxt ref = reference.ref.getRef();
		m_reference = ( ref == null ) ? null : ref.getPath();
	}

	public T get()
	{
		// A reference with no target yields null without touching the cache.
		return ( m_reference == null ) ? null : m_cache.get( m_reference );
	}

	public String getReference()
	{
		return m_reference;
	}

	private final Map< String, T > m_cache;

	private final String m_reference;
}
