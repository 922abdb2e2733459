// Stand-in for App Inventor's EventDispatcher: hands the events that components raise to the screens
// that registered them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {
   // event name -> the (delegate, component name) pairs registered for it
   private static final Map<String, Set<List<Object>>> registry = new HashMap<>();

   public static void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      registry.computeIfAbsent(eventName, name -> new LinkedHashSet<>()).add(List.of(delegate, componentName));
   }

   public static void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      registry.getOrDefault(eventName, new LinkedHashSet<>()).remove(List.of(delegate, componentName));
   }

   public static String makeFullEventName(String componentName, String eventName) {
      return componentName + "$" + eventName;
   }

   // Whether a handler took the event.
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      boolean handled = false;
      for (List<Object> entry : new ArrayList<>(registry.getOrDefault(eventName, new LinkedHashSet<>()))) {
         handled |= ((HandlesEventDispatching)entry.get(0)).dispatchEvent(component, (String)entry.get(1), eventName, args);
      }
      Form.getActiveForm().dispatchGenericEvent(component, eventName, !handled, args);
      return handled;
   }
}
