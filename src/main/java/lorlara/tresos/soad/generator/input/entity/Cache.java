/*
 * Root of the input model. The constructor reads the platform endianness, builds one
 * PlatformTypePropertyCache per TypeType value, creates the SoAd, EcuC, TcpIp and Tls module
 * caches through a shared Factory, and copies three post-build flags from the data context's
 * properties. All fields are final and are filled once in the constructor.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.ecuc.EcuCCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdCache;
import lorlara.tresos.soad.generator.input.entity.tcpip.TcpIpCache;
import lorlara.tresos.soad.generator.input.entity.tls.TlsCache;
import lorlara.tresos.soad.generator.types.Endianness;
import lorlara.tresos.soad.generator.types.TypeType;

import java.util.HashMap;
import java.util.Map;

public final class Cache {

    public final SoAdCache SoAd;
    public final EcuCCache EcuC;
    public final TcpIpCache TcpIp;
    public final TlsCache Tls;

    // platform properties: byte order (endianness), type size and alignment
    public final Map<TypeType, PlatformTypePropertyCache> platformTypeProperties = new HashMap<TypeType, PlatformTypePropertyCache>();
    public final Endianness platformEndianness;

    //External tools property flags
    public final boolean soAdPostBuildConfigEnabled;
    public final boolean pbcfgMMapIsValidFunctionToMemSection;
    public final boolean pbcfgMRelocatableCfgEnable;

    public Cache(Context context, AbstractDataContext input) {

        // A single factory built from the context creates all four module caches.
        Factory factory = new Factory(context);

        // Endianness.valueOf throws IllegalArgumentException when the property string does not
        // match a constant name exactly.
        this.platformEndianness = Endianness.valueOf(input.properties.getPlatformEndianness());

        // The map gets an entry for each enum constant, so a lookup by any TypeType finds one.
        for (TypeType type : TypeType.values()) {
            platformTypeProperties.put(type, PlatformTypePropertyCache.newInstance(context, input, type));
        }

        // create module caches
        SoAd = factory.newModule(input, SoAdCache.class, "SoAd");
        EcuC = factory.newModule(input, EcuCCache.class, "EcuC");
        TcpIp = factory.newModule(input, TcpIpCache.class, "TcpIp");
        Tls = factory.newModule(input, TlsCache.class, "Tls");

        pbcfgMMapIsValidFunctionToMemSection = input.properties.isValidConfigMMapEnabled();
        pbcfgMRelocatableCfgEnable = input.properties.isPbcfgMRelocatableCfgEnable();
        soAdPostBuildConfigEnabled = input.properties.isPbcfgMSupportEnabled();
    }
}
