package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;
import lorlara.tresos.soad.generator.intermediate.linktime.ApiInfo;
import lorlara.tresos.soad.generator.intermediate.linktime.api.IfApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.NotificationApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.TpApi;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The link time model contains the API information of the BSW modules.
 */
public class LinkTimeModel extends PreCompileTimeModel implements IApiInfoStore
{

    /**
     * Mapping between BSW module names and {@link ApiInfo} instances.
     */
    private final Map<String, ApiInfo>                 m_modules     = new TreeMap<String, ApiInfo>();

    /**
     * All interface APIs of the BSW modules.
     */
    private final Collection<IfApi>                    m_ifApis      = new LinkedList<IfApi>();

    /**
     * All TP APIs of the BSW modules.
     */
    private final Collection<TpApi>                    m_tpApis      = new LinkedList<TpApi>();

    /**
     * All notification APIs of the BSW modules.
     */
    private final Collection<NotificationApi> m_notifApis   = new LinkedList<NotificationApi>();
    private final Long m_memSizeInBytes;
    private final Boolean m_memSizeExtention;

    /**
     * Creates a new instance of link time model.
     *
     * @param context
     *       a {@link Context} instance which describes the current generation context.
     *
     * @param input
     *       a {@link Cache} instance which caches the input properties.
     *
     * @should fail with an assertion if the context is null.
     * @should fail with an assertion if the input is null.
     */
    public LinkTimeModel(final Context context, final Cache input)
    {
        super(context, input);

        // Each BSW module registers its interface, TP and notification APIs into the shared lists,
        // in module order; a repeated module name replaces the earlier ApiInfo in the map, though
        // its APIs stay in the lists.
        for (final SoAdBswModulesCache module : input.SoAd.SoAdBswModules)
        {
            final String moduleName = module.getName();
            final ApiInfo apiInfo = new ApiInfo(moduleName, (module.IncludeFileNames), IfApi.insertNewInstance(module, this.m_ifApis), TpApi.insertNewInstance(module, this.m_tpApis), NotificationApi.insertNewInstance(module, this.m_notifApis));
            this.m_modules.put(moduleName, apiInfo);
        }
        // Both values are copied as configured and may be null when the vendor specific parameters
        // are unset.
        this.m_memSizeInBytes = input.SoAd.SoAdGeneral.VendorSpecific.SoAdDataMemSize;
        this.m_memSizeExtention = input.SoAd.SoAdGeneral.VendorSpecific.SoAdDataMemSizeExtension;
    }

    @Override
    public ApiInfo getApiInfoForModule(final String moduleName)
    {
        // An empty or null name fails the assertion; an unknown name returns null.
        Assert.assertNotEmpty("moduleName", moduleName);
        return this.m_modules.get(moduleName);
    }

    /**
     * Getter for {@link #m_ifApis}.
     *
     * @return the {@link #m_ifApis} value
     *
     * @should return {@link #m_ifApis}.
     */
    public Collection<IfApi> getIfApis()
    {
        return this.m_ifApis;
    }

    public Long getMemSizeInBytes() {
        return  this.m_memSizeInBytes;
    }

    public Boolean getMemSizeExtention() {
        return this.m_memSizeExtention;
    }

    /**
     * Getter for {@link #m_modules}.
     *
     * @return the {@link #m_modules} value
     *
     * @should return {@link #m_modules} values.
     */
    public Iterable<ApiInfo> getModuleSpecificApiInformation()
    {
        // Values come in module name order because the map is a TreeMap.
        return this.m_modules.values();
    }

    /**
     * Getter for {@link #m_notifApis}.
     *
     * @return the {@link #m_notifApis} value
     *
     * @should return {@link #m_notifApis}.
     */
    public Collection<NotificationApi> getNotifApis()
    {
        return this.m_notifApis;
    }

    /**
     * Getter for {@link #m_tpApis}.
     *
     * @return the {@link #m_tpApis} value
     *
     * @should return {@link #m_tpApis}.
     */
    public Collection<TpApi> getTpApis()
    {
        return this.m_tpApis;
    }

}
