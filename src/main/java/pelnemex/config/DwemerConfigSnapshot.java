/*
 * Captures every public static field of the five config classes as a map from
 * "ClassName.fieldName" to the field's value as a string. current reads the live fields by
 * reflection. validate checks that a snapshot has exactly the same keys and only in-range values.
 * apply validates again, then writes the parsed values back into the static fields.
 */
package pelnemex.config;

import com.mojang.serialization.Codec;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.mebahelsapi.config.ValidationResult;

public record DwemerConfigSnapshot(Map<String, String> values) {

    /**
     * Encodes the snapshot as a plain string-to-string map and rebuilds it through the compact
     * constructor.
     */
    public static final Codec<DwemerConfigSnapshot> CODEC = Codec
            .unboundedMap(Codec.STRING, Codec.STRING)
            .xmap(DwemerConfigSnapshot::new, DwemerConfigSnapshot::values);

    private static final List<Class<?>> CONFIG_CLASSES = List.of(
            ModEntityHealthConfig.class,
            ModEntityArmorConfig.class,
            ModEntityDamageConfig.class,
            ModSummonedEntityStatsConfig.class,
            ModMultiplayerChest.class
    );

    /**
     * Map.copyOf makes the map unmodifiable and throws NullPointerException on a null key or
     * value.
     */
    public DwemerConfigSnapshot {
        values = Map.copyOf(values);
    }

    public static DwemerConfigSnapshot current() {
        Map<String, String> values = new LinkedHashMap<>();
        for (Field field : fields()) {
            try {
                values.put(key(field), String.valueOf(field.get(null)));
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException("Cannot read config field " + field, exception);
            }
        }
        return new DwemerConfigSnapshot(values);
    }

    public ValidationResult validate() {
        List<Field> fields = fields();
        // The key set must match exactly, so a snapshot with one extra or one missing config field
        // is refused before any value is parsed.
        if (values.size() != fields.size() || !values.keySet().equals(fields.stream().map(DwemerConfigSnapshot::key).collect(Collectors.toSet()))) {
            return ValidationResult.error("The configuration fields do not match the server configuration.");
        }
        try {
            for (Field field : fields) {
                Object parsed = parse(field, values.get(key(field)));
                // Float.parseFloat accepts "NaN" and "Infinity", so those values are refused here.
                if (parsed instanceof Float number && !Float.isFinite(number)) return invalid(field);
                if (parsed instanceof Number numeric) {
                    double value = numeric.doubleValue();
                    // The upper bound is chosen by declaring class first and then by field name.
                    // For example, ModEntityArmorConfig.dwemerSphereEntityArmor gets 1024,
                    // summonLifetimeTicks gets 72000, a field in another class whose name contains
                    // Health gets 100000, and any other number gets 100.
                    double max = field.getDeclaringClass() == ModEntityHealthConfig.class ? 100_000 : field.getDeclaringClass() == ModEntityArmorConfig.class ? 1024 : field.getName().equals("summonLifetimeTicks") ? 72_000 : field.getName().contains("Health") ? 100_000 : field.getName().contains("Armor") ? 1024 : 100;
                    // Every numeric field may be 0 except summonLifetimeTicks, which must be 1 or
                    // more, so a value of "0" for it fails.
                    double min = field.getName().equals("summonLifetimeTicks") ? 1 : 0;
                    if (value < min || value > max) return invalid(field);
                }
            }
            return ValidationResult.success();
        } catch (NumberFormatException exception) {
            return ValidationResult.error("One or more configuration values are not valid numbers.");
        }
    }

    public void apply() {
        ValidationResult validation = validate();
        // Validating again stops an unchecked snapshot from writing bad values, and it means parse
        // below cannot hit a number error.
        if (!validation.valid()) throw new IllegalArgumentException(validation.message());
        for (Field field : fields()) {
            try {
                field.set(null, parse(field, values.get(key(field))));
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException("Cannot apply config field " + field, exception);
            }
        }
    }

    private static List<Field> fields() {
        // Only public static fields are collected, so private constants such as the armor class's
        // MIN, MAX and CONFIG_FILE_NAME are left out.
        return CONFIG_CLASSES.stream()
                .flatMap(type -> List.of(type.getDeclaredFields()).stream())
                .filter(field -> Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()))
                .toList();
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getSimpleName() + "." + field.getName();
    }

    private static Object parse(Field field, String value) {
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) {
            if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) throw new NumberFormatException(value);
            return Boolean.parseBoolean(value);
        }
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        // A config field of any other type makes validate and apply throw this exception instead
        // of returning an error result.
        throw new IllegalStateException("Unsupported config type " + type);
    }

    private static ValidationResult invalid(Field field) {
        return ValidationResult.error("Invalid value for " + key(field) + ".");
    }
}
