// Stand-in for Minecraft's ItemGroup.Entries: what a tab lists, in order.
package net.minecraft;

public interface class_7704 {
    void method_45421(class_1935 item);
}
