/*
 * Nine operation outcome values; each ordinal follows the declaration order.
 */
package app.vpn.state;

// статус выполнения операции
public enum OperationStatus
{
    IDLE,

    PENDING,

    CONTINUE,

    SUCCESS,

    FAIL,

    TIMEOUT,

    CANCELLED,

    ERROR,

    UNKNOWN
}
