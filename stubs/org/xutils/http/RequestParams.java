// Stand-in for xUtils3 (not served): URL, query/body parameters, headers and download target of a request.
package org.xutils.http;

import org.xutils.common.util.KeyValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    final List<KeyValue> queryParams = new ArrayList<>();
    final List<Part> bodyParams = new ArrayList<>();
    final List<KeyValue> headers = new ArrayList<>();
    boolean multipart;
    String saveFilePath;
    boolean autoResume;
    boolean autoRename;

    /** A body parameter: a String, or an InputStream sent as a multipart file. */
    static final class Part {
        final String name;
        final Object value;
        final String contentType;
        final String fileName;

        Part(String name, Object value, String contentType, String fileName) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    /** Sent in the URL, also for POST. A null value is not sent. */
    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new KeyValue(name, value));
    }

    /** Sent in the request body. A null value is not sent. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Part(name, value, null, null));
    }

    /** value: an InputStream (sent as a multipart file), else its string; setMultipart(true) first. */
    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        bodyParams.add(new Part(name, value, contentType, fileName));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void addHeader(String name, String value) {
        headers.add(new KeyValue(name, value));
    }

    /** With a save path, x.http() writes the answer to this file and delivers the File. */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** Keeps a partial download in "path.tmp" and asks the server for the rest next time. */
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /** Saves under the file name the server gives (Content-Disposition), in the save path's folder. */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** name=value&... of the query parameters, plus the text body parameters if withBody. */
    String queryString(boolean withBody) {
        StringBuilder query = new StringBuilder();
        List<KeyValue> pairs = new ArrayList<>(queryParams);
        if (withBody) {
            for (Part part : bodyParams) {
                if (part.value instanceof String) {
                    pairs.add(new KeyValue(part.name, part.value));
                }
            }
        }
        for (KeyValue pair : pairs) {
            if (pair.key != null && pair.value != null) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(encode(pair.key)).append('=').append(encode(pair.getValueStr()));
            }
        }
        return query.toString();
    }

    String urlWith(String query) {
        return query.isEmpty() ? uri : uri + (uri.contains("?") ? "&" : "?") + query;
    }

    /** The URL with the query and text body parameters (e.g. as a cache key). */
    @Override
    public String toString() {
        return urlWith(queryString(true));
    }
}
