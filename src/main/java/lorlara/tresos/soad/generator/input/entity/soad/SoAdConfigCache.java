/*
 * Caches one SoAdConfig container by having the factory build its four child lists: socket
 * connection groups, socket routes, PDU routes and routing groups. Right after the group list is
 * built, each group is stamped with its position in that list as its index.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.util.Collection;

/**
 * Type of Element SoAdConfig
 */
public class SoAdConfigCache extends CommonCache {

  public final Collection<SoAdSocketConnectionGroupCache> SoAdSocketConnectionGroup;
  public final Collection<SoAdSocketRouteCache>        SoAdSocketRoute;
  public final Collection<SoAdPduRouteCache>           SoAdPduRoute;
  public final Collection<SoAdRoutingGroupCache>       SoAdRoutingGroup;

  /**
   * Get new instance of SoAdConfig
   * 
   * @param context
   * @param factory
   */
  public SoAdConfigCache(AbstractDataContext context, Factory factory) {
    super(context);
    Assert.assertNotNull("factory", factory);

    // ----------------------
    this.SoAdSocketConnectionGroup = factory.newCollection(context, SoAdSocketConnectionGroupCache.class,
        "SoAdSocketConnectionGroup");
    // Indices run from 0 to n-1 in the iteration order of the factory's collection, so three
    // groups get 0, 1 and 2, and reordering the groups in the input changes their indices.
    long soConGrpCnt = 0;
    for (SoAdSocketConnectionGroupCache grp : this.SoAdSocketConnectionGroup) {
      grp.socketConnectionGroupIdx = soConGrpCnt;
      soConGrpCnt++;
    }

    // ----------------------
    this.SoAdSocketRoute = factory.newCollection(context, SoAdSocketRouteCache.class, "SoAdSocketRoute");

    // ----------------------
    this.SoAdPduRoute = factory.newCollection(context, SoAdPduRouteCache.class, "SoAdPduRoute");

    // ----------------------
    this.SoAdRoutingGroup = factory.newCollection(context, SoAdRoutingGroupCache.class, "SoAdRoutingGroup");

  }

}
