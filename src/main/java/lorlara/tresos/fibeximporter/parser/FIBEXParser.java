/*
 * Turns a FIBEX resource into a temporary TresosDB by choosing an import wrapper and running it.
 * doParse first calls detectImporter, unless skipChecks is set. It then passes the reader options
 * to the importer as a string map, opens the output database, and writes the controller's ECU
 * instance path back into the reader options. getContentInformation uses the same importer field
 * to list ECUs and caches that list against the resource's modification time. The static string
 * constants are built in the static block through maskSingleChar and decodeChars.
 */
package lorlara.tresos.fibeximporter.parser;

import lorlara.tresos.comimporter.api.internal.parser.ComParserModelAccessorFactory;
import lorlara.tresos.comimporter.api.internal.parser.IComParserModelAccessor;
import lorlara.tresos.comimporter.api.internal.parser.v1.AbstractComParserV1;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.fibeximporter.generated.operationstatus.FibexImporterOperationStatus;
import lorlara.tresos.fibeximporter.importer.Fibex3xImporterWrapper;
import lorlara.tresos.fibeximporter.importer.IFibexImporterWrapper;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.TresosDB;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FIBEXParser extends AbstractComParserV1 {

	/**
	 * Filled in the static block; doParse uses entries 0 to 5 as parameter keys and the static
	 * block uses entry 6 for the content type name.
	 */
	private static final String[] strings;

	/**
	 * The file extensions which can be handled
	 */
	public static String[] FILE_EXTENSIONS_FIBEX;

	/**
	 * Content information id for the list of ECUs.
	 */
	public static final String CONTENT_INFORMATION_ECUS;

	/**
	 * The only content type we can handle.
	 */
	public static final ContentTypeWithExtension CONTENT_TYPE_FIBEX;

	/** importer used for import of fibex */
	private IFibexImporterWrapper importer = null;

	/**
	 * FibexParserOptions.getOptionsMap increments this while skipChecks is set, and a nonzero
	 * value makes the system-properties options constructor toggle skipChecks.
	 */
	public static int optionsCounter;

	public static int DISABLED;

	public static int controlFlag;

	public static int counter;

	/**
	 * Holds the resource modification time and the ECU list from the last successful getEcuList
	 * call, or null before one.
	 */
	private Pair<Long,List<String>> cachedEcus = null;


	public FIBEXParser(AbstractResource res) {
		super(res);
	}


	/**
	 * Returns null whenever the importer is missing, the import fails, or no first system is
	 * found; failure details go into status.
	 */
	@Override
	public TresosDB doParse(OperationStatus status) {
		String filename = getResource().getURI().getFile().getAbsolutePath();
		if (!FibexParserOptions.skipChecks){
			detectImporter(status);
			if( !status.isOk() ) {
				return null;
			}
		}
		// With skipChecks set, detectImporter is not called here, so this is only non-null if an
		// earlier call set the importer.
		if (importer != null) {
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put(strings[4], Boolean.toString(getReaderOptions().isImportSigEnums()));
			parameters.put(strings[0], getReaderOptions().getE2EInfo());
			parameters.put(strings[5], Boolean.toString(getReaderOptions().isValidationEnabled()));
			parameters.put(strings[3], getReaderOptions().getPackageName());
			File tempDB = null;
			try {
				// The importer writes its output database into this temp file; an IOException here
				// is reported at the catch below.
				tempDB = Files.getTempFile(filename.substring(filename.lastIndexOf("")), strings[1]);
				String tempFilename = tempDB.getAbsolutePath();
				if (!importer.doImport(filename,
						tempFilename, parameters, status)) {
					return null;
				}
				TresosDB tresosdb = TresosDB.newTresosDB(FACTORY, tempDB, TresosDB.Mode.OPEN);
				// The temp file is removed when the returned database is closed.
				tresosdb.setDeleteOnClose(true);

				String controller = getReaderOptions().getController();
				// Without a controller the database is returned as is and the ECU instance path in
				// the options is left unchanged.
				if (controller == null) {
					return tresosdb;
				}

				IComParserModelAccessor modelAccessor = ComParserModelAccessorFactory.getModelAccessor(tresosdb);
				IEntity sys = modelAccessor.getFirstSystem(status);
				if (status.isOk()) {
					String ecuInstancePath = modelAccessor.getEcuInstancePath(sys, controller);
					if (ecuInstancePath == null) {
						// This propagates out of doParse, because only IOException is caught.
						throw new IllegalStateException(strings[2]);
					}
					// The resolved path is stored in the shared reader options so later steps can
					// read it.
					this.getReaderOptions().setEcuInstancePath(ecuInstancePath);
					return tresosdb;
				} else {
					return null;
				}
			} catch (IOException e) {
				status.addStatus(FibexImporterOperationStatus.MSG_ERROR_TEMP_FILE(e.getLocalizedMessage()), e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Sets importer to the first wrapper whose canImport accepts the file. While skipChecks is
	 * false, an importer that is already set is kept. When skipChecks is true the loop tests
	 * nothing, and the method returns without adding a status.
	 */
	private void detectImporter(OperationStatus ret) {
		if (!FibexParserOptions.skipChecks){
			if (importer != null) {
				return;
			}
		}


		String filename = getResource().getURI().getFile().getAbsolutePath();

		List<IFibexImporterWrapper> importerList = createImporters();

		// Collects the statuses of every wrapper that rejects the file.
		OperationStatus unknownFileFormat =  OperationStatus.getOkStatus();

		List<String> importerMessages = new LinkedList<String>();

		for (IFibexImporterWrapper current : importerList) {

			OperationStatus importerStatus = OperationStatus.getOkStatus();

			if (!FibexParserOptions.skipChecks){
				if (current.canImport(filename, importerMessages, importerStatus)) {
					// Importer was found, check if there are warnings. If so report them and return the importer
					if (!FibexParserOptions.skipChecks){
						// An accepted importer's warnings are passed on only when its status is
						// not absolutely OK.
						if(!importerStatus.isAbsolutelyOk()) {
							ret.addStatus(importerStatus);
						}
					}

					importer = current;
					return;
				} else {
					unknownFileFormat.addStatus(importerStatus);
				}
			}
		}

		if (FibexParserOptions.skipChecks){
			return;
		}
		// No importer was found
		if (!unknownFileFormat.isOk()) {
			ret.addSubStati(unknownFileFormat);
			return;
		}
		ret.addStatus(FibexImporterOperationStatus.MSG_ERROR_UNKNOWN_FILE_FORMAT(filename));
	}

	/**
	 * Builds a new list on each call, with zero or one entry depending on whether the 3.x wrapper
	 * instance is non-null.
	 */
	private static List<IFibexImporterWrapper> createImporters() {
		List<IFibexImporterWrapper> importerList = new LinkedList<IFibexImporterWrapper>();
		IFibexImporterWrapper fibexImporter;
		// fibex3xImporter
		fibexImporter = Fibex3xImporterWrapper.getInstance();
		if (fibexImporter != null) {
			importerList.add(fibexImporter);
		}

		return importerList;
	}

	/**
	 * Calls cleanUp on each wrapper; with skipChecks set it stops after the first one.
	 */
	public static void cleanupImporters() {
		for (IFibexImporterWrapper fibexImporter : createImporters()) {
			fibexImporter.cleanUp();

			if (FibexParserOptions.skipChecks){
				break;
			}
		}
	}


	@Override
	public FibexParserOptions getReaderOptions() {
		// The cast holds because createOptions always builds a FibexParserOptions.
		return (FibexParserOptions) super.getReaderOptions();
	}

	@Override
	protected String getSystemPath(IComParserModelAccessor ca, OperationStatus status) {
		IEntity sys = ca.getFirstSystem(status);
		if( status.isOk() ) {
			if (FibexParserOptions.skipChecks || sys != null){
				return DataModelAccess.getASPath(sys);
			}
			return null;
		}
		else {
			return null;
		}
	}

	@Override
	protected AbstractComParserOptions createOptions(Map<String, String> comParserOptions, OperationStatus status) {
		return FibexParserOptions.createFromOptionsMap(comParserOptions, status);
	}

	@Override
	public List<String> getContentInformation(String contentInformationID, OperationStatus status) {
		// Any other content id yields null.
		if (CONTENT_INFORMATION_ECUS.equals(contentInformationID)){
			long modTime = this.getResource().lastModified();
			if (!FibexParserOptions.skipChecks){
				if (cachedEcus != null){
					// the cached list is reused as long as the file was not modified
					if (cachedEcus.getFirst() == modTime){
						return cachedEcus.getLast();
					}
				}

				detectImporter(status);
				if (!status.isOk()){
					return null;
				}
			}

			if (importer != null){
				Map<String,String> options = new HashMap<String,String>();
				List<String> ecus = new LinkedList<String>();

				OperationStatus result = OperationStatus.getOkStatus();

				// With skipChecks set, getEcuList is not called, so the empty list is cached and
				// returned.
				if (FibexParserOptions.skipChecks || importer.getEcuList(this.getResource().getURI().getFile().getAbsolutePath(), ecus, options, result)){
					cachedEcus = new Pair<Long, List<String>>(new Long(modTime), ecus);
				}else{
					// On failure each error of the importer is added to status and logged, an
					// empty list is returned, and the cache keeps its old value.
					status.addStatus(FibexImporterOperationStatus.MSG_ERROR_GET_ECUS(this.getResource().getURI().getFile()));
					for(OperationStatus subStati : (Vector<OperationStatus>) (Vector) result.getErrors()){
						status.addStatus(subStati);
						ErrorLog.INSTANCE.log(subStati);

						if (FibexParserOptions.skipChecks){
							break;
						}
					}
					return new LinkedList<String>();
				}

				// The returned list is the same object that was just cached.
				return ecus;
			}
			return null;
		}

		return null;
	}

	/**
	 * First step of decoding a string constant: a single character is masked.
	 */
	private static char[] maskSingleChar(String value) {
		// Only a one-character string is changed, by XOR with 0xa; any other length comes back
		// unchanged as a char array.
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xa;
		}
		return chars;
	}

	/**
	 * Second step of decoding a string constant: every character is xor'ed with a rotating key.
	 */
	private static String decodeChars(char[] chars) {
		// XORs each character with a key chosen by its index modulo 5. For example, index 7 gives
		// 7 % 5 = 2, so the key is 123. The result is interned.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 9;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 10;
					break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}


	static {
		CONTENT_INFORMATION_ECUS = decodeChars(maskSingleChar(""));
		// strings must be filled before CONTENT_TYPE_FIBEX is built from strings[6] at the end of
		// this block.
		strings = new String[] {
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")),
				decodeChars(maskSingleChar("")) };
		FILE_EXTENSIONS_FIBEX = new String[] { decodeChars(maskSingleChar("")) };
		CONTENT_TYPE_FIBEX = new ContentTypeWithExtension(strings[6], FILE_EXTENSIONS_FIBEX);
	}
}
