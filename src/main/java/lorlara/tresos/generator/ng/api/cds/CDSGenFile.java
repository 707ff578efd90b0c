package lorlara.tresos.generator.ng.api.cds;

import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.backend.AbstractCDSEngineBackend;
import lorlara.tresos.generator.ng.api.cds.backend.ICDSEngineBackend;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * This class defines a single file and controls the creation of the content of that file.
 * <p>
 * Types, variables, typed identifiers and initializers are written to the file's
 * {@link GeneratorWriter} through the given {@link ICDSEngineBackend}, which decides how
 * they are represented as code. Declared types are remembered so that each type is only
 * declared once per file.
 */
public final class CDSGenFile {

    // internal data
    private final GeneratorWriter m_writer;
    /**
     * Once set it is never cleared; every public operation that calls assertNotClosed fails
     * afterwards.
     */
    private boolean m_isClosed = false;
    private final ICDSEngineBackend m_backend;
    private CDSGenScope m_scope = null;
    /**
     * True only for scopes started through startScope; an implicit scope created by getScope sets
     * it back to false so that a later explicit startScope may replace it.
     */
    private boolean m_explicitScope = false;
    private CDSGenScope.Attribute[] m_defaultScopeAttributes = null;
    /**
     * A list of type classes already declared in this file; hasTypeDef uses it so a type is
     * declared once.
     */
    private List<Class<? extends CType>> m_typedefs = new ArrayList<Class<? extends CType>>();
    /**
     * Type classes whose references are currently being resolved, so a self-referencing type is
     * not resolved again.
     */
    private final List<Class<? extends CType>> m_typedefsInProgress = new ArrayList<Class<? extends CType>>();
    /**
     * At most one compiler abstraction per type class; a second attach throws.
     */
    private Map<Class<? extends CType>, CompilerAbstraction> m_compAbstr2Type = new HashMap<Class<? extends CType>, CompilerAbstraction>();

    /**
     * Constructor.
     *
     * @param writer  writer of the file, must not be null
     * @param backend  backend that writes the code, must not be null
     * @param defAttribs  default scope attributes, or null
     */
    @Deprecated
    public CDSGenFile(GeneratorWriter writer, ICDSEngineBackend backend,
            CDSGenScope.Attribute[] defAttribs) {
        Assert.assertNotNull("writer", writer);
        Assert.assertNotNull("backend", backend);

        this.m_writer = writer;
        this.m_backend = backend;
        this.m_defaultScopeAttributes = defAttribs;
    }

    /**
     * Returns the writer of this file.
     *
     * @return internal writer
     */
    public GeneratorWriter getWriter() {
        this.assertNotClosed();
        return m_writer;
    }

    /**
     * Returns the current scope. If no scope is active, a new scope with the default
     * attributes is started implicitly; such a scope may be replaced by a later
     * {@code startScope()} call without calling {@link #endScope()} first.
     *
     * @return scope
     */
    public CDSGenScope getScope() {
        if (m_scope == null) {
            // startScope sets the explicit flag, which is cleared on the next line to mark this
            // scope as implicit.
            startScope();
            m_explicitScope = false;
        }
        return m_scope;
    }

    /**
     * Starts a new code block with the default scope attributes.
     * <p>
     * <b>Note:</b> Each scope you start needs to be matched with an
     * {@link #endScope()} statement at the end of any variable, attribute or statement
     * definition.
     *
     * @return a new instance of {@link CDSGenScope}
     * @throws CDSGenAPIException if another scope is active
     */
    public CDSGenScope startScope() throws CDSGenAPIException {
        // use the default scope attributes
        CDSGenScope.Attribute[] attribs = m_defaultScopeAttributes;
        CDSGenScope scope = new CDSGenScope(attribs);
        this.setScope(scope);
        return scope;
    }

