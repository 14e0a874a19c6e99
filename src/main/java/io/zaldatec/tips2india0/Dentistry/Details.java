/*
 * Builds a screen of four dental topics, each a heading label, a detail label that starts hidden
 * and a button that shows or hides that detail, followed by a closing note. $define first only
 * records components, Click handlers, events and globals in the lists and maps below. It then
 * binds the screen, registers the events for delegation, runs the after-creation thunks,
 * constructs the components in registration order, evaluates the globals and finally runs each
 * component's property thunk. A click comes back through dispatchEvent, which finds the handler in
 * the form environment by component and event name and applies it; a failure there raises a
 * runtime-error alert. The form environment is the state all of these share: it holds the
 * components, the handlers and the screen itself.
 */
package io.zaldatec.tips2india0.Dentistry;

import android.util.Log;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen Details: four dental-care topics, each with a button that shows or hides its detail.
 * Its procedures are applied through {@link Details$frame}.
 */
public class Details extends Form {
  /**
   * These are the symbols for the screen, its components, the Click event, the properties set and
   * the property types. Symbol.valueOf gives the same symbol for the same name, so they serve as
   * map keys and match symbols built at run time, such as Symbol.valueOf(registeredName) in
   * dispatchEvent.
   */
  static final Symbol DETAILS = Symbol.valueOf("Details");
  static final Symbol LABEL1 = Symbol.valueOf("Label1");
  static final Symbol LABEL2 = Symbol.valueOf("Label2");
  static final Symbol LABEL3 = Symbol.valueOf("Label3");
  static final Symbol LABEL4 = Symbol.valueOf("Label4");
  static final Symbol LABEL5 = Symbol.valueOf("Label5");
  static final Symbol LABEL6 = Symbol.valueOf("Label6");
  static final Symbol LABEL7 = Symbol.valueOf("Label7");
  static final Symbol LABEL8 = Symbol.valueOf("Label8");
  static final Symbol LABEL9 = Symbol.valueOf("Label9");
  static final Symbol BUTTON1 = Symbol.valueOf("Button1");
  static final Symbol BUTTON2 = Symbol.valueOf("Button2");
  static final Symbol BUTTON3 = Symbol.valueOf("Button3");
  static final Symbol BUTTON4 = Symbol.valueOf("Button4");
  static final Symbol CLICK = Symbol.valueOf("Click");
  static final Symbol TITLE = Symbol.valueOf("Title");
  static final Symbol TEXT = Symbol.valueOf("Text");
  static final Symbol VISIBLE = Symbol.valueOf("Visible");
  static final Symbol TEXT_TYPE = Symbol.valueOf("text");
  static final Symbol BOOLEAN_TYPE = Symbol.valueOf("boolean");
  /**
   * Names the one global variable; its thunk is registered in $define and its value ends up in
   * globalVarEnvironment.
   */
  static final Symbol THE_NULL_VALUE = Symbol.valueOf("*the-null-value*");

  /**
   * Every ModuleMethod below pairs this frame with a selector number, and the frame answers by
   * that selector; procedures callable by name also carry a name.
   */
  private final Details$frame frame = new Details$frame();

  {
    // Instance initializers and field initializers run in textual order, so the frame gets this
    // screen as $main right after it is created and before any ModuleMethod below is built or
    // applied.
    frame.$main = this;
  }

