package app.rpc;

import java.io.IOException;

/** A pending RPC call; trySetError fails it unless it has finished, and tells whether it did. */
public interface RpcHolder {
    boolean trySetError(IOException error);
}
