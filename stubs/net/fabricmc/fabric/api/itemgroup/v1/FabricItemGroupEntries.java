// Stand-in for Fabric API's FabricItemGroupEntries: adds to a tab's entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1935;
import net.minecraft.class_7704;

public class FabricItemGroupEntries implements class_7704 {
    private final class_7704 entries;
    public FabricItemGroupEntries(class_7704 entries) { this.entries = entries; }
    @Override public void method_45421(class_1935 item) { entries.method_45421(item); }
}
