/*
 * Sends every request on one daemon thread, so requests run one at a time in the order they were
 * queued and the caller never blocks. Each request gets its connection from open, which builds the
 * URL from the base-URL property and adds a bearer token once setAccessToken has been called; the
 * token is volatile so a value set on another thread is seen by the request thread. JSON answers
 * go through readJson, which turns the answer into a call of onSuccess or onFailure on that same
 * thread; downloads write the body to a file instead.
 */
package com.brivino.api;

import com.brivino.BrivinoApiCallback;
import com.brivino.BrivinoException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP transport of DefaultApi: JSON through Gson, files as multipart, one request at a time on a
 * background thread so calls reach the server in the order they were made.
 */
public class ApiClient {

    /**
     * The server is the system property brivino.baseUrl when set, read at every request.
     */
    public static final String BASE_URL_PROPERTY = "brivino.baseUrl";
    /**
     * Used when the property is unset; open strips trailing slashes from whichever base applies
     * before it appends the path.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080";

    private static final int TIMEOUT_MS = 15000;

    private final Gson gson = new Gson();
    /**
     * One thread keeps requests in order; as a daemon it does not keep the process alive by
     * itself.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "brivino-api");
        t.setDaemon(true);
        return t;
    });

    private String tempFolderPath;
    private volatile String accessToken;

    /**
     * URLEncoder writes a space as "+", which becomes "%20" so the value also works in a path: "my
     * file.png" gives "my%20file.png". A literal plus is already "%2B" by then, so the replace
     * leaves it alone.
     */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Downloaded files are written to this folder.
     */
    public void setTempFolderPath(String tempFolderPath) {
        this.tempFolderPath = tempFolderPath;
    }

    /**
     * Sends body (null for none) as JSON and reads the answer, whatever its HTTP code, as returnType.
     */
    <T> void executeAsync(String method, String path, Object body, Type returnType, BrivinoApiCallback<T> callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = open(method, path);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                readJson(conn, returnType, callback);
            } catch (IOException e) {
                // Status 0 and null headers tell the callback that no HTTP answer was read.
                callback.onFailure(new BrivinoException("Support server not reachable: " + path, e), 0, null);
            }
        });
    }

    /**
     * Posts fields and files as multipart/form-data, each file as a part named filePart.
     */
    <T> void executeMultipartAsync(String path, Map<String, String> fields, String filePart, List<File> files, Type returnType, BrivinoApiCallback<T> callback) {
        executor.execute(() -> {
            try {
                // nanoTime makes the boundary differ between requests; each part opens with "--"
                // and the boundary, and the body closes with the boundary followed by "--".
                String boundary = "brivino" + System.nanoTime();
                HttpURLConnection conn = open("POST", path);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = conn.getOutputStream()) {
                    for (Map.Entry<String, String> field : fields.entrySet()) {
                        writeAscii(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                        out.write(field.getValue().getBytes(StandardCharsets.UTF_8));
                        writeAscii(out, "\r\n");
                    }
                    for (File file : files) {
                        writeAscii(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + filePart + "\"; filename=\"" + encode(file.getName()) + "\"\r\n"
                                + "Content-Type: application/octet-stream\r\n\r\n");
                        try (InputStream in = new FileInputStream(file)) {
                            copy(in, out);
                        }
                        writeAscii(out, "\r\n");
                    }
                    writeAscii(out, "--" + boundary + "--\r\n");
                }
                readJson(conn, returnType, callback);
            } catch (IOException e) {
                callback.onFailure(new BrivinoException("Upload failed: " + path, e), 0, null);
            }
        });
    }

    /**
     * Saves the answer to the temp folder under the file's own name. Any HTTP error answer means
     * there is no such file to give, so onSuccess gets null.
     */
    void downloadAsync(String path, String filename, BrivinoApiCallback<File> callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = open("GET", path);
                int code = conn.getResponseCode();
                // Codes of 400 and up give onSuccess with a null file; only IOExceptions reach
                // onFailure.
                if (code >= 400) {
                    conn.disconnect();
                    callback.onSuccess(null, code, headers(conn));
                    return;
                }
                // Without setTempFolderPath the JVM temp directory is used; the result of mkdirs
                // is ignored, so a folder that cannot be made surfaces as an IOException when the
                // file is opened.
                File folder = new File(tempFolderPath != null ? tempFolderPath : System.getProperty("java.io.tmpdir"));
                folder.mkdirs();
                // Only the last path element of filename is kept, so "dir/x.png" is saved as
                // "x.png".
                File file = new File(folder, new File(filename).getName());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                callback.onSuccess(file, code, headers(conn));
            } catch (IOException e) {
                callback.onFailure(new BrivinoException("Download failed: " + filename, e), 0, null);
            }
        });
    }

    private HttpURLConnection open(String method, String path) throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        HttpURLConnection conn = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + path).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty("Accept", "application/json");
        // Read once so that the null check and the header use the same value if setAccessToken
        // runs meanwhile.
        String token = accessToken;
        if (token != null) {
            conn.setRequestProperty("Authorization", "Bearer " + token);
        }
        return conn;
    }

    private <T> void readJson(HttpURLConnection conn, Type returnType, BrivinoApiCallback<T> callback) throws IOException {
        int code = conn.getResponseCode();
        Map<String, List<String>> headers = headers(conn);
        // Error answers come through the error stream, which can be null; the body is then read as
        // empty.
        InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (stream != null) {
            try (InputStream in = stream) {
                copy(in, body);
            }
        }
        T result;
        try {
            // Gson gives null for an empty body, which ends in the Empty answer failure; a body
            // that does not parse as returnType is reported as unreadable. A NOK status in a 4xx
            // body still parses and reaches onSuccess.
            result = gson.fromJson(new String(body.toByteArray(), StandardCharsets.UTF_8), returnType);
        } catch (JsonParseException e) {
            callback.onFailure(new BrivinoException("Unreadable answer (HTTP " + code + ")", e), code, headers);
            return;
        }
        if (result == null) {
            callback.onFailure(new BrivinoException("Empty answer (HTTP " + code + ")"), code, headers);
        } else {
            callback.onSuccess(result, code, headers);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static Map<String, List<String>> headers(HttpURLConnection conn) {
        // HttpURLConnection keys the status line under null; the copy drops that entry so callers
        // see only named headers.
        Map<String, List<String>> headers = new HashMap<>(conn.getHeaderFields());
        headers.remove(null);
        return headers;
    }

    private static void writeAscii(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
