/*
 * Holds an inflated section header and caches its title and subtitle text views at creation;
 * FeatureAdapter fills them and shows or hides the subtitle on every bind.
 */
package app.features;

import android.view.View;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleView;
    public final TextView titleView;

    public SectionHeaderHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.tv_section_title);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.tv_section_subtitle);
        this.subtitleView = (TextView) viewFindViewById2;
    }
}
