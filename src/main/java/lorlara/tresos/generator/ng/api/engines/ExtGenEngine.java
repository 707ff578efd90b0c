package lorlara.tresos.generator.ng.api.engines;

import lorlara.tresos.autosar2.generator.ExternalGenerator;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenException;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.launcher2.generator.LegacyGeneratorRunConfig;
import lorlara.tresos.launcher2.generator.ParameterSet;
import lorlara.tresos.launcher2.generator.ProjectGeneratorRunConfig;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.HashMap;
import java.util.Set;

/**
 * This is the interface to define parameters for module-specific external generator
 * runs in ANT.
 */
public class ExtGenEngine
{
  /**
   * Holds the settings for one external generator run. generate copies these fields into the
   * parameter map and then runs the generator.
   */
  private JavaGenContext m_context = null;
  private String m_errorPattern = null;
  private String m_warningPattern = null;
  private String m_infoPattern = null;
  private Integer m_timeout = null;
  private boolean m_useShell = false;
  private boolean m_generateAllModules = false;
  private String m_generateModuleTypes;
  private boolean m_generateIntoOneFile = false;
  private boolean m_exportAllVariants = false;
  private HashMap<String, String> m_variables = null;
  private String m_cfgFilePath = null;
  private String m_contentType = null;
  private String m_workingDir = null;
  private boolean m_evalExitCode = false;

  public ExtGenEngine(JavaGenContext context)
  {
    Assert.assertNotNull("context", context);

    m_context = context;
  }

  public String getError()
  {
    return m_errorPattern;
  }

  /**
   * Use a regular expression to mark otherwise successful generation runs as failed if
   * they produce stdout or stderr messages that match the regular expression.
   * 
   * @param error
   *          regular expression to match error output.
   */
  public void setError(String error)
  {
    m_errorPattern = error;
  }

  public String getWarning()
  {
    return m_warningPattern;
  }

  /**
   * Use a regular expression to issue warnings if the generator produces stdout or
   * stderr output matching this regular expression.
   * 
   * @param warning
   *          regular expression to match warnings output.
   */
  public void setWarning(String warning)
  {
    m_warningPattern = warning;
  }

  public String getInfo()
  {
    return m_infoPattern;
  }

  /**
   * Use a regular expression to issue messages of a generation run if the generator
   * produces stdout or stderr output matching this regular expression.
   * 
   * @param info
   *          regular expression to match info output.
   */
  public void setInfo(String info)
  {
    m_infoPattern = info;
  }

  public Integer getTimeout()
  {
    return m_timeout;
  }

  /**
   * Specifies a timeout for the generator to finish.
   * 
   * @param timeout
   *          the timeout, may be <code>null</code>.
   */
  public void setTimeout(Integer timeout)
  {
    m_timeout = timeout;
  }

  public boolean isShell()
  {
    return m_useShell;
  }

  /**
   * If set to true, the commandline will be executed through the shell of the
   * operating system.
   * 
   * @param useShell
   *          whether to use the shell.
   */
  public void setShell(boolean useShell)
  {
    m_useShell = useShell;
  }

  public boolean isGenerateAllModules()
  {
    return m_generateAllModules;
  }

  /**
   * Sets whether the external generator shall generate all modules.
   * 
   * @param generateAllModules
   *          whether to generate all modules.
   */
  public void setGenerateAllModules(boolean generateAllModules)
  {
    m_generateAllModules = generateAllModules;
  }

  public String getGenerateModuleTypes()
  {
    return m_generateModuleTypes;
  }

  /**
   * Specifies which module types should be generated.
   * 
   * @param generateModuleTypes
   *          the module types to generate.
   */
  public void setGenerateModuleTypes(String generateModuleTypes)
  {
    m_generateModuleTypes = generateModuleTypes;
  }

  public boolean isGenerateIntoOneFile()
  {
    return m_generateIntoOneFile;
  }

  /**
   * Instructs the generator to hand over all data to the external generator in one file.
   * 
   * @param generateIntoOneFile
   *          whether to export into one file.
   */
  public void setGenerateIntoOneFile(boolean generateIntoOneFile)
  {
    m_generateIntoOneFile = generateIntoOneFile;
  }