    /**
     * Starts a new code block and uses the given scope attribute.
     * <p>
     * <b>Note:</b> Each scope you start needs to be matched with an
     * {@link #endScope()} statement at the end of any variable, attribute or statement
     * definition.
     *
     * @param scopeAttrib  scope attribute, or null
     * @return new scope object
     * @throws CDSGenAPIException if another scope is active
     */
    public CDSGenScope startScope(CDSGenScope.Attribute scopeAttrib)
            throws CDSGenAPIException {
        // merge the given attribute with the default scope attributes
        CDSGenScope.Attribute[] attribs = mergeDefaultAttribs(scopeAttrib == null ? null
                : new CDSGenScope.Attribute[] { scopeAttrib });
        CDSGenScope scope = new CDSGenScope(attribs);
        this.setScope(scope);
        return scope;
    }

    /**
     * Starts a new code block and uses the given scope attributes.
     *
     * <p> Note: Each scope you start needs to be matched with a {@link #endScope()}
     * statement at the end of the value, attribute or statement definition.
     *
     * @param scopeAttribs  scope attributes, or null
     * @return new instance of {@link CDSGenScope}.
     * @throws CDSGenAPIException if another scope is active
     */
    public CDSGenScope startScope(CDSGenScope.Attribute[] scopeAttribs)
            throws CDSGenAPIException {
        // merge the given attributes with the default scope attributes
        CDSGenScope.Attribute[] attribs = mergeDefaultAttribs(scopeAttribs);
        CDSGenScope scope = new CDSGenScope(attribs);
        this.setScope(scope);
        return scope;
    }

    private void setScope(CDSGenScope scope) throws CDSGenAPIException {
        this.assertNotClosed();

        // An explicit scope blocks a new one until endScope; an implicit scope is silently
        // replaced, and the backend is not told that it ended.
        if ((m_scope != null) && m_explicitScope) {
            throw new CDSGenAPIException(
                    "Can't start scope because another scope is active. Call endScope() first");
        }
        m_scope = scope;
        m_backend.startScope(this);
        // Set after the backend call, so a backend failure leaves the flag unchanged.
        m_explicitScope = true;
    }

    private CDSGenScope.Attribute[] mergeDefaultAttribs(CDSGenScope.Attribute[] attribs) {
        // Example: given {A1, B1} and defaults {A0, C0}, the result is {A1, B1, C0}; the given
        // attribute wins for each class, and the defaults fill in the rest.
        if (m_defaultScopeAttributes == null) {
            return attribs;
        } else if (attribs == null) {
            return m_defaultScopeAttributes;
        } else {
            ArrayList<CDSGenScope.Attribute> merged = new ArrayList<CDSGenScope.Attribute>();
            ArrayList<Class<? extends CDSGenScope.Attribute>> classes
                = new ArrayList<Class<? extends CDSGenScope.Attribute>>(attribs.length);
            for (CDSGenScope.Attribute attrib : attribs) {
                merged.add(attrib);
                classes.add(attrib.getClass());
            }
            for (CDSGenScope.Attribute attrib : m_defaultScopeAttributes) {
                if (!classes.contains(attrib.getClass())) {
                    merged.add(attrib);
                }
            }
            return merged.toArray(new CDSGenScope.Attribute[merged.size()]);
        }
    }

    /**
     * Ends the current scope block.
     * <b>Note:</b> each started scope needs to be matched with this end scope.
     */
    public void endScope() {
        this.assertNotClosed();
        // Ending with no active scope does nothing, so an extra endScope is harmless.
        if (m_scope == null) {
            return;
        }

        m_backend.endScope(this);
        // Cleared after the backend call so the backend can still read the scope while it closes
        // it.
        m_scope = null;
    }

    // type definition

    /**
     * Returns {@code true} if a typedef for the given class already exists in this
     * file, otherwise {@code false}.
     *
     * @param clazz  {@link CType} derived class
     * @return {@code true} if the type has been declared
     */
    public boolean hasTypeDef(Class<? extends CType> clazz) {
        return m_typedefs.contains(clazz);
    }

    /**
     * Declares a type for the given ctype instance without resolving referenced types.
     *
     * @param value  instance
     * @throws CDSGenAPIException
     */
    public void type(CType value) {
        this.type(value, false);
    }

