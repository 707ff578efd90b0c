/*
 * Builds the typed primitive values that the generator writes out, each one tied to a concrete
 * PrimitiveType class. That class is fixed, is the narrowest width that fits a flag enum's values,
 * or is found by reflection from the base type named in the pre-compile-time model. Each
 * Implementation creates its object through a public (long) constructor, checks the value against
 * the object's bounds and reports out-of-range values through the shared context's fatal channel.
 * Negative values and false flags become the type's maximum, which serves as the invalid marker.
 * IpAddressImplementation packs address bytes into 32-bit words in platform byte order.
 */
package lorlara.tresos.soad.generator.output.primitive;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.IEnumWithValue;
import lorlara.tresos.soad.generator.UnexpectedException;
import lorlara.tresos.soad.generator.intermediate.PreCompileTimeModel;
import lorlara.tresos.soad.generator.output.flags.ConnectionFlag;
import lorlara.tresos.soad.generator.output.flags.DestinationFlag;
import lorlara.tresos.soad.generator.output.flags.SoAd_PduRouteTypeFlag;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConGroupTypeFlags;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConStateTypeLowerFlags;
import lorlara.tresos.soad.generator.output.flags.SoAd_SoConStateTypeUpperFlags;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteDestTypeFlag;
import lorlara.tresos.soad.generator.output.flags.SoAd_SocketRouteTypeFlag;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_BufLengthType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_NotificationBitmapType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_PduIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_PduLengthType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_PduRouteDestCommonIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_PduRouteDestVirtualIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_RefToRAM;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_RouteIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_RoutingGroupIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_RoutingGroupMapIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_SoConIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_SocketRouteDestIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_SocketRouteDestVirtualIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_TcpIp_SockedIdType;
import lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_TlsConnectionIdType;
import lorlara.tresos.soad.generator.output.primitive.uint8.SoAd_PduRouteDestVirtualStateType;
import lorlara.tresos.soad.generator.output.primitive.uint8.SoAd_SocketStateType;
import lorlara.tresos.soad.generator.output.primitive.uint8.SoAd_TcpIp_LocalAddrIdType;
import lorlara.tresos.soad.generator.output.primitive.uint8.SoAd_TimerType;
import lorlara.tresos.soad.generator.types.Endianness;
import lorlara.tresos.soad.generator.types.ITypeConfigurationParameter;

import java.lang.reflect.Constructor;
import java.util.EnumSet;
import java.util.Set;

public class TypeVariantFactory
{
    /**
     * Inner rather than static so that bound violations can be reported through the enclosing
     * factory's m_context.
     */
    public final class Implementation
    {
        /**
         * Class created reflectively on every call, so it needs a public constructor taking a
         * primitive long.
         */
        private final Class<? extends PrimitiveType> m_Type;
        /**
         * Name and value of the configuration parameter the type came from; they only decide which
         * range-error message is sent.
         */
        private final String                         m_ConfigParameterName;
        private final String                         m_ConfigParameterValue;

        /**
         * Used for fixed types, whose range errors report the offending value alone.
         */
        private Implementation ( final Class<? extends PrimitiveType> type )
        {
            this( type, null, null );
        }

        private Implementation ( final Class<? extends PrimitiveType> type, final String configParameterName,
                final String configParameterValue )
        {
            m_Type = type;
            m_ConfigParameterName = configParameterName;
            m_ConfigParameterValue = configParameterValue;
        }

        /**
         * With a null config the default type is used and the value stays null, so a range error
         * names only the parameter, e.g. "SoAdRouteMax", and not a typedef.
         */
        private Implementation ( final ITypeConfigurationParameter config, final String derivedName,
                final String configurationParameter, final Class<? extends PrimitiveType> defaultType )
        {
            this( getType( config, derivedName, defaultType ), configurationParameter,
                    config != null ? config.getTypedefName() : null );
        }

