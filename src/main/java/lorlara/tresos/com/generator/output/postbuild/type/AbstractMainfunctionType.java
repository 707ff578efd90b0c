/*
 * Provides the base for post-build main function configuration structures. It stores the
 * generation context and layout config for subclasses, and builds the struct with the layout's
 * default member sorter. It also keeps the main function name, which is empty unless a main
 * function cache supplies it.
 */
package lorlara.tresos.com.generator.output.postbuild.type;

import lorlara.tresos.com.generator.ComStruct;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionCache;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;

public abstract class AbstractMainfunctionType extends ComStruct implements IConditionalMembers {
    private final JavaGenContext m_context;
    private final Com_ConfigLayoutType m_layoutCfg;
    /**
     * Set to the empty string by the constructor without a cache, and to the cache's name by the
     * other constructor.
     */
    public String m_MainfunctionTxName;

    public AbstractMainfunctionType(JavaGenContext context, Com_ConfigLayoutType lcfg) {
        super(lcfg.getTypeDescriptors().getDefaultMemberSorter());
        m_context = context;
        m_layoutCfg = lcfg;
        m_MainfunctionTxName = "";
    }

    public AbstractMainfunctionType(JavaGenContext context, Com_ConfigLayoutType lcfg,
                                    ComMainFunctionCache cache) {
        super(lcfg.getTypeDescriptors().getDefaultMemberSorter());
        m_context = context;
        m_layoutCfg = lcfg;
        m_MainfunctionTxName = cache.getName();
    }

    protected JavaGenContext getContext() {
        return m_context;
    }

    protected Com_ConfigLayoutType getLayoutCfg() {
        return m_layoutCfg;
    }

    public String getMainfunctionName() {
        return m_MainfunctionTxName;
    }
}
