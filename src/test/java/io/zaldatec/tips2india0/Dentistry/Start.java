package io.zaldatec.tips2india0.Dentistry;

import android.view.ViewGroup;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Button;
import gnu.mapping.Symbol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, taps the buttons named in -Dtaps (say Button1,Button3) and
 * prints the screen: its title, then each view with its text and whether it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    Details details = Robolectric.buildActivity(Details.class).setup().get();
    // With no taps property the split gives one empty name, skipped below; each name must be bound
    // to a Button.
    for (String name : System.getProperty("taps", "").split(",")) {
      if (!name.isEmpty()) {
        ((Button) details.lookupInFormEnvironment(Symbol.valueOf(name))).getView().performClick();
      }
    }
    System.out.println(details.getTitle());
    ViewGroup screen = details.findViewById(android.R.id.content);
    // The content view's first child is the form's layout.
    screen = (ViewGroup) screen.getChildAt(0);
    for (int i = 0; i < screen.getChildCount(); i++) {
      TextView view = (TextView) screen.getChildAt(i);
      System.out.println(view.getClass().getSimpleName() + " \"" + view.getText() + "\" "
          + (view.isShown() ? "shown" : "hidden"));
    }
  }
}
