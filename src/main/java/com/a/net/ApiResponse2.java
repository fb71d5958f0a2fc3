/*
 * Wraps one HttpClient response and turns its entity into text or a JSONObject. getBody decodes
 * the entity stream as UTF-8 into memory and closes the stream afterwards. getJson builds on
 * getBody and wraps parse errors, with the raw body appended, in a RequestException.
 */
package com.a.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.CharArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponse2 {
    private final HttpResponse response;
    private boolean consumed = false;
    private static Pattern HTML_ENTITY_PATTERN = Pattern.compile("&#([0-9]{3,5});");

    public ApiResponse2(HttpResponse response) {
        this.response = response;
    }

    /**
     * Returns an empty string when the entity has no content stream. A null entity is rejected
     * with IllegalArgumentException, which getBody does not catch.
     */
    private static String readEntity(HttpEntity entity) throws IOException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
        String str = "";
        InputStream in = entity.getContent();
        if (in != null) {
            // Above Integer.MAX_VALUE the int cast below would overflow.
            if (entity.getContentLength() > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
            }
            int i = (int) entity.getContentLength();
            // A negative length means the size is unknown, as with GzipEntity, which reports -1.
            // The buffer then starts at 4096 chars and grows as text is appended.
            if (i < 0)
                i = 4096;
            Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            CharArrayBuffer buffer = new CharArrayBuffer(i);
            try {
                char[] arrayOfChar = new char[1024];
                int j = 0;
                while ((j = reader.read(arrayOfChar)) != -1)
                    buffer.append(arrayOfChar, 0, j);
            }
            finally {
                // Closing in finally releases the underlying stream even when a read fails midway.
                reader.close();
            }
            str = buffer.toString();
        }
        return str;
    }

    /**
     * Get the response body as String
     *
     * @return response body
     */
    public final String getBody() throws RequestException {
        String result;
        try {
            result = readEntity(response.getEntity());
        } catch (IOException e) {
            throw new RequestException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Get the response body as JSONObject
     *
     * @return response body
     */
    public final JSONObject getJson() throws RequestException {
        JSONObject res = null;
        String body = getBody();
        try {
            res = new JSONObject(body);
        } catch (JSONException e) {
            // Appending the body to the message keeps the unparsable text visible in the
            // exception.
            throw new RequestException(e.getMessage()+":"+body, e);
        }
        return res;
    }
}
