/*
 * Ties a Timeout to one socket. timedOut closes the socket, which makes blocked reads or writes on
 * it fail, and newTimeoutException builds the SocketTimeoutException reported to callers.
 */
package app.socket;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout
  extends Timeout
{
  public final Socket socket;
  
  public SocketTimeout(Socket socket)
  {
    this.socket = socket;
  }
  
  public IOException newTimeoutException(IOException cause)
  {
    // The cause is attached only when one is given, so a null cause leaves the exception without
    // one.
    SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
    if (cause != null) {
      timeoutException.initCause(cause);
    }
    return timeoutException;
  }
  
  public void timedOut()
  {
    try
    {
      socket.close();
      return;
    }
    catch (Exception e)
    {
      LogFactory.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      return;
    }
    catch (AssertionError e)
    {
      // Only known socket-close failures are logged; any other assertion is rethrown
      if (!ErrorUtils.isSocketCloseError(e)) {
        throw e;
      }
      LogFactory.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    }
  }
}
