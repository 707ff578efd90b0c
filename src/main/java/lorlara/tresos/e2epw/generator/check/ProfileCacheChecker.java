/*
 * Validates the end-to-end protections gathered in a Cache against per-profile constraints,
 * routing every verdict through context.message assertions. The public check asserts that the
 * cache names exactly one ECU. It then walks each protection through a chain of gates (short name,
 * description, category, known profile) and hands survivors to the profile checker found in a
 * static map keyed by category. Each checker tests presence, fixed values, ranges and, for data
 * length, divisibility by 8, usually using one assertion's boolean result to decide whether a
 * dependent value may be read. isInter decides whether the offset and length rules apply at all.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndDescription;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Cache-Checker
 */
public class ProfileCacheChecker implements AbstractChecker<Cache>
{

	// -----------------------------------

	/**
	 * Interface for Profile-Checkers
	 */
	private static interface IDescriptionChecker
	{
		// ---------------------------------
		// Constants
		// ---------------------------------

		String VARNAME_MAX_DELTA_COUNTER_INIT = "maxDeltaCounterInit";
		/**
		 * These names are passed into the status objects as the property label, so each report
		 * names the description field involved. As interface constants they are implicitly static
		 * and final, and all six checkers below share them.
		 */
		String VARNAME_DATA_ID = "dataId";
		String VARNAME_DATA_ID_MODE = "dataIdMode";
		String VARNAME_DATA_LENGTH = "dataLength";
		String VARNAME_CRC_OFFSET = "crcOffset";
		String VARNAME_COUNTER_OFFSET = "counterOffset";
		String VARNAME_MAX_NO_NEW_OR_REPEATED_DATA = "maxNoNewOrRepeatedData";
		String VARNAME_SYNC_COUNTER_INIT = "syncCounterInit";

		/**
		 * Checks the E2E-Description including its properties.
		 */
		void check(final Cache cache,
			   final String protectionName, 
			   final IEndToEndDescription desc,
			   final AbstractContext context);
	}

	// --------------------------------------------------------------------------------------------
	// Specific checkers

	/**
	 * Checker class for profile 01.<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class Profile1Checker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private final String PROFILE_NAME = Profile.PROFILE_01.getName();

		/**
		 * Constraint identifiers are never evaluated here; they are only handed to the
		 * GeneratorOperationStatus factories. This one accompanies the missing crcOffset,
		 * counterOffset, dataLength and dataId statuses.
		 */
		private static final String CONSTR_PROPERTY_EXISTANCE = "constr_1113";

		/**
		 * Tagged on both the data length range status and the divisibility-by-8 status.
		 */
		private static final String CONSTR_DATA_LENGTH = "constr_1116";

		/**
		 * Shared by the data ID count status and every per-element range status.
		 */
		private static final String CONSTR_DATA_ID = "constr_1111";

		/**
		 * Used only for the dataIdMode range status, which is reached after the presence assertion
		 * has passed.
		 */
		private static final String CONSTR_DATA_ID_MODE = "constr_1112";

		/**
		 * Labels the maxDeltaCounterInit range status, which is only evaluated when that value is
		 * present.
		 */
		private static final String CONSTR_MAX_DELTA_COUNTER = "constr_1117";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final long REQUIRED_DATA_LENGTH_MIN = 1;

		/**
		 * The length bounds go to assertInRange with a warning-type status, and the same length
		 * must also divide by 8. So 240 satisfies both checks, while 100 is within the bounds but
		 * leaves 100 % 8 = 4 and fails divisibility.
		 */
		private static final long REQUIRED_DATA_LENGTH_MAX = 240;

		/**
		 * Exactly one data ID is expected. The count assertion does not stop the loop that
		 * follows, so each element is still range-checked.
		 */
		private static final int REQUIRED_DATA_ID_SIZE = 1;

		private static final long REQUIRED_DATA_ID_MIN = 0;

		/**
		 * Each data ID must fit 0..65535, the span of an unsigned 16-bit value (2^16 - 1 = 65535).
		 */
		private static final long REQUIRED_DATA_ID_MAX = 65535;

		private static final long REQUIRED_DATA_ID_MODE_MIN = 0;

		/**
		 * dataIdMode is only range-checked after its presence assertion succeeds, so an absent
		 * mode never reaches these bounds.
		 */
		private static final long REQUIRED_DATA_ID_MODE_MAX = 3;

		private static final long REQUIRED_MAX_DELTA_COUNTER_MIN = 0;

		/**
		 * Upper bound for maxDeltaCounterInit; for example 15 lies above it and fails.
		 */
		private static final long REQUIRED_MAX_DELTA_COUNTER_MAX = 14;

