/* Stand-in: the half-renamed name openid.ClientConfiguration for AppAuth's AppAuthConfiguration as the sign-in code builds it (from the connection builder only). */
package openid;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.connectivity.ConnectionBuilder;

public final class ClientConfiguration {
    public final AppAuthConfiguration configuration;

    public ClientConfiguration(ConnectionBuilder connectionBuilder) {
        this.configuration = new AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build();
    }
}
