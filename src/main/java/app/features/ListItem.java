package app.features;

/**
 * One row of the feature list: a HeaderRow or a CardRow.
 */
public abstract class ListItem {
}
