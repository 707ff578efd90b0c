/*
 * Checks that each socket connection's remote IP address belongs to the address family of its
 * group's local address. The remote address string is classified by identifyIPAddress. That method
 * first rejects blank strings and strings with badly placed colons, then tries a dotted IPv4
 * pattern, and finally a parser for colon-separated IPv6 groups. The result is compared with the
 * family that the domain type expects.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.types.DomainTypeType;

import java.util.regex.Pattern;

public final class IPAddressCheck extends AbstractCheck<Cache>
{
  private static final String IPV4 = "IPV4";

  private static final String IPV6 = "IPV6";

  private static final String HEX_NUMBER = "([0-9a-fA-F]{1,4})";

  /**
   * Matches one dotted field from 0 to 255: up to three digits below 200 (leading zeros allowed,
   * as in 007), 200 to 249, or 250 to 255. A field such as 256 matches none of the branches.
   */
  private static final String DEC_NUMBER = "([0-1]?\\d\\d?|2[0-4]\\d|25[0-5])";

  private static final Pattern HEX_NUMBER_PATTERN = Pattern.compile(String.format("^%1s$", HEX_NUMBER));

  private static final Pattern IP4ADDRESS_PATTERN = Pattern.compile(String.format("^%1$s\\.%1$s\\.%1$s\\.%1$s$", DEC_NUMBER));

  /**
   * {@inheritDoc}
   */
  @Override
  protected void doCheck(final Cache input, final Context context)
  {
    // Unlike the header check, this check walks every config.
    for (SoAdConfigCache config : input.SoAd.SoAdConfig)
    {
      for (SoAdSocketConnectionGroupCache group : config.SoAdSocketConnectionGroup)
      {
        // The expected family comes from the group's local address and applies to all connections
        // of the group.
        DomainTypeType domainType = group.SoAdSocketLocalAddressRef.get().TcpIpDomainType;
        for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection)
        {
          String address = null;
          if ((connection.SoAdSocketRemoteAddress != null) && (connection.SoAdSocketRemoteAddress.SoAdSocketRemoteIpAddress != null))
          {
            address = connection.SoAdSocketRemoteAddress.SoAdSocketRemoteIpAddress;
          }
          else
          {
            continue;
          }
          // Connections without a remote IP, and the wildcard ANY in any letter case, are not
          // checked.
          if ("ANY".equalsIgnoreCase(address))
          {
            continue;
          }
          switch (domainType)
          {
            case TCPIP_AF_INET:
            {
              context.message.assertTrue(IPV4.equals(identifyIPAddress(address)), GeneratorOperationStatus.INVALID_IP_ADDRESS(connection.getName(), 4, address));
              break;
            }
            case TCPIP_AF_INET6:
            {
              context.message.assertTrue(IPV6.equals(identifyIPAddress(address)), GeneratorOperationStatus.INVALID_IP_ADDRESS(connection.getName(), 6, address));
              break;
            }
            // A domain type other than the two inet families stops generation with a fatal error.
            default:
            {
              context.fatalError(GeneratorOperationStatus.FAILURE());
              break;
            }
          }
        }
      }
    }

  }

  /**
   * Returns IPV4, IPV6 or UNRECOGNIZED_IP. The IPv4 test runs first, so a dotted address never
   * reaches the IPv6 parser.
   */
  public static String identifyIPAddress(final String address)
  {
    String unrecognizedIP = "UNRECOGNIZED_IP";
    if (isWellformattedIPAddress(address))
    {
      if (isIPv4Address(address))
      {
        return IPV4;
      }
      else if (isIPv6Address(address))
      {
        return IPV6;
      }
    }
    return unrecognizedIP;
  }

  private static boolean isWellformattedIPAddress(final String address)
  {
    String emptyIPAddress = "";
    String multipleColon = ":::";
    // Null strings, empty strings and strings that start or end with three colons are rejected
    // before any pattern runs.
    return (address != null) && !emptyIPAddress.equals(address) && !address.startsWith(multipleColon) && !address.endsWith(multipleColon);
  }

  private static boolean isIPv4Address(final String address)
  {
    return IP4ADDRESS_PATTERN.matcher(address).matches();
  }

  /**
   * Checks for colon separated hex groups of at most eight parts, where a single "::" may abbreviate zero groups.
   */
  private static boolean isIPv6Address(final String address)
  {
    String addr;
    // A leading or trailing double colon is shortened so that the split below does not yield extra
    // empty parts. For example, ::1 becomes :1 and splits into an empty part and 1, and fe80::
    // becomes fe80.
    if (address.startsWith("::"))
    {
      addr = address.substring(1);
    }
    else if (address.endsWith("::"))
    {
      addr = address.substring(0, address.length() - 2);
    }
    else if (address.endsWith(":") || address.startsWith(":"))
    {
      return false;
    }
    else
    {
      addr = address;
    }
    // split drops trailing empty strings, so only leading or inner empty parts reach the loop.
    String[] parts = addr.split(":");
    // More than eight groups can never be a valid address; fewer are accepted only with "::".
    if (parts.length > 8)
    {
      return false;
    }

    boolean hasEmptyPart = false;
    for (String part : parts)
    {
      // at most one empty part is allowed
      if ("".equals(part))
      {
        if (hasEmptyPart)
        {
          return false;
        }
        hasEmptyPart = true;
      }
      else if (!HEX_NUMBER_PATTERN.matcher(part).matches())
      {
        return false;
      }
    }

    // Fewer than eight groups pass only if the address abbreviates with ::. For example, 1:2:3
    // fails, while 2001:db8::1 splits into four parts with one empty part and passes.
    return (parts.length == 8) || address.contains("::");
  }
}
