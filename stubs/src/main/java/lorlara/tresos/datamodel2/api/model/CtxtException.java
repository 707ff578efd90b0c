// Stand-in for the host's exception for failed configuration data access.
package lorlara.tresos.datamodel2.api.model;

public class CtxtException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public CtxtException(String message) {
    super(message);
  }

  public CtxtException(String message, Throwable cause) {
    super(message, cause);
  }
}
