// Stand-in for App Inventor's Notifier: short notices to the player.
package com.google.appinventor.components.runtime;

import android.widget.Toast;

public class Notifier implements Component {
   private final Form container;
   private String componentName;

   public Notifier(Form container) {
      this.container = container;
   }

   public void setComponentName(String name) {
      this.componentName = name;
   }

   public void ShowAlert(String notice) {
      Toast.makeText(this.container, notice, Toast.LENGTH_SHORT).show();
   }
}
