package app.axml;

/**
 * Перечисление режимов применения политики.
 */
public enum PolicyMode {

    /**
     * Использовать политику.
     */
    USE_POLICY,

    /**
     * Игнорировать политику.
     */
    IGNORE_POLICY;
}
