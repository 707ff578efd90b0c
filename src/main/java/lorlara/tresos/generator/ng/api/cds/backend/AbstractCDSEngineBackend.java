package lorlara.tresos.generator.ng.api.cds.backend;

import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.CDSGenException;
import lorlara.tresos.generator.ng.api.cds.CDSGenFile;
import lorlara.tresos.generator.ng.api.cds.CDSGenScope;
import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt64;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Provides commonly used methods to be used by specific backend
 * implementations.
 * </p>
 * 
 */
public abstract class AbstractCDSEngineBackend implements ICDSEngineBackend {

	/**
	 * Only these exact classes count as built in; a subclass of Struct or UInt8 is a user type and
	 * must be registered in the file.
	 */
	public static boolean isBuiltInType(Class<? extends CType> clazz) {
		return PBPtr.class.equals(clazz)
				|| Ptr.class.equals(clazz)
				|| Array.class.equals(clazz)
				|| Struct.class.equals(clazz)
				|| SInt8.class.equals(clazz)
				|| SInt16.class.equals(clazz)
				|| SInt32.class.equals(clazz)
				|| SInt64.class.equals(clazz)
				|| UInt8.class.equals(clazz)
				|| UInt16.class.equals(clazz)
				|| UInt32.class.equals(clazz)
				|| UInt64.class.equals(clazz)
				|| Function.class.equals(clazz);
	}

	/**
	 * Asserts that the specified class is known to the specified file.
	 * 
	 * @param cdsFile
	 *            file.
	 * @param clazz
	 *            the UDT.
	 * @throws CDSGenAPIException
	 *             if the specified C-Type is not known in the specified file.
	 */
	public static void assertKnownType(CDSGenFile cdsFile,
			Class<? extends CType> clazz) {
		if (!isKnownType(cdsFile, clazz)) {
			throw new CDSGenAPIException("The type '" + clazz.toString()
					+ "' has not yet been defined");
		}
	}

	public static boolean isKnownType(CDSGenFile cdsFile,
			Class<? extends CType> clazz) {
		// Built-in types never need a typedef, so the file is consulted only for user types.
		return isBuiltInType(clazz) || cdsFile.hasTypeDef(clazz);
	}

	/**
	 * Extracts the C modifier bits for a {@link CType} belonging to a
	 * {@link Struct}.
	 * 
	 * @param cType
	 *            the C type, must not be <code>null</code>.
	 * @return the C modifiers for the element.
	 * @see Modifier
	 */
	@Deprecated
	public static int extractCModifiers(CType cType) {
		Assert.assertNotNull("cType", cType);
		int modifiers = 0;
		// Field modifiers are read only for struct members; a top-level variable contributes just
		// its class modifiers.
		if (cType.getEnclosingType() instanceof Struct) {
			Field field;
			try {
				/*
				 * Look up the member field in the enclosing struct class.
				 */
				field = cType.getEnclosingType().getClass()
						.getField(cType.getName());
			} catch (SecurityException ex) {
				throw new CDSGenException("Can not read field '" + cType + "'",
						ex);
			} catch (NoSuchFieldException ex) {
				throw new CDSGenAPIException("Specified variable name '"
						+ cType + "' not found in enclosing type", ex);
			}
			modifiers |= field.getModifiers();
		}
		/*
		 * Take over class specific modifiers.
		 */
		modifiers |= cType.getClass().getModifiers();

		/*
		 * Mask and return allowed modifiers only
		 */
		return modifiers & (Modifier.VOLATILE | Modifier.STATIC);
	}

