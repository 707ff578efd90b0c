/*
 * Exposes getShortName as a Function constant, so it can be passed to Functional.map or zip to
 * turn identifiables into their short names.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public enum IdentifyablePropertyGetter implements Functional.Function<String, IIdentifiable> {
    getShortName {
        public String apply(IIdentifiable input) {
            return input.getShortName();
        }
    }
}
