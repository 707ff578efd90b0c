/*
 * Checks that each BSW module which enables the socket connection mode change or the local IP
 * address assignment change callback also defines the matching notification property, and reports
 * the property name derived from the module's name when it is missing.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.ModuleSpecificPropertyName;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;

public class NotificationApiCheck extends AbstractCheck<Cache>
{
  @Override
  protected void doCheck(final Cache input, final Context context)
  {
    for (SoAdBswModulesCache module : input.SoAd.SoAdBswModules)
    {
      String moduleName = module.getName();

      // When a flag is off its notification is not checked, so a notification that is present
      // while its flag is off raises no message.
      if (DataConverter.booleanValue(module.SoAdSoConModeChg))
      {
        context.message.assertNotNull(module.SoConModeChgNotification,
            GeneratorOperationStatus.PROPERTY_NOT_EXISTING(ModuleSpecificPropertyName.API_SOCONMODECHG.getName(moduleName), moduleName));
      }

      if (DataConverter.booleanValue(module.SoAdLocalIpAddrAssigmentChg))
      {
        context.message.assertNotNull(module.IpAddrAssignChgNotification,
            GeneratorOperationStatus.PROPERTY_NOT_EXISTING(ModuleSpecificPropertyName.API_LOCALIPADDRASSIGNMENTCHG.getName(moduleName), moduleName));
      }
    }

  }
}
