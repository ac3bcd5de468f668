package ads

import java.io.IOException
import http.ExchangeCodec
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.l0_2
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.c_2
import okhttp3.internal.connection.e_2
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

/**
 * Transmits a single HTTP request and a response pair. This layers connection failure tracking
 * on [ExchangeCodec], which handles the actual I/O.
 */
class Exchange {

  /**
   * Set by the owner before use; the methods below dereference it with !! and throw if it is still
   * null.
   */
  @JvmField
  var call: RealCall? = null

  @JvmField
  var eventListener: EventListener? = null

  @JvmField
  var finder: Any? = null

  @JvmField
  var codec: ExchangeCodec? = null

  /** True if the request body was created for duplex streaming. */
  @JvmField
  var duplex: Boolean = false

  @JvmField
  var attachment: Any? = null

  /**
   * The content length is read once and handed to both the codec and the wrapper, so both see the
   * same value.
   */
  fun createRequestBody(request: Request, duplexStreaming: Boolean): c_2 {
    this.duplex = duplexStreaming
    val contentLength = request.d!!.contentLength()
    val rawRequestBody = codec!!.createRequestBody(request, contentLength)
    return c_2(this, rawRequestBody, contentLength)
  }

  /** Event hook; the listener callback for it does nothing. */
  fun notifyEventListener() {
  }

  fun finishRequest() {
    try {
      codec!!.finishRequest()
    } catch (e: IOException) {
      trackFailure(e)
      // Rethrown after tracking, so the caller still sees the original failure.
      throw e
    }
  }

  fun readResponseHeaders(expectContinue: Boolean): l0_2? {
    try {
      val result = codec!!.readResponseHeaders(expectContinue)
      // A null result is returned as is, with nothing attached.
      result?.m = this
      return result
    } catch (e: IOException) {
      trackFailure(e)
      throw e
    }
  }

  fun trackFailure(e: IOException) {
    (finder as e_2).c(e)
    val connection = codec!!.connection()
    val call = call!!
    // Connection fields are changed under the connection's own lock, so exchanges sharing it do
    // not race.
    synchronized(connection) {
      when (e) {
        is StreamResetException -> {
          if (e.errorCode == ErrorCode.REFUSED_STREAM) {
            // For REFUSED_STREAM, j and l change only once n passes 1, so the first refusal leaves
            // them untouched.
            val successCount1 = ++connection.n
            if (successCount1 > 1) {
              connection.j = true
              connection.l++
            }
          } else if (e.errorCode != ErrorCode.CANCEL || !call.p) {
            connection.j = true
            connection.l++
          }
        }
        else -> {
          // Other IOExceptions count only when g is null or the connection was shut down; l and
          // RealConnection.d also require m to be 0.
          if (connection.g == null || e is ConnectionShutdownException) {
            connection.j = true
            if (connection.m == 0) {
              RealConnection.d(call.a_4, connection.b, e)
              connection.l++
            }
          }
        }
      }
    }
  }

  /**
   * @param responseDone true if the response body is complete.
   * @param requestDone true if the request body is complete.
   * @param e the exception that triggered completion. Null if the operation finished successfully.
   */
  fun messageDone(
    responseDone: Boolean,
    requestDone: Boolean,
    e: IOException?
  ): IOException? {
    // A null exception means success and skips failure tracking.
    if (e != null) {
      trackFailure(e)
    }
    return call!!.h(this, requestDone, responseDone, e)
  }
}
