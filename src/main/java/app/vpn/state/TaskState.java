/*
 * Task states, each tied to an int code; toString returns the constant name. The codes are neither
 * ordinals nor contiguous (0, 5 to 10, 13 and 23). For example, TASK_READY has ordinal 2 but code
 * 6, so mapping a received int to a constant must compare it with code.
 */
package app.vpn.state;

import java.util.EnumSet;

public enum TaskState 
{
    TASK_ERROR              (0),
    
    TASK_CONFIGURING        (5),
    
    TASK_READY              (6),

    TASK_STARTING           (7),
    
    TASK_RUNNING            (8),
    
    TASK_GO_SUSPENDING      (9),
    
    TASK_SUSPENDING         (10),

    TASK_FINISHING          (13),
    
    TASK_CHECK_CONNECTIOIN_READY   (23);


    public final int code;
    
    // наборы состояний создаются, но нигде не сохраняются
    static {
        EnumSet.of(
                TASK_STARTING,
                TASK_RUNNING,
                TASK_SUSPENDING
            );
    
        EnumSet.of(
                TASK_RUNNING,
                TASK_SUSPENDING
            );

        EnumSet.of(
                TASK_READY,
                TASK_RUNNING,
                TASK_SUSPENDING
            );
    }
    
    
    TaskState(final int type) {
        code = type;
    }


    public final String toString() {
        return name();
    }
}
