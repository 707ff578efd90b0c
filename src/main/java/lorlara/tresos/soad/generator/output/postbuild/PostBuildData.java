package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractData;
import lorlara.tresos.soad.generator.output.linktime.LinkTimeData;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_ConfigLayoutType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_ConstConfigLayoutType;
import lorlara.tresos.soad.generator.output.postbuild.ram.SoAd_PBRAMLayoutType;
import lorlara.tresos.soad.generator.output.postbuild.ram.SoAd_RingBufferAccessType;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.tools.AuxiliaryMethods;

/**
 * Output data for the post-build stage; it chains to the link-time stage for the backend and the
 * memory settings.
 */
public final class PostBuildData extends AbstractData {

  /** Constant public identifier of the generator argument providing this object. */
  public static final String ARG_NAME = "arg.SoAd.data.postbuild";

  /** Infix of the file name: <c>&lt;MC&gt;_&lt;AGP&gt;<b>PBcfg</b>.h</c>. */
  public static final String FILE_NAME_INFIX = "PBcfg";

  /** Name of the postbuild configuration layout. */
  public static final String GLOBAL_POSTBUILD_LAYOUT_NAME = "SoAd_ConfigLayout";

  // -----------------------------------------------------------------------------
  // MEMBER

  /** Instance that provides input data (predecessor step). */
  private final LinkTimeData m_next;

  /** Configured layout of the memory storing all configuration data. */
  private final SoAd_ConfigLayoutType m_layout;

  /** const-qualified mirror of the config structure for the const segment */
  private final SoAd_ConstConfigLayoutType m_constLayout;

  /** The name of the configuration. */
  private final String m_configName;

  /**
   * The memory layout for an instance of <c>SoAd_PBRAMLayoutType</c> that is not in scope of the current
   * configuration. It is only required to calculate offsets.
   */
  private final SoAd_PBRAMLayoutType m_dummyMemoryLayout;

  /**
   * The number of octets definitively required for the given, valid configuration. It represents the size of
   * the POST_BUILD RAM section, including all alignment gaps. The returned value is only meaningful if the
   * return value of {@link #getConfiguredMemorySizeInBytes()} is <code>null</code> (i.e. no memory size has
   * been configured by the user).
   */
  private final long m_requiredMemorySizeInBytes;

  /**
   * Access type for the RX ring buffers, built from the model's member sorter and compiler
   * abstraction.
   */
  private final SoAd_RingBufferAccessType m_ringBufferAccess;

  /**
   * Variant name that is added as an infix to the const layout name.
   */
  private final String m_postBuildVariant;

  public static PostBuildData newInstance(TypeVariantFactory typeFactory, Context context, PostBuildModel model, LinkTimeData nextStage) {

    // Only the model is checked here; the constructor checks the next stage.
    Assert.assertNotNull("model", model);

    // obtain the layouts
    final PBRAMAllocator allocator = new PBRAMAllocator();
    // The config layout is built from coreBuffer and this factory, so the RAM layout must exist
    // before it.
    final Arrays layoutFactory = Arrays.newInstance(typeFactory, model);
    final SoAd_PBRAMLayoutType coreBuffer = layoutFactory.allocator.newLayout(typeFactory, context, model);
    final SoAd_ConfigLayoutType coreData = SoAd_ConfigLayoutType.newInstance(typeFactory, context, model, layoutFactory, coreBuffer, allocator);

    // process() is called after the config layout has registered its allocations with the
    // allocator, so the required size covers them; moving it earlier would miss those allocations.
    return new PostBuildData(nextStage, coreData, model.getConfigurationName(), allocator.process(),
        SoAd_PBRAMLayoutType.newDummy(typeFactory, context, model),
        new SoAd_RingBufferAccessType(typeFactory, model.getMemberSorter(), model.getCompilerAbstraction()),
        model.postBuildVariant);
  }

  // -----------------------------------------------------------------------------
  // CONSTRUCTOR

