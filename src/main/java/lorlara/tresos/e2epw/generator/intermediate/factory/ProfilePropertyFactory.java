/*
 * Builds the ProfileProperties for one end-to-end protection. create reads the protection's short
 * name and end-to-end description, converts the description's category string to a Profile with
 * Profile.valueOf, and hands the description to the creator registered for that profile in the
 * static CREATORS map. Every creator runs through the shared null checks in
 * createProfileProperties and then fills each property from the description when its isXxxValid
 * flag is set, otherwise from a default constant for that profile. An unknown category or an
 * unregistered profile is reported through the context's fatal channel.
 */
package lorlara.tresos.e2epw.generator.intermediate.factory;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.CustomAttributeGetter;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProfileProperties;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndDescription;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link ProfileProperties} factory.
 */
public class ProfilePropertyFactory
{
    /**
     * Final fallback for the data ID nibble offset, used by all six creators. It applies when the
     * description's nibble offset is not valid and CustomAttributeGetter finds no
     * DATA_ID_NIBBLE_OFFSET attribute on the protection.
     */
    private static final long DATA_ID_NIBBLE_OFFSET_DEFAULT = 12;
    /**
     * Declared as a boxed Long so that null can be returned as the data length when the
     * description marks its data length invalid. ProfileProperties therefore receives null rather
     * than a number in that case.
     */
    private static final Long DEFAULT_DATA_LENGTH = null;
    /**
     * Sync counter start value that every creator uses when isSyncCounterInitValid is false.
     */
    private static final long DEFAULT_SYNC_COUNTER_INIT = 0;

    /**
     * Gets the value of "DataLength" property from {@link IEndToEndDescription}.
     * 
     * @param endToEndDescription
     *            The entity which provides the "DataLength" value
     * @return The data length value
     */
    private static Long getEndToEndDescriptionDataLength(IEndToEndDescription endToEndDescription)
    {
        // Throws IllegalArgumentException on a null description before any getter is called.
        Assert.assertNotNull("endToEndDescription", endToEndDescription); //$NON-NLS-1$
        
        final Long e2eDataLength;
        // getDataLength is read only when the valid flag is set. For example, a valid length of 64
        // yields 64L, and an invalid one yields the null default whatever getDataLength would
        // hold.
        if (endToEndDescription.isDataLengthValid())
        {
            // Unboxes the model value to a long and wraps it in a new Long.
            e2eDataLength = new Long(endToEndDescription.getDataLength().longValue());
        }
        else
        {
            e2eDataLength = DEFAULT_DATA_LENGTH;
        }
        
        // May be null. Profile1Creator, Profile2Creator, both BR222 creators and ProfileVCCCreator
        // pass this value on unchanged; the SAEJ creator uses a fixed length instead.
        return e2eDataLength;
    }
    
    /**
     * Creates a {@link ProfileProperties} object.
     */
    private static abstract class AbstractProfilePropertyCreator
    {
        /**
         * Creates a {@link ProfileProperties} object.
         * 
         * @param endToEndDescription
         *            The source entity which has the profile properties
         * @param protectionName
         *            The short name of the end-to-end protection object
         * @param context
         *            The context
         * @return An {@link ProfileProperties} object
         * @throws IllegalArgumentException
         *             An argument is <code>null</code>
         */
        public ProfileProperties createProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // The null checks live in this shared entry point, so doCreateProfileProperties
            // implementations can dereference endToEndDescription without checking it.
            // protectionName and context are checked as well, although none of the shown creators
            // read them.
            Assert.assertNotNull("endToEndDescription", endToEndDescription); //$NON-NLS-1$
            Assert.assertNotNull("protectionName", protectionName); //$NON-NLS-1$
            Assert.assertNotNull("context", context); //$NON-NLS-1$
            
            // Template method: each subclass supplies only the profile-specific construction, and
            // callers must enter through createProfileProperties so that the checks above run
            // first.
            return doCreateProfileProperties(endToEndDescription, protectionName, context);
        }
        
