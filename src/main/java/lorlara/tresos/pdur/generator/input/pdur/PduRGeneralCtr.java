package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

/**
 * This class represents the PduRGeneral container. This class covers the
 * PduRGeneral container.
 *
 * arctypes: from config file:
 *           boolean PduRVersionInfoApi pduRVersionInfoApi
 *           boolean PduRDevErrorDetect pduRDevErrorDetect
 *           boolean PduRConstCfgAddressEnable pduRConstCfgAddressEnable
 *           long PduRConstCfgAddress pduRConstCfgAddress
 *           boolean PduRASR32RevisionCompatibility pduRAsr32RevisionCompatibility
 *           boolean PduRRelocatableCfgEnable pduRRelocatableCfgEnable
 *           boolean PduRRoutingAnalysis pduRRoutingAnalysis
 */

public class PduRGeneralCtr {
  
    /** container PduRVersionInfoApi (version info support) */
	public final boolean pduRVersionInfoApi;
	/** container PduRDevErrorDetect (development error detection support) */
	public final boolean pduRDevErrorDetect;
	/** container PduRConstCfgAddress: constant address of PDU configuration */
	public final long pduRConstCfgAddress;
	/** container PduRConstCfgAddressEnable: true, if constant
	 *  address allowed */
    public final boolean pduRConstCfgAddressEnable;
    /** container AsrSupport:container PduRASR32RevisionCompatibility:
     *  Compatibility mode */
    public final boolean pduRAsr32RevisionCompatibility;
    /** container PduRRelocatableCfgEnable: true, if base support for post
     *  build time is configured */
    public final boolean pduRRelocatableCfgEnable;
    /** PduRRoutingAnalysis: enable/disable routing path analysis.
     *  Default is false */
    public final boolean pduRRoutingAnalysis;
    /** indicate is PbcfgM module configured */
    public final boolean pduRPbcfgMSupportEnable;
    /** strategy concerning number of TX routing path split via Tp transport module request */
    public final boolean pduRMulticastTpHighestWinsStrategy;
    /** indicate, if FromIf callouts should be permitted (Multicast) */
    public final boolean pduRMulticastFromIfSupport;
    /** indicate, if ToIf callouts should be permitted */
    public final boolean pduRMulticastToIfSupport;
    /** indicate, if multicast calling of up to Tp or LoTp is
     * supported (Multicast) */
    public final boolean pduRMulticastUpToLoTpSupport;
    /** indicate, if multicast calling of LoTp to up-layer (incl. IF) 
     * is supported (Multicast) */
    public final boolean pduRMulticastLoTpToUpSupport;
    /** number of Tp Tx relation-path referencing to same Pdu */
    public final int pduRMultiTpTxRPathsMax;
    /** true, if N:1 routing is supported */
    public final boolean pduRNto1RoutingSupport;
    /** transmission confirmation is enabled */
    public final boolean pduRMulticastTxConfirmation;
    /** Query for valid configuration of Routing Path Groups */
    public final boolean pduRRoutingPathGroupSupport;

	
	/*
	 * Constructor
	 */
	/**
	 * Constructor handles data from PduRGeneral/PduRGeneral/ container in data
	 * model.
	 * 
	 * @param dCtxt points to a PduRGeneral/PduRGeneral container.
	 */
	public PduRGeneralCtr(final DCtxt dCtxt) {
	    
		/*
		 * parse PDUVersionInfoApi
		 */
		this.pduRVersionInfoApi =
			ConfigHelp.getVar(dCtxt, "PduRGeneral/PduRVersionInfoApi", false);

		/*
		 * parse PDUDevErrorDetect
		 */	
		this.pduRDevErrorDetect = 
			ConfigHelp.getVar(dCtxt, "PduRGeneral/PduRDevErrorDetect", false);

		/*
		 * parse PduRConstCfgAddressEnable
		 */	
		this.pduRConstCfgAddressEnable =
           ConfigHelp.getVar(dCtxt,
                             "PduRGeneral/PduRConstCfgAddressEnable", false);

        /*
         * parse PduRConstCfgAddress
         */ 
        this.pduRConstCfgAddress =
           ConfigHelp.getVar(dCtxt, "PduRGeneral/PduRConstCfgAddress", 0);

		/*
		 * parse PduRASR32RevisionCompatibility
		 */	
		this.pduRAsr32RevisionCompatibility =
				ConfigHelp.getVar(dCtxt,
				    "PduRGeneral/PduRASR32RevisionCompatibility", false);

		/*
		 * parse PduRRoutingAnalysis
		 */	
		// PduRRoutingAnalysis is false by default.
		this.pduRRoutingAnalysis =
				ConfigHelp.getVar(dCtxt,
				    "PduRGeneral/PduRRoutingAnalysis", false);

		/*
		 * parse PbcfgM support and PduRRelocatableCfgEnable
		 */	
		this.pduRPbcfgMSupportEnable =
		      dCtxt.xpath.isTrue("node:contains(util:distinct(node:refs(as:modconf('PbcfgM')" +
		                        "/PbcfgMBswModules/*/PbcfgMBswModuleRef))" +
		                        ", as:modconf('PduR'))");
		
		// When PbcfgM lists PduR among its BSW modules, the relocatable setting comes from PbcfgM
		// and the PduR parameter is ignored.
		if (this.pduRPbcfgMSupportEnable) {
		    this.pduRRelocatableCfgEnable =
		            dCtxt.xpath.isTrue("as:modconf('PbcfgM')/PbcfgMGeneral"
		                               + "/PbcfgMRelocatableCfgEnable");
		} else {
		    // Without PbcfgM support, the PduR parameter is used, defaulting to false.
		    this.pduRRelocatableCfgEnable =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRRelocatableCfgEnable", false);
		}
		
        /*
         * parse PduRMulticastTpHighestWinsStrategy
         */ 
        this.pduRMulticastTpHighestWinsStrategy =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMulticastTpHighestWinsStrategy", false);

        /*
         * parse PduRMulticastFromIfSupport
         */
        this.pduRMulticastFromIfSupport =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMulticastFromIfSupport", false);

        /*
         * parse PduRMulticastToIfSupport
         */
        this.pduRMulticastToIfSupport =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMulticastToIfSupport", false);

        /*
         * parse PduRMulticastUpToLoTpSupport
         */
        this.pduRMulticastUpToLoTpSupport =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMulticastUpToLoTpSupport", false);

        /*
         * parse PduRMulticastLoTpToUpSupport
         */
        this.pduRMulticastLoTpToUpSupport =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMulticastLoTpToUpSupport", false);

        /*
         * parse PduRMultiTpTxRPathsMax
         */
        this.pduRMultiTpTxRPathsMax =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRMultiTpTxRPathsMax", 0);
        
        /* parse PduRNto1RoutingSupport value */
        this.pduRNto1RoutingSupport =
                ConfigHelp.getVar(dCtxt,
                     "PduRGeneral/PduRNto1RoutingSupport", false);
        
        /* parse PduRMulticastTxConfirmation value */
        this.pduRMulticastTxConfirmation =
                ConfigHelp.getVar(dCtxt,
                     "PduRGeneral/PduRMulticastTxConfirmation", false);

        /*
         * parse PduRRoutingPathGroupSupport
         */
        this.pduRRoutingPathGroupSupport =
                ConfigHelp.getVar(dCtxt,
                    "PduRGeneral/PduRRoutingPathGroupSupport", false);
	}
}
