/*
 * Contract for a FIBEX importer backend: list a file's clusters, list its ECUs or import it into
 * an output directory, each reporting into an OperationStatus and returning success, plus cleanUp
 * to release the backend.
 */
package lorlara.tresos.fibeximporter.importer;

import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.Map;

public interface IFibexImporterWrapper
{
  public boolean canImport(String inputFile, List<String> clusters, OperationStatus status);

  public boolean doImport(String inputFile, String outputPath, Map<String, String> optionsMap, OperationStatus status);

  public boolean getEcuList(String fileName, List<String> ecuList, Map<String, String> options, OperationStatus status);

  public void cleanUp();
}