    /**
     * Declares a type for the given ctype instance.
     * <p>
     * If considerReferences is true, super classes, struct members, pointer, array and
     * function types are resolved and declared as well.
     *
     * @param value  instance
     * @param considerReferences  resolve the types referenced by the provided value
     * @throws CDSGenAPIException
     */
    public void type(CType value, boolean considerReferences) {
        this.assertNotClosed();
        if (value == null) {
            return;
        } else if (m_scope == null) {
            // Writing with no scope starts an explicit one, which must later be closed with
            // endScope.
            this.startScope();
        }

        Stack<Pair<Class<? extends CType>, CType>> typedefStack = this.getTypedefStack(value,
                considerReferences);
        // Popping declares the most recently pushed types first, so referenced types come before
        // the types that use them.
        while (!typedefStack.isEmpty()) {
            Pair<Class<? extends CType>, CType> pair = typedefStack.pop();
            Class<? extends CType> clazz = pair.getFirst();
            CType ctype = pair.getLast();
            m_backend.type(this, ctype, clazz);
            // The class is recorded even when it is already in the list, so it can appear more
            // than once.
            m_typedefs.add(clazz);

            // copy compiler abstraction from instance to class
            if (!this.isAttachedCompilerAbstraction(clazz)) {
                // Only the first declared instance of a class sets its compiler abstraction; later
                // instances keep the one already attached.
                this.attachCompilerAbstraction(clazz, ctype.getCompilerAbstraction());
            }
        }
    }

    /**
     * Defines a variable of the provided type.
     *
     * @param value  variable instance
     */
    public void var(CType value) {
        this.assertNotClosed();
        if (value == null) {
            return;
        } else if (m_scope == null) {
            this.startScope();
        }
        m_backend.var(this, value);
    }

    /**
     * Writes the typed identifier of the given instance.
     *
     * @param value  instance
     */
    public void typedIdentifier(CType value) {
        this.assertNotClosed();
        if (value == null) {
            return;
        } else if (m_scope == null) {
            this.startScope();
        }
        m_backend.typedIdentifier(this, value);
    }

    /**
     * Writes the initializer of the given instance.
     *
     * @param value  instance
     * @param lineTerm  line terminator
     */
    public void initializer(CType value, String lineTerm) {
        this.assertNotClosed();
        if (value == null) {
            return;
        } else if (m_scope == null) {
            this.startScope();
        }
        m_backend.initializer(this, value, lineTerm);
    }

    public void initializer(CType value) {
        this.initializer(value, "");
    }

    /**
     * Closes this file. Further actions on it throw an {@link IllegalStateException}.
     */
    public void close() {
        m_isClosed = true;
    }

    public boolean isClosed() {
        return m_isClosed;
    }

    /**
     * Throws {@link IllegalStateException} if the cds file is already closed, see
     * {@link #isClosed()}.
     */
    private void assertNotClosed() {
        if (m_isClosed) {
            throw new IllegalStateException(
                    "File is closed. The requested action is not allowed anymore");
        }
    }

    private Stack<Pair<Class<? extends CType>, CType>> getTypedefStack(CType value,
            boolean considerReferences) {
        Stack<Pair<Class<? extends CType>, CType>> typedefStack = new Stack<Pair<Class<? extends CType>, CType>>();
        Class<? extends CType> clazz = value.getClass();
        if (considerReferences) {
            this.getTypedefStack(value, clazz, typedefStack);
        } else if (!AbstractCDSEngineBackend.isBuiltInType(clazz) && !this.hasTypeDef(clazz)) {
            this.addToTypedefStack(typedefStack, value, clazz);
        }
        return typedefStack;
    }

