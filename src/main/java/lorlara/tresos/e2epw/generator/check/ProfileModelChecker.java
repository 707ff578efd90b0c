package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.e2epw.generator.types.ProfileVariant;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Profile-specific model checks according to AUTOSAR E2E Specification.
 *
 */
public class ProfileModelChecker implements AbstractChecker<Model> {

	/**
	 * Specifies interface for any profile-specific model checker.
	 *
	 */
	private interface IDescriptionChecker {

		/**
		 * Does specific checks for particular profile.
		 * 
		 * @param model
		 *            Arxml description model that has all entities intercommunicated
		 *            between themselves.
		 * @param element
		 *            Intermediate protection element entity that assumed to be
		 *            initialized.
		 * @param context
		 *            Generator state storage that incapsulates access to validation
		 *            and insertion logics.
		 */
		void check(Model model, ProtectionElement element, AbstractContext context);
	}

	/**
	 * Validation logic for AUTOSAR Profile01.
	 *
	 */
	private static class Profile1Checker implements IDescriptionChecker {

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		/**
		 * Required bit size for dataId nibble variable.
		 */
		private static final long REQUIRED_DATA_ID_NIBBLE_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);

			// A null mode skips the nibble check instead of failing.
			Long dataIdMode = element.getDataIdMode();
			if ((dataIdMode != null)
					&& (dataIdMode.intValue() == ProfileVariant.P01_DATAID_NIBBLE.getDataIdMode())) {
				// The dataId nibble is checked only in nibble mode, and it is checked even when
				// the element is primitive, unlike CRC and counter.
				assertSpecialVariableProperties(element.getDataIdNibble(), DATA_ID_NIBBLE_TYPENAME,
						REQUIRED_DATA_ID_NIBBLE_BITSIZE, element.getName(), element.getProfile().toString(),
						element.isInterEcuCommunication(), context);
			}
		}

	}

	/**
	 * Validation logic for AUTOSAR Profile02.
	 *
	 */
	private static class Profile2Checker implements IDescriptionChecker {

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);
		}

	}

	/**
	 * Validation logic for ProfileDAI_SAEJ.
	 *
	 */
	private static class ProfileDAI_SAEJChecker implements IDescriptionChecker {

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);
		}
	}

	/**
	 * Validation logic for ProfileDAI_BR222_ID.
	 *
	 */
	private static class ProfileDAI_BR222_IDChecker implements IDescriptionChecker {

		/**
		 * Rule code from Generator Description for required size of data element.
		 */
		private static final String CONSTR_DATA_LENGTH_MIN = "EB_constr_1015";

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);

			// Without a configured dataLength there is nothing to compare and the rule is skipped.
			Long dataLength = element.getDataLength();
			Long dataOffset = element.getDataOffset();
			if (dataLength != null) {
				// Last bit of the top-level element measured from the data offset, with a missing
				// offset counted as 0. Example: last bit 23, offset 8 gives 15, so dataLength must
				// be at least 16.
				final long LAST_BIT = element.getTopLevelDataElement().getLastBit()
						- ((dataOffset != null) ? dataOffset.longValue() : 0);
				// Strictly greater, because a length equal to the last bit index would miss that
				// bit.
				context.message.assertTrue(dataLength > LAST_BIT,
						GeneratorOperationStatus.WRONG_MIN_DATA_LENGTH(element.getName(),
								Profile.PROFILE_DAI_BR222_ID.getName(), dataLength.longValue(), LAST_BIT,
								CONSTR_DATA_LENGTH_MIN));
			}
		}
	}

	/**
	 * Validation logic for ProfileDAI_BR222_noID.
	 *
	 */
	private static class ProfileDAI_BR222_noIDChecker implements IDescriptionChecker {

		/**
		 * Rule code from Generator Description for required size of data element.
		 */
		private static final String CONSTR_DATA_LENGTH_MIN = "EB_constr_1022";

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);

			Long dataLength = element.getDataLength();
			// Without a configured dataLength there is nothing to compare and the rule is skipped.
			if (dataLength != null) {
				Long dataOffset = element.getDataOffset();
				// Same bound as the BR222_ID profile: last bit 23 with offset 8 needs dataLength
				// of at least 16.
				final long LAST_BIT = element.getTopLevelDataElement().getLastBit()
						- ((dataOffset != null) ? dataOffset.longValue() : 0);
				context.message.assertTrue(dataLength > LAST_BIT,
						GeneratorOperationStatus.WRONG_MIN_DATA_LENGTH(element.getName(),
								Profile.PROFILE_DAI_BR222_noID.getName(), dataLength.longValue(), LAST_BIT,
								CONSTR_DATA_LENGTH_MIN));
			}
		}
	}

	/**
	 * Validation logic for ProfileVCC.
	 *
	 */
	private static class ProfileVCCChecker implements IDescriptionChecker {

		/**
		 * Required bit size for CRC variable.
		 */
		private static final long REQUIRED_CRC_BITSIZE = 8;

		/**
		 * Required bit size for counter variable.
		 */
		private static final long REQUIRED_COUNTER_BITSIZE = 4;

		@Override
		public void check(Model model, ProtectionElement element, AbstractContext context) {
			assertSpecialVariableProperties(element, REQUIRED_CRC_BITSIZE, REQUIRED_COUNTER_BITSIZE, context);
		}

	}

	/**
	 * Text name of CRC variable.
	 */
	private static final String CRC_TYPENAME = "CRC";

	/**
	 * Text name of counter variable.
	 */
	private static final String COUNTER_TYPENAME = "counter";

	/**
	 * Text name of dataId nibble variable.
	 */
	private static final String DATA_ID_NIBBLE_TYPENAME = "dataIdNibble";

	/**
	 * Registry of profile-specific validation logics.
	 */
	private static final Map<Profile, IDescriptionChecker> PROFILE_CHECKERS = new LinkedHashMap<>();
	static {
		PROFILE_CHECKERS.put(Profile.PROFILE_01, new Profile1Checker());
		PROFILE_CHECKERS.put(Profile.PROFILE_02, new Profile2Checker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_SAEJ, new ProfileDAI_SAEJChecker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_BR222_ID, new ProfileDAI_BR222_IDChecker());
		PROFILE_CHECKERS.put(Profile.PROFILE_DAI_BR222_noID, new ProfileDAI_BR222_noIDChecker());
		PROFILE_CHECKERS.put(Profile.ProfileVCC, new ProfileVCCChecker());
	}

	/**
	 * Registry of data types that supported for special variables AUTOSAR
	 * E2E-specific model entities (such as CRC, counter, etc).
	 */
	private static final Set<PrimitiveDataType> SPECIAL_VARIABLE_DATA_TYPES;
	static {
		// Only UINT8 is accepted for CRC, counter and dataId nibble signals.
		SPECIAL_VARIABLE_DATA_TYPES = new TreeSet<>();
		SPECIAL_VARIABLE_DATA_TYPES.add(PrimitiveDataType.UINT8);
	}

	/**
	 * This method applies profile-specific logic of validation to specified
	 * End-to-End protection element. It assures that elements of special variables
	 * satisfy E2E requirements and filled correctly.
	 * 
	 * @param element
	 *            Intermediate protection element entity where specification-driven
	 *            options are placed.
	 * @param crcSizeRequired
	 *            Expected value of required bit size for CRC variable.
	 * @param counterSizeRequired
	 *            Expected value of required bit size for counter variable.
	 * @param context
	 *            Generator state storage that incapsulates access to validation and
	 *            insertion logics.
	 */
	private static void assertSpecialVariableProperties(ProtectionElement element, long crcSizeRequired,
			long counterSizeRequired, AbstractContext context) {
		final String ELEMENT_NAME = element.getName();
		final String PROFILE_NAME = element.getProfile().toString();

		// Primitive elements carry no separate CRC and counter signals, so their checks are
		// skipped.
		if (!element.isPrimitive()) {
			assertSpecialVariableProperties(element.getCrc(), CRC_TYPENAME, crcSizeRequired, ELEMENT_NAME, PROFILE_NAME,
					element.isInterEcuCommunication(), context);
			assertSpecialVariableProperties(element.getCounter(), COUNTER_TYPENAME, counterSizeRequired, ELEMENT_NAME,
					PROFILE_NAME, element.isInterEcuCommunication(), context);
		}
	}

	/**
	 * This method applies profile-specific logic of validation to specified special
	 * signals (CRC, counter, etc). It assures that elements of special variables
	 * satisfy E2E requirements and filled correctly.
	 * 
	 * @param specialSignals
	 *            Candidate signals for one special variable of current End-to-End
	 *            protection element entity, such as counter, CRC code, etc.
	 * @param varType
	 *            Type of any special variable of End-to-End protection element
	 *            entity (counter, CRC, etc).
	 * @param requiredBitSize
	 *            Expected value of required bit size for the special variable; a
	 *            negative value means that no such variable is expected.
	 * @param elementName
	 *            Name of End-to-End protection element entity.
	 * @param profileName
	 *            Text name of profile variant that E2E protection entity refers
	 *            to.
	 * @param isInterEcuCommunication
	 *            Flag that specifies whether E2E protection entity handles data
	 *            elements that goes outside the current ECU.
	 * @param context
	 *            Generator state storage that incapsulates access to validation and
	 *            insertion logics.
	 */
	private static void assertSpecialVariableProperties(Set<Pair<String, PrimitiveDataElement>> specialSignals,
			String varType, long requiredBitSize, String elementName, String profileName,
			boolean isInterEcuCommunication, AbstractContext context) {
		// A negative size marks a variable the profile does not have; any signals present then
		// break an internal assertion instead of producing a message.
		if (requiredBitSize < 0) {
			Assert.assertEquals(String.format("%s should be null for profile %s", varType, profileName), specialSignals,
					null);
		}
		else {
			// Several candidates are only notified, and no size or type check runs, since no
			// single signal can be picked.
			if (specialSignals.size() > 1) {
				StringBuffer signals = new StringBuffer();
				for (Pair<String, PrimitiveDataElement> signal : specialSignals) {
					signals.append(String.format("'%1s', ", signal.getFirst()));
				}
				context.message.notify(GeneratorOperationStatus.MULTIPLE_SPECIAL_SIGNALS(elementName,
						specialSignals.size(), varType, signals.toString()));
			}
			else if (context.message.assertFalse(specialSignals.isEmpty(),
					GeneratorOperationStatus.NO_SPECIAL_SIGNAL(elementName, profileName, varType))) {
				Pair<String, PrimitiveDataElement> signal = specialSignals.iterator().next();
				PrimitiveDataElement dataElement = signal.getLast();
				String varName = signal.getFirst();

				// Bit size is enforced only for communication leaving the ECU; local signals may
				// differ in size.
				if (isInterEcuCommunication) {
					long varSize = dataElement.getBitSize();
					context.message.assertEqual(varSize, requiredBitSize,
							GeneratorOperationStatus.BAD_SPECIAL_SIGNAL_SIZE(elementName, profileName, varType, varSize,
									requiredBitSize, varName));
				}
				// The type rule applies whether or not the communication leaves the ECU.
				PrimitiveDataType elementType = dataElement.getType();
				context.message.assertTrue(SPECIAL_VARIABLE_DATA_TYPES.contains(elementType),
						GeneratorOperationStatus.BAD_SPECIAL_SIGNAL_TYPE(elementName, varType, varName,
								elementType.getTypeName()));
			}
		}
	}

	@Override
	public void check(Model model, AbstractContext context) {
		for (SoftwareComponent component : model.getComponents()) {
			for (ProtectionElement element : component.getProtectionElements()) {
				final Profile PROFILE = element.getProfile();
				// get runs only after containsKey succeeds, so a missing profile never reaches a
				// null checker.
				if (context.message.assertTrue(PROFILE_CHECKERS.containsKey(PROFILE),
						GeneratorOperationStatus.INVALID_PROFILE(element.getName(), PROFILE.toString()))) {
					PROFILE_CHECKERS.get(PROFILE).check(model, element, context);
				}
			}
		}
	}

}
