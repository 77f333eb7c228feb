package pelnemex.summon;

import pelnemex.TestGame;
import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** Summons through a staff as a player does: hold it, start using it, charge 20 ticks, release. */
final class Summons {
    private Summons() {}

    static DwemerEntity summon(TestGame game, class_1657 player, class_1792 staffItem) {
        class_1799 staff = new class_1799(staffItem);
        player.method_6122(class_1268.field_5808, staff);
        staff.method_7913(player.method_37908(), player, class_1268.field_5808);
        // 20 ticks is the shortest charge that summons; 19 does nothing.
        game.tick(20);
        player.method_6075();
        return of(player);
    }

    /** The live summon owned by the player, or null. */
    static DwemerEntity of(class_1657 player) {
        // Entities flagged by method_31481, such as a replaced summon, are skipped.
        return player.method_37908().entities().stream()
                .filter(e -> e instanceof DwemerEntity d && !d.method_31481() && d.isOwner(player))
                .map(e -> (DwemerEntity) e).findFirst().orElse(null);
    }
}
