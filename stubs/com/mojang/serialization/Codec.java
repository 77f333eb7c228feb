// Stand-in for DataFixerUpper's Codec: encodes a value to a DynamicOps tree and decodes it back,
// with STRING, INT, intRange, unboundedMap and xmap.
package com.mojang.serialization;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return input == null ? DataResult.error(() -> "Cannot encode a null string") : DataResult.success(ops.createString(input));
        }

        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
            return input == null ? DataResult.error(() -> "Cannot encode a null int") : DataResult.success(ops.createInt(input));
        }

        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            // Only whole numbers that fit in an int are accepted.
            return ops.getNumberValue(input).flatMap(number -> {
                try {
                    // Here 2.5 gives an error, while DataFixerUpper's Codec.INT reads through
                    // Number.intValue, so it would decode 2.5 as 2.
                    return DataResult.success(new BigDecimal(number.toString()).intValueExact());
                } catch (ArithmeticException | NumberFormatException exception) {
                    return DataResult.error(() -> "Not an int: " + number);
                }
            });
        }
    };

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = value -> value != null && value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
                return check.apply(input).flatMap(value -> INT.encodeStart(ops, value));
            }

            @Override
            public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
                return INT.parse(ops, input).flatMap(check);
            }
        };
    }

    /** Keys and values in insertion order; the first failing key or value fails the whole map with its message. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                if (input == null) return DataResult.error(() -> "Cannot encode a null map");
                Map<T, T> entries = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : input.entrySet()) {
                    DataResult<T> key = keyCodec.encodeStart(ops, entry.getKey());
                    if (key.isError()) return DataResult.error(key::message);
                    DataResult<T> value = elementCodec.encodeStart(ops, entry.getValue());
                    if (value.isError()) return DataResult.error(value::message);
                    entries.put(key.getOrThrow(), value.getOrThrow());
                }
                return DataResult.success(ops.createMap(entries));
            }

            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> result = new LinkedHashMap<>();
                    for (Map.Entry<T, T> entry : entries.entrySet()) {
                        DataResult<K> key = keyCodec.parse(ops, entry.getKey());
                        // Decoding stops at the first bad entry with no result at all, while
                        // DataFixerUpper's map codec keeps the entries that did decode as a
                        // partial result beside the error.
                        if (key.isError()) return DataResult.error(key::message);
                        DataResult<V> value = elementCodec.parse(ops, entry.getValue());
                        if (value.isError()) return DataResult.error(value::message);
                        if (result.containsKey(key.getOrThrow())) {
                            return DataResult.error(() -> "Duplicate map key: " + key.getOrThrow());
                        }
                        result.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(Collections.unmodifiableMap(result));
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).map(to);
            }
        };
    }
}
