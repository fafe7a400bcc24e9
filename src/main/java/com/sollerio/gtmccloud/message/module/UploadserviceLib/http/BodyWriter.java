package com.sollerio.gtmccloud.message.module.UploadserviceLib.http;

import java.io.IOException;

/**
 * Where a request body is written; each HttpStack supplies its own.
 */
public abstract class BodyWriter {

    public abstract void write(byte[] bytes) throws IOException;

    /** Writes the first count bytes of buffer. */
    public abstract void write(byte[] buffer, int count) throws IOException;

    public abstract void flush() throws IOException;
}
