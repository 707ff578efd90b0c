/*
 * Turns a configured remote socket address into raw address bytes and a port.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRemoteAddressCache;

import java.net.InetAddress;

public final class Address {

	public static Address newInstance (SoAdSocketRemoteAddressCache input) {
		// Null input, or an IP of ANY in any letter case, gives a wildcard address; a missing port
		// becomes 0.
		if (input == null)
			return newInstance (0);
		int port = input.SoAdSocketRemotePort == null
			? 0
			: input.SoAdSocketRemotePort.intValue ();
		return "ANY".equalsIgnoreCase (input.SoAdSocketRemoteIpAddress)
			? newInstance (port)
			: newInstance (input.SoAdSocketRemoteIpAddress, port);
	}

	private static Address newInstance (int port) {
		return new Address (null, port);
	}

	private static Address newInstance (String representation, int port) {
		// InetAddress.getByName may resolve a host name; on any failure the port is kept and the
		// address falls back to the wildcard.
		try {
			return new Address (InetAddress.getByName (representation), port);
		} catch (Exception e) {
			return newInstance (port);
		}
	}

	private final InetAddress m_address;
	private final int m_port;

	private Address (InetAddress address, int port) {
		m_address = address;
		m_port = port;
	}

	public byte[] getBytes () {
		// A resolved address yields 4 or 16 bytes for IPv4 or IPv6; the wildcard yields four zero
		// bytes.
		if (m_address != null)
			return m_address.getAddress ();
		return new byte[] { 0, 0, 0, 0 };
	}

	public int getPort () {
		return m_port;
	}

}
