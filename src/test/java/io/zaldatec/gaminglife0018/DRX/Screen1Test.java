/*
 * Robolectric tests for the game's first screen, each launching its own Screen1 from the
 * manifest's launcher entry and checking the result through views, shadows and the form's
 * environment. They cover the page loaded at launch and the welcome toast, back presses against
 * the web history, and the alert or PermissionDenied event that an Initialize error produces. They
 * also call the compiled frame's match and apply methods directly, and run companion mode, where
 * the screen's body rebuilds into the launched form through a static runtime flag.
 */
package io.zaldatec.gaminglife0018.DRX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import kawa.lib.misc;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
   /**
    * Expected at launch, and the first of the two history entries pushed by the back tests.
    */
   private static final String HOME = "https://play-host.example/bmuser/play";
   private static final String LEVEL = "https://play-host.example/bmuser/level2";

   // Starts the activity of the manifest's launcher entry, as the host does.
   private static Screen1 launch() throws Exception {
      // Resolving the launcher entry checks that the manifest launches this screen; the cast below
      // fails for any other activity.
      Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("io.zaldatec.gaminglife0018.DRX");
      Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
      // setup() runs create, start and resume, so the components and the Initialize handler have
      // run before any check.
      return (Screen1)Robolectric.buildActivity(activity, launcher).setup().get();
   }

   private static ViewGroup layout(Screen1 screen) {
      // The form's layout, holding the components in the order they were added.
      return (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
   }

   // Binds a handler that throws as Screen1's Initialize handler, then raises Initialize.
   private static void initializeThrowing(Screen1 screen, RuntimeException error) {
      // Overriding applyN makes the handler throw for any argument count; dispatching Initialize
      // again reaches it without relaunching.
      screen.addToFormEnvironment(misc.string$To$Symbol("Screen1$Initialize"), new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            throw error;
         }
      });
      EventDispatcher.dispatchEvent(screen, "Initialize");
   }

   @Test
   public void launchShowsTheGamePageAndWelcomes() throws Exception {
      Screen1 screen = launch();
      assertEquals("Screen1", screen.getTitle().toString());
      assertFalse(screen.getActionBar().isShowing());
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
      assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
      assertNotNull(layout(screen).getBackground());
      WebView page = (WebView)layout(screen).getChildAt(0);
      // MATCH_PARENT is what a fill-parent size of -2 becomes in the web viewer.
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().width);
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
      assertEquals(HOME, shadowOf(page).getLastLoadedUrl());
      assertFalse(page.getSettings().supportZoom());
      assertFalse(page.getSettings().getDisplayZoomControls());
      // The toast shows that Initialize ran; no alert means launch reported no error.
      assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }

   // Kawa matches a call's arguments before it applies the procedure to them.
   @Test
   public void screenProceduresMatchTheArgumentsTheyApplyTo() throws Throwable {
      Screen1 screen = launch();
      Screen1$frame frame = new Screen1$frame();
      frame.$main = screen;
      CallContext context = CallContext.getInstance();
      // A match returns 0 when the procedure takes these arguments and stores both in the context;
      // dispatchGenericEvent takes component, event name, not-handled flag and argument array.
      assertEquals(0, frame.match4(screen.dispatchGenericEvent, screen, "Initialize", Boolean.TRUE, new Object[0], context));
      // This match overwrites the context, so the apply below runs dispatchEvent for Screen1's
      // Initialize.
      assertEquals(0, frame.match4(screen.dispatchEvent, screen, "Screen1", "Initialize", new Object[0], context));
      // The reset proves that the toast below comes from this apply.
      ShadowToast.reset();
      assertEquals(Boolean.TRUE, frame.apply4((ModuleMethod)context.proc, context.value1, context.value2, context.value3, context.value4));
      assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
      assertEquals(0, frame.match1(screen.process$Mnexception, new IllegalStateException("no game"), context));
   }

   @Test
   public void backGoesBackAPageThenClosesTheApp() throws Exception {
      Screen1 screen = launch();
      WebView page = (WebView)layout(screen).getChildAt(0);
      shadowOf(page).pushEntryToHistory(HOME);
      shadowOf(page).pushEntryToHistory(LEVEL);
      // The first press goes back to HOME and keeps the screen open; the second has no earlier
      // page and finishes it.
      screen.onBackPressed();
      assertEquals(HOME, page.getUrl());
      assertFalse(screen.isFinishing());
      screen.onBackPressed();
      assertTrue(screen.isFinishing());
   }

   @Test
   public void handlerErrorShowsItsTypeAndEndApplicationEndsTheApp() throws Exception {
      Screen1 screen = launch();
      // The error's type becomes the alert title, and its message the alert text.
      initializeThrowing(screen, new YailRuntimeError("Select list item: index 3 too large", "Bad list index"));
      AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Bad list index", shadowOf(alert).getTitle().toString());
      assertEquals("Select list item: index 3 too large", shadowOf(alert).getMessage().toString());
      assertFalse(screen.isFinishing());
      // The click reaches its listener through the main looper, which must be idled before the
      // check.
      alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(screen.isFinishing());
   }

   @Test
   public void plainErrorIsARuntimeError() throws Exception {
      initializeThrowing(launch(), new IllegalStateException("no game"));
      AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
      // Any other exception is titled Runtime Error.
      assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
      assertEquals("no game", shadowOf(alert).getMessage().toString());
   }

   @Test
   public void stopBlocksExecutionShowsNoAlert() throws Exception {
      initializeThrowing(launch(), new StopBlocksExecution());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }

   @Test
   public void permissionErrorRaisesPermissionDenied() throws Exception {
      Screen1 screen = launch();
      // A one-slot array lets the anonymous handler pass its arguments out.
      Object[] denied = new Object[1];
      screen.addToFormEnvironment(misc.string$To$Symbol("any$Screen1$PermissionDenied"), new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            denied[0] = Arrays.asList(args);
            return null;
         }
      });
      initializeThrowing(screen, new PermissionException("CAMERA"));
      // The screen as raising component, true as not already handled, then PermissionDenied's own
      // arguments: screen, failing event, permission.
      assertEquals(Arrays.asList(screen, true, screen, "Initialize", "CAMERA"), denied[0]);
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }

   @Test
   public void companionBuildsTheScreenInTheCurrentForm() throws Exception {
      Screen1 screen = launch();
      WebViewer launched = screen.Web_Viewer1;
      screen.setTitle("blocks editor");
      Screen1 body = new Screen1();
      // The flag selects companion mode, where the body builds into the active form; the finally
      // block resets it for later tests.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      try {
         body.run();
      } finally {
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
      // The body's Title property overwrote the title set above, on the launched screen.
      assertEquals("Screen1", screen.getTitle().toString());
      assertNotSame(launched, screen.Web_Viewer1);
      // The new viewer is the second child; the launched one stays at index 0.
      WebView page = (WebView)layout(screen).getChildAt(1);
      assertEquals(HOME, shadowOf(page).getLastLoadedUrl());
      // The body's handlers are bound in the launched screen's environment.
      assertSame(body.Screen1$BackPressed, screen.lookupInFormEnvironment(misc.string$To$Symbol("Screen1$BackPressed")));
      shadowOf(page).pushEntryToHistory(HOME);
      shadowOf(page).pushEntryToHistory(LEVEL);
      screen.onBackPressed();
      assertEquals(HOME, page.getUrl());
      assertFalse(screen.isFinishing());
   }
}
