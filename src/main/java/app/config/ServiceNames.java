package app.config;

import E4.l;

import java.util.List;

/**
 * Имена сервисов.
 */
public abstract class ServiceNames {

    /**
     * Список имён сервисов.
     */
    public static final List<String> names = l.A(new String[]{
            "sip.contacts",
            "sip.info",
            "connect.book",
            "node.info"
    });
}
