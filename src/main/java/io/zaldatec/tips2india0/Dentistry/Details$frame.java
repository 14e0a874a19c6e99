/*
 * Dispatches calls to the procedures of a Details form by the selector number each ModuleMethod
 * carries. The matchN methods check a call's arguments for that selector and store them, with the
 * procedure, in a CallContext. The applyN methods cast the arguments and invoke the matching
 * Details instance method or static lambda. A failed cast becomes a WrongType that names the
 * procedure and the argument position. Selectors not listed here fall through to ModuleBody.
 * Zero-argument selectors are 17–49; the one-, two- and four-argument sets are 1–16, with selector
 * 4 in both apply1 and apply2.
 */
package io.zaldatec.tips2india0.Dentistry;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Class implementing the frame that wraps the code in the Form
 */
public class Details$frame extends ModuleBody {
  /**
   * Form instance that receives every non-static call below: $define, the four Button click
   * handlers and all apply1, apply2 and apply4 cases. If it is null, those selectors throw
   * NullPointerException. The static Details.lambdaN selectors work without it.
   */
  Details $main;

  /**
   * Runs a zero-argument procedure chosen only by selector. There is no wrapping try/catch here,
   * unlike the other applyN methods, so anything the target throws leaves through the declared
   * throws Throwable.
   */
  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 17:
        return Details.lambda2();
      case 18:
        // $define returns nothing, so Values.empty is returned as the procedure's result, the same
        // pattern the void cases in apply1, apply2 and apply4 follow.
        $main.$define();
        return Values.empty;
      case 19:
        return Details.lambda3();
      case 20:
        return Details.lambda4();
      case 21:
        return Details.lambda5();
      case 22:
        return Details.lambda6();
      case 23:
        return Details.lambda7();
      case 24:
        return Details.lambda8();
      case 25:
        return Details.lambda9();
      case 26:
        // Selectors 26, 33, 40 and 47 call click handlers on $main rather than a static lambda, so
        // these and selector 18 are the zero-argument cases that depend on the field.
        return $main.Button1$Click();
      case 27:
        return Details.lambda10();
      case 28:
        return Details.lambda11();
      case 29:
        return Details.lambda12();
      case 30:
        return Details.lambda13();
      case 31:
        return Details.lambda14();
      case 32:
        return Details.lambda15();
      case 33:
        return $main.Button2$Click();
      case 34:
        return Details.lambda16();
      case 35:
        return Details.lambda17();
      case 36:
        return Details.lambda18();
      case 37:
        return Details.lambda19();
      case 38:
        return Details.lambda20();
      case 39:
        return Details.lambda21();
      case 40:
        return $main.Button3$Click();
      case 41:
        return Details.lambda22();
      case 42:
        return Details.lambda23();
      case 43:
        return Details.lambda24();
      case 44:
        return Details.lambda25();
      case 45:
        return Details.lambda26();
      case 46:
        return Details.lambda27();
      case 47:
        return $main.Button4$Click();
      case 48:
        return Details.lambda28();
      case 49:
        return Details.lambda29();
      // Any selector outside 17–49 is handed to ModuleBody's own apply0 unchanged.
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * Runs a one-argument procedure. Cases 4 and 6 need a Symbol and cast explicitly, and the other
   * cases pass the argument through as Object.
   */
  @Override
  public Object apply1(ModuleMethod moduleMethod, Object object) {
    try {
      switch (moduleMethod.selector) {
        case 1:
          return $main.getSimpleName(object);
        case 2:
          $main.androidLogForm(object);
          return Values.empty;
        // The ClassCastException is replaced with a WrongType carrying the procedure name and
        // argument index 1, so the error reports which argument of which procedure was wrong. A
        // null argument casts without error and reaches the method as null.
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, object);
          }
          return $main.lookupInFormEnvironment(symbol);
        }
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, object);
          }
          // The primitive boolean result is boxed to the shared Boolean constants because apply1
          // must return an Object.
          return $main.isBoundInFormEnvironment(symbol)?Boolean.TRUE:Boolean.FALSE;
        }
        case 11:
          $main.addToFormDoAfterCreation(object);
          return Values.empty;
        case 12:
          $main.sendError(object);
          return Values.empty;
        case 13:
          $main.processException(object);
          return Values.empty;
        default:
          return super.apply1(moduleMethod, object);
      }
    } catch (Throwable thrown) {
      // This catches everything from the switch, including the WrongType thrown above, and sends
      // it on unchanged through rethrow$. That lets apply1 omit a throws clause.
      throw rethrow$(thrown);
    }
  }

  /**
   * Prepares a one-argument call. On success it stores the argument in value1, the procedure in
   * proc and the argument count 1 in pc, then returns 0. Cases 4, 6 and 13 first test the
   * argument's type, and the others accept any object.
   */
  @Override
  public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 1:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 2:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 4:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        } else {
          // A failed type test returns this negative code before anything is written to the
          // CallContext, so the context is left as it was.
          return -786431;
        }
      case 6:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        } else {
          return -786431;
        }
      case 11:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 12:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 13:
        if (object instanceof Details) {
          callContext.value1 = object;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        } else {
          return -786431;
        }
      default:
        return super.match1(moduleMethod, object, callContext);
    }
  }

  /**
   * Runs a two-argument procedure. Only the first argument is cast (to Symbol, in cases 3, 4 and
   * 7), and the second is always passed as Object.
   */
  @Override
  public Object apply2(ModuleMethod moduleMethod, Object object, Object object2) {
    try {
      switch (moduleMethod.selector) {
        case 3: {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, object);
          }
          $main.addToFormEnvironment(symbol, object2);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, object);
          }
          // Selector 4 with two arguments reaches the two-parameter lookupInFormEnvironment
          // overload, while apply1 routes the one-argument form of the same selector.
          return $main.lookupInFormEnvironment(symbol, object2);
        }
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, object);
          }
          $main.addToGlobalVarEnvironment(symbol, object2);
          return Values.empty;
        }
        case 8:
          $main.addToEvents(object, object2);
          return Values.empty;
        case 10:
          $main.addToGlobalVars(object, object2);
          return Values.empty;
        case 16:
          return $main.lookupHandler(object, object2);
        default:
          return super.apply2(moduleMethod, object, object2);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Same scheme as match1 with pc set to 2. Only the first argument is type-tested, and only for
   * cases 3, 4 and 7.
   */
  @Override
  public int match2(ModuleMethod moduleMethod, Object object, Object object2,
      CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        } else {
          return -786431;
        }
      case 4:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        } else {
          return -786431;
        }
      case 7:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        } else {
          return -786431;
        }
      case 8:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 10:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 16:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, object, object2, callContext);
    }
  }

  /**
   * Runs a four-argument procedure. Cases 14 and 15 cast their arguments one at a time, in
   * position order, so the first bad argument decides which WrongType is thrown.
   */
  @Override
  public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3,
      Object object4) {
    try {
      switch (moduleMethod.selector) {
        case 9:
          $main.addToComponents(object, object2, object3, object4);
          return Values.empty;
        case 14: {
          Component component;
          try {
            component = (Component) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, object);
          }
          // Each cast has its own try block so the WrongType records the exact position, for
          // example 2 for componentName.
          String componentName;
          try {
            componentName = (String) object2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, object2);
          }
          String eventName;
          try {
            eventName = (String) object3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, object3);
          }
          Object[] args;
          try {
            args = (Object[]) object4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, object4);
          }
          return $main.dispatchEvent(component, componentName, eventName, args)?Boolean.TRUE:Boolean.FALSE;
        }
        case 15: {
          Component component;
          try {
            component = (Component) object;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, object);
          }
          String eventName;
          try {
            eventName = (String) object2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, object2);
          }
          // This is an identity test against the Boolean.FALSE constant, not a cast. Only that
          // exact instance yields false. Null, any non-Boolean, Boolean.TRUE, or a separately
          // built false Boolean such as new Boolean(false) all yield true. For this reason no
          // WrongType is possible for argument 3, and the positions reported below skip from 2 to
          // 4.
          boolean notAlreadyHandled = object3 != Boolean.FALSE;
          Object[] args;
          try {
            args = (Object[]) object4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, object4);
          }
          $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
        default:
          return super.apply4(moduleMethod, object, object2, object3, object4);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Same scheme as the other match methods with pc set to 4. Case 9 accepts any four values.
   */
  @Override
  public int match4(ModuleMethod moduleMethod, Object object, Object object2, Object object3,
      Object object4, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 9:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.value3 = object3;
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 14:
        // The checks run in order and return at the first failure, with a code that goes up by one
        // per position (first argument -786431, fourth -786428). Values already stored for earlier
        // arguments stay in the CallContext, but proc and pc are set only when every check passes.
        if (!(object instanceof Details)) return -786431;
        callContext.value1 = object;
        if (!(object2 instanceof Component)) return -786430;
        callContext.value2 = object2;
        if (!(object3 instanceof String)) return -786429;
        callContext.value3 = object3;
        if (!(object4 instanceof String)) return -786428;
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 15:
        if (!(object instanceof Details)) return -786431;
        callContext.value1 = object;
        if (!(object2 instanceof Component)) return -786430;
        callContext.value2 = object2;
        if (!(object3 instanceof String)) return -786429;
        callContext.value3 = object3;
        // In case 15 the fourth argument goes into value4 without any type test.
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      default:
        return super.match4(moduleMethod, object, object2, object3, object4, callContext);
    }
  }

  /**
   * Every selector from 17 to 49 is accepted without condition, because there are no arguments to
   * check; it sets only proc and a pc of 0.
   */
  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 17:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 18:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 19:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 20:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 21:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 22:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 23:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 24:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 25:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 26:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 27:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 28:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 29:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 30:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 31:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 32:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 33:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 34:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 35:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 36:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 37:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 38:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 39:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 40:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 41:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 42:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 43:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 44:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 45:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 46:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 47:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 48:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 49:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      default:
        return super.match0(moduleMethod, callContext);
    }
  }

  // Rethrows any throwable unchecked, so callers need not declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Because of erasure, the cast to T checks nothing at run time, so the original throwable,
    // checked or not, propagates as is. The RuntimeException return type only lets callers write
    // throw rethrow$(...), so Java's flow analysis sees the catch block ending.
    throw (T) thrown;
  }
}
