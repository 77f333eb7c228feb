// Stand-in for Minecraft's World: block states by position (air elsewhere), block entities and
// their tickers, entities with box queries, the sounds played and the world time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29180(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29180(class_2960.method_60655("minecraft", "the_nether"));

    public record PlayedSound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {}

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private class_1267 difficulty = class_1267.field_5802;
    private long time;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }
    @Override public boolean method_8608() { return field_9236; }
    public class_1267 method_8407() { return difficulty; }
    public class_1266 method_8404(class_2338 pos) { return new class_1266(difficulty); }
    public long method_8510() { return time; }
    @Override public int method_31607() { return -64; }
    @Override public int method_31600() { return 320; }
    public MinecraftServer method_8503() { return null; }
    public class_8109 method_48963() { return damageSources; }

    /**
     * Positions outside the height range are stored and read like any other here, whereas
     * Minecraft reads void air there and refuses to set blocks.
     */
    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets a block; a block with an entity gets a new one, and the old one is marked removed. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        class_2586 oldEntity = blockEntities.remove(pos);
        if (oldEntity != null) oldEntity.method_11012();
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 entity = provider.method_10123(pos, state);
            if (entity != null) {
                entity.method_31662(this);
                blockEntities.put(pos, entity);
            }
        }
        return old != state;
    }
    /**
     * This stub always leaves air, whereas Minecraft leaves the block state of the fluid at that
     * position, so a waterlogged block becomes water.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8501(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    public List<class_1297> entities() { return entities; }
    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657 && !e.method_31481()).map(e -> (class_1657) e).toList();
    }
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return entities.stream().filter(e -> e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)).toList();
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** True when no block with collision overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // This stub checks blocks only, and any block with a non-empty shape in a cell
                    // the box touches counts. Minecraft tests the shapes themselves against the
                    // box, and also entities and the world border.
                    if (!method_8320(pos).method_26220(this, pos).method_1110()) return false;
                }
        return true;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
    }
    /** A sound played on this side alone: a server plays nothing, a client world overrides it. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {}
    public List<PlayedSound> playedSounds() { return sounds; }
    public void method_8421(class_1297 entity, byte status) {}
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    /** One world tick: time, block entity tickers, entities; removed entities leave the world. */
    public void tick() {
        time++;
        for (Map.Entry<class_2338, class_2586> e : new ArrayList<>(blockEntities.entrySet())) tickBlockEntity(e.getValue());
        for (class_1297 entity : new ArrayList<>(entities)) if (!entity.method_31481()) entity.method_5773();
        entities.removeIf(class_1297::method_31481);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T entity) {
        class_2680 state = method_8320(entity.method_11016());
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) entity.method_11017());
            if (ticker != null) ticker.tick(this, entity.method_11016(), state, entity);
        }
    }

    @Override public void close() {}
}
