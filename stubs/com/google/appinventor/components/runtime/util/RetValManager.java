// Stand-in for App Inventor's RetValManager, which sends results to the companion's blocks editor.
// The blocks editor is not here: errors are logged.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
   public static void sendError(String error) {
      Log.e("RetValManager", "error for the blocks editor: " + error);
   }
}
