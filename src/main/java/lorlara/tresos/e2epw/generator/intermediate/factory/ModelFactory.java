/*
 * Builds the intermediate Model from the input cache in two passes. First every end-to-end
 * protection is turned into protection elements collected per atomic software component in one
 * shared map; then each component key of that map becomes a SoftwareComponent. The Model also
 * takes vendor-specific settings and one ECU name from the cache.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.VendorSpecificCache;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ModelFactory {

	public Model create(Cache dataSource, AbstractContext context) {
		Assert.assertNotNull("dataSource", dataSource);
		Assert.assertNotNull("context", context);
		Map<IAtomicSwComponentType, Collection<ProtectionElement>> swcToProtectionElementMap = createProtectionElements(dataSource, context);
		List<SoftwareComponent> components = createSoftwareComponents(swcToProtectionElementMap, context);
		VendorSpecificCache vendorSpecificProperties = dataSource.getVendorSpecific();
		// Only the first ECU name is used, so the cache must hold at least one; an empty
		// collection makes iterator().next() throw NoSuchElementException.
		return new Model(components, vendorSpecificProperties.getWrapperMode(), vendorSpecificProperties.getUsingRteIsUpdated(), vendorSpecificProperties.isE2EByPass(), vendorSpecificProperties.isTxSignalGroupArrayAccess(), dataSource.getEcuNames().iterator().next(), vendorSpecificProperties.getXdisFile());
	}

	private Map<IAtomicSwComponentType, Collection<ProtectionElement>> createProtectionElements(Cache dataSource, AbstractContext context) {
		ProtectionElementFactory factory = new ProtectionElementFactory();
		// The LinkedHashMap keeps components in the order they were first added, which fixes the
		// order of the component list built from it.
		Map<IAtomicSwComponentType, Collection<ProtectionElement>> swcToProtectionElementMap = new LinkedHashMap<IAtomicSwComponentType, Collection<ProtectionElement>>();
		// One factory and one map serve all protections, so elements of different protections for
		// the same component can end up in a single collection.
		for (IEndToEndProtection protection : dataSource.getEndToEndProtections()) {
			factory.create(dataSource, protection, context, swcToProtectionElementMap);
		}
		return swcToProtectionElementMap;
	}

	private List<SoftwareComponent> createSoftwareComponents(Map<IAtomicSwComponentType, Collection<ProtectionElement>> swcToProtectionElementMap, AbstractContext context) {
		List<SoftwareComponent> result = new LinkedList<SoftwareComponent>();
		for (Map.Entry<IAtomicSwComponentType, Collection<ProtectionElement>> entry : swcToProtectionElementMap.entrySet()) {
			IAtomicSwComponentType swc = entry.getKey();
			SoftwareComponent component = new SoftwareComponent(swc.getShortName(), entry.getValue(), getSupportsMultipleInstantiation(swc), context);
			result.add(component);
		}
		return result;
	}

	private boolean getSupportsMultipleInstantiation(IAtomicSwComponentType swc) {
		Assert.assertNotNull("swc", swc);
		ISwcInternalBehavior behavior = swc.getInternalBehavior();
		// Multiple instantiation counts only if the component has internal behavior, the attribute
		// is valid and its value is true; any missing part gives false.
		return behavior != null && behavior.isSupportsMultipleInstantiationValid() && behavior.getSupportsMultipleInstantiation();
	}

}
