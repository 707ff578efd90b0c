/*
 * Runs JETC on template files written to a temporary directory and checks both the status it
 * reports and the Java source it produces. The first test compiles that source with the JDK
 * compiler, loads the class through a URLClassLoader and compares the text it generates. The
 * second covers a template without a jet directive, which gives only a warning, and an unclosed
 * scriptlet, which returns null with an error.
 */
package lorlara.tresos.generator.ng.api.internal.jet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JETCTest
{
   @TempDir
   Path dir;

   private File template(String name, String text) throws Exception
   {
      // Writes the template text into the temporary directory and returns it as a File.
      return Files.writeString(dir.resolve(name), text).toFile();
   }

   /** template to class to text: directive, lines holding only a scriptlet vanish, escapes, quotes and tabs survive */
   @Test
   void compiledTemplateGeneratesText() throws Exception
   {
      File jet = template("Greeting.jet",
         "<%@ jet package=\"demo.jet\" class=\"Greeting\" imports=\"java.util.List\" %>\n"
       + "<% List<?> names = (List<?>) argument; %>\n"
       + "Hello \"world\":\n"
       + "<% for (Object n : names) { %>\n"
       + "  - <%= n %>\t<\\% literal %\\> <%-- dropped --%>\n"
       + "<% } %>\n"
       + "end\n");
      File out = dir.resolve("out").toFile();
      APIOperationStatus status = APIOperationStatus.getOkStatus();

      // The Java file lands below out under the package path given in the directive,
      // demo/jet/Greeting.java.
      File java = JETC.compileTemplate(jet, out, true, status);

      assertEquals(new File(out, "demo/jet/Greeting.java"), java);
      assertTrue(status.isOk());
      assertEquals(NGGeneratorOperationStatus.CODE_GENERATED_JAVA_FILE, status.getInfos().get(0).getCode());
      // Needs a JDK, as ToolProvider returns no compiler on a bare runtime; exit code 0 means the
      // source compiled.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), java.getPath()));
      try (URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }))
      {
         Class<?> clazz = loader.loadClass("demo.jet.Greeting");
         // create receives the line separator "\n"; generate then runs the template with the list
         // as argument.
         Object generator = clazz.getMethod("create", String.class).invoke(null, "\n");
         Object text = clazz.getMethod("generate", Object.class).invoke(generator, List.of("a", "b"));
         // Scriptlet-only lines leave nothing, <\% and %\> print as <% and %>, and the dropped
         // comment leaves the space before it.
         assertEquals("Hello \"world\":\n  - a\t<% literal %> \n  - b\t<% literal %> \nend\n", text);
      }
   }

   @Test
   void missingDirectiveWarnsAndSyntaxErrorFails() throws Exception
   {
      APIOperationStatus status = APIOperationStatus.getOkStatus();
      // Without a directive the class is named from the file name up to the first dot, with the
      // hyphen turned into an underscore, and it is written straight into the target directory.
      File java = JETC.compileTemplate(template("plain-text.c.jet", "x=<%= 1 %>\n"), dir.toFile(), false, status);
      // class named after the template, no package; still usable, so only a warning
      assertEquals(dir.resolve("plain_text.java").toFile(), java);
      assertTrue(status.isOk());
      assertEquals(NGGeneratorOperationStatus.CODE_MISSING_JET_DIRECTIVE, status.getWarnings().get(0).getCode());
      assertTrue(status.getInfos().isEmpty());

      status = APIOperationStatus.getOkStatus();
      assertNull(JETC.compileTemplate(template("Bad.jet", "<%@ jet class=\"Bad\" %>\nok\n<% if (true) {\n"), dir.toFile(), false, status));
      assertTrue(status.isError());
      assertEquals(NGGeneratorOperationStatus.CODE_JETC_ERROR, status.getErrors().get(0).getCode());
      // The error's first parameter ends with the line number and the missing token.
      assertTrue(status.getErrors().get(0).getParameters()[0].toString().endsWith("line 3: missing '%>'"));
   }
}
