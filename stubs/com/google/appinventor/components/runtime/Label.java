package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for App Inventor's Label: an Android text view that can be hidden.
 */
public class Label implements Component {
  private final Form container;
  private final TextView view;

  public Label(Form container) {
    this.container = container;
    view = new TextView(container);
    container.$add(view);
  }

  /**
   * Setter only; App Inventor's Label also has a Text getter.
   */
  public void Text(String text) {
    view.setText(text);
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public boolean Visible() {
    return view.getVisibility() == View.VISIBLE;
  }

  public TextView getView() {
    return view;
  }

  @Override
  public Form getDispatchDelegate() {
    return container;
  }
}
