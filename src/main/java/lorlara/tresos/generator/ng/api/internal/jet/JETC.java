package lorlara.tresos.generator.ng.api.internal.jet;

import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.lang.model.SourceVersion;

/**
 * Compiles a JET template into the Java class that generates its text.
 * 
 * A template is text with <code>&lt;% scriptlet %&gt;</code>, <code>&lt;%= expression %&gt;</code>,
 * <code>&lt;%-- comment --%&gt;</code> and one <code>&lt;%@ jet package="…" class="…" imports="…" %&gt;</code>
 * directive; <code>&lt;\%</code> and <code>%\&gt;</code> in the text stand for the literal
 * delimiters. The class gets a static <code>create(String lineSeparator)</code>, the text pieces as
 * <code>TEXT_n</code> constants built with <code>NL</code>, and <code>generate(Object argument)</code>
 * which runs the scriptlets in template order and returns the collected text.
 */
@SuppressWarnings("nls")
public final class JETC
{
   /**
    * Kinds of template parts. After parsing, parts at even indices are TEXT and parts at odd
    * indices are elements.
    */
   private static final int TEXT = 0, SCRIPTLET = 1, EXPRESSION = 2, DIRECTIVE = 3, COMMENT = 4;

   /**
    * Matches name="value" pairs. A value cannot contain a double quote.
    */
   private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");
   /** indent at the end of a text, after its last line end or at the template start */
   private static final Pattern LINE_START = Pattern.compile("(^|\\n)[ \\t]*\\z");
   /** indent and line end at the start of a text */
   private static final Pattern LINE_END = Pattern.compile("^[ \\t]*(\\r?\\n|\\z)");

   /** one piece of the template */
   private static class Part
   {
      final int kind;
      String text;

      Part(int kind, String text)
      {
         this.kind = kind;
         this.text = text;
      }
   }

   private JETC()
   {
   }

   /**
    * Compiles the template into <code>outDir/&lt;package dirs&gt;/&lt;class&gt;.java</code>.
    * 
    * Without a jet directive naming the class, a MISSING_JET_DIRECTIVE warning is reported and the
    * class is named after the template file (up to its first dot), in no package. Syntax and I/O
    * errors are reported as JETC_ERROR and nothing is returned.
    * 
    * @param template the JET template
    * @param outDir root of the Java source output
    * @param verbose true reports a GENERATED_JAVA_FILE information for the written file (callers
    *           that print the file themselves pass false)
    * @param status receives the statuses
    * @return the written Java file, <code>null</code> on error
    */
   public static File compileTemplate(File template, File outDir, boolean verbose, APIOperationStatus status)
   {
      Assert.assertNotNull("template", template);
      Assert.assertNotNull("outDir", outDir);
      Assert.assertNotNull("status", status);

      final List<Part> parts;
      try
      {
         // The whole template is read as UTF-8.
         parts = parse(new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8));
      }
      catch (IOException e)
      {
         status.addStatus(NGGeneratorOperationStatus.JETC_ERROR(template.getPath() + ": " + e));
         return null;
      }
      catch (IllegalArgumentException e)
      {
         // The parser's message already carries the line number.
         status.addStatus(NGGeneratorOperationStatus.JETC_ERROR(template.getPath() + ": " + e.getMessage()));
         return null;
      }

      String packageName = "", className = null;
      List<String> imports = new ArrayList<String>();
      // Several jet directives are allowed: later package and class values override earlier ones,
      // and imports accumulate.
      for (Part part : parts)
      {
         if (part.kind != DIRECTIVE)
            continue;
         // Splits into the directive name and the rest of its text. Only "jet" is accepted.
         String[] nameAndAttributes = part.text.trim().split("\\s+", 2);
         if (!nameAndAttributes[0].equals("jet"))
         {
            status.addStatus(NGGeneratorOperationStatus.JETC_ERROR(template.getPath() + ": unsupported directive '" + nameAndAttributes[0] + "'"));
            return null;
         }
         Matcher m = ATTRIBUTE.matcher(nameAndAttributes.length > 1 ? nameAndAttributes[1] : "");
         while (m.find())
         {
            String value = m.group(2).trim();
            if (m.group(1).equals("package"))
               packageName = value;
            else if (m.group(1).equals("class"))
               className = value;
            else if (m.group(1).equals("imports") && !value.isEmpty())
               for (String imp : value.split("\\s+"))
                  imports.add(imp);
         }
      }

