/*
 * Callback that receives the list position of the background thumbnail the user tapped.
 */
package app.adapters;

public interface FilterSelectionListener {
    void onFilterSelected(int index);
}
