/*
 * Receives the single outcome of a reward-ad request: unlock or failure.
 */
package app.dialog;

public interface RewardAdListener {
    void onUnlock();
    void onFail();
}
