/*
 * Callback that receives a transferred count. PhotoUpload turns each count into a percentage.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

public interface ProgressListener {
    void transferred(long num);
}
