/*
 * Parses a payment result string and offers RSA signing. The constructor splits the raw text on
 * ';' and reads resultStatus, result and memo from segments of the form key={...}. sign turns a
 * Base64 PKCS#8 private key into bytes with the private decode, signs the UTF-8 content with
 * SHA1withRSA and returns the signature through the private encode. Both codecs use the tables
 * filled in the static block.
 */
package com.valvato.app.utils;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class PayResult {
	private String resultStatus;
	private String memo;
	private String result;

    private static char PAD_CHAR = '=';
	private static byte[] DECODE_TABLE = null;
	private static char[] ENCODE_TABLE = null;

	private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }
	 
	private static boolean isBase64Char(char c) {
		// Chars at or above 128 are rejected before indexing, because DECODE_TABLE covers only
		// 0–127. Entries of -1 mark chars outside the alphabet.
		return (c < 128) ? (DECODE_TABLE[c] != -1) : false;
	}

	private static String encode(byte[] char_array) {
		if (char_array == null) {
			return null;
		}

		// Output is four chars for each started group of three bytes. For example, 4 bytes gives
		// one full group plus remain 8, so 8 chars ending in two '='.
		int bits = char_array.length * 8;
		if (bits == 0) {
			return "";
		}

		int remain = bits % (3 * 8);
		int bytes = bits / (3 * 8);
		int pos = 0;

		char[] out = new char[(remain != 0) ? 4 * (bytes + 1) : 4 * bytes];

		int off = 0;
		for (int i = 0; i < bytes; ++i) {
			// 3个 byte == 24 bit == 4 个 6 bit

			byte p0 = char_array[pos++];

			byte p1 = char_array[pos++];

			byte p2 = char_array[pos++];

			byte b1 = (byte) (p1 & (byte) 0x0f);

			byte b0 = (byte) (p0 & (byte) 3);

			// remove sign bit
			byte b2 = ((p0 & (byte) 0x80) == 0) ? (byte) (p0 >> 2)
					: (byte) ((p0 >> 2) ^ (byte) 0xc0);

			// Shifting a negative byte sign-extends, so the XOR clears the copied high bits. For
			// p1 = 0xF0, p1 >> 4 is 0xFF, and XOR 0xF0 leaves 0x0F = 15.
			byte b3 = 0;
			if ((p1 & (byte) 0x80) == 0) {
				b3 = (byte) (p1 >> 4);
			} else {
				b3 = (byte) ((p1 >> 4) ^ (byte) 0xf0);
			}

			byte b4 = 0;
			if ((p2 & (byte) 0x80) == 0) {
				b4 = (byte) (p2 >> 6);
			} else {
				b4 = (byte) ((p2 >> 6) ^ (byte) 0xfc);
			}

			// The four 6-bit indexes are the top six bits of p0; the low two of p0 with the top
			// four of p1; the low four of p1 with the top two of p2; and the low six of p2.
			out[off++] = ENCODE_TABLE[(int) b2];
			out[off++] = ENCODE_TABLE[(int) (b0 << 4 | b3)];
			out[off++] = ENCODE_TABLE[(int) (b1 << 2 | b4)];
			out[off++] = ENCODE_TABLE[(int) (p2 & (byte) 0x3f)];
		}

		// One leftover byte gives two chars and two '='. Two leftover bytes (remain 16) give three
		// chars and one '='.
		if (remain == 8) {
			byte p0 = char_array[pos++];
			byte b0 = (byte) (p0 & (byte) 3);
			byte b2 = 0;
			if ((p0 & (byte) 0x80) == 0) {
				b2 = (byte) (p0 >> 2);
			} else {
				b2 = (byte) ((p0 >> 2) ^ (byte) 0xc0);
			}
			out[off++] = ENCODE_TABLE[b2];
			out[off++] = ENCODE_TABLE[b0 << 4];
			out[off++] = PAD_CHAR;
			out[off++] = PAD_CHAR;
		} else if (remain == 16) {
			byte p0 = char_array[pos++];
			byte p1 = char_array[pos++];
			byte b1 = (byte) (p1 & (byte) 0x0f);
			byte b0 = (byte) (p0 & (byte) 3);

			byte b2 = 0;
			if ((p0 & (byte) 0x80) == 0) {
				b2 = (byte) (p0 >> 2);
			} else {
				b2 = (byte) ((p0 >> 2) ^ (byte) 0xc0);
			}

			byte b3 = 0;
			if ((p1 & (byte) 0x80) == 0) {
				b3 = (byte) (p1 >> 4);
			} else {
				b3 = (byte) ((p1 >> 4) ^ (byte) 0xf0);
			}

			out[off++] = ENCODE_TABLE[b2];
			out[off++] = ENCODE_TABLE[(int) (b0 << 4 | b3)];
			out[off++] = ENCODE_TABLE[(int) (b1) << 2];
			out[off++] = PAD_CHAR;
		}

		return new String(out);
	}


	/**
	 * decode BASE64 string to byte array.
	 * 
	 * @param str
	 *            BASE64 string.
	 * @return null if an error occurs when converting.
	 */
	private static byte[] decode(String str) {
		if (str == null) {
			return null;
		}

		char[] chars = str.toCharArray();
		if (chars == null) {
			return new byte[0];
		}

		// clean invalid characters
		int length = chars.length;
		int dstPos = 0;
		// Spaces, CR, LF and tabs are compacted out in place. dstPos ends as the count of kept
		// chars, which must be a multiple of four or null is returned.
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			boolean invalid = ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));

			if (!invalid) {
				chars[dstPos++] = chars[i];
			}
		}

		if (dstPos % 4 != 0) {
			return null;
		}

		int bytes = dstPos / 4;

		if (bytes == 0) {
			return new byte[0];
		}

		byte[] decoded = new byte[bytes * 3];
		int position = 0;
		int off = 0;

		// Decodes every group but the last. These groups may not contain '=', and any char outside
		// the alphabet returns null.
		for (int i = 0; i < bytes - 1; i++) {
			char c0 = chars[position++];
			char c1 = chars[position++];
			char c2 = chars[position++];
			char c3 = chars[position++];

			if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2)
					|| !isBase64Char(c3)) {
				return null;
			} else {
				byte b0 = DECODE_TABLE[c0];
				byte b1 = DECODE_TABLE[c1];
				byte b2 = DECODE_TABLE[c2];
				byte b3 = DECODE_TABLE[c3];
				decoded[off++] = (byte) (b0 << 2 | b1 >> 4);
				decoded[off++] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
				decoded[off++] = (byte) (b3 | b2 << 6);
			}
		}

		// last quantum, possibly padded
		char c0 = chars[position++];
		char c1 = chars[position++];
		if (!isBase64Char(c0) || !isBase64Char(c1)) {
			return null;
		}

		byte b0 = DECODE_TABLE[c0];
		byte b1 = DECODE_TABLE[c1];

		c0 = chars[position++];
		c1 = chars[position++];

		// In the last group, 'xx==' yields one byte and 'xxx=' yields two, each only if the
		// dropped low bits are zero. For example, 'TWE=' gives T=19, W=22 and E=4, so bytes 77 and
		// 97, i.e. "Ma". Any other placement of '=' returns null.
		if (!isBase64Char(c0) || !isBase64Char(c1)) {
			if (isPadding(c0) && isPadding(c1)) {
				if ((b1 & 0xf) != 0) {
					return null;
				}

				byte[] tmp = new byte[(bytes - 1) * 3 + 1];

				System.arraycopy(decoded, 0, tmp, 0, (bytes - 1) * 3);

				tmp[off] = (byte) (b0 << 2 | b1 >> 4);

				return tmp;
			} else if (!isPadding(c0) && isPadding(c1)) {
				byte b2 = DECODE_TABLE[c0];
				if ((b2 & 0x3) != 0) {
					return null;
				}

				byte[] tmp = new byte[(bytes - 1) * 3 + 2];

				System.arraycopy(decoded, 0, tmp, 0, (bytes - 1) * 3);

				tmp[off++] = (byte) (b0 << 2 | b1 >> 4);
				tmp[off] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));

				return tmp;
			} else {
				return null;
			}
		} else {
			// no padding char
			byte b2 = DECODE_TABLE[c0];
			byte b3 = DECODE_TABLE[c1];
			decoded[off++] = (byte) (b0 << 2 | b1 >> 4);
			decoded[off++] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
			decoded[off++] = (byte) (b3 | b2 << 6);

			return decoded;
		}
	}

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		// Only segments that begin with one of the keys are read. A key that never appears leaves
		// its field null.
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			
			if (resultParam.startsWith("result")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	} 

	static {
		ENCODE_TABLE = new char[64];
		DECODE_TABLE = new byte[128];

		// Every slot starts at -1, so isBase64Char rejects anything not set below.
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = (byte) ((byte) 0xff); 
		}
		// Builds the standard Base64 alphabet: A–Z map to 0–25, a–z to 26–51, 0–9 to 52–61, '+' to
		// 62 and '/' to 63. ENCODE_TABLE is filled as the inverse.
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

	}

	@Override
	public final String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result+"}";
	}

	/**
	 * Takes the text after key={ up to the last '}', e.g. memo={ok} gives ok. A segment with no
	 * '}' throws StringIndexOutOfBoundsException.
	 */
	private static String gatValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.lastIndexOf("}"));
	}

	public final String getResultStatus() {
		return resultStatus;
	}
	public final String getResult() {
		return result;
	}

	public static String sign(String content, String key) {
		String signedString = null;
			
		// Any failure, including a key that decode rejects, is printed and leaves the result null.
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(decode(key));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			signedString = encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return signedString;
		
	}

}
