/*
 * Defines one App Inventor screen whose startup builds a web viewer and a notifier, wires up
 * BackPressed and Initialize handlers, and sends component events to handlers stored in a symbol
 * environment. $define calls run(), which runs run(CallContext). In REPL mode run(CallContext)
 * applies properties and adds components right away. Otherwise it queues events, component specs,
 * global variables and deferred promises in four lists. $define then registers the queued events
 * and creates components in declaration order. After that it binds globals, forces the promises,
 * applies component init procedures and calls Initialize on each component. dispatchEvent and
 * dispatchGenericEvent use the form environment, which holds the components, the handlers and the
 * form itself, to find the procedure to call.
 */
package io.zaldatec.gaminglife0018.DRX;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Screen1 extends Form implements Runnable {
   /**
    * Set to FALSE at the start of run(CallContext) and never changed in this class.
    */
   public Boolean $Stdebug$Mnform$St;
   /**
    * Maps symbols to component instances, event handler procedures and, after $define, the form
    * itself under Screen1.
    */
   public Environment form$Mnenvironment;
   /**
    * Holds global variable values, each one the result of calling the thunk queued for it in
    * global$Mnvars$Mnto$Mncreate.
    */
   public Environment global$Mnvar$Mnenvironment;
   /**
    * Each entry is a four-element list (container symbol, component class name, component symbol,
    * init procedure or FALSE), newest entry first.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Each entry is a two-element list (variable symbol, thunk), newest first; $define stores the
    * thunk's result rather than the thunk.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Promises queued by run(CallContext), newest first; $define reverses the list and forces them
    * once components and globals exist.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Each entry is a pair (component symbol . event symbol), newest first.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Stays null while run(CallContext) executes and is set to the form in $define once run
    * returns.
    */
   public static Screen1 Screen1;
   public Symbol form$Mnname$Mnsymbol;
   public final ModuleMethod get$Mnsimple$Mnname;
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod dispatchGenericEvent;
   public final ModuleMethod lookup$Mnhandler;
   public final ModuleMethod $define;
   public final ModuleMethod Screen1$BackPressed;
   public final ModuleMethod Screen1$Initialize;
   static final SimpleSymbol lookupHandlerSymbol;
   static final SimpleSymbol dispatchGenericEventSymbol;
   static final SimpleSymbol dispatchEventSymbol;
   static final SimpleSymbol sendErrorSymbol;
   static final SimpleSymbol addToFormDoAfterCreationSymbol;
   static final SimpleSymbol addToGlobalVarsSymbol;
   static final SimpleSymbol addToComponentsSymbol;
   static final SimpleSymbol addToEventsSymbol;
   static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
   static final SimpleSymbol isBoundInFormEnvironmentSymbol;
   static final SimpleSymbol lookupInFormEnvironmentSymbol;
   static final SimpleSymbol addToFormEnvironmentSymbol;
   static final SimpleSymbol androidLogFormSymbol;
   static final SimpleSymbol getSimpleNameSymbol;
   public Notifier Notifier1;
   static final FString notifierClassName;
   static final FString notifierClassNameForComponents;
   public WebViewer Web_Viewer1;
   static final FString webViewerClassNameForComponents;
   static final SimpleSymbol zoomEnabledSymbol;
   static final SimpleSymbol zoomDisplaySymbol;
   static final SimpleSymbol widthSymbol;
   static final SimpleSymbol homeUrlSymbol;
   static final SimpleSymbol numberSymbol;
   /**
    * Numeric value applied to both Height and Width of the web viewer.
    */
   static final IntNum fillParent;
   static final SimpleSymbol heightSymbol;
   static final FString webViewerClassName;
   static final SimpleSymbol initializeSymbol;
   static final SimpleSymbol screen1InitializeSymbol;
   static final SimpleSymbol textSymbol;
   static final SimpleSymbol showAlertSymbol;
   /**
    * Type list with a single text entry, matching the single argument passed to ShowAlert.
    */
   static final PairWithPosition showAlertArgTypes;
   static final SimpleSymbol notifier1Symbol;
   static final SimpleSymbol backPressedSymbol;
   static final SimpleSymbol screen1BackPressedSymbol;
   static final SimpleSymbol goBackSymbol;
   static final SimpleSymbol canGoBackSymbol;
   static final SimpleSymbol webViewer1Symbol;
   static final SimpleSymbol titleVisibleSymbol;
   static final SimpleSymbol titleSymbol;
   static final SimpleSymbol splashIconSymbol;
   static final SimpleSymbol showStatusBarSymbol;
   static final SimpleSymbol showOptionsMenuSymbol;
   static final SimpleSymbol booleanSymbol;
   static final SimpleSymbol scrollableSymbol;
   static final SimpleSymbol screenOrientationSymbol;
   static final SimpleSymbol receiveSharedTextSymbol;
   static final SimpleSymbol openScreenAnimationSymbol;
   static final SimpleSymbol closeScreenAnimationSymbol;
   static final SimpleSymbol backgroundImageSymbol;
   static final SimpleSymbol appNameSymbol;
   static final SimpleSymbol appIdSymbol;
   static final SimpleSymbol theNullValueSymbol;
   static final SimpleSymbol getMessageSymbol;
   static final SimpleSymbol screenSymbol;
   /**
    * These four procedures are static but are assigned in the constructor, so each new Screen1
    * instance replaces them.
    */
   static ModuleMethod theNullValueProc = null;
   static ModuleMethod addedAfterCreationProc = null;
   static ModuleMethod webViewerInitProc = null;
   static ModuleMethod webViewerInitProcForComponents = null;

   /**
    * Order matters here: the runtime module is required before any runtime static is read, and all
    * four queues are reset to empty before anything is added to them.
    */
   public final void run(CallContext $ctx) throws Throwable {
      Consumer $result = $ctx.consumer;
      ((Runnable) require.find("com.google.youngandroid.runtime")).run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      SimpleSymbol formName = screenSymbol;
      // The environment is named after the form symbol; the global one below gets the same name
      // plus a suffix.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      Screen1 = null;
      this.form$Mnname$Mnsymbol = formName;
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      ((Runnable) require.find("com.google.youngandroid.runtime")).run();
      // In the REPL, properties are set on the live form straight away, and the last result is
      // written to the call's consumer.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(formName, appIdSymbol, "APP_ID_PLACEHOLDER", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, appNameSymbol, "DRX", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, backgroundImageSymbol, "home_drx.jpg", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, closeScreenAnimationSymbol, "fade", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, openScreenAnimationSymbol, "fade", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextSymbol, "none", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, screenOrientationSymbol, "portrait", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, scrollableSymbol, Boolean.TRUE, booleanSymbol);
         runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
         runtime.setAndCoerceProperty$Ex(formName, showStatusBarSymbol, Boolean.FALSE, booleanSymbol);
         runtime.setAndCoerceProperty$Ex(formName, splashIconSymbol, "Untitled_(512_x_1280_px).png", textSymbol);
         runtime.setAndCoerceProperty$Ex(formName, titleSymbol, "Screen1", textSymbol);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleSymbol, Boolean.FALSE, booleanSymbol), $result);
      } else {
         // Outside the REPL, the screen properties wait in a promise that $define forces only
         // after every component exists and every global variable is bound.
         this.addToFormDoAfterCreation(new Promise(addedAfterCreationProc));
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // The handler is stored under the symbol that lookupHandler must produce from Screen1 and
         // BackPressed, or dispatchEvent will not find it.
         runtime.addToCurrentFormEnvironment(screen1BackPressedSymbol, this.Screen1$BackPressed);
      } else {
         this.addToFormEnvironment(screen1BackPressedSymbol, this.Screen1$BackPressed);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // In the REPL the event is registered with the current form right away; otherwise it is
         // queued as (Screen1 . BackPressed) and registered in $define.
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Screen1", "BackPressed");
      } else {
         this.addToEvents(formName, backPressedSymbol);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(screen1InitializeSymbol, this.Screen1$Initialize);
      } else {
         this.addToFormEnvironment(screen1InitializeSymbol, this.Screen1$Initialize);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Screen1", "Initialize");
      } else {
         this.addToEvents(formName, initializeSymbol);
      }

      // The field stays null until $define creates the component and stores it here through a
      // field set by name.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerClassName, webViewer1Symbol, webViewerInitProc), $result);
      } else {
         // The init procedure goes in as the fourth list element; $define applies it only after
         // all components, globals and deferred promises are done.
         this.addToComponents(formName, webViewerClassNameForComponents, webViewer1Symbol, webViewerInitProcForComponents);
      }

      this.Notifier1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // FALSE as the init value means $define applies no property step to the notifier.
         Values.writeValues(runtime.addComponentWithinRepl(formName, notifierClassName, notifier1Symbol, Boolean.FALSE), $result);
      } else {
         this.addToComponents(formName, notifierClassNameForComponents, notifier1Symbol, Boolean.FALSE);
      }

      // Runs after every registration and queue entry above has been made.
      runtime.initRuntime();
   }

   /**
    * Applies the same screen property values as the REPL branch of run(CallContext). Each call
    * coerces its value to the named type, text or boolean, and only the final call's result is
    * returned.
    */
   static Object initializeScreenProps() throws Throwable {
      runtime.setAndCoerceProperty$Ex(screenSymbol, appIdSymbol, "APP_ID_PLACEHOLDER", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, appNameSymbol, "DRX", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, backgroundImageSymbol, "home_drx.jpg", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, closeScreenAnimationSymbol, "fade", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, openScreenAnimationSymbol, "fade", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, receiveSharedTextSymbol, "none", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, screenOrientationSymbol, "portrait", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, scrollableSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, showStatusBarSymbol, Boolean.FALSE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, splashIconSymbol, "Untitled_(512_x_1280_px).png", textSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "Screen1", textSymbol);
      return runtime.setAndCoerceProperty$Ex(screenSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol);
   }

   /**
    * Goes back one page when the web viewer reports it can go back; otherwise closes the
    * application. setThisForm comes first so that the component symbols resolve against this form.
    */
   public Object Screen1$BackPressed() throws Throwable {
      runtime.setThisForm();
      return runtime.callComponentMethod(webViewer1Symbol, canGoBackSymbol, LList.Empty, LList.Empty) != Boolean.FALSE ? runtime.callComponentMethod(webViewer1Symbol, goBackSymbol, LList.Empty, LList.Empty) : runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application");
   }

   /**
    * Shows a Welcome alert through Notifier1 when the screen initializes.
    */
   public Object Screen1$Initialize() throws Throwable {
      runtime.setThisForm();
      return runtime.callComponentMethod(notifier1Symbol, showAlertSymbol, LList.list1("Welcome"), showAlertArgTypes);
   }

   /**
    * Makes the web viewer fill its parent in both directions, sets its home URL, and turns off
    * both the zoom controls and zooming.
    */
   static Object initWebViewer() throws Throwable {
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, fillParent, numberSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://play-host.example/bmuser/play", textSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomDisplaySymbol, Boolean.FALSE, booleanSymbol);
      return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomEnabledSymbol, Boolean.FALSE, booleanSymbol);
   }

   /**
    * Sets the same five properties, with the same values, as initWebViewer.
    */
   static Object initWebViewerForComponents() throws Throwable {
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, fillParent, numberSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://play-host.example/bmuser/play", textSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
      runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomDisplaySymbol, Boolean.FALSE, booleanSymbol);
      return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, zoomEnabledSymbol, Boolean.FALSE, booleanSymbol);
   }

   /**
    * Returns the class name without its package, so the component must not be null.
    * dispatchGenericEvent uses this name to build the symbols of its generic handlers.
    */
   public String getSimpleName(Object component) {
      return component.getClass().getSimpleName();
   }

   public void androidLogForm(Object message) {
   }

   /**
    * put replaces any earlier binding with the same name, so adding a name twice keeps only the
    * last value.
    */
   public void addToFormEnvironment(Symbol name, Object component) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, component));
      this.form$Mnenvironment.put(name, component);
   }

   // Falls back to dflt when there is no form environment or the name is unbound.
   public Object lookupInFormEnvironment(Symbol name, Object dflt) {
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : dflt;
   }

   /**
    * The default is FALSE, and callers test for Boolean.FALSE, so a name bound to FALSE looks the
    * same as an unbound one.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Unlike lookupInFormEnvironment, this method does not check for a null environment, so it
    * assumes run(CallContext) has already created it.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   /**
    * put replaces any earlier value bound to the same variable.
    */
   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
      this.global$Mnvar$Mnenvironment.put(name, value);
   }

   /**
    * Adds to the front of the list. Queuing BackPressed and then Initialize gives ((Screen1 .
    * Initialize) (Screen1 . BackPressed)), and $define registers them in that order because it
    * does not reverse this list.
    */
   public void addToEvents(Object component, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Adds to the front; $define reverses the list so that components are created in the order they
    * were queued.
    */
   public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
   }

   /**
    * The value is a thunk that $define calls with no arguments; its result is what gets bound.
    */
   public void addToGlobalVars(Object var, Object val) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Adds to the front; $define reverses the list, so promises are forced in the order they were
    * queued.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * Forwards the error's string form, or null when the error is null.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * An Error is described by its toString. Any other exception is described by its getMessage,
    * found by named-part lookup. The alert is titled with the YAIL error type when there is one,
    * and with Runtime Error otherwise. Any failure while building the alert is rethrown unchecked.
    */
   public Object processException(Object ex) {
      try {
         String message;
         if (ex instanceof Error) {
            message = ex.toString();
         } else {
            Object rawMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            message = rawMessage == null ? null : rawMessage.toString();
         }
         RuntimeErrorAlert.alert(this, false, message, ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
         return Scheme.applyToArgs.apply1(Values.empty);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      // Components are bound in the form environment under their names, so the string name is
      // turned into a symbol for the lookup.
      Symbol sym = misc.string$To$Symbol(componentName);
      boolean result = false;
      // If no component of that name is bound, the event is unregistered so it is no longer routed
      // to this form, and false is returned.
      if (this.isBoundInFormEnvironment(sym)) {
         // The event is handled only when the bound object is the exact instance that raised it;
         // an event from another instance with the same name returns false and leaves the
         // registration in place.
         if (this.lookupInFormEnvironment(sym) == component) {
            Object fun = this.lookupHandler(componentName, eventName);
            try {
               // The argument array becomes a Scheme list passed to the handler, and the result
               // becomes true only if the handler returns normally.
               Scheme.apply.apply2(fun, LList.makeList(args, 0));
               result = true;
            } catch (StopBlocksExecution e) {
               // the blocks asked to stop; the event counts as not handled
            } catch (PermissionException e) {
               e.printStackTrace();
               // A PermissionNeeded event raised by the form itself goes to the error alert; any
               // other permission failure goes to PermissionDenied with the permission that was
               // named.
               if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                  this.processException(e);
               } else {
                  this.PermissionDenied(component, eventName, e.getPermissionNeeded());
               }
            } catch (Throwable e) {
               // Any other failure is logged and then shown through processException, and the
               // result stays false.
               this.androidLogForm(e.getMessage());
               e.printStackTrace();
               this.processException(e);
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      }
      return result;
   }

   @Override
   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      // Builds the handler symbol from the component's class name. A Notifier raising
      // AfterChoosing gives the symbol any$Notifier$AfterChoosing.
      Object fun = this.lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", this.getSimpleName(component), "$", eventName})));
      // FALSE means no generic handler is bound for this class and event, so the event is ignored.
      if (fun != Boolean.FALSE) {
         try {
            // The handler receives the component, then the notAlreadyHandled flag as a Scheme
            // boolean, then the event arguments. With args {x} and the flag true, it is called
            // with (component #t x).
            Scheme.apply.apply2(fun, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
         } catch (StopBlocksExecution e) {
            // the blocks asked to stop
         } catch (PermissionException e) {
            e.printStackTrace();
            if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
               this.processException(e);
            } else {
               this.PermissionDenied(component, eventName, e.getPermissionNeeded());
            }
         } catch (Throwable e) {
            this.androidLogForm(e.getMessage());
            e.printStackTrace();
            this.processException(e);
         }
      }
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // Null names are passed on as null; the result is FALSE when no handler is bound under the
      // full event name.
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
   }

   @Override
   public void $define() {
      // Every failure other than those handled inside is rethrown unchecked by the outer catch.
      try {
         // Sets Scheme as the default language before run() so that queued procedures run under
         // it.
         Language.setDefaults(Scheme.getInstance());

         try {
            // A failure in run() is shown to the user, but $define carries on with whatever the
            // queues hold at that point.
            this.run();
         } catch (Exception initException) {
            this.androidLogForm(initException.getMessage());
            this.processException(initException);
         }

         // The form binds itself under Screen1 so that the container symbol in each queued
         // component spec resolves to this form when components are created below.
         Screen1 = this;
         this.addToFormEnvironment(screenSymbol, this);

         // The list is walked newest first, so events are registered in the reverse of the order
         // they were queued.
         for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair)events).getCdr()) {
            Object piece = ((Pair)events).getCar();
            Object componentName = lists.car.apply1(piece);
            Object eventName = lists.cdr.apply1(piece);
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
         }

         try {
            // Reversing restores the order the components were queued in. A container must come
            // before the components inside it, because each container is looked up at the moment
            // its child is created.
            Object components = lists.reverse(this.components$Mnto$Mncreate);
            // Queued after run has finished, so after reversal it is bound after any variables
            // that run queued.
            this.addToGlobalVars(theNullValueSymbol, theNullValueProc);

            for (Object rest = components; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object piece = ((Pair)rest).getCar();
               Object componentName = lists.caddr.apply1(piece);
               Object componentType = lists.cadr.apply1(piece);
               Object containerName = lists.car.apply1(piece);

               Symbol containerSymbol;
               try {
                  // A container that is not a symbol is reported as a WrongType error against
                  // lookup-in-form-environment.
                  containerSymbol = (Symbol)containerName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
               }

               // An unbound container yields FALSE, and that value is passed to the component
               // constructor.
               Object container = this.lookupInFormEnvironment(containerSymbol);
               // Builds an instance of the named class, passing the container to its constructor.
               Object instance = Invoke.make.apply2(componentType, container);
               Invoke.invoke.apply3(instance, "setComponentName", componentName);
               // Sets the Java field whose name equals the component symbol, such as Web_Viewer1,
               // so every queued name must match a field of this class.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, instance);
               this.addToFormEnvironment((Symbol)componentName, instance);
            }

            for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object piece = ((Pair)rest).getCar();
               Object name = lists.car.apply1(piece);
               Object value = lists.cadr.apply1(piece);

               Symbol sym;
               try {
                  sym = (Symbol)name;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, name);
               }

               // The queued thunk is called here, and its result is what gets bound.
               this.addToGlobalVarEnvironment(sym, Scheme.applyToArgs.apply1(value));
            }

            for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               misc.force(((Pair)rest).getCar());
            }

            // Init procedures run only after every deferred promise has been forced; a FALSE
            // entry, as queued for Notifier1, is skipped.
            for (Object rest = components; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object piece = ((Pair)rest).getCar();
               Object init = lists.cadddr.apply1(piece);
               if (init != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(init);
               }
            }

            for (Object rest = components; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object piece = ((Pair)rest).getCar();
               Object componentName = lists.caddr.apply1(piece);
               // Each component is read back from its field by name and initialized, in
               // declaration order, once all properties have been applied.
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError e) {
            // Only YailRuntimeError is caught here and shown; any other throwable from these steps
            // reaches the outer catch and is rethrown.
            this.processException(e);
         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Concatenates the names of the given symbols into one symbol.
   public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
      // Symbols a and bc give the names list (bc a), which reverseInPlace turns back into (a bc)
      // before string-append joins them into abc.
      Object rest = LList.makeList(symbols, 0);
      LList names = LList.Empty;
      while (rest != LList.Empty) {
         Pair pair = (Pair)rest;
         rest = pair.getCdr();
         Object obj = pair.getCar();

         Symbol symbol;
         try {
            symbol = (Symbol)obj;
         } catch (ClassCastException e) {
            // A non-symbol argument is reported as a WrongType error against symbol->string, with
            // position 1.
            throw new WrongType(e, "symbol->string", 1, obj);
         }

         names = Pair.make(misc.symbol$To$String(symbol), names);
      }

      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
      CharSequence string;
      try {
         string = (CharSequence)joined;
      } catch (ClassCastException e) {
         throw new WrongType(e, "string->symbol", 1, joined);
      }
      return misc.string$To$Symbol(string);
   }

   /**
    * Registers the module and creates a frame object pointing back at this form. It then builds
    * one ModuleMethod for each callable entry, each with its own index number. The four static
    * procedures are reassigned here on every construction.
    */
   public Screen1() {
      ModuleInfo.register(this);
      Screen1$frame $instance = new Screen1$frame();
      $instance.$main = this;
      this.get$Mnsimple$Mnname = new ModuleMethod($instance, 1, getSimpleNameSymbol, 4097);
      this.android$Mnlog$Mnform = new ModuleMethod($instance, 2, androidLogFormSymbol, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 3, addToFormEnvironmentSymbol, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 4, lookupInFormEnvironmentSymbol, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 6, isBoundInFormEnvironmentSymbol, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 7, addToGlobalVarEnvironmentSymbol, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod($instance, 8, addToEventsSymbol, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod($instance, 9, addToComponentsSymbol, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 10, addToGlobalVarsSymbol, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 11, addToFormDoAfterCreationSymbol, 4097);
      this.send$Mnerror = new ModuleMethod($instance, 12, sendErrorSymbol, 4097);
      this.process$Mnexception = new ModuleMethod($instance, 13, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod($instance, 14, dispatchEventSymbol, 16388);
      this.dispatchGenericEvent = new ModuleMethod($instance, 15, dispatchGenericEventSymbol, 16388);
      this.lookup$Mnhandler = new ModuleMethod($instance, 16, lookupHandlerSymbol, 8194);
      theNullValueProc = new ModuleMethod($instance, 17, null, 0);
      theNullValueProc.setProperty("source-location", "/tmp/runtime15547629491940203505.scm:624");
      this.$define = new ModuleMethod($instance, 18, "$define", 0);
      addedAfterCreationProc = new ModuleMethod($instance, 19, null, 0);
      this.Screen1$BackPressed = new ModuleMethod($instance, 20, screen1BackPressedSymbol, 0);
      this.Screen1$Initialize = new ModuleMethod($instance, 21, screen1InitializeSymbol, 0);
      webViewerInitProc = new ModuleMethod($instance, 22, null, 0);
      webViewerInitProcForComponents = new ModuleMethod($instance, 23, null, 0);
   }

   static Object theNullValue() {
      return null;
   }

   @Override
   public void run() {
      CallContext ctx = CallContext.getInstance();
      Consumer savedConsumer = ctx.consumer;
      ctx.consumer = VoidConsumer.instance;
      Throwable failure;
      try {
         this.run(ctx);
         failure = null;
      } catch (Throwable e) {
         failure = e;
      }
      ModuleBody.runCleanup(ctx, failure, savedConsumer);
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The type parameter is erased, so this cast never fails and the original throwable
      // propagates unchanged. Returning RuntimeException lets callers write throw rethrow(e) as a
      // complete statement.
      throw (T) thrown;
   }

   static {
      try {
         // readResolve maps each new symbol to its canonical instance, so symbols with the same
         // name compare equal with == and match environment keys.
         lookupHandlerSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         dispatchGenericEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
         dispatchEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         sendErrorSymbol = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         addToFormDoAfterCreationSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         addToGlobalVarsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         addToComponentsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         addToEventsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         addToGlobalVarEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         isBoundInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         lookupInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         addToFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         androidLogFormSymbol = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         getSimpleNameSymbol = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
         notifierClassName = new FString("com.google.appinventor.components.runtime.Notifier");
         notifierClassNameForComponents = new FString("com.google.appinventor.components.runtime.Notifier");
         webViewerClassNameForComponents = new FString("com.google.appinventor.components.runtime.WebViewer");
         zoomEnabledSymbol = (SimpleSymbol)(new SimpleSymbol("ZoomEnabled")).readResolve();
         zoomDisplaySymbol = (SimpleSymbol)(new SimpleSymbol("ZoomDisplay")).readResolve();
         widthSymbol = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
         homeUrlSymbol = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         numberSymbol = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         fillParent = IntNum.make(-2);
         heightSymbol = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
         webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
         initializeSymbol = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
         screen1InitializeSymbol = (SimpleSymbol)(new SimpleSymbol("Screen1$Initialize")).readResolve();
         textSymbol = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         // The list carries source position data along with its single text type entry.
         showAlertArgTypes = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1764508459540_517113833665635328-0/youngandroidproject/../src/io/zaldatec/sampleuser/DRX/Screen1.yail", 114770);
         showAlertSymbol = (SimpleSymbol)(new SimpleSymbol("ShowAlert")).readResolve();
         notifier1Symbol = (SimpleSymbol)(new SimpleSymbol("Notifier1")).readResolve();
         backPressedSymbol = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
         screen1BackPressedSymbol = (SimpleSymbol)(new SimpleSymbol("Screen1$BackPressed")).readResolve();
         goBackSymbol = (SimpleSymbol)(new SimpleSymbol("GoBack")).readResolve();
         canGoBackSymbol = (SimpleSymbol)(new SimpleSymbol("CanGoBack")).readResolve();
         webViewer1Symbol = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         titleVisibleSymbol = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
         titleSymbol = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         splashIconSymbol = (SimpleSymbol)(new SimpleSymbol("SplashIcon")).readResolve();
         showStatusBarSymbol = (SimpleSymbol)(new SimpleSymbol("ShowStatusBar")).readResolve();
         showOptionsMenuSymbol = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
         booleanSymbol = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         scrollableSymbol = (SimpleSymbol)(new SimpleSymbol("Scrollable")).readResolve();
         screenOrientationSymbol = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
         receiveSharedTextSymbol = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
         openScreenAnimationSymbol = (SimpleSymbol)(new SimpleSymbol("OpenScreenAnimation")).readResolve();
         closeScreenAnimationSymbol = (SimpleSymbol)(new SimpleSymbol("CloseScreenAnimation")).readResolve();
         backgroundImageSymbol = (SimpleSymbol)(new SimpleSymbol("BackgroundImage")).readResolve();
         appNameSymbol = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         appIdSymbol = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
         theNullValueSymbol = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         getMessageSymbol = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         screenSymbol = (SimpleSymbol)(new SimpleSymbol("Screen1")).readResolve();
      } catch (Throwable e) {
         // Any failure while building these constants is rethrown unchecked out of class
         // initialization.
         throw rethrow(e);
      }
   }
}
