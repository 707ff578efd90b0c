package lorlara.tresos.generator.ng.api.engines;

import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.CDSGenScope;
import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;
import lorlara.tresos.lib2.api.internal.Assert;

import java.io.IOException;

/**
 * This Engine allows to start and stop writing files.<br>
 * 
 * @note The generator writer has to be synchronized in a way, that the complete
 *       content of one call to <code>startFile()</code> and the corresponding call to
 *       <code>endFile()</code> is contiguous in the resulting file. There you can
 *       open only one file at a time (files are not allowed to be nested).
 */
public class CDSGenEngine
{
  private final JavaGenContext m_javaGenContext;

  public CDSGenEngine(JavaGenContext context)
  {
    Assert.assertNotNull("context", context);

    m_javaGenContext = context;
  }

  /**
   * Opens a new file for writing.
   * 
   * @param writer
   *          the GeneratorWriter to use.
   * @param backend
   *          the backend to use.
   * 
   * @return the new file object.
   */
  public CDSGenFile startFile(GeneratorWriter writer, ICDSEngineBackend backend)
  {
    Assert.assertNotNull("writer", writer);
    Assert.assertNotNull("backend", backend);

    // A null default attribute array is handed to CDSGenFile here, unlike the empty array that the
    // javadoc asks callers to pass.
    return new CDSGenFile(writer, backend, null);
  }

  /**
   * Opens a new file for writing. The GeneratorWriter must already be synchronized
   * by the caller.
   * 
   * @param backend
   *          the backend to use.
   * 
   * @return The new file object.
   * 
   * @throws IOException
   */
  public CDSGenFile startFile(ICDSEngineBackend backend) throws IOException
  {
    Assert.assertNotNull("backend", backend);

    // The writer is taken from the context on every call; the caller has to keep files from
    // interleaving on it.
    return new CDSGenFile(m_javaGenContext.getWriter(), backend, null);
  }

  /**
   * Opens a new file for writing. The GeneratorWriter must already be synchronized
   * by the caller.
   * 
   * @param backend
   *          the backend to use.
   * @param defaultScopeAttributes
   *          The default scope attributes for this file. These attributes will be used
   *          at the openScope() call, which does not have scope attributes defined as
   *          parameters. <br>
   *          <b>If no default scope attributes are needed, put a new array of length 0
   *          here!</b> The default is to use all attributes given at the openScope()
   *          call.
   * 
   * @return The new file object.
   * @throws IOException
   */
  public CDSGenFile startFile(ICDSEngineBackend backend,
    CDSGenScope.Attribute[] defaultScopeAttributes)
    throws IOException
  {
    Assert.assertNotNull("backend", backend);

    return startFile(m_javaGenContext.getWriter(), backend, defaultScopeAttributes);
  }

  /**
   * Opens a new file for writing.
   * 
   * @param writer
   *          the GeneratorWriter to use.
   * @param backend
   *          the backend to use.
   * @param defaultScopeAttributes
   *          The default scope attributes for this file. These attributes will be used
   *          at the openScope() call, which does not have scope attributes defined as
   *          parameters. <br>
   *          <b>If no default scope attributes are needed, put a new array of length 0
   *          here!</b> The default is to use all attributes given at the openScope()
   *          call.
   * 
   * @return The new file object.
   */
  public CDSGenFile startFile(GeneratorWriter writer, ICDSEngineBackend backend,
    CDSGenScope.Attribute[] defaultScopeAttributes)
  {
    Assert.assertNotNull("writer", writer);
    Assert.assertNotNull("backend", backend);

    return new CDSGenFile(writer, backend, defaultScopeAttributes);
  }

  /**
   * Ends writing the specified file.
   * 
   * @param cdsFile
   *          The file to close.
   */
  public void endFile(CDSGenFile cdsFile)
  {
    // The scope is ended before the file is closed; this order is fixed.
    Assert.assertNotNull("cdsFile", cdsFile);

    // No check is made that the file is the one most recently started.
    cdsFile.endScope();
    cdsFile.close();
  }

}
