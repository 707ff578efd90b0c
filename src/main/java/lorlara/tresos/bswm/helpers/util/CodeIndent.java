/*
 * Re-indents generated C source text line by line, keeping a running brace depth and printing each
 * trimmed line after that many cached indent steps. Block comment lines keep their original text
 * apart from tab expansion and trailing spaces. Preprocessor lines go out flush left, and a line
 * ending in a line splice indents the lines that continue it. Text from an INDENT:OFF marker up to
 * the next INDENT:ON marker is copied verbatim. Runs of empty lines shrink to a single empty line.
 */
package lorlara.tresos.bswm.helpers.util;

import java.util.StringTokenizer;

public class CodeIndent {

	// Code Indent Constants
	private static final String EXTERN_C = "extern \"C\"";
	private static final int INDENT_SPACES = 2;
	private static final String BLOCK_COMMENT_START = "/*";
	private static final String BLOCK_COMMENT_END = "*/";
	private static final String PREPROCESSOR_DIRECTIVE = "#";
	private static final String LINE_SPLICE = "\\";
	private static final String BLOCK_START = "{";
	private static final String BLOCK_END = "}";
	/**
	 * After the static block runs, SPACES[i] holds i*2 spaces, so depth is clamped to at most 19
	 * levels (38 spaces).
	 */
	private static final String[] SPACES = new String[20];
	private static final String SKIP_INDENT_START = "/* INDENT:OFF */";
	private static final String SKIP_INDENT_STOP = "/* INDENT:ON */";
	static {
		SPACES[0] = "";
		for (int i=1;i<SPACES.length;i++) {
			SPACES[i] = SPACES[i-1];
			for (int j=0;j<INDENT_SPACES;j++) {
				SPACES[i] = SPACES[i] + " ";
			}
		}
	}

	// Code indent
	public static StringBuffer indent(StringBuffer input, String nl) {
		StringBuffer output = new StringBuffer();

		// tokenize into lines keeping the newline chars
		StringTokenizer st = new StringTokenizer(input.toString(), nl, true);

		boolean inBlockComment = false;
		int bracketsDepth = 0;
		int newlineCount = 0;
		boolean lineSplice = false;
		String lastToken = null;
		boolean performIndent = true;

		// --------------------------------------------
		while (st.hasMoreTokens()) {
			// text between the skip markers is copied unchanged
			String token = st.nextToken();
			// The switch is checked before the copy below. The line holding the OFF marker is
			// therefore already copied verbatim, while the line holding the ON marker is indented
			// like normal code.
			if(token.contains(SKIP_INDENT_START))
			{
				performIndent = false;
			}
			else if(token.contains(SKIP_INDENT_STOP))
			{
				performIndent = true;
			}
			if(!performIndent)
			{
				output.append(token);
				continue;
			}
			
			
			String trimToken = token.replaceAll("\t", "  ").trim();

			// Only "\n" tokens emit nl. With newlineCount reset by each non-blank line,
			// "a\n\n\n\nb" gives "a", nl, nl, "b": the line break plus one empty line, with the
			// third and fourth breaks dropped.
			if ("\r".equals(token)) {
				continue;
			}
			else if ("\n".equals(token)) {
				if (newlineCount <= 1) {
					output.append(nl);
				}
				newlineCount++;
				continue;
			}
			else if ("".equals(trimToken)) {
				continue;
			}
			else {
				newlineCount = 0;
			}

			// get original indent level
			int orgIndent = 0;
			// Only leading spaces are counted, not tabs, and the result is turned into levels (5
			// spaces gives 2). This level is used only when printing a line-splice continuation.
			for (orgIndent = 0; orgIndent < token.length() && token.charAt(orgIndent) == ' '; orgIndent++);
			orgIndent = orgIndent / INDENT_SPACES;

			// adjust brackets depth for comments and new blocks
			if (trimToken.startsWith(BLOCK_COMMENT_START) && !isLineComment(trimToken)) {
				inBlockComment = true;
			}
			else if (! inBlockComment &&
					 ! lineSplice &&
					 (! trimToken.contains(BLOCK_START) || trimToken.startsWith(BLOCK_END)) &&
					 trimToken.contains(BLOCK_END)) {
				bracketsDepth--;
			}

			// indent if not start of comment block
			if (inBlockComment) {
				String deTabbedToken = token.replaceAll("\t", "  ");
				output.append( deTabbedToken.replaceAll("\\s+$", "") );
			}
			else if (trimToken.startsWith(PREPROCESSOR_DIRECTIVE)) {
				output.append(trimToken);
			}
			else {
				// Clamping keeps the SPACES index valid, whatever brace imbalance the input has.
				if (bracketsDepth >= SPACES.length) {
					bracketsDepth = SPACES.length - 1;
				}
				else if (bracketsDepth < 0) {
					bracketsDepth = 0;
				}

				// move a trailing "{" onto its own line, unless trimToken is
				// just "{", contains a line splice or an extern "C"
				if (trimToken.endsWith(BLOCK_START) &&
					!trimToken.equals(BLOCK_START) &&
					!trimToken.contains(LINE_SPLICE) &&
					!trimToken.contains(EXTERN_C)) {
					// Example: at depth 1, "} else {" was already lowered to 0, so "} else " is
					// printed at depth 0 and "{" on its own line. Since trimToken is now "{" with
					// no "}", the check below raises the depth to 1 for the body. replace removes
					// every "{" in the line, not only the trailing one.
					output.append(SPACES[bracketsDepth]);
					output.append(trimToken.replace(BLOCK_START, ""));
					output.append(nl);
					// done with initial "{"
					trimToken = BLOCK_START;
				}

				if (lineSplice) {
					// A continuation line adds its own original indent level to the current depth,
					// capped at 19.
					output.append(SPACES[Math.min(bracketsDepth + orgIndent, SPACES.length - 1)]);
				}
				else {
					output.append(SPACES[bracketsDepth]);
				}

				output.append(trimToken);
			}

			// adjust brackets depth for code blocks
			if (trimToken.endsWith(LINE_SPLICE)) {
				// The depth is overwritten with the constant 2 rather than saved. The first later
				// line without a splice sets it to 0, so any depth from before the splice is not
				// restored.
				bracketsDepth = INDENT_SPACES;
				lineSplice = true;
			}
			else if (lineSplice) {
				bracketsDepth = 0;
				lineSplice = false;
			}
			else {
				boolean lastTokenContainsExternC = false;
				if (lastToken != null) {
					lastTokenContainsExternC = lastToken.contains(EXTERN_C);
				}
				// An opening brace on a line holding extern "C", or right after one, does not
				// raise the depth, so the body of an extern "C" block stays at its outer level.
				if (! inBlockComment &&
						! trimToken.contains(BLOCK_END) &&
						trimToken.contains(BLOCK_START) &&
						! lastTokenContainsExternC &&
						! trimToken.contains(EXTERN_C)) {
					bracketsDepth++;
				}
			}

			if (trimToken.contains(BLOCK_COMMENT_END) && !isLineComment(trimToken)) {
				inBlockComment = false;
			}

			lastToken = token;
		}
		// ---------------------------------------------

		return output;
	}

	/**
	 * Check if the line contains both the start and the end of a block comment.
	 */
	private static boolean isLineComment(String line) {
		return line.contains(BLOCK_COMMENT_START) && line.contains(BLOCK_COMMENT_END);
	}
}
