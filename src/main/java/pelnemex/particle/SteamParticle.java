/*
 * Steam puff whose starting values are rolled in the constructor from the particle's own random
 * source field_3840. method_3070 runs the base update first, then shrinks field_17867 and lowers
 * field_3841 as the age ratio climbs. Factory builds each instance and attaches its sprite set.
 */
package pelnemex.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class SteamParticle extends class_4003 {

    protected SteamParticle(class_638 world, double x, double y, double z,
                            double xd, double yd, double zd) {
        super(world, x, y, z, xd, yd, zd);

        // field_17867 lands between 0.15 and 0.28. field_3847 lands between 10 and 17, because
        // method_43048(8) returns 0 to 7.
        this.field_17867 = 0.15f + this.field_3840.method_43057() * 0.13f;
        this.field_3847 = 10 + this.field_3840.method_43048(8);
        this.field_28786 = 0.85f;

        double spread = 0.02;
        // Horizontal values add a random jitter of at most ±0.01 (half of spread) to a quarter of
        // the spawn velocity. For xd = 0.4 and a draw of 0.75, the result is 0.005 + 0.1 = 0.105.
        this.field_3852 = (this.field_3840.method_43058() - 0.5) * spread + xd * 0.25;
        this.field_3850 = (this.field_3840.method_43058() - 0.5) * spread + zd * 0.25;

        // Starts between 0.02 and 0.04 and adds a tenth of yd, so yd = 0.1 gives 0.03 to 0.05.
        this.field_3869 = 0.02 + this.field_3840.method_43058() * 0.02 + yd * 0.1;

        // One draw is copied into all three fields so they stay equal, each between 0.85 and 1.0.
        float base = 0.85f + this.field_3840.method_43057() * 0.15f;
        this.field_3861 = base;
        this.field_3842 = base;
        this.field_3859 = base;

        this.field_3841 = 0.85f;
        this.field_3844 = 0.0f;
    }

    @Override
    public int method_3068(float tickDelta) {
        // A fixed 180, whatever tickDelta is.
        return 180;
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // Compounding 0.96 per tick leaves about 0.66 of the starting value after 10 ticks and
        // about 0.5 after 17.
        this.field_17867 *= 0.96f;

        // On roughly 8% of ticks, both horizontal fields get a nudge of up to ±0.0015.
        if (this.field_3840.method_43057() < 0.08f) {
            this.field_3852 += (this.field_3840.method_43057() * 2.0f - 1.0f) * 0.0015f;
            this.field_3850 += (this.field_3840.method_43057() * 2.0f - 1.0f) * 0.0015f;
        }

        // The cast to float avoids integer division. At 5 of 10 ticks, field_3841 becomes 0.425,
        // and Math.max keeps it from going negative if field_3866 passes field_3847.
        float life = (float) this.field_3866 / this.field_3847;
        this.field_3841 = Math.max(0.0f, 0.85f * (1.0f - life));
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                       double x, double y, double z, double dx, double dy, double dz) {
            SteamParticle p = new SteamParticle(world, x, y, z, dx, dy, dz);
            p.method_18140(this.sprites);
            return p;
        }
    }
}
