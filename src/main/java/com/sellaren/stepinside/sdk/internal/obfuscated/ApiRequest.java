package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.zip.GZIPOutputStream;

/**
 * Single HTTP request whose success and error bodies subclasses turn into T; each execute call
 * replaces the connection field.
 */
public abstract class ApiRequest<T> extends ApiBase {

	private String authToken = null;

	private String url = null;

	private HttpURLConnection connection = null;

	private String contentType = null;

	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}

	private HttpMethod method;

	/**
	 * Constructs a new ApiRequest
	 *
	 * @param requestUrl
	 *            the absolute URL that can be passed to a HttpURLConnection
	 * @param requestContentType
	 *            a string representation of a MIME type that is sent as the Content-Type header value
	 * @param requestMethod
	 *            the HTTP method that should be used for the request
	 */
	public ApiRequest(String requestUrl, String requestContentType, HttpMethod requestMethod) {
		this.url = requestUrl;
		this.contentType = requestContentType;
		this.method = requestMethod;
	}

	/**
	 * Writes body to the connection, gzip-compressed when it is not empty
	 *
	 * @param connection
	 *            connection to write to
	 * @param method
	 *            HTTP method to set on the connection
	 * @param body
	 *            body to write to connection
	 * @throws IOException
	 *             if writing the body fails
	 */
	private void writeBody(HttpURLConnection connection, String method, String body) throws IOException {
		OutputStream outputStream = null;
		// Empty bodies are sent raw with no Content-Encoding, since even empty gzip output
		// contains header bytes.
		boolean gzip = body.length() != 0;

		try {
			connection.setDoOutput(true);
			connection.setRequestMethod(method);
			if (gzip) {
				// The header must be set before getOutputStream, because request properties cannot
				// change once the connection is opened.
				connection.setRequestProperty("Content-Encoding", "gzip");
			}
			outputStream = new DataOutputStream(connection.getOutputStream());
			if (gzip) {
				// Closing the gzip stream in finally writes the gzip trailer; flush alone leaves
				// the body incomplete.
				outputStream = new GZIPOutputStream(outputStream);
			}
			outputStream.write(body.getBytes("UTF-8"));
			outputStream.flush();
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	/**
	 * Makes a request without a body
	 */
	public T execute() throws IOException, ConversionException, ResponseException {
		return execute("");
	}

	public abstract T parseResponse(InputStream inputStream)
			throws IOException, ConversionException, ResponseException;

	/**
	 * Makes a request with an optional body content
	 *
	 * @param body
	 *            body to include with request (if applicable)
	 */
	public T execute(String body) throws IOException, ConversionException, ResponseException {
		T parsedData = null;
		InputStream input = null;
		// A null body is treated as empty, so execute(null) behaves like execute().
		if (body == null) {
			body = "";
		}

		// Ensure that no body is sent with GET or DELETE
		if (method == HttpMethod.GET && !body.isEmpty()) {
			throw new InvalidParameterException("Body not allowed for HttpMethod GET");
		}
		if (method == HttpMethod.DELETE && !body.isEmpty()) {
			throw new InvalidParameterException("Body not allowed for HttpMethod DELETE");
		}

		connection = (HttpURLConnection) new URL(url).openConnection();
		if (authToken != null) {
			connection.setRequestProperty("X-Auth-Token", authToken);
		}
		connection.setUseCaches(false);
		connection.setDefaultUseCaches(false);
		connection.setRequestProperty("Content-Type", contentType);
		// The read timeout is fixed at 10 s; the connect timeout keeps the connection's default.
		connection.setReadTimeout(10000);

		switch (method) {
		case POST:
			writeBody(connection, "POST", body);
			break;
		case PUT:
			writeBody(connection, "PUT", body);
			break;
		case DELETE:
			connection.setDoOutput(false);
			connection.setRequestMethod("DELETE");
			break;
		case GET:
		default:
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			break;
		}

		// For GET and DELETE this call sends the request; for all methods it reads the status.
		final int code = connection.getResponseCode();
		// Any status other than 200, including other 2xx codes, goes to parseError.
		try {
			if (code != HttpURLConnection.HTTP_OK) {
				// Null when the answer has no body.
				input = connection.getErrorStream();
				parsedData = parseError(input);
			} else {
				input = connection.getInputStream();
				parsedData = parseResponse(input);
			}
		} finally {
			if (input != null) {
				input.close();
			}
		}
		return parsedData;
	}

	public abstract T parseError(InputStream inputStream) throws IOException, ConversionException;

}
