// Stand-in for the host's class-model entity, the base of the system-model objects.
package lorlara.tresos.datamodel2.data.node.classmodel;

public interface IClassEntity {

	/** Where the entity comes from (an ORIGIN child in the stand-in's ARXML; null when absent). */
	String getOrigin();
}