  /**
   * Procedures applied through frame by selector; $define binds the four Click procedures in the
   * form environment so dispatchEvent can find them.
   */
  public final ModuleMethod getSimpleName = new ModuleMethod(frame, 1, "get-simple-name");
  public final ModuleMethod androidLogForm = new ModuleMethod(frame, 2, "android-log-form");
  public final ModuleMethod addToFormEnvironment =
      new ModuleMethod(frame, 3, "add-to-form-environment");
  public final ModuleMethod lookupInFormEnvironment =
      new ModuleMethod(frame, 4, "lookup-in-form-environment");
  public final ModuleMethod isBoundInFormEnvironment =
      new ModuleMethod(frame, 6, "is-bound-in-form-environment");
  public final ModuleMethod addToGlobalVarEnvironment =
      new ModuleMethod(frame, 7, "add-to-global-var-environment");
  public final ModuleMethod addToEvents = new ModuleMethod(frame, 8, "add-to-events");
  public final ModuleMethod addToComponents = new ModuleMethod(frame, 9, "add-to-components");
  public final ModuleMethod addToGlobalVars = new ModuleMethod(frame, 10, "add-to-global-vars");
  public final ModuleMethod addToFormDoAfterCreation =
      new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
  public final ModuleMethod sendError = new ModuleMethod(frame, 12, "send-error");
  public final ModuleMethod processException = new ModuleMethod(frame, 13, "process-exception");
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
  public final ModuleMethod dispatchGenericEvent =
      new ModuleMethod(frame, 15, "dispatchGenericEvent");
  public final ModuleMethod lookupHandler = new ModuleMethod(frame, 16, "lookup-handler");
  public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");
  public final ModuleMethod Button1$Click = new ModuleMethod(frame, 26, "Button1$Click");
  public final ModuleMethod Button2$Click = new ModuleMethod(frame, 33, "Button2$Click");
  public final ModuleMethod Button3$Click = new ModuleMethod(frame, 40, "Button3$Click");
  public final ModuleMethod Button4$Click = new ModuleMethod(frame, 47, "Button4$Click");

