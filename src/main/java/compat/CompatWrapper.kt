/*
 * Holds one untyped target plus an integer kind, and serves many unrelated interfaces by casting
 * target to the type each method needs: content-info building and reading, input-content commits,
 * animation specs, selection drags, swipe and drawer dismissal, inset padding, profile-install
 * results, pointer conversion and emoji loading. The secondary constructors fix the kind and
 * mostly build a matching target, so a method that casts target works only on a wrapper made by
 * the constructor that stores that type. kind picks branches in perform, get, toString and the
 * kind-only constructor. Wrappers nest: content commits build a kind-8 builder wrapper, build
 * returns a kind-9 one, and kind 21 may wrap a kind-19 one.
 */
package compat

import accessibility.AccessibilityCommand
import adjust.Adjustment
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.appcompat.app.s0_2
import androidx.appcompat.widget.v_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver

import animation.AnimationSpecWrapper
import animationcore.FloatSpec
import animationcore.SplineSegment
import animationcore.VectorSpec
import animationcore.VectorSpecs
import animationcore.VectorValue
import animationcore.VectorizedSpec
import callbacks.MainThreadCallback

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.g0_2
import com.google.android.material.internal.j0_2
import com.google.android.material.internal.k0_2
import com.google.android.material.navigationrail.NavigationRailView

import defaults.DecelerationDefaults
import defaults.FrictionDefaults
import emoji.LoadTask
import emoji.LoaderCallback
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import holder.ContentReceiverHost
import holder.KindedHolder
import inputcontent.CommitContentListener
import inputcontent.InputContentInfo
import inputcontent.InputContentInfoApi25

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import layout.LayoutInfo
import listeners.OnInsetsChangedListener
import longmap.LongKeyMap
import physics.FlingConfig
import physics.Spring
import pointer.PointerInputChange
import pointer.PointerInputData
import pointer.PreviousPointer
import profile.InstallDiagnostics
import selection.SelectionManager
import selection.SelectionObserver
import store.Store
import text.TextResources
import textfield.HandleState
import textinput.EditValue
import textrange.Ranges
import unit.Direction
import unit.ScreenDensity
import viewcompat.Api30ViewController
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoData
import viewcompat.ContentInfoSource
import viewcompat.LegacyViewController
import viewcompat.ViewHelpers
import viewcompat.WindowInsetsWrapper

