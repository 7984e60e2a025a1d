package checks;

public final class NullChecks {
  private NullChecks() {}

  /** Fails with a NullPointerException that names the argument when value is null. */
  public static <T> T checkNotNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
    return value;
  }
}
