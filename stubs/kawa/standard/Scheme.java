// Stand-in for Kawa 1.x's kawa.standard.Scheme: the Scheme language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;

import java.util.Arrays;

public class Scheme extends Language {
   private static final Scheme instance = new Scheme();

   // (apply proc list): calls proc with the items of the list.
   public static final Procedure apply = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         // Takes only one list; Scheme apply allows leading arguments.
         return ((Procedure)args[0]).applyN(((LList)args[1]).toArray());
      }
   };

   // (f arg ...): calls f with the arguments; a value that is no procedure is its own result.
   public static final Procedure applyToArgs = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         return args[0] instanceof Procedure ? ((Procedure)args[0]).applyN(Arrays.copyOfRange(args, 1, args.length)) : args[0];
      }
   };

   public static Scheme getInstance() {
      return instance;
   }
}
