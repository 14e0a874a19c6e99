/*
 * Launches the Details screen under Robolectric and checks it from outside. It checks the views
 * and which are shown at start, and that each button toggles only its own detail. It also checks
 * that procedures applied through their ModuleMethods answer or reject arguments, that
 * dispatchEvent refuses unbound or mismatched names and that a failing click handler brings up the
 * Runtime Error dialog. The helpers find components in the form environment by name, with topic n
 * mapping to Button n and Label 2n.
 */
package io.zaldatec.tips2india0.Dentistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Label;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Details screen, launched as Android would, tapped as a person would and applied as Kawa
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
  /**
   * JUnit builds a new instance per test method, so each test starts from a freshly set-up screen
   * with every detail hidden.
   */
  private final Details details = Robolectric.buildActivity(Details.class).setup().get();

  @Test
  public void opensWithTopicsAndHiddenDetails() {
    assertEquals("Details", details.getTitle());
    String[] texts = {"Brushing", "Brush twice a day for two minutes with fluoride toothpaste.",
        "Details", "Flossing", "Clean between your teeth once a day.", "Details", "Food",
        "Keep sugary food and drinks to mealtimes.", "Details", "Check-ups",
        "See a dentist every six months.", "Details",
        "These tips do not replace a dentist's advice."};
    ViewGroup content = details.findViewById(android.R.id.content);
    ViewGroup screen = (ViewGroup) content.getChildAt(0);
    // Thirteen views: four topics of three plus the closing note.
    assertEquals(texts.length, screen.getChildCount());
    for (int i = 0; i < texts.length; i++) {
      TextView view = (TextView) screen.getChildAt(i);
      assertEquals(texts[i], view.getText().toString());
      // Each topic is a heading, its detail and its button.
      assertEquals(i % 3 == 2, view instanceof android.widget.Button);
      // Index 1 of each group of three is a detail and starts hidden. The closing note at index 12
      // has 12 % 3 == 0, so it is expected shown, like a heading.
      assertEquals(i % 3 != 1, view.isShown());
    }
  }

  @Test
  public void eachButtonTogglesItsOwnDetail() {
    for (int topic = 1; topic <= 4; topic++) {
      tap(topic);
      for (int other = 1; other <= 4; other++) {
        // Only the tapped topic's detail is shown, which also proves each earlier topic was hidden
        // again by its second tap.
        assertEquals(other == topic, detailShown(other));
      }
      tap(topic);
      assertFalse(detailShown(topic));
    }
  }

  @Test
  public void proceduresAnswerThroughTheFrame() throws Throwable {
    Symbol button1 = Symbol.valueOf("Button1");
    Symbol unbound = Symbol.valueOf("Button9");
    // applyN goes through the frame's selectors, so these check the procedures as applied by name,
    // not the Java methods directly.
    assertSame(component("Button1"), details.lookupInFormEnvironment.applyN(button1));
    assertTrue(component("Button1") instanceof Button);
    // With two arguments the given default comes back for an unbound name.
    assertEquals("none", details.lookupInFormEnvironment.applyN(unbound, "none"));
    assertSame(Boolean.TRUE, details.isBoundInFormEnvironment.applyN(button1));
    assertSame(Boolean.FALSE, details.isBoundInFormEnvironment.applyN(unbound));
    WrongType wrong =
        assertThrows(WrongType.class, () -> details.isBoundInFormEnvironment.applyN("Button1"));
    // A String where a Symbol is needed is rejected as argument 1 with WrongType.
    assertTrue(wrong.getMessage().startsWith("Argument 1 "));
  }

  @Test
  public void dispatchEventAnswersFalseForUnboundOrOtherComponent() {
    Button button1 = (Button) component("Button1");
    // Button9 is unbound, so it is unregistered and gives false. Button2 is bound to another
    // component, so the identity check fails.
    assertFalse(details.dispatchEvent(button1, "Button9", "Click", new Object[0]));
    assertFalse(details.dispatchEvent(button1, "Button2", "Click", new Object[0]));
    // Neither call ran a handler, so both details stay hidden.
    assertFalse(detailShown(1) || detailShown(2));
  }

  @Test
  public void failingHandlerShowsRuntimeError() throws Throwable {
    // lookup-in-form-environment needs an argument, so a click cannot apply it.
    details.addToFormEnvironment.applyN(Symbol.valueOf("Button1$Click"),
        details.lookupInFormEnvironment);
    tap(1);
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(alert.isShowing());
    assertEquals("Runtime Error", shadowOf(alert).getTitle());
    // The failed handler toggled nothing, so Label2 stays hidden.
    assertFalse(detailShown(1));
  }

  private Object component(String name) {
    return details.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  private void tap(int topic) {
    ((Button) component("Button" + topic)).getView().performClick();
  }

  private boolean detailShown(int topic) {
    // Topic n's detail is Label 2n, so topic 3 reads Label6; isShown also needs the view's parents
    // shown.
    return ((Label) component("Label" + 2 * topic)).getView().isShown();
  }
}
