/*
 * Binds one included row and exposes its three text views. bind looks each child up by id beneath
 * the given view and builds the binding only when all three are present. Two extra fields, tvValue
 * and valueView, name the same view as value, so callers can use any of the three names.
 */
package app.binding.row;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonia.decompressionking.R;

/**
 * Binding of one option row (layout_option_row): a label, the source value and the chosen value.
 * The editor screens include the row once per option and bind each include with bind().
 */
public final class OptionRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;
    public final TextView value;
    /**
     * A separate view from value; the aliases below point at value, not at this one.
     */
    public final TextView valueText;
    // The extract-audio listeners read the value view under these names.
    public final TextView tvValue;
    public final TextView valueView;

    /**
     * The chained assignment stores value into valueView and then into tvValue, so all three names
     * hold the same TextView.
     */
    public OptionRowBinding(LinearLayout root, TextView label, TextView value, TextView valueText) {
        this.root = root;
        this.label = label;
        this.value = value;
        this.tvValue = this.valueView = value;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Searches below view for the label, value and value-text ids in that order and stops at the
     * first one it cannot find. id always holds the id last tried, so the exception names the
     * missing view: if the label is found but the value is not, id is R.id.tv_option_value. The
     * given view must itself be a LinearLayout, or the cast throws ClassCastException.
     */
    public static OptionRowBinding bind(View view) {
        int id = R.id.tv_option_label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = R.id.tv_option_value;
            TextView value = ViewBindings.findChildViewById(view, id);
            if (value != null) {
                id = R.id.tv_option_value_text;
                TextView valueText = ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    return new OptionRowBinding((LinearLayout) view, label, value, valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