	/**
	 * <p>
	 * System dependent implementation specific.
	 * </p>
	 * 
	 * @param cType
	 *            the CType.
	 * @return <code>true</code> if the specified CType demands the 'volatile'
	 *         modifier, <code>false</code> otherwise.
	 */
	@Deprecated
	protected static boolean hasVolatileModifier(CType cType) {
		Assert.assertNotNull("cType", cType);

		int modifiers = 0;
		if (cType.getEnclosingType() instanceof Struct) {
			Field field;
			try {
				/*
				 * Look up the member field in the enclosing struct class.
				 */
				field = cType.getEnclosingType().getClass()
						.getField(cType.getName());
			} catch (SecurityException ex) {
				throw new CDSGenException("Can not read field '" + cType + "'",
						ex);
			} catch (NoSuchFieldException ex) {
				throw new CDSGenAPIException("Specified variable name '"
						+ cType + "' not found in enclosing type", ex);
			}
			modifiers |= field.getModifiers();
		}
		// Unlike extractCModifiers, class modifiers are ignored here, so only a volatile Java
		// field in the enclosing struct yields true.
		if ((modifiers & Modifier.VOLATILE) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Assures that the specified object represents a C type.
	 * 
	 * @param obj
	 *            an object.
	 * @return <code>true</code> if the specified object represents a C type,
	 *         <code>false</code> otherwise.
	 * @throws IllegalArgumentException
	 *             if 'obj' is an array with zero length at any recursive level.
	 */
	public static boolean isCType(Object obj) {
		Object o = obj;
		// Nested arrays are walked through their first element only, so a mixed array is judged by
		// its first leaf.
		while (o instanceof Object[]) {
			Object[] oa = (Object[]) o;
			// An empty level has no element to inspect and is rejected rather than reported as not
			// a C type.
			if (oa.length < 1) {
				throw new IllegalArgumentException("Invalid zero array length"
						+ " at '" + oa + "'");
			}
			o = oa[0];
		}
		return (o instanceof CType);
	}

	/**
	 * Asserts that the specified CType variable is defined at top-level and not
	 * within a Struct.
	 * 
	 * @param var
	 *            the CType variable.
	 * @throws IllegalArgumentException
	 *             if 'var' is not a top level element variable.
	 */
	public static void assertTopLevelElement(CType var) {
		Assert.assertNotNull("var", var);
		if (var.getEnclosingType() != null) {
			throw new IllegalArgumentException("Variable '" + var
					+ "' is no top-level element");
		}
	}

	/**
	 * Gets the super class of the specified Java class and asserts that it is a
	 * known type in the specified file.
	 * 
	 * @param cdsFile
	 *            the CDS file.
	 * @param clazz
	 *            the Java class, must not be <code>null</code> and assignable
	 *            to {@link CType}.
	 * @return the super class.
	 * @throws IllegalStateException
	 *             if the super class of the Java class has not yet been
	 *             defined.
	 * @throws IllegalArgumentException
	 *             if the specified Java class is not assignable to
	 *             {@link CType}.
	 */
	@SuppressWarnings("unchecked")
	public static Class<? extends CType> getKnownSuperclass(CDSGenFile cdsFile,
			Class<? extends CType> clazz) {
		Assert.assertNotNull("cdsFile", cdsFile);
		Assert.assertNotNull("clazz", clazz);

		Class<?> superClazz = clazz.getSuperclass();
		// The direct superclass must itself be a CType, and for a built-in type it must also be
		// built in or already typedef'd in the file, so base types are emitted before derived
		// ones.
		if (!CType.class.isAssignableFrom(superClazz)) {
			throw new IllegalArgumentException("Unsupported super class of '"
					+ clazz.getName() + "'");
		}
		Class<? extends CType> sc = (Class<? extends CType>) superClazz;
		if (!isBuiltInType(sc) && !cdsFile.hasTypeDef(sc)) {
			throw new IllegalStateException("The type '"
					+ superClazz.getName() + "' has not yet been defined");
		}
		return sc;
	}

	/**
	 * Assures that a struct class has any members defined but not counting
	 * inherited members.
	 * 
	 * @param structClass
	 *            the struct class.
	 * @return <code>true</code> if the specified struct class defines public
	 *         members of any CType, <code>false</code> otherwise.
	 */
	public static boolean declaresMembers(Class<? extends Struct> structClass) {
		Assert.assertNotNull("structClass", structClass);
		Field[] fields = structClass.getDeclaredFields();
		if (fields != null) {
			for (Field f : fields) {
				// Only public CType-typed fields count, matching what getMembers extracts;
				// inherited members are ignored because getDeclaredFields is used.
				if ((f.getModifiers() & Modifier.PUBLIC) > 0
						&& CType.class.isAssignableFrom(f.getType())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Extracts the members of the specified Struct.<br/>
	 * <br/>
	 * 
	 * @param struct
	 *            the Struct, must not be <code>null</code>.
	 * @return the member list, must not contain elements that are only
	 *         conditionally needed but do not exist.
	 */
	@Deprecated
	public static List<CType> getMembers(Struct struct) {
		Assert.assertNotNull("struct", struct);

		IConditionalMembers cm = null;
		if (struct instanceof IConditionalMembers) {
			cm = (IConditionalMembers) struct;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Struct> structClazz = (Class<? extends Struct>) struct
				.getClass();
		return getMembers(struct, structClazz, cm);
	}

	/**
	 * Extracts the members of the specified struct and applies the supplied
	 * {@link IMemberSorter} to the extracted list.<br/>
	 * <br/>
	 * 
	 * @param struct
	 *            the struct.
	 * @param memberSorter
	 *            the supplied sorter, may be <code>null</code> if the struct
	 *            declares the sorter itself.
	 * @return the member list, must not contain elements that are only
	 *         conditionally needed but do not exist.
	 * @see Struct#getMemberSorter()
	 * @see IMemberSorter
	 */
	public static List<CType> getMembers(Struct struct,
			IMemberSorter memberSorter) {
		// Unlike the three-argument overload's checks for its own parameters, a null struct here
		// fails when getClass is called, before any assertion.
		return getMembers(struct, struct.getClass(), memberSorter);
	}

	/**
	 * Extracts the members of the specified struct and applies the supplied
	 * {@link IMemberSorter} to the extracted list.<br/>
	 * <br/>
	 * 
	 * @param struct
	 *            the struct.
	 * @param structClazz
	 *            the struct class defining the members to extract,
	 *            <code>structClazz</code> may be a super class of
	 *            <code>struct</code>.
	 * @param memberSorter
	 *            the supplied sorter, may be <code>null</code> if the struct
	 *            declares the sorter itself.
	 * @return the member list, must not contain elements that are only
	 *         conditionally needed but do not exist.
	 * @throws IllegalArgumentException
	 *             if <code>null</code> is passed either for <code>struct</code>
	 *             or <code>structClazz</code> if <code>structClazz</code> is
	 *             not assignable from the class as belonging to
	 *             <code>struct</code> (not declared in super class ...).
	 * @throws IllegalStateException
	 *             if the sorter modified the member list.
	 * @see Struct#getMemberSorter()
	 * @see IMemberSorter
	 */
	@SuppressWarnings("deprecation")
	public static List<CType> getMembers(Struct struct,
			Class<? extends Struct> structClazz, IMemberSorter memberSorter) {
		Assert.assertNotNull("struct", struct);
		Assert.assertNotNull("structClazz", structClazz);
		Assert.assertTrue("structClazz (" + structClazz + ") not "
				+ "assignable from struct (" + struct + ")", structClazz
				.isAssignableFrom(struct.getClass()));

		IConditionalMembers cm = null;
		if (struct instanceof IConditionalMembers) {
			cm = (IConditionalMembers) struct;
		}
		List<CType> members = getMembers(struct, structClazz, cm);
		// A sorter declared by the struct wins over the one passed in; the argument is only a
		// fallback.
		IMemberSorter ms = struct.getMemberSorter() != null ? struct
				.getMemberSorter() : memberSorter;
		if (ms != null) {
			List<CType> sorted = ms.sort(members);
			// The sorter may only reorder: a list that differs in elements, ignoring order, is
			// rejected.
			if (!Lists.equals(members, sorted, false)) {
				throw new IllegalStateException("Illegal member modification: "
						+ ms.getClass().getName() + ", "
						+ struct);
			}
			members = sorted;
		}
		return members;
	}

	/**
	 * @param struct
	 *            the struct.
	 * @param structClazz
	 *            the class as belonging to <code>struct</code>, must not be
	 *            <code>null</code> and if not equal to the class of
	 *            <code>struct</code> declared in a super class.
	 * @param cm
	 *            the conditional members policy, may be <code>null</code>.
	 * @return the member list, must not contain elements that are only
	 *         conditionally needed but do not exist.
	 */
	@SuppressWarnings("unchecked")
	private static List<CType> getMembers(Struct struct,
			Class<? extends Struct> structClazz, IConditionalMembers cm) {
		List<CType> result;
		// Recursion climbs to the class directly below Struct first, so inherited members precede
		// the subclass's own in the result.
		Class<? extends Struct> superClazz = (Class<? extends Struct>) structClazz
				.getSuperclass();
		// Struct itself must be a superclass of structClazz; otherwise the walk would reach Object
		// and the cast would not hold.
		if (!Struct.class.equals(superClazz)) {
			result = getMembers(struct, superClazz, cm);
		} else {
			result = new ArrayList<CType>();
		}
		Field[] fields = structClazz.getDeclaredFields();
		// getDeclaredFields gives no guaranteed order, so the resulting order is JVM-dependent
		// unless a sorter is applied.
		for (Field field : fields) {
			if (CType.class.isAssignableFrom(field.getType())
					&& (field.getModifiers() & Modifier.PUBLIC) != 0) {
				CType member;
				try {
					member = (CType) field.get(struct);
				} catch (Exception ex) {
					throw new CDSGenException("Can not read field '"
							+ field.getName() + "'", ex);
				}
				// The field value is read before the existence check, so an unreadable field fails
				// even if the member would be skipped.
				if (cm != null) {
					// Existence is decided by field name, so members with the same name in
					// superclass and subclass share one answer.
					if (!cm.exists(field.getName())) {
						/*
						 * The conditional member does not exist.
						 */
						continue;
					}
				}
				result.add(member);
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Gets the compiler abstraction applied to the specified CType variable.
	 * </p>
	 * 
	 * @param var
	 *            the CType variable, may be <code>null</code> in which case
	 *            <code>null</code> is returned.
	 * @param clazz
	 *            the CType superclass, must not be <code>null</code>.
	 * @param cdsFile
	 *            the CDS file, must not be <code>null</code>.
	 * @return the compiler abstraction, may be <code>null</code> if no
	 *         compiler abstraction is applied to the variable.
	 * @throws IllegalArgumentException
	 *             if multiple variants of compiler abstraction are used with
	 *             the specified non built-in type.
	 */
	public static CompilerAbstraction getCompilerAbstraction(CType var,
			Class<? extends CType> clazz, CDSGenFile cdsFile) {
		if (var == null) {
			return null;
		}
		Assert.assertNotNull("clazz", clazz);
		Assert.assertNotNull("cdsFile", cdsFile);
		CompilerAbstraction ca = var.getCompilerAbstraction();
		// Each user type must be used with a single compiler abstraction per file; the first use
		// records it and later uses must match.
		if (!isBuiltInType(clazz)) {
			if (cdsFile.isAttachedCompilerAbstraction(clazz)) {
				CompilerAbstraction ca2 = cdsFile
						.getAttachedCompilerAbstraction(clazz);
				if (!compareCompilerAbstraction(ca, ca2)) {
					throw new IllegalArgumentException(
							"Multiple variants of compiler abstraction used"
									+ " with the type '" + clazz.getName()
									+ "'");
				}
			} else {
				// A null abstraction is recorded too, so a later use with a non-null one is
				// rejected.
				cdsFile.attachCompilerAbstraction(clazz, ca);
			}
		}
		return ca;
	}

	/**
	 * Compares multiple occurrences of the same C-type.
	 * 
	 * @param ca1
	 *            first compiler abstraction to compare.
	 * @param ca2
	 *            second compiler abstraction to compare.
	 * @return <code>true</code> if the supplied compiler abstractions equal,
	 *         <code>false</code> otherwise.
	 */
	private static boolean compareCompilerAbstraction(CompilerAbstraction ca1,
			CompilerAbstraction ca2) {
		// Two nulls count as equal, meaning "no abstraction" on both uses.
		if (ca1 == ca2) {
			return true;
		} else if (ca1 == null || ca2 == null) {
			return false;
		} else {
			return ca1.equals(ca2);
		}
	}

	/**
	 * Gets the first cell of the specified array.
	 * 
	 * @param array
	 *            the array, must not be <code>null</code>, may contain nested
	 *            arrays.
	 * @return the first non-array cell in the specified array.
	 */
	public static CType getFirstCell(Array<? extends CType> array) {
		Assert.assertNotNull("array", array);
		CType firstCell = array;
		// Only index 0 is followed at each level; the descent stops at the first element that is
		// not an Array.
		do {
			Array<?> a = (Array<?>) firstCell;
			firstCell = a.get(0);
		} while (firstCell instanceof Array);
		return firstCell;
	}

	/**
	 * Gets the member sorter defined by the default
	 * {@link CTypeDescriptors Custom C-Type descriptors} if any.
	 * 
	 * @param cdsGenScope
	 *            the CDS scope.
	 * @return the member sorter or <code>null</code> if not defined or no custom
	 *         descriptor are attached at all.
	 */
	@SuppressWarnings("deprecation")
	public static IMemberSorter getDefaultMemberSorter(CDSGenScope cdsGenScope) {
		if (cdsGenScope == null) {
			return null;
		}
		CTypeDescriptors ctdAttribute = cdsGenScope
				.getAttribute(CTypeDescriptors.class);
		if (ctdAttribute == null) {
			return null;
		}
		return ctdAttribute.getDefaultMemberSorter();
	}
}
