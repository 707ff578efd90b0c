// Stand-in for the host launcher's importer/exporter dialog tab to which option data providers belong.
package lorlara.tresos.launcher2.importexport.tab;

public abstract class AbstractImporterExporterTabAddition {
}