  public boolean isExportAllVariants()
  {
    return this.m_exportAllVariants;
  }

  /**
   * Instructs the generator to export data from all existing variants into a single
   * export file.
   * 
   * @param exportAllVariants
   *          whether to export all variants.
   */
  public void setExportAllVariants(boolean exportAllVariants)
  {
    m_exportAllVariants = exportAllVariants;
  }

  public HashMap<String, String> getVariables()
  {
    return m_variables;
  }

  /**
   * Set additional parameters that are given to the generator executable.
   * 
   * @param variables
   *          the variables, <code>null</code> sets an empty map.
   */
  public void setVariables(HashMap<String, String> variables)
  {
    // Null is replaced by a new empty map, so getVariables returns non-null once this setter has
    // been called.
    if (variables != null)
      m_variables = variables;
    else
      m_variables = new HashMap<String, String>();
  }

  public String getCfgFilePath()
  {
    return m_cfgFilePath;
  }

  /**
   * Sets the configuration file path passed to the external generator.
   * 
   * @param cfgFilePath
   *          the configuration file path.
   */
  public void setCfgFilePath(String cfgFilePath)
  {
    m_cfgFilePath = cfgFilePath;
  }

  public String getContentType()
  {
    return m_contentType;
  }

  /**
   * Sets the content type passed to the external generator.
   * 
   * @param contentType
   *          the content type.
   */
  public void setContentType(String contentType)
  {
    m_contentType = contentType;
  }

  public String getWorkingDir()
  {
    return m_workingDir;
  }

  /**
   * Controls the working directory of the newly created process.
   * 
   * @param workingDir
   *          the working directory.
   */
  public void setWorkingDir(String workingDir)
  {
    m_workingDir = workingDir;
  }

  public boolean isEvalExitCode()
  {
    return m_evalExitCode;
  }

  /**
   * Instructs the generator to check the generator exit code and fail GeneratorRunner
   * execution on non-zero exit code.
   * 
   * @param evalExitCode
   *          whether to evaluate the exit code.
   */
  public void setEvalExitCode(boolean evalExitCode)
  {
    m_evalExitCode = evalExitCode;
  }