      if (className == null)
      {
         status.addStatus(NGGeneratorOperationStatus.MISSING_JET_DIRECTIVE(template.getPath()));
         // Example: "my-file.h.jet" gives "my_file", "1a.jet" gives "_1a", ".jet" gives "_".
         className = template.getName().replaceFirst("\\..*$", "").replaceAll("\\W", "_");
         if (className.isEmpty() || !Character.isJavaIdentifierStart(className.charAt(0)))
            className = "_" + className;
      }
      // isName accepts dotted names and rejects keywords, so a dotted class name is excluded
      // separately.
      if (!SourceVersion.isName(className) || className.contains(".") || !(packageName.isEmpty() || SourceVersion.isName(packageName)))
      {
         status.addStatus(NGGeneratorOperationStatus.JETC_ERROR(template.getPath() + ": invalid package or class name '" + packageName + "', '" + className + "'"));
         return null;
      }

      // Example: package "a.b" writes to outDir/a/b.
      File dir = packageName.isEmpty() ? outDir : new File(outDir, packageName.replace('.', File.separatorChar));
      File javaFile = new File(dir, className + ".java");
      try
      {
         Files.createDirectories(dir.toPath());
         // An existing file is overwritten.
         Files.write(javaFile.toPath(), toJava(parts, packageName, className, imports).getBytes(StandardCharsets.UTF_8));
      }
      catch (IOException e)
      {
         status.addStatus(NGGeneratorOperationStatus.JETC_ERROR(javaFile.getPath() + ": " + e));
         return null;
      }

