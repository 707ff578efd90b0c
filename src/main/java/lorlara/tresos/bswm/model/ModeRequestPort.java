/*
 * Models one BswM mode request port as a mutable holder filled through setters: its path, name,
 * symbol, immediate flag, initial value and the C type of its mode variable. It collects the
 * request handlers and rules that use it in insertion-ordered sets and exposes them only as
 * read-only views. A table id, a global id and an initial-value index are assigned from outside.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.generator.types.TypeEnum;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Represents a BswMModeRequestPort.
 */
public class ModeRequestPort {
	private String m_asPath;
	private boolean m_immediate;
	private String m_initValue;
	private String m_name;
	private boolean m_hasRequestedMode;
	/**
	 * False unless setOverrideInitialValue(true) is called.
	 */
	private boolean overrideInitialValue = false;
	
	public boolean overridesInitialValue() {
		return overrideInitialValue;
	}

	public void setOverrideInitialValue(boolean overrideInitialValue) {
		this.overrideInitialValue = overrideInitialValue;
	}

	private String symbol;
	
	public boolean hasRequestedMode() {
		return m_hasRequestedMode;
	}

	public void setHasRequestedMode(boolean hasRequestedMode) {
		this.m_hasRequestedMode = hasRequestedMode;
	}

	public ModeRequestPort(){
		// Every new port starts with the requested-mode flag set; setHasRequestedMode(false) is
		// the only way to clear it.
		m_hasRequestedMode=true;
	}
	
	private Set<BswMModeRequestHandler> m_bswMModeRequestHandlers = new LinkedHashSet<BswMModeRequestHandler>();
	private Set<BswMRule> m_bswMRules = new LinkedHashSet<BswMRule>();
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	private RequestChannel m_requestChannel = null;
	
	/**
	 * getTableId and setTableId read and write m_id. Both ids start at 0, so a port with no
	 * assigned ids cannot be told apart from one assigned 0.
	 */
	private int m_id=0;
	private int m_globalId=0;
    /**
     * Stays 0xFFFF (65535) until setInitialValueIndex is called.
     */
    private int initialValueIndex = 0xFFFF;
   
	
	public void setAsPath(String asPath) {
		this.m_asPath = asPath;
	}

	public String getAsPath() {
		return this.m_asPath;
	}

	public void setImmediate(boolean immediate) {
		this.m_immediate = immediate;
	}

	public boolean isImmediate() {
		return this.m_immediate;
	}

	public void setInitValue(String initValue) {
		this.m_initValue = initValue;
	}

	public String getInitValue() {
		return this.m_initValue;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public String getName() {
		return this.m_name;
	}

	public Set<BswMModeRequestHandler> getBswMModeRequestHandlers() {
		// The view shows later additions but rejects changes, so handlers must be added through
		// addBswMModeRequestHandler.
		return Collections.unmodifiableSet(m_bswMModeRequestHandlers);
	}

	public void addBswMModeRequestHandler(BswMModeRequestHandler bswMModeRequestHandler) {
		// Adding a handler that is already present, by its equals, leaves the set and its order
		// unchanged.
		this.m_bswMModeRequestHandlers.add(bswMModeRequestHandler);
	}

	public Set<BswMRule> getBswMRules() {
		return Collections.unmodifiableSet(m_bswMRules);
	}

	public void addBswMRule(BswMRule bswMRule) {
		this.m_bswMRules.add(bswMRule);
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return this.m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		this.m_bswMIntermediateModel = bswMIntermediateModel;
	}
	
	public RequestChannel getRequestChannel() {
		return this.m_requestChannel;
	}

	public void setRequestChannel(RequestChannel requestChannel) {
		this.m_requestChannel = requestChannel;
	}	

	/**
	 * @return the symbol
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @param symbol the symbol to set
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public int getTableId() {
		return m_id;
	}
	
	public void setInitialValueIndex(int i) {
		initialValueIndex = i;
	}

	public int getInitialValueIndex() {
		return initialValueIndex;
	}	
	
	public void setTableId(int id) {
		m_id=id;
	}
	
	public void setGlobalId(int i){
		m_globalId=i;
	}
	
	public int getGlobalId(){
		return m_globalId;
	}

	/**
	 * Defaults to UINT8 unless setModeVariableType is called.
	 */
	private TypeEnum modeVariableType = TypeEnum.UINT8;

	public TypeEnum getModeVariableType() {
		return modeVariableType;
	}

	public void setModeVariableType(TypeEnum modeVariableType) {
		this.modeVariableType = modeVariableType;
	}
}
