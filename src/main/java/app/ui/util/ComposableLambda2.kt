/*
 * Restart lambdas that take a Composer and an Int, store three arguments and two integer masks,
 * and on each call re-run one composable picked by caseIndex. The dedicated constructors fix
 * caseIndex at 1, 2 or 3, and the six-argument one takes it from the caller, which is the only way
 * to reach cases 0, 4, 5 and above. Field roles change by case: in cases 1 and 2 flags holds an
 * item index and changedFlags is the changed mask, while in the others flags is the changed mask
 * and changedFlags is passed through as the last argument.
 */
package app.ui.util

import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.foundation.lazy.layout.l0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.brarovio.songs.viewmodel.MovieListViewModel

import app.ui.screens.c0_2

import q1.w0_2
import q1.z0_2

class ComposableLambda2 : kotlin.jvm.internal.m_2, v6.e_2 {

    /**
     * Any value above 5 falls into the else branch and calls SubcomposeLayout.
     */
    val caseIndex: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val flags: Int
    val changedFlags: Int

    constructor(
        factory: androidx.compose.foundation.lazy.layout.z_2,
        key: Any?,
        index: Int,
        type: Any?,
        changed: Int
    ) : super(2) {
        // index is stored in flags and changed in changedFlags, so case 1 reads flags as the
        // index.
        caseIndex = 1
        firstArg = factory
        secondArg = key
        this.flags = index
        thirdArg = type
        changedFlags = changed
    }

    constructor(
        key: Any?,
        index: Int,
        pinnedScope: l0_2,
        content: v6.e_2,
        changed: Int
    ) : super(2) {
        // key goes to firstArg and pinnedScope to secondArg, which matches the casts in case 2.
        caseIndex = 2
        firstArg = key
        this.flags = index
        secondArg = pinnedScope
        thirdArg = content
        changedFlags = changed
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flags: Int,
        changedFlags: Int,
        caseIndex: Int
    ) : super(2) {
        // The caller must pick a caseIndex whose branch casts match the runtime types of first,
        // second and third, or invoke throws ClassCastException.
        this.caseIndex = caseIndex
        firstArg = first
        secondArg = second
        thirdArg = third
        this.flags = flags
        this.changedFlags = changedFlags
    }

    constructor(
        year: String,
        onYearClick: v6.a_2,
        modifier: u0.q_2,
        flags: Int,
        changedFlags: Int
    ) : super(2) {
        // onYearClick is stored in thirdArg and modifier in secondArg, the reverse of parameter
        // order, and case 3 reads them back the same way.
        caseIndex = 3
        firstArg = year
        thirdArg = onYearClick
        secondArg = modifier
        this.flags = flags
        this.changedFlags = changedFlags
    }

    // caseIndex selects which composable this lambda restarts
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1 to Composer and p2 to Number and discards p2's value, so a wrong
        // argument type throws ClassCastException before any composable runs.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The low bit of the changed mask is forced on before updateChangedFlags, and
                // changedFlags goes through untouched as the last argument.
                val changed = updateChangedFlags(flags or 1)
                a0.z_2.ContextMenuColumn(
                    firstArg as a0.d_2,
                    secondArg as u0.q_2,
                    thirdArg as v6.f_2,
                    composer,
                    changed,
                    changedFlags
                )
                // Every branch returns the same j6.m_2.a value.
                return j6.m_2.a
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here changedFlags gets the low bit, because flags carries the item index passed
                // as the third argument.
                val changed = updateChangedFlags(changedFlags or 1)
                androidx.compose.foundation.lazy.layout.y_2.a(
                    firstArg as androidx.compose.foundation.lazy.layout.z_2,
                    secondArg,
                    flags,
                    thirdArg,
                    composer,
                    changed
                )
                return j6.m_2.a
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = updateChangedFlags(changedFlags or 1)
                // Same field roles as case 1: flags is the index and changedFlags is the mask.
                k0_2.LazyLayoutPinnableItem(
                    firstArg,
                    flags,
                    secondArg as l0_2,
                    thirdArg as v6.e_2,
                    composer,
                    changed
                )
                return j6.m_2.a
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = updateChangedFlags(flags or 1)
                // The arguments are passed in year, click action, modifier order, undoing the
                // constructor's swap.
                f6.f_2.YearListItem(
                    firstArg as String,
                    thirdArg as v6.a_2,
                    secondArg as u0.q_2,
                    composer,
                    changed,
                    changedFlags
                )
                return j6.m_2.a
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = updateChangedFlags(flags or 1)
                c0_2.MovieListScreen(
                    firstArg as String,
                    secondArg as v6.c_2,
                    thirdArg as MovieListViewModel,
                    composer,
                    changed,
                    changedFlags
                )
                return j6.m_2.a
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = updateChangedFlags(flags or 1)
                o2.h_2.Dialog(
                    firstArg as v6.a_2,
                    secondArg as o2.v_2,
                    thirdArg as v6.e_2,
                    composer,
                    changed,
                    changedFlags
                )
                return j6.m_2.a
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = updateChangedFlags(flags or 1)
                w0_2.SubcomposeLayout(
                    firstArg as z0_2,
                    secondArg as u0.q_2,
                    thirdArg as v6.e_2,
                    composer,
                    changed,
                    changedFlags
                )
                return j6.m_2.a
            }
        }
    }
}
