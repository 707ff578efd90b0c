// Stand-in for the host's data model node interface.
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.datamodel2.data.DataModel;

public interface INode {
  DataModel getDataModel();
}
