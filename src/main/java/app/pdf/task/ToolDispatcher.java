/*
 * Acts as a no-argument factory whose result follows its fixed kind. Kind 15 starts an activity
 * and returns Unit; any other kind returns a new BannerAdHelper built on target, one per call.
 */
package app.pdf.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.ads.BannerAdHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The screens' lazy initializers, one kind per screen: every kind builds the screen's banner ad
 * helper, except 15 (the ID photo album's "permission denied for good" dialog), which opens this
 * app's system settings page.
 */
public final class ToolDispatcher implements Function0<Object> {
    public final Object target;
    public final int kind;

    public ToolDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 15) {
            Activity activity = (Activity) this.target;
            // Uri.fromParts with the package scheme and this app's package name points the details
            // settings screen at this app.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
            return Unit.INSTANCE;
        }
        // The cast throws unless target is a FragmentActivity.
        return new BannerAdHelper((FragmentActivity) this.target);
    }
}
