/*
 * Holds the general Com settings: flags for development error reporting, version info, retrying
 * failed transmits and minimum delay on cyclic transmission, the supported IPdu group count, and
 * the defensive programming and vendor-specific sub-settings. Values are stored as passed, with no
 * checks.
 */
package lorlara.tresos.com.generator.input.entity.com;

public class ComGeneralCache {

    public final boolean                     ComConfigurationUseDet;

    /**
     * A boxed Long, so it may be null; nothing here checks it.
     */
    public final Long                        ComSupportedIPduGroups;

    public final boolean                     ComVersionInfoApi;

    public final boolean                     ComRetryFailedTransmitRequests;

    public final boolean                     ComEnableMDTForCyclicTransmission;

    public final DefensiveProgrammingCache   DefensiveProgramming;

    public final VendorSpecificCache         VendorSpecific;

    public ComGeneralCache(boolean comConfigurationUseDet, Long comSupportedIPduGroups, boolean comVersionInfoApi,
                           boolean comRetryFailedTransmitRequests, boolean comEnableMDTForCyclicTransmission,
                           DefensiveProgrammingCache defensiveProgramming, VendorSpecificCache vendorSpecific) {

        this.ComConfigurationUseDet = comConfigurationUseDet;
        this.ComSupportedIPduGroups = comSupportedIPduGroups;
        this.ComVersionInfoApi = comVersionInfoApi;
        this.ComRetryFailedTransmitRequests = comRetryFailedTransmitRequests;
        this.ComEnableMDTForCyclicTransmission = comEnableMDTForCyclicTransmission;
        this.DefensiveProgramming = defensiveProgramming;
        this.VendorSpecific = vendorSpecific;
    }

}
