// Stand-in for the material dialogs library: which button was pressed.
package d.b.a;

public enum b_2 {
    POSITIVE, NEUTRAL, NEGATIVE
}