        /**
         * The bound check runs on the fresh object before setValue; e.g. -1 gives the type's
         * maximum instead of an error.
         */
        public PrimitiveType makeInstance ( final long value )
        {
            if ( value < 0 )
                // Special case for negative values
                return makeInvalidValue();
            {
                final PrimitiveType obj = makeInstance();
                assertThatValueIsWithinLegalBounds( value, obj );
                obj.setValue( value );
                return obj;
            }
        }

        /**
         * A false flag gives the invalid marker whatever the value, so callers can pass an
         * optional index in one call.
         */
        public PrimitiveType makeInstance ( final long value, final boolean flag )
        {
            return flag ? makeInstance( value ) : makeInvalidValue();
        }

        /**
         * The invalid marker is the largest value the chosen type can hold.
         */
        public PrimitiveType makeInvalidValue()
        {
            return setMaxValue( makeInstance() );
        }

        /**
         * Same construction as makeInvalidValue; it is kept separate so call sites can say whether
         * they mean a real maximum or the marker.
         */
        public PrimitiveType makeMaxValue()
        {
            return setMaxValue( makeInstance() );

        }

        /**
         * Picks one of three messages: parameter name plus value, name only, or the value alone
         * when the type is not configured.
         */
        private void assertThatValueIsWithinLegalBounds ( final long value, final PrimitiveType obj )
        {
            Assert.assertNotNull( "obj", obj );
            if ( value < obj.getMinValue() || value > obj.getMaxValue() )
                if ( m_ConfigParameterName != null )
                    if ( m_ConfigParameterValue != null )
                        m_context.fatal.notify( GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME_VALUE( value,
                                m_ConfigParameterValue, m_ConfigParameterName ) );
                    else
                        m_context.fatal.notify( GeneratorOperationStatus.INDEX_OUT_OF_RANGE_PARAM_NAME( value,
                                m_ConfigParameterName ) );
                else
                    m_context.fatal.notify( GeneratorOperationStatus.INDEX_OUT_OF_RANGE( value ) );
        }

        private PrimitiveType makeInstance()
        {
            // Fails when the Implementation was built with a null class, e.g. when a default type
            // was null.
            Assert.assertFalse( "TypeVariantFactory.create() called before setType()", m_Type == null );
            return makeInstance( m_Type );
        }

        /**
         * The object starts at 0 and callers then overwrite that value; any reflection failure
         * goes to UnexpectedException.rethrow, and the null return only satisfies the compiler.
         */
        private PrimitiveType makeInstance ( final Class<? extends PrimitiveType> klass )
        {
            Assert.assertNotNull( "klass", klass );

            final Class<?>[] argsClass =
            { long.class };

            try
            {
                final Constructor<? extends PrimitiveType> constructor = klass.getConstructor( argsClass );

                return constructor.newInstance( 0l );
            }
            catch ( final Exception e )
            {
                UnexpectedException.rethrow( e );
                return null;
            }
        }
    }

    /**
     * Turns raw address bytes into an array of UInt32 words, where the layout depends on whether
     * IPv6 is enabled and on the target's byte order.
     */
    public final class IpAddressImplementation
    {
        private final boolean    m_ipV6;
        private final Endianness m_platformEndianness;

        public IpAddressImplementation ( final boolean ipV6, final Endianness platformEndianness )
        {
            this.m_ipV6 = ipV6;
            this.m_platformEndianness = platformEndianness;
        }

        /**
         * Only whole groups of four bytes are read, since values.length / 4 truncates, so 6 bytes
         * give one word. With IPv6 the result is padded with zero words up to four; IPv4 gets no
         * padding, so an empty input gives an empty array.
         */
        public Array<UInt32> makeInstance ( final byte[] values )
        {
            final Array<UInt32> result = new Array<UInt32>();
            for ( int wordIdx = 0; wordIdx < values.length / 4; wordIdx++ )
            {
                long word = 0;
                for ( int byteIdx = 0; byteIdx < 4; byteIdx++ )
                {
                    // Masking with 0xff stops sign extension, so byte -64 adds 192 and does not
                    // set the upper bits of the word.
                    final long value = values[wordIdx * 4 + byteIdx] & 0xffl;
                    // The endianness maps the byte's position to its place in the word: shift 0
                    // holds the low byte and shift 24 the high byte.
                    word |= (value) << (m_platformEndianness.getByteIndex( byteIdx, 4 ) * 8);
                }
                result.add( new UInt32( word ) );
            }
            if ( m_ipV6 )
                while ( result.getLength() < 4 )
                    result.add( new UInt32( 0 ) );
            return result;
        }

