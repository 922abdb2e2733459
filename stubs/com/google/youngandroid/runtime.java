// Stand-in for App Inventor's YAIL runtime (runtime.scm compiled by Kawa): the current form, and the
// procedures that the compiled blocks call to reach its components.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime implements Runnable {
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
   public static Object $Stthis$Mnform$St;

   public static final Procedure close$Mnapplication = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         ((Form)$Stthis$Mnform$St).finish();
         return Values.empty;
      }
   };

   // The module's body: its definitions are the statics of this class, made when it is loaded.
   @Override
   public void run() {
   }

   public static void initRuntime() {
      setThisForm();
   }

   public static void setThisForm() {
      $Stthis$Mnform$St = Form.getActiveForm();
   }

   public static Object addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
      return Invoke.invoke.apply4($Stthis$Mnform$St, "addToFormEnvironment", name, value);
   }

   private static Object lookupInFormEnvironment(Object name) throws Throwable {
      return Invoke.invoke.apply3($Stthis$Mnform$St, "lookupInFormEnvironment", name);
   }

   // The value as the YAIL type asks: text, number or as it is.
   private static Object coerce(Object value, Object type) {
      switch (type.toString()) {
      case "text":
         return String.valueOf(value);
      case "number":
         return value instanceof Number ? value : Double.valueOf(value.toString());
      default:
         return value;
      }
   }

   public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
      return Invoke.invoke.apply3(lookupInFormEnvironment(componentName), propertyName, coerce(value, type));
   }

   public static Object callComponentMethod(Object componentName, Object methodName, LList args, LList types) throws Throwable {
      Object[] values = args.toArray();
      Object[] call = new Object[values.length + 2];
      call[0] = lookupInFormEnvironment(componentName);
      call[1] = methodName;
      Object type = types;
      for (int i = 0; i < values.length; i++, type = ((Pair)type).getCdr()) {
         call[i + 2] = coerce(values[i], ((Pair)type).getCar());
      }
      return Invoke.invoke.applyN(call);
   }

   /**
    * This stub applies the primitive to the arguments as they are and ignores the types and the
    * name. App Inventor's runtime first coerces each argument and reports a failed coercion under
    * that name.
    */
   public static Object callYailPrimitive(Procedure primitive, LList args, LList types, String name) throws Throwable {
      return Scheme.apply.apply2(primitive, args);
   }

   // Makes the component in its container on the current form, as the form's $define does.
   public static Object addComponentWithinRepl(Object containerName, Object className, Object componentName, Object init) throws Throwable {
      Object component = Invoke.make.apply2(className, lookupInFormEnvironment(containerName));
      Invoke.invoke.apply3(component, "setComponentName", componentName);
      SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
      addToCurrentFormEnvironment(componentName, component);
      return init == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(init);
   }
}
