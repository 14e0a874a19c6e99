package gnu.mapping;

/**
 * Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type, named by its position.
 */
public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procedureName, int argumentPosition,
      Object argument) {
    super("Argument " + argumentPosition + " (" + argument + ") to '" + procedureName
        + "' has the wrong type", cause);
  }
}
