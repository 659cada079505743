package rxhttp.wrapper.param

import kotlinx.coroutines.CoroutineScope
import rxhttp.wrapper.entity.Progress

// Coroutine body that passes the upload progress to the callback
internal class UploadProgressTask(
    private val progress: (Progress) -> Unit,
    private val p: Progress
) {

    /**
     * Every call reports the same Progress object given at construction.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        progress(p)
    }
}
