package Y4

import java.util.NoSuchElementException

class g_2<T : Any>(
    val d: n_2<T>
) : Iterator<T> {

    var b: T? = null

    /**
     * Состояние итератора: `-2` — начальное значение ещё не получено, `-1` — следующее значение
     * нужно вычислить из текущего [b], `0` — элементов больше нет, `1` — значение [b] готово к выдаче.
     */
    var c = -2

    /**
     * The first value comes from d.c, and each later value comes from d.b applied to the previous
     * one. A null result ends the sequence.
     */
    fun a() {

        b = if (c == -2) {

            (d.c as () -> T?)()

        } else {

            (d.b as (T) -> T?)(b!!)

        }

        c = if (b == null) {

            0

        } else {

            1

        }
    }

    override fun hasNext(): Boolean {

        if (c < 0) {

            a()
        }

        return c == 1
    }

    override fun next(): T {
        if (c < 0) {
            a()
        }

        if (c == 0) {
            throw NoSuchElementException()
        }

        val result = b as T

        // The next value is computed only when hasNext or next is called again.
        c = -1

        return result
    }
}