        /**
         * Creates a {@link ProfileProperties} object.
         * 
         * @param endToEndDescription
         *            The source entity which has the profile properties
         * @param protectionName
         *            The short name of the end-to-end protection object
         * @param context
         *            The context
         * @return An {@link ProfileProperties} object
         */
        protected abstract ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context);
    }
    
    /**
     * Creator for {@link Profile#PROFILE_01}.
     */
    private static class Profile1Creator extends AbstractProfilePropertyCreator
    {
        /**
         * Profile 1 default for the maximum count of missing or repeated data, used when the
         * description's flag is invalid. It is 14 here, while profiles 2, BR222 and SAEJ use 15.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 14;
        /**
         * Profile 1 default for the maximum delta counter init, used only when
         * isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 14;
        /**
         * Unlike profile 2, profile 1 takes its CRC offset from the description. This 0 applies
         * only when isCrcOffsetValid is false.
         */
        private static final long DEFAULT_CRC_OFFSET = 0;
        /**
         * Counter offset used only when isCounterOffsetValid is false. A valid offset of 16, for
         * example, is passed through as 16.
         */
        private static final long DEFAULT_COUNTER_OFFSET = 8;
        
        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // The arguments follow the ProfileProperties constructor order: profile, CRC offset,
            // counter offset, data ID mode, data IDs, data length, max delta counter init, max
            // no-new-or-repeated data, sync counter init, data ID nibble offset. The nibble offset
            // resolves in three steps: the description's value if valid, else the protection's
            // custom attribute, else 12.
            return new ProfileProperties(
                    Profile.PROFILE_01,
                    endToEndDescription.isCrcOffsetValid()
                            ? endToEndDescription.getCrcOffset().longValue() : DEFAULT_CRC_OFFSET,
                    endToEndDescription.isCounterOffsetValid()
                            ? endToEndDescription.getCounterOffset().longValue() : DEFAULT_COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    endToEndDescription.getDataIds(),
                    getEndToEndDescriptionDataLength(endToEndDescription),
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }
    
    /**
     * Creator for {@link Profile#PROFILE_02}.
     */
    private static class Profile2Creator extends AbstractProfilePropertyCreator
    {
        /**
         * Profile 2 uses a fixed CRC offset of 0, so a CRC offset in the description is never read
         * for this profile.
         */
        private static final long CRC_OFFSET = 0;
        /**
         * Fixed counter offset of 8; the description's counter offset is ignored for profile 2.
         */
        private static final long COUNTER_OFFSET = 8;
        /**
         * Profile 2 default of 15, one higher than the 14 used by profiles 1 and VCC.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 15;
        /**
         * Used when isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 15;
        
        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // Same valid-flag-or-default pattern as profile 1, except that both offsets come from
            // the fixed constants above instead of the description.
            return new ProfileProperties(
                    Profile.PROFILE_02,
                    CRC_OFFSET,
                    COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    endToEndDescription.getDataIds(),
                    getEndToEndDescriptionDataLength(endToEndDescription),
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }
    
    /**
     * Creator for {@link Profile#PROFILE_DAI_BR222_ID}.
     */
    private static class ProfileDAI_BR222_IDCreator extends AbstractProfilePropertyCreator
    {
        /**
         * Fixed CRC offset, the same value as profile 2; the description's CRC offset is not
         * consulted.
         */
        private static final long CRC_OFFSET = 0;
        /**
         * Fixed counter offset of 8; the description's counter offset is not consulted.
         */
        private static final long COUNTER_OFFSET = 8;
        /**
         * Default of 15, used when the description's flag is invalid.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 15;
        /**
         * Default of 15, used when isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 15;
        
        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // Built exactly like profile 2 apart from the PROFILE_DAI_BR222_ID tag, so a change to
            // one of these creators usually needs the same change in the other.
            return new ProfileProperties(
                    Profile.PROFILE_DAI_BR222_ID,
                    CRC_OFFSET,
                    COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    endToEndDescription.getDataIds(),
                    getEndToEndDescriptionDataLength(endToEndDescription),
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }
    
    /**
     * Creator for {@link Profile#PROFILE_DAI_BR222_noID}.
     */
    private static class ProfileDAI_BR222_noIDCreator extends AbstractProfilePropertyCreator
    {
        /**
         * Fixed CRC offset, identical to the BR222_ID creator.
         */
        private static final long CRC_OFFSET = 0;
        /**
         * Fixed counter offset of 8, identical to the BR222_ID creator.
         */
        private static final long COUNTER_OFFSET = 8;
        /**
         * Default of 15, used when the description's flag is invalid.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 15;
        /**
         * Default of 15, used when isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 15;
        
        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // Same construction as the BR222_ID creator; only the PROFILE_DAI_BR222_noID tag
            // differs.
            return new ProfileProperties(
                    Profile.PROFILE_DAI_BR222_noID,
                    CRC_OFFSET,
                    COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    endToEndDescription.getDataIds(),
                    getEndToEndDescriptionDataLength(endToEndDescription),
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }

    /**
     * Creator for {@link Profile#PROFILE_DAI_SAEJ}.
     */
    private static class ProfileDAI_SAEJCreator extends AbstractProfilePropertyCreator
    {
        /**
         * Fixed CRC offset; unlike the other profiles it is negative. It is passed as is, and the
         * description's CRC offset is never read.
         */
        private static final long CRC_OFFSET = -8;
        /**
         * Fixed counter offset, also negative, passed unchanged to ProfileProperties.
         */
        private static final long COUNTER_OFFSET = -12;
        /**
         * Fixed data length. For this profile the description's DataLength is ignored, and
         * getEndToEndDescriptionDataLength is not called.
         */
        private static final long DATA_LENGTH = 64;
        // Used when the model specifies no data IDs
        private static final List<? extends Long> DATA_ID_DEFAULT =
        		Arrays.asList(new Long[] {0L});
        /**
         * Default of 15, used when the description's flag is invalid.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 15;
        /**
         * Default of 15, used when isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 15;

        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context) {
            
        	// The list is read once and then size() is called on it, so getDataIds must not return
        	// null here.
        	List<? extends Long> dataIds = endToEndDescription.getDataIds();
            // An empty data ID list is replaced by the one-element list [0], while a non-empty
            // list such as [5, 7] passes through unchanged. The other fields follow the usual
            // valid-flag-or-default pattern.
            return new ProfileProperties(
                    Profile.PROFILE_DAI_SAEJ,
                    CRC_OFFSET,
                    COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    dataIds.size()==0 ? DATA_ID_DEFAULT : dataIds,
                    DATA_LENGTH,
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }
    
    /**
     * Creator for {@link Profile#ProfileVCC}.
     */
    private static class ProfileVCCCreator extends AbstractProfilePropertyCreator
    {

        /**
         * VCC uses the same value of 14 as profile 1, not the 15 used by profile 2.
         */
        private static final long DEFAULT_MAX_NO_OR_REPEATED_DATA = 14;
        /**
         * Used when isMaxDeltaCounterInitValid is false.
         */
        private static final long DEFAULT_MAX_DELTA_COUNTER_INIT = 14;
        /**
         * VCC, like profile 1, reads the CRC offset from the description; 0 applies only when the
         * offset is not valid.
         */
        private static final long DEFAULT_CRC_OFFSET = 0;
        /**
         * Counter offset used only when isCounterOffsetValid is false.
         */
        private static final long DEFAULT_COUNTER_OFFSET = 8;
        
        @Override
        protected ProfileProperties doCreateProfileProperties(
                IEndToEndDescription endToEndDescription, String protectionName,
                AbstractContext context)
        {
            // Constructed exactly like profile 1 apart from the ProfileVCC tag.
            return new ProfileProperties(
                    Profile.ProfileVCC,
                    endToEndDescription.isCrcOffsetValid()
                            ? endToEndDescription.getCrcOffset().longValue() : DEFAULT_CRC_OFFSET,
                    endToEndDescription.isCounterOffsetValid()
                            ? endToEndDescription.getCounterOffset().longValue() : DEFAULT_COUNTER_OFFSET,
                    endToEndDescription.getDataIdMode(),
                    endToEndDescription.getDataIds(),
                    getEndToEndDescriptionDataLength(endToEndDescription),
                    endToEndDescription.isMaxDeltaCounterInitValid() ? endToEndDescription
                            .getMaxDeltaCounterInit().longValue() : DEFAULT_MAX_DELTA_COUNTER_INIT,
                    endToEndDescription.isMaxNoNewOrRepeatedDataValid() ? endToEndDescription
                            .getMaxNoNewOrRepeatedData() : DEFAULT_MAX_NO_OR_REPEATED_DATA,
                    endToEndDescription.isSyncCounterInitValid()
                            ? endToEndDescription.getSyncCounterInit() : DEFAULT_SYNC_COUNTER_INIT,
                    endToEndDescription.isDataIdNibbleOffsetValid()
                            ? endToEndDescription.getDataIdNibbleOffset()
                            : CustomAttributeGetter.getAttribute(
                                    endToEndDescription.getEndToEndProtection(),
                                    CustomAttributeGetter.DATA_ID_NIBBLE_OFFSET,
                                    DATA_ID_NIBBLE_OFFSET_DEFAULT));
        }
    }
    
    /**
     * Creator mapped to {@link Profile}.
     */
    private static final Map<Profile, AbstractProfilePropertyCreator> CREATORS =
            new LinkedHashMap<Profile, AbstractProfilePropertyCreator>();
    
    /**
     * Fills the registry once, during class initialization. Any Profile value not put here is
     * rejected by create as unsupported.
     */
    static
    {
        // Initialize creators
        CREATORS.put(Profile.PROFILE_01, new Profile1Creator());
        CREATORS.put(Profile.PROFILE_02, new Profile2Creator());
        CREATORS.put(Profile.PROFILE_DAI_SAEJ, new ProfileDAI_SAEJCreator());
        CREATORS.put(Profile.PROFILE_DAI_BR222_ID, new ProfileDAI_BR222_IDCreator());
        CREATORS.put(Profile.PROFILE_DAI_BR222_noID, new ProfileDAI_BR222_noIDCreator());
        // The registry keeps one shared creator per profile. The creators hold only static
        // constants, so they carry no state between calls.
        CREATORS.put(Profile.ProfileVCC, new ProfileVCCCreator());
    }
    
    /**
     * Creates a {@link ProfileProperties} object.
     * 
     * @param protection
     *            The end-to-end protection object
     * @param context
     *            The context
     * @return An {@link ProfileProperties} object
     * @throws IllegalArgumentException
     *             An argument is <code>null</code>
     */
    public ProfileProperties create(IEndToEndProtection protection, AbstractContext context)
    {
        // Throws IllegalArgumentException on a null argument before the protection is read.
        Assert.assertNotNull("protection", protection); //$NON-NLS-1$
        Assert.assertNotNull("context", context); //$NON-NLS-1$
        
        // Get the protection name
        final String protectionName = protection.getShortName();
        
        // Get the end-to-end description
        final IEndToEndDescription endToEndDescription = protection.getEndToEndProfile();
        
        // The try covers the enum lookup and the creator call. An IllegalArgumentException from
        // createProfileProperties, for example from its null check on protectionName, also lands
        // in the catch below and is reported as an unsupported profile.
        try
        {
            // Enum.valueOf needs an exact, case-sensitive match with a constant name. Any other
            // category string throws IllegalArgumentException, which the catch below reports using
            // the raw category string.
            final Profile profile = Profile.valueOf(endToEndDescription.getCategory());
            // Reports the profile as unsupported when it is a valid enum constant but has no entry
            // in CREATORS.
            context.fatal.assertTrue(
                    CREATORS.containsKey(profile),
                    GeneratorOperationStatus.PROFILE_NOT_SUPPORTED(profile.toString()));
            // Delegates to the profile's creator through the checked entry point, not
            // doCreateProfileProperties.
            return CREATORS.get(profile).createProfileProperties(
                    endToEndDescription, protectionName, context);
        }
        catch (final IllegalArgumentException ex)
        {
            // Notify about the unsupported profile
            context.fatal.notify(GeneratorOperationStatus.PROFILE_NOT_SUPPORTED(endToEndDescription.getCategory()));
        }
        
        // Return on error
        return null;
    }   
}
