/*
 * Implements the four data-context views over one DCtxt node and the generator Context. Each view
 * is an inner class that reads both fields of its enclosing delegate, so every view created by one
 * delegate acts on the same node. Keyed scalar reads are guarded by has, which also reports absent
 * mandatory parameters through the Context's message service. Structure lookups wrap the resulting
 * nodes with DataContextAdapter.newInstance, while Properties and Signatures evaluate XPath
 * functions on the node and convert the text results to numbers or booleans.
 */
package lorlara.tresos.soad.generator.input.adapter.impl;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.adapter.IDelegates;
import lorlara.tresos.soad.generator.input.adapter.IGlobalData;
import lorlara.tresos.soad.generator.input.adapter.IScalars;
import lorlara.tresos.soad.generator.input.adapter.ISignatures;
import lorlara.tresos.soad.generator.input.adapter.IStructure;
import lorlara.tresos.soad.generator.types.ApiFunctionSemanticsType;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.CommunicationDirection;
import lorlara.tresos.soad.generator.types.TypeType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Package local implementation for data model access objects. The nested classes
 * have to be implemented as non-static classes to get access to
 * {@link #m_context}.
 */
final class DataContextDelegate implements IDelegates {

  private final class Data implements IScalars {

    @Override
    public Boolean getBoolean(final String key) {
      // Null means the parameter is absent or invalid; by then has may already have reported it.
      return has(key) ? m_adaptee.var.getBool(key) : null;
    }

    @Override
    public <T extends Enum<T>> T getEnumeration(final String key, final Class<T> klass, final boolean isExternal) {
      T retValue;
      try {
        retValue = getEnumerationClean(key, klass);
      } catch (final IllegalArgumentException e) {
        // Enum.valueOf throws IllegalArgumentException when the converted text matches no
        // constant. With isExternal the unknown value becomes null; otherwise the exception
        // propagates to the caller.
        if (isExternal) {
          retValue = null;
        } else {
          throw e;
        }
      }
      return retValue;
    }

    private <T extends Enum<T>> T getEnumerationClean(final String key, final Class<T> klass) {
      final String str = getString(key);
      // The stored text goes through DataConverter.convertCamelCaseToUpper with "_" before it is
      // matched against constant names. A null string, meaning an absent key, yields null instead
      // of an exception.
      return (str == null) ? null : Enum.valueOf(klass, DataConverter.convertCamelCaseToUpper(str, "_"));
    }

    @Override
    public BigDecimal getFloat(final String key) {
      return has(key) ? BigDecimal.valueOf(m_adaptee.var.getFloat(key)) : null;
    }

    @Override
    public Long getInteger() {
      // Reads the node's own value rather than a named parameter.
      return (m_adaptee == null) ? null : Long.valueOf(m_adaptee.var.getInt());
    }

    @Override
    public Long getInteger(final String key) {
      return has(key) ? Long.valueOf(m_adaptee.var.getInt(key)) : null;
    }

    @Override
    public AbstractDataContext getReference() {
      // Null when the reference is unset, since newInstance maps a null target to null; Factory
      // relies on this to skip empty references.
      return DataContextAdapter.newInstance(m_adaptee.ref.getRef(), m_context);
    }

    @Override
    public String getString() {
      // Reads the node's own value without going through has.
      return m_adaptee.var.getString();
    }

    @Override
    public String getString(final String key) {
      return has(key) ? m_adaptee.var.getString(key) : null;
    }

    @Override
    public Iterable<String> getStrings(final String key) {
      // Not guarded by has; Arrays.asList wraps the returned array as a fixed-size list.
      return Arrays.asList(m_adaptee.var.getStrings(key));
    }

    /**
     * A key counts as present only when it both exists and is valid. Otherwise, for an enabled
     * parameter, its OPTIONAL attribute (default false) must be true, or else
     * MANDATORY_XDM_PATH_NOT_EXISTING with the node path and key goes to the message service. A
     * disabled parameter returns false without any message.
     */
    @Override
    public boolean has(final String key) {
      final boolean existing = m_adaptee.var.isExisting(key);
      final boolean valid = m_adaptee.var.isValid(key);
      final boolean enabled = m_adaptee.var.isEnabled(key);
      if (existing && valid) {
        return true;
      } else if (enabled) {
        m_context.message.assertTrue(m_adaptee.attr.getBool("OPTIONAL", key, false), GeneratorOperationStatus
          .MANDATORY_XDM_PATH_NOT_EXISTING(m_adaptee.getPath(), key));
      }
      return false;
    }
  }

  /**
   * Each result is XPath text parsed with Long.parseLong, which throws NumberFormatException on
   * empty or non-numeric text.
   */
  private final class Signatures implements ISignatures {

    @Override
    public long getConfigurationSignature() {
      // Signature over the leaf parameters of the first SoAd module configuration whose
      // configuration class is PreCompile.
      final String result = m_adaptee.xpath.getValue(
        "asc:getConfigSignature(as:modconf('SoAd')[1]//*[not(child::*) and (node:configclass() = 'PreCompile')])");
      return Long.parseLong(result);
    }

    @Override
    public long getLinktimeConfigurationSignature() {
      // Same selection as the pre-compile signature, limited to leaves of configuration class
      // Link.
      final String result = m_adaptee.xpath.getValue(
        "asc:getConfigSignature(as:modconf('SoAd')[1]//*[not(child::*) and (node:configclass() = 'Link')])");
      return Long.parseLong(result);
    }

    @Override
    public long getPlatformSignature() {
      final String result = m_adaptee.xpath.getValue("asc:getPlatformSignature()");
      return Long.parseLong(result);
    }

    @Override
    public long getPublicInfoSignature() {
      // Covers the PublishedInformation leaves under CommonPublishedInformation, excluding the
      // Release subtree through node:difference.
      final String result = m_adaptee.xpath
        .getValue("asc:getConfigSignature(node:difference(as:modconf('SoAd')[1]/CommonPublishedInformation//*[not(child::*) and " + "(node:configclass() = 'PublishedInformation')], as:modconf('SoAd')[1]/CommonPublishedInformation/Release))");
      return Long.parseLong(result);
    }
  }

  private final class Properties implements IGlobalData {

    @Override
    public String getAdjacentLayerFunctionName(final String module, final ApiFunctionSemanticsType semantics) {
      // Builds an asc:getApiFunctionName call for SoAd from the module name and the semantics'
      // generic function name, both placed between single quotes.
      return m_adaptee.xpath.getValue(String.format("asc:getApiFunctionName('SoAd', '%s', '%s')", module, semantics.getGenericFunctionName()));
    }

    @Override
    public Long getDataTypeAlignment(final TypeType type) {
      final String result;
      // Arrays and structs have dedicated alignment functions; every other type kind is looked up
      // by its name.
      switch (type) {
        case ARRAY:
          result = m_adaptee.xpath.getValue("asc:getArrayAlignment()");
          break;
        case STRUCT:
          result = m_adaptee.xpath.getValue("asc:getStructAlignment()");
          break;
        default:
          result = m_adaptee.xpath.getValue(String.format("asc:getDataTypeAlignment('%s')", type.getName()));
          break;
      }
      return DataConverter.convertStringToLong(result);
    }

    @Override
    public Long getDataTypeSize(final TypeType type) {
      // Arrays and structs get no size here, so callers receive null for them. Other kinds query
      // asc:getDataTypeSize by type name and convert the text through DataConverter.
      switch (type) {
        case ARRAY:
          return null;
        case STRUCT:
          return null;
        default:
          return DataConverter.convertStringToLong(m_adaptee.xpath.getValue(String.format("asc:getDataTypeSize('%s')", type.getName())));
      }
    }

    @Override
    public Collection<String> getIncludeFileNames(final String module, final ApiTypeType apiType) {
      // Queries includes for the 'ForLowerLayer' side; the several values returned become a
      // fixed-size list.
      return Arrays.asList(m_adaptee.xpath.getValues(String.format("asc:getIncludes('SoAd', '%s', 'ForLowerLayer', '%s')", module, apiType
        .getName())));
    }

    @Override
    public String getPduIdPath(final String module, final ApiTypeType apiType, final CommunicationDirection direction) {
      // Returns the XPath of the PDU id for the module, API type and direction, still as text to
      // be evaluated elsewhere.
      return m_adaptee.xpath.getValue(String.format("asc:getXPathPduId('ForLowerLayer', '%s', '%s', '%s')", module, apiType.getName(), direction
        .getName()));
    }

    @Override
    public String getPduPath(final String module, final ApiTypeType apiType, final CommunicationDirection direction) {
      // Same inputs as getPduIdPath, but asks for the PDU reference path, passing a constant 1 as
      // the last argument.
      return m_adaptee.xpath.getValue(String.format("asc:getXPathPduRef('ForLowerLayer', '%s', '%s', '%s', 1)", module, apiType.getName(),
        direction.getName()));
    }

    @Override
    public String getPlatformEndianness() {
      return m_adaptee.xpath.getValue("asc:getEndianness()");
    }

    @Override
    public boolean isPbcfgMSupportEnabled() {
      // The comparison happens inside XPath, so the text is 'true' only when SoAd is among the
      // modules referenced by PbcfgMBswModules; Boolean.parseBoolean turns any other text into
      // false.
      final String result = m_adaptee.xpath.getValue("node:contains(node:refs(as:modconf('PbcfgM')/PbcfgMBswModules/*/PbcfgMBswModuleRef),"
        + " as:modconf('SoAd')) = 'true'");
      return Boolean.parseBoolean(result);
    }

    @Override
    public boolean isValidConfigMMapEnabled() {
      // Checks that the switch exists before comparing it, so an absent parameter yields false.
      final String result = m_adaptee.xpath.getValue("node:exists(as:modconf('PbcfgM')[1]/PbcfgMGeneral/PbcfgMMapIsValidFunctionToMemSection) "
        + "and as:modconf('PbcfgM')[1]/PbcfgMGeneral/PbcfgMMapIsValidFunctionToMemSection = 'true'");
      return Boolean.parseBoolean(result);
    }
    
    @Override
    public boolean isPbcfgMRelocatableCfgEnable() {
      // No existence check here: the XPath comparison alone decides, and any text other than
      // 'true' parses as false.
      final String result = m_adaptee.xpath.getValue("as:modconf('PbcfgM')/PbcfgMGeneral/PbcfgMRelocatableCfgEnable = 'true'");
      return Boolean.parseBoolean(result);
    }
  }

  private final class Structure implements IStructure {

    /**
     * Wraps each DCtxt only as it is reached, so every next call and every new pass creates a
     * fresh DataContextAdapter; objects from different passes are not the same instances.
     */
    private class IteratorAdapter implements Iterator<AbstractDataContext> {

      private final Iterator<DCtxt> m_adaptedIterator;

      public IteratorAdapter(final Iterator<DCtxt> adaptee) {
        Assert.assertNotNull("adaptee", adaptee);
        m_adaptedIterator = adaptee;
      }

      @Override
      public boolean hasNext() {
        return m_adaptedIterator.hasNext();
      }

      @Override
      public DataContextAdapter next() {
        // A null element from the model becomes null here.
        return DataContextAdapter.newInstance(m_adaptedIterator.next(), m_context);
      }

      @Override
      public void remove() {
        // Removal goes straight to the model's iterator, which decides whether it is supported.
        m_adaptedIterator.remove();
      }
    }

    /**
     * A null key fails the assertion; a missing alternative yields null.
     */
    @Override
    public AbstractDataContext getAlternative(final String key) {
      Assert.assertNotNull("key", key);
      return DataContextAdapter.newInstance(m_adaptee.chc.get(key), m_context);
    }

    @Override
    public AbstractDataContext getChild(final String key) {
      Assert.assertNotNull("key", key);
      return DataContextAdapter.newInstance(m_adaptee.get(key), m_context);
    }

    @Override
    public Iterable<AbstractDataContext> getChildren() {
      // Each call to iterator() asks the node for its children again, so the Iterable can be
      // traversed more than once.
      return new Iterable<AbstractDataContext>() {

        @Override
        @SuppressWarnings({
          "synthetic-access", "unchecked", "rawtypes"
        })
        public Iterator<AbstractDataContext> iterator() {
          // The raw cast adapts the model's child iterator to the Iterator<DCtxt> that
          // IteratorAdapter takes.
          return new IteratorAdapter((Iterator) m_adaptee.getChildren().iterator());
        }
      };
    }

    @Override
    public Iterable<AbstractDataContext> getListByXPath(final String xpath) {
      Assert.assertNotNull("xpath", xpath);
      return new Iterable<AbstractDataContext>() {

        @Override
        @SuppressWarnings({
          "synthetic-access", "unchecked", "rawtypes"
        })
        public Iterator<AbstractDataContext> iterator() {
          // The XPath expression is evaluated again each time an iteration starts.
          return new IteratorAdapter((Iterator) m_adaptee.xpath.getAll(xpath).iterator());
        }
      };

    }

    @Override
    public AbstractDataContext getModule(final String name) {
      // Resolves the module through the generator environment, not through the wrapped node, so
      // the result does not depend on which node this view wraps.
      return DataContextAdapter.newInstance(m_context.environment.gen.getModuleConfigurationDCtxtVariable(name), m_context);
    }

    @Override
    public String getName() {
      return m_adaptee.getName();
    }

    @Override
    public AbstractDataContext getParent() {
      // Null when the model reports no parent.
      return DataContextAdapter.newInstance(m_adaptee.getParent(), m_context);
    }

    @Override
    public String getPath() {
      return m_adaptee.getPath();
    }

    @Override
    public AbstractDataContext getXPath(final String xpath) {
      Assert.assertNotNull("xpath", xpath);
      return DataContextAdapter.newInstance(m_adaptee.xpath.get(xpath), m_context);
    }
  }

  /**
   * Read by every view this delegate creates; the constructor asserts both are non-null.
   */
  private final DCtxt m_adaptee;
  private final Context m_context;

  public DataContextDelegate(final DCtxt adaptee, final Context context) {
    Assert.assertNotNull("adaptee", adaptee);
    Assert.assertNotNull("context", context);
    m_adaptee = adaptee;
    m_context = context;
  }

  @Override
  public IScalars newData() {
    // Each call creates a new view object, but all of them read the same node and Context.
    return new Data();
  }

  @Override
  public IGlobalData newProperties() {
    return new Properties();
  }

  @Override
  public IStructure newStructure() {
    return new Structure();
  }

@Override
public ISignatures newSignatures() {
	return new Signatures();
}
}
