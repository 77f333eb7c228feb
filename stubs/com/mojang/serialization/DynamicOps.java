// Stand-in for DataFixerUpper's DynamicOps: how codecs build and read a tree format (strings, numbers
// and string-keyed maps only).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {

    T createString(String value);

    T createInt(int value);

    /** Builds a map node, keeping the iteration order of {@code entries}. */
    T createMap(Map<T, T> entries);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    /** The entries of a map node, in order. */
    DataResult<Map<T, T>> getMapValues(T input);
}
