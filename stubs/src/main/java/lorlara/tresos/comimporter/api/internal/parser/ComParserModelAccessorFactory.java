// Stand-in for the host communication importer's factory of model accessors over a system database.
package lorlara.tresos.comimporter.api.internal.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.EntityHandler;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.SystemModel;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public final class ComParserModelAccessorFactory {

	private ComParserModelAccessorFactory() {
	}

	public static IComParserModelAccessor getModelAccessor(TresosDB db) {
		SystemModel model = db.getModel();
		return new IComParserModelAccessor() {
			@Override
			public IEntity getFirstSystem(OperationStatus status) {
				List<Element> systems = elements(model.getRoot(), "SYSTEM", new ArrayList<>());
				return systems.isEmpty() ? null : (IEntity) model.proxy(systems.get(0), null);
			}

			@Override
			public String getEcuInstancePath(IEntity system, String controller) {
				// a System lists its ECU instances among its FIBEX-ELEMENTS
				for (Element ref : elements(EntityHandler.elementOf(system), "FIBEX-ELEMENT-REF", new ArrayList<>())) {
					Element target = model.find(ref.getTextContent());
					if (target != null && target.getTagName().equals("ECU-INSTANCE")
							&& controller.equals(SystemModel.shortName(target))) {
						return SystemModel.asPath(target);
					}
				}
				return null;
			}
		};
	}

	private static List<Element> elements(Element e, String tag, List<Element> found) {
		if (e.getTagName().equals(tag)) {
			found.add(e);
		}
		for (Element c : SystemModel.children(e)) {
			elements(c, tag, found);
		}
		return found;
	}
}
