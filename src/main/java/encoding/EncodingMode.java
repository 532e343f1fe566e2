/*
 * Four encoding choices: automatic, text, byte and numeric; the constants carry no data or
 * behaviour.
 */
package encoding;

public enum EncodingMode {

	AUTO,

	TEXT,

	BYTE,

	NUMERIC
}
