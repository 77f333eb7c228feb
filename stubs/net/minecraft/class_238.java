// Stand-in for Minecraft's Box: an axis-aligned bounding box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = Math.min(minX, maxX); field_1322 = Math.min(minY, maxY); field_1321 = Math.min(minZ, maxZ);
        field_1320 = Math.max(minX, maxX); field_1325 = Math.max(minY, maxY); field_1324 = Math.max(minZ, maxZ);
    }
    public class_238 method_1014(double v) { return new class_238(field_1323 - v, field_1322 - v, field_1321 - v, field_1320 + v, field_1325 + v, field_1324 + v); }
    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }
}
