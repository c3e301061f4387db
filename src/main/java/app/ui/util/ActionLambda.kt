/*
 * Runs one of three no-argument actions picked by caseIndex and returns j6.m_2.a. Case 0 runs the
 * stored callback only when on is true, case 1 writes on into a shared state object and then runs
 * that object's optional callback, and any other index passes !on to a one-argument function.
 */
package app.ui.util

class ActionLambda : kotlin.jvm.internal.m_2, v6.a_2 {

    val caseIndex: Int
    val on: Boolean
    val sharedObject: Any?

    constructor(topic: Boolean, onClick: v6.a_2) : super(0) {
        caseIndex = 0
        on = topic
        sharedObject = onClick
    }

    constructor(caseIndex: Int, on: Boolean, shared: Any?) : super(0) {
        this.caseIndex = caseIndex
        sharedObject = shared
        this.on = on
    }

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                if (on) (sharedObject as v6.a_2).invoke()
                j6.m_2.a
            }
            1 -> {
                val state: c.s_2 = sharedObject as d.b_2
                // The flag is written before the callback runs, so the callback sees the new
                // value.
                state.a = on
                val callback: kotlin.jvm.internal.j? = state.c
                if (callback != null) {
                    (callback as v6.a_2).invoke()
                }
                j6.m_2.a
            }
            else -> {
                (sharedObject as v6.c_2).invoke(!on)
                j6.m_2.a
            }
        }
    }
}