      if (verbose)
      {
         String path;
         try
         {
            path = javaFile.getCanonicalPath();
         }
         catch (IOException e)
         {
            // the file is written; only its name in the message falls back to the absolute path
            status.addStatus(NGGeneratorOperationStatus.UNEXPECTED_IO_EXCEPTION(e.toString()));
            path = javaFile.getAbsolutePath();
         }
         status.addStatus(NGGeneratorOperationStatus.GENERATED_JAVA_FILE(path));
      }
      return javaFile;
   }

   /**
    * Splits the template into its parts. A scriptlet, directive or comment alone on its line takes
    * the line's indent and line end with it, so it leaves no empty line in the output.
    * 
    * @throws IllegalArgumentException on an unterminated element
    */
   private static List<Part> parse(String source)
   {
      List<Part> parts = new ArrayList<Part>();
      int pos = 0;
      while (pos < source.length())
      {
         int start = source.indexOf("<%", pos);
         if (start < 0)
         {
            parts.add(new Part(TEXT, source.substring(pos)));
            break;
         }
         // Added even when empty, so texts and elements strictly alternate.
         parts.add(new Part(TEXT, source.substring(pos, start)));

         // A comment ends only at "--%>", so a "%>" inside it does not end it.
         boolean comment = source.startsWith("<%--", start);
         String endMark = comment ? "--%>" : "%>";
         int end = source.indexOf(endMark, start + 2);
         if (end < 0)
         {
            // Line number = newlines before the element + 1. An element on the third line has two
            // newlines before it, so this gives 3.
            int line = source.substring(0, start).split("\n", -1).length;
            throw new IllegalArgumentException("line " + line + ": missing '" + endMark + "'");
         }
         // The character after "<%". For "<%%>" it is a blank, giving an empty scriptlet.
         char c = start + 2 < end ? source.charAt(start + 2) : ' ';
         if (comment)
            parts.add(new Part(COMMENT, ""));
         else if (c == '@')
            parts.add(new Part(DIRECTIVE, source.substring(start + 3, end)));
         else if (c == '=')
            parts.add(new Part(EXPRESSION, source.substring(start + 3, end).trim()));
         else
            parts.add(new Part(SCRIPTLET, source.substring(start + 2, end)));
         // If the template ends with an element, no trailing text part follows it.
         pos = end + endMark.length();
      }

      // parts alternate: text, element, text, element, ... (texts may be empty)
      boolean afterLineEnd = true;
      for (int i = 1; i < parts.size(); i += 2)
      {
         Part part = parts.get(i);
         Part before = parts.get(i - 1);
         // A missing trailing text counts as empty, so an element at the template end can still be
         // alone.
         Part after = i + 1 < parts.size() ? parts.get(i + 1) : new Part(TEXT, "");
         // Group 1 is empty when the text before holds only indent. That means a line start only
         // at the template start or after an element that took its line end.
         Matcher lineStart = LINE_START.matcher(before.text);
         Matcher lineEnd = LINE_END.matcher(after.text);
         // Expressions always stay inline, since they produce output.
         boolean alone = part.kind != EXPRESSION
            && lineStart.find() && (afterLineEnd || lineStart.group(1).length() > 0)
            && lineEnd.find();
         if (alone)
         {
            // Keeps the text up to and including its last line end, dropping only the indent.
            before.text = before.text.substring(0, lineStart.end(1));
            // Drops the indent and one line end (\r\n or \n).
            after.text = after.text.substring(lineEnd.end());
         }
         // Only an alone element leaves the next text starting on a fresh line.
         afterLineEnd = alone;
      }
      for (Part part : parts)
      {
         // Unescaping comes after the layout trimming, and \r\n becomes \n so that toLiteral
         // writes line ends as NL.
         if (part.kind == TEXT)
            part.text = part.text.replace("<\\%", "<%").replace("%\\>", "%>").replace("\r\n", "\n");
      }
      return parts;
   }

   /**
    * @return the Java source of the template class
    */
   private static String toJava(List<Part> parts, String packageName, String className, List<String> imports)
   {
      StringBuilder out = new StringBuilder();
      if (!packageName.isEmpty())
         out.append("package ").append(packageName).append(";\n\n");
      for (String imp : imports)
         out.append("import ").append(imp).append(";\n");
      if (!imports.isEmpty())
         out.append("\n");

      out.append("public class ").append(className).append("\n{\n");
      out.append("  protected static String nl;\n");
      // The generated create sets the static nl only while constructing, so the new instance's NL
      // picks it up. It is synchronized because nl is shared.
      out.append("  public static synchronized ").append(className).append(" create(String lineSeparator)\n  {\n");
      out.append("    nl = lineSeparator;\n");
      out.append("    ").append(className).append(" result = new ").append(className).append("();\n");
      out.append("    nl = null;\n    return result;\n  }\n\n");
      // An instance built without create, or with a null separator, uses the system line
      // separator.
      out.append("  public final String NL = nl == null ? (System.getProperties().getProperty(\"line.separator\")) : nl;\n");

      StringBuilder body = new StringBuilder();
      int textCount = 0;
      // Generated statements follow template order. Scriptlet code is pasted verbatim into
      // generate.
      for (Part part : parts)
      {
         // Empty texts get no constant, so TEXT_n numbers stay consecutive.
         if (part.kind == TEXT && !part.text.isEmpty())
         {
            ++textCount;
            out.append("  protected final String TEXT_").append(textCount).append(" = ").append(toLiteral(part.text)).append(";\n");
            body.append("    stringBuffer.append(TEXT_").append(textCount).append(");\n");
         }
         else if (part.kind == EXPRESSION)
            body.append("    stringBuffer.append(").append(part.text).append(");\n");
         else if (part.kind == SCRIPTLET)
            body.append(part.text).append("\n");
      }

      out.append("\n  public String generate(Object argument)\n  {\n");
      out.append("    final StringBuffer stringBuffer = new StringBuffer();\n");
      out.append(body);
      out.append("    return stringBuffer.toString();\n  }\n}\n");
      return out.toString();
   }

   /**
    * @return the text as a Java expression, its line ends written as <code>NL</code>
    */
   private static String toLiteral(String text)
   {
      StringBuilder result = new StringBuilder();
      // The -1 limit keeps trailing empty lines. Example: "a\nb" gives "a" + NL + "b", "\nx" gives
      // NL + "x", "\n" gives NL.
      String[] lines = text.split("\n", -1);
      for (int i = 0; i < lines.length; i++)
      {
         if (i > 0)
            result.append(result.length() > 0 ? " + NL" : "NL");
         if (!lines[i].isEmpty())
         {
            result.append(result.length() > 0 ? " + \"" : "\"");
            for (char c : lines[i].toCharArray())
            {
               if (c == '"' || c == '\\')
                  result.append('\\').append(c);
               else if (c == '\t')
                  result.append("\\t");
               else if (c == '\r')
                  result.append("\\r");
               else if (c < 0x20 || c > 0x7e)
                  result.append(String.format("\\u%04x", (int) c));
               else
                  result.append(c);
            }
            result.append('"');
         }
      }
      return result.toString();
   }
}
