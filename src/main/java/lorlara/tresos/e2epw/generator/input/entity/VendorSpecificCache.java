/*
 * Bundles the vendor-specific generator settings: wrapper mode, RTE update usage, bypass and
 * array-access flags, three lists of name regular expressions, the protection entries, the
 * unconnected-port flag and an XDIS file name. The constructor checks the enum and collection
 * arguments with Assert.assertNotNull. It then copies the collections into the cache's own lists.
 * Every other member is a plain getter.
 */
package lorlara.tresos.e2epw.generator.input.entity;

import lorlara.tresos.e2epw.generator.types.UsingRteIsUpdated;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class VendorSpecificCache
{
	/**
	 * The two booleans are primitives and need no check. xdisFile is stored without a null check,
	 * so getXdisFile may return null.
	 */
	public VendorSpecificCache(
			WrapperMode wrapperMode,
			UsingRteIsUpdated usingRteIsUpdated,
			boolean bypass,
			boolean txSignalGroupArrayAccess,
			Collection<String> crcNameRegularExpressions,
			Collection<String> counterNameRegularExpressions,
			Collection<String> dataIdNibbleNameRegularExpressions,
			Collection<ProtectionInformationCache> protectionInformation,
			final boolean generateUnconnectedPorts,
			final String xdisFile)
	{
		Assert.assertNotNull("wrapperMode", wrapperMode);
		Assert.assertNotNull("usingRteIsUpdated", usingRteIsUpdated);
		Assert.assertNotNull("crcNamePrefixes", crcNameRegularExpressions);
		Assert.assertNotNull("counterNamePrefixes", counterNameRegularExpressions);
		Assert.assertNotNull("dataIdNibbleNamePrefixes",
				dataIdNibbleNameRegularExpressions);
		Assert.assertNotNull("protectionInformation", protectionInformation);

		m_wrapperMode = wrapperMode;
		m_usingRteIsUpdated = usingRteIsUpdated;
		m_E2EByPass = bypass;
		m_TxSignalGroupArrayAccess = txSignalGroupArrayAccess;
		// Copies the elements with addAll instead of keeping the caller's collection, so later
		// changes to the passed collections do not reach the cache. The lists keep the iteration
		// order of the inputs, which matters if the expressions are tried in order.
		m_crcNameRegularExpressions.addAll(crcNameRegularExpressions);
		m_counterNameRegularExpressions.addAll(counterNameRegularExpressions);
		m_dataIdNibbleNameRegularExpressions
				.addAll(dataIdNibbleNameRegularExpressions);
		m_protectionInformation.addAll(protectionInformation);
		m_generateUnconnectedPorts = generateUnconnectedPorts;
		m_xdisFile = xdisFile;
	}

	public WrapperMode getWrapperMode()
	{
		return this.m_wrapperMode;
	}

	public UsingRteIsUpdated getUsingRteIsUpdated()
	{
		return m_usingRteIsUpdated;
	}

	public boolean isE2EByPass()
	{
		return m_E2EByPass;
	}

	public boolean isTxSignalGroupArrayAccess()
	{
		return m_TxSignalGroupArrayAccess;
	}

	/**
	 * Returns the internal list itself, not a copy, so a caller that modifies it changes the cache
	 * for every other reader; the same holds for the other three list getters.
	 */
	public List<String> getCrcNameRegularExpressions()
	{
		return m_crcNameRegularExpressions;
	}

	public List<String> getCounterNameRegularExpressions()
	{
		return m_counterNameRegularExpressions;
	}

	public List<String> getDataIdNibbleNameRegularExpressions()
	{
		return m_dataIdNibbleNameRegularExpressions;
	}

	public List<ProtectionInformationCache> getProtectionInformation()
	{
		return m_protectionInformation;
	}

	public boolean isGenerateUnconnectedPorts()
	{
		return m_generateUnconnectedPorts;
	}

	public String getXdisFile()
	{
		return m_xdisFile;
	}

	private final WrapperMode m_wrapperMode;
	private final UsingRteIsUpdated m_usingRteIsUpdated;
	private final boolean m_E2EByPass;
	private final boolean m_TxSignalGroupArrayAccess;
	/**
	 * The list references are final and created at declaration so the constructor can fill them,
	 * but the list contents stay mutable.
	 */
	private final List<String> m_crcNameRegularExpressions = new LinkedList<String>();
	private final List<String> m_counterNameRegularExpressions = new LinkedList<String>();
	private final List<String> m_dataIdNibbleNameRegularExpressions = new LinkedList<String>();
	private final List<ProtectionInformationCache> m_protectionInformation = new LinkedList<ProtectionInformationCache>();
	private final boolean m_generateUnconnectedPorts;
	private final String m_xdisFile;

}
