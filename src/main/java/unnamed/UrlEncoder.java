/*
 * Percent-encodes a string for URLs. Letters, digits and "-", "_", ".", "*" pass through
 * unchanged, and a space becomes "+". Any other character goes through an OutputStreamWriter in
 * the requested encoding and comes out as %XX per byte with upper-case hex. The safe-character
 * table and the fallback encoding are set once by the static block.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**URL编码
 */
public final class UrlEncoder {

	/**
	 * Indexed by character code from 0 to 255; codes of 256 and above are always encoded.
	 */
	private static boolean[] safeChars;

	/**
	 * Replaced in the static block by the microedition.encoding property, or by "UTF-8" when that
	 * property is missing or blank.
	 */
	private static String defaultEncoding = "";

	private UrlEncoder() {}

	public static String encode(String str, String encoding) {
		boolean changed = false;
		boolean renewWriter = false;
		StringBuffer sb = new StringBuffer(str.length());
		ByteArrayOutputStream baos = new ByteArrayOutputStream(10);
		OutputStreamWriter writer = null;
		try {
			writer = new OutputStreamWriter(baos, encoding);
		} catch (UnsupportedEncodingException uee) {
			try {
				writer = new OutputStreamWriter(baos, defaultEncoding);
			} catch (UnsupportedEncodingException e) {}
			System.err.println(
					new StringBuffer("UnsupportedEncoding: ").append(encoding).toString());
			// writers made again later use the encoding that worked
			encoding = defaultEncoding;
		}
		for (int i = 0; i < str.length(); i++) {
			int c = str.charAt(i);
			// The c >= 256 test comes first, so safeChars is never indexed past its end.
			if (c >= 256 || !safeChars[c]) {
				try {
					// A fresh writer is made after any run of safe characters, so encoder state
					// from an earlier run does not carry over.
					if (renewWriter) {
						writer = new OutputStreamWriter(baos, encoding);
						renewWriter = false;
					}
					if (writer != null)
						writer.write(c);
					// A high surrogate followed by a low one is written as a pair, so the encoder
					// sees the full code point.
					if (c >= 55296 && c <= 56319 && i + 1 < str.length()) {
						int d = str.charAt(i + 1);
						if (d >= 56320 && d <= 57343) {
							writer.write(d);
							i++;
						}
					}
					writer.flush();
				} catch (IOException e) {
					// On a write failure the buffered bytes are dropped, and that character adds
					// nothing to the result.
					baos.reset();
					continue;
				}
				byte[] bytes = baos.toByteArray();
				for (int j = 0; j < bytes.length; j++) {
					sb.append('%');
					// Each byte yields two hex digits, high nibble first. toHexDigit returns
					// lower-case letters, which are shifted here by 32 to upper case, so "é" in
					// UTF-8 becomes "%C3%A9".
					char ch = toHexDigit((bytes[j] >> 4) & 15, 16);
					if (isLetter(ch))
						ch = (char) (ch - 32);
					sb.append(ch);
					ch = toHexDigit(bytes[j] & 15, 16);
					if (isLetter(ch))
						ch = (char) (ch - 32);
					sb.append(ch);
				}
				baos.reset();
				changed = true;
			} else {
				if (c == 32) {
					c = 43;
					changed = true;
				}
				sb.append((char) c);
				renewWriter = true;
			}
		}
		// When nothing needed encoding, the original string object is returned.
		return changed ? sb.toString() : str;
	}

	private static boolean isLetter(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/**
	 * Returns '\0' for values outside 0 to 15; values 10 to 15 map to 'a' to 'f'.
	 */
	private static char toHexDigit(int h, int radix) {
		char c;
		if (h >= 0x10 || h < 0)
			return '\0';
		if (h < 10)
			c = (char) (h + 48);
		else
			c = (char) (h + 87);
		return c;
	}


	static {
		safeChars = new boolean[256];
		for (int i = 97; i <= 122; i++)
			safeChars[i] = true;

		for (int i = 65; i <= 90; i++)
			safeChars[i] = true;

		for (int i = 48; i <= 57; i++)
			safeChars[i] = true;

		safeChars[32] = true;
		safeChars[45] = true;
		safeChars[95] = true;
		safeChars[46] = true;
		safeChars[42] = true;
		defaultEncoding = System
				.getProperty("microedition.encoding");
		if (defaultEncoding == null
				|| defaultEncoding.trim().length() == 0)
			defaultEncoding = "UTF-8";
	}
}
