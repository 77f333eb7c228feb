/*
 * Checks how the jigsaw structure type treats the mod's two ruin start pools: where a start is
 * kept, how large a max distance may be, and which pools pass validation. pool builds holders that
 * share an empty pool and differ only in their registry key. start runs the start search at a
 * fixed spot in a height view built from the given bottom and returns the y it kept. In every
 * checked case both ruin bands run from the bottom plus 20 up to -40, so with a -64 bottom they
 * span -44 to -40.
 */
package pelnemex.ruins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelnemex.TestGame;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3785;
import net.minecraft.class_5321;
import net.minecraft.class_5434;
import net.minecraft.class_5539;
import net.minecraft.class_6880;

class RuinJigsawTest {
    @BeforeAll
    static void load() { TestGame.start(); }

    private static class_6880<class_3785> pool(String namespace, String path) {
        return class_6880.of(class_5321.method_29180(class_2960.method_60655(namespace, path)), new class_3785());
    }

    private static final class_6880<class_3785> BLACKREACH = pool("pelnemex", "dwemer_ruin/blackreach_start_pool");
    private static final class_6880<class_3785> RALDBTHAR = pool("pelnemex", "dwemer_ruin/raldbthar_start_pool");
    private static final class_6880<class_3785> VILLAGE = pool("minecraft", "village/plains/town_centers");

    /** The start y the structure keeps in a world whose bottom is the given one, or null if none is placed. */
    private static Integer start(class_6880<class_3785> pool, int height, int bottom) {
        // Only two bounds are supplied, the given bottom and bottom + 384.
        class_5539 view = new class_5539() {
            public int method_31607() { return bottom; }
            public int method_31600() { return bottom + 384; }
        };
        Optional<class_3195.class_7150> start =
                new class_5434(pool, height, 10).method_38676(new class_3195.class_7149(view, new class_2338(32, 0, 48)));
        // Only the y of the start's position is kept; an empty result becomes null.
        return start.map(s -> s.comp_571().method_10264()).orElse(null);
    }

    @Test
    void ruinsAreKeptOnlyInTheirHeightBandOtherStructuresAnywhere() {
        assertEquals(-42, start(BLACKREACH, -42, -64));
        assertEquals(null, start(BLACKREACH, 0, -64));
        assertEquals(null, start(RALDBTHAR, -60, -64));
        // A village pool keeps any y, here 0 and -60, both outside the ruin band.
        assertEquals(0, start(VILLAGE, 0, -64));
        assertEquals(-60, start(VILLAGE, -60, -64));
    }

    @Test
    void bandEdgesFollowTheWorldBottomAndAnUnkeyedPoolIsNotARuin() {
        assertEquals(-40, start(RALDBTHAR, -40, -64));
        assertEquals(null, start(RALDBTHAR, -39, -64));
        assertEquals(-44, start(RALDBTHAR, -44, -64));
        assertEquals(null, start(RALDBTHAR, -45, -64));
        // A deeper world moves the lower edge with its bottom.
        assertEquals(-108, start(BLACKREACH, -108, -128));
        assertEquals(null, start(BLACKREACH, -109, -128));
        // A bottom whose band would start above -40 lets no height through.
        assertEquals(null, start(BLACKREACH, -40, -50));
        // A holder with no key is not a ruin, so heights outside the band still pass.
        class_6880<class_3785> unkeyed = class_6880.method_40223(new class_3785());
        assertEquals(-39, start(unkeyed, -39, -64));
        assertEquals(100, start(unkeyed, 100, -64));
    }

    private static boolean parses(Codec<Integer> codec, int value) {
        return codec.parse(JsonOps.INSTANCE, new JsonPrimitive(value)).isSuccess();
    }

    @Test
    void maxDistanceCodecsAcceptUpTo180() {
        // Both the current and the legacy codec take 1 to 180; 129 is the first value above 128.
        for (Codec<Integer> codec : new Codec[] {class_5434.MAX_DISTANCE_CODEC, class_5434.LEGACY_MAX_DISTANCE_CODEC}) {
            assertTrue(parses(codec, 1));
            assertTrue(parses(codec, 129));
            assertTrue(parses(codec, 180));
            assertFalse(parses(codec, 181));
            assertFalse(parses(codec, 0));
        }
    }

    private static boolean valid(class_6880<class_3785> pool, int maxDistance) {
        // Checks the given max distance against the pool, with the start height fixed at -42.
        return class_5434.method_42708(new class_5434(pool, -42, maxDistance)).isSuccess();
    }

    @Test
    void onlyRuinsPassValidationBeyond128AndNothingBeyond180() {
        // Above 128 only keyed ruin pools pass, 181 fails even for a ruin, and the keyless holder
        // fails at 150 because it counts as no ruin.
        assertTrue(valid(BLACKREACH, 129));
        assertTrue(valid(RALDBTHAR, 180));
        assertFalse(valid(BLACKREACH, 181));
        assertTrue(valid(VILLAGE, 128));
        assertFalse(valid(VILLAGE, 129));
        assertFalse(valid(class_6880.method_40223(new class_3785()), 150));
    }
}