class CompatWrapper(target: Any?, kind: Int) : InstallDiagnostics, CommitContentListener, SelectionObserver,
    ContentInfoBuilder, ContentInfoSource, j0_2, VectorSpecs, VectorizedSpec, AccessibilityCommand, MetadataLoader {

    @JvmField
    val kind: Int = kind

    @JvmField
    var target: Any? = target

    companion object {
        @JvmField
        var sharedInstance: CompatWrapper? = null
    }

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Reports false for any wrapped spec, but the cast still requires a kind-21 wrapper, whose
     * target is an AnimationSpecWrapper.
     */
    override fun isInfinite(): Boolean {
        this.target as AnimationSpecWrapper
        return false
    }

    /**
     * Commits input-method content to the ContentReceiverHost held as target; inputContentCompat
     * must hold an InputContentInfo. With flag bit 1 set on API 25 or later, it first requests
     * permission and returns false if that throws.
     */
    override fun onCommitContent(inputContentCompat: CompatWrapper, flags: Int, opts: Bundle?): Boolean {
        val sdk = Build.VERSION.SDK_INT
        val target = this.target as ContentReceiverHost?
        var bundle = opts
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (inputContentCompat.target as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                e.toString()
                target!!
                return false
            }
            val parcelable = (inputContentCompat.target as InputContentInfo).inputContentInfo() as Parcelable
            // Copies opts instead of editing it, so the caller's Bundle is left unchanged; a null
            // opts gets a fresh Bundle.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("EXTRA_INPUT_CONTENT_INFO", parcelable)
        }
        val editor: v_2 = target!!.editor
        val content = inputContentCompat.target as InputContentInfo
        // The content goes to the editor as input-method content (source 2), and the commit
        // succeeds when the editor leaves none of it unreceived.
        val payload = CompatWrapper(ClipData(content.description(), ClipData.Item(content.contentUri())), 2)
        payload.setLinkUri(content.linkUri())
        // Without the permission step, a null opts is replaced by Bundle.EMPTY.
        payload.setExtras(bundle ?: Bundle.EMPTY)
        return editor.performReceiveContent((payload.target as ContentInfo.Builder).build()) == null
    }

    /**
     * Turns the builder of a kind-8 wrapper into a ContentInfo and wraps that as kind 9, which the
     * getters below read.
     */
    override fun build(): ContentInfoData {
        return ContentInfoData(CompatWrapper((target as ContentInfo.Builder).build()))
    }

    /**
     * Delegates to the AnimationSpecWrapper of a kind-21 wrapper, as endVelocity, valueAt and
     * velocityAt also do.
     */
    override fun durationNanos(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long {
        return (this.target as AnimationSpecWrapper).durationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * kind 24 treats target as a DrawerLayout and any other kind as a SwipeDismissBehavior. The
     * result is true only when something was applied to the view.
     */
    override fun perform(target: View): Boolean {
        when (this.kind) {
            24 -> {
                val drawer = this.target as DrawerLayout
                val canDismissWithSwipe: Boolean
                // True exactly when DrawerLayout.k accepts the view and drawer.g does not return
                // 2; only then is drawer.b called with true.
                if (DrawerLayout.k(target) && drawer.g(target) != 2) {
                    canDismissWithSwipe = true
                    drawer.b(target, true)
                } else {
                    canDismissWithSwipe = false
                }
                return canDismissWithSwipe
            }
            else -> {
                val swipeDismissBehavior = this.target as SwipeDismissBehavior<*>
                // If w rejects the view, nothing changes and false is returned.
                val canDismissWithSwipe = swipeDismissBehavior.w(target)
                var right = false
                if (canDismissWithSwipe) {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
                    if (target.layoutDirection == 1) {
                        right = true
                    }
                    val fuehrung: Int = swipeDismissBehavior.f
                    // f 0 under RTL, or f 1 under LTR, shifts by -width; every other case shifts
                    // by +width. For a 300-wide view, f 0 gives +300 in LTR and -300 in RTL.
                    ViewHelpers.offsetHorizontally(
                        if (fuehrung == 0 && right || fuehrung == 1 && !right) -target.width else target.width,
                        target
                    )
                    // The view is also made fully transparent, and right is reused as the true
                    // result.
                    target.alpha = 0.0f
                    right = true
                }
                return right
            }
        }
    }

    /**
     * Logs the install result under its name and sets it as the receiver's broadcast result code.
     * Codes missing from the table, such as 9, log an empty message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val s: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must then be
        // null or a Throwable.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s)
        } else {
            Log.e("ProfileInstaller", s, data as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun endVelocity(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue {
        return (this.target as AnimationSpecWrapper).endVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Adds system insets to the given padding object in place, so values already in it are kept
     * and increased. Each of rail.j, rail.k and rail.l overrides fitsSystemWindows only when it is
     * non-null.
     */
    override fun g(view: View, insets: WindowInsetsWrapper, padding: k0_2): WindowInsetsWrapper {
        val systemInsets = insets.impl.getInsets(7)
        val rail = this.target as NavigationRailView
        val top = rail.j
        if (top ?: rail.fitsSystemWindows) {
            padding.b += systemInsets.top
        }
        val bottom = rail.k
        if (bottom ?: rail.fitsSystemWindows) {
            padding.d += systemInsets.bottom
        }
        val start = rail.l
        if (start ?: rail.fitsSystemWindows) {
            // Start padding takes the right inset when g0_2.n(view) is true and the left inset
            // otherwise.
            padding.a += if (g0_2.n(view)) systemInsets.right else systemInsets.left
        }
        // setPaddingRelative takes start, top, end and bottom, so a is the start; c, the end, is
        // not changed here.
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        // The insets are returned unchanged.
        return insets
    }

    /**
     * Returns the same spec for every index i. Under kind 19 the target is a FloatSpec.
     */
    override fun get(i: Int): VectorSpec {
        return when (this.kind) {
            19 -> this.target as FloatSpec
            else -> this.target as VectorSpec
        }
    }

    /**
     * These getters need a kind-9 wrapper, whose target is a ContentInfo.
     */
    override fun getClip(): ClipData {
        return (this.target as ContentInfo).clip
    }

    override fun flags(): Int {
        return (this.target as ContentInfo).flags
    }

    /**
     * Extends the selection during a drag only when the manager is enabled, its text is non-empty
     * and its state has a layout. Returns whether the drag was handled.
     */
    override fun onDrag(position: Long, adjustment: Adjustment): Boolean {
        val manager = this.target as SelectionManager
        if (manager.enabled() && manager.textFieldValue().content.text.length != 0) {
            val state = manager.state
            if (state != null && state.layout() != null) {
                applySelection(manager.textFieldValue(), position, false, adjustment)
                return true
            }
        }
        return false
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Uses the same three gates as onDrag. dragStartPosition is stored before applySelection reads
     * it back from the manager, and dragStartIndex is reset to -1.
     */
    override fun onStart(position: Long, adjustment: Adjustment): Boolean {
        val manager = this.target as SelectionManager
        if (manager.enabled() && manager.textFieldValue().content.text.length != 0) {
            val state = manager.state
            if (state != null && state.layout() != null) {
                manager.focusRequester?.request()
                manager.dragStartPosition = position
                manager.dragStartIndex = -1
                manager.showHandles(true)
                applySelection(manager.textFieldValue(), manager.dragStartPosition, true, adjustment)
                return true
            }
        }
        return false
    }

    override fun contentInfo(): ContentInfo {
        return this.target as ContentInfo
    }

    override fun onDone() {
    }

    /**
     * setExtras, setLinkUri and setFlags need a kind-8 wrapper, whose target is a
     * ContentInfo.Builder, and pass it on to b_2 helpers.
     */
    override fun setExtras(extras: Bundle?) {
        b_2.x(this.target as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(input: Uri?) {
        b_2.w(this.target as ContentInfo.Builder, input)
    }

    override fun source(): Int {
        return (this.target as ContentInfo).source
    }

    override fun valueAt(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (this.target as AnimationSpecWrapper).valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Each call builds its own executor with zero core threads and at most one, so the LoadTask
     * runs on a single worker off the calling thread. That worker ends after 15 idle seconds, and
     * the task also receives the executor.
     */
    override fun load(callback: LoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoadTask(this, callback, executor))
    }

    /**
     * kind 9 prints the wrapped ContentInfo inside ContentInfoCompat{}, showing null when target
     * is null. Other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (this.kind) {
            9 -> "ContentInfoCompat{" + (this.target as ContentInfo?) + "}"
            else -> super.toString()
        }
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (this.target as AnimationSpecWrapper).velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun setFlags(flags: Int) {
        b_2.v(this.target as ContentInfo.Builder, flags)
    }

    /**
     * Registers the listener under key k, creating its set on first use. WeakReference does not
     * override equals, so adding one listener twice stores two references, and neither keeps the
     * listener alive.
     */
    @Suppress("UNCHECKED_CAST")
    fun addWeakListener(k: Int, onInsetsChangedListener: OnInsetsChangedListener) {
        val map = this.target as HashMap<Int, HashSet<WeakReference<OnInsetsChangedListener>>>
        var hashSet: HashSet<WeakReference<OnInsetsChangedListener>>? = map[k]
        if (hashSet == null) {
            hashSet = HashSet()
            map[k] = hashSet
        }
        hashSet.add(WeakReference(onInsetsChangedListener))
    }

    /**
     * Takes and drops target's monitor with nothing inside, so it returns once no other thread
     * holds that lock. target must be non-null.
     */
    fun syncWithLock() {
        synchronized(this.target!!) {
            return
        }
    }

    /**
     * Pairs each PointerInputData in event.value with the previous state kept in the LongKeyMap
     * target. It then updates that map, storing down pointers and removing the others. Returns a
     * kind-23 holder of the new changes and the original event.
     */
    fun convertPointers(event: KindedHolder, view: AndroidComposeView): KindedHolder {
        val pointers = event.value as ArrayList<*>
        val size = pointers.size
        val changes = LongKeyMap(size)
        val count = pointers.size
        for (i in 0 until count) {
            val data = pointers[i] as PointerInputData
            val id = data.id
            val previousPointers = this.target as LongKeyMap
            val previous = previousPointers.get(id) as PreviousPointer?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer not yet in the map uses its own uptime and position as its previous values
            // and counts as not previously down. For example, a new pointer at (10, 10) gets
            // previousPosition (10, 10) and previousDown false.
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Stored screen positions are mapped to local coordinates with the view's
                // transform at read time.
                previousPosition = view.screenToLocal_MK_Hz9U(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerInputChange(
                    data.id,
                    data.uptime,
                    data.position,
                    data.down,
                    data.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    data.type,
                    data.historical,
                    data.scrollDelta,
                    data.originalPosition
                )
            )
            // If one id appears twice in an event, the second entry sees the first as previous and
            // replaces it in changes.
            if (data.down) {
                previousPointers.put(data.id, PreviousPointer(data.uptime, data.positionOnScreen, data.down))
            } else {
                previousPointers.remove(data.id)
            }
        }
        return KindedHolder(23, changes, event)
    }

    /**
     * Handle state follows the range returned by updateSelection: Cursor when Ranges.isCollapsed
     * holds for it, and Selection otherwise.
     */
    fun applySelection(value: EditValue, position: Long, isStart: Boolean, adjustment: Adjustment) {
        val handleState = if (
            Ranges.isCollapsed(
                SelectionManager.updateSelection(
                    this.target as SelectionManager, value, position, isStart, false, adjustment, false
                )
            )
        ) HandleState.Cursor else HandleState.Selection
        (this.target as SelectionManager).setHandleState(handleState)
    }

    /**
     * kind 16 uses default friction and a coefficient proportional to density. For example,
     * density 2 gives 2 * 386.0878 * 160 * 0.84 ≈ 103780.4.
     */
    constructor(density: ScreenDensity) : this(null, 16) {
        val friction = FrictionDefaults.value
        val config = FlingConfig()
        config.friction = friction
        val densityValue = density.density
        val deceleration = DecelerationDefaults.value
        config.coefficient = densityValue * 386.0878f * 160.0f * 0.84f
        target = config
    }

    /**
     * kind 18 builds one row of segments per interval between consecutive times, so n times give n
     * - 1 rows. modes needs n - 1 entries and values needs n.
     */
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) : this(null, 18) {
        val count = times.size - 1
        val segments = arrayOfNulls<Array<SplineSegment?>>(count)
        var lastMode = 1
        var mode = 1
        for (i in 0 until count) {
            // Mode 3 alternates between 1 and 2, counting from the last 1 or 2 and starting as if
            // 1 came last, so modes 3, 3, 1, 3 give 2, 1, 1, 2. Codes 0, 4 and 5 leave that memory
            // alone, and an unknown code keeps the previous interval's mode.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = 1
                }
                2 -> {
                    lastMode = 2
                    mode = 2
                }
                3 -> {
                    lastMode = if (lastMode == 1) 2 else 1
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val points = values[i]
            // Each segment pairs two values from values[i] with the same two from values[i + 1].
            // Four values give two segments, using indices 0–1 and 2–3.
            val segmentCount = points.size / 2 + points.size % 2
            val row = arrayOfNulls<SplineSegment>(segmentCount)
            for (index in 0 until segmentCount) {
                val offset = index * 2
                row[index] = SplineSegment(
                    mode,
                    times[i],
                    times[i + 1],
                    values[i][offset],
                    values[i][offset + 1],
                    values[i + 1][offset],
                    values[i + 1][offset + 1]
                )
            }
            segments[i] = row
        }
        target = segments
    }

    /**
     * kind 11 uses the API 30 controller on SDK 30 and later, and the legacy one before that.
     */
    constructor(view: View) : this(null, 11) {
        target = if (Build.VERSION.SDK_INT >= 30) {
            Api30ViewController(view).also {
                it.view = view
            }
        } else {
            LegacyViewController(view)
        }
    }

    /**
     * kind 23 holds a nested kind-22 wrapper, whose target is Store(1).
     */
    constructor(resources: TextResources, layoutInfo: LayoutInfo, direction: Direction) : this(null, 23) {
        target = CompatWrapper(22)
    }

    /**
     * Keeps the application context rather than the given one, so the wrapper does not retain a
     * shorter-lived context such as an Activity.
     */
    constructor(context: Context) : this(null, 29) {
        target = context.applicationContext
    }

    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(null, 13) {
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoApi25(uri, description, linkUri)
        } else {
            s0_2(uri, description, linkUri, 19)
        }
    }

    /**
     * Kinds 15, 17 and 22 get their own targets. Every other kind gets a LongKeyMap, which
     * convertPointers reads.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // Passing true as the third argument makes the map iterate in access order, least
            // recently accessed first.
            15 -> target = LinkedHashMap<Any, Any>(0, 0.75f, true)
            17 -> {
                // kind 17 holds a plain object and creates a main-looper Handler whose callback
                // receives this wrapper.
                target = Any()
                Handler(Looper.getMainLooper(), MainThreadCallback(this))
            }
            22 -> target = Store(1)
            else -> target = LongKeyMap(null)
        }
    }

    constructor(info: ContentInfo) : this(null, 9) {
        target = info
    }

    /**
     * kind 8's target comes from b_2.e and is used as a ContentInfo.Builder by the setters and
     * build.
     */
    constructor(data: ClipData, source: Int) : this(null, 8) {
        target = b_2.e(data, source)
    }

    /**
     * kind 21 holds an AnimationSpecWrapper around a Spring when vector is given, or around a
     * kind-19 wrapper of first and second otherwise.
     */
    constructor(first: Float, second: Float, vector: VectorValue?) : this(null, 21) {
        val spec: Any = if (vector != null) Spring(first, second, vector) else CompatWrapper(first, second)
        target = AnimationSpecWrapper(spec)
    }

    /**
     * kind 19 holds a FloatSpec of first and second with 0.01f as its third argument.
     */
    constructor(first: Float, second: Float) : this(null, 19) {
        target = FloatSpec(first, second, 0.01f)
    }
}