  /**
   * @param next the previous generator step.
   * @param postBuildConfigLayout
   * @param configName the name of the configuration.
   * @param requiredMemory the required memeory (size of PB_RAM).
   * @param dummyMemoryLayout the dummy instance of the complet congiguration data set.
   * @param ringBufferAccess
   */
  public PostBuildData(final LinkTimeData next,
      final SoAd_ConfigLayoutType postBuildConfigLayout,
      final String configName, final int requiredMemory,
      final SoAd_PBRAMLayoutType dummyMemoryLayout,
      final SoAd_RingBufferAccessType ringBufferAccess,
      final String selectedPostBuildVariant) {
    super();

    Assert.assertNotNull("next", next);
    Assert.assertNotNull("layout", postBuildConfigLayout);

    // Must be set before the const layout, whose name is built from the variant.
    m_postBuildVariant = selectedPostBuildVariant;
    m_next = next;
    m_layout = postBuildConfigLayout;
    m_constLayout = new SoAd_ConstConfigLayoutType(m_layout,
        AuxiliaryMethods.getAddInfix(GLOBAL_POSTBUILD_LAYOUT_NAME, m_postBuildVariant));
    m_configName = configName;
    // The int size is widened to long.
    m_requiredMemorySizeInBytes = requiredMemory;
    m_dummyMemoryLayout = dummyMemoryLayout;
    m_ringBufferAccess = ringBufferAccess;
  }

  // -----------------------------------------------------------------------------
  // METHODS

  @Override
  public ICDSEngineBackend getBackend() {
    return m_next.getBackend();
  }

  /**
   * @return the name of the configuration.
   */
  public String getConfigName() {
    return m_configName;
  }

  /** Returns the configured memory size obtained from the container {@code /Soad/General/Memory/Size}. */
  public Long getConfiguredMemorySizeInBytes() {
    // Delegates to the link-time stage; null means no size was configured.
    return m_next.getConfiguredMemorySizeInBytes();
  }

  /** Gets the value of the memory size extension flag configured within {@code /Soad/General/Memory/Extension}. */
  public Boolean getMemorySizeExtention() {
    return m_next.getMemorySizeExtention();
  }

  /**
   * The const layout is named from the global layout name with the variant infix added.
   */
  public SoAd_ConstConfigLayoutType getConstLayout() {
    return m_constLayout;
  }

  /**
   * Returns the memory layout for an instance of <t>SoAd_PBRAMLayoutType</t> that is not in scope of the configuration.
   * It is only required to calculate offsets.
   */
  public SoAd_PBRAMLayoutType getDummyMemoryLayout() {
    return m_dummyMemoryLayout;
  }

  public SoAd_ConfigLayoutType getLayout() {
    return m_layout;
  }

  /**
   * Returns the effective size of the memory to be allocated for the postbuild variant:
   * the configured memory size, if one is configured,
   * or otherwise
   * the size calculated based on the given configuration.
   */
  public long getMemorySizeInBytes() {
    final Long configuredMemorySizeInBytes = getConfiguredMemorySizeInBytes();
    // A configured size is used even when it is smaller than the required size; nothing here
    // compares the two.
    return (configuredMemorySizeInBytes != null) ? configuredMemorySizeInBytes : getRequiredMemorySizeInBytes();
  }

  /**
   * @return the number of octets definitively required for the given, valid configuration. It represents the size of
   *         the POST_BUILD RAM section, including all alignment gaps. The returned value is only meaningful if the
   *         return value of {@link #getConfiguredMemorySizeInBytes()} is <code>null</code> (i.e. no memory size has
   *         been configured by the user).
   */
  public long getRequiredMemorySizeInBytes() {
    return m_requiredMemorySizeInBytes;
  }

  /**
   * The ring buffer access type built from the model in newInstance.
   */
  public SoAd_RingBufferAccessType getRingBufferAccess() {
    return m_ringBufferAccess;
  }

  /**
   * The variant name taken from the model in newInstance.
   */
  public String getSelectedPostBuildVariant() {
    return m_postBuildVariant;
  }

}
