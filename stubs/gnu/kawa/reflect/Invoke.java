// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke: make and invoke, Java constructors and methods
// called through reflection, with Scheme values converted to the parameter types.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
   // (make className arg ...): a new instance through the public constructor that takes the arguments.
   public static final Procedure make = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object[] rest = Arrays.copyOfRange(args, 1, args.length);
         for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
            if (accepts(constructor, rest)) {
               return call(() -> constructor.newInstance(convert(constructor, rest)));
            }
         }
         throw new NoSuchMethodException("no constructor of " + args[0] + " for " + Arrays.toString(rest));
      }
   };

   // (invoke object methodName arg ...): calls the object's public method of that name and argument count.
   public static final Procedure invoke = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object target = args[0];
         String name = args[1].toString();
         Object[] rest = Arrays.copyOfRange(args, 2, args.length);
         for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && accepts(method, rest)) {
               return call(() -> method.invoke(target, convert(method, rest)));
            }
         }
         throw new NoSuchMethodException("no method " + name + " of " + target.getClass().getName() + " for " + Arrays.toString(rest));
      }
   };

   private interface Call {
      Object run() throws ReflectiveOperationException;
   }

   // Runs the call, throwing what the called code threw. Reflection may box a boolean as a new
   // object, and Scheme code compares with #f itself: booleans come back as Boolean.TRUE or FALSE.
   private static Object call(Call call) throws Throwable {
      try {
         Object result = call.run();
         return result instanceof Boolean ? Boolean.valueOf((Boolean)result) : result;
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }

   private static boolean accepts(Executable executable, Object[] args) {
      Class<?>[] types = executable.getParameterTypes();
      if (types.length != args.length) {
         return false;
      }
      for (int i = 0; i < types.length; i++) {
         if (!types[i].isPrimitive() && args[i] != null && !types[i].isInstance(args[i]) && types[i] != String.class) {
            return false;
         }
      }
      return true;
   }

   // A symbol or string where a String is asked, a number where an int or double is.
   private static Object[] convert(Executable executable, Object[] args) {
      Class<?>[] types = executable.getParameterTypes();
      Object[] converted = args.clone();
      for (int i = 0; i < types.length; i++) {
         if (types[i] == String.class && args[i] != null) {
            converted[i] = args[i].toString();
         } else if (types[i] == int.class) {
            converted[i] = ((Number)args[i]).intValue();
         } else if (types[i] == double.class) {
            converted[i] = ((Number)args[i]).doubleValue();
         }
      }
      return converted;
   }
}
