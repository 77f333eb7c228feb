// Stand-in for DataFixerUpper's DataResult: the outcome of an encode or decode, either a value or an
// error message (built lazily from a supplier).
package com.mojang.serialization;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {

    private final R value;
    /** Null on success. */
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * An error here never carries a partial value; DataFixerUpper's error can also hold one.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, Objects.requireNonNull(message, "message"));
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    /** The error message, or null on success. */
    public String message() {
        return error == null ? null : error.get();
    }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error.get());
        return value;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return error != null ? new DataResult<>(null, error) : success(function.apply(value));
    }

    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
        return error != null ? new DataResult<>(null, error) : function.apply(value);
    }
}
