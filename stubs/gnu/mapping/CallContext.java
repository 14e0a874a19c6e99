package gnu.mapping;

/**
 * Stand-in for Kawa's gnu.mapping.CallContext: the arguments that a module's match accepted.
 */
public class CallContext {
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Object proc;
  /** How many values the match stored. */
  public int pc;
}
