// Stand-in for the host's model interface of AUTOSAR ClientServerInterface.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

public interface IClientServerInterface extends IPortInterface {
}