		/**
		 * Checks the E2E-Description of the given endToEndProtection.
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{
			/*
			 * Check for valid CRC- and CounterOffset if protection is inter
			 */
			if (isInter(desc))
			{
				// Within the inter branch both offsets must be present. Only presence is asserted;
				// this profile never reads the offset values themselves.
				context.message.assertTrue(desc.isCrcOffsetValid(), GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_CRC_OFFSET, CONSTR_PROPERTY_EXISTANCE));
				// This assertion does not depend on the previous one, so a description lacking
				// both offsets gets both presence checks.
				context.message.assertTrue(desc.isCounterOffsetValid(), GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_COUNTER_OFFSET, CONSTR_PROPERTY_EXISTANCE));
			}
			/*
			 * Check for valid dataIdMode
			 */
			if (context.message.assertTrue(desc.isDataIdModeValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID_MODE, "")))
			{
				// valid dataIdMode without error, do range-check
				long dataIdMode = desc.getDataIdMode();
				// Reached only when the presence assertion returned true, so getDataIdMode is read
				// only for a valid value. For example, a mode of 4 lies above
				// REQUIRED_DATA_ID_MODE_MAX = 3.
				context.message.assertInRange(dataIdMode, REQUIRED_DATA_ID_MODE_MIN, REQUIRED_DATA_ID_MODE_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID_MODE, VARNAME_DATA_ID_MODE,
								dataIdMode, REQUIRED_DATA_ID_MODE_MIN, REQUIRED_DATA_ID_MODE_MAX));
			}

			/*
			 * Check for valid length depending on protection
			 */
			if (isInter(desc) && context.message.assertTrue(desc.isDataLengthValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_LENGTH, CONSTR_PROPERTY_EXISTANCE)))
			{
				// valid dataLength without error, do range-check
				long dataLength = desc.getDataLength();
				// The && in the condition short-circuits. For a non-inter protection the presence
				// assertion is never evaluated, so a missing length goes unchecked. When it is
				// checked, the range uses the warning-type status, unlike profile 02.
				context.message.assertInRange(dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE_WARNING(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH,
								dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX));
				// check for divisibility by eight
				context.message.assertEqual(dataLength % 8, 0L, GeneratorOperationStatus
						.PROFILE_PROPERTY_DIVISIBILITY(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH, dataLength, 8));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// Unlike dataIdMode, an absent maxDeltaCounterInit is skipped without any
				// assertion. Only a present value is range-checked, so 14 passes and 15 fails.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX));
			}

			/*
			 * Check for existing dataIds, their count and ranges
			 */
			// check and get dataId (lists)
			final List<? extends Long> dataIds = desc.getDataIds();
			// The boolean result guards every size() and get() below, so a null list never reaches
			// them.
			if (context.message.assertNotNull(dataIds, GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE)))
			{
				// non null datalist
				context.message.assertNotEqual(dataIds.size(), 0, GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE));
				// correct length
				context.message.assertEqual(dataIds.size(), REQUIRED_DATA_ID_SIZE, GeneratorOperationStatus
						.WRONG_DATA_ID_LENGTH(protectionName, PROFILE_NAME, REQUIRED_DATA_ID_SIZE, CONSTR_DATA_ID));
				// The loop runs to the actual list size, not REQUIRED_DATA_ID_SIZE. A list of two
				// IDs therefore fails the count check and still has both elements range-checked,
				// while an empty list skips the loop entirely.
				for (int i = 0; i < dataIds.size(); i++)
				{
					// correct ranges
					context.message.assertInRange(dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX, GeneratorOperationStatus
							.PROFILE_DATA_ID_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID, i,
									dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX));
				}
			}
		}

	}

	/**
	 * Checker class for profile 02.<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class Profile2Checker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private final static String PROFILE_NAME = Profile.PROFILE_02.getName();

		/* constraints */

		private static final String CONSTR_PROPERTY_EXISTANCE = "constr_1118";

		/**
		 * Labels both the data length range status and the divisibility status for profile 02.
		 */
		private static final String CONSTR_DATA_LENGTH = "constr_1119";

		/**
		 * Shared by the data ID count status and the per-element range statuses.
		 */
		private static final String CONSTR_DATA_ID = "constr_1120";

		/**
		 * Labels the maxDeltaCounterInit range status, checked only when the value is present.
		 */
		private static final String CONSTR_MAX_DELTA_COUNTER = "constr_1121";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final int REQUIRED_DATA_ID_SIZE = 16;

		/**
		 * The data length spans 0..65535 and must also be a multiple of 8. 65535 is in range but
		 * 65535 % 8 = 7, so 65528 (8 * 8191) is the largest length that passes both checks.
		 */
		private static final long REQUIRED_DATA_LENGTH_MIN = 0;

		private static final long REQUIRED_DATA_LENGTH_MAX = 65535;

		/**
		 * Together with REQUIRED_DATA_ID_SIZE = 16, this profile expects sixteen data IDs, each
		 * within 0..255, the span of one unsigned byte.
		 */
		private static final long REQUIRED_DATA_ID_MIN = 0;

		private static final long REQUIRED_DATA_ID_MAX = 255;

		private static final long REQUIRED_MAX_DELTA_COUNTER_MIN = 0;

		/**
		 * Allows maxDeltaCounterInit up to 15, one more than profile 01 and VCC accept.
		 */
		private static final long REQUIRED_MAX_DELTA_COUNTER_MAX = 15;

		// ---------------------------------
		// Methods
		// ---------------------------------

		/**
		 * Checks the description of the given endToEndProtection.
		 * 
		 * @param context
		 *            the ESL-context to be used for logging (PublicationArea).
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{
			/*
			 * Check for valid length if protection is inter
			 */
			if (isInter(desc) && context.message.assertTrue(desc.isDataLengthValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_LENGTH, CONSTR_PROPERTY_EXISTANCE)))
			{
				// valid dataLength without error, do range-check
				long dataLength = desc.getDataLength();
				// No offset checks come before this in profile 02; it validates only data length,
				// maxDeltaCounterInit and data IDs. The range here uses the error-type status
				// rather than a warning.
				context.message.assertInRange(dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH,
								dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX));
				// check for divisibility by eight
				context.message.assertEqual(dataLength % 8, 0L, GeneratorOperationStatus
						.PROFILE_PROPERTY_DIVISIBILITY(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH, dataLength, 8));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// An absent maxDeltaCounterInit is skipped without assertion; a present 16 fails
				// against the maximum of 15.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX));
			}

			/*
			 * Check for existing dataIds, their count and ranges
			 */
			// check and get dataId (lists)
			final List<? extends Long> dataIds = desc.getDataIds();
			// The boolean result guards the size and element accesses, so a null list is reported
			// once and goes no further.
			if (context.message.assertNotNull(dataIds, GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE)))
			{
				// non null datalist
				Integer dataIdsSize = dataIds.size();
				// The boxed size is compared with 0 here and with 16 next. An empty list therefore
				// fails both the non-zero and the size-16 assertion.
				context.message.assertNotEqual(dataIdsSize, 0, GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE));
				// correct length
				context.message.assertEqual(dataIdsSize, REQUIRED_DATA_ID_SIZE, GeneratorOperationStatus
						.WRONG_DATA_ID_LENGTH(protectionName, PROFILE_NAME, REQUIRED_DATA_ID_SIZE, CONSTR_DATA_ID));
				// For example, a list of 16 IDs whose index 3 holds 300 passes the count check but
				// fails the range check for i = 3 only.
				for (int i = 0; i < dataIds.size(); i++)
				{
					// correct ranges
					context.message.assertInRange(dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX, GeneratorOperationStatus
							.PROFILE_DATA_ID_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID, i,
									dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX));
				}
			}
		}

	}

	/**
	 * Checker class for profile DAI SAEJ.<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class ProfileDAI_SAEJChecker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private static final String PROFILE_NAME = Profile.PROFILE_DAI_SAEJ.getName();

		/* constraints */

		private static final String CONSTR_PROPERTY_EXISTANCE = "EB_constr_1004";

		/**
		 * For this profile the data length status reports a fixed-value mismatch, not a range or
		 * divisibility failure.
		 */
		private static final String CONSTR_DATA_LENGTH = "EB_constr_1005";

		/**
		 * Shared by the data ID count status and the per-element range statuses.
		 */
		private static final String CONSTR_DATA_ID = "EB_constr_1006";

		private static final String CONSTR_MAX_DELTA_COUNTER_INIT = "EB_constr_1007";

		/**
		 * Labels the exact-value mismatch status for crcOffset, raised only when the offset is
		 * present.
		 */
		private static final String CONSTR_CRC_OFFSET = "EB_constr_1008";

		private static final String CONSTR_COUNTER_OFFSET = "EB_constr_1009";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final int REQUIRED_DATA_ID_SIZE = 1;

		/**
		 * A single data ID in 0..255 is expected.
		 */
		private static final long REQUIRED_DATA_ID_MIN = 0;

		private static final long REQUIRED_DATA_ID_MAX = 255;

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MIN = 0;

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MAX = 15;

		/**
		 * The data length is one fixed value, compared with assertEqual rather than a range, so 72
		 * or 56 both fail.
		 */
		private static final long REQUIRED_DATA_LENGTH = 64;

		/**
		 * Both offsets are compared for exact equality, and only when the description defines
		 * them.
		 */
		private static final long REQUIRED_CRC_OFFSET = 56;

		private static final long REQUIRED_COUNTER_OFFSET = 52;

		/**
		 * Checks the description of the given endToEndProtection.
		 * 
		 * @param context
		 *            the ESL-context to be used for logging (PublicationArea).
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{
			/*
			 * Check for valid CRC- and CounterOffset if protection is inter
			 */
			// if defined...
			if (isInter(desc) && desc.isCrcOffsetValid())
			{
				// valid crcOffset without error, do value-check
				long crcOffset = desc.getCrcOffset();
				// The presence flag here is a plain condition, not an assertion. A missing
				// crcOffset therefore passes unremarked, while a present 48 fails against the
				// required 56.
				context.message.assertEqual(crcOffset, REQUIRED_CRC_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_CRC_OFFSET, REQUIRED_CRC_OFFSET, crcOffset, CONSTR_CRC_OFFSET));
			}

			// if defined...
			if (isInter(desc) && desc.isCounterOffsetValid())
			{
				// valid counterOffset without error, do value-check
				long counterOffset = desc.getCounterOffset();
				// Same pattern as crcOffset: an absent counterOffset is not reported, a present 52
				// passes, and any other value fails.
				context.message.assertEqual(counterOffset, REQUIRED_COUNTER_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_COUNTER_OFFSET, REQUIRED_COUNTER_OFFSET, counterOffset, CONSTR_COUNTER_OFFSET));
			}

			/*
			 * Check for valid length
			 */
			if (isInter(desc) && desc.isDataLengthValid())
			{
				// valid dataLength without error, do value-check
				Long dataLength = desc.getDataLength();
				// The boxed Long from the getter is compared with the long 64, so a length of 72
				// fails. An absent length is not asserted for this profile, because
				// isDataLengthValid is used as a plain condition.
				context.message.assertEqual(dataLength, REQUIRED_DATA_LENGTH, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_DATA_LENGTH, REQUIRED_DATA_LENGTH, dataLength, CONSTR_DATA_LENGTH));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// Only a present value is checked, against 0..15.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER_INIT, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX));
			}

			/*
			 * Check for existing dataIds, their count and ranges
			 */
			// check and get dataId (lists)
			final List<? extends Long> dataIds = desc.getDataIds();
			// Guards the list accesses below so a null list stops here.
			if (context.message.assertNotNull(dataIds, GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE)))
			{
				// non null datalist
				Integer dataIdsSize = dataIds.size();
				// An empty list fails both this non-zero assertion and the size-1 assertion that
				// follows.
				context.message.assertNotEqual(dataIdsSize, 0, GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE));
				// correct length
				context.message.assertEqual(dataIdsSize, REQUIRED_DATA_ID_SIZE, GeneratorOperationStatus
						.WRONG_DATA_ID_LENGTH(protectionName, PROFILE_NAME, REQUIRED_DATA_ID_SIZE, CONSTR_DATA_ID));
				// Every element is visited even when the count assertion failed, so a two-element
				// list gets two range checks.
				for (int i = 0; i < dataIds.size(); i++)
				{
					// Each element is unboxed once, and the same value feeds both the range check
					// and its status.
					long dataIdI = dataIds.get(i);
					// correct ranges
					context.message.assertInRange(dataIdI, REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX, GeneratorOperationStatus
							.PROFILE_DATA_ID_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID, i,
									dataIdI, REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX));
				}
			}
		}

	}

	/**
	 * Checker class for profile DAI BR222 (with data id).<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class ProfileDAI_BR222_IDChecker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private static final String PROFILE_NAME = Profile.PROFILE_DAI_BR222_ID.getName();

		/* constraints */

		private static final String CONSTR_PROPERTY_EXISTANCE = "EB_constr_1011";

		/**
		 * Labels the data length range status and the divisibility status for the BR222 variant
		 * with data ID.
		 */
		private static final String CONSTR_DATA_LENGTH = "EB_constr_1012";

		/**
		 * Shared by the data ID count status and each per-element range status.
		 */
		private static final String CONSTR_DATA_ID = "EB_constr_1013";

		private static final String CONSTR_MAX_DELTA_COUNTER_INIT = "EB_constr_1014";

		/**
		 * Labels the exact-value status for crcOffset, raised only when the offset is present.
		 */
		private static final String CONSTR_CRC_OFFSET = "EB_constr_1016";

		private static final String CONSTR_COUNTER_OFFSET = "EB_constr_1017";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final int REQUIRED_DATA_ID_SIZE = 1;

		/**
		 * One data ID in 0..255 is expected, as for the SAEJ profile.
		 */
		private static final long REQUIRED_DATA_ID_MIN = 0;

		private static final long REQUIRED_DATA_ID_MAX = 255;

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MIN = 0;

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MAX = 15;

		/**
		 * The length must lie within 16..2048 and be a multiple of 8. For example, 2048 passes
		 * both, while 20 is in range but 20 % 8 = 4.
		 */
		private static final long REQUIRED_DATA_LENGTH_MIN = 16;

		private static final long REQUIRED_DATA_LENGTH_MAX = 2048;		

		/**
		 * The CRC offset must be 0 and the counter offset 8, compared exactly and only when
		 * present.
		 */
		private static final long REQUIRED_CRC_OFFSET = 0;

		private static final long REQUIRED_COUNTER_OFFSET = 8;

		/**
		 * Checks the description of the given endToEndProtection.
		 * 
		 * @param context
		 *            the ESL-context to be used for logging (PublicationArea).
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{

			/*
			 * Check for valid CRC- and CounterOffset if protection is inter
			 */
			// if defined...
			if (isInter(desc) && desc.isCrcOffsetValid())
			{
				// valid crcOffset without error, do value-check
				Long crcOffset = desc.getCrcOffset();
				// Presence is a plain condition here, so an absent crcOffset is not reported; a
				// present value other than 0 fails.
				context.message.assertEqual(crcOffset, REQUIRED_CRC_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_CRC_OFFSET, REQUIRED_CRC_OFFSET, crcOffset, CONSTR_CRC_OFFSET));
			}

			// if defined...
			if (isInter(desc) && desc.isCounterOffsetValid())
			{
				// valid counterOffset without error, do value-check
				Long counterOffset = desc.getCounterOffset();
				// A present counterOffset must equal 8; for example, 16 fails.
				context.message.assertEqual(counterOffset, REQUIRED_COUNTER_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_COUNTER_OFFSET, REQUIRED_COUNTER_OFFSET, counterOffset, CONSTR_COUNTER_OFFSET));
			}

			/*
			 * Check for valid length
			 */
			if (isInter(desc) && context.message.assertTrue(desc.isDataLengthValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_LENGTH, CONSTR_PROPERTY_EXISTANCE)))
			{
				// valid length without error, do range-check
				long dataLength = desc.getDataLength();
				// Unlike the offsets, the data length is mandatory for an inter protection,
				// because its presence check is an assertion whose result gates this range check.
				context.message.assertInRange(dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH,
								dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX));
				// check for divisibility by eight
				context.message.assertEqual(dataLength % 8, 0L, GeneratorOperationStatus
						.PROFILE_PROPERTY_DIVISIBILITY(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH, dataLength, 8));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// A present maxDeltaCounterInit must fall within 0..15; an absent one is skipped.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER_INIT, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX));
			}

			/*
			 * Check for existing dataIds, their count and ranges
			 */
			// check and get dataId (lists)
			final List<? extends Long> dataIds = desc.getDataIds();
			// The null check gates every list access below.
			if (context.message.assertNotNull(dataIds, GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE)))
			{
				// non null datalist
				Integer dataIdsSize = dataIds.size();
				// An empty list fails this assertion and also the size-1 assertion that follows.
				context.message.assertNotEqual(dataIdsSize, 0, GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE));
				// correct length
				context.message.assertEqual(dataIdsSize, REQUIRED_DATA_ID_SIZE, GeneratorOperationStatus
						.WRONG_DATA_ID_LENGTH(protectionName, PROFILE_NAME, REQUIRED_DATA_ID_SIZE, CONSTR_DATA_ID));
				// Iterates the real list length, so extra IDs beyond the expected single one are
				// still range-checked.
				for (int i = 0; i < dataIds.size(); i++) {
					// correct ranges
					long dataIdI = dataIds.get(i);
					// For example, dataIdI = 256 exceeds REQUIRED_DATA_ID_MAX = 255 and fails for
					// that index.
					context.message.assertInRange(dataIdI, REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX, GeneratorOperationStatus
							.PROFILE_DATA_ID_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID, i,
									dataIdI, REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX));
				}
			}
		}

	}

	/**
	 * Checker class for profile DAI BR222 (without data id).<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class ProfileDAI_BR222_noIDChecker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private static final String PROFILE_NAME = Profile.PROFILE_DAI_BR222_noID.getName();

		/* constraints */

		private static final String CONSTR_PROPERTY_EXISTANCE = "EB_constr_1019";

		/**
		 * Labels the data length range and divisibility statuses for the BR222 variant without
		 * data ID.
		 */
		private static final String CONSTR_DATA_LENGTH = "EB_constr_1020";

		private static final String CONSTR_MAX_DELTA_COUNTER_INIT = "EB_constr_1021";

		/**
		 * Labels the exact-value status for crcOffset when present.
		 */
		private static final String CONSTR_CRC_OFFSET = "EB_constr_1023";

		private static final String CONSTR_COUNTER_OFFSET = "EB_constr_1024";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MIN = 0;

		private static final long REQUIRED_MAX_DELTA_COUNTER_INIT_MAX = 15;

		/**
		 * Same length rules as the variant with data ID: 16..2048 and a multiple of 8, so 24
		 * passes and 30 fails divisibility.
		 */
		private static final long REQUIRED_DATA_LENGTH_MIN = 16;

		private static final long REQUIRED_DATA_LENGTH_MAX = 2048;		

		/**
		 * Same fixed offsets as the variant with data ID: CRC at 0 and counter at 8.
		 */
		private static final long REQUIRED_CRC_OFFSET = 0;

		private static final long REQUIRED_COUNTER_OFFSET = 8;

		/**
		 * Checks the description of the given endToEndProtection.
		 * 
		 * @param context
		 *            the ESL-context to be used for logging (PublicationArea).
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{

			/*
			 * Check for valid CRC- and CounterOffset if protection is inter
			 */
			// if defined...
			if (isInter(desc) && desc.isCrcOffsetValid())
			{
				// valid crcOffset without error, do value-check
				Long crcOffset = desc.getCrcOffset();
				// Checked only when the offset is defined; a present value other than 0 fails, and
				// an absent one passes.
				context.message.assertEqual(crcOffset, REQUIRED_CRC_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_CRC_OFFSET, REQUIRED_CRC_OFFSET, crcOffset, CONSTR_CRC_OFFSET));
			}

			// if defined...
			if (isInter(desc) && desc.isCounterOffsetValid())
			{
				// valid counterOffset without error, do value-check
				Long counterOffset = desc.getCounterOffset();
				// A present counterOffset must equal 8.
				context.message.assertEqual(counterOffset, REQUIRED_COUNTER_OFFSET, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_COUNTER_OFFSET, REQUIRED_COUNTER_OFFSET, counterOffset, CONSTR_COUNTER_OFFSET));
			}

			/*
			 * Check for valid length
			 */
			if (isInter(desc) && context.message.assertTrue(desc.isDataLengthValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_LENGTH, CONSTR_PROPERTY_EXISTANCE)))
			{
				// valid length without error, do range-check
				long dataLength = desc.getDataLength();
				// For an inter protection the length must be present, because the presence
				// assertion gates this range check; for example, 8 lies below the minimum of 16.
				context.message.assertInRange(dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH,
								dataLength, REQUIRED_DATA_LENGTH_MIN, REQUIRED_DATA_LENGTH_MAX));
				// check for divisibility by eight
				context.message.assertEqual(dataLength % 8, 0L, GeneratorOperationStatus
						.PROFILE_PROPERTY_DIVISIBILITY(protectionName, PROFILE_NAME, CONSTR_DATA_LENGTH, VARNAME_DATA_LENGTH, dataLength, 8));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// The method ends after this check. This variant never calls getDataIds, so data
				// IDs are not examined for this profile, whether null, empty or present.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER_INIT, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_INIT_MIN, REQUIRED_MAX_DELTA_COUNTER_INIT_MAX));
			}
		}

	}

	/**
	 * Checker class for profile VCC.<br/>
	 * - Checks for requirements of a maximum E2E-Description (Profile-specific constraints!)
	 */
	private static class ProfileVCCChecker implements IDescriptionChecker
	{

		// ---------------------------------
		// Constants
		// ---------------------------------

		private final String PROFILE_NAME = Profile.ProfileVCC.getName();

		/* constraints */

		private static final String CONSTR_PROPERTY_EXISTANCE = "EB_constr_1030";

		/**
		 * Labels each per-element range status; VCC has no constraint on the number of data IDs.
		 */
		private static final String CONSTR_DATA_ID = "EB_constr_1031";

		/**
		 * Labels the exact-value mismatch status for dataIdMode.
		 */
		private static final String CONSTR_DATA_ID_MODE = "EB_constr_1032";

		private static final String CONSTR_MAX_DELTA_COUNTER = "EB_constr_1036";

		private static final String CONSTR_MAX_NO_NEW_OR_REPEATED_DATA = "EB_constr_1037";

		private static final String CONSTR_SYNC_COUNTER_INIT = "EB_constr_1038";

		/**
		 * The VCC offsets are range-checked, not compared with fixed values as in the DAI
		 * profiles.
		 */
		private static final String CONSTR_CRC_OFFSET = "EB_constr_1034";

		private static final String CONSTR_COUNTER_OFFSET = "EB_constr_1035";

		// ----------------------------------
		// Constants
		// ----------------------------------

		private static final long REQUIRED_CRC_OFFSET_MIN = 0;

		/**
		 * Both offsets may take any value in 0..65535.
		 */
		private static final long REQUIRED_CRC_OFFSET_MAX = 65535;

		private static final long REQUIRED_COUNTER_OFFSET_MIN = 0;

		private static final long REQUIRED_COUNTER_OFFSET_MAX = 65535;

		private static final long REQUIRED_DATA_ID_MIN = 0;

		/**
		 * Data IDs are accepted in 0..65535, and no required count is defined.
		 */
		private static final long REQUIRED_DATA_ID_MAX = 65535;

		/**
		 * dataIdMode must be exactly 0, compared with assertEqual.
		 */
		private static final long REQUIRED_DATA_ID_MODE = 0;

		private static final long REQUIRED_MAX_DELTA_COUNTER_MIN = 0;

		/**
		 * maxDeltaCounterInit, maxNoNewOrRepeatedData and syncCounterInit share the bound 0..14,
		 * each checked only when present.
		 */
		private static final long REQUIRED_MAX_DELTA_COUNTER_MAX = 14;

		private static final long REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MIN = 0;

		private static final long REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MAX = 14;

		private static final long REQUIRED_SYNC_COUNTER_INIT_MIN = 0;

		private static final long REQUIRED_SYNC_COUNTER_INIT_MAX = 14;

		/**
		 * Checks the description of the given endToEndProtection.
		 * 
		 * @param context
		 *            the ESL-context to be used for logging (PublicationArea).
		 */
		@Override
		public void check(final Cache cache,
				  final String protectionName,
				  final IEndToEndDescription desc, 
				  final AbstractContext context)
		{

			/*
			 * No SG-Array Access allowed for Profile-VCC
			 */
			context.message.assertFalse(cache.getVendorSpecific().isTxSignalGroupArrayAccess(),
					GeneratorOperationStatus.UNSUPPORTED_FEATURE_TX_SG_ARRAY_ACCESS_FOR_PROFILE(Profile.ProfileVCC.getName()));

			/*
			 * Check for valid CRC- and CounterOffset if protection is inter
			 */
			if (isInter(desc))
			{
				// Unlike the DAI profiles, both offsets are mandatory for an inter protection: the
				// presence checks are assertions, and a value is range-checked only after its
				// presence assertion succeeds.
				if (context.message.assertTrue(desc.isCrcOffsetValid(), GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_CRC_OFFSET, CONSTR_PROPERTY_EXISTANCE)))
				{
					// valid crcOffset without error, do range-check
					long offset = desc.getCrcOffset();
					// For example, a crcOffset of 70000 exceeds REQUIRED_CRC_OFFSET_MAX = 65535
					// and fails.
					context.message.assertInRange(offset, REQUIRED_CRC_OFFSET_MIN, REQUIRED_CRC_OFFSET_MAX, GeneratorOperationStatus
							.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_CRC_OFFSET, VARNAME_CRC_OFFSET,
									offset, REQUIRED_CRC_OFFSET_MIN, REQUIRED_CRC_OFFSET_MAX));
				}
				// Evaluated regardless of the CRC outcome, so both offsets are examined for every
				// inter protection.
				if (context.message.assertTrue(desc.isCounterOffsetValid(), GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_COUNTER_OFFSET, CONSTR_PROPERTY_EXISTANCE)))
				{
					// valid counterOffset without error, do range-check
					long offset = desc.getCounterOffset();
					// Same bounds as crcOffset, 0..65535.
					context.message.assertInRange(offset, REQUIRED_COUNTER_OFFSET_MIN, REQUIRED_COUNTER_OFFSET_MAX, GeneratorOperationStatus
							.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_COUNTER_OFFSET, VARNAME_COUNTER_OFFSET,
									offset, REQUIRED_COUNTER_OFFSET_MIN, REQUIRED_COUNTER_OFFSET_MAX));
				}
			}

			/*
			 * Check for valid (single) dataIdMode
			 */
			if (context.message.assertTrue(desc.isDataIdModeValid(), GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID_MODE, CONSTR_PROPERTY_EXISTANCE)))
			{
				// valid dataIdMode without error, do value-check
				long dataIdMode = desc.getDataIdMode();
				// A missing dataIdMode is asserted even for non-inter protections. A present mode
				// other than 0, for example 1, fails the value check.
				context.message.assertEqual(dataIdMode, REQUIRED_DATA_ID_MODE, GeneratorOperationStatus
						.WRONG_PROPERTY_VALUE(protectionName, PROFILE_NAME, VARNAME_DATA_ID_MODE, REQUIRED_DATA_ID_MODE, dataIdMode, CONSTR_DATA_ID_MODE));
			}

			/*
			 * Check for valid MaxDeltaCounterInit
			 */
			if (desc.isMaxDeltaCounterInitValid())
			{
				// valid MaxDeltaCounterInit without error, do range-check
				long maxDeltaCounterInit = desc.getMaxDeltaCounterInit();
				// An absent value is skipped; a present 15 exceeds the maximum of 14.
				context.message.assertInRange(maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX, GeneratorOperationStatus
						.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_DELTA_COUNTER, VARNAME_MAX_DELTA_COUNTER_INIT,
								maxDeltaCounterInit, REQUIRED_MAX_DELTA_COUNTER_MIN, REQUIRED_MAX_DELTA_COUNTER_MAX));
			}

			/*
			 * Check for valid MaxNoNewOrRepeatedData
			 */
			if (desc.isMaxNoNewOrRepeatedDataValid())
			{
				// valid MaxNoNewOrRepeatedData without error, do range-check
				long maxNoNewOrRepeatedData = desc.getMaxNoNewOrRepeatedData();
				// Optional like maxDeltaCounterInit: only a present value is checked, against
				// 0..14.
				context.message.assertInRange(maxNoNewOrRepeatedData, REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MIN, REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MAX,
						GeneratorOperationStatus.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_MAX_NO_NEW_OR_REPEATED_DATA,
								VARNAME_MAX_NO_NEW_OR_REPEATED_DATA, maxNoNewOrRepeatedData,
								REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MIN, REQUIRED_MAX_NO_NEW_OR_REPEATED_DATA_MAX));
			}

			/*
			 * Check for valid SyncCounterInit
			 */
			if (desc.isSyncCounterInitValid())
			{
				// valid SyncCounterInit without error, do range-check
				long syncCounterInit = desc.getSyncCounterInit();
				// Optional as well; syncCounterInit must fall within 0..14 when present.
				context.message.assertInRange(syncCounterInit, REQUIRED_SYNC_COUNTER_INIT_MIN, REQUIRED_SYNC_COUNTER_INIT_MAX,
						GeneratorOperationStatus.PROFILE_PROPERTY_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_SYNC_COUNTER_INIT,
								VARNAME_SYNC_COUNTER_INIT, syncCounterInit, REQUIRED_SYNC_COUNTER_INIT_MIN, REQUIRED_SYNC_COUNTER_INIT_MAX));
			}

			/*
			 * Check for different DataIds ranging from [0,65535]
			 */
			// check and get dataId (lists)
			final List<? extends Long> dataIds = desc.getDataIds();
			// Guards all list accesses below against a null list.
			if (context.message.assertNotNull(dataIds, GeneratorOperationStatus
					.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE)))
			{
				// non null datalist
				context.message.assertNotEqual(dataIds.size(), 0, GeneratorOperationStatus
						.PROFILE_NEEDS_PROPERTY(protectionName, PROFILE_NAME, VARNAME_DATA_ID, CONSTR_PROPERTY_EXISTANCE));
				// No count assertion comes before this loop, so any non-empty number of IDs is
				// accepted, each checked against 0..65535.
				for (int i = 0; i < dataIds.size(); i++)
				{
					// correct ranges
					context.message.assertInRange(dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX, GeneratorOperationStatus
							.PROFILE_DATA_ID_OUT_OF_RANGE(protectionName, PROFILE_NAME, CONSTR_DATA_ID, i,
									dataIds.get(i), REQUIRED_DATA_ID_MIN, REQUIRED_DATA_ID_MAX));
				}
			}
		}

	}

	// --------------------------------------------------------------------------------------------
	// Static attributes
	
	private static final Map<String, IDescriptionChecker> PROFILE_CHECKERS;
	
	static {
		// Lookups in check use the exact category string, so a category must equal one of the
		// Profile toString values used as keys below, while status messages use getName.
		// LinkedHashMap keeps the registration order.
		PROFILE_CHECKERS = new LinkedHashMap<>();
		// Each checker is created once here and reused for every protection and every call; none
		// of them keeps mutable fields.
		PROFILE_CHECKERS.put(Profile.PROFILE_01.toString(), new Profile1Checker());
		PROFILE_CHECKERS.put(Profile.PROFILE_02.toString(), new Profile2Checker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_SAEJ.toString(), new ProfileDAI_SAEJChecker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_BR222_ID.toString(), new ProfileDAI_BR222_IDChecker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_BR222_noID.toString(), new ProfileDAI_BR222_noIDChecker());
		// A category matching none of these six keys fails the containsKey assertion in check and
		// is not dispatched to any checker.
		PROFILE_CHECKERS.put(Profile.ProfileVCC.toString(), new ProfileVCCChecker());
	}
	
	// --------------------------------------------------------------------------------------------
	// Static convenience methods
	
	/**
	 * Checks for an inter-ECU-protection.
	 */
	private static boolean isInter(final IEndToEndDescription desc)
	{
		// A null protection on the description yields a null set instead of a call on null;
		// getEndToEndProtection is invoked twice for this.
		final Set<? extends IEndToEndProtectionISignalIPdu> endToEndProtectionISignalIPdu =
				desc.getEndToEndProtection() == null ? null : desc.getEndToEndProtection().getEndToEndProtectionISignalIPdus();
		// isInter is true only when at least one ISignalIPdu is attached. A null or empty set
		// returns false, and all isInter-gated offset and length rules are then skipped.
		return endToEndProtectionISignalIPdu != null && !endToEndProtectionISignalIPdu.isEmpty();
	}
	
	// --------------------------------------------------------------------------------------------
	// Public methods

	/**
	 * Checks the appropriateness of the e2e-protections in the cache entity.
	 */
	@Override
	public void check(final Cache cache, final AbstractContext context)
	{
		// check number of ECUs
		context.message.assertEqual(cache.getEcuNames().size(), 1, GeneratorOperationStatus.INVALID_NUMBER_OF_ECUS(cache.getEcuNames().size()));

		// iterate over IEndToEndProtection
		for (final IEndToEndProtection protection : cache.getEndToEndProtections()) {
	
			// Check for valid protection names
			if (context.message.assertTrue(protection.isShortNameValid(), GeneratorOperationStatus.INVALID_PROTECTION_NAME())) {
	
				// The short name is read only after its validity assertion passes, and it labels
				// every status produced for this protection.
				String protectionName = protection.getShortName();
			
				// Check for valid EndToEndDescription
				if (context.message.assertTrue(protection.isEndToEndProfileValid(), GeneratorOperationStatus.INVALID_E2E_DESCRIPTION(protectionName))) {
		
					// Each gate's assertTrue result decides whether the next level is visited. A
					// failure abandons only the current protection, and the loop moves on to the
					// next.
					IEndToEndDescription desc = protection.getEndToEndProfile();
					
					// Check for valid category, i.e. a profile
					if (context.message.assertTrue(desc.isCategoryValid(), GeneratorOperationStatus.NO_PROFILE(protectionName))) {
					
						// Once its validity has been asserted, the category string becomes the
						// lookup key into PROFILE_CHECKERS.
						String profile = desc.getCategory();
						
						// The containsKey assertion guards the get call below, so get never
						// returns null for a dispatched category.
						if (context.message.assertTrue(PROFILE_CHECKERS.containsKey(profile), GeneratorOperationStatus.INVALID_PROFILE(protectionName, profile))) {
						
							// The whole cache is passed along as well, although among the checkers
							// only the VCC one reads it, through getVendorSpecific.
							PROFILE_CHECKERS.get(profile).check(
									cache, 
									protectionName,
									desc, context);
						}
					}
				}
			}
		}
	}
}
