// Stand-in for App Inventor's WebViewer: an Android WebView on the screen.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebViewer implements Component {
   private final WebView webView;
   private String componentName;

   public WebViewer(Form container) {
      this.webView = new WebView(container);
      container.layout.addView(this.webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   }

   public void setComponentName(String name) {
      this.componentName = name;
   }

   // App Inventor's sizes: -2 fills the parent, -1 is automatic, others are pixels.
   private static int layoutSize(int size) {
      return size == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : size == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : size;
   }

   public void Width(int width) {
      this.webView.getLayoutParams().width = layoutSize(width);
      this.webView.requestLayout();
   }

   public void Height(int height) {
      this.webView.getLayoutParams().height = layoutSize(height);
      this.webView.requestLayout();
   }

   public void HomeUrl(String url) {
      // This stub only loads the page; App Inventor's WebViewer also clears the page history and
      // keeps the address as its home.
      this.webView.loadUrl(url);
   }

   public void ZoomDisplay(boolean display) {
      this.webView.getSettings().setDisplayZoomControls(display);
   }

   public void ZoomEnabled(boolean enabled) {
      this.webView.getSettings().setSupportZoom(enabled);
   }

   public boolean CanGoBack() {
      return this.webView.canGoBack();
   }

   public void GoBack() {
      this.webView.goBack();
   }
}
