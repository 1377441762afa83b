package app.policies;

import java.util.ArrayList;

/**
 * Текущие ошибки и состояние авторизации.
 * <p>
 * Данные ошибки в дальнейшем выводятся на экран (на UI). {@link StatusRenderer#invoke(Object)}.
 */
public final class ErrorState {
    /**
     * Список текущих ошибок.
     */
    public final ArrayList<String> errors;

    /**
     * Состояние авторизации.
     */
    public final boolean authorized;

    /**
     * Keeps the given list itself, not a copy, so later changes to it are visible here.
     */
    public ErrorState(ArrayList<String> errors, boolean authorized) {
        this.errors = errors;
        this.authorized = authorized;
    }
}
