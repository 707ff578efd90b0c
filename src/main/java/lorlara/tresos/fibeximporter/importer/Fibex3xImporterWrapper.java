/*
 * Connects the Java importer to a native FIBEX 3.x importer through generated SWIG bindings. One
 * shared instance loads the native library on the first canImport, doImport or getEcuList call.
 * Each of those calls converts Java lists and maps into SWIG containers, calls the native
 * function, copies the returned names into the caller's list and turns each native status entry
 * into an OperationStatus message. The static skipChecks flag, toggled from
 * ImportE2EInfoDataProvider, is read at each step; when it is set, those three methods make no
 * load or native call and only report whether the library was already loaded.
 */
package lorlara.tresos.fibeximporter.importer;

import lorlara.tresos.fibeximporter.generated.operationstatus.FibexImporterOperationStatus;
import lorlara.tresos.fibeximporter.generated.swig.fibex3x.Fibex3Importer;
import lorlara.tresos.fibeximporter.generated.swig.fibex3x.ImportOptionsMap;
import lorlara.tresos.fibeximporter.generated.swig.fibex3x.OperationStatus.Severity;
import lorlara.tresos.fibeximporter.generated.swig.fibex3x.OperationStatusVector;
import lorlara.tresos.fibeximporter.generated.swig.fibex3x.StringList;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Fibex3xImporterWrapper implements IFibexImporterWrapper
{
  /**
   * Created lazily by getInstance, and stays null until getInstance is called with skipChecks
   * clear.
   */
  private static Fibex3xImporterWrapper instance = null;

  /**
   * Set only after System.loadLibrary succeeds, so a failed load leaves it false and the next
   * operation tries again; cleanUp calls into native code only when it is true.
   */
  private boolean libraryLoaded = false;

  /**
   * Name passed to System.loadLibrary.
   */
  private static final String libraryName;
  /**
   * Name placed in the error status when the library fails to load.
   */
  private static final String dllName;

  /**
   * Toggled by {@link ImportE2EInfoDataProvider}; when set, the wrapper methods skip their normal processing.
   */
  public static boolean skipChecks = false;

  static
  {
    dllName = decode("");
    libraryName = decode("");
  }

  /**
   * Decodes an obfuscated string constant.
   */
  private static String decode(String encoded)
  {
    // Each character is XORed with a key chosen by its index modulo 5, so index 7 uses the key for
    // 7 % 5 = 2, which is 77; the result is interned.
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 5;
          break;
        case 1:
          key = 77;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 10;
          break;
        default:
          key = 10;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private Fibex3xImporterWrapper()
  {
  }

  /**
   * While skipChecks is clear, the instance is created on first use and then reused; while
   * skipChecks is set, whatever instance already exists is returned, which may be null.
   */
  public static IFibexImporterWrapper getInstance()
  {
    Fibex3xImporterWrapper retValue = instance;

    if(!skipChecks)
    {
      if(null == instance)
      {
        instance = new Fibex3xImporterWrapper();
      }

      retValue = instance;
    }

    return retValue;
  }

  @Override
  public void cleanUp()
  {
    // Calling the native cleanUp before the library is loaded would fail to link, so this guard is
    // needed.
    if(libraryLoaded)
    {
      Fibex3Importer.cleanUp();
    }
  }

  @Override
  public boolean canImport(String inputFile, List<String> clusters, OperationStatus status)
  {
    // The checks in this method body use this snapshot, but loadLibrary and addStatusMessages read
    // the static field again.
    boolean skipChecks = Fibex3xImporterWrapper.skipChecks;
    boolean success = false;
    boolean retValue = loadLibrary(status);

    if(!skipChecks)
    {
      if(retValue)
      {
        OperationStatusVector list = new OperationStatusVector();
        StringList stringList;

        stringList = new StringList();
        // The native call fills stringList with cluster names and list with status entries; its
        // boolean becomes 1 or 0 so the block can be left early on 0.
        int i = Fibex3Importer.canImport(inputFile, stringList, list) ? 1 : 0;
        copyClusters:
        {
          if(!skipChecks)
          {
            if(i != 1)
            {
              break copyClusters;
            }
            // The same counter is then reused as the index into stringList, so it restarts at 0.
            i = 0;
          }

          // Appends every cluster name, in native order, to the caller's list without clearing it
          // first; success becomes true only after the last name is added.
          while(true)
          {
            if(i < stringList.size())
            {
              clusters.add(stringList.get(i));
              i++;

              if(skipChecks)
              {
                break;
              }
              continue;
            }
            success = true;
            break;
          }
        }
        // Status entries are forwarded whether the native call succeeded or failed.
        addStatusMessages(list, status);
      }
      // A failed load and a false native result both give false.
      retValue = success;
    }
    return retValue;
  }

  @Override
  public boolean doImport(String inputFile, String outputDirectory, Map<String, String> options, OperationStatus status)
  {
    boolean skipChecks = Fibex3xImporterWrapper.skipChecks;
    boolean success = false;
    boolean retValue = loadLibrary(status);

    if(!skipChecks)
    {
      if(retValue)
      {
        OperationStatusVector list = new OperationStatusVector();
        ImportOptionsMap importOptionsMap;

        importOptionsMap = new ImportOptionsMap();

        // Every option entry is copied into the SWIG map, and the native doImport runs only once
        // the iterator is exhausted.
        Iterator<String> iter = options.keySet().iterator();
        while(true)
        {
          if(iter.hasNext())
          {
            String name = iter.next();
            importOptionsMap.set(name, options.get(name));

            if(skipChecks)
            {
              break;
            }
            continue;
          }
          // The native boolean becomes the result directly; unlike canImport, nothing is copied
          // back.
          success = Fibex3Importer.doImport(inputFile, outputDirectory, list, importOptionsMap);
          break;
        }
        addStatusMessages(list, status);
      }
      retValue = success;
    }
    return retValue;
  }

  @Override
  public boolean getEcuList(String inputFile, List<String> ecuList, Map<String, String> options, OperationStatus status)
  {
    boolean skipChecks = Fibex3xImporterWrapper.skipChecks;
    boolean success = false;
    boolean retValue = loadLibrary(status);

    if(!skipChecks)
    {
      if(retValue)
      {
        OperationStatusVector statusVector = new OperationStatusVector();
        StringList stringList;
        ImportOptionsMap importOptionsMap = new ImportOptionsMap();

        stringList = new StringList();

        Iterator<String> iterator = options.keySet().iterator();
        while(true)
        {
          if(iterator.hasNext())
          {
            String key = iterator.next();
            importOptionsMap.set(key, options.get(key));

            if(skipChecks)
            {
              break;
            }
            continue;
          }

          // A false native result leaves the outer loop at once, so success stays false and
          // ecuList is unchanged.
          int iEcuList = Fibex3Importer.getEcuList(inputFile, stringList, statusVector, importOptionsMap) ? 1 : 0;
          if(!skipChecks)
          {
            if(iEcuList != 1)
            {
              break;
            }
            iEcuList = 0;
          }

          while(true)
          {
            if(iEcuList < stringList.size())
            {
              ecuList.add(stringList.get(iEcuList));
              iEcuList++;

              if(skipChecks)
              {
                break;
              }
              continue;
            }
            success = true;
            break;
          }
          break;
        }
        addStatusMessages(statusVector, status);
      }
      retValue = success;
    }
    return retValue;
  }

  /**
   * Loads the library at most once; later calls just return true. Both UnsatisfiedLinkError and
   * SecurityException add an error naming dllName and return false.
   */
  private boolean loadLibrary(OperationStatus status)
  {
    boolean retValue = libraryLoaded;

    if(!skipChecks)
    {
      if(!libraryLoaded)
      {
        try
        {
          System.loadLibrary(libraryName);
          libraryLoaded = true;
        }
        catch(UnsatisfiedLinkError e)
        {
          status.addStatus(FibexImporterOperationStatus.MSG_ERROR_FIBEXIMPORTER_DLL(dllName), e);
          return false;
        }
        catch(SecurityException e2)
        {
          status.addStatus(FibexImporterOperationStatus.MSG_ERROR_FIBEXIMPORTER_DLL(dllName), e2);
          return false;
        }
      }
      retValue = true;
    }
    return retValue;
  }

  /**
   * Maps each native entry to one message by severity: SEVERITY_INF becomes info, SEVERITY_WRN a
   * warning, and any other severity an error. For example, a SEVERITY_WRN entry misses the info
   * test, expected is switched to WRN, and the entry is logged as a warning.
   */
  private void addStatusMessages(OperationStatusVector messageList, OperationStatus status)
  {
    boolean skipChecks = Fibex3xImporterWrapper.skipChecks;
    int i = 0;
    while(i < messageList.size())
    {
      lorlara.tresos.fibeximporter.generated.swig.fibex3x.OperationStatus message = messageList.get(i);
      Severity severity = message.getM_Severity();
      String text = message.getM_Text();
      Severity expected = Severity.SEVERITY_INF;

      addMessage:
      {
        if(!skipChecks)
        {
          if(severity == expected)
          {
            status.addStatus(FibexImporterOperationStatus.MSG_DPRO_LOGGING_INFO(text));
            break addMessage;
          }
          expected = Severity.SEVERITY_WRN;
        }

        if(severity == expected)
        {
          status.addStatus(FibexImporterOperationStatus.MSG_DPRO_LOGGING_WARNING(text));
          if(skipChecks)
          {
            status.addStatus(FibexImporterOperationStatus.MSG_DPRO_LOGGING_ERROR(text));
          }
        }
        else
        {
          status.addStatus(FibexImporterOperationStatus.MSG_DPRO_LOGGING_ERROR(text));
        }
      }
      i++;

      if(skipChecks)
      {
        break;
      }
    }
  }
}