        public Array<PrimitiveType> makeInvalidValue()
        {
            final Array<PrimitiveType> result = new Array<PrimitiveType>();
            // One invalid UInt32 object is shared by every slot: four slots for IPv6 and one for
            // IPv4.
            final PrimitiveType elem = uint32.makeInvalidValue();
            final int size = m_ipV6 ? 4 : 1;
            for ( int idx = 0; idx < size; idx++ )
                result.add( elem );
            return result;
        }
    }

    /**
     * Counts the enum's constants to choose a C type name: 8 or fewer gives "uint8", 9 to 16 gives
     * "uint16", more gives "uint32". minClassForEnum instead goes by the largest value.
     */
    public static < E extends Enum<E> > String typeForEnum ( final Class<E> klass )
    {
        final int numberOfFlags = EnumSet.allOf( klass ).size();

        if ( numberOfFlags <= 8 )
            return "uint8";
        else if ( numberOfFlags <= 16 )
            return "uint16";
        else
            return "uint32";
    }

    /**
     * Builds the class name from the base type name in lower case and the derived name. For
     * example, base "UInt16" with "SoAd_PduIdType" gives
     * "lorlara.tresos.soad.generator.output.primitive.uint16.SoAd_PduIdType". A class of that
     * name must therefore exist in each base-type package that can be configured.
     */
    private static Class<? extends PrimitiveType> getType ( final ITypeConfigurationParameter config,
            final String shortDerivedClassName, final Class<? extends PrimitiveType> defaultType )
    {
        Assert.assertNotEmpty( "shortDerivedClassName", shortDerivedClassName );
        Assert.assertNotNull( "defaultType", defaultType );

        // Without a configured type no reflection is needed and the fallback class is returned as
        // is.
        if ( config == null )
            return defaultType;
        else
        {
            final String shortBaseClassName = config.getBaseTypeName();
            // The base type name is lower-cased to form the package segment, so "UInt8" looks in
            // package "uint8".
            final String fullClassName =
                    String.format( "%s.%s.%s", PRIMITIVE_PACKAGE_NAME, shortBaseClassName.toLowerCase(),
                            shortDerivedClassName );

            return getType( fullClassName );
        }
    }

    private static Class<? extends PrimitiveType> getType ( final String fullClassName )
    {
        Assert.assertNotEmpty( "fullClassName", fullClassName );

        try
        {
            // A missing class makes forName throw, which reaches the rethrow below.
            final Class<?> klass = Class.forName( fullClassName );

            // Guards the unchecked cast below, so a class of the right name that is not a
            // PrimitiveType fails here and not later at use.
            Assert.assertTrue( String.format( "Class %s is not derived from %s", fullClassName,
                    PrimitiveType.class.getCanonicalName() ), PrimitiveType.class.isAssignableFrom( klass ) );

            return (Class<? extends PrimitiveType>) klass;

        }
        catch ( final Exception e )
        {
            UnexpectedException.rethrow( e );
            return null;
        }
    }

    /**
     * Chooses a width by the largest getValue() among the constants: a largest value of 7 gives
     * UInt8 and 8 gives UInt16. The count of constants is not used. Because the search starts at
     * 0, negative values are ignored and an empty enum gives UInt8.
     */
    private static <E extends Enum<E> & IEnumWithValue> Class<? extends PrimitiveType> minClassForEnum (
            final Class<E> klass )
    {
        int largestEnumValue = 0;
        final Set<E> set = EnumSet.allOf( klass );

        for ( final E i : set )
            if ( i.getValue() > largestEnumValue )
                largestEnumValue = i.getValue();

        if ( largestEnumValue < 8 )
            return UInt8.class;
        else if ( largestEnumValue < 16 )
            return UInt16.class;
        else
            return UInt32.class;
    }

