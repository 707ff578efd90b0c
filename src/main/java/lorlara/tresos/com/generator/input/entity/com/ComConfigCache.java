/*
 * Holds one Com configuration: its id, the IPdus, IPdu groups, signals and signal groups, an
 * optional time base, optional Tx and Rx main function lists, and the Tx and Rx IPdu callout
 * names. Every list argument is copied into a list owned by this object, so later changes to the
 * caller's lists do not show here. The id and the four entity lists are checked with
 * Assert.assertNotNull; the time base and the main function lists may be null and then become
 * empty Optionals.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class ComConfigCache extends AbstractIdentifyableObjectCache {

    public final Long                                ComConfigurationId;

    public final List<ComIPduCache>                  ComIPdu               = new LinkedList<>();

    public final List<ComIPduGroupCache>             ComIPduGroup          = new LinkedList<>();

    public final List<ComSignalCache>                ComSignal             = new LinkedList<>();

    public final List<ComSignalGroupCache>           ComSignalGroup        = new LinkedList<>();

    /**
     * Empty when no time base was passed.
     */
    public final Optional<ComTimeBaseCache>          ComTimeBase;

    /**
     * Empty when the list argument was null; an empty list passed in stays a present Optional
     * holding an empty list.
     */
    public final Optional<List<ComMainFunctionTxCache>> ComTxMainFunctions;

    public final Optional<List<ComMainFunctionRxCache>> ComRxMainFunctions;

    /**
     * Not checked like the lists above, yet addAll is called on the arguments, so both callout
     * lists must be non-null.
     */
    public final List<String>                        ComIPduCalloutsTx = new LinkedList<>();
    public final List<String>                        ComIPduCalloutsRx = new LinkedList<>();

    public ComConfigCache(String name, Long comConfigurationId, List<ComIPduCache> comIPdu, List<ComIPduGroupCache> comIPduGroup,
                          List<ComSignalCache> comSignal, List<ComSignalGroupCache> comSignalGroup,
                          ComTimeBaseCache comTimeBase, List<ComMainFunctionTxCache> comTxMainFunctions,
                          List<ComMainFunctionRxCache> comRxMainFunctions,
                          List<String> comIPduCalloutsTx, List<String> comIPduCalloutsRx) {

        super(name);

        Assert.assertNotNull("comConfigurationId", comConfigurationId);
        Assert.assertNotNull("comIPdu", comIPdu);
        Assert.assertNotNull("comIPduGroup", comIPduGroup);
        Assert.assertNotNull("comSignal", comSignal);
        Assert.assertNotNull("comSignalGroup", comSignalGroup);

        this.ComConfigurationId = comConfigurationId;
        this.ComIPdu.addAll(comIPdu);
        this.ComIPduGroup.addAll(comIPduGroup);
        this.ComSignal.addAll(comSignal);
        this.ComSignalGroup.addAll(comSignalGroup);
        this.ComTimeBase = Optional.ofNullable(comTimeBase);
        this.ComTxMainFunctions = Optional.ofNullable(comTxMainFunctions);
        this.ComRxMainFunctions = Optional.ofNullable(comRxMainFunctions);
        this.ComIPduCalloutsTx.addAll(comIPduCalloutsTx);
        this.ComIPduCalloutsRx.addAll(comIPduCalloutsRx);
    }

}