  /**
   * Binds component names, handler names such as Button1$Click and DETAILS to the component
   * objects, the Click procedures and this screen. A second put under a name replaces the first.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Global values, filled from the thunks in globalVars during $define.
   */
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * Pairs of component name and event name, registered for delegation in $define.
   */
  private final List<Object[]> events = new ArrayList<>();
  /**
   * Four-element entries in registration order: container name, component class name, component
   * name and property thunk, or Boolean.FALSE for none. $define constructs and then initializes
   * the components in this order.
   */
  private final List<Object[]> components = new ArrayList<>();
  /**
   * Pairs of global name and the thunk that yields its value.
   */
  private final List<Object[]> globalVars = new ArrayList<>();
  /**
   * $define runs these thunks after the events are registered and before any component is
   * constructed.
   */
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  public String getSimpleName(Object object) {
    // Gives "Button" for a Button, which dispatchGenericEvent builds handler names from; a null
    // argument throws NullPointerException.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    // Logs at info level under the tag YAIL; String.valueOf turns a null message into "null".
    Log.i("YAIL", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    androidLogForm("Adding to form environment: " + name + " = " + object);
    // Rebinding a handler name such as Button1$Click changes what later clicks apply.
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    // An unbound name gives Boolean.FALSE.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // HashMap.getOrDefault gives the default only for a missing key, so a name bound to null gives
    // null.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    // True even for a name bound to null or Boolean.FALSE, which a lookup compared with its
    // default cannot tell apart.
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    androidLogForm("Adding to global var environment: " + name + " = " + object);
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName,
      Object initThunk) {
    // The order of these calls is the order in which $define constructs the components and runs
    // their thunks.
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object name, Object thunk) {
    globalVars.add(new Object[] {name, thunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error) {
    // A null error is passed on as null, not as the text "null".
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object exception) {
    // A non-Throwable argument fails the cast with ClassCastException. The alert shows the
    // message, which may be null, under the title Runtime Error with an End Application button.
    RuntimeErrorAlert.alert(this, ((Throwable) exception).getMessage(), "Runtime Error",
        "End Application");
  }

  @Override
  public boolean dispatchEvent(Component component, String registeredName, String eventName,
      Object[] args) {
    // registeredName is a name registered for this event, not necessarily the name of component
    // itself.
    Symbol name = Symbol.valueOf(registeredName);
    // A registered name with no binding is dropped from delegation so it is not offered again, and
    // the event counts as not handled.
    if (!isBoundInFormEnvironment(name)) {
      EventDispatcher.unregisterEventForDelegation(this, registeredName, eventName);
      return false;
    }
    // The identity check lets a handler run only for its own component. A Button1 click offered
    // under Button2 gives false. Offered under Button1, it applies Button1$Click and gives true
    // only if that succeeds.
    return lookupInFormEnvironment(name) == component
        && applyHandler(lookupHandler(registeredName, eventName), args);
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName,
      boolean notAlreadyHandled, Object[] args) {
    // For a Button's Click the name is any$Button$Click. $define binds no such name, so a generic
    // handler runs only if one is added to the form environment.
    Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
    if (isBoundInFormEnvironment(name)) {
      // The component and notAlreadyHandled go ahead of the event's own arguments, so two event
      // arguments make an array of four.
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      // The result is ignored; a failure still logs and shows the alert.
      applyHandler(lookupInFormEnvironment(name), handlerArgs);
    }
  }

  /** Applies an event handler; an error in it is shown, and the event counts as not handled. */
  private boolean applyHandler(Object handler, Object[] args) {
    // A handler that is not a ModuleMethod, or that gets the wrong number of arguments, throws
    // inside the try, so it too is logged, alerted and reported as not handled.
    try {
      ((ModuleMethod) handler).applyN(args);
      return true;
    } catch (Throwable e) {
      androidLogForm(e.getMessage());
      processException(e);
      return false;
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // makeFullEventName turns Button1 and Click into Button1$Click, the form of name bound in
    // $define. An unknown pair gives Boolean.FALSE, which applyHandler then fails to cast.
    return lookupInFormEnvironment(Symbol.valueOf(
        EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
  }

  @Override
  public void $define() {
    // Class names stored in components; Class.forName turns them back into classes at
    // construction.
    String label = Label.class.getName();
    String button = Button.class.getName();
    try {
      // Registration only: nothing up to the loops creates a view or sets a property.
      addToFormDoAfterCreation(new ModuleMethod(frame, 19, null));
      addToComponents(DETAILS, label, LABEL1, new ModuleMethod(frame, 21, null));
      addToComponents(DETAILS, label, LABEL2, new ModuleMethod(frame, 23, null));
      addToComponents(DETAILS, button, BUTTON1, new ModuleMethod(frame, 25, null));
      addToFormEnvironment(Symbol.valueOf("Button1$Click"), Button1$Click);
      addToEvents(BUTTON1, CLICK);
      addToComponents(DETAILS, label, LABEL3, new ModuleMethod(frame, 28, null));
      addToComponents(DETAILS, label, LABEL4, new ModuleMethod(frame, 30, null));
      addToComponents(DETAILS, button, BUTTON2, new ModuleMethod(frame, 32, null));
      addToFormEnvironment(Symbol.valueOf("Button2$Click"), Button2$Click);
      addToEvents(BUTTON2, CLICK);
      addToComponents(DETAILS, label, LABEL5, new ModuleMethod(frame, 35, null));
      addToComponents(DETAILS, label, LABEL6, new ModuleMethod(frame, 37, null));
      addToComponents(DETAILS, button, BUTTON3, new ModuleMethod(frame, 39, null));
      addToFormEnvironment(Symbol.valueOf("Button3$Click"), Button3$Click);
      addToEvents(BUTTON3, CLICK);
      addToComponents(DETAILS, label, LABEL7, new ModuleMethod(frame, 42, null));
      addToComponents(DETAILS, label, LABEL8, new ModuleMethod(frame, 44, null));
      addToComponents(DETAILS, button, BUTTON4, new ModuleMethod(frame, 46, null));
      addToFormEnvironment(Symbol.valueOf("Button4$Click"), Button4$Click);
      addToEvents(BUTTON4, CLICK);
      // The closing note is registered last, so it is constructed last.
      addToComponents(DETAILS, label, LABEL9, new ModuleMethod(frame, 49, null));
      // Binds the screen before the components are built, since each component's container is
      // looked up by this name.
      addToFormEnvironment(DETAILS, this);
      for (Object[] event : events) {
        // Each Click of Button1 to Button4 is registered under its own component name, so
        // dispatchEvent is offered the event with that name.
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
      addToGlobalVars(THE_NULL_VALUE, new ModuleMethod(frame, 17, null));
      // These run before any component exists, so they can act only on the screen itself.
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).applyN();
      }
      for (Object[] component : components) {
        Object container = lookupInFormEnvironment((Symbol) component[0]);
        // Takes the first public constructor and passes only the container, so that constructor
        // must take one argument. A missing class or a failing constructor ends $define in
        // processException.
        addToFormEnvironment((Symbol) component[2],
            Class.forName((String) component[1]).getConstructors()[0].newInstance(container));
      }
      for (Object[] var : globalVars) {
        // Runs after the components are bound, so a global's thunk may refer to them.
        addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
      }
      for (Object[] component : components) {
        // Boolean.FALSE marks a component with no property thunk, but every component here has
        // one. They run only after all components are constructed and bound.
        if (component[3] != Boolean.FALSE) {
          ((ModuleMethod) component[3]).applyN();
        }
      }
    } catch (Throwable e) {
      // Any failure skips the remaining steps, and components built so far stay.
      processException(e);
    }
  }

  /** The value of the global *the-null-value*. */
  static Object lambda2() {
    return null;
  }

  /** The screen's properties. */
  static Object lambda3() {
    return runtime.setAndCoerceProperty$Ex(DETAILS, TITLE, "Details", TEXT_TYPE);
  }

  // Each component's properties come in a pair of thunks: App Inventor's companion calls the
  // first, the compiled screen registers the second.

  static Object lambda4() {
    return lambda5();
  }

  static Object lambda5() {
    return runtime.setAndCoerceProperty$Ex(LABEL1, TEXT, "Brushing", TEXT_TYPE);
  }

  static Object lambda6() {
    return lambda7();
  }

  static Object lambda7() {
    // detail sets the text and then hides the label, so the screen opens with only headings,
    // buttons and the note shown.
    return detail(LABEL2, "Brush twice a day for two minutes with fluoride toothpaste.");
  }

  static Object lambda8() {
    return lambda9();
  }

  static Object lambda9() {
    return runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT, "Details", TEXT_TYPE);
  }

  public Object Button1$Click() {
    // Button1 toggles Label2, its topic's detail; Button2, 3 and 4 pair with Label4, 6 and 8 the
    // same way.
    return toggleVisible(LABEL2);
  }

  static Object lambda10() {
    return lambda11();
  }

  static Object lambda11() {
    return runtime.setAndCoerceProperty$Ex(LABEL3, TEXT, "Flossing", TEXT_TYPE);
  }

  static Object lambda12() {
    return lambda13();
  }

  static Object lambda13() {
    return detail(LABEL4, "Clean between your teeth once a day.");
  }

  static Object lambda14() {
    return lambda15();
  }

  static Object lambda15() {
    return runtime.setAndCoerceProperty$Ex(BUTTON2, TEXT, "Details", TEXT_TYPE);
  }

  public Object Button2$Click() {
    return toggleVisible(LABEL4);
  }

  static Object lambda16() {
    return lambda17();
  }

  static Object lambda17() {
    return runtime.setAndCoerceProperty$Ex(LABEL5, TEXT, "Food", TEXT_TYPE);
  }

  static Object lambda18() {
    return lambda19();
  }

  static Object lambda19() {
    return detail(LABEL6, "Keep sugary food and drinks to mealtimes.");
  }

  static Object lambda20() {
    return lambda21();
  }

  static Object lambda21() {
    return runtime.setAndCoerceProperty$Ex(BUTTON3, TEXT, "Details", TEXT_TYPE);
  }

  public Object Button3$Click() {
    return toggleVisible(LABEL6);
  }

  static Object lambda22() {
    return lambda23();
  }

  static Object lambda23() {
    return runtime.setAndCoerceProperty$Ex(LABEL7, TEXT, "Check-ups", TEXT_TYPE);
  }

  static Object lambda24() {
    return lambda25();
  }

  static Object lambda25() {
    return detail(LABEL8, "See a dentist every six months.");
  }

  static Object lambda26() {
    return lambda27();
  }

  static Object lambda27() {
    return runtime.setAndCoerceProperty$Ex(BUTTON4, TEXT, "Details", TEXT_TYPE);
  }

  public Object Button4$Click() {
    return toggleVisible(LABEL8);
  }

  static Object lambda28() {
    return lambda29();
  }

  static Object lambda29() {
    return runtime.setAndCoerceProperty$Ex(LABEL9, TEXT,
        "These tips do not replace a dentist's advice.", TEXT_TYPE);
  }

  /** A detail label's text; it starts hidden. */
  private static Object detail(Symbol label, String text) {
    // Sets the text before hiding; the result is that of the second set.
    runtime.setAndCoerceProperty$Ex(label, TEXT, text, TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(label, VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
  }

  /** Sets a label's Visible to not its current value. */
  private static Object toggleVisible(Symbol label) {
    // Only the Boolean.FALSE instance counts as hidden. A hidden detail gives FALSE and is set to
    // TRUE, a shown one is set back to FALSE, so two taps restore the start.
    return runtime.setAndCoerceProperty$Ex(label, VISIBLE,
        runtime.getProperty$1(label, VISIBLE) == Boolean.FALSE ? Boolean.TRUE : Boolean.FALSE,
        BOOLEAN_TYPE);
  }
}
