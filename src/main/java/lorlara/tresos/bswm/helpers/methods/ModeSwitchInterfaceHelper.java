/*
 * Wraps one model entity that may be a mode switch interface. process() checks the entity's type
 * and, on success, caches the interface, its mode group prototype and that prototype's mode
 * declaration group. The iterator, the search and the getters then read only these cached fields.
 * process() must have returned true before modeDeclarationsIterator or searchModeDeclarations is
 * called, because both walk the cached group's mode declarations.
 */
package lorlara.tresos.bswm.helpers.methods;

import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroup;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IModeSwitchInterface;

import java.util.function.Consumer;

public class ModeSwitchInterfaceHelper {

	private IEntity entity;
	private IModeSwitchInterface modeSwitchInterface;
	private IModeDeclarationGroupPrototype modeDeclarationGroupPrototype;
	private IModeDeclarationGroup modeDeclarationGroup;

	public ModeSwitchInterfaceHelper(IEntity entity) {
		this.entity = entity;
	}

	/**
	 * Returns false and leaves all cached fields untouched when the entity is not a mode switch
	 * interface; a null entity also fails the instanceof test.
	 */
	public boolean process() {

		if (entity instanceof IModeSwitchInterface) {
			modeSwitchInterface = (IModeSwitchInterface) entity;
			modeDeclarationGroupPrototype = modeSwitchInterface.getModeGroup();
			modeDeclarationGroup = modeDeclarationGroupPrototype.getType();
			return true;
		}

		return false;
	}

	public void modeDeclarationsIterator(Consumer<IModeDeclaration> consumer) {
		for (IModeDeclaration declaration : modeDeclarationGroup.getModeDeclarations().values()) {
			consumer.accept(declaration);
		}
	}

	public boolean searchModeDeclarations(String modeDeclaration) {

		for (IModeDeclaration declaration : modeDeclarationGroup.getModeDeclarations().values()) {
			// Each declaration's "ASPath" path is compared to the argument with equals, and the
			// first match returns true. An empty group, or no match, returns false.
			if (DataModelAccess.getPath(declaration, "ASPath").equals(modeDeclaration))
				return true;
		}

		return false;
	}

	public IModeSwitchInterface getModeSwitchInterface() {
		return modeSwitchInterface;
	}

	public IModeDeclarationGroupPrototype getModeDeclarationGroupPrototype() {
		return modeDeclarationGroupPrototype;
	}

	public IModeDeclarationGroup getModeDeclarationGroup() {
		return modeDeclarationGroup;
	}

}
