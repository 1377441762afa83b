/*
 * Two-argument fold functions over coroutine context elements, with kind choosing the rule. Three
 * shared instances are created once.
 */
package coroutine.internal;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ThreadContextElement;

public final class ReducerFunction extends Lambda implements Function2
{
    public static final ReducerFunction countAccumulator;
    public static final ReducerFunction firstNonNull;
    public static final ReducerFunction lastSelected;
    public final int kind;

    static
    {
        countAccumulator = new ReducerFunction(2, 0);
        firstNonNull = new ReducerFunction(2, 1);
        lastSelected = new ReducerFunction(2, 2);
    }

    public ReducerFunction(int i, int i2)
    {
        // The first argument is the Lambda arity, which is 2 for every instance.
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        switch (this.kind)
        {
            case 0:
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Counts ThreadContextElements. With accumulator 0, the first match becomes the
                // element itself. Any non-Integer accumulator counts as 1, so the next match
                // yields 2 and the one after yields 3.
                if (element instanceof ThreadContextElement)
                {
                    Integer count = obj instanceof Integer ? (Integer) obj : null;
                    int countValue = count != null ? count : 1;
                    obj = countValue == 0 ? element : countValue + 1;
                }
                break;

            case 1:
                ThreadContextElement current = (ThreadContextElement) obj;
                CoroutineContext.Element nextElement = (CoroutineContext.Element) obj2;
                // Keeps the first ThreadContextElement found. Once current is set, later elements
                // are ignored.
                if (current == null)
                {
                    current = nextElement instanceof ThreadContextElement ? (ThreadContextElement) nextElement : null;
                }
                obj = current;
                break;

            default:
                // Passes the accumulator through as Slots and ignores the element.
                obj = (Slots) obj;
                break;
        }
        return obj;
    }
}
