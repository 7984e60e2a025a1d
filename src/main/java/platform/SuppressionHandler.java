package platform;

/**
 * Handles an exception that was thrown while another one, the cause, was already on its way.
 */
public abstract class SuppressionHandler {
  public abstract void handle(Throwable cause, Throwable exception);
}
