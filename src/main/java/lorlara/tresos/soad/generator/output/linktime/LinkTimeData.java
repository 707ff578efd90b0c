package lorlara.tresos.soad.generator.output.linktime;

import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.intermediate.LinkTimeModel;
import lorlara.tresos.soad.generator.intermediate.linktime.ApiInfo;
import lorlara.tresos.soad.generator.intermediate.linktime.api.IfApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.NotificationApi;
import lorlara.tresos.soad.generator.intermediate.linktime.api.TpApi;
import lorlara.tresos.soad.generator.output.AbstractData;
import lorlara.tresos.soad.generator.output.precompile.PreCompileData;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Container for link-time specific code and data.
 */
public final class LinkTimeData extends AbstractData {

  /** Constant public identifier of the generator argument providing this object */
  public static final String ARG_NAME = "arg.SoAd.data.linktime";

  /** Infix of the file name: <c>&lt;MC&gt;_&lt;AGP&gt;<b>Lcfg</b>.h</c>. */
  public static final String FILE_NAME_INFIX = "Lcfg";

  // -------------------------------------------------------------------------
  // API tables

  /** Symbols related to api tables. */
  public static final String IF_API_TYPE = "SoAd_IfModuleAPIType";
  public static final String TP_API_TYPE = "SoAd_TpModuleAPIType";
  public static final String NOTIF_API_TYPE = "SoAd_NotificationAPIType";
  public static final String IF_API_ARRAY = "SoAd_IfModuleAPI";
  public static final String IF_API_ARRAY_SIZE = "SoAd_IfModuleAPISize";
  public static final String TP_API_ARRAY = "SoAd_TpModuleAPI";
  public static final String TP_API_ARRAY_SIZE = "SoAd_TpModuleAPISize";
  public static final String NOTIF_API_ARRAY = "SoAd_NotificationAPI";
  public static final String NOTIF_API_ARRAY_SIZE = "SoAd_NotificationAPISize";

  // -------------------------------------------------------------------------
  // Members

  /**
   * Instance that provides input data (predecessor step).
   */
  private final PreCompileData m_next;

  /** Configuration data of the <c>*Lcfg* _Memory* /Size</c> parameter. */
  private final Long m_configuredMemorySizeInBytes;

  /** Configuration data of the <c>*Lcfg* _Memory* /Extension</c> parameter is Allowed. */
  private final Boolean m_MemorySizeExtention;

  /** The table with all if api modules. */
  private final Collection<IfApi> m_ifApiTable;

  /** The table with all tp api modules. */
  private final Collection<TpApi> m_tpApiTable;

  /** The table with all notification api modules. */
  private final Collection<NotificationApi> m_notifApiTable;

  /** Ordered list of all Lcfg-Includes. */
  private final Iterable<String> m_includes;

  /** The check sum of the complete (link-time) configuration. */
  private final long m_linktimeConfigSignature;

  // -------------------------------------------------------------------------
  // Constructors

  /**
   * Creates a new instance.
   */
  public static LinkTimeData newInstance(LinkTimeModel model, PreCompileData preCompile) {
    // Include files are collected in module order, then in the order each module lists them;
    // duplicates across modules are kept, not merged.
    Collection<String> includes = new LinkedList<String>();
    for (ApiInfo module : model.getModuleSpecificApiInformation()) {
      for (String s : module.getIncludeFiles()) {
        includes.add(s);
      }
    }
    // The model's collections are passed on as they are, so later changes to them in the model
    // show through this object.
    return new LinkTimeData(preCompile, model.getMemSizeInBytes(), model.getMemSizeExtention(), model.getIfApis(), model.getTpApis(), model.getNotifApis(), model.signature.linktimeConfigSignature, includes);
  }

  /** Private constructor. Use <code>newInstance()</code> to create a new instance. */
  private LinkTimeData(PreCompileData preCompile, Long configMemSizeInBytes,
      Boolean mMemorySizeExtention, Collection<IfApi> ifApiTable, Collection<TpApi> tpApiTable,
      Collection<NotificationApi> notifApiTable, long linktimeConfigSignature, Iterable<String> includes) {
    // Only the predecessor is checked; memory size, extension flag and the API tables may be null,
    // and the count getters would then throw.
    Assert.assertNotNull("next", preCompile);

    m_next = preCompile;
    m_configuredMemorySizeInBytes = configMemSizeInBytes;
    m_MemorySizeExtention = mMemorySizeExtention;
    m_ifApiTable = ifApiTable;
    m_tpApiTable = tpApiTable;
    m_notifApiTable = notifApiTable;
    m_linktimeConfigSignature = linktimeConfigSignature;
    m_includes = includes;
  }

  // -------------------------------------------------------------------------
  // Methods

  /** {@inheritDoc} */
  @Override
  public ICDSEngineBackend getBackend() {
    // The backend is always taken from the pre-compile step, so all stages write through the same
    // backend.
    return m_next.getBackend();
  }

  /** Returns the configured memory size {@code Soad.* /Memory/Size} memory size. */
  public Long getConfiguredMemorySizeInBytes() {
    // Null means no memory size was configured; callers must not unbox it without checking.
    return m_configuredMemorySizeInBytes;
  }

  /** Returns extension Flag. */
  public Boolean getMemorySizeExtention() {
    // May be null when the model gives no extension flag.
    return m_MemorySizeExtention;
  }

  /** Returns the <b>if</b> API table. */
  public Iterable<IfApi> getIfApis() {
    return m_ifApiTable;
  }

  /** Returns the number of configured <b>if</b> API functions. */
  public int getIfApiCount() {
    // Taken from the collection's size, so it always matches the number of entries returned by
    // getIfApis().
    return m_ifApiTable.size();
  }

  /** Returns a list of configured Link-Time-Includes. */
  public Iterable<String> getIncludes() {
    return m_includes;
  }

  /** Returns the notification API table. */
  public Iterable<NotificationApi> getNotificationApis() {
    return m_notifApiTable;
  }

  /** Returns the number of configured notification API function. */
  public int getNotificationApiCount() {
    return m_notifApiTable.size();
  }

  /** Returns the <b>tp</b> API table. */
  public Iterable<TpApi> getTpApis() {
    return m_tpApiTable;
  }

  /** Returns the number of configured <b>tp</b> API functions. */
  public int getTpApiCount() {
    return m_tpApiTable.size();
  }

  /** The check sum of the complete (link-time) configuration. */
  public long getLinktimeConfigSignature() {
    // The signature is copied once at construction and does not follow later changes to the model.
    return m_linktimeConfigSignature;
  }

}
