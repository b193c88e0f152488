/*
 * IOException carrying an HTTP status code, which is -1 when only a message is given.
 */
package option;

import java.io.IOException;

public final class HttpException extends IOException {
  public final int statusCode;

  public HttpException(int statusCode) {
    // For example, status 404 gives the message "Http request failed with status code: 404".
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public HttpException(String message) {
    this(message, -1);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, /*cause=*/ null);
  }

  public HttpException(String message, int statusCode, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }
}
