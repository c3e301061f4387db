package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Scope that cancels the job of its context when it is closed.
 */
class JobCancellingScope(
    override val coroutineContext: CoroutineContext
) : CoroutineScope, AutoCloseable {

    /**
     * Cancels the job stored in the context, if there is one. Without a job, close does nothing.
     */
    override fun close() {
        coroutineContext.get(Job.Key)?.cancel(null)
    }
}
