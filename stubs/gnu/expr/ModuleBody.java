package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa's gnu.expr.ModuleBody: a module answering its procedures by selector. These
 * defaults reject a selector that the module does not answer with that many arguments.
 */
public abstract class ModuleBody {
  /** Match code for a selector not answered with that many arguments. */
  public static final int NO_MATCH = -1;

  public Object apply0(ModuleMethod method) throws Throwable {
    throw wrongCount(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) {
    throw wrongCount(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    throw wrongCount(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    throw wrongCount(method);
  }

  public int match0(ModuleMethod method, CallContext callContext) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext callContext) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext callContext) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4,
      CallContext callContext) {
    return NO_MATCH;
  }

  static IllegalArgumentException wrongCount(ModuleMethod method) {
    return new IllegalArgumentException("Wrong number of arguments to '" + method.name + "'");
  }
}
