/*
 * Reports upload progress for a multipart HTTP body: writeTo wraps the destination stream in a
 * CountingOutputStream, which forwards each write and then tells the listener the running byte
 * total.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class AndroidMultiPartEntity extends MultipartEntity {
	
	private final ProgressListener listener;

	public AndroidMultiPartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public AndroidMultiPartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public AndroidMultiPartEntity(HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * Cumulative bytes passed to the wrapped stream; each writeTo call makes a new wrapper, so
		 * the count restarts at zero.
		 */
		private long transferred;

		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException {
			out.write(buffer, offset, length);
			// Counted only after the underlying write returns, so a failed write reports nothing;
			// e.g. writes of 4096 then 100 bytes report 4096 then 4196.
			this.transferred += length;
			this.listener.transferred(this.transferred);
		}

		@Override
		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			this.transferred++;
			this.listener.transferred(this.transferred);
		}
	}

}
