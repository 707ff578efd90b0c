/*
 * Base for handlers that serve mode requests, holding the type of the requested mode value, a
 * symbol and the mode request ports the handler serves. addModeRequestPort links both ways: the
 * port is stored here and the handler registers itself on the port.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.generator.types.TypeEnum;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BswMModeRequestHandler 
{
    private TypeEnum m_modeRequestValueType;
    private String m_symbol; 
    
    /**
     * Protected so subclasses can reach the set directly, but adding to it that way skips the
     * port's link back to the handler.
     */
    protected Set<ModeRequestPort> m_modeRequestPorts = new LinkedHashSet<ModeRequestPort>();

    
    public void setModeRequestValueType (TypeEnum modeRequestValueType)
    {
        m_modeRequestValueType = modeRequestValueType;
    }
    
    public TypeEnum getModeRequestValueType()
    {
        return m_modeRequestValueType;
    }

    public void setSymbol (String symbol)
    {
        m_symbol = symbol;
    }
    
    public String getSymbol()
    {
        return m_symbol;
    }
    
    public Set<ModeRequestPort> getModeRequestPorts()
    {
        return Collections.unmodifiableSet(m_modeRequestPorts);
    }
    
    public void addModeRequestPort(ModeRequestPort modeRequestPort)
    {
        m_modeRequestPorts.add(modeRequestPort);
        modeRequestPort.addBswMModeRequestHandler(this);
    }
}
