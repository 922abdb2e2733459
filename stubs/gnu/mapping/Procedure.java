// Stand-in for Kawa 1.x's gnu.mapping.Procedure: something that can be applied to arguments.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

public abstract class Procedure {
   private final Map<String, Object> properties = new HashMap<>();

   public abstract Object applyN(Object[] args) throws Throwable;

   public Object apply0() throws Throwable {
      return this.applyN(new Object[0]);
   }

   public Object apply1(Object a) throws Throwable {
      return this.applyN(new Object[]{a});
   }

   public Object apply2(Object a, Object b) throws Throwable {
      return this.applyN(new Object[]{a, b});
   }

   public Object apply3(Object a, Object b, Object c) throws Throwable {
      return this.applyN(new Object[]{a, b, c});
   }

   public Object apply4(Object a, Object b, Object c, Object d) throws Throwable {
      return this.applyN(new Object[]{a, b, c, d});
   }

   public void setProperty(String key, Object value) {
      this.properties.put(key, value);
   }
}
