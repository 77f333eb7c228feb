// Stand-in for the mebahelsapi library's ValidationResult: whether a config is valid and, if not, why.
package net.mebahelsapi.config;

public record ValidationResult(boolean valid, String message) {
    private static final ValidationResult SUCCESS = new ValidationResult(true, null);

    public static ValidationResult success() { return SUCCESS; }

    public static ValidationResult error(String message) { return new ValidationResult(false, message); }
}
