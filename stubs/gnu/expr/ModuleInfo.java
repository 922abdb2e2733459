// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo: the instances of the loaded modules, by class name.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
   static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

   public static void register(Object instance) {
      instances.put(instance.getClass().getName(), instance);
   }

   // The instance of that module class, made on first use.
   public static Object find(String className) {
      return instances.computeIfAbsent(className, name -> {
         try {
            return Class.forName(name).getConstructor().newInstance();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no module " + name, e);
         }
      });
   }
}
