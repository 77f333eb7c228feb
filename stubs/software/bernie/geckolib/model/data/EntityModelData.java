// Stand-in for GeckoLib's EntityModelData: the entity facts a renderer hands to its model.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
