/*
 * Reads seven PduRGeneral parameters from a configuration context into public final fields, all at
 * construction, so each instance is a fixed snapshot of that context's gateway, memory-size and
 * Tx-buffer settings. Each value is fetched with ConfigHelp.getVar by its parameter path, with a
 * default passed in.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.ConfigHelp;

/**
 * Reads the gateway and buffer settings of the PduRGeneral container.
 */
public class RduRTabGateway {
  public final boolean pduRSbTxBufferSupport; 
  public final boolean pduRFifoTxBufferSupport;
  public final boolean pduRTpGwQueueEnable;
  public final Long pduRMemorySize;
  public final boolean pduRMemorySizeExtension;
  public final boolean pduRIfGatewaySupport;
  public final boolean pduRTpGatewaySupport;
  
  private static final String CONTAINER_TP_GATEWAY_SUPPORT = "PduRGeneral/PduRTpGatewaySupport";
  private static final String CONTAINER_IF_GATEWAY_SUPPORT = "PduRGeneral/PduRIfGatewaySupport";
  /**
   * The two memory-size paths are public and can be referenced outside this class; the other five
   * paths are private.
   */
  public  static final String CONTAINER_MEMORY_SIZE = "PduRGeneral/PduRMemorySize";
  public  static final String CONTAINER_MEMORY_SIZE_EXTENSION = "PduRGeneral/PduRMemorySizeExtension";
  private static final String CONTAINER_FIFO_TX_BUFFER_SUPPORT = "PduRGeneral/PduRFifoTxBufferSupport";
  private static final String CONTAINER_SB_TX_BUFFER_SUPPORT = "PduRGeneral/PduRSbTxBufferSupport";
  private static final String CONTAINER_TPGWQUEUE_ENABLE = "PduRGeneral/PduRTpGwQueueEnable";
  
  public RduRTabGateway(final DCtxt context){

    pduRSbTxBufferSupport = ConfigHelp.getVar(context, CONTAINER_SB_TX_BUFFER_SUPPORT, false);
    pduRFifoTxBufferSupport = ConfigHelp.getVar(context, CONTAINER_FIFO_TX_BUFFER_SUPPORT, false);
    pduRTpGwQueueEnable = ConfigHelp.getVar(context, CONTAINER_TPGWQUEUE_ENABLE, false);
    // The (Long) cast gives the null default a type, so the compiler picks the Long-returning
    // getVar overload; this is the only field whose default is null rather than false.
    pduRMemorySize = ConfigHelp.getVar(context, CONTAINER_MEMORY_SIZE, (Long) null);
    pduRMemorySizeExtension = ConfigHelp.getVar(context, CONTAINER_MEMORY_SIZE_EXTENSION, false);
    pduRIfGatewaySupport = ConfigHelp.getVar(context, CONTAINER_IF_GATEWAY_SUPPORT, false);
    pduRTpGatewaySupport = ConfigHelp.getVar(context, CONTAINER_TP_GATEWAY_SUPPORT, false);

    
  }
  
}
