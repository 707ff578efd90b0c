/*
 * Navigation from one node to related nodes, with each result wrapped again as an
 * AbstractDataContext; the single-node lookups return null when nothing is found.
 */
package lorlara.tresos.soad.generator.input.adapter;

public interface IStructure {

  AbstractDataContext getAlternative(String key);

  AbstractDataContext getChild(String key);

  Iterable<AbstractDataContext> getChildren();

  Iterable<AbstractDataContext> getListByXPath(String xpath);

  AbstractDataContext getModule(String name);

  String getName();

  AbstractDataContext getParent();

  String getPath();

  AbstractDataContext getXPath(String xpath);
}
