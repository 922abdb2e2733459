// Stand-in for Kawa 1.x's gnu.expr.ModuleBody: a compiled module whose procedures are ModuleMethods,
// applied by selector through the applyX methods that the module overrides.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
   public Object apply0(ModuleMethod method) throws Throwable {
      throw wrongArguments(method, 0);
   }

   public Object apply1(ModuleMethod method, Object a) throws Throwable {
      throw wrongArguments(method, 1);
   }

   public Object apply2(ModuleMethod method, Object a, Object b) throws Throwable {
      throw wrongArguments(method, 2);
   }

   public Object apply4(ModuleMethod method, Object a, Object b, Object c, Object d) throws Throwable {
      throw wrongArguments(method, 4);
   }

   public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
      switch (args.length) {
      case 0:
         return this.apply0(method);
      case 1:
         return this.apply1(method, args[0]);
      case 2:
         return this.apply2(method, args[0], args[1]);
      case 4:
         return this.apply4(method, args[0], args[1], args[2], args[3]);
      // This stub has no apply3, so three arguments give the wrong-arguments error here. Kawa's
      // ModuleBody passes them to apply3.
      default:
         throw wrongArguments(method, args.length);
      }
   }

   // No method of this module takes these arguments.
   public int match0(ModuleMethod proc, CallContext ctx) {
      return -1;
   }

   public int match1(ModuleMethod proc, Object a, CallContext ctx) {
      return -1;
   }

   public int match2(ModuleMethod proc, Object a, Object b, CallContext ctx) {
      return -1;
   }

   public int match4(ModuleMethod proc, Object a, Object b, Object c, Object d, CallContext ctx) {
      return -1;
   }

   // Puts back the consumer saved before the module ran, then rethrows what the run threw.
   public static void runCleanup(CallContext ctx, Throwable failure, Consumer saved) {
      ctx.consumer = saved;
      if (failure != null) {
         ModuleBody.<RuntimeException>rethrow(failure);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   private static IllegalArgumentException wrongArguments(ModuleMethod method, int count) {
      return new IllegalArgumentException("wrong number of arguments (" + count + ") to " + method);
   }
}
