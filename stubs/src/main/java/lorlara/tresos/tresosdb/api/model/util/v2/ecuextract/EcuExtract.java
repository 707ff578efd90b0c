// Stand-in for the host's ECU-extract view of a system model: the System that describes one ECU.
package lorlara.tresos.tresosdb.api.model.util.v2.ecuextract;

import org.w3c.dom.Element;

import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.EntityHandler;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.SystemModel;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

/**
 * The System of the extract is the first SYSTEM (one of CATEGORY ECU_EXTRACT first) that references an
 * ECU-INSTANCE whose short name is the ECU id (in its FIBEX-ELEMENTS or anywhere below it); null when none does.
 */
public class EcuExtract {

	private final ISystem system;

	public EcuExtract(IAUTOSAR autosar, String ecuId) {
		ISystem found = null;
		if (ecuId != null) {
			for (IEntity e : DataModelAccess.getEntitiesByType(autosar, ISystem.class)) {
				if (referencesEcu(EntityHandler.elementOf(e), autosar, ecuId)) {
					boolean extract = "ECU_EXTRACT".equals(((ISystem) e).getCategory());
					if (found == null || extract && !"ECU_EXTRACT".equals(found.getCategory())) {
						found = (ISystem) e;
					}
				}
			}
		}
		this.system = found;
	}

	private static boolean referencesEcu(Element e, IAUTOSAR autosar, String ecuId) {
		for (Element c : SystemModel.children(e)) {
			if (SystemModel.isRef(c) && "ECU-INSTANCE".equals(c.getAttribute("DEST"))) {
				Element target = EntityHandler.elementOf(DataModelAccess.getEntityByASPath(autosar, c.getTextContent()));
				if (target != null && ecuId.equals(SystemModel.shortName(target))) {
					return true;
				}
			}
			if (referencesEcu(c, autosar, ecuId)) {
				return true;
			}
		}
		return false;
	}

	public ISystem getSystem() {
		return system;
	}
}
