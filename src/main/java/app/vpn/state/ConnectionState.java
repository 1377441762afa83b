/*
 * Four connection states; each ordinal follows the declaration order.
 */
package app.vpn.state;

// состояние подключения
public enum ConnectionState
{
    DISCONNECTED,
    
    INITIALIZING,
    
    CHECKING,
    
    CONNECTED
}
