// Stand-in for App Inventor's Form: the Activity under each screen. It builds the screen ($define),
// raises the screen's events and applies its properties.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.LinearLayout;

import gnu.kawa.reflect.Invoke;

import java.io.IOException;
import java.io.InputStream;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
   private static Form activeForm;
   // the view that the components add themselves to
   LinearLayout layout;
   private String appId;
   private String appName;
   private String openScreenAnimation;
   private String closeScreenAnimation;
   private String receiveSharedText;
   private String splashIcon;
   private boolean scrollable;
   private boolean showOptionsMenu = true;

   public static Form getActiveForm() {
      return activeForm;
   }

   public abstract void $define();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activeForm = this;
      this.layout = new LinearLayout(this);
      this.layout.setOrientation(LinearLayout.VERTICAL);
      this.setContentView(this.layout);
      this.$define();
      EventDispatcher.dispatchEvent(this, "Initialize");
   }

   @Override
   public void onBackPressed() {
      if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
         super.onBackPressed();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return this.showOptionsMenu;
   }

   // Calls the component's Initialize() when it has one.
   public void callInitialize(Object component) throws Throwable {
      try {
         Invoke.invoke.apply2(component, "Initialize");
      } catch (NoSuchMethodException e) {
         // nothing to initialize
      }
   }

   public void PermissionDenied(Component component, String functionName, String permissionName) {
      EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
   }

   public void AppId(String id) {
      this.appId = id;
   }

   public void AppName(String name) {
      this.appName = name;
   }

   public void BackgroundImage(String path) throws IOException {
      try (InputStream image = this.getAssets().open(path)) {
         this.layout.setBackground(Drawable.createFromStream(image, path));
      }
   }

   public void CloseScreenAnimation(String animation) {
      this.closeScreenAnimation = animation;
   }

   public void OpenScreenAnimation(String animation) {
      this.openScreenAnimation = animation;
   }

   public void ReceiveSharedText(String mode) {
      this.receiveSharedText = mode;
   }

   public void ScreenOrientation(String orientation) {
      // Every value but "portrait" gives an unspecified orientation in this stub, unlike App
      // Inventor's Form, which maps names such as "landscape" or "sensor" to their Android
      // orientations.
      this.setRequestedOrientation("portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
   }

   public void Scrollable(boolean scrollable) {
      // Scrollable only stores the flag in this stub; App Inventor's Form also rebuilds the
      // screen's view so that its contents scroll.
      this.scrollable = scrollable;
   }

   public void ShowOptionsMenu(boolean show) {
      this.showOptionsMenu = show;
   }

   public void ShowStatusBar(boolean show) {
      if (show) {
         this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else {
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
   }

   public void SplashIcon(String icon) {
      this.splashIcon = icon;
   }

   public void Title(String title) {
      this.setTitle(title);
   }

   public void TitleVisible(boolean visible) {
      ActionBar titleBar = this.getActionBar();
      if (titleBar != null) {
         if (visible) {
            titleBar.show();
         } else {
            titleBar.hide();
         }
      }
   }
}
