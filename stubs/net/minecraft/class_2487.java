// Stand-in for Minecraft's NbtCompound: typed values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public void method_10569(String key, int v) { values.put(key, v); }
    public void method_10556(String key, boolean v) { values.put(key, v); }
    public void method_10549(String key, double v) { values.put(key, v); }
    public void method_10582(String key, String v) { values.put(key, v); }
    public void method_10566(String key, class_2520 v) { values.put(key, v); }
    public void method_25927(String key, UUID v) { values.put(key, v); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    /**
     * Only a stored Integer is read here. Minecraft converts any stored number, so a double saved
     * under the key gives 0 here but its int value there.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public double method_10574(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** The list under the key, or an empty one. */
    public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 list ? list : new class_2499(); }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public UUID method_25926(String key) { return (UUID) values.get(key); }
    public java.util.Set<String> method_10541() { return values.keySet(); }
}