    private boolean getTypedefStack(CType value, Class<? extends CType> clazz,
            Stack<Pair<Class<? extends CType>, CType>> typedefStack) {
        boolean addedTypedef = false;
        if (!AbstractCDSEngineBackend.isBuiltInType(clazz)) {
            // type is already declared or is being resolved
            if (this.hasTypeDef(clazz) || m_typedefsInProgress.contains(clazz)) {
                // True tells the caller that the type is available and must stay declared.
                return true;
            }

            // store reference and add to list
            this.addToTypedefStack(typedefStack, value, clazz);
            addedTypedef = true;
            m_typedefsInProgress.add(clazz);

            // resolve super class
            Class<? extends CType> superClazz = (Class<? extends CType>) clazz
                    .getSuperclass();
            // The walk climbs the superclass chain until it reaches a built-in class.
            boolean typedefSuperClazz = this.getTypedefStack(value, superClazz, typedefStack);

            // resolve members
            if (value instanceof Struct) {
                Class<? extends Struct> structClazz = (Class<? extends Struct>) clazz;
                List<CType> members = AbstractCDSEngineBackend.getMembers((Struct) value,
                        structClazz, AbstractCDSEngineBackend.getDefaultMemberSorter(this
                                .getScope()));
                boolean declaresMembers = false;
                for (CType member : members) {
                    this.getTypedefStack(member, member.getClass(), typedefStack);
                    declaresMembers = true;
                }
                m_typedefsInProgress.remove(clazz);
                // A struct with no non-builtin superclass and no members is removed from the stack
                // again and not declared.
                if (typedefSuperClazz || declaresMembers) {
                    // declare the superclass and the type
                    return true;
                } else {
                    // remove the clazz from the typedef stack
                    this.removeFromTypedefStack(typedefStack, clazz);
                    return false;
                }
            }
            m_typedefsInProgress.remove(clazz);
        }
        // Pointers, arrays and functions are followed even when their own class is built in.
        if (value instanceof Ptr) {
            // resolve reference
            Ptr<?> ptr = (Ptr<?>) value;
            return this.getTypedefStack(ptr.getRefPrototype(), ptr.getRefPrototype()
                    .getClass(), typedefStack);
        } else if (value instanceof Array) {
            Array<?> array = (Array<?>) value;
            // Only the first cell is inspected, on the assumption that all cells share its type.
            CType firstCell = AbstractCDSEngineBackend.getFirstCell(array);
            return this.getTypedefStack(firstCell, firstCell.getClass(), typedefStack);
        } else if (value instanceof Function) {
            // resolve return and parameter types
            Function function = (Function) value;
            List<CType> foundTypes = new ArrayList<CType>();
            foundTypes.add(function.getReturnType());
            foundTypes.addAll(function.getParameters());
            for (CType type : foundTypes) {
                this.getTypedefStack(type, type.getClass(), typedefStack);
            }
        }

        return addedTypedef;
    }

    private void addToTypedefStack(
            Stack<Pair<Class<? extends CType>, CType>> typedefStack, CType value,
            Class<? extends CType> clazz) {
        // A class pushed again moves to the top, so it is declared before the types that were
        // pushed earlier.
        this.removeFromTypedefStack(typedefStack, clazz);
        typedefStack.push(new Pair<Class<? extends CType>, CType>(clazz, value));
    }

    private void removeFromTypedefStack(
            Stack<Pair<Class<? extends CType>, CType>> typedefStack,
            Class<? extends CType> clazz) {
        for (Pair<Class<? extends CType>, CType> pair : typedefStack) {
            if (pair.getFirst().equals(clazz)) {
                // The loop stops right after removing, so removing inside the loop does not
                // disturb the iteration.
                typedefStack.remove(pair);
                break;
            }
        }
    }

    /**
     * Attaches a compiler abstraction to the given type class.
     *
     * @param clazz  {@link CType} derived class
     * @param compilerAbstraction  compiler abstraction to be used
     * @throws CDSGenAPIException if a compiler abstraction is already attached to the class
     */
    public void attachCompilerAbstraction(Class<? extends CType> clazz,
            CompilerAbstraction compilerAbstraction) throws CDSGenAPIException {
        // Throws even if the same abstraction is attached again.
        if (m_compAbstr2Type.containsKey(clazz)) {
            throw new CDSGenAPIException("CompilerAbstraction already assigned to Class '"
                    + clazz.getName() + "'");
        }
        m_compAbstr2Type.put(clazz, compilerAbstraction);
    }

    public CompilerAbstraction getAttachedCompilerAbstraction(
            Class<? extends CType> clazz) {
        return m_compAbstr2Type.get(clazz);
    }

    public boolean isAttachedCompilerAbstraction(Class<? extends CType> clazz) {
        return m_compAbstr2Type.containsKey(clazz);
    }

}
