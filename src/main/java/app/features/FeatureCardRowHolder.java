/*
 * Holds one inflated card row and looks up its left card, right card and spacer once, at creation.
 * FeatureAdapter binds the cards and switches the right card and the spacer on and off for each
 * row.
 */
package app.features;

import android.view.View;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FeatureCardRowHolder extends RecyclerView.ViewHolder {
    public final View leftCard;
    public final View rightCard;
    public final View spacer;

    public FeatureCardRowHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.card_left);
        this.leftCard = viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.card_right);
        this.rightCard = viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.spacer);
        this.spacer = viewFindViewById3;
    }
}