    private static < T extends PrimitiveType > T setMaxValue ( final T object )
    {
        // Uses the object's own getMaxValue, so the marker always fits the chosen width.
        object.setValue( object.getMaxValue() );
        return object;
    }

    /**
     * Prefix under which getType looks for the derived classes, one subpackage per base type.
     */
    private static final String PRIMITIVE_PACKAGE_NAME = "lorlara.tresos.soad.generator.output.primitive";
    /**
     * Assigned in the constructor body, after the field initializers below have built their
     * Implementations. That is enough because an Implementation only reads it when a value is out
     * of range.
     */
    private final Context       m_context;

    /**
     * Plain widths with no configuration, so their range errors report the value alone.
     */
    public final Implementation                        uint8              = new Implementation( UInt8.class );
    public final Implementation                        uint16             = new Implementation( UInt16.class );
    public final Implementation                        uint32             = new Implementation( UInt32.class );
    public final Implementation                        refToRam;

    public final Implementation                        pduId;
    public final Implementation                        pduLength;

    public final Implementation                        soConId;
    public final Implementation                        routingGroupId;
    public final Implementation                        PduRouteDestVirtualState = new Implementation( SoAd_PduRouteDestVirtualStateType.class );
    public final Implementation                        SocketState        = new Implementation( SoAd_SocketStateType.class );
    public final Implementation                        routingGroupMapIdx = new Implementation( SoAd_RoutingGroupMapIdType.class );

    public final Implementation                        routeId;
    public final Implementation                        socketRouteDestId;
    public final Implementation                        virtualPduRouteId;
    public final Implementation                        virtualSocketRouteId;
    public final Implementation                        pduTxDataId;

    public final Implementation                        pduTxTcpDataId;
    public final Implementation                        pduTxUdpDataId;
    public final Implementation                        commonRouteId;
    public final Implementation                        timer;

    public final IpAddressImplementation               ipAddress;

    public final Implementation                        bufLength;
    public final Implementation                        socketId           = new Implementation( SoAd_TcpIp_SockedIdType.class );
    public final Implementation                        notificationBitmap = new Implementation( SoAd_NotificationBitmapType.class );
    public final Implementation                        localAddress       = new Implementation( SoAd_TcpIp_LocalAddrIdType.class );
    public final Implementation                        tlsConnectionId    = new Implementation( SoAd_TlsConnectionIdType.class );
    /**
     * Same instance as uint16, not a separate Implementation.
     */
    public final Implementation                        uniqueRemoteAddr   = uint16;

    /**
     * Flag widths are fixed while the field initializers run, from the enums alone, before the
     * model is seen.
     */
    public final Implementation                        connectionFlags    = new Implementation(
                                                                                  minClassForEnum( ConnectionFlag.class ) );
    public final Implementation                        soConStateTypeLowerFlags = new Implementation(
                                                                                  minClassForEnum( SoAd_SoConStateTypeLowerFlags.class ) );
    public final Implementation                        soConStateTypeUpperFlags = new Implementation(
                                                                                  minClassForEnum( SoAd_SoConStateTypeUpperFlags.class ) );
    public final Implementation                        pduRouteFlags      = new Implementation(
                                                                                  minClassForEnum( SoAd_PduRouteTypeFlag.class ) );
    public final Implementation                        soConGroupFlags    = new Implementation(
                                                                                  minClassForEnum( SoAd_SoConGroupTypeFlags.class ) );

    public final Implementation                        socketRouteFlags   = new Implementation(
                                                                                  minClassForEnum( SoAd_SocketRouteTypeFlag.class ) );
    public final Implementation                        socketRouteDestFlags = new Implementation(
                                                                                  minClassForEnum( SoAd_SocketRouteDestTypeFlag.class ) );
    public final Implementation                        destinationFlags   = new Implementation(
                                                                                  minClassForEnum( DestinationFlag.class ) );