  public void generate(String commandline)
  {
    Assert.assertNotNull("commandline", commandline);

    HashMap<String, String> params = getParams(commandline);
    // When variables were set, the context variables are written into that same map. They
    // overwrite entries with equal keys and stay in the map for later calls.
    HashMap<String, String> vars =
      (m_variables != null) ? m_variables : new HashMap<String, String>();
    // This merge happens before step and configClass are read, so context variables with those
    // names take part in that lookup.
    vars.putAll(m_context.gen.getStringVariables());

    try
    {
      ExternalGenerator extGen = new ExternalGenerator();
      String mode = m_context.gen.getMode();
      String pluginId = m_context.gen.getBundle().getSymbolicName();
      String moduleId = m_context.gen.getStringVariable("module", null);
      INode node = ContextHelper.getNode(m_context.gen.getDCtxtVariable());
      // Raising this inside the try means it is reported through the generic external-generator
      // error status rather than being thrown to the caller.
      if (node == null)
        throw new CDSGenException("Cannot obtain node from data context. " //$NON-NLS-1$
          + "Skipping external generator with commandline " + commandline); //$NON-NLS-1$

      DataModel dataModel = node.getDataModel();

      APIOperationStatus status = APIOperationStatus.getOkStatus();

      // A configuration project is used only when ProjectManager is initialized and the "project"
      // variable is non-empty; otherwise the legacy configuration is built from the data model.
      ConfigurationProject project = getConfigurationProject();
      IGeneratorConstants.Step step = getStep(vars);
      ImplConfigClassAttribute.ConfigClass configClass = getConfigClass(vars);
      if (project != null)
      {

        String configName = m_context.gen.getVariable("config", String.class, null);
        ModuleConfiguration moduleConfiguration = null;
        // Without a "config" variable, moduleConfiguration stays null.
        if (configName != null)
        {
          moduleConfiguration = project.getModuleConfig(configName);
        }
        extGen.init(new ProjectGeneratorRunConfig((ParameterSet) null, getId(moduleId),
          pluginId, project, vars, step, mode, configClass, moduleConfiguration,
          params, false, status), status);
        // The run happens only if initialization left the status ok.
        if (status.isOk())
          extGen.doRun(m_context.gen.getProgressMonitor(), status);

      } // End of if project != null.
      else
      { // project == null.
        String[] moduleConfigs;
        // With no "module" variable, the module configurations passed on are null and getId yields
        // "ExternalGenerator(null)".
        if (moduleId == null)
          moduleConfigs = null;
        else
        {
          Set<String> configs = m_context.gen.getModuleConfigurations(moduleId);
          moduleConfigs = new String[configs.size()];
          configs.toArray(moduleConfigs);
        }

        // The generation directory defaults to "/" when the variable is absent.
        String generationPath = m_context.gen.getStringVariable("generationDir", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        String configName = m_context.gen.getVariable("config", String.class, null);
        extGen.init(new LegacyGeneratorRunConfig(null, getId(moduleId), pluginId,
          mode, step, configClass, moduleId, configName, moduleConfigs,
          generationPath, dataModel, params, vars, false, status), status);
        if (status.isOk())
          extGen.doRun(null, status);

      } // End of else of if project != null.

      // A fully ok status is not reported; anything else, warnings included, is added as a
      // message.
      if (status.isAbsolutelyOk())
        return;

      m_context.gen.addMessage(status);
    }
    catch (Exception e)
    {
      APIOperationStatus status =
        NGGeneratorOperationStatus.ERROR_RUNNING_EXTERNAL_GENERATOR();
      status.setStackTrace(e.getStackTrace());
      m_context.gen.addMessage(status);
    }

  } // End of generate() method.

  // ///////////////////////////////////////////////////////////////////////
  // Private Part.
  // ///////////////////////////////////////////////////////////////////////

  private static ImplConfigClassAttribute.ConfigClass getConfigClass(HashMap<String, String> vars)
  {
    // A missing or empty "configClass" falls back to PostBuild. A name that is not an enum
    // constant makes valueOf throw IllegalArgumentException.
    String ccString = vars.get("configClass");
    if (ccString != null && !ccString.isEmpty())
    {
      return ImplConfigClassAttribute.ConfigClass.valueOf(ccString);
    }
    else
    {
      return ImplConfigClassAttribute.ConfigClass.PostBuild;
    }
  }

  private static IGeneratorConstants.Step getStep(HashMap<String, String> vars)
  {
    // A missing or empty "step" falls back to DEFAULT; an unknown name throws as valueOf does.
    String stepString = vars.get("step");
    if (stepString != null && !stepString.isEmpty())
    {
      return IGeneratorConstants.Step.valueOf(stepString);
    }
    else
    {
      return IGeneratorConstants.Step.DEFAULT;
    }
  }

  private ConfigurationProject getConfigurationProject()
  {
    if (!ProjectManager.isInitialized())
      return null;

    String project = m_context.gen.getStringVariable("project", null);
    if ((project == null) || (project.length() < 1))
      return null;

    return ProjectManager.getConfigurationProject(project);
  }

  private HashMap<String, String> getParams(String commandline)
  {
    HashMap<String, String> params = new HashMap<String, String>();

    params.put("commandline", commandline);
    // Unset options are stored as null values under their keys rather than being left out.
    params.put("error", m_errorPattern);
    params.put("warning", m_warningPattern);
    params.put("info", m_infoPattern);
    params.put("timeout", (m_timeout == null) ? null : m_timeout.toString());
    params.put("shell", Boolean.toString(m_useShell));
    params.put("cwd", m_workingDir);
    params.put("evalExitCode", Boolean.toString(m_evalExitCode));

    params.put("UnixLf", Boolean.toString(m_context.gen.isUnixLf()));
    params.put("generateAllModules", Boolean.toString(m_generateAllModules));
    params.put("generateModuleTypes", m_generateModuleTypes);
    params.put("generateIntoOneFile", Boolean.toString(m_generateIntoOneFile));
    params.put("allVariants", Boolean.toString(m_exportAllVariants));
    params.put("cfgFilePath", m_cfgFilePath);
    params.put("contentType", m_contentType);
    return params;
  }

  private static String getId(String moduleId)
  {
    return "ExternalGenerator(" + moduleId + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }

}
