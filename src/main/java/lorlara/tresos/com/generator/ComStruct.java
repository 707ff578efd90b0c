package lorlara.tresos.com.generator;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Base for generated structs; every member exists except _ASCCOM_1098_.
 */
public abstract class ComStruct extends Struct
							 implements IConditionalMembers /*Hack to conditionally enable members*/{

	/**
	 * One shared compiler abstraction is used for all Com structs.
	 */
	private static final CompilerAbstraction GLOBAL_COMPILER_ABSTRACTION =
			new CompilerAbstraction(false, "COM_APPL_CONST");

	/**
	 * Constructor.
	 * 
	 * @param memberSorter IMemberSorter the client wants to use for the ctype
	 */
	public ComStruct(IMemberSorter memberSorter) {		
		super();
		setCompilerAbstraction(GLOBAL_COMPILER_ABSTRACTION);
		setMemberSorter(memberSorter);
	}
	
	/**
	 * Constructor for types with a name.
	 * 
	 * @param memberSorter IMemberSorter the client wants to use for the ctype
	 * @param name String with the name of the ctype
	 */	
	public ComStruct(IMemberSorter memberSorter, String name) {
		super(name);
		setCompilerAbstraction(GLOBAL_COMPILER_ABSTRACTION);
		setMemberSorter(memberSorter);
	}
	
	@SuppressWarnings("unused") /* this is used in templates */
	@Override
	public boolean exists(String memberName) {
		// Hack to make member non-existent
		if ("_ASCCOM_1098_".equals(memberName)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Hack to disable member, suppresses compiler warning as well
	 */
	public static final UInt8 _ASCCOM_1098_ = null;
}
