package lorlara.tresos.bswm.generated.templates;

/**
 * Text pieces the generated BswM headers share: a macro definition guarded against an earlier
 * definition, written as "#if (defined X)", "#error X is already defined", "#endif", "#define X v".
 */
public final class CMacro
{
  private CMacro()
  {
  }

  /** The guarded definition of name (with its parameter list, if any) as value, each line ended by nl. */
  public static String define(String nl, String name, String value)
  {
    // The defined test takes only the name before any parameter list, so "F(a)" is checked as "F";
    // a name without "(" is checked whole.
    final String id = name.contains("(") ? name.substring(0, name.indexOf('(')) : name;
    return "#if (defined " + id + ")" + nl + "#error " + id + " is already defined" + nl + "#endif"
        + nl + "#define " + name + " " + value + nl + nl;
  }
}
