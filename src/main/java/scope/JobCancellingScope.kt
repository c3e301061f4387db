package scope

import contexts.ExecutionContext
import coroutines.CancellableJob
import coroutines.ContextScope
import coroutines.JobKey

/**
 * Scope that cancels the job of its context when it is closed.
 */
class JobCancellingScope(
    override val coroutineContext: ExecutionContext
) : ContextScope, AutoCloseable {

    /**
     * Cancels the job stored in the context, if there is one. Without a job, close does nothing.
     */
    override fun close() {
        (coroutineContext.get(JobKey.instance) as CancellableJob?)?.cancel(null)
    }
}
