// Stand-in for the mebahelsapi library's LargeEntityPathNodeMaker: a land node maker whose nodes
// cover the whole width and height of mobs larger than one block.
package net.mebahelsapi.util;

import net.minecraft.class_1308;
import net.minecraft.class_14;

public class LargeEntityPathNodeMaker extends class_14 {
    @Override
    public void method_12(class_1308 entity) {
        super.method_12(entity);
        this.field_31 = (int) Math.ceil(entity.method_17681());
        this.field_28 = this.field_31;
        this.field_30 = (int) Math.ceil(entity.method_17682());
    }
}
