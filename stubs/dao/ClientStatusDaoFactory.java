/* Stand-in: the half-renamed name dao.ClientStatusDaoFactory for datatransport's TransportContext.builder() (not served); the builder role is held by the app's merged app.settings.binding.ClientStatusDao. */
package dao;

import app.settings.binding.ClientStatusDao;

public final class ClientStatusDaoFactory {
    private ClientStatusDaoFactory() {
    }

    public static ClientStatusDao create() {
        return new ClientStatusDao();
    }
}
