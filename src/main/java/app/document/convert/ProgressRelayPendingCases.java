/*
 * Launches the progress coroutine that belongs to the current conversion step. stepIndex picks a
 * job class, and a new instance of it receives the activity act and the value progress and is
 * launched in the scope s, so every report starts its own coroutine. There is no case 2 and no
 * default, so step 2 and any index outside 0 to 8 launch nothing.
 */
package app.document.convert;

// Left out of the build (build/left-out.txt): the cases of ProgressRelay.dispatchProgress whose
// conversion jobs do not compile yet, moved here verbatim; move each back when its job lands.

final class ProgressRelayPendingCases {
    void pending() {
        switch (stepIndex) {
            case 0: {
                eb.d_2 dispatcher = za.a0_2.a;
                // The 2 leaves the start mode at its default, so the job is scheduled at once; the
                // returned Job is not kept, so these launches cannot be cancelled one by one from
                // here.
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ConvertProgressCoroutine(act, progress, null), 2, null);
                break;
            }
            case 1: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressUpdateJobB(act, progress, null), 2, null);
                break;
            }
            // The cases differ only in the job class they construct.
            case 3: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressStepCoroutine(act, progress, null), 2, null);
                break;
            }
            case 4: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressStepAltCoroutine(act, progress, null), 2, null);
                break;
            }
            case 5: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressUpdateRetryCoroutine(act, progress, null), 2, null);
                break;
            }
            case 6: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProcessingProgressCoroutine(act, progress, null), 2, null);
                break;
            }
            case 7: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressUpdateJob(act, progress, null), 2, null);
                break;
            }
            case 8: {
                eb.d_2 dispatcher = za.a0_2.a;
                kotlinx.coroutines.BuildersKt.launch$default(s, db.n_2.a_3, null, new ProgressUpdateJobC(act, progress, null), 2, null);
                break;
            }
        }
    }
}
