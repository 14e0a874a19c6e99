package gnu.mapping;

/**
 * Stand-in for Kawa's gnu.mapping.Values: {@link #empty} is the result of a procedure with none.
 */
public class Values {
  public static final Values empty = new Values();
}
