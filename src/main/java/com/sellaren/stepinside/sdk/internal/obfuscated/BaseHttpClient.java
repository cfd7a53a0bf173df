/*
 * Synchronous JSON-over-HTTP client tied to one base URL. Each call appends a path to baseUrl, and
 * open creates a HttpURLConnection with the shared headers and timeouts. For POST, send writes the
 * body. checkResponse turns any status not in expectedCodes into an HttpStatusException that
 * carries the error body. postJson serializes the body with the Jackson mapper, and readResponse
 * maps the reply and closes the streams. get instead returns the connection still open. headers
 * and expectedCodes are read on every request, so subclasses can change them before calling.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseHttpClient {

	/**
	 * Copied onto every new connection in open, so per-instance entries apply to all later
	 * requests; it starts with the X-SDK-Version header.
	 */
	protected final Map<String, String> headers = new HashMap<>();

	/**
	 * Statuses that checkResponse accepts; it starts with only 200, so any other code, including
	 * 304, throws unless added here.
	 */
	protected List<Integer> expectedCodes = new ArrayList<>();

	private final String baseUrl;

	private final ObjectMapper mapper = JsonMappers.defaultMapper();

	/**
	 * Used as the connect timeout; open doubles it for the read timeout.
	 */
	private final int timeoutMillis;

	public BaseHttpClient(final String baseUrl) {
		// 10,000 ms to connect, which makes the read timeout 20,000 ms.
		this(baseUrl, 10_000);
	}

	public BaseHttpClient(final String baseUrl, final int timeoutMillis) {
		this.baseUrl = baseUrl;
		this.timeoutMillis = timeoutMillis;
		expectedCodes.add(HttpURLConnection.HTTP_OK);
		headers.put("X-SDK-Version", SdkConfig.getSdkVersionName());
	}

	/**
	 * Reads the whole body as a string before mapping, and closes the streams in finally even when
	 * mapping fails.
	 */
	private <T> T readResponse(final HttpURLConnection con, final Class<T> targetType) throws Exception {
		final var inputStream = con.getInputStream();
		try {
			final var responseBody = StreamUtils.readAll(inputStream);
			return mapper.readValue(responseBody, targetType);
		} finally {
			closeStreams(con);
		}
	}

	private String serialize(Object object) throws JsonProcessingException {
		return mapper.writeValueAsString(object);
	}

	private HttpURLConnection openPost(String urlPathFromBase, String jsonBody, String contentType) throws Exception {
		return send(urlPathFromBase, jsonBody, contentType, "POST");
	}

	/**
	 * The body is encoded to UTF-8 before opening so that Content-Length counts bytes, not chars;
	 * for example "é" is one char but sends a length of 2.
	 */
	private HttpURLConnection send(String urlPathFromBase, String jsonBody, String contentType, String method)
			throws Exception {
		URL url = new URL(baseUrl + urlPathFromBase);
		byte[] bytes = jsonBody.getBytes("UTF-8");
		HttpURLConnection con = open(method, url);
		con.setRequestProperty("Content-Type", contentType);
		con.setRequestProperty("Content-Length", Integer.toString(bytes.length));
		con.setRequestProperty("Content-Language", "en-US");
		DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		wr.write(bytes);
		wr.flush();
		wr.close();
		// On an unexpected status, checkResponse closes the streams and throws; otherwise the
		// connection is returned with the response still unread.
		checkResponse(con);
		return con;
	}

	private HttpURLConnection open(String method, URL url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestMethod(method);
		con.setConnectTimeout(timeoutMillis);
		con.setReadTimeout(timeoutMillis * 2);
		// Shared headers are set first, so a header that send sets afterwards, such as
		// Content-Type, overrides an entry of the same name.
		for (var entry : headers.entrySet()) {
			con.setRequestProperty(entry.getKey(), entry.getValue());
		}
		con.setUseCaches(false);
		con.setDoInput(true);
		// Only POST and PUT enable output; GET connections are never written to.
		if (method.equals("POST") || method.equals("PUT")) {
			con.setDoOutput(true);
		}
		return con;
	}

	private void checkResponse(HttpURLConnection con) throws Exception {
		int code = con.getResponseCode();
		if (!expectedCodes.contains(code)) {
			final var body = readErrorBody(con);
			closeStreams(con);
			throw new HttpStatusException(code, body);
		}
	}

	/**
	 * Tries the error stream, then the input stream, then an empty stream. Any exception, such as
	 * getInputStream throwing on an error status, yields "", so building the status exception
	 * cannot fail here.
	 */
	private String readErrorBody(HttpURLConnection con) {
		try {
			var inputStream = con.getErrorStream();
			if (inputStream == null) {
				inputStream = con.getInputStream();
			}
			if (inputStream == null) {
				inputStream = new ByteArrayInputStream("".getBytes("UTF-8"));
			}
			return StreamUtils.readAll(inputStream);
		} catch (Exception ignore) {
			return "";
		}
	}

	/**
	 * Serializes with the same mapper that reads responses, then sends the result as a JSON
	 * string.
	 */
	public <T> T postJson(String urlPathFromBase, Object body, final Class<T> returnType) throws Exception {
		return postJsonString(urlPathFromBase, serialize(body), returnType);
	}

	public <T> T postJsonString(String urlPathFromBase, String body, final Class<T> returnType) throws Exception {
		return readResponse(openPost(urlPathFromBase, body, "application/json"), returnType);
	}

	/**
	 * The caller owns the returned connection and must read it and then call closeStreams.
	 */
	public HttpURLConnection get(String urlPathFromBase) throws Exception {
		HttpURLConnection con = open("GET", new URL(baseUrl + urlPathFromBase));
		checkResponse(con);
		return con;
	}

	/**
	 * Sends body unchanged as application/json and discards the reply, closing its streams right
	 * away.
	 */
	public void postJsonVoid(String urlPathFromBase, String body) throws Exception {
		final var responseConnection = openPost(urlPathFromBase, body, "application/json");
		closeStreams(responseConnection);
	}

	/**
	 * Closes the input, error and output streams of the given connection, ignoring failures.
	 *
	 * @param con The connection whose streams are closed
	 */
	public void closeStreams(HttpURLConnection con) {

		// Each stream is closed in its own try, so one failure does not skip the others. On a GET
		// connection, getOutputStream throws a ProtocolException, which is an IOException and is
		// swallowed.
		try {
			final var is = con.getInputStream();
			if (is != null) {
				is.close();
			}
		} catch (IOException ignore) {
			// ignored
		}
		try {
			final var errorStream = con.getErrorStream();
			if (errorStream != null) {
				errorStream.close();
			}
		} catch (IOException ignore) {
			// ignored
		}
		try {
			final var os = con.getOutputStream();
			if (os != null) {
				os.close();
			}
		} catch (IOException ignore) {
			// ignored
		}
	}

}
