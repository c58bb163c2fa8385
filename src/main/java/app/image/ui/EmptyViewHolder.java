package app.image.ui;

public final class EmptyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * The constructor is protected and passes its view on, so only subclasses or this package can
     * create one.
     */
    protected EmptyViewHolder(android.view.View itemView) {
        super(itemView);
    }
}
