package suppression;

import checks.NullChecks;
import platform.SuppressionHandler;

/**
 * A {@link SuppressionHandler} which uses {@link Throwable#addSuppressed(Throwable)} to
 * handle exception suppression.
 */
public class AddSuppressedHandler extends SuppressionHandler {
  @Override public void handle(Throwable cause, Throwable exception) {
    // Both arguments are checked first, so a null fails here by name and never reaches
    // addSuppressed.
    NullChecks.checkNotNull(cause, "cause");
    NullChecks.checkNotNull(exception, "exception");
    
    cause.addSuppressed(exception);
  }
}
