/*
 * Pairs a regular expression with a method that rewrites text using a value.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

public interface Replacable {
    String regexp();
    String replace(String origText, String value);
}
