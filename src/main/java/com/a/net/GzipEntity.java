/*
 * Entity wrapper that gunzips the wrapped content on each getContent call and reports length -1,
 * since the decompressed size is unknown; ApiResponse2.readEntity then falls back to its default
 * buffer size.
 */
package com.a.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipEntity extends HttpEntityWrapper {
    public GzipEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public final InputStream getContent() throws IOException {
        InputStream zipped = wrappedEntity.getContent();
        return new GZIPInputStream(zipped);
    }

    @Override
    public final long getContentLength() {
        return -1;
    }
}