    /**
     * Each model-driven Implementation pairs the model's type parameter with the derived class
     * name looked up under the configured base type, a parameter path used in error messages, and
     * a fallback class for when the model gives no configuration.
     */
    public TypeVariantFactory( final Context context, final PreCompileTimeModel model )
    {
        m_context = context;

        pduId = new Implementation( model.getPduIdType(), "SoAd_PduIdType", "EcuC/EcucPduCollection/PduIdTypeEnum",
                SoAd_PduIdType.class );
        pduLength = new Implementation( model.getPduLengthType(), "SoAd_PduLengthType",
                "EcuC/EcucPduCollection/PduLengthTypeEnum", SoAd_PduLengthType.class );

        // Shares the PDU-length configuration and parameter name with pduLength but resolves its
        // own class, SoAd_BufLengthType, in the same base-type package.
        bufLength = new Implementation( model.getPduLengthType(), "SoAd_BufLengthType",
                "EcuC/EcucPduCollection/PduLengthTypeEnum", SoAd_BufLengthType.class );

        soConId = new Implementation( model.getSoConIdType(), "SoAd_SoConIdType", "SoAdSoConIdType",
                SoAd_SoConIdType.class );
        routingGroupId = new Implementation( model.getRoutingGroupIdType(), "SoAd_RoutingGroupIdType",
                "SoAdRoutingGroupIdType", SoAd_RoutingGroupIdType.class );

        // Route and destination indices are sized by the matching maximum parameters of the model,
        // which appear by name in any range error.
        routeId = new Implementation( model.getRouteMax(), "SoAd_RouteIdType", "SoAdRouteMax", SoAd_RouteIdType.class );
        socketRouteDestId = new Implementation( model.getSocketRouteDestMax(), "SoAd_SocketRouteDestIdType",
                "SoAdRouteDestMax", SoAd_SocketRouteDestIdType.class );
        virtualPduRouteId = new Implementation( model.getVirtualPduRouteMax(), "SoAd_PduRouteDestVirtualIdType",
                "SoAdVirtualRouteMax", SoAd_PduRouteDestVirtualIdType.class );
        virtualSocketRouteId = new Implementation( model.getVirtualSocketRouteMax(),
                "SoAd_SocketRouteDestVirtualIdType", "SoAdVirtualRouteMax", SoAd_SocketRouteDestVirtualIdType.class );

        // The fallback here is SoAd_PduRouteDestVirtualIdType, but with a configuration present
        // the lookup is for SoAd_PduTxDataIdType. A class of that name must then exist in the
        // configured base-type package, and the same holds for the TCP and UDP variants below.
        pduTxDataId = new Implementation( model.getVirtualPduRouteMax(), "SoAd_PduTxDataIdType", "SoAdVirtualRouteMax",
                SoAd_PduRouteDestVirtualIdType.class );
        pduTxTcpDataId = new Implementation( model.getVirtualPduRouteMax(), "SoAd_PduTxTcpDataIdType",
                "SoAdVirtualRouteMax", SoAd_PduRouteDestVirtualIdType.class );
        pduTxUdpDataId = new Implementation( model.getVirtualPduRouteMax(), "SoAd_PduTxUdpDataIdType",
                "SoAdVirtualRouteMax", SoAd_PduRouteDestVirtualIdType.class );
        commonRouteId = new Implementation( model.getCommonRouteMax(), "SoAd_PduRouteDestCommonIdType",
                "SoAdCommonRouteMax", SoAd_PduRouteDestCommonIdType.class );

        // Timer and RAM-reference widths follow the model as well. refToRam reports
        // "SoAdDataMemSizeExtension" in its range errors.
        timer = new Implementation( model.getTimerType(), "SoAd_TimerType", "SoAdTimerType", SoAd_TimerType.class );
        refToRam = new Implementation( model.getRefToRamType(), "SoAd_RefToRAM", "SoAdDataMemSizeExtension",
                SoAd_RefToRAM.class );

        // The IPv6 setting and byte order are read once here and stay fixed for all later address
        // conversions.
        ipAddress = new IpAddressImplementation( model.isIpV6Enabled(), model.getPlatformEndianness() );
    }
}
