/*
 * Adapts BodyWriter to an Okio BufferedSink, so bodies written through these methods go into that
 * sink and reach its target when flushed.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.okhttp;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.BodyWriter;

import java.io.IOException;

import okio.BufferedSink;

public class OkHttpBodyWriter extends BodyWriter {
    private BufferedSink mSink;

    protected OkHttpBodyWriter(BufferedSink mSink) {
        this.mSink = mSink;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        mSink.write(bytes);
    }

    @Override
    public void write(byte[] buffer, int count) throws IOException {
        // Writes bytes 0 to count - 1 of buffer; the rest is ignored.
        mSink.write(buffer, 0, count);
    }

    @Override
    public void flush() throws IOException {
        mSink.flush();
    }
}
