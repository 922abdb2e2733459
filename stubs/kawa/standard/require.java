// Stand-in for Kawa 1.x's kawa.standard.require: finds a module by its class name.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
   public static Object find(String className) {
      return ModuleInfo.find(className);
   }
}
