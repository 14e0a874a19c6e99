package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Button: an Android button whose click is the event "Click".
 */
public class Button implements Component {
  private final Form container;
  private final android.widget.Button view;

  public Button(Form container) {
    this.container = container;
    view = new android.widget.Button(container);
    view.setOnClickListener(clicked -> Click());
    container.$add(view);
  }

  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }

  /**
   * Setter only; App Inventor's Button also has a Text getter.
   */
  public void Text(String text) {
    view.setText(text);
  }

  public android.widget.Button getView() {
    return view;
  }

  @Override
  public Form getDispatchDelegate() {
    return container;
  }
}
