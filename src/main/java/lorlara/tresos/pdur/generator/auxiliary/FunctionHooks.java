/*
 * Lists the PduR hooks that run on entry to and exit from the TP reception functions. Each hook is
 * tied to the name of the BSW function it wraps and to a data direction. A lookup from direction
 * to hooks is built once, when the enum class initializes.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public enum FunctionHooks {
  PDUR_STARTOFRECEPTION_ENTRY_HOOK("PduRStartOfReceptionEntryHook", DirectionType.SRC), 
  PDUR_STARTOFRECEPTION_EXIT_HOOK("PduRStartOfReceptionExitHook", DirectionType.SRC),  
  PDUR_COPYRXDATA_ENTRY_HOOK("PduRCopyRxDataEntryHook", DirectionType.SRC), 
  PDUR_COPYRXDATA_EXIT_HOOK("PduRCopyRxDataExitHook", DirectionType.SRC), 
  PDUR_TPRXINDICATION_ENTRY_HOOK("PduRTpRxIndicationEntryHook", DirectionType.SRC), 
  PDUR_TPRXINDICATION_EXIT_HOOK("PduRTpRxIndicationExitHook", DirectionType.SRC);

  public final String bswFunctionNameToEnterOrExitWithHook;
  public final DirectionType directionType;

  /**
   * Static fields initialize after the enum constants, so values() is already filled when this
   * builder runs.
   */
  private static final Map<DirectionType, Collection<FunctionHooks>> DIRECTION_TO_HOOKS_MAP = initializeDirectionToHooksMap();

  FunctionHooks(final String bswFunctionName, final DirectionType directionType) {
    this.bswFunctionNameToEnterOrExitWithHook = bswFunctionName;
    this.directionType = directionType;
  }

  private static Map<DirectionType, Collection<FunctionHooks>> initializeDirectionToHooksMap() {
    final Map<DirectionType, Collection<FunctionHooks>> directionToHooksMap = new EnumMap<>(DirectionType.class);
    
    // Every DirectionType gets an entry, even one with no hooks. All six hooks are SRC, so DEST
    // maps to an empty list rather than being absent.
    for (final DirectionType directionType : DirectionType.values()) {
      final List<FunctionHooks> functionHookList = new ArrayList<>();
      
      for (final FunctionHooks functionHook : FunctionHooks.values()) {
        if (functionHook.directionType.equals(directionType)) {
          functionHookList.add(functionHook);
        }
      }

      directionToHooksMap.put(directionType, functionHookList);
    }
    return directionToHooksMap;
  }

  /**
   * Returns the list stored in the map, so each call yields the same collection; a null direction
   * gives null from EnumMap.get.
   */
  public static Collection<FunctionHooks> getFunctionHooksForDedicatedDirection(final DirectionType directionType) {
    return DIRECTION_TO_HOOKS_MAP.get(directionType);
  }
}
